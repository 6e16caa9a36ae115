/*
 * Dialog that applies the given theme and layout in its constructor and ignores touches outside
 * its window.
 */
package com.iflytek.morfeiclient.util;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

public class DialogUtil extends Dialog {
    private int res;

    public DialogUtil(@NonNull Context context, int themeResId, int layoutRes) {
        super(context, themeResId);
        setContentView(layoutRes);
        res = layoutRes;
        this.setCanceledOnTouchOutside(false);
    }

}
