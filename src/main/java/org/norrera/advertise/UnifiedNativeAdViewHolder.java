/*
 * Binds the asset views of an inflated native-ad layout to the matching roles of its
 * UnifiedNativeAdView. Code that fills the ad can then reach each view through getHeadlineView,
 * getIconView and similar getters.
 */
package org.norrera.advertise;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elgramert.org.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

    private UnifiedNativeAdView adView;

    public UnifiedNativeAdView getAdView() {
        return adView;
    }

    public UnifiedNativeAdViewHolder(View view) {
        super(view);
        // The given view must contain R.id.ad_view. Each asset is then looked up inside that ad
        // view rather than in the whole layout.
        adView = view.findViewById(R.id.ad_view);

        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }
}
