/*
 * Loads the PingFang Regular typeface from the app assets path "fonts/PINGFANG REGULAR.TTF";
 * nothing is cached between calls.
 */
package com.lenovo.smartshoes.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 对应PingFANGRegular字体的工具
 */
public class FontUtils {

    private static String FONT_NAME_PINGFANF = "fonts/PINGFANG REGULAR.TTF";

    /**
     * 获得pingfang regular的字体
     * @param context
     * @return
     */
    public static Typeface getFontOfPingFang(Context context){
        // Each call creates a new Typeface from the asset.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), FONT_NAME_PINGFANF);
        return typeface;
    }
}
