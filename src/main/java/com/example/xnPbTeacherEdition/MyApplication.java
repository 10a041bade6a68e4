/*
 * Sets up the com.hjq.toast library once per process, before any activity starts.
 */
package com.example.xnPbTeacherEdition;

import android.app.Application;

import com.hjq.toast.ToastUtils;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
    }
}
