/*
 * Runs a second pair of interstitial units, read from the preferences keys full3 and full4, in the
 * same primary and fallback chain: construction loads the first unit, a failed first load requests
 * the second, and closing either ad reloads that unit. It adds a forced mode through isForce.
 * showAd(true) with nothing ready leaves the flag set, and the next onAdLoaded of either unit
 * calls showAd(). That call shows the ad at once and resets the flag.
 */
package org.norrera.advertise;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.norrera.Prefrences;

public class FullHandler2 {

    public InterstitialAd full1;
    public InterstitialAd full2;

    public boolean isLoaded1;
    public boolean isLoaded2;

    public boolean isForce = false;

    public FullHandler2(Context activity) {
        // Repeats the field initializer. Both listeners read isForce, so it must be false before
        // any load completes.
        isForce = false;
        full1 = new InterstitialAd(activity);
        full1.setAdUnitId(Prefrences.getString("full3","YOUR_ADMOB_FULL3_UNIT_ID"));

        full2 = new InterstitialAd(activity);
        full2.setAdUnitId(Prefrences.getString("full4","YOUR_ADMOB_FULL4_UNIT_ID"));

        full1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isLoaded1 = true;
                // a forced request shows the ad as soon as it arrives
                if (isForce)showAd();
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
                // The same forced path is reached here when the first unit failed and the fallback
                // ad arrives. If both units load, the first onAdLoaded consumes the flag and the
                // second one shows nothing.
                if (isForce)showAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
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

        loadAd1();

    }

    public void loadAd1() {
        full1.loadAd(new AdRequest.Builder().build());
    }

    public void loadAd2() {
        full2.loadAd(new AdRequest.Builder().build());
    }


    public void showAd() {
        // The plain call always sets isForce to false, so it also cancels an earlier showAd(true)
        // that is still waiting.
        showAd(false);
    }

    /**
     * force is kept in isForce only when nothing is ready; the next successful load of either unit
     * then shows an ad and clears it.
     */
    public void showAd(boolean force) {
        // Example: showAd(true) while both units are still loading sets isForce true and shows
        // nothing. showAd(true) with the first unit ready sets it false and shows that ad
        // immediately.
        isForce = force && !full1.isLoaded() && !full2.isLoaded();
        if (full1.isLoaded()) {
            full1.show();
        } else if (full2.isLoaded()) {
            full2.show();
        }
    }



}
