// Stands for the maps renderer of Play services: the maps client loads this class itself (pre-Chimera path).
package com.google.android.gms.maps.internal;

import android.os.Binder;

public final class CreatorImpl extends Binder {
    public CreatorImpl() {
        attachInterface(stubs.gms.FakeMap.creator(), "com.google.android.gms.maps.internal.ICreator");
    }
}
