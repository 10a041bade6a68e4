/*
 * Shows the launch screen and then holds it for a three-second countdown before routing onward. If
 * the privacy policy was accepted earlier, the timer starts at once. Otherwise a bottom dialog
 * that cannot be cancelled asks first: accepting saves the flag and starts the timer, while
 * declining closes the activity. When the timer finishes it opens the teacher screen if a user id
 * is saved, or the login screen if not, and then finishes. The dialog text is built with spans:
 * one clickable link to the policy page and one bold passage.
 */
package com.example.xnPbTeacherEdition.activity.teacherside;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xnPbTeacherEdition.R;
import com.example.xnPbTeacherEdition.base.BaseActivity;
import com.example.xnPbTeacherEdition.utils.MyLogger;
import com.example.xnPbTeacherEdition.utils.SharedPreferencesUtils;
import com.example.xnPbTeacherEdition.utils.SkipUtils;
import com.example.xnPbTeacherEdition.view.NoUnderLineClickSpan;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.umeng.socialize.UMShareAPI;

public class SplashActivity extends BaseActivity {

    private FrameLayout root;
    private MyCountDownTimer myCountDownTimer;
    private boolean mTimeOut = false;
    private LinearLayout rl_title;
    private UMShareAPI mShareAPI;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);

        rl_title = findViewById(R.id.rl_title);
        // The title bar gets full width, wrapped height and top padding equal to the status bar
        // height, so its content sits below the status bar.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rl_title.setPadding(0, getStatusBarHeight(), 0, 0);
        rl_title.setLayoutParams(layoutParams);

        // 3000 ms total with a tick every 1000 ms; onTick logs whole seconds left, truncated by
        // integer division, so 2999 ms logs 2.
        myCountDownTimer = new MyCountDownTimer(3000, 1000);

        // The saved agreement decides whether the timer starts now or only after the dialog's
        // accept button.
        if (SharedPreferencesUtils.getAgreePrivacyPolicy(mContext)) {
            myCountDownTimer.start();
        } else {
            showPermissionsTipsDialog();//显示隐私政策提示
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from navigating after this activity is destroyed,
        // for example after the user leaves during the countdown.
        myCountDownTimer.cancel();
    }

    private void showPermissionsTipsDialog() {
        // Bottom-aligned, full-width and not cancellable, so the user must tap accept or decline
        // to continue.
        CustomDialog.build(this, R.layout.popupwindow_permission,
                new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {

                        TextView tvYesPermission = v.findViewById(R.id.tv_yes_permission);
                        TextView tvNoPermission = v.findViewById(R.id.tv_no_permission);
                        TextView tv_link = v.findViewById(R.id.tv_link);
                        tv_link.setText(getClickableSpan());
                        //添加下面这个代码，否则点击无反应
                        tv_link.setMovementMethod(LinkMovementMethod.getInstance());

                        TextView tv_warring = v.findViewById(R.id.tv_warring);
                        tv_warring.setText(getSpan());

                        tvYesPermission.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The flag is saved here, so later launches skip the dialog and
                                // start the timer directly.
                                myCountDownTimer.start();
                                SharedPreferencesUtils.saveAgreePrivacyPolicy(mContext, true);
                                dialog.doDismiss();
                            }
                        });

                        tvNoPermission.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Declining saves nothing, so the dialog appears again on the next
                                // launch.
                                finish();
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setCustomLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.BOTTOM)
                .setCancelable(false)
                .setFullScreen(false)
                .show();
    }

    /**
     * 图文混排    实现可点击文字
     */
    private SpannableString getClickableSpan() {
        // Offsets 30 to 38 are character indices into this literal, and both the click and colour
        // spans use them; editing the sentence shifts the linked range.
        SpannableString spanStr = new SpannableString("为了更好的保护您的权益以及履行监管要求，请你在使用前务必阅读《示例隐私政策》，并特向你说明如下：");
        // 设置文字的点击事件
        spanStr.setSpan(new NoUnderLineClickSpan() {
                            @Override
                            public void onClick(View view) {
                                // The span's click opens the policy page in the app's web
                                // activity; it only responds because tv_link uses
                                // LinkMovementMethod.
                                SkipUtils.toMyWebActivity(SplashActivity.this, "https://www.app-host.example/api/privacy.html", "示例隐私政策");
                            }
                        }, 30, 38,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置文字的前景色
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8812")), 30, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanStr;
    }

    /**
     * 图文混排    部分文字加粗
     */
    private SpannableString getSpan() {
        // The bold range 39 to 71 indexes into this literal; INCLUSIVE_EXCLUSIVE means text
        // inserted at the start of the range would also be bold.
        SpannableString spanStr = new SpannableString("1.为向您提供基本服务，我们会遵守正当、合法、必要的原则收集和使用必要的信息。若不同意将无法使用我们的服务。点击同意即代表同意我们的隐私协议。");
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), 39, 71,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Inner (non-static) class, so onFinish can reach mContext and start activities on behalf of
     * this SplashActivity.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            MyLogger.e("onTick------------" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            mTimeOut = true;
            // An empty or missing user id sends the user to login; LoginTeacherActivity saves this
            // id after a successful login.
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getUserId(mContext))) {
                SkipUtils.toUITeacherActivity(SplashActivity.this);
            } else {
                SkipUtils.toLoginTeacherActivity(SplashActivity.this);
            }
            // Finishing after navigation keeps the Back key from returning to the splash screen.
            finish();
        }
    }
}
