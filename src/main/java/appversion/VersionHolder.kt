package appversion

import versioning.VersionString

/** The app's version as the startup reports it (major.minor). */
data class VersionHolder(val version: VersionString)
