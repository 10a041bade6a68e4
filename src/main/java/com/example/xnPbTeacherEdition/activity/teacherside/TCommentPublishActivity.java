/*
 * Makes one TextView the whole screen, showing the name extra that
 * SkipUtils.toTCommentPublishActivity sends; if the extra is missing, the view is empty.
 */
package com.example.xnPbTeacherEdition.activity.teacherside;

import android.os.Bundle;
import android.widget.TextView;

import com.example.xnPbTeacherEdition.base.BaseActivity;

public class TCommentPublishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView tvName = new TextView(this);
        tvName.setText(getIntent().getStringExtra("name"));
        setContentView(tvName);
    }
}
