/*
 * Callback that receives an Android Bundle and returns nothing.
 */
package app.bundle;

import android.os.Bundle;

public interface BundleConsumer {
    void accept(Bundle bundle);
}
