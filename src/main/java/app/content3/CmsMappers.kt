/*
 * Converts CMS response objects into app models, returning null whenever a required field is
 * missing by using `?: return null` inside the constructor arguments. Each call also generates a
 * new random UUID as the id, so mapping the same response twice gives two different ids.
 */
package app.content3

import android.graphics.Color
import app.content.config.ContentConfig
import app.iconmodel.IconCover
import app.remote.cms.CMSIconResponse
import app.widget2.Align
import app.widget2.WidgetInfo
import app.widget2.WidgetType
import cmsthemecontent.Alignment
import cmsthemecontent.CMSWidgetInfoResponse
import cmsthemecontent.ContentType
import java.util.UUID
import widget.WidgetSize

/**
 * The cover URL comes from the caller, not the response; a missing iconName returns null, while
 * missing associatedPackages becomes an empty list.
 */
fun CMSIconResponse.mapToCategory(styleId: String, iconPackCoverUrl: String): IconCover? {
    return IconCover(
        id = UUID.randomUUID().toString(),
        analyticsName = this.iconName ?: return null,
        iconUrl = iconPackCoverUrl,
        styleId = styleId,
        associatedPackages = this.associatedPackages ?: emptyList()
    )
}

fun CMSWidgetInfoResponse.mapToTextWidget(
    contentConfig: ContentConfig,
    iconPackId: String,
    widgetsMapUrl: String,
    size: WidgetSize
): WidgetInfo? {
    // A null type drops the widget; as an expression this when must cover every ContentType.
    val widgetType =  when (type) {
        null -> return null
        ContentType.IMAGE -> {
            WidgetType.Image
        }

        ContentType.QUOTE -> {
            WidgetType.Quote
        }
    }
    // A missing layout falls back to centred alignment.
    val align = when (layout) {
        null -> {
            Align.Center
        }
        Alignment.LEFT -> {
            Align.Left
        }

        Alignment.CENTER -> {
            Align.Center
        }

        Alignment.RIGHT -> {
            Align.Right
        }
    }
    return WidgetInfo(
        id = UUID.randomUUID().toString(),
        themeId = iconPackId,
        size = size ,
        type = widgetType,
        align = align,
        textColor = Color.parseColor(accentColor?: "#000000"),
        font = accentFont?: "Roboto",
        // <base><root>/Themes/<theme id>/widgets/<widget name>/<image>
        imageUrl = image?.let {
            "${contentConfig.url}${contentConfig.appContent}/Themes/$iconPackId/widgets/$widgetsMapUrl/$it"
        } ?: return null,
    )
}
