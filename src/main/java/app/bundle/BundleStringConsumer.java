/*
 * Callback that receives an Android Bundle and a String, returning nothing.
 */
package app.bundle;

import android.os.Bundle;

public interface BundleStringConsumer {
    void accept(Bundle bundle, String value);
}
