/*
 * Builds b_2 registrations for VersionInfo in two ways. One holds a LibraryVersion made
 * immediately from a fixed version string. The other passes k_2.b(Context.class) to the builder
 * and hands it a VersionComponent, which resolves the version from a Context later.
 */
package versioning;

import android.content.Context;

import ef.a_2;
import ef.b_2;
import ef.k_2;

public final class VersionComponentFactory {
    public static b_2<?> createVersionComponent(String libraryName, String version) {
        LibraryVersion versionInfo = new LibraryVersion(libraryName, version);

        b_2.a_2 builder = b_2.b(VersionInfo.class);

        builder.e = 1;
        builder.f = new a_2(versionInfo);

        return builder.b();
    }

    public static b_2<?> createVersionComponentFromSource(String libraryName, VersionSource<Context> versionSource) {
        b_2.a_2 builder = b_2.b(VersionInfo.class);

        builder.e = 1;
        builder.a(k_2.b(Context.class));
        builder.f = new VersionComponent(libraryName, versionSource);

        return builder.b();
    }

    public interface VersionSource<T> {
        String resolveVersion(Context context);
    }
}
