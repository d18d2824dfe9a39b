package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource

import app.net.HttpClientFactory
import app.net.ServerEndpoints
import com.google.gson.Gson
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newtheme.NewThemeDTO
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Asks the content server (the CMS; here its stand-in, see app.net.ServerEndpoints) for the list of
 * new themes of a type: a JSON array of NewThemeDTO at cms-app-api/v2/new/themes/<type>.
 */
class ThemeRemoteDataSourceImpl(
    private val gson: Gson,
    private val client: OkHttpClient = HttpClientFactory.buildClient(emptyList()),
) : ThemeRemoteDataSource {

    override suspend fun getNewThemes(type: String): List<NewThemeDTO> = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(ServerEndpoints.cmsBaseUrl + "cms-app-api/v2/new/themes/" + type).build()
        client.newCall(request).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code} for ${request.url}")
            gson.fromJson(body.charStream(), Array<NewThemeDTO>::class.java).toList()
        }
    }
}
