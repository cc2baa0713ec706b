/*
 * Formats distance and calorie values as two-decimal text and applies a bold number font loaded
 * from assets.
 */
package com.lenovo.smartshoes.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.text.DecimalFormat;

public class TextViewUtils {

    /**
     * A distance of zero or less leaves the view's current text untouched; 3.456 shows as 3.46.
     */
    public static void setDefaultDistanceText(TextView distanceView, float distance) {
        String mileAgeStr = "";
        if (distance > 0) {
            DecimalFormat mileAgeFormat = new DecimalFormat("#0.00");
            mileAgeStr = mileAgeFormat.format(distance);
            distanceView.setText(mileAgeStr);
        }

    }

    /**
     * Zero, negative or NaN values give the fixed "0.00". The pattern keeps at least one integer
     * digit, so 0.5 prints as 0.50.
     */
    public static String getFormatCaloricString(float caloric) {
        String caloricStr = "0.00";
        if (caloric > 0) {
            DecimalFormat caloricFormat = new DecimalFormat("#0.00");
            caloricStr = caloricFormat.format(caloric);
        }
        return caloricStr;
    }

    /**
     * Both font methods load the same asset and build a new Typeface on each call.
     */
    public static void setDefaultNumberFont(Context context, TextView textView) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/data_view_bold.otf");
        textView.setTypeface(typeFace, Typeface.NORMAL);
    }

    public static void setNormalNumberFont(Context context, TextView textView) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/data_view_bold.otf");
        textView.setTypeface(typeFace, Typeface.NORMAL);
    }

}
