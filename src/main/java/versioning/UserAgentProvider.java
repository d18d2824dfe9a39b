/*
 * Formats version entries as name/version tokens for a user-agent string. The base part is
 * formatted once from the constructor's set. Each getUserAgent call appends the registry's current
 * components after a space.
 */
package versioning;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class UserAgentProvider implements UserAgentSource {
    public final String userAgent;
    public final VersionRegistry registry;

    public UserAgentProvider(Set<VersionInfo> baseVersions, VersionRegistry registry) {
        this.userAgent = toAgentString(baseVersions);
        this.registry = registry;
    }

    /**
     * Tokens follow the set's iteration order and are joined by single spaces with no trailing
     * space: entries a 1 and b 2 give "a/1 b/2", and an empty set gives an empty string.
     */
    public static String toAgentString(Set<VersionInfo> components) {
        StringBuilder builder = new StringBuilder();

        Iterator<VersionInfo> it = components.iterator();
        while (it.hasNext()) {
            VersionInfo info = it.next();
            builder.append(info.getLibraryName());
            builder.append('/');
            builder.append(info.getVersion());
            if (it.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public final String getUserAgent() {
        String baseUa = this.userAgent;
        VersionRegistry registry = this.registry;

        Set<VersionInfo> dynamicComponents;
        synchronized (registry.components) {
            dynamicComponents = Collections.unmodifiableSet(registry.components);
        }
        // An empty registry returns the base unchanged, so no trailing space is added.
        if (dynamicComponents.isEmpty()) {
            return baseUa;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(baseUa);
        sb.append(' ');

        synchronized (registry.components) {
            dynamicComponents = Collections.unmodifiableSet(registry.components);
        }
        sb.append(toAgentString(dynamicComponents));

        return sb.toString();
    }
}
