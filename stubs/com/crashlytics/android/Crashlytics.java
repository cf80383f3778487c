// Stand-in for Crashlytics (com.crashlytics.android, a crash reporting service, not served here):
// plain stand-in, reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/** The crash reporting kit handed to Fabric.with(...); it does nothing. */
public class Crashlytics extends Kit {

    public Crashlytics() {
    }
}
