/*
 * Stands in for MaterialHeader of the SmartRefreshLayout pull-to-refresh library
 * (com.scwang.smartrefresh). Own code, with only the members this app calls.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * The Material look for the refresh header: the round spinner of the support library's
 * SwipeRefreshLayout, drawn in the theme's accent colour.
 */
public class MaterialHeader {

    private static final int DEFAULT_COLOR = 0xFF2196F3;

    private final int[] colorSchemeColors;

    public MaterialHeader(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int accent = a.getColor(0, DEFAULT_COLOR);
        a.recycle();
        colorSchemeColors = new int[]{accent};
    }

    /**
     * Colours the spinner cycles through.
     */
    public int[] getColorSchemeColors() {
        return colorSchemeColors;
    }
}
