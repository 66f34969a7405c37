/*
 * Dagger Factory that returns, on every get call, the same instance it was built with.
 */
package app.lazy;

import dagger.internal.Factory;

public final class InstanceProvider<T> implements Factory<T> {
	public final T value;

	public InstanceProvider(T value) {
		this.value = value;
	}

	@Override
	public T get() {
		return value;
	}
}
