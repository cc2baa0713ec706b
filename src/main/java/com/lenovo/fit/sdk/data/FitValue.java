package com.lenovo.fit.sdk.data;

/**
 * One value of a FitDataPoint: its FitField format and the value written as text, so every format
 * travels as {"format":1,"value":"1000"} and reads back with valueOf.
 */
public class FitValue {
    private int format;
    private String value;

    public FitValue() {
    }

    public void setInt(int intValue) {
        format = FitField.FORMAT_INT32;
        value = String.valueOf(intValue);
    }

    public void setFloat(float floatValue) {
        format = FitField.FORMAT_FLOAT;
        value = String.valueOf(floatValue);
    }

    public void setDouble(double doubleValue) {
        format = FitField.FORMAT_DOUBLE;
        value = String.valueOf(doubleValue);
    }

    public void setActivity(String strValue) {
        format = FitField.FORMAT_STRING;
        value = strValue;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
