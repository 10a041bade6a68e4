/*
 * Wraps one int flag read through getFlag; it starts at 0.
 */
package com.example.xnPbTeacherEdition.utils;

public class EventMsg {

    private int flag;

    public int getFlag() {
        return flag;
    }
}
