/*
 * Estimates calories, distance, active time and a recommended step range from step counts and body
 * data, using fixed linear formulas in static, stateless methods.
 */
package com.lenovo.smartshoes.utils;

import android.util.Log;

import com.lenovo.smartshoes.greendao.UserInfo;

public class SmartShoeAlgorithm {

    /**
     * Height and weight fall back to 175 and 60 when mUser is null. With those, 6000 steps and
     * time 60, the sum is 109.45 + 1560 + 0.92 - 105.44 = 1564.93, scaled by 0.001 to about 1.565.
     */
    public static float calCaloriesWithStep(UserInfo mUser, float allStep, float time) {
        float totalCalories = 0;
        float mHeight = 175;
        float mWeight = 60;

        if (mUser != null) {
            mHeight = mUser.getHeight();
            mWeight = mUser.getWeight();
        }
        Log.d("temp", "Height:" + mHeight + "==Weight:" + mWeight + "==AllStep: " + allStep + "===Time:" + time);
        float velocity = (float) (((float) (0.43 * mHeight + 0.57 * mWeight) + (float) (0.26 * allStep * 60.0) / time
                + 0.92f * time / 60.0f - 105.44f) * 0.001);

        Log.d("temp", "calories===>" + velocity);

        // A non-positive result, an infinite one (time 0 with steps) or NaN (time 0 and no steps)
        // comes back as 0.
        if (velocity > 0 && !Float.isInfinite(velocity)) {
            return velocity;
        } else {
            return totalCalories;
        }

    }

    /**
     * Returns {min, max}. For a man of weight 60, height 175 and age 30 the BEE is about 1563.9;
     * the low value 66.7 - 1563.9/30 ≈ 14.57 gives 485 steps, and 3.25 times it gives 1576.
     */
    public static int[] calRecomendStep(float weight, float height, int age, Gender flag) {
        int[] recomendSteps = new int[2];
        float bee = calBEE(weight, height, age, flag);
        int minStep = calRecomendStep(MinBEE(bee));
        int maxStep = calRecomendStep(MaxBEE(bee));
        recomendSteps[0] = minStep;
        recomendSteps[1] = maxStep;
        return recomendSteps;
    }

    public static float calDistance(long allStep) {
        float distance = 0;
        distance = 0.65f * allStep;
        return distance;
    }

    public static float calActiveTime(long step) {
        float activeTime = (float) (step * 1.1);
        return activeTime;
    }

    /**
     * A null flag matches neither branch and yields 0.
     */
    private static float calBEE(float weight, float height, int age, Gender flag) {
        float bee = 0;
        if (Gender.Man == flag) {
            bee = (float) (66.7 + 13.75 * weight + 5 * height - 6.76 * age);
        } else if (Gender.Girl == flag) {
            bee = (float) (65.5 + 9.6 * weight + 1.7 * height - 4.7 * age);
        }
        return bee;
    }

    private static float MinBEE(float bee) {
        return (float) (66.7 - bee / 30);
    }

    private static float MaxBEE(float bee) {
        return (float) (3.25 * MinBEE(bee));
    }

    /**
     * The cast truncates toward zero.
     */
    private static int calRecomendStep(float bee) {
        return (int) (bee * 33.3);
    }

    public enum Gender {
        Man,
        Girl;
    }
}
