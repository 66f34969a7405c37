/*
 * LiveData that hands each value it is given to one observer and never redelivers it. Each
 * observer registered is wrapped in SingleEventObserver, and setValue raises the pending flag that
 * those wrappers consume.
 */
package app.security;

import app.ui.StringValidator;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * Shared with every wrapper; true means the latest value has not been delivered yet.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Registering while another observer is active is only logged, not refused; with several
        // observers, just one of them gets each value.
        if (this.hasActiveObservers()) {
            StringValidator.log(this);
        }

        super.observe(owner, new SingleEventObserver(this, observer));
    }

    @Override
    public final void setValue(T value) {
        // The flag has to be set before super.setValue, which dispatches to the wrappers; in the
        // other order they would find it false and drop the value.
        this.pending.set(true);
        super.setValue(value);
    }

}
