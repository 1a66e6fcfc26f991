/*
 * Shows a dialog offering an app update, driven by the is_force_update flag in the "appDetails"
 * bundle that start() attaches. Pressing UPDATE opens the store listing for
 * BuildConfig.APPLICATION_ID through gotoPlayStore. For a forced update the activity and dialog
 * stay open, so the user cannot dismiss them. Otherwise UPDATE or CANCEL finishes the activity.
 * onCreate expects the "appDetails" bundle to be present in the launching intent.
 */
package com.fenvora.finnsys.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvora.finnsys.BuildConfig;

public class AppUpdateActivity extends AppCompatActivity {

    AlertDialog alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("appDetails");
        // A bundle without the key yields false, so the dialog then behaves as an optional update.
        final boolean isForceUpdate = data.getBoolean("is_force_update");


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Newer Version available");


        // The builder gets no listener here, because the dialog's Button is only available from
        // getButton once the dialog has been shown.
        builder.setPositiveButton("UPDATE", null);

        if (isForceUpdate) {
            builder.setMessage("There is a newer version available for download. Please update the app");
        } else {
            builder.setMessage("There is a newer version available for download. Please update the app");
            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }

        alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        alert.show();

        // The listener is set after show() so the dialog stays open when a forced update is required
        Button positive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPlayStore();
                // Only an optional update finishes the activity after opening the store; a forced
                // one keeps the dialog in place when the user returns.
                if (!isForceUpdate) {
                    finish();
                }
            }
        });


    }

    private void gotoPlayStore() {

        final String appPackageName = BuildConfig.APPLICATION_ID;
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        // Pinning the Play Store package makes startActivity throw ActivityNotFoundException when
        // that app is missing. The code then tries the market: URI with any handler, then a web
        // URL.
        intent.setPackage("com.android.vending");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            final Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
            playStoreIntent.setData(Uri.parse("market://details?id=" + appPackageName));
            try {
                startActivity(playStoreIntent);
            } catch (ActivityNotFoundException e) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(browserIntent);
            }
        }
    }

    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent(context, AppUpdateActivity.class);
        starter.putExtra("appDetails", bundle);
        // The flag lets callers pass a non-Activity context, such as the application context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}
