package versioning

/** A version name as text, e.g. "2.67" (AppInitializer.createVersion). */
@JvmInline
value class VersionString(val value: String) {
    override fun toString(): String = value
}
