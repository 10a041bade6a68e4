// Stand-in for Kongzue DialogV3 (no registry serves it): only what the app calls.
package com.kongzue.dialog.util;

public class BaseDialog {

    public enum ALIGN {
        BOTTOM
    }
}
