/*
 * Builds one Weibo multi-message at a time in the static weiboMessage and sends it through the
 * Weibo share SDK. Each share method replaces weiboMessage with a new message. That message holds
 * text only, an image with text, or a single media object: a web page, music or video. Each media
 * object gets a fresh GUID as identify. submit returns false only when nothing has been built.
 * Otherwise it creates the API and sends the message if checkEnvironment(true) passes.
 * weiboMessage is never reset, so a later submit sends the same message again.
 */
package com.lenovo.smartshoes.share.platform;

import android.content.Context;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MusicObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

public class SinaPlatform  {
	public static IWeiboShareAPI mWeiboShareAPI = null;
	/**
	 * Null until the first builder runs; submit treats null as having nothing to send.
	 */
	public static WeiboMultiMessage weiboMessage = null;

	public static void shareTextToSina(String shareText) {
		TextObject textObject = new TextObject();
		textObject.text = shareText;

		// A new message replaces the old one, so only the most recent build is kept.
		weiboMessage = new WeiboMultiMessage();
		weiboMessage.textObject = textObject;
	}

	public static void sharePictureToSina(Bitmap bmpData, String actionUrl,
										  String shareText) {
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(bmpData);
		imageObject.actionUrl = actionUrl;

		weiboMessage = new WeiboMultiMessage();
		weiboMessage.imageObject = imageObject;

		TextObject textObject = new TextObject();
		textObject.text = shareText;
		// The text goes into the same message as the image, so both are sent in one request.
		weiboMessage.textObject = textObject;
	}

	public static void shareWebsiteToSina(String title, String summary,
										  Bitmap thumb, String actionUrl, String defaultText) {
		WebpageObject mediaObjectWeb = new WebpageObject();
		// A new GUID is made on every call, so sharing the same page twice gives two different
		// identify values.
		mediaObjectWeb.identify = Utility.generateGUID();
		mediaObjectWeb.title = title;
		mediaObjectWeb.description = summary;

		mediaObjectWeb.setThumbImage(thumb);
		mediaObjectWeb.actionUrl = actionUrl;
		mediaObjectWeb.defaultText = defaultText;
		weiboMessage = new WeiboMultiMessage();
		weiboMessage.mediaObject = mediaObjectWeb;
	}

	public static void shareMusicToSina(String title, String description,
										Bitmap thumb, String actionUrl, String musicUrl, String musicSDUrl,
										int musicDuration, String defaultText) {
		MusicObject musicObject = new MusicObject();
		musicObject.identify = Utility.generateGUID();
		musicObject.title = title;
		musicObject.description = description;

		musicObject.setThumbImage(thumb);
		musicObject.actionUrl = actionUrl;
		musicObject.dataUrl = musicUrl;
		musicObject.dataHdUrl = musicSDUrl;
		musicObject.duration = musicDuration;
		musicObject.defaultText = defaultText;

		weiboMessage = new WeiboMultiMessage();
		weiboMessage.mediaObject = musicObject;
	}

	public static void shareVideoToSina(String title, String description,
										Bitmap thumb, String actionUrl, String actionHdUrl,
										String actionSDUrl, int videoDuration, String defaultText) {
		VideoObject videoObject = new VideoObject();
		videoObject.identify = Utility.generateGUID();
		videoObject.title = title;
		videoObject.description = description;

		videoObject.setThumbImage(thumb);
		videoObject.actionUrl = actionUrl;
		videoObject.dataUrl = actionHdUrl;
		videoObject.dataHdUrl = actionSDUrl;
		videoObject.duration = videoDuration;
		videoObject.defaultText = defaultText;
		weiboMessage = new WeiboMultiMessage();
		weiboMessage.mediaObject = videoObject;
	}

	public static boolean submit(Context context) {
		if(weiboMessage == null) {
			return  false;
		}

		// A new API object is created on every submit and kept in the static field.
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, "YOUR_SINA_APP_KEY");
		
		mWeiboShareAPI.isWeiboAppInstalled();
		// Registering the app and sending the request both depend on this environment check
		// passing.
		if (mWeiboShareAPI.checkEnvironment(true)) {
			mWeiboShareAPI.registerApp();
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// The transaction is the current time in milliseconds written as a decimal string.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			mWeiboShareAPI.sendRequest(request);
		}

		// Returns true whenever a message existed, even if the environment check failed and
		// nothing was sent.
		return true;
	}




}
