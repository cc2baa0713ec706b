/*
 * Reports a firmware download as success with the file, or failure.
 */
package com.lenovo.smartshoes.fota;

import java.io.File;

/**
 * FOTA升级时，固件升级文件下载的回调接口
 */
public interface FwDownloadCallback {

	void onFirmwareDownloadResult(boolean success, File file);
}
