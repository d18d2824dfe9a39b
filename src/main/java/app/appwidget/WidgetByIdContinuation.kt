/*
 * Resolves the MelvoVik for one app widget id, run as an invoke on a CoroutineScope. A non-null
 * result from deleteEntry is returned as is; otherwise the first style template is copied under
 * this appWidgetId, handed to createEntry, and the font repository is told to update.
 */
package app.appwidget

import app.theme.widget.MelvoVik
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

internal class WidgetByIdContinuation(private val self: FontsAppWidgetProvider, private val appWidgetId: Int) {
	suspend operator fun CoroutineScope.invoke(): MelvoVik? {
		self.widgetRepository.value.deleteEntry(appWidgetId)?.let {
			return it
		}
		val templateWidget = self.widgetStyleRepository.value.items.firstOrNull()

		val widget = templateWidget?.let {
			MelvoVik(
				id = it.id,
				imageUrl = it.imageUrl,
				appWidgetId = appWidgetId,
				size = it.size,
				type = it.type,
				quote = it.quote,
				textColor = it.textColor,
				font = it.font,
			)
		} ?: run {
			AppLogger.log("[Global Fonts]cannot find widget with appWidgetId $appWidgetId")
			// With no template, nothing is created or refreshed.
			return null
		}

		self.widgetRepository.value.createEntry(widget)

		self.fontRepository.value.onUpdate()

		return widget
	}
}
