/*
 * Converter that closes a possibly null response body and always returns null.
 */
package app.net.convert

import okhttp3.ResponseBody

class ResponseBodyCloser: Converter<ResponseBody?, Void?> {
	override fun convert(value: ResponseBody?): Void? {
	  value?.close()
	  return null
	}
}
