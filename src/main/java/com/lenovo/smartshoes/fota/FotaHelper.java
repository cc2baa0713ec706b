/*
 * Makes the asynchronous HTTP calls for firmware updates. checkNewVersion fetches version
 * information from a fixed endpoint, parses the JSON into FwVersionInfo and reports the result
 * through FwRequestCallback. downloadFile saves the firmware to a file and reports through
 * FwDownloadCallback. isFwVersionNewest compares dotted three-part versions so that the caller can
 * decide whether to offer an upgrade.
 */
package com.lenovo.smartshoes.fota;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.lenovo.smartshoes.config.UrlConfig;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FotaHelper {

	private static final String TAG = FotaHelper.class.getSimpleName();

	private static final String FW_UPGRADE_URL = UrlConfig.BASE_URL2 + "upgrade/versionck";

	/**
	 * 请求新版本，异步执行
	 * 
	 * @param callback
	 */
	public static void checkNewVersion(final FwRequestCallback callback) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(FW_UPGRADE_URL, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				Log.i(TAG, "checkNewVersion success!");
				// With a null callback, the response is only logged.
				if (null != callback) {
					if (null != responseBody) {
						Log.i(TAG, "checkNewVersion success! json--\r\n"
								+ new String(responseBody));
						String json = new String(responseBody);
						FwVersionInfo info = convertJsonToModule(json);
						// Success reflects whether the JSON parsed: an HTTP success with malformed
						// or incomplete JSON is still reported as false with null.
						callback.onFirmwareRequestResult(null != info, info);
					} else {
						callback.onFirmwareRequestResult(false, null);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Log.e(TAG, "checkNewVersion failed! statusCode:" + statusCode);
				if (null != responseBody) {
					Log.i(TAG, "checkNewVersion failed! json--\r\n"
							+ new String(responseBody));
				}
				if (null != callback) {
					callback.onFirmwareRequestResult(false, null);
				}

			}
		});
	}

	public static void downloadFile(Context context, String fileUrl,
			final FwDownloadCallback callback) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(fileUrl, new FileAsyncHttpResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, File file) {
				Log.i(TAG,
						"Download file success, file name:" + file.getName()
								+ ", dir:" + file.getAbsolutePath());
				// The callback must be non-null; both outcomes call it without a check.
				callback.onFirmwareDownloadResult(true, file);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, File file) {
				Log.e(TAG, "Download file failed! statusCode:" + statusCode);
				callback.onFirmwareDownloadResult(false, null);
			}
		});
	}

	private static FwVersionInfo convertJsonToModule(String json) {
		if (null != json) {
			try {
				// All five keys must be present, with their spaces exactly as written; any missing
				// key throws JSONException and the method returns null.
				JSONObject jsonObj = new JSONObject(json);
				FwVersionInfo info = new FwVersionInfo();
				info.setDate(jsonObj.getString("Date"));
				info.setVersion(jsonObj.getString("Version"));
				info.setSize(jsonObj.getString("Size"));
				info.setDownloadUrl(jsonObj.getString("Download Url"));
				info.setUpgradeInfo(jsonObj.getString("Update Information"));
				return info;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Log.e(TAG, "convertJsonToModule, null == json");
		}
		return null;
	}

	public static boolean isFwVersionNewest(String serverVersion,
			String localVersion) {
		Log.i(TAG, "serverVersion:" + serverVersion + ", localVersion:"
				+ localVersion);
		final String regex = "\\.";
		boolean newest = true;
		String[] serverVersionArray = serverVersion.split(regex);
		String[] localVersionArray = localVersion.split(regex);

		int len = 3;
		// A server version without exactly three parts is treated as not newer: "1.2" returns true
		// and no upgrade is offered.
		if (null != serverVersionArray && serverVersionArray.length == len) {
			int server, local;
			for (int i = 0; i < len; i++) {
				server = Integer.valueOf(serverVersionArray[i]);
				// Missing local parts count as 0, and a non-numeric part makes Integer.valueOf
				// throw NumberFormatException.
				local = i < localVersionArray.length ? Integer.valueOf(localVersionArray[i]) : 0;
				// Compared from left to right. Server "1.3.0" against local "1.2.9" is equal at
				// the first part and greater at the second, so the result is false.
				if (server > local) {
					newest = false;
					break;
				}
				// A higher local component already makes the local version newer
				if (server < local) {
					break;
				}
			}
		}
		return newest;
	}
}
