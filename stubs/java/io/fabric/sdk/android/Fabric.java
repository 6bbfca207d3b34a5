// Stand-in for Fabric (io.fabric.sdk.android.Fabric), not available here: with() starts the kits once,
// which here only means logging them.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {

    private static Fabric singleton;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            for (Kit kit : kits) {
                Log.i("Fabric", "Initializing " + kit.getClass().getName());
            }
        }
        return singleton;
    }
}
