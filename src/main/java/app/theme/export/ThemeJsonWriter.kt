/*
 * Builds a keyboard theme JSON document from a KeyboardTheme and writes it to one fixed file in
 * the app's private storage whenever a customization arrives. The JSON is assembled as text from
 * string templates. Colours from the theme config are placed straight into string fields. Pressed
 * and active variants go through validateHexColor, and image names go through resolveResourcePath
 * on the theme. Each call replaces the previous theme.json, so only the most recent theme is kept
 * on disk.
 */
package app.theme.export

import android.content.Context
import app.keyboard.theme2.resolveResourcePath
import app.keyboard.theme2.validateHexColor
import com.google.gson.Gson
import app.loader.CustomizationListener
import java.io.File
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okio.buffer
import okio.sink
import keyboard.theme.KeyboardTheme

/**
 * Receives themes through the CustomizationListener callback. It holds no state between calls
 * apart from the output directory.
 */
class ThemeJsonWriter(
    context: Context,
    private val mapper: Gson
) : CustomizationListener {
    /**
     * Resolved once at construction under Context.filesDir, so the output path is
     * ime/theme/theme.json inside the app's internal files directory.
     */
    private val themeDirectory = File(context.filesDir, "ime/theme")

    /**
     * Writes the file synchronously on the calling thread. Any I/O exception from creating or
     * writing the file propagates to the caller.
     */
    override fun onCustomize(theme: KeyboardTheme): Unit? {
        // mkdirs creates both the ime and theme levels when they are missing, so the file can be
        // opened below.
        if (!themeDirectory.exists()) themeDirectory.mkdirs()
        val themeFile = File(themeDirectory,"theme.json")
        // Removes the file written by an earlier call before the new content is written.
        if (themeFile.exists()) themeFile.delete()
        val themeConfig = theme.config
        // The theme's name serves twice: as the suffix of the $type identifier and as the label.
        // The name field itself takes theme.id.
        val imageName = theme.name

        // Holds the attributes object. The fixed sections always appear, and shiftButton is
        // appended only when the config has one. Inside it, each image or colour key is emitted
        // only when its value is non-null. For example, a button with just iconName set adds
        // ,"shiftButton":{"iconName":"<resolved path>"} after thirdGroup. The leading comma in
        // that fragment keeps the JSON valid. The fragment is empty when shiftButton is null.
        val settings = """ {
    "window": {
      "colorPrimary": "#1b73ea",
      "colorPrimaryDark": "#1858bb",
      "colorAccent": "#1b73ea",
      "navigationBarColor": "${themeConfig.secondGroupBackgroundColor}",
      "navigationBarLight": "true",
      "semiTransparentColor": "#20000000",
      "textColor": "${themeConfig.secondGroupTintColor}"
    },
    "keyboard": {
      "background": "${themeConfig.secondGroupBackgroundColor}",
      "backgroundDrawable" : "${theme.backgroundPath}"
    },
    "key": {
      "background": "${themeConfig.keyboardButtonBackgroundColor}",
      "backgroundPressed": "${themeConfig.keyboardButtonBackgroundColor}",
      "foreground": "${themeConfig.tintColor}",
      "foregroundPressed": "${validateHexColor(themeConfig.tintColor)}",
      "showBorder": "false",
      "hint": "${themeConfig.tintColor}"
    },
    "key:action": {
      "background": "${themeConfig.extraKeyboardButtonBackgroundColor}",
      "backgroundPressed": "${validateHexColor(themeConfig.extraKeyboardButtonBackgroundColor)}",
      "foreground": "${themeConfig.accentColor}"
    },
    "key:language_switch": {
      "background": "${themeConfig.extraKeyboardButtonBackgroundColor}",
      "backgroundPressed": "${validateHexColor(themeConfig.extraKeyboardButtonBackgroundColor)}",
      "foreground": "${themeConfig.accentColor}",
      "foregroundPressed": "${validateHexColor(themeConfig.accentColor)}"
    },
    "key:enter": {
      "background": "${themeConfig.extraKeyboardButtonBackgroundColor}",
      "backgroundPressed": "${validateHexColor(themeConfig.extraKeyboardButtonBackgroundColor)}",
      "foreground": "${themeConfig.accentColor}",
      "foregroundPressed": "${validateHexColor(themeConfig.accentColor)}"
    },
    "key:shift:capslock": {
      "foreground": "${themeConfig.accentColor}",
      "foregroundPressed": "${validateHexColor(themeConfig.accentColor)}"
    },
    "popup": {
      "background": "${validateHexColor(themeConfig.keyboardButtonBackgroundColor)}",
      "backgroundActive": "${validateHexColor(themeConfig.extraKeyboardButtonBackgroundColor)}",
      "foreground": "${themeConfig.tintColor}",
      "foregroundActive": "${validateHexColor(themeConfig.tintColor)}"
    },
    "smartbar": {
      "background": "${themeConfig.secondGroupBackgroundColor}",
      "foreground": "${themeConfig.secondGroupTintColor}",
      "accent": "${themeConfig.secondGroupAccentColor}"
    },
    "smartbarButton": {
      "background": "${themeConfig.secondGroupAccentColor}",
      "foreground": "${themeConfig.secondGroupTintColor}"
    },
    "glideTrail": {"foreground": "${themeConfig.glideTrailBackgroundColor}"},
    "unlockActionButton": {
      "background": "${themeConfig.unlockBackgroundColor}",
      "foreground": "${themeConfig.unlockTextColor}"
    }, 
    "firstGroup": {
      "background": "${themeConfig.firstGroupBackgroundColor}",
      "foreground": "${themeConfig.firstGroupTintColor}" 
    },
     "secondGroup": {
      "background": "${themeConfig.secondGroupBackgroundColor}",
      "foreground": "${themeConfig.secondGroupTintColor}",
      "accent": "${themeConfig.secondGroupAccentColor}"
    },
    "thirdGroup": {
      "background": "${themeConfig.thirdGroupBackgroundColor}",
      "foreground": "${themeConfig.thirdGroupTintColor}",
      "accent": "${themeConfig.thirdGroupAccentColor}"
    }
    ${themeConfig.shiftButton?.let { button ->
        (",\n                 \"shiftButton\":" +
        buildJsonObject {
            button.backgroundImageName?.let { put("backgroundImageName", theme.resolveResourcePath(it)) }
            button.backgroundImageNameCaps?.let { put("backgroundImageNameCaps", theme.resolveResourcePath(it)) }
            button.iconName?.let { put("iconName", theme.resolveResourcePath(it)) }
            button.iconNameCaps?.let { put("iconNameCaps", theme.resolveResourcePath(it)) }
            button.iconNameHighlight?.let { put("iconNameHighlight", theme.resolveResourcePath(it)) }
            button.backgroundImageNameHighlight?.let { put("backgroundImageNameHighlight", theme.resolveResourcePath(it)) }
            button.backgroundLandscapeImageName?.let { put("backgroundLandscapeImageName", theme.resolveResourcePath(it)) }
            button.backgroundLandscapeImageNameHighlight?.let { put("backgroundLandscapeImageNameHighlight", theme.resolveResourcePath(it)) }
            button.backgroundImageNameCaps?.let { put("backgroundImageNameCaps", theme.resolveResourcePath(it)) }
            button.popupTextColor?.let { put("popupTextColor", it) }
            button.popupBackground?.let { put("popupBackground", theme.resolveResourcePath(it)) }
            button.textColor?.let { put("textColor", it) }
            button.textColorHighlight?.let { put("textColorHighlight", it) }
        } + "\n                ").trimIndent()
    }.orEmpty()}
  }
  """
        // The ${'$'} escape produces a literal $type key, because a bare dollar sign would start a
        // Kotlin template. buttonsAnimationUrls is added only when the URL list is non-empty. Two
        // URLs a and b become ,"buttonsAnimationUrls":["a","b"], built with buildJsonArray so each
        // entry is quoted as a JSON string.
        val themeJson = """{
  "${'$'}type": "aiby.ime.theme.$imageName",
  "name": "${theme.id}",
  "label": "$imageName",
  "authors": [ "Example Studio" ],
  "isNightTheme": false,
  "attributes": $settings
  ${if (themeConfig.buttonAnimationURLs.isNotEmpty()) (",\n           \"buttonsAnimationUrls\":" +
                buildJsonArray {
                    for (url in themeConfig.buttonAnimationURLs) add(url)
                } + "\n        ")
            .trimIndent() else ""}
  }
 """

        // The okio sink is buffered, and use closes it on both success and failure. Closing
        // flushes the buffered UTF-8 bytes to the file.
        themeFile.sink().buffer().use {
            it.writeUtf8(themeJson)
        }
        // Returns a non-null Unit once the write has finished, which satisfies the nullable Unit?
        // return type of the listener.
        return Unit
    }

    companion object
}
