/*
 * One sample of fitness data over a time span, tagged with a data source id and a type name and
 * carrying an ordered list of FitValue entries. Each add method wraps one value in a new FitValue
 * and appends it, so values are read back through getFitValues in the order they were added.
 */
package com.lenovo.fit.sdk.data;

import java.util.ArrayList;

public class FitDataPoint {
    private long startTime;
    private long endTime;
    private int fitDataSourceId;
    private String fitDataTypeName;
    /**
     * The list starts empty rather than null, and getFitValues hands back this same list, so
     * changes made through the returned reference change the point itself.
     */
    private ArrayList<FitValue> fitValues = new ArrayList<FitValue>();

    /**
     * The no-argument form leaves the type name null and both times and the source id at 0 until
     * the setters run.
     */
    public FitDataPoint() {

    }

    public FitDataPoint(String fitDataTypeName) {
        this.fitDataTypeName = fitDataTypeName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFitDataSourceId() {
        return fitDataSourceId;
    }

    public String getFitDataTypeName() {
        return fitDataTypeName;
    }

    public ArrayList<FitValue> getFitValues() {
        return fitValues;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFitDataSourceId(int fitDataSourceId) {
        this.fitDataSourceId = fitDataSourceId;
    }

    public void setFitDataTypeName(String fitDataTypeName) {
        this.fitDataTypeName = fitDataTypeName;
    }

    /**
     * Every add call builds a fresh FitValue, sets exactly one value on it and appends it; nothing
     * here checks the value against the fields of the point's data type.
     */
    public void addIntValue(int intValue) {
        FitValue fitValue = new FitValue();
        fitValue.setInt(intValue);
        fitValues.add(fitValue);
    }

    public void addFloatValue(float floatValue) {
        FitValue fitValue = new FitValue();
        fitValue.setFloat(floatValue);
        fitValues.add(fitValue);
    }

    public void addActivity(String strValue) {
        FitValue fitValue = new FitValue();
        fitValue.setActivity(strValue);
        fitValues.add(fitValue);
    }

    public void addString(String strValue) {
        FitValue fitValue = new FitValue();
        fitValue.setActivity(strValue);
        fitValues.add(fitValue);
    }

    public void addDouble(double doubleValue) {
        FitValue fitValue = new FitValue();
        fitValue.setDouble(doubleValue);
        fitValues.add(fitValue);
    }

}
