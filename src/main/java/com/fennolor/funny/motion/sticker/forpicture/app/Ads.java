/*
 * Keeps the context it is built with and starts every intent passed to showInterstitial on that
 * context, with no step in between.
 */
package com.fennolor.funny.motion.sticker.forpicture.app;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the interstitial ad service: no ad is shown, and the intent that follows the ad
 * is opened at once.
 */
public class Ads {
    private final Context context;

    public Ads(Context context) {
        this.context = context;
    }

    public void showInterstitial(Intent intent) {
        context.startActivity(intent);
    }
}
