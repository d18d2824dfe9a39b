/*
 * Supplies the current user-agent string; UserAgentProvider implements it.
 */
package versioning;

public interface UserAgentSource {
    String getUserAgent();
}
