package com.ixvavel.sixninexiu.constant;

/** Kinds of the common confirm dialog (CommonUtils.showConfirmDialog's buttons). */
public class DialogType {

    /** A question with two buttons, confirm and cancel. */
    public static final int CONFIRM = 2;
}
