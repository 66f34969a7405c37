/*
 * Builds a Firebase user agent string from library name/version pairs. The set passed in at
 * construction is joined once and kept, while the registry's libraries are joined again on each
 * getUserAgent call, so entries added to the registry later still show up.
 */
package app.version;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.platforminfo.UserAgentPublisher;

public final class LibraryInfo implements UserAgentPublisher {
    public final String versionString;
    public final LibraryRegistry registry;

    public LibraryInfo(Set<LibraryVersionEntry> versions, LibraryRegistry registry) {
        this.versionString = joinLibraryVersions(versions);
        this.registry = registry;
    }

    // Joins the entries as "name/version" pairs separated by spaces.
    public static String joinLibraryVersions(Set<LibraryVersionEntry> versions) {
        StringBuilder result = new StringBuilder();
        Iterator<LibraryVersionEntry> iterator = versions.iterator();

        while (iterator.hasNext()) {
            LibraryVersionEntry entry = iterator.next();
            result.append(entry.getLibraryName()).append('/').append(entry.getVersion());
            // The separator goes only between entries, so entries a 1 and b 2 give "a/1 b/2" and
            // an empty set gives an empty string; the order follows the set's iterator.
            if (iterator.hasNext()) {
                result.append(' ');
            }
        }

        return result.toString();
    }

    @Override
    public final String getUserAgent() {
        // The space and the registry list are appended only when that list is non-empty, so the
        // result never ends with a trailing space.
        return this.registry.getLibraries().isEmpty() ? this.versionString : this.versionString + ' ' + joinLibraryVersions(this.registry.getLibraries());
    }
}
