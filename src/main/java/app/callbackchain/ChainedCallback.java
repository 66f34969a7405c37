/*
 * Merges two provider callbacks: each accepted provider goes to first and then to second, and if
 * first throws, second is not called.
 */
package app.callbackchain;

import com.google.firebase.inject.Provider;

import app.provider.ProviderSource;

public final class ChainedCallback implements ProviderSource.ProviderCallback {
   public final ProviderSource.ProviderCallback first;
   public final ProviderSource.ProviderCallback second;

   public ChainedCallback(ProviderSource.ProviderCallback first, ProviderSource.ProviderCallback second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final void accept(Provider provider) {
      first.accept(provider);
      second.accept(provider);
   }
}
