/*
 * Immutable name/version pair used as a library version entry. The constructor rejects null
 * fields, and equals and hashCode compare both fields, so equal pairs collapse to one element in a
 * set.
 */
package app.version;

import javax.annotation.Nonnull;

public final class LibraryVersion extends LibraryVersionEntry {
    public final String libraryName;
    public final String version;

    @Override
    @Nonnull
    public final String getLibraryName() {
        return libraryName;
    }

    @Override
    @Nonnull
    public final String getVersion() {
        return version;
    }

    public LibraryVersion(String libraryName, String version) {
        // Name is checked before version, so when both are null the exception message names
        // libraryName.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + '}';
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof LibraryVersionEntry)) {
            return false;
        } else {
            LibraryVersionEntry other = (LibraryVersionEntry) obj;
            String otherName = other.getLibraryName();
            return this.libraryName.equals(otherName) && this.version.equals(other.getVersion());
        }
    }

    @Override
    public final int hashCode() {
        // Multiplies the name hash, XORed with 1000003, by 1000003 before XORing in the version
        // hash, so the two fields do not simply cancel or commute.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }
}
