package com.fenvora.finnsys.common;

import android.content.Context;

public class Config {

    public static boolean IS_ADMIN = false;

    /**
     * When false, getArn returns CUSTOM_ARN instead of the session value.
     */
    public static boolean IS_COMMON = false;

    public static int NO_OF_TUTORIAL_PAGES = 4;

    public static int MY_INVESTMENT_SECTION_COUNT = 4;

    /**
     * Returned by getArn only while IS_COMMON is false.
     */
    public static String CUSTOM_ARN = "67429";
    public static boolean IS_CUSTOM_WITH_COMMON_UI = true;
    public static String SESSION_PREFERENCE_NAME = "exampleadvisory_session_pref";

    // Common version reads the ARN stored in the session; custom version uses the fixed one
    public static String getArn(Context context) {
        return IS_COMMON ? SessionUtil.getValueForKey(context, "arn") : Config.CUSTOM_ARN;
    }
}
