/*
 * Runs two interstitial ad units in a primary and fallback chain, with unit IDs read from the
 * preferences keys full1 and full2. The constructor attaches a listener to each unit and loads
 * only the first. A failed first load requests the second unit, and closing either ad reloads that
 * same unit. showAd displays whichever unit is ready, trying the first one before the second.
 */
package org.norrera.advertise;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.norrera.Prefrences;

public class FullHandler {

    public InterstitialAd full1;
    public InterstitialAd full2;

    /**
     * These flags follow the listener callbacks: true after a load, false after a failure or a
     * close. showAd checks the ads' own isLoaded() instead of these flags.
     */
    public boolean isLoaded1;
    public boolean isLoaded2;

    public FullHandler(Context activity) {

        full1 = new InterstitialAd(activity);
        full1.setAdUnitId(Prefrences.getString("full1","YOUR_ADMOB_FULL1_UNIT_ID"));

        full2 = new InterstitialAd(activity);
        full2.setAdUnitId(Prefrences.getString("full2","YOUR_ADMOB_FULL2_UNIT_ID"));

        full1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isLoaded1 = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                isLoaded1 = false;
                // fall back to the second ad unit
                loadAd2();
            }

            @Override
            public void onAdClosed() {
                isLoaded1 = false;
                // Requests the next ad as soon as this one closes, so a later showAd finds the
                // unit ready again.
                full1.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

        });

        full2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isLoaded2 = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // There is no retry here: after a failure the second unit stays unloaded until
                // loadAd2 runs again, either through another failure of the first unit or an
                // outside call.
                isLoaded2 = false;
            }

            @Override
            public void onAdClosed() {
                isLoaded2 = false;
                full2.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

        });

        // Only the first unit is requested up front; the second waits for the first to fail.
        loadAd1();

    }

    public void loadAd1() {
        full1.loadAd(new AdRequest.Builder().build());
    }

    public void loadAd2() {
        full2.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Shows at most one ad. If neither unit is ready, nothing is shown and no new load is started.
     */
    public void showAd() {
        if (full1.isLoaded()) {
            full1.show();
        } else if (full2.isLoaded()) {
            full2.show();
        }
    }



}
