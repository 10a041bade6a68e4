/*
 * Collects a phone number and password, checks them, and posts them as JSON to the teacher login
 * endpoint through HttpUtil, which reports the reply back through flush under the key "LoginT". On
 * that reply it broadcasts "loginSuccess" on EventBus and stores the teacher and class ids, the
 * phone and the remember flag. It stores the password only when remember is checked. It then opens
 * the teacher screen and finishes. init prefills both fields from preferences when remember was
 * saved, and onClick routes taps for login, password visibility and the two agreement pages.
 */
package com.example.xnPbTeacherEdition.activity.teacherside;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.xnPbTeacherEdition.R;
import com.example.xnPbTeacherEdition.base.BaseActivity;
import com.example.xnPbTeacherEdition.root.TLoginRoot;
import com.example.xnPbTeacherEdition.utils.EventMsg;
import com.example.xnPbTeacherEdition.utils.HttpUtil;
import com.example.xnPbTeacherEdition.utils.SharedPreferencesUtils;
import com.example.xnPbTeacherEdition.utils.SkipUtils;
import com.example.xnPbTeacherEdition.utils.StatusBarUtil;
import com.example.xnPbTeacherEdition.utils.ToastUtils;
import com.example.xnPbTeacherEdition.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class LoginTeacherActivity extends BaseActivity {


    /**
     * True while the password is shown in clear text; each tap on ivHide flips it, and the icon
     * and the transformation are then set from the new value.
     */
    private boolean isShowPwd = false;

    private TextView tvLoginHeadTitle;
    private EditText etPhone;
    private EditText etPwd;
    private TextView tvTip;
    private TextView tvTip2;
    private Button btnLogin;
    /**
     * Set from the trimmed fields on each login tap; login() sends them and flush saves phone and
     * pwd, so they must be filled before the request goes out.
     */
    private String phone;
    private String pwd;
    private ImageView ivHide;
    private CheckBox cbRememberPwd;
    private CheckBox cbAgree;
    public static LoginTeacherActivity newInstance() {
        return new LoginTeacherActivity();
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login_teacher);
        // Paired with the unregister in onDestroy, so the bus drops its reference to this activity
        // once it is gone.
        EventBus.getDefault().register(this);
        StatusBarUtil.StatusBarLightMode(this);
        init();
    }

    private void init() {
        tvLoginHeadTitle = findViewById(R.id.tv_login_head_title);
        tvLoginHeadTitle.setText("登录");
        etPhone = findViewById(R.id.et_phone);
        etPwd = findViewById(R.id.et_pwd);
        tvTip = findViewById(R.id.tv_tip);
        tvTip2 = findViewById(R.id.tv_tip2);
        btnLogin = findViewById(R.id.btn_login);
        ivHide = findViewById(R.id.iv_hide);


        cbRememberPwd = findViewById(R.id.cb_remember_pwd);

        cbAgree = findViewById(R.id.cb_agree);


        // Fields are prefilled only when the remember flag was saved; because flush stores an
        // empty password when remember is off, the isEmpty checks skip any blank value.
        if (SharedPreferencesUtils.getUserIsChecked(mContext)){
            cbRememberPwd.setChecked(true);
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getUserPwd(mContext))){
                etPwd.setText( SharedPreferencesUtils.getUserPwd(mContext));
            }
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getUserPhone(mContext))){
                etPhone.setText( SharedPreferencesUtils.getUserPhone(mContext));
            }
        }


        // Every listener is this activity, so all four views are handled by the single onClick
        // switch below.
        btnLogin.setOnClickListener(this);
        tvTip.setOnClickListener(this);
        tvTip2.setOnClickListener(this);
        ivHide.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Tools.closeJp(this);
        switch (v.getId()) {
            case R.id.btn_login:
                // Checks run in order (phone, then password, then agreement), and each failure
                // shows one message and returns before any request; a blank phone with a filled
                // password only shows the phone message.
                phone = etPhone.getText().toString().trim();
                pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mContext, getString(R.string.id_number_toast));
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(mContext, getString(R.string.pwd_toast));
                    return;
                }
                if (!cbAgree.isChecked()){
                    toast("您还未同意相关条款");
                    return;
                }
                login();

                break;
            case R.id.iv_hide:
                // The flag is flipped first, so the icon and transformation below both reflect the
                // new state.
                isShowPwd = !isShowPwd;
                ivHide.setImageResource(isShowPwd ? R.mipmap.login_yellow : R.mipmap.login_grey);
                etPwd.setTransformationMethod(isShowPwd ?
                        HideReturnsTransformationMethod.getInstance() :
                        PasswordTransformationMethod.getInstance());
                break;
            case R.id.tv_tip:
                SkipUtils.toMyWebActivity(this , "https://www.app-host.example/api/privacy2.html" , "用户协议" );
                break;
            case R.id.tv_tip2:
                SkipUtils.toMyWebActivity(this ,  "https://www.app-host.example/api/privacy3.html" , "隐私政策" );
                break;
        }
    }

    private void login() {
        Map<String, String> map = new HashMap<>();
        map.put("userName", phone);
        map.put("password", pwd);
        // Produces a JSON object with the keys userName and password; the request body is built
        // only from the values captured in onClick.
        String json = new JSONObject(map).toString();
        // The "LoginT" key passed here is the one flush matches, so renaming one without the other
        // leaves the login reply unhandled.
        HttpUtil.loadOk(this, "https://www.app-host.example/api/schoolTeacher/login", json, this, "LoginT", true);
    }

    @Override
    public void flush(String data, String key) {
        // The base class runs first, and then the key picks which reply this is.
        super.flush(data, key);
        switch (key) {
            case "LoginT":
                // Posted as a plain String, so only EventBus subscribers that take a String
                // parameter receive it.
                EventBus.getDefault().post("loginSuccess");

                TLoginRoot tLoginRoot = JSON.parseObject(data, TLoginRoot.class);

                // The saved teacher id is what SplashActivity reads on the next launch to skip
                // this screen.
                SharedPreferencesUtils.saveUserId(mContext, tLoginRoot.getData().getTeacherId());
                SharedPreferencesUtils.saveClassId(mContext, tLoginRoot.getData().getClassId());

                SharedPreferencesUtils.saveUserPhone(mContext, phone);
                // An empty string is stored when remember is off, which init then treats as
                // nothing to prefill.
                SharedPreferencesUtils.saveUserPwd(mContext, cbRememberPwd.isChecked() ? pwd : "");

                Log.e("pwd", "event: 查询checkbox ："+cbRememberPwd.isChecked() );
                if (cbRememberPwd.isChecked()){
                    SharedPreferencesUtils.saveUserIsChecked(mContext , true);
                }else {
                    SharedPreferencesUtils.saveUserIsChecked(mContext , false);
                }

                SharedPreferencesUtils.saveIdentity(mContext, "0");
                // finish() after navigating keeps the Back key from returning to the login form.
                SkipUtils.toUITeacherActivity(this);
                finish();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void event(EventMsg event) {
        switch (event.getFlag()) {

        }
    }
}
