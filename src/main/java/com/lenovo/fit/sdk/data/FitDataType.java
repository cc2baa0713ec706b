/*
 * Defines named kinds of fitness data, each a dotted name plus an ordered list of FitField
 * entries. The public constants are built once during class initialization: each static block runs
 * right after its constant is created, setting the name and appending fields, so the order in a
 * block is the order getFitFields returns. The constants share the FitField instances declared in
 * FitField, and because getFitFields returns the live list and the setters are public, changing a
 * constant changes it for every caller in the process.
 */
package com.lenovo.fit.sdk.data;

import java.util.ArrayList;

/**
 * Placed ahead of the class comment, the annotation still applies to the whole class and silences
 * unused warnings for its constants and accessors.
 */
@SuppressWarnings("unused")
/**
 * 定义了可以被采集和存储的健康数据的类型
 * （例如：计步数据、消耗的热量、摄入的热量、心跳数等等）。
 * 同一个FitDataType类型的数据拥有相同的属性。
 */
public class FitDataType {

    /**
     * 数据类型名称
     */
    private String name;

    /**
     * 数据所包含的字段
     */
    private ArrayList<FitField> fitFields = new ArrayList<FitField>();

    //------------------------- 数据类型 -----------------------------

    /**
     * 综合体育运动或者综合类型的数据的数据体
     */
    public static final FitDataType TYPE_ACTIVITY = new FitDataType();

    static {
        // This name also serves as the prefix of the sleep type below, and both types carry just
        // the single string activity field.
        TYPE_ACTIVITY.setName("com.lenovo.activity");
        TYPE_ACTIVITY.addFitField(FitField.FIELD_ACTIVITY);
    }

    /**
     * 睡眠数据的数据体
     */
    public static final FitDataType TYPE_ACTIVITY_SLEEP = new FitDataType();

    static {
        TYPE_ACTIVITY_SLEEP.setName("com.lenovo.activity.sleep");
        TYPE_ACTIVITY_SLEEP.addFitField(FitField.FIELD_ACTIVITY);
    }

    /**
     * 走路数据的数据体
     */

    public static final FitDataType TYPE_WALKING = new FitDataType();

    static {
        // Walking and running get the same six fields in the same order, average, max, min,
        // calorie, distance and steps, so only the type name tells their records apart.
        TYPE_WALKING.setName("com.lenovo.walking");
        TYPE_WALKING.addFitField(FitField.FIELD_AVERAGE);
        TYPE_WALKING.addFitField(FitField.FIELD_MAX);
        TYPE_WALKING.addFitField(FitField.FIELD_MIN);
        TYPE_WALKING.addFitField(FitField.FIELD_CALORIE);
        TYPE_WALKING.addFitField(FitField.FIELD_DISTANCE);
        TYPE_WALKING.addFitField(FitField.FIELD_STEPS);
    }

    /**
     * 跑步数据的数据体
     */
    public static final FitDataType TYPE_RUNNING = new FitDataType();

    static {
        TYPE_RUNNING.setName("com.lenovo.running");
        TYPE_RUNNING.addFitField(FitField.FIELD_AVERAGE);
        TYPE_RUNNING.addFitField(FitField.FIELD_MAX);
        TYPE_RUNNING.addFitField(FitField.FIELD_MIN);
        TYPE_RUNNING.addFitField(FitField.FIELD_CALORIE);
        TYPE_RUNNING.addFitField(FitField.FIELD_DISTANCE);
        TYPE_RUNNING.addFitField(FitField.FIELD_STEPS);
    }

    /**
     * 自行车数据的数据体
     */

    public static final FitDataType TYPE_CYCLING = new FitDataType();

    static {
        // Cycling keeps the first five fields used by walking but ends with rpm instead of steps;
        // swimming below stops after distance.
        TYPE_CYCLING.setName("com.lenovo.cycling");
        TYPE_CYCLING.addFitField(FitField.FIELD_AVERAGE);
        TYPE_CYCLING.addFitField(FitField.FIELD_MAX);
        TYPE_CYCLING.addFitField(FitField.FIELD_MIN);
        TYPE_CYCLING.addFitField(FitField.FIELD_CALORIE);
        TYPE_CYCLING.addFitField(FitField.FIELD_DISTANCE);
        TYPE_CYCLING.addFitField(FitField.FIELD_RPM);
    }

