/*
 * Stand-in written for this project. Replaces the ad SDK's listener class.
 * Screens override these empty callbacks to show or collapse their ad strip.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
