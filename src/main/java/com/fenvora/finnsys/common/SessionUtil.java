/*
 * Looks up a single string in the app's private session preferences, returning null when the key
 * was never stored.
 */
package com.fenvora.finnsys.common;

import android.content.Context;

public class SessionUtil {

    // Reads a value that the app stored in the user's session preferences
    public static String getValueForKey(Context context, String key) {
        return context.getSharedPreferences(Config.SESSION_PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
