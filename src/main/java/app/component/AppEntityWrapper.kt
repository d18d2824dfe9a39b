package app.component

/**
 * An installed app's entry in AppsRepository's image collection.
 */
class AppEntityWrapper
