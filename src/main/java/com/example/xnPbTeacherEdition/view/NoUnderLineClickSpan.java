/*
 * A clickable span drawn without underline; because super is skipped, no link color is applied
 * either.
 */
package com.example.xnPbTeacherEdition.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderLineClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
