/*
 * Maps progress toward a step target onto one of twelve positions, each covering a twelfth of the
 * target.
 */
package com.lenovo.smartshoes.utils;

public class SwitchUtil {

    /**
     * 3000 of 10000 gives 0.3, which lies in [0.25, 1/3), so position 3; progress at or beyond
     * 11/12, including over the target, is 11. Zero or negative progress keeps the default 0. A
     * zero target gives Infinity (11) for positive steps or NaN (0) for none.
     */
    public static int judgeSwichWatcher(long allSteps, long targetStep) {
        int position = 0;
        float percent = (float) allSteps / targetStep;

        if (percent > 0 && percent < 0.083333336f) {
            position = 0;
        } else if (percent >= 0.083333336f && percent < 0.16666667f) {
            position = 1;
        } else if (percent >= 0.16666667f && percent < 0.25f) {
            position = 2;
        } else if (percent >= 0.25f && percent < 0.33333334f) {
            position = 3;
        } else if (percent >= 0.33333334f && percent < 0.41666666f) {
            position = 4;
        } else if (percent >= 0.41666666f && percent < 0.5f) {
            position = 5;
        } else if (percent >= 0.5f && percent < 0.5833333f) {
            position = 6;
        } else if (percent >= 0.5833333f && percent < 0.6666667f) {
            position = 7;
        } else if (percent >= 0.6666667f && percent < 0.75f) {
            position = 8;
        } else if (percent >= 0.75f && percent < 0.8333333f) {
            position = 9;
        } else if (percent >= 0.8333333f && percent < 0.9166667f) {
            position = 10;
        } else if (percent >= 0.9166667f) {
            position = 11;
        }
        return position;
    }
}
