// Stand-in for Fabric (io.fabric.sdk.android, a crash reporting / analytics service, not served
// here): plain stand-in, it keeps the kits it is given and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** {@link #with(Context, Kit...)} does no set-up: it only remembers the kits and returns a Fabric. */
public class Fabric {

    private static volatile Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = Collections.unmodifiableList(kits);
    }

    public static Fabric with(Context context, Kit... kits) {
        List<Kit> list = new ArrayList<>();
        if (kits != null)
            list.addAll(Arrays.asList(kits));
        synchronized (Fabric.class) {
            if (singleton == null)
                singleton = new Fabric(list);
            return singleton;
        }
    }
}
