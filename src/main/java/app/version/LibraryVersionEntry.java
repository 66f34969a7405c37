/*
 * Abstract pair of a library name and its version, both supplied by subclasses.
 */
package app.version;

public abstract class LibraryVersionEntry {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
