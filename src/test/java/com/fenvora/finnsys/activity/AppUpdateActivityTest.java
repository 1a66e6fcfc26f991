/*
 * Robolectric tests for the update prompt that AppUpdateActivity shows, driven by the
 * is_force_update extra in its launch bundle. The launch helper replays the intent that start
 * fires, so the activity sees real extras, and update clicks the positive button and reads the URI
 * it opened. The tests check an optional prompt that only the negative button closes, a forced
 * prompt that opens the Play Store and stays, and the URI chosen when the store app cannot be
 * resolved.
 */
package com.fenvora.finnsys.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the intent that start sent through the application and builds the activity from it;
     * setup drives it to resumed, so the alert field is already showing.
     */
    private AppUpdateActivity launch(boolean force) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_force_update", force);
        AppUpdateActivity.start(app, bundle);
        return Robolectric.buildActivity(AppUpdateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the data URI of the activity the click launched, and throws a NullPointerException
     * if the click started nothing.
     */
    private Uri update(AppUpdateActivity activity) {
        activity.alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void optionalUpdateDialogStaysUntilCancel() {
        AppUpdateActivity activity = launch(false);
        AlertDialog alert = activity.alert;
        assertEquals("Newer Version available", shadowOf(alert).getTitle());
        assertEquals("There is a newer version available for download. Please update the app", shadowOf(alert).getMessage());
        assertEquals("UPDATE", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // A back press must leave the optional dialog open.
        alert.onBackPressed();
        assertTrue(alert.isShowing());
        assertFalse(shadowOf(alert).isCancelableOnTouchOutside());
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idles the main looper so any work queued by the click runs before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpdateOpensPlayStoreAndStays() {
        AppUpdateActivity activity = launch(true);
        // Forced mode offers no way to dismiss the prompt.
        assertFalse(activity.alert.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        activity.alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.exampleadvisory", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // The activity keeps running and the dialog stays up after the store opens, so the user
        // cannot go on without updating.
        assertFalse(activity.isFinishing());
        assertTrue(activity.alert.isShowing());
    }

    @Test
    public void updateFallsBackToBrowserThenMarket() {
        // With checkActivities on, startActivity throws for any intent that nothing resolves, so
        // only the URIs registered below can open.
        shadowOf(app).checkActivities(true);
        Uri browser = Uri.parse("http://play.google.com/store/apps/details?id=com.exampleadvisory");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, browser), new ResolveInfo());
        AppUpdateActivity activity = launch(false);
        assertEquals(browser, update(activity));
        assertTrue(activity.isFinishing());

        Uri market = Uri.parse("market://details?id=com.exampleadvisory");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), new ResolveInfo());
        assertEquals(market, update(launch(false)));
    }
}
