// Stand-in for the AdMob SDK, which is not served here: no ad network, a blank banner, a log line.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
