/*
 * Builds content URLs from the config's url and appContent joined directly, followed by
 * slash-separated segments.
 */
package preview

import app.content.config.ContentConfig

internal fun ContentConfig.buildPreviewUrl(type: String, id: String, previewName: String): String {
	return "$url$appContent/$type/$id/$previewName"
}

internal fun ContentConfig.buildInfoUrl(id: String, type: String): String {
	// Parameter order is (id, type), the reverse of buildPreviewUrl.
	return "$url$appContent/$type/$id/info.json"
}

internal fun ContentConfig.keyboardButtonResourceUrl(previewId: String, segmentUrl: String): String {
	return "$url$appContent/Keyboards/$previewId/$segmentUrl"
}
