// Stand-in for SmartRefreshLayout (no registry serves it): holds its content; refresh is not rebuilt.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableOverScrollDrag(boolean enabled) {
    }

    public void setEnableLoadMore(boolean enabled) {
    }

    public void setEnableRefresh(boolean enabled) {
    }
}
