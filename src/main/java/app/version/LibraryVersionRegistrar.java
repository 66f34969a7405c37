/*
 * Component factory that produces a LibraryVersion whose version string is computed from the app
 * Context when the component is created.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionRegistrar implements ComponentFactory {
    public final String name;
    public final LibraryVersionComponents.VersionProvider versionProvider;

    @Override
    public final Object create(ComponentContainer container) {
        // This lookup works because createContextComponent declares Context as a required
        // dependency; a null version from the provider makes LibraryVersion throw.
        Context context = container.get(Context.class);
        return new LibraryVersion(this.name, this.versionProvider.getVersion(context));
    }

    public LibraryVersionRegistrar(String name, LibraryVersionComponents.VersionProvider versionProvider) {
        this.name = name;
        this.versionProvider = versionProvider;
    }

}
