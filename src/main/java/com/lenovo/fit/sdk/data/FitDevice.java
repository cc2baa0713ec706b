/*
 * Describes the hardware that collected fitness data: a required device id that never changes,
 * plus model, manufacturer, type code and version set afterwards. The type field is meant to hold
 * one of the int constants in the nested Type class, but setType accepts any int without checking
 * it.
 */
package com.lenovo.fit.sdk.data;

import android.text.TextUtils;

/**
 * 表示健康数据的采集设备。为保证数据路由正确，每款硬件设备都会被分配一个设备标识码（deviceId）。
 */
public class FitDevice {

    /**
     * An inner class used only to hold constants; they are compile-time constants, so they read as
     * FitDevice.Type.TYPE_PHONE without any instance.
     */
    public class Type {
        /**
         * 未知设备类型
         */
        public static final int TYPE_UNKNOWN = 0x0000;
        /**
         * 平板设备类型
         */
        public static final int TYPE_TABLET = 0x0001;
        /**
         * 手机设备类型
         */
        public static final int TYPE_PHONE = 0x0002;
        /**
         * 手表设备类型
         */
        public static final int TYPE_WATCH = 0x0003;
        /**
         * 手环带设备类型
         */
        public static final int TYPE_WRIST_STRAP = 0x0004;
        /**
         * 眼镜设备类型
         */
        public static final int TYPE_GLASSES = 0x0005;
        /**
         * 衣服设备类型
         */
        public static final int TYPE_CLOTHE = 0x0006;
        /**
         * 鞋子设备类型
         */
        public static final int TYPE_SHOE = 0x0007;
        /**
         * 医疗设备类型
         */
        public static final int TYPE_MEDICAL = 0x0008;
    }

    /**
     * 设备ID（用于区分不同的设备）
     */
    private String deviceId;
    /**
     * 设备型号
     */
    private String model;
    /**
     * 设备的制造商
     */
    private String manufacturer;
    /**
     * 设备类型（见 Type）
     */
    private int type;

    /**
     * 设备的手机固件版本
     */
    private String version;

    /**
     * A null or empty id throws an unchecked RuntimeException, and since there is no setter for it
     * the id stays as given.
     */
    public FitDevice(String deviceId) {

        if (TextUtils.isEmpty(deviceId)) {
            throw new RuntimeException("The FitDevice deviceId must not null!!!");
        } else {
            this.deviceId = deviceId;
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Reads 0, which equals Type.TYPE_UNKNOWN, until setType is called.
     */
    public int getType() {
        return type;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}
