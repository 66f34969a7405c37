/*
 * A provider callback holding a fixed int index; accepting a provider has no effect.
 */
package app.lambdas;

import com.google.firebase.inject.Provider;

import app.provider.ProviderSource;

public final class IndexedCallback implements ProviderSource.ProviderCallback {
   public final int index;

   public IndexedCallback(int index) {
      this.index = index;
   }

   @Override
   public final void accept(Provider provider) {
   }
}
