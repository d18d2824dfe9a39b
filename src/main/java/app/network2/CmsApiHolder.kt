/*
 * Lazily builds and caches the Retrofit MetaApi for the CMS base URL. getCmsService creates it on
 * the first call, stores it in cachedApi and returns that instance afterwards. The client carries
 * the request signing and network error interceptors with a 60 second connect timeout.
 */
package app.network2

import com.google.gson.GsonBuilder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.json.SegmentPathJsonDeserializer
import app.net.HttpClientFactory
import app.net.ServerEndpoints
import app.network.ResultCallAdapterFactory
import app.network.interceptors.NetworkErrorInterceptor
import app.network.interceptors.RequestSigningInterceptor
import app.remoteapi.MetaApi
import app.stream.segment.SegmentUrl
import network.retry.RetryAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CmsApiHolder(
    private val securedKeyInterceptor: RequestSigningInterceptor,
    private val networkCheckInterceptor: NetworkErrorInterceptor,
) {
    private var cachedApi: MetaApi? = null

    fun getCmsService(): MetaApi {
        return cachedApi ?: buildCmsApi().also {
            cachedApi = it
        }
    }

    private fun buildCmsApi(): MetaApi {
        // listOfNotNull drops the trailing null, so exactly two interceptors are passed, signing
        // first.
        val okHttpClient = HttpClientFactory.buildClient(
            interceptors = listOfNotNull(securedKeyInterceptor, networkCheckInterceptor, null),
            connectTimeoutSeconds = 60L,
        )
        // Every SegmentUrl value is read through SegmentPathJsonDeserializer, and other types
        // follow default Gson rules.
        val gson = GsonBuilder()
            .registerTypeAdapter(SegmentUrl::class.java, SegmentPathJsonDeserializer())
            .create()

        // Retrofit asks call adapter factories in the order added, so RetryAdapterFactory gets
        // first chance at each return type and ResultCallAdapterFactory handles the rest.
        val retrofit = Retrofit.Builder()
            .baseUrl(ServerEndpoints.cmsBaseUrl)
            .addCallAdapterFactory(RetryAdapterFactory())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
        return retrofit.create(MetaApi::class.java)
    }

    companion object
}
