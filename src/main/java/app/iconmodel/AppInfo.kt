package app.iconmodel

/**
 * An installed app as the icon screens list it (label, package, launcher icon): the same thing
 * AppInfoModel in this package holds, under the name its callers use.
 */
typealias AppInfo = AppInfoModel
