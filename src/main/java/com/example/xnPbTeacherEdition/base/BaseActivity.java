/*
 * Base for the app's activities. It keeps the activity as mContext and offers empty click and
 * HttpUtil.CallBack hooks, so a subclass can pass itself to HttpUtil.loadOk and override flush for
 * successful answers.
 */
package com.example.xnPbTeacherEdition.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.xnPbTeacherEdition.utils.HttpUtil;
import com.example.xnPbTeacherEdition.utils.ToastUtils;

public class BaseActivity extends FragmentActivity implements View.OnClickListener, HttpUtil.CallBack {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public int getStatusBarHeight() {
        // getIdentifier returns 0 when the platform has no such dimen, and getDimensionPixelSize
        // then throws.
        return getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void flush(String data, String key) {
    }

    public void toast(String msg) {
        ToastUtils.showToast(this, msg);
    }
}
