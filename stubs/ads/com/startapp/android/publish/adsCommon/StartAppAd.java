// Stand-in for the StartApp SDK, which is not served here: no ad network, a blank banner, a log line.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void loadAd() {
    }

    public void showAd() {
        Log.i("StartAppAd", "shown: " + StartAppSDK.appId);
    }
}
