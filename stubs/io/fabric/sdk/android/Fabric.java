// Stand-in for Fabric (io.fabric.sdk.android, a crash reporting / analytics service, not served
// here): plain stand-in, it sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

/** {@link #with(Context, Kit...)} does no set-up: it only returns a Fabric. */
public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        // Returns a new object on every call, unlike Fabric, which sets up the kits once and
        // always returns the same shared instance.
        return new Fabric();
    }
}
