// Stand-in for Google Mobile Ads' InterstitialAd: a load completes on the main thread, filled only where
// AdInventory has the unit; a shown ad is a dialog that reports opened, and closed when dismissed.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;
    private Dialog shownAd;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = AdInventory.request(adUnitId) != null;
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Only this stub has this method, which returns the dialog that shows the ad; the SDK's
     * InterstitialAd has no such method.
     */
    public Dialog getShownAd() {
        return shownAd;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shownAd = new Dialog(context);
        TextView textView = new TextView(context);
        textView.setText("Ad: " + adUnitId);
        shownAd.setContentView(textView);
        shownAd.setOnDismissListener(dialog -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        shownAd.show();
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }
}
