/*
 * Resolves a library version when b runs: the Context that container.a returns for Context.class
 * goes to the version source, and the resulting string is wrapped with the stored name.
 */
package versioning;

import android.content.Context;

import ef.e_2;
import ef.s_2;

public final class VersionComponent implements e_2 {
    public final String libraryName;
    public final VersionComponentFactory.VersionSource versionSource;

    public VersionComponent(String libraryName, VersionComponentFactory.VersionSource<Context> versionSource) {
        this.libraryName = libraryName;
        this.versionSource = versionSource;
    }

    @Override
    public final Object b(s_2 container) {
        Context context = container.a(Context.class);

        VersionComponentFactory.VersionSource<Context> versionSource = this.versionSource;
        String resolvedVersion = versionSource.resolveVersion(context);

        // A null resolved version makes the LibraryVersion constructor throw NullPointerException.
        return new LibraryVersion(this.libraryName, resolvedVersion);
    }
}
