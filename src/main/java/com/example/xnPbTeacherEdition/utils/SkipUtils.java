/*
 * Starts each screen from a given activity and passes its inputs as intent extras. MyWebActivity
 * reads url and title. TCommentPublishActivity reads name, while id, studentAssessId and isEdit
 * travel with it. None of these methods finishes the calling activity, so it stays on the back
 * stack.
 */
package com.example.xnPbTeacherEdition.utils;

import android.app.Activity;
import android.content.Intent;

import com.example.xnPbTeacherEdition.activity.MyWebActivity;
import com.example.xnPbTeacherEdition.activity.teacherside.LoginTeacherActivity;
import com.example.xnPbTeacherEdition.activity.teacherside.TCommentPublishActivity;
import com.example.xnPbTeacherEdition.activity.teacherside.UITeacherActivity;

public class SkipUtils {

    public static void toMyWebActivity(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, MyWebActivity.class)
                .putExtra("url", url)
                .putExtra("title", title));
    }

    public static void toUITeacherActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UITeacherActivity.class));
    }

    public static void toLoginTeacherActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginTeacherActivity.class));
    }

    public static void toTCommentPublishActivity(Activity activity, String id, String studentAssessId, String name, boolean isEdit) {
        activity.startActivity(new Intent(activity, TCommentPublishActivity.class)
                .putExtra("id", id)
                .putExtra("studentAssessId", studentAssessId)
                .putExtra("name", name)
                .putExtra("isEdit", isEdit));
    }
}
