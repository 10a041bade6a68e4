/*
 * Stores login and consent settings as single keys in the private preferences file named config.
 * Each setter writes with apply, and each getter reads with a default. Strings default to an empty
 * string and booleans to false, so a fresh install reads as no user, no class and no consent.
 */
package com.example.xnPbTeacherEdition.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private static void save(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static void saveAgreePrivacyPolicy(Context context, boolean agree) {
        sp(context).edit().putBoolean("AgreePrivacyPolicy", agree).apply();
    }

    public static boolean getAgreePrivacyPolicy(Context context) {
        return sp(context).getBoolean("AgreePrivacyPolicy", false);
    }

    public static void saveUserIsChecked(Context context, boolean checked) {
        sp(context).edit().putBoolean("UserIsChecked", checked).apply();
    }

    public static boolean getUserIsChecked(Context context) {
        return sp(context).getBoolean("UserIsChecked", false);
    }

    public static void saveUserId(Context context, String userId) {
        save(context, "UserId", userId);
    }

    public static String getUserId(Context context) {
        // An empty string, not null, means that no user id was saved.
        return sp(context).getString("UserId", "");
    }

    public static void saveClassId(Context context, String classId) {
        save(context, "ClassId", classId);
    }

    public static String getClassId(Context context) {
        return sp(context).getString("ClassId", "");
    }

    public static void saveUserPhone(Context context, String phone) {
        save(context, "UserPhone", phone);
    }

    public static String getUserPhone(Context context) {
        return sp(context).getString("UserPhone", "");
    }

    public static void saveUserPwd(Context context, String pwd) {
        save(context, "UserPwd", pwd);
    }

    public static String getUserPwd(Context context) {
        return sp(context).getString("UserPwd", "");
    }

    public static void saveIdentity(Context context, String identity) {
        save(context, "Identity", identity);
    }
}
