/*
 * Builds QQ share requests in the shared static bundle paramsQQ and sends them through the Tencent
 * SDK. Each share method clears paramsQQ, then fills in the keys for one kind of share, a req_type
 * number and a cflag copied from mExtarFlag. Bit 0 of that flag holds whether a dialog should
 * open. submit must come after a builder: it sends whatever the bundle holds. The Tencent instance
 * it creates is kept in mTencent, a field that QQzonePlatform also overwrites.
 */
package com.lenovo.smartshoes.share.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.share.tool.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQPlatform {

	public static Tencent mTencent;
	public static Bundle paramsQQ = new Bundle();
	/**
	 * Static, so its value carries over between calls. Builders only set or clear bit 0 and leave
	 * the other bits alone. Example: starting from 0x00, isOpenDailog true gives 0x01, and a later
	 * false call brings it back to 0x00.
	 */
	public static int mExtarFlag = 0x00;

	/**
	 * Both this class and QQzonePlatform read this id when they create the Tencent instance, so
	 * setQQAppId has to run before submit for a new id to be used.
	 */
	public static String QQAppId = "YOUR_QQ_APP_ID";
	
	public static void setQQAppId(String appid) {
		QQAppId = appid;
	}
	
	public static boolean isQQInstalled(Context context) {
		return Util.isInstalledAPP(context, "com.tencent.mobileqq");
	}

	public static void shareQQDefaultType(String title, String summary,
			String targetUrl, boolean isLocalImage, String imageUrl, boolean isOpenDailog) {
		// Clearing first stops keys from an earlier share kind, such as audio_url, from being sent
		// with this one.
		paramsQQ.clear();
		paramsQQ.putString("title", title);
		paramsQQ.putString("targetUrl", targetUrl);
		paramsQQ.putString("summary", summary);
		paramsQQ.putString("appName", "shareQQDefaultType");

		// isLocalImage decides which key holds the image: imageLocalUrl for a device path,
		// imageUrl otherwise. Only one of the two is ever set.
		if (isLocalImage) {
			paramsQQ.putString("imageLocalUrl", imageUrl);
		} else {
			paramsQQ.putString("imageUrl", imageUrl);
		}
		paramsQQ.putInt("req_type", 1);

        if(isOpenDailog) {
            mExtarFlag |= 1;   //弹显式对话框
        } else {
            mExtarFlag &= ~1; //不弹显式对话框
        }
        // cflag is written after the bit update, so it reflects this call's dialog choice.
        paramsQQ.putInt("cflag", mExtarFlag);
	}

	public static void shareQQAudio(String title, String summary,
			String audioUrl, String targetUrl, boolean isLocalImage,
			String imageUrl, boolean isOpenDailog) {
		paramsQQ.clear();
		paramsQQ.putString("title", title);
		paramsQQ.putString("summary", summary);
		paramsQQ.putString("audio_url", audioUrl);
		paramsQQ.putString("targetUrl", targetUrl);
		paramsQQ.putString("appName", "shareQQAudio");

		if (isLocalImage) {
			paramsQQ.putString("imageLocalUrl", imageUrl);
		} else {
			paramsQQ.putString("imageUrl", imageUrl);
		}
		paramsQQ.putInt("req_type", 2);

        if(isOpenDailog) {
            mExtarFlag |= 1;   //弹显式对话框
        } else {
            mExtarFlag &= ~1; //不弹显式对话框
        }
        paramsQQ.putInt("cflag", mExtarFlag);
	}

	// Picture sharing always passes the path as a local image
	public static void shareQQPicture(boolean isLocalImage, String imageUrl, boolean isOpenDailog) {
		paramsQQ.clear();
		paramsQQ.putString("appName", "shareQQPicture");
        paramsQQ.putString("imageLocalUrl", imageUrl);
		paramsQQ.putInt("req_type", 5);

        if(isOpenDailog) {
            mExtarFlag |= 1;   //弹显式对话框
        } else {
            mExtarFlag &= ~1; //不弹显式对话框
        }
        paramsQQ.putInt("cflag", mExtarFlag);
	}

	public static void shareQQApp(String title, String summary,
                                  String targetUrl, boolean isLocalImage, String imageUrl, boolean isOpenDailog) {
		paramsQQ.clear();
		paramsQQ.putString("title", title);
		paramsQQ.putString("summary", summary);
		paramsQQ.putString("targetUrl", targetUrl);
		paramsQQ.putString("appName", "shareQQApp");
		if (isLocalImage) {
			paramsQQ.putString("imageLocalUrl", imageUrl);
		} else {
			paramsQQ.putString("imageUrl", imageUrl);
		}
		paramsQQ.putInt("req_type", 6);

        if(isOpenDailog) {
            mExtarFlag |= 1;   //弹显式对话框
        } else {
            mExtarFlag &= ~1; //不弹显式对话框
        }
        paramsQQ.putInt("cflag", mExtarFlag);
	}

	public static boolean submit(final Context context) {
		// Every builder adds keys, so an empty bundle means no builder has run since the class
		// loaded, and nothing is sent.
		if (!paramsQQ.isEmpty()) {
			if (!isQQInstalled(context)) {
				Toast.makeText(context, context.getString(R.string.text_no_qq_notice),
						Toast.LENGTH_SHORT).show();
				return false;
			}
			// A new instance is created on every submit and stored in the static field.
			mTencent = Tencent.createInstance(QQAppId, context);
			IUiListener myListener = new IUiListener() {
				@Override
				public void onError(UiError arg0) {
				}

				@Override
				public void onComplete(Object arg0) {
					// Only a completed share shows a toast; errors and cancellations do nothing.
					Toast.makeText(context, context.getString(R.string.send_sucess), Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCancel() {
				}
			};
			// The cast requires context to be an Activity; any other Context throws
			// ClassCastException. The bundle is not cleared afterwards, so calling submit again
			// sends the same share again.
			mTencent.shareToQQ((Activity) context, paramsQQ, myListener);
			// True only means the request was handed to the SDK; whether the share completed is
			// reported later through the listener.
			return true;
		} else {
			return false;
		}
	}

}
