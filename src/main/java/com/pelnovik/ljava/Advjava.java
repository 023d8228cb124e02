/*
 * Builds and shows ads from the AdMob and StartApp libraries, choosing networks and unit ids from
 * the static settings in ConstantClass. bannerSmallLoad adds banner views to a caller-supplied
 * layout. loadAdsInter prepares interstitials and keeps them in the static fields here.
 * showAdsInter then displays them only on every interInterval-th call, counted in
 * ConstantClass.counterInter. Both load methods do nothing until the ad flags and ids have been
 * filled in, which ContentClass does before calling them.
 */
package com.pelnovik.ljava;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Advjava {

    /**
     * Most recently created AdMob banner, shared across the app; each AdMob-enabled call to
     * bannerSmallLoad replaces it, and the listener below acts on whatever this field holds when a
     * callback fires.
     */
    public static AdView adView;
    /**
     * Single interstitial reused by every activity; it reloads itself after each close so the next
     * showAdsInter can find it loaded.
     */
    public static InterstitialAd interAdmob;
    public static StartAppAd adsStartApp;

    public static void bannerSmallLoad(Context context, LinearLayout bannerLayout) {
        // The master flag gates both networks; when both network flags are on, two banners are
        // stacked in the same layout.
        if (ConstantClass.ads) {
            if (ConstantClass.adsAdmob) {
                // A null or empty unit id skips AdMob, so no empty AdView is added to the layout.
                if (ConstantClass.admobIdbanner != null && !ConstantClass.admobIdbanner.equals("")) {
                    adView = new AdView(context);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(ConstantClass.admobIdbanner);
                    bannerLayout.addView(adView);
                    AdRequest adsAdmobRequest = new AdRequest.Builder().build();
                    adView.loadAd(adsAdmobRequest);
                    // On failure the banner is set to GONE so it does not reserve layout space; a
                    // later successful load makes it visible again.
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            adView.setVisibility(View.GONE);
                        }
                    });
                }
            }
            if (ConstantClass.adsStartApp) {
                if (ConstantClass.idStartApp != null && !ConstantClass.idStartApp.equals("")) {
                    // The StartApp banner starts loading when constructed; the callbacks show or
                    // hide the view they receive.
                    Banner startAppBanner = new Banner(context, new BannerListener() {
                        @Override
                        public void onReceiveAd(View view) {
                            view.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailedToReceiveAd(View view) {
                            view.setVisibility(View.GONE);
                        }

                        @Override
                        public void onClick(View view) {

                        }
                    });
                    bannerLayout.addView(startAppBanner);
                }

            }
        }

    }

    public static void loadAdsInter(Context context) {
        if (ConstantClass.ads) {
            if (ConstantClass.adsAdmob) {
                if (ConstantClass.admobInterbanner != null && !ConstantClass.admobInterbanner.equals("")) {
                    interAdmob = new InterstitialAd(context);
                    interAdmob.setAdUnitId(ConstantClass.admobInterbanner);
                    AdRequest adsAdmobRequest = new AdRequest.Builder().build();
                    interAdmob.loadAd(adsAdmobRequest);
                    interAdmob.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // A fresh request right after closing keeps an ad ready for the next
                            // turn of showAdsInter.
                            AdRequest adsAdmobRequestClose = new AdRequest.Builder().build();
                            interAdmob.loadAd(adsAdmobRequestClose);
                        }
                    });
                }

            }
            if (ConstantClass.adsStartApp) {
                if (ConstantClass.idStartApp != null && !ConstantClass.idStartApp.equals("")) {
                    // The SDK is initialised with the app id before the StartAppAd is created and
                    // loaded.
                    StartAppSDK.init(context, ConstantClass.idStartApp, true);
                    adsStartApp = new StartAppAd(context);
                    adsStartApp.loadAd();
                }

            }
        }
    }

    /**
     * Shows an ad only when the counter equals the interval, then resets it to 1; otherwise it
     * adds one. With interInterval 3, calls see counter 1→2, 2→3, then 3 shows and resets, so
     * every third call shows. With the default of 1, every call shows. An interval below 1 never
     * matches.
     */
    public static void showAdsInter() {

        if (ConstantClass.counterInter == ConstantClass.interInterval) {
            if (ConstantClass.adsAdmob) {
                // If the AdMob ad has not finished loading, this turn passes without an ad, but
                // the counter is still reset.
                if (interAdmob != null && interAdmob.isLoaded()) {
                    interAdmob.show();
                }
            }
            // StartApp's ad is shown and a replacement is requested at once for the next turn.
            if (ConstantClass.adsStartApp && adsStartApp != null) {
                adsStartApp.showAd();
                adsStartApp.loadAd();
            }
            ConstantClass.counterInter = 1;
        } else {

            ConstantClass.counterInter += 1;
        }
    }


}
