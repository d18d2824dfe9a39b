package app.keyboard.db

/**
 * One of AppDatabase's DAOs, as AppDatabase.themeWallpaperDao() hands it out (built by
 * theme.setup.icons.ServiceFactory case 2). No code calls a member of it.
 */
interface ThemeWallpaperDao
