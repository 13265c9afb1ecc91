/* Stand-in for the Mobile Ads SDK's interstitial: loadAd loads one blank ad, and show() uses it up. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
        private boolean loaded = false;

        public InterstitialAd(Context context) {
        }

        public void setAdUnitId(String adUnitId) {
        }

        public void loadAd(AdRequest adRequest) {
            // Loaded at once here; the SDK loads asynchronously.
            loaded = true;
        }

        public boolean isLoaded() {
            return loaded;
        }

        public void show() {
            loaded = false;
        }
}