    /**
     * 游泳数据的数据体
     */
    public static final FitDataType TYPE_SWIMMING = new FitDataType();

    static {
        TYPE_SWIMMING.setName("com.lenovo.swimming");
        TYPE_SWIMMING.addFitField(FitField.FIELD_AVERAGE);
        TYPE_SWIMMING.addFitField(FitField.FIELD_MAX);
        TYPE_SWIMMING.addFitField(FitField.FIELD_MIN);
        TYPE_SWIMMING.addFitField(FitField.FIELD_CALORIE);
        TYPE_SWIMMING.addFitField(FitField.FIELD_DISTANCE);
    }

    /**
     * 饮水量数据的数据体
     */
    public static final FitDataType TYPE_WATER_CONSUMED = new FitDataType();

    static {
        TYPE_WATER_CONSUMED.setName("com.lenovo.water.consumed");
        TYPE_WATER_CONSUMED.addFitField(FitField.FIELD_WATER_CONSUMED);
    }

    /**
     * 体重数据的数据体
     */
    public static final FitDataType TYPE_WEIGHT = new FitDataType();

    static {
        TYPE_WEIGHT.setName("com.lenovo.weight");
        TYPE_WEIGHT.addFitField(FitField.FIELD_WEIGHT);
    }

    /**
     * 身高数据的数据体
     */
    public static final FitDataType TYPE_HEIGHT = new FitDataType();

    static {
        TYPE_HEIGHT.setName("com.lenovo.height");
        TYPE_HEIGHT.addFitField(FitField.FIELD_HEIGHT);
    }

    /**
     * BMI数据的数据体
     */

    public static final FitDataType TYPE_BMI = new FitDataType();

    static {
        // BMI carries weight and height alongside the bmi value, reusing the same field objects as
        // the separate weight and height types.
        TYPE_BMI.setName("com.lenovo.bmi");
        TYPE_BMI.addFitField(FitField.FIELD_BMI);
        TYPE_BMI.addFitField(FitField.FIELD_WEIGHT);
        TYPE_BMI.addFitField(FitField.FIELD_HEIGHT);
    }

    /**
     * 摄入热量数据的数据体
     */
    public static final FitDataType TYPE_CALORIE_IN = new FitDataType();

    static {
        // Calorie intake and calories burned share the single calorie field, so only the type name
        // separates the two.
        TYPE_CALORIE_IN.setName("com.lenovo.calorie.in");
        TYPE_CALORIE_IN.addFitField(FitField.FIELD_CALORIE);
    }

    /**
     *  消耗的热量数据的数据体
     */
    public static final FitDataType TYPE_CALORIE_BURNED = new FitDataType();
    static {
        TYPE_CALORIE_BURNED.setName("com.lenovo.calorie.burned");
        TYPE_CALORIE_BURNED.addFitField(FitField.FIELD_CALORIE);
    }

    /**
     * 血压数据的数据体
     */
    public static final FitDataType TYPE_BLOOD_PRESSURE = new FitDataType();

    static {
        // High pressure is appended before low, so the first field of a blood-pressure record is
        // the high value.
        TYPE_BLOOD_PRESSURE.setName("com.lenovo.blood_pressure");
        TYPE_BLOOD_PRESSURE.addFitField(FitField.FIELD_HIGH_BLOOD_PRESSURE);
        TYPE_BLOOD_PRESSURE.addFitField(FitField.FIELD_LOW_BLOOD_PRESSURE);
    }

    /**
     * 走路步数数据的数据体
     */
    public static final FitDataType TYPE_STEP_COUNT_DELTA = new FitDataType();
    static {
        TYPE_STEP_COUNT_DELTA.setName("com.lenovo.step_count.delta");
        TYPE_STEP_COUNT_DELTA.addFitField(FitField.FIELD_STEPS);
    }

    /**
     * Uses the same single steps field as the step-count delta type above, so the two differ only
     * by name.
     */
    public static final FitDataType TYPE_STEP_COUNT_CADENCE = new FitDataType();

