package app.net.convert

import u50.k0_2

class ResponseBodyCloser: Converter<k0_2?, Void?> {
	override fun convert(value: k0_2?): Void? {
	  // A null input is skipped, and the result is always null.
	  value?.close()
	  return null
	}
}
