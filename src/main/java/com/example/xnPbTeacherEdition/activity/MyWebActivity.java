/*
 * Shows a web page that fills the screen: the intent's title extra becomes the window title and
 * its url extra is loaded, as SkipUtils.toMyWebActivity sends them.
 */
package com.example.xnPbTeacherEdition.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.example.xnPbTeacherEdition.base.BaseActivity;

public class MyWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
