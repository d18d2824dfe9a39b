/*
 * Lists purchasable premium products, each with a default banner id string. A product can be
 * looked up from its enum name, ignoring case.
 */
package billing2

/**
 * Products available for purchasing.
 */
public enum class PremiumProduct(public val defaultBannerId: String) {
	
	Font("premium_fonts_001"),
	
	Theme("premium_themes_001"),
	
	Story("premium_stories_001"),
	
	Highlights("premium_rewarded_highlights_001"),
	
	Icons("premium_rewarded_icons_001"),
	
	SingleIcon("premium_single_icon_001"),
	
	Keyboard("premium_keyboards_001"),
	
	XWidget("premium_xwidget_001"),
	
	ThemeWallpaper("premium_theme_wallpaper_001"),
	
	MelvoVik("premium_theme_widget_001"),
	
	ThemeIcons("premium_theme_icons_001"),
	
	ThemeSingleIcon("premium_theme_single_icon_001"),
	;
	
	public companion object {
		
		/**
		 * @return the product whose name equals [name] ignoring case, or `null`.
		 */
		fun findByName(name: String): PremiumProduct? {
			// The match is on the enum constant name, not on defaultBannerId: "font" gives Font,
			// while "premium_fonts_001" gives null.
			return entries.find { it.name.equals(name, ignoreCase = true) }
		}
	}
}
