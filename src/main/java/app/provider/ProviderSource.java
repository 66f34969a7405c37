package app.provider;

public interface ProviderSource<T> {
	/** Callback that receives the provider of a {@link ProviderSource}. */
	interface ProviderCallback<T> {
		/**
		 * Receives the provider of the source.
		 */
		void accept(com.google.firebase.inject.Provider<T> provider);
	}
}
