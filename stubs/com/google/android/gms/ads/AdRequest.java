/*
 * Stand-in written for this project. Replaces the ad SDK's request object.
 * It carries nothing: there is no ad network to ask.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
