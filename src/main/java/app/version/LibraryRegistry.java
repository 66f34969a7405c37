/*
 * Holds a shared set of library version entries and hands out a read-only view of it.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LibraryRegistry {

    public static volatile LibraryRegistry instance;

    public final HashSet libraries = new HashSet<>();

    public final Set<LibraryVersionEntry> getLibraries() {
        synchronized (this.libraries) {
            // The view is backed by the live set, not a copy; the lock covers only creating the
            // view, not later reads through it.
            return Collections.unmodifiableSet(this.libraries);
        }
    }
}
