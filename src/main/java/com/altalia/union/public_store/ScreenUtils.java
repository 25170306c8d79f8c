/*
 * Converts scaled pixels to whole pixels using the display's font scale.
 */
package com.altalia.union.public_store;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtils {

    /**
     * sp转px
     */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 14 sp at a scale
        // of 2.75 gives 38.5 + 0.5 = 39.
        return (int) (spValue * fontScale + 0.5f);
    }
}
