/*
 * Lazily builds and caches the Retrofit BanListApi for the banner config base URL. The first read
 * of bannerConfigService creates the service and stores it in cachedApi, and later reads return
 * that instance. Responses are decoded with a plain Gson converter, and calls are adapted by
 * ResultCallAdapterFactory.
 */
package app.network2

import com.google.gson.Gson
import app.net.ServerEndpoints
import app.network.ResultCallAdapterFactory
import app.network.interceptors.NetworkErrorInterceptor
import app.remoteapi.BanListApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class BannerConfigApiHolder(
    private val networkCheckInterceptor: NetworkErrorInterceptor,
) {
    private var cachedApi: BanListApi? = null
    val bannerConfigService: BanListApi
        get() = cachedApi ?: createBannerConfigService().also {
            cachedApi = it
        }
    private fun createBannerConfigService(): BanListApi {
        // Connect and read wait up to 30 seconds, writes up to 5, and failed connections are
        // retried.
        val builder = OkHttpClient.Builder()
            .addInterceptor(networkCheckInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
        val retrofit = Retrofit.Builder()
            .baseUrl(ServerEndpoints.bannerConfigBaseUrl)
            .client(builder.build())
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
        return retrofit.create(BanListApi::class.java)
    }
    companion object
}
