package com.intel.icsf.application.firmwareupdate;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * The upload runs asynchronously. FirmwareUpdateTopicApplication always returns false, so the
 * outcome must be read from the callback.
 */
public interface IFirmwareUploader {
    /**
     * Uploads Firmware for specific device
     *
     * @param firmwareFile               firmware file.
     * @param firmwareUploadCallback firmware upload callback for getting the
     *                               current firmware update status
     * @return the upload result
     */

    boolean uploadFirmwareFile(@NonNull File firmwareFile, @NonNull IFirmwareUploadCallback
            firmwareUploadCallback);
}
