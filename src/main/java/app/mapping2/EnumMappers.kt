package app.mapping2

import app.widget2.Align
import app.widget2.MelvoVikInfo
import app.widget2.WidgetInfo
import app.widget2.WidgetType
import entity.TextAlign
import entity.ThemeTagEntity
import entity.WidgetSize as SizeType
import entity.WidgetType as ContentType
import widget.WidgetSize

val WidgetSize.toSizeType
    get() = when (this) {
        WidgetSize.Small -> SizeType.SMALL
        WidgetSize.Medium -> SizeType.MEDIUM
        WidgetSize.Large -> SizeType.LARGE
    }

val WidgetType.toContentType
    get() = when (this) {
        WidgetType.Quote -> ContentType.QUOTE
        WidgetType.Image -> ContentType.IMAGE
    }

val ContentType.toDomainContentType
    get() = when (this) {
        ContentType.QUOTE -> WidgetType.Quote
        ContentType.IMAGE -> WidgetType.Image
    }

val SizeType.toWidgetSize
    get() = when (this) {
        SizeType.SMALL -> WidgetSize.Small
        SizeType.MEDIUM -> WidgetSize.Medium
        SizeType.LARGE -> WidgetSize.Large
    }

/**
 * The name comes from the caller and is the key toThemeTag later groups on. Apart from the three
 * enum fields, every value is copied across unchanged.
 */
fun WidgetInfo.toThemeItem(name: String): ThemeTagEntity {
    return ThemeTagEntity(
        id = id,
        name = name,
        size = size.toSizeType,
        type = type.toContentType,
        align = when (align) {
            Align.Left -> TextAlign.LEFT
            Align.Center -> TextAlign.CENTER
            Align.Right -> TextAlign.RIGHT
        },
        textColor = textColor,
        font = font,
        imageUrl = imageUrl,
        themeId = themeId
    )

}

// Groups the stored tags by name into one widget set per name, keyed by size
fun List<ThemeTagEntity>.toThemeTag(themeId: String) =
    groupBy { it.name }.map { (name, tags) ->
        val widgets = tags.map { it.toDomain() }.associateBy { it.size }
        // associateBy keeps the last tag when two share a name and size, and a size with no tag
        // leaves its slot null. For example, Small and Large tags yield medium = null.
        MelvoVikInfo(themeId = themeId,
            name = name,
            small = widgets[WidgetSize.Small],
            medium = widgets[WidgetSize.Medium],
            large = widgets[WidgetSize.Large]
        )
    }

fun ThemeTagEntity.toDomain() =
    WidgetInfo(
        id = id,
        themeId = themeId,
        size = size.toWidgetSize,
        type = type.toDomainContentType,
        align = when (align) {
            TextAlign.LEFT -> Align.Left
            TextAlign.CENTER -> Align.Center
            TextAlign.RIGHT -> Align.Right
        },
        imageUrl = imageUrl,
        font = font,
        textColor = textColor
    )
