package app.lazy;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Wraps a provider so that the delegate is called at most once and the same value is always
 * returned.
 *
 * <p>{@link #of} returns the given provider unchanged if it is already a {@code SingletonProvider}.
 */
public final class SingletonProvider<T> implements Provider<T> {
	/**
	 * Sentinel distinct from any delegate result, so a cached null is still recognised as
	 * initialised.
	 */
	public static final Object UNINITIALIZED = new Object();

	public static Provider of(Factory delegate) {
		return (((Object) delegate) instanceof SingletonProvider) ? delegate : new SingletonProvider<>(delegate);
	}

	/** Set to null once its result has been cached. */
	public volatile Provider<T> delegate;

	/** The cached result, or {@link #UNINITIALIZED} until the delegate has been called. */
	public volatile Object value = UNINITIALIZED;

	public SingletonProvider(Factory delegate) {
		this.delegate = delegate;
	}

	@Override
	public T get() {
		// Double-checked locking: the volatile read skips the lock once a value is cached.
		Object tmp = value;
		if (tmp == UNINITIALIZED) {
			synchronized (this) {
				// Re-read under the lock, since another thread may have finished initialising
				// while this one waited.
				tmp = value;
				if (tmp == UNINITIALIZED) {
					tmp = delegate.get();
					Object currentValue = value;
					// A recursive call may already have stored a value; both results must agree.
					if (currentValue != UNINITIALIZED && currentValue != tmp) {
						throw new IllegalStateException(
								"Scoped provider was invoked recursively returning "
										+ "different results: " + currentValue + " & " + tmp + "."
										+ " This is likely due to a circular dependency.");
					}
					value = tmp;
					// Release the delegate; later calls use the cached value.
					delegate = null;
				}
			}
		}
		return (T) tmp;
	}
}
