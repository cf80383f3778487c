// Stand-in for Fabric's Kit (io.fabric.sdk.android, a crash reporting / analytics service, not
// served here): plain stand-in, reports nothing.
package io.fabric.sdk.android;

/** A service that Fabric.with(...) is given; the stand-in does nothing with it. */
public abstract class Kit {
}
