// Stand-in for the AdMob SDK, which is not served here: no ad network, a blank banner, a log line.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
