/*
 * Builds Qzone share requests in the static bundle paramsQQZone and sends them using QQPlatform's
 * app id and its mTencent field. Each builder sets req_type, title, summary and a list of image
 * URLs. Only shareQQZoneApp clears the bundle first, so after the other two builders, keys from an
 * earlier build stay in the bundle. submit sends whatever the bundle holds and returns false only
 * when the bundle is empty.
 */
package com.lenovo.smartshoes.share.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.lenovo.smartshoes.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQzonePlatform {

	public static Bundle paramsQQZone = new Bundle();

	/**
	 * Puts req_type 1 and includes targetUrl, unlike the app variant.
	 */
	public static void shareQQZoneWeb(String title, String summary,
			String targetUrl, ArrayList<String> imageUrl) {
		paramsQQZone.putInt("req_type", 1);
		paramsQQZone.putString("title", title);
		paramsQQZone.putString("summary", summary);
		paramsQQZone.putString("targetUrl", targetUrl);
		paramsQQZone.putStringArrayList("imageUrl",
				imageUrl);
	}

	/**
	 * Clears the bundle first, then puts req_type 6 with no targetUrl key.
	 */
	public static void shareQQZoneApp(String title, String summary,
			 ArrayList<String> imageUrl) {
		paramsQQZone.clear();
		paramsQQZone.putInt("req_type", 6);
		paramsQQZone.putString("title", title);
		paramsQQZone.putString("summary", summary);
		paramsQQZone.putStringArrayList("imageUrl",
				imageUrl);
	}

	/**
	 * Writes the same keys and the same req_type 1 as shareQQZoneWeb.
	 */
	public static void shareQQZonePicAndWord(String title, String summary,
			String targetUrl, ArrayList<String> imageUrl) {
		paramsQQZone.putInt("req_type", 1);
		paramsQQZone.putString("title", title);
		paramsQQZone.putString("summary", summary);
		paramsQQZone.putString("targetUrl", targetUrl);
		paramsQQZone.putStringArrayList("imageUrl",
				imageUrl);
	}

	public static boolean submit(final Context context) {
		if (!paramsQQZone.isEmpty()) {
			// Replaces the instance stored in QQPlatform.mTencent, which is shared by both QQ
			// classes.
			QQPlatform.mTencent = Tencent.createInstance(QQPlatform.QQAppId,
					context);
			IUiListener myListener = new IUiListener() {
				@Override
				public void onError(UiError arg0) {
				}

				@Override
				public void onComplete(Object arg0) {
					Toast.makeText(context, context.getString(R.string.send_sucess),
							Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCancel() {
				}
			};
			// context must be an Activity, or the cast throws ClassCastException.
			QQPlatform.mTencent.shareToQzone((Activity) context, paramsQQZone,
					myListener);
			return true;
		} else {
			return false;
		}

	}

}
