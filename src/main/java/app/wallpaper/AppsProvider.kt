package app.wallpaper

/**
 * The installed apps' source as AppsRepository implements it. No code calls a member of it.
 */
interface AppsProvider
