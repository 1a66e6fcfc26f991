/*
 * Checks that Config.getArn returns 67429 by default and returns the ARN stored in session
 * preferences only while Config.IS_COMMON is true.
 */
package com.fenvora.finnsys.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void getArnUsesCustomArnOrTheSessionValue() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(Config.SESSION_PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putString("arn", "ARN-12345").commit();
        assertEquals("67429", Config.getArn(context));
        try {
            Config.IS_COMMON = true;
            assertEquals("ARN-12345", Config.getArn(context));
        } finally {
            Config.IS_COMMON = false;
        }
    }
}
