package org.norrera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elgramert.org.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    private LaunchActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = HostState.start();
        RateDialog.showWithoutCount(activity);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void press(int button, float stars) {
        AlertDialog dialog = dialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean rated() {
        return activity.getSharedPreferences("mainconfig", 0).getBoolean("isRatedUser", false);
    }

    @Test
    public void fiveStarsOpenStorePageAndMarkRated() {
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.rateTitle), ((TextView) dialog.findViewById(R.id.sub_title)).getText().toString());
        assertEquals(activity.getString(R.string.rateText), ((TextView) dialog.findViewById(R.id.body)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE, 5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(rated());
    }

    @Test
    public void zeroStarsShowErrorAndDialogAgain() {
        AlertDialog first = dialog();
        press(DialogInterface.BUTTON_POSITIVE, 0);
        assertEquals(activity.getString(R.string.rateError), ShadowToast.getTextOfLatestToast());
        assertNotSame(first, dialog());
        assertTrue(dialog().isShowing());
        assertFalse(rated());
    }

    @Test
    public void threeStarsThankWithoutStore() {
        press(DialogInterface.BUTTON_POSITIVE, 3);
        assertEquals("Thanks for Rating us", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(rated());
    }

    @Test
    public void fourStarsOpenStore() {
        press(DialogInterface.BUTTON_POSITIVE, 4);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void laterDoesNothing() {
        AlertDialog first = dialog();
        press(DialogInterface.BUTTON_NEGATIVE, 5);
        assertSame(first, dialog());
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(rated());
    }
}
