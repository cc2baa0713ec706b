package com.lenovo.smartshoes.fota;

/**
 * 通过网络请求新版本信息的回调接口
 */
public interface FwRequestCallback {

	/**
	 * Result of the firmware request
	 * 
	 * @param success is TRUE if request was performed with success else FALSE
	 * @param info is the firmware version information if request was performed
	 *            with success else NULL
	 */
	void onFirmwareRequestResult(boolean success, FwVersionInfo info);
}
