package app.net

data class CmsMetaConfig(
    val appVersion: String,
) {
    // Fixed offset covers the constant app name and environment.
    override fun hashCode(): Int = appVersion.hashCode() + 1249059332

    /**
     * Only appVersion varies; appName and environment are fixed text in the output.
     */
    override fun toString(): String = "CMSMetaConfig(appName=FontsAndroid, " +
            "environment=release, appVersion=$appVersion)"
}
