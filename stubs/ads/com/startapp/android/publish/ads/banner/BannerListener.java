// Stand-in for the StartApp SDK, which is not served here: no ad network, a blank banner, a log line.
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
