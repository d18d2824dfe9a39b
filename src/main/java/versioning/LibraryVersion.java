/*
 * Immutable value that pairs a library name with a version string and is compared by both. equals
 * accepts any VersionInfo through its getters, so it can match other implementations. hashCode
 * mixes the same two field hashes, so equal values get equal hashes, as sets of VersionInfo
 * require.
 */
package versioning;

import app.support.AnalyticsFormatter;

public final class LibraryVersion extends VersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;

        // A null version fails fast here with NullPointerException instead of later in equals,
        // hashCode or toString.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object thisObj) {
        if (thisObj == this) {
            return true;
        }
        if (thisObj instanceof VersionInfo) {
            VersionInfo that = (VersionInfo) thisObj;
            if (this.libraryName.equals(that.getLibraryName()) && this.version.equals(that.getVersion())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryVersion{libraryName=");

        sb.append(this.libraryName);
        sb.append(", version=");

        return AnalyticsFormatter.finish(sb, this.version, "}");
    }
}
