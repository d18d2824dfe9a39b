/*
 * Acts as one function object whose behaviour is picked by kind. Kind 0 rebuilds a LocaleList from
 * a saved list, restoring each entry through SaverRegistry.localeSaver. Kind 1 fills a Koin module
 * with the file, download, keyboard, attachment, ad and screen-tracking definitions, each built by
 * another kind-selected factory. Any other kind turns a one-dimensional animation vector into a
 * Dp.
 */
package app.definitions

import app.attachments.AttachmentLocator
import ads.AdBannerController
import app.locale.ConfigHolder
import keyboard.host.KeyboardHost
import app.screen.tracking.ScreenStateActivityCallback
import download.FileDownloader
import app.files.FilesManager
import app.storage.file.FileSaver
import di.BindingFunction as ManagerDefinitions
import di.DefinitionFunction as ResolverDefinitions
import androidx.compose.ui.text.intl.Locale as AppLocale
import androidx.compose.ui.text.intl.LocaleList as AppLocaleList
import app.coins.NetworkModuleLambda as DownloaderDefinitions
import modules.SaverDefinitions
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import app.storage.FileResolver
import androidx.compose.ui.unit.Dp as ScalarUnit
import androidx.compose.animation.core.AnimationVector1D as FloatVector1

@Suppress("UNCHECKED_CAST")
class AppModuleInit(private val kind: Int) : (Any?) -> Any? {
	override fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> {
				val list = value as List<Any>
				val locales = ArrayList<AppLocale>(list.size)
				for (index in 0 until list.size) {
					val item = list[index]
					val saver = SaverRegistry.localeSaver
					// A saved "false" marks a missing value
					val locale = if (item != false && item != null) saver.restore(item) as AppLocale? else null
					// A null or false entry leaves locale null, so the !! throws and no LocaleList
					// is returned for that input.
					locales.add(locale!!)
				}
				return AppLocaleList(locales)
			}
			1 -> {
				val module = value as Module
				// Registered as a factory, so each resolution under this name builds a new client
				// with ClientFactory's 30-second timeouts, while every definition below is a
				// single created once per Koin container.
				module.factory<OkHttpClient>(named("DownloadOkHttpClient"), ClientFactory(1) as Definition<OkHttpClient>)
				module.single<FileResolver>(definition = ResolverDefinitions(0) as Definition<FileResolver>)
				module.single<ConfigHolder>(definition = ResolverDefinitions(1) as Definition<ConfigHolder>)
				module.single<FileSaver>(definition = SaverDefinitions(2) as Definition<FileSaver>)
				module.single<FileDownloader>(definition = DownloaderDefinitions(1) as Definition<FileDownloader>)
				module.single<FilesManager>(definition = ManagerDefinitions(0) as Definition<FilesManager>)
				module.single<KeyboardHost.Callback>(definition = ManagerDefinitions(1) as Definition<KeyboardHost.Callback>)
				module.single<AttachmentLocator>(definition = LocatorDefinitions(1) as Definition<AttachmentLocator>)
				module.single<AdBannerController>(definition = FloatPairMapper(1) as Definition<AdBannerController>)
				module.single<ScreenStateActivityCallback>(definition = ServiceFactory2(1) as Definition<ScreenStateActivityCallback>)
				return Unit
			}
			else -> {
				// Reached for every kind other than 0 and 1; the vector's one float becomes the Dp
				// value, so 4.0 gives 4.dp.
				val vector = value as FloatVector1
				return ScalarUnit(vector.value)
			}
		}
	}
}
