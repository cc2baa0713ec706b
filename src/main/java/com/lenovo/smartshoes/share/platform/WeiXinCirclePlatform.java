/*
 * Prepares WeChat messages for the friend-circle timeline and sends them through the WeChat SDK.
 * Each share method replaces the static msgCircle and sets transactionFriendCircle to a type word:
 * text, img, music, video or webpage. Most builders also attach a thumbnail encoded by
 * Util.bmpToByteArray. submit reuses or creates the API object held in WeiXinPlatform.api and
 * checks that WeChat is installed and supports the API. It then sends msgCircle to the timeline
 * scene, with a transaction id made from the type word plus the current time. For URL pictures,
 * BitmapTask adds the thumbnail later, so a submit made before the download finishes sends the
 * message without one.
 */
package com.lenovo.smartshoes.share.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.share.constant.Constant;
import com.lenovo.smartshoes.share.tool.Util;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class WeiXinCirclePlatform {

	public static WXMediaMessage msgCircle = null;
	/**
	 * Stores the type word used as the prefix in buildTransaction; builders overwrite it together
	 * with msgCircle.
	 */
	public static String transactionFriendCircle = "text";

	public static void shareTextToWeiXinFriendCircle(String shareText) {
		WXTextObject textObj = new WXTextObject();
		textObj.text = shareText;

		msgCircle = new WXMediaMessage();
		msgCircle.mediaObject = textObj;
		msgCircle.description = shareText;
		transactionFriendCircle = "text";
	}

	public static void shareBinaryPictureToWeiXinFriendCircle(Context context,
			int rawId) {
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), rawId);
		WXImageObject imgObj = new WXImageObject(bmp);
		msgCircle = new WXMediaMessage(imgObj);
		msgCircle.mediaObject = imgObj;
		// The thumbnail is scaled from bmp before bmp is recycled. Both sides become 150, so
		// aspect ratio is not kept: a 600x400 image becomes 150x150.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, Constant.THUMB_SIZE,
				Constant.THUMB_SIZE, true);
		bmp.recycle();
		msgCircle.thumbData = Util.bmpToByteArray(thumbBmp, true);
		transactionFriendCircle = "img";
	}

	public static void shareLocalPictureToWeiXinFriendCircle(Context context,
			String localPicUrl) {
		File file = new File(localPicUrl);
		// When the file is missing, only a toast is shown, and msgCircle and the type word keep
		// their previous values.
		if (!file.exists()) {
			Toast.makeText(context, "File not found!", Toast.LENGTH_SHORT)
					.show();
		} else {
			WXImageObject imgObj = new WXImageObject();
			imgObj.setImagePath(localPicUrl);
			msgCircle = new WXMediaMessage(imgObj);
			msgCircle.mediaObject = imgObj;

			Bitmap bmp = BitmapFactory.decodeFile(localPicUrl);
			// decodeFile returns null for unreadable image data; in that case the message keeps
			// the image path but gets no thumbnail.
			if (bmp != null) {
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, Constant.THUMB_SIZE,
						Constant.THUMB_SIZE, true);
				bmp.recycle();
				msgCircle.thumbData = Util.bmpToByteArray(thumbBmp, true);
			}
			transactionFriendCircle = "img";
		}
	}
	
	/**
	 * Sets msgCircle at once. Its thumbnail is added on the main thread once BitmapTask has
	 * downloaded the picture.
	 */
	public static void shareUrlPictureToWeiXinFriendCircle(String imgUrl) {
		WXImageObject imgObj = new WXImageObject();
		imgObj.imageUrl = imgUrl;
		msgCircle = new WXMediaMessage();
		msgCircle.mediaObject = imgObj;
		transactionFriendCircle = "img";
		// The task keeps a reference to this message object. If another share replaces msgCircle
		// before the download finishes, the thumbnail goes to the old message, not the new one.
		BitmapTask bTask = new BitmapTask(msgCircle);
		bTask.execute(imgUrl);
	}

	public static void shareMusicToWeiXinFriendCircle(Context context,
			String musicUrl, String title, String description, int musicRawId) {
		WXMusicObject music = new WXMusicObject();
		music.musicUrl = musicUrl;
		msgCircle = new WXMediaMessage(music);
		msgCircle.mediaObject = music;
		msgCircle.title = title;
		msgCircle.description = description;
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
				musicRawId);
		// Unlike the picture builders, the decoded resource is encoded as it is, without scaling
		// to THUMB_SIZE.
		msgCircle.thumbData = Util.bmpToByteArray(thumb, true);
		transactionFriendCircle = "music";
	}

	public static void shareMusicLowBandUrlToWeiXinFriendCircle(Context context,
			String musicLowBandUrl, String title, String description,
			int musicLowBandRawId) {
		WXMusicObject music = new WXMusicObject();
		music.musicLowBandUrl = musicLowBandUrl;
		msgCircle = new WXMediaMessage(music);
		msgCircle.mediaObject = music;
		msgCircle.title = title;
		msgCircle.description = description;
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
				musicLowBandRawId);
		msgCircle.thumbData = Util.bmpToByteArray(thumb, true);
		transactionFriendCircle = "music";
	}

	public static void shareVideoToWeiXinFriendCircle(Context context,
			String videoUrl, String title, String description, int videoRawId) {
		WXVideoObject video = new WXVideoObject();
		video.videoUrl = videoUrl;
		msgCircle = new WXMediaMessage(video);
		msgCircle.title = title;
		msgCircle.description = description;
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
				videoRawId);
		msgCircle.thumbData = Util.bmpToByteArray(thumb, true);
		transactionFriendCircle = "video";
	}

	public static void shareVideoLowBandToWeiXinFriendCircle(
			String videoLowBandUrl, String title, String description) {
		WXVideoObject video = new WXVideoObject();
		video.videoLowBandUrl = videoLowBandUrl;
		msgCircle = new WXMediaMessage(video);
		msgCircle.title = title;
		msgCircle.description = description;
		transactionFriendCircle = "video";
	}

	public static void shareWebsiteToWeiXinFriendCircle(Context context,
			String webPageUrl, String title, String description, int websiteId) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webPageUrl;
		msgCircle = new WXMediaMessage(webpage);
		msgCircle.title = title;
		msgCircle.description = description;
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
				websiteId);
		msgCircle.thumbData = Util.bmpToByteArray(thumb, true);
		transactionFriendCircle = "webpage";
	}
	
	public static void shareWebsiteToWeiXinFriendCircleforfashion(Context context,
			String webPageUrl, String title, String description, Bitmap thumb) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webPageUrl;
		msgCircle = new WXMediaMessage(webpage);
		msgCircle.title = title;
		msgCircle.description = description;
		// A null or recycled thumb is skipped, so the message is built without thumbData.
		if (thumb != null && !thumb.isRecycled()) {
			msgCircle.thumbData = Util.bmpToByteArray(thumb, true);
		}
		transactionFriendCircle = "webpage";
	}

	public static boolean submit(Context context) {
		// Null means no builder has run since the class loaded.
		if (msgCircle == null) {
			return false;
		}
		// The API object is created lazily with WeiXinPlatform's app id and then shared with that
		// class.
		if (WeiXinPlatform.api == null) {
			WeiXinPlatform.api = WXAPIFactory.createWXAPI(context, WeiXinPlatform.WeiXinAppID);
		}
		// Sending requires both an installed app and API support; if either is missing, a toast is
		// shown and false is returned.
		if (!WeiXinPlatform.api.isWXAppInstalled()
				|| !WeiXinPlatform.api.isWXAppSupportAPI()) {
			Toast.makeText(context, context.getString(R.string.text_no_weixin_notice), Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Example: type word "img" and a clock of 1234 ms give the transaction "img1234".
		req.transaction = buildTransaction(transactionFriendCircle);
		req.message = msgCircle;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		WeiXinPlatform.api.sendReq(req);
		return true;
	}

	private static String buildTransaction(final String type) {
		// A null type gives only the timestamp; any other type word is put in front of it with no
		// separator.
		return (type == null) ? String
				.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}

	
	/**
	 * Adds a thumbnail to the given message only if the URL opens and the stream decodes. On a
	 * malformed URL or IO error the stack trace is printed and the message has no thumbnail.
	 */
	static class BitmapTask extends AsyncTask<String, Integer, Bitmap> {
		/**
		 * The message is fixed when the task is built, not read from msgCircle when the download
		 * ends.
		 */
		private final WXMediaMessage message;

		BitmapTask(WXMediaMessage message) {
			this.message = message;
		}

		@Override
		protected Bitmap doInBackground(String... imgUrl) {
			URL webUrl = null;
			Bitmap thumbBmp = null;
			try {
				// Only the first URL argument is used.
				webUrl = new URL(imgUrl[0]);
				InputStream in = webUrl.openStream();
				Bitmap bmp;
				try {
					bmp = BitmapFactory.decodeStream(in);
				} finally {
					// The stream is closed in finally, so it is released even if decoding throws.
					in.close();
				}
				if (bmp != null) {
					thumbBmp = Bitmap.createScaledBitmap(bmp,
							Constant.THUMB_SIZE, Constant.THUMB_SIZE, true);
					// The full-size bitmap is recycled once the 150x150 copy exists.
					bmp.recycle();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Null when the URL is malformed, an IO error occurs or the stream does not decode.
			return thumbBmp;
		}

		@Override
		protected void onPostExecute(Bitmap thumbBmp) {
			// onPostExecute runs on the main thread; a null result leaves the message without a
			// thumbnail.
			if (thumbBmp != null) {
				message.setThumbImage(thumbBmp);
				message.thumbData = Util.bmpToByteArray(thumbBmp, true);
			}
		}
	}

}
