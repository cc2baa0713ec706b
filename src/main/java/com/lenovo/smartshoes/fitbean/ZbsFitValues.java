package com.lenovo.smartshoes.fitbean;

/**
 * One value of a fit point: the text of the value and its format (FitField.FORMAT_*).
 */
public class ZbsFitValues {
    private int format;
    private String value;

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
