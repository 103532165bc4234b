/*
 * Robolectric tests of the interstitial and native ad handlers, run against the ad SDK classes
 * under stubs. Each test stocks ad units in AdInventory, builds a handler on a started
 * LaunchActivity, and calls idle() so that the loads posted to the main looper complete. setUp
 * maps the preference keys to unit ids, so the unit a test stocks decides which slot of a handler
 * can load. Interstitial checks read the dialog a shown ad opens through ShadowDialog. Native
 * checks build NativeCell views for list positions and read the headline each cell shows.
 */
package org.norrera.advertise;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elgramert.org.R;
import com.google.android.gms.ads.AdInventory;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norrera.HostState;
import org.norrera.Prefrences;
import org.norrera.ProxyHandler;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private LaunchActivity activity;
    /**
     * Has no icon, price, store or advertiser; the position test expects a cell showing it to hide
     * the icon and price views.
     */
    private final UnifiedNativeAd a = new UnifiedNativeAd("A", "a body", "Go", null, null, null, null);
    /**
     * Kept as a field so the bound cell's icon can be checked by identity against this same
     * drawable.
     */
    private final ColorDrawable icon = new ColorDrawable();
    private final UnifiedNativeAd b = new UnifiedNativeAd("B", "b body", "Install", new NativeAd.Image(icon), "$1", "Store", "Acme");

    @Before
    public void setUp() throws Exception {
        activity = HostState.start();
        // AdInventory keeps static state, so units stocked by an earlier test would otherwise
        // still fill loads here.
        AdInventory.clear();
        String[] keys = {"full1", "full2", "full3", "full4", "native1", "native2"};
        // Pairs each key with unit-a to unit-f in order; for i = 4 the char is 'a' + 4 = 'e', so
        // native1 reads unit-e, and full4 (i = 3) reads unit-d.
        for (int i = 0; i < keys.length; i++) {
            Prefrences.setString(keys[i], "unit-" + (char) ('a' + i));
        }
    }

    /**
     * Loads post their results to the main looper, so no ad counts as loaded or failed until this
     * runs the queued tasks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NativeCell cell(int pos) {
        NativeCell cell = new NativeCell(activity);
        cell.init(pos);
        return cell;
    }

    private static UnifiedNativeAdView adView(NativeCell cell) {
        return cell.findViewById(R.id.ad_view);
    }

    /**
     * Null means the ad view is not VISIBLE, which the tests read as the cell showing no ad.
     */
    private static String shown(NativeCell cell) {
        UnifiedNativeAdView v = adView(cell);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v.getHeadlineView()).getText().toString() : null;
    }

    @Test
    public void fullHandlerShowsLoadedAdAndReloadsItOnClose() {
        AdInventory.fill("unit-a");
        FullHandler h = new FullHandler(activity);
        idle();
        h.showAd();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertSame(h.full1.getShownAd(), ad);
        // Showing cleared loaded, and dismissing fires onAdClosed; loaded turns true again only
        // once the reload started on close completes in the next idle().
        ad.dismiss();
        assertFalse(h.full1.isLoaded());
        idle();
        assertTrue(h.full1.isLoaded());
    }

    @Test
    public void fullHandlerFallsBackOnlyAfterFailureAndShowsNothingUnloaded() {
        // With nothing stocked every load fails, and showAd must open no dialog.
        FullHandler none = new FullHandler(activity);
        idle();
        none.showAd();
        assertNull(ShadowDialog.getLatestDialog());

        AdInventory.fill("unit-a");
        AdInventory.fill("unit-b");
        FullHandler both = new FullHandler(activity);
        idle();
        // Both units are stocked, yet full2 stays unloaded: the backup slot is tried only after
        // full1 fails.
        assertTrue(both.full1.isLoaded());
        assertFalse(both.full2.isLoaded());

        // Only unit-b fills now, so full1 fails, full2 loads, and showAd shows full2's ad.
        AdInventory.clear();
        AdInventory.fill("unit-b");
        FullHandler backup = new FullHandler(activity);
        idle();
        backup.showAd();
        assertSame(backup.full2.getShownAd(), ShadowDialog.getLatestDialog());
    }

    @Test
    public void fullHandler2ForcedShowWaitsForNextLoadOnce() {
        AdInventory.fill("unit-d");
        FullHandler2 h = new FullHandler2(activity);
        // The forced show comes before the load completes, so no dialog opens yet; the ad opens as
        // soon as idle() finishes the load.
        h.showAd(true);
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertSame(h.full2.getShownAd(), ad);
        // The reload after this close completes, yet no new dialog opens: the forced wait serves
        // one show only. A later forced show with an ad ready opens it at once, and its close
        // again opens nothing.
        ad.dismiss();
        idle();
        assertTrue(h.full2.isLoaded());
        assertSame(ad, ShadowDialog.getLatestDialog());
        h.showAd(true);
        ad = ShadowDialog.getLatestDialog();
        ad.dismiss();
        idle();
        assertSame(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void fullHandler2UnforcedShowDoesNotWait() {
        AdInventory.fill("unit-c");
        FullHandler2 h = new FullHandler2(activity);
        // An unforced show before the load shows nothing, and the load completing later does not
        // show it either.
        h.showAd();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(h.full1.isLoaded());
    }

    @Test
    public void nativeCellCreatedBeforeLoadFillsInWithBoundAd() {
        AdInventory.fill("unit-e", a, b);
        new NativeHandler(activity);
        // The cell is made before idle(), so it starts hidden and must fill in once the native ads
        // arrive.
        NativeCell cell = cell(5);
        activity.setContentView(cell);
        assertNull(shown(cell));
        idle();
        UnifiedNativeAdView v = adView(cell);
        // Position 5 picks b out of the two loaded ads.
        assertSame(b, v.getNativeAd());
        assertEquals("B", shown(cell));
        assertEquals("b body", ((TextView) cell.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((TextView) v.getCallToActionView()).getText().toString());
        assertEquals("$1", ((TextView) v.getPriceView()).getText().toString());
        assertEquals("Store", ((TextView) v.getStoreView()).getText().toString());
        assertEquals("Acme", ((TextView) cell.findViewById(R.id.ad_advertiser)).getText().toString());
        assertSame(icon, ((ImageView) v.getIconView()).getDrawable());
        // b has an icon, so the fallback image ad_icon2 stays hidden.
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.ad_icon2).getVisibility());
    }

    @Test
    public void nativeFallsBackOnlyAfterFailure() {
        AdInventory.fill("unit-e", a);
        AdInventory.fill("unit-f", b);
        new NativeHandler(activity);
        idle();
        assertEquals("A", shown(cell(5)));
        // unit-f is stocked too, yet only a is collected, so native2 is used only after native1
        // fails.
        assertEquals(1, NativeHandler.mNativeAds.size());

        AdInventory.clear();
        AdInventory.fill("unit-f", b);
        new NativeHandler(activity);
        idle();
        assertEquals("B", shown(cell(5)));
    }

    @Test
    public void positionsPickAdAndHideWhileProxyOn() {
        AdInventory.fill("unit-e", a, b);
        new NativeHandler(activity);
        idle();
        ProxyHandler.setProxyStatus(false);
        // With a and b loaded and the proxy off, these positions pick a, while 22 (like 5 above)
        // picks b.
        for (int pos : new int[]{0, 21, 23, 7, 20}) {
            assertEquals("A", shown(cell(pos)));
        }
        assertEquals("B", shown(cell(22)));
        // a has no icon or price: the icon and price views go INVISIBLE, and ad_icon2 shows in
        // place of the icon.
        NativeCell noIcon = cell(7);
        assertEquals(View.INVISIBLE, adView(noIcon).getIconView().getVisibility());
        assertEquals(View.VISIBLE, noIcon.findViewById(R.id.ad_icon2).getVisibility());
        assertEquals(View.INVISIBLE, adView(noIcon).getPriceView().getVisibility());
        ProxyHandler.setProxyStatus(true);
        for (int pos : new int[]{0, 21, 23}) {
            assertNull(shown(cell(pos)));
        }
    }
}
