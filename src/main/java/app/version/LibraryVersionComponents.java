/*
 * Builds Firebase components that each add one library version entry to the set of
 * LibraryVersionEntry values the container collects. One form fixes the version up front; the
 * other reads it from the app Context when the component is created.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class LibraryVersionComponents {

    public interface VersionProvider<T> {
        String getVersion(Context context);
    }

    public static Component<?> createComponent(String name, String version) {
        LibraryVersion element = new LibraryVersion(name, version);
        Component.Builder builder = Component.intoSetBuilder(LibraryVersionEntry.class);

        // Each creation returns the same LibraryVersion object built above.
        builder.factory(container -> element);
        return builder.build();
    }

    public static Component<?> createContextComponent(String name, VersionProvider<Context> provider) {
        Component.Builder builder = Component.intoSetBuilder(LibraryVersionEntry.class);

        // Declares Context as required, so the container can supply it to
        // LibraryVersionRegistrar.create.
        builder.add(Dependency.required(Context.class));
        builder.factory(new LibraryVersionRegistrar(name, provider));
        return builder.build();
    }

}