    static {
        TYPE_STEP_COUNT_CADENCE.setName("com.lenovo.step_count.cadence");
        TYPE_STEP_COUNT_CADENCE.addFitField(FitField.FIELD_STEPS);
    }

    /**
     * 自行车转速数据的数据体
     */
    public static final FitDataType TYPE_PEDALING_RATE = new FitDataType();

    static {
        TYPE_PEDALING_RATE.setName("com.lenovo.pedaling_rate");
        TYPE_PEDALING_RATE.addFitField(FitField.FIELD_RPM);
    }

    /**
     * 心率数据的数据体
     */

    public static final FitDataType TYPE_HEART_RATE = new FitDataType();

    static {
        // Heart-rate records pair the float bpm field with the string activity field.
        TYPE_HEART_RATE.setName("com.lenovo.heart_rate");
        TYPE_HEART_RATE.addFitField(FitField.FIELD_BPM);
        TYPE_HEART_RATE.addFitField(FitField.FIELD_ACTIVITY);
    }

    /**
     * 位置数据的数据体
     */
    public static final FitDataType TYPE_LOCATION = new FitDataType();

    static {
        // Latitude, longitude and altitude use the double format, while accuracy, average and
        // bearing are floats, as their FitField definitions set.
        TYPE_LOCATION.setName("com.lenovo.location");
        TYPE_LOCATION.addFitField(FitField.FIELD_LATITUDE);
        TYPE_LOCATION.addFitField(FitField.FIELD_LONGITUDE);
        TYPE_LOCATION.addFitField(FitField.FIELD_ACCURACY);
        TYPE_LOCATION.addFitField(FitField.FIELD_ALTITUDE);
        TYPE_LOCATION.addFitField(FitField.FIELD_AVERAGE);
        TYPE_LOCATION.addFitField(FitField.FIELD_BEARING);
    }

    /**
     * 位置图片数据的数据体
     */
    public static final FitDataType TYPE_LOCATION_PHOTO = new FitDataType();

    static {
        // Reuses the three double coordinate fields and then adds two string URL fields, with no
        // accuracy or bearing.
        TYPE_LOCATION_PHOTO.setName("com.lenovo.location_photo");
        TYPE_LOCATION_PHOTO.addFitField(FitField.FIELD_LATITUDE);
        TYPE_LOCATION_PHOTO.addFitField(FitField.FIELD_LONGITUDE);
        TYPE_LOCATION_PHOTO.addFitField(FitField.FIELD_ALTITUDE);

        TYPE_LOCATION_PHOTO.addFitField(FitField.FIELD_IMG_URL);
        TYPE_LOCATION_PHOTO.addFitField(FitField.FIELD_THUMB_URL);
    }

    /**
     * 用户信息数据的数据体
     */
    public static final FitDataType TYPE_USERINFO = new FitDataType();

    static {
        // Nine fields mixing string ids and names, int age and gender, and float height and
        // weight, ending with a string field named other.
        TYPE_USERINFO.setName("com.lenovo.userinfo");
        TYPE_USERINFO.addFitField(FitField.FIELD_OPEN_ID);
        TYPE_USERINFO.addFitField(FitField.FIELD_USER_TYPE);
        TYPE_USERINFO.addFitField(FitField.FIELD_AGE);
        TYPE_USERINFO.addFitField(FitField.FIELD_HEIGHT);
        TYPE_USERINFO.addFitField(FitField.FIELD_WEIGHT);
        TYPE_USERINFO.addFitField(FitField.FIELD_GENDER);
        TYPE_USERINFO.addFitField(FitField.FIELD_NICK_NAME);
        TYPE_USERINFO.addFitField(FitField.FIELD_SIGN);
        TYPE_USERINFO.addFitField(FitField.FIELD_OTHER);
    }


    public String getName() {
        return name;
    }

    /**
     * Returns the live list, so adding to it changes the type itself, including one of the shared
     * constants.
     */
    public ArrayList<FitField> getFitFields() {
        return fitFields;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Replaces the list reference outright, so later addFitField calls append to the list the
     * caller passed in.
     */
    public void setFitFields(ArrayList<FitField> fitFields) {
        this.fitFields = fitFields;
    }

    public void addFitField(FitField fitField) {
        fitFields.add(fitField);
    }
}
