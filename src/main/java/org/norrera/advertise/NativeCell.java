/*
 * A list cell that shows one native ad from NativeHandler.mNativeAds or hides itself. init maps
 * the caller's position to a slot (hidden, first ad or second ad) and fills the view from the
 * shared list. While the cell is attached it also listens for NativesLoaded, so ads that arrive
 * later fill a cell that init has already set up. Filling goes through a UnifiedNativeAdViewHolder
 * wrapped around the inflated layout, and populateNativeAdView writes into the asset views that
 * holder binds.
 */
package org.norrera.advertise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elgramert.org.R;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.norrera.ProxyHandler;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;

public class NativeCell extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {

    private RelativeLayout background;
    private TextView ad_headline;
    private TextView ad_advertiser;
    private TextView ad_body;
    private ImageView ad_icon2;
    private ImageView divider;
    /**
     * Holds the slot chosen by init. It stays 0 until init runs, so a notification that arrives
     * before init keeps the cell hidden.
     */
    private int position;
    private int account;
    private View root ;

    public NativeCell(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        
        // The layout is chosen by text direction once, at construction. A later change of the RTL
        // setting does not re-inflate it.
        if (LocaleController.isRTL)
            root = inflater.inflate(R.layout.ad_unified_rtl, null, false);
        else
            root = inflater.inflate(R.layout.ad_unified, null, false);

        ad_icon2 = root.findViewById(R.id.ad_icon2);
        ad_headline = root.findViewById(R.id.ad_headline);
        // ad_headline, ad_advertiser and ad_body are the same views the holder binds as headline,
        // advertiser and body, so the theme colours and font set here apply to the ad text.
        ad_headline.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        ad_headline.setTextColor(Theme.getColor("chats_name"));
        ad_advertiser = root.findViewById(R.id.ad_advertiser);
        ad_advertiser.setTextColor(Theme.getColor("dialogTextBlue"));
        ad_body = root.findViewById(R.id.ad_body);
        ad_body.setTextColor(Theme.getColor("dialogTextBlue"));
        background = root.findViewById(R.id.background);
        background.setBackgroundColor(Theme.getColor("dialogBackground"));
        addView(root);

        // This lookup goes through the FrameLayout and finds the divider inside root only because
        // root was added on the line before.
        divider = findViewById(R.id.divider);
        divider.setBackgroundColor(Theme.getColor("divider"));

        // The cell stays hidden until init or a NativesLoaded notification has an ad to show.
        root.setVisibility(View.GONE);

    }

    public void init(int pos) {
        // position 0 hides the ad, 1 shows the first loaded ad, 2 the second one
        if (pos == 23 || pos == 0  || pos == 21 ) {
            if (MessagesController.getGlobalMainSettings().getBoolean("proxy_enabled", false) || ProxyHandler.getProxyStatus())
                position = 0;
            else
                position = 1;
        } else if (pos == 20  || pos == 7)
            position = 1;
        else
            position = 2;

        if (position == 0) {
            root.setVisibility(View.GONE);
        } else {
            // With an empty list nothing changes here: the visibility left by construction or an
            // earlier call stays, and a later NativesLoaded fills the cell.
            if( NativeHandler.mNativeAds != null && NativeHandler.mNativeAds.size() > 0) {
                if (position == 1  ) {
                    // A new holder is built on each fill, and it binds root's asset views again
                    // before they are written.
                    populateNativeAdView(NativeHandler.mNativeAds.get(0), new UnifiedNativeAdViewHolder(root).getAdView());
                    root.setVisibility(View.VISIBLE);
                } else if (position == 2 && NativeHandler.mNativeAds.size() > 1 ) {
                    populateNativeAdView(NativeHandler.mNativeAds.get(1), new UnifiedNativeAdViewHolder(root).getAdView());
                    root.setVisibility(View.VISIBLE);
                } else {
                    // Slot 2 with only one ad loaded reuses the first ad, so two cells can show
                    // the same ad.
                    populateNativeAdView(NativeHandler.mNativeAds.get(0), new UnifiedNativeAdViewHolder(root).getAdView());
                    root.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Headline, body and call to action are set as the ad gives them. Icon, price, store and
     * advertiser are hidden when the ad has none.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            // INVISIBLE keeps the icon's layout space, and ad_icon2 is shown in that space
            // instead.
            adView.getIconView().setVisibility(View.INVISIBLE);
            ad_icon2.setVisibility(View.VISIBLE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
            ad_icon2.setVisibility(View.INVISIBLE);

        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This runs last, so the ad is attached to the view only after every asset view is filled.
        adView.setNativeAd(nativeAd);
    }


    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Applies the same slot logic as init, using the stored position. The ad carried in args
        // is not used; the shared list is read instead.
        if (id == NotificationCenter.NativesLoaded ) {
            if (position == 0) {
                root.setVisibility(View.GONE);
            } else {
                if( NativeHandler.mNativeAds != null && NativeHandler.mNativeAds.size() > 0) {
                    if (position == 1  ) {
                        populateNativeAdView(NativeHandler.mNativeAds.get(0), new UnifiedNativeAdViewHolder(root).getAdView());
                        root.setVisibility(View.VISIBLE);
                    } else if (position == 2 && NativeHandler.mNativeAds.size() > 1 ) {
                        populateNativeAdView(NativeHandler.mNativeAds.get(1), new UnifiedNativeAdViewHolder(root).getAdView());
                        root.setVisibility(View.VISIBLE);
                    } else {
                        populateNativeAdView(NativeHandler.mNativeAds.get(0), new UnifiedNativeAdViewHolder(root).getAdView());
                        root.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens only while attached, on the account selected at attach; detach removes it there.
        account = UserConfig.selectedAccount;
        NotificationCenter.getInstance(account).addObserver(this, NotificationCenter.NativesLoaded);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.getInstance(account).removeObserver(this, NotificationCenter.NativesLoaded);

    }
}
