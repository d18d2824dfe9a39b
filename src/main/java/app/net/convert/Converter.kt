package app.net.convert

import java.io.IOException

/**
 * A Converter converts objects of type In into objects of type Out
 */
interface Converter<In, Out> {
  /**
   * A null result is allowed, and a failed conversion may throw IOException.
   */
  @Throws(IOException::class)
  fun convert(input: In): Out?
}
