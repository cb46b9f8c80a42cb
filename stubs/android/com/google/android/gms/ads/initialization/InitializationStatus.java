// Stand-in for Google Mobile Ads (InitializationStatus): no network, carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    public InitializationStatus() {}
}
