// Stand-in for the ad server behind Google Mobile Ads (not a class of that SDK): no unit has an ad, so every
// load fails with no fill, unless a test's own call to fill() stocks the unit.
package com.google.android.gms.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AdInventory {

    private static final HashMap<String, List<UnifiedNativeAd>> units = new HashMap<>();

    /**
     * Stocks a unit: an interstitial unit fills every load; a native unit fills each load with up to the
     * requested number of the given ads.
     */
    public static synchronized void fill(String adUnitId, UnifiedNativeAd... nativeAds) {
        units.put(adUnitId, new ArrayList<>(Arrays.asList(nativeAds)));
    }

    public static synchronized void clear() {
        units.clear();
    }

    static synchronized List<UnifiedNativeAd> request(String adUnitId) {
        return units.get(adUnitId);
    }
}
