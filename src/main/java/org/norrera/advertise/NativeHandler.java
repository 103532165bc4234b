/*
 * Requests up to two native ads from the unit under the preferences key native1. If that request
 * reports a failure, it repeats the request on the native2 unit. Every ad received is appended to
 * the static mNativeAds list and announced with NativesLoaded on the selected account's
 * NotificationCenter, which is how NativeCell finds it.
 */
package org.norrera.advertise;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.norrera.Prefrences;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

public class NativeHandler {

	private AdLoader adLoader;
	// set while the fallback ad unit is loading
	private boolean isLoadingFallback = false;

	/**
	 * This list is shared by every handler and every NativeCell. The constructor clears it, so
	 * building a new handler drops ads loaded earlier.
	 */
	public static List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

	public NativeHandler(Context activity) {

		mNativeAds.clear();

		adLoader = new AdLoader.Builder(activity, Prefrences.getString("native1","YOUR_ADMOB_NATIVE1_UNIT_ID"))
				.forUnifiedNativeAd(unifiedNativeAd -> {
					mNativeAds.add(unifiedNativeAd);
					NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.NativesLoaded,unifiedNativeAd);
				}).withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						// The flag prevents a second fallback request while one is already
						// loading. It is cleared when the fallback delivers an ad or fails.
						if (!isLoadingFallback) {
							loadNative2(activity);
						}
					}
				}).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

		// Asks for two ads, matching the two ad slots NativeCell can fill.
		adLoader.loadAds(new AdRequest.Builder().build(), 2);

	}

	private void loadNative2(Context activity) {
		isLoadingFallback = true;
		// Replaces the first loader in adLoader. The new loader's failure listener only clears the
		// flag and never starts another request.
		adLoader = new AdLoader.Builder(activity, Prefrences.getString("native2","YOUR_ADMOB_NATIVE2_UNIT_ID"))
				.forUnifiedNativeAd(unifiedNativeAd -> {
					mNativeAds.add(unifiedNativeAd);
					isLoadingFallback = false;
					NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.NativesLoaded,unifiedNativeAd);
				}).withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						isLoadingFallback = false;
					}
				}).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

		adLoader.loadAds(new AdRequest.Builder().build(), 2);

	}

}
