/*
 * Names one field of a fitness data type together with the format its values use, and predefines
 * the shared field instances that FitDataType puts together into its types. Name and format are
 * fixed by the constructor and have no setters, so the shared constants cannot be altered through
 * this class. The format is a plain int meant to hold one of the four FORMAT codes, and the
 * constructor does not check it.
 */
package com.lenovo.fit.sdk.data;

/**
 * 健康数据字段，由字段名称和数值格式组成。
 */
public class FitField {
    /**
     * Codes run from 0 to 3 with float first; the constants below use float for measurements,
     * double for the three coordinates, int32 for age and gender, and string for text values.
     */
    public static final int FORMAT_FLOAT = 0x0000;
    public static final int FORMAT_INT32 = 0x0001;
    public static final int FORMAT_STRING = 0x0002;
    public static final int FORMAT_DOUBLE = 0x0003;

    private String name;
    private int format;

    public FitField(String name, int format) {
        this.name = name;
        this.format = format;
    }

    public String getName() {
        return name;
    }

    public int getFormat() {
        return format;
    }

    /**
     * Names are the exact keys given here, for example water_consumed and imgUrl, so code that
     * matches on a field's name must use these spellings.
     */
    public static final FitField FIELD_ACTIVITY = new FitField("activity", FORMAT_STRING);
    public static final FitField FIELD_ACCURACY = new FitField("accuracy", FORMAT_FLOAT);
    public static final FitField FIELD_AVERAGE = new FitField("average", FORMAT_FLOAT);
    public static final FitField FIELD_MAX = new FitField("max", FORMAT_FLOAT);
    public static final FitField FIELD_MIN = new FitField("min", FORMAT_FLOAT);
    public static final FitField FIELD_CALORIE = new FitField("calorie", FORMAT_FLOAT);
    public static final FitField FIELD_DISTANCE = new FitField("distance", FORMAT_FLOAT);
    public static final FitField FIELD_WATER_CONSUMED = new FitField("water_consumed", FORMAT_FLOAT);
    public static final FitField FIELD_WEIGHT = new FitField("weight", FORMAT_FLOAT);
    public static final FitField FIELD_HEIGHT = new FitField("height", FORMAT_FLOAT);
    public static final FitField FIELD_HIGH_BLOOD_PRESSURE = new FitField("high_blood_pressure", FORMAT_FLOAT);
    public static final FitField FIELD_LOW_BLOOD_PRESSURE = new FitField("low_blood_pressure", FORMAT_FLOAT);
    /**
     * Steps use the float format like the other measurements, not an int count.
     */
    public static final FitField FIELD_STEPS = new FitField("steps", FORMAT_FLOAT);
    public static final FitField FIELD_RPM = new FitField("rpm", FORMAT_FLOAT);
    public static final FitField FIELD_BPM = new FitField("bpm", FORMAT_FLOAT);
    public static final FitField FIELD_BMI = new FitField("bmi", FORMAT_FLOAT);


    public static final FitField FIELD_LATITUDE  = new FitField("latitude", FORMAT_DOUBLE);
    public static final FitField FIELD_LONGITUDE  = new FitField("longitude", FORMAT_DOUBLE);
    public static final FitField FIELD_ALTITUDE  = new FitField("altitude", FORMAT_DOUBLE);
    public static final FitField FIELD_BEARING  = new FitField("bearing", FORMAT_FLOAT);

    public static final FitField FIELD_IMG_URL  = new FitField("imgUrl", FORMAT_STRING);
    public static final FitField FIELD_THUMB_URL  = new FitField("thumbUrl", FORMAT_STRING);

    public static final FitField FIELD_OPEN_ID  = new FitField("openid", FORMAT_STRING);
    public static final FitField FIELD_USER_TYPE  = new FitField("usertype", FORMAT_STRING);
    public static final FitField FIELD_AGE  = new FitField("age", FORMAT_INT32);
    public static final FitField FIELD_GENDER  = new FitField("gender", FORMAT_INT32);
    public static final FitField FIELD_NICK_NAME  = new FitField("nickname", FORMAT_STRING);
    public static final FitField FIELD_SIGN  = new FitField("sign", FORMAT_STRING);

    public static final FitField FIELD_OTHER  = new FitField("other", FORMAT_STRING);
}
