/*
 * Base for fragments: records the attached Context and offers empty click and HttpUtil.CallBack
 * hooks for subclasses to override.
 */
package com.example.xnPbTeacherEdition.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.xnPbTeacherEdition.utils.HttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseFragment extends Fragment implements View.OnClickListener, HttpUtil.CallBack {

    /**
     * This is null until onAttach runs, so a constructor or field initializer cannot use it.
     */
    protected Context mContext;
    protected SmartRefreshLayout smartRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Keeps the layout for subclasses to use later.
     */
    public void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout, String type) {
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void flush(String json, String key) {
    }
}
