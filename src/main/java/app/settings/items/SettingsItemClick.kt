package app.settings.items

/**
 * The settings screen's items a tap acts on (SettingsItemClickHandler); Terms opens the terms of
 * use.
 */
enum class SettingsItemClick {
    Premium,
    KeyboardSettings,
    ManageSubscriptions,
    Restore,
    Privacy,
    Rate,
    Share,
    ContactUs,
    Reset,
    Terms,
}
