/*
 * Ties a numeric source id to the device that gathered the data and the program that sent it. All
 * three start unset, 0 and null, and are filled in only through setters, with nothing checking
 * that they agree with one another.
 */
package com.lenovo.fit.sdk.data;

/**
 * 健康数据的来源。
 * FitDataSource通过两方面来识别数据来源，第一是用于采集数据的硬件设备（即：FitDevice）;
 * 第二是健康程序（FitApplication的扩展标识码appKey）。
 */
public class FitDataSource {
    /**
     * 数据来源标识符（由于简化查询操作）
     */
    private int fitDataSourceId;
    /**
     * 采集数据的硬件信息
     */
    private FitDevice fitDevice;
    /**
     * 负责传输数据的程序信息
     */
    private FitApplication fitApplication;

    public FitDataSource() {

    }

    public int getFitDataSourceId() {
        return fitDataSourceId;
    }

    public FitDevice getFitDevice() {
        return fitDevice;
    }

    public FitApplication getFitApplication() {
        return fitApplication;
    }

    public void setFitDataSourceId(int fitDataSourceId) {
        this.fitDataSourceId = fitDataSourceId;
    }

    public void setFitDevice(FitDevice fitDevice) {
        this.fitDevice = fitDevice;
    }

    public void setFitApplication(FitApplication fitApplication) {
        this.fitApplication = fitApplication;
    }
}
