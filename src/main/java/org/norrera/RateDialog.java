package org.norrera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.elgramert.org.R;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;

/**
 * The text views are static fields, so each call overwrites them with the newest dialog's views.
 */
public class RateDialog {


    static TextView sub_title;
    static TextView body;


    public static void showWithoutCount(Activity context) {
        LayoutInflater inflater = context.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_rate, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        RatingBar stars = dialogView.findViewById(R.id.ratingBar);
        sub_title = dialogView.findViewById(R.id.sub_title);
        body = dialogView.findViewById(R.id.body);
        sub_title.setText(LocaleController.getString("rateTitle", R.string.rateTitle));
        body.setText(LocaleController.getString("rateText", R.string.rateText));
        SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);

        dialogBuilder.setView(dialogView);
        dialogBuilder.setPositiveButton(LocaleController.getString("rate", R.string.rate), (dialog, id) -> {
            float rateCount = stars.getRating();
            // A rating of 0 shows an error and opens a fresh dialog; the user is not marked as
            // rated.
            if (rateCount == 0) {
                Toast.makeText(context, R.string.rateError, Toast.LENGTH_LONG).show();
                showWithoutCount(context);
            } else if (rateCount >= 4) {
                showWithoutCount2(context);
                prefs.edit().putBoolean("isRatedUser", true).commit();
            } else {
                Toast.makeText(context, "Thanks for Rating us", Toast.LENGTH_LONG).show();
                prefs.edit().putBoolean("isRatedUser", true).commit();
            }
        });
        dialogBuilder.setNegativeButton(LocaleController.getString("later", R.string.later), (dialog, id) -> {
        });
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    static void showWithoutCount2(final Context context) {
        gotoPlay(context);
    }

    /**
     * Tries the web listing first and falls back to the market scheme only when no activity
     * handles it; a failure there is not caught.
     */
    private static void gotoPlay(Context context) {
        try {
            context.startActivity(rateIntentForUrl(context, "https://play.google.com/store/apps/details"));
        } catch (ActivityNotFoundException e1) {
            context.startActivity(rateIntentForUrl(context, "market://details"));
        }
    }


    private static Intent rateIntentForUrl(Context context, String url) {
        // For package "a.b" the web form gives ".../store/apps/details?id=a.b".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, context.getPackageName())));
        // NO_HISTORY keeps the store page off the back stack; NEW_DOCUMENT with MULTIPLE_TASK
        // opens it in its own task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);
        return intent;
    }


}
