// Stand-in for FirebaseRemoteConfig (com.google.firebase.remoteconfig, Firebase Remote Config, not
// served here): the app only declares a field of this type, so the class is empty.
package com.google.firebase.remoteconfig;

/** Type only: there is no way to obtain an instance. */
public class FirebaseRemoteConfig {

    private FirebaseRemoteConfig() {
    }
}
