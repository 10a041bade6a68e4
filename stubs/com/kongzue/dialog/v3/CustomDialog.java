// Stand-in for Kongzue DialogV3 (no registry serves it): the layout in a platform Dialog.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final Dialog dialog;
    private final View view;

    private CustomDialog(Activity activity, int layoutResId, OnBindView onBindView) {
        dialog = new Dialog(activity);
        view = activity.getLayoutInflater().inflate(layoutResId, null);
        dialog.setContentView(view);
        onBindView.onBind(this, view);
    }

    public static CustomDialog build(Activity activity, int layoutResId, OnBindView onBindView) {
        return new CustomDialog(activity, layoutResId, onBindView);
    }

    public CustomDialog setCustomLayoutParams(ViewGroup.LayoutParams layoutParams) {
        dialog.setContentView(view, layoutParams);
        dialog.getWindow().setLayout(layoutParams.width, layoutParams.height);
        return this;
    }

    public CustomDialog setAlign(BaseDialog.ALIGN align) {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * This stub ignores the flag, so the dialog keeps its normal window size, unlike DialogV3,
     * where passing true makes the custom dialog fill the screen.
     */
    public CustomDialog setFullScreen(boolean fullScreen) {
        return this;
    }

    public CustomDialog show() {
        dialog.show();
        return this;
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
