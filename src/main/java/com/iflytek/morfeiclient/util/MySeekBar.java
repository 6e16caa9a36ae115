/*
 * SeekBar subclass that adds only the constructor used when inflating it from a layout.
 */
package com.iflytek.morfeiclient.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * <p>类描述:音箱卡片上的音量SeekBar</p>
 */

public class MySeekBar extends SeekBar {

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
