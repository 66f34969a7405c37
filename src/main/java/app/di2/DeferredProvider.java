/*
 * Wraps a provider that may become available later, serving both as a dependency Provider and as a
 * source that observers can subscribe to. While the provider field still holds the shared
 * placeholder, subscribe chains each new observer onto delegate under the object's lock. Once the
 * placeholder is replaced, subscribe passes the current provider to the observer straight away.
 * get forwards to whatever provider is current, so before the real one arrives it returns the
 * placeholder's null.
 */
package app.di2;

import app.callbackchain.ChainedCallback;
import app.lambdas.IndexedCallback;
import com.google.firebase.inject.Provider;
import app.provider.ProviderSource;

public final class DeferredProvider<T> implements Provider<T>, ProviderSource<T> {
   public static final IndexedCallback initializer = new IndexedCallback(11);
   // Placeholder meaning the real provider is not available yet
   public static final ExecutorSupplier emptyProvider = new ExecutorSupplier(0);
   /**
    * Chain of observers waiting for the real provider; each new observer is wrapped around the
    * previous chain in a ChainedCallback, and changes happen only under this object's lock.
    */
   public ProviderSource.ProviderCallback<T> delegate;
   /**
    * Volatile so the unlocked first read in subscribe sees a provider published by another thread.
    */
   public volatile Provider<T> provider;

   public DeferredProvider(IndexedCallback handler, Provider delegate) {
      this.delegate = handler;
      this.provider = delegate;
   }

   public final void subscribe(ProviderSource.ProviderCallback<T> observer) {
      Provider provider = this.provider;
      Provider emptyProvider = DeferredProvider.emptyProvider;
      // Lock-free fast path: once the placeholder is gone, the observer is served directly.
      if (provider != emptyProvider) {
         observer.accept(provider);
      } else {
         Provider remainingProvider = null;
         synchronized(this) {
            // Re-read under the lock because the provider may have been set since the first check;
            // without it, an observer could be queued even though the provider is already present.
            provider = this.provider;
            if (provider != emptyProvider) {
               remainingProvider = provider;
            } else {
               this.delegate = new ChainedCallback(this.delegate, observer);
            }
         }

         // The observer is invoked outside the synchronized block, so its code runs without
         // holding this object's lock.
         if (remainingProvider != null) {
            observer.accept(provider);
         }
      }
   }

   /**
    * No placeholder check here: before the real provider is set, this returns null from the
    * placeholder.
    */
   @Override
   public final T get() {
      return this.provider.get();
   }
}
