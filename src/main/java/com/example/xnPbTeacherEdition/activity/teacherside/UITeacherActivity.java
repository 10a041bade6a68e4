/*
 * Fills the window's content container with a new TCommentStudentFragment from newInstance(null,
 * null), so the activity can find that fragment's views; each creation replaces what the container
 * held.
 */
package com.example.xnPbTeacherEdition.activity.teacherside;

import android.os.Bundle;

import com.example.xnPbTeacherEdition.base.BaseActivity;
import com.example.xnPbTeacherEdition.fragment.teacher.TCommentStudentFragment;

public class UITeacherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, TCommentStudentFragment.newInstance(null, null))
                .commit();
    }
}
