/*
 * Writes an error-level log line under the fixed tag MyLogger.
 */
package com.example.xnPbTeacherEdition.utils;

import android.util.Log;

public class MyLogger {

    public static void e(String msg) {
        Log.e("MyLogger", msg);
    }
}
