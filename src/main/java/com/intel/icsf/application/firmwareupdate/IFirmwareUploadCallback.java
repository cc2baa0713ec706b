package com.intel.icsf.application.firmwareupdate;

/**
 * FirmwareUpdateTopicApplication calls these from its handler threads or the thread delivering
 * topic events, so implementations must not assume the UI thread.
 */
public interface IFirmwareUploadCallback {
    enum ERROR_CODE {
        INSUFFICIENT_BATTERY_LEVEL, CONNECTION_LOST, TRANSFER_ERROR
    }

    /**
     * Callback method when the error was experienced while updating the firmware
     * @param errorCode error code type to give information about the firmware update status
     */
    void onFirmwareUploadError(ERROR_CODE errorCode);

    /**
     * Passes the number of firmware bytes uploaded
     * @param bytesUploaded Firmware bytes uploaded till now
     * @param imageSize Firmware Image Size
     */
    void onFirmwareUploadProgress(int bytesUploaded, int imageSize);

    /**
     * Callback method when firmware update was successfully finished.
     */
    void onFirmwareUploadSuccess();
}
