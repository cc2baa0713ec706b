/*
 * Builds a single WeChat share message and sends it to a friend chat. Each share method replaces
 * the static msg with a new WXMediaMessage that carries one media object (text, image, music,
 * video or web page), often with a thumbnail. It also sets transaction to the matching type tag.
 * submit(ctx) then wraps whatever msg currently holds into a SendMessageToWX.Req. Because msg,
 * transaction and api are static and shared, the last share call made before submit wins, so
 * callers must prepare a message first and submit afterwards.
 */
package com.lenovo.smartshoes.share.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.share.tool.Util;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class WeiXinPlatform {
	/**
	 * Created lazily by submit on its first use and reused after that, so it keeps the app ID in
	 * effect at that first call; later setWeiXinAppID calls do not rebuild it.
	 */
	public static IWXAPI api = null;
	public static String WeiXinAppID = "YOUR_WEIXIN_APP_ID";
	/**
	 * Type tag used as the prefix of the request transaction ID; each share method overwrites it
	 * together with msg.
	 */
	public static String transaction = "text";
	/**
	 * Pending message for submit. It is null until a share method runs and is not reset after
	 * sending, so a second submit sends the same message again.
	 */
	public static WXMediaMessage msg = null;

	public static void setWeiXinAppID(String APP_ID) {
		WeiXinAppID = APP_ID;
	}

	/**
	 * 微信是否安装
	 * 
	 * @param ctx
	 *            上下文
	 */
	public static boolean isWeiXinInstalled(Context ctx) {
		// Checks only the package name; submit does its own check through the API object, which
		// also covers whether the installed version supports the API.
		return Util.isInstalledAPP(ctx, "com.tencent.mm");
	}

	/**
	 * 传入文本分享给微信朋友
	 * 
	 * @param shareText
	 *            分享文本
	 */
	public static void shareTextToWeiXinFriend(String shareText) {
		WXTextObject textObj = new WXTextObject();
		textObj.text = shareText;

		// 用WXTextObject对象初始化一个WXMediaMessage对象
		msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = shareText;
		transaction = "text";
	}

	/**
	 * 分享二进制图片
	 * 
	 * @param ctx
	 *            上下文
	 * @param picID
	 *            R.drawable.xxxxx
	 */
	public static void shareBinaryPictureToWeiXinFriend(Context ctx, int picID) {
		Bitmap bmp = BitmapFactory.decodeResource(ctx.getResources(), picID);
		WXImageObject imgObj = new WXImageObject(bmp);

		msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// The thumbnail is forced to 150x150, so non-square images are stretched; the full bitmap
		// is recycled once the scaled copy exists.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
		bmp.recycle();
		msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
		transaction = "img";
	}

	/**
	 * 分享sdcard上的图片
	 * 
	 * @param ctx
	 *            上下文
	 * @param localPath
	 *            sd上图片地址
	 */
	public static void shareLocalPictureToWeiXinFriend(Context ctx, String localPath) {
		File file = new File(localPath);
		// When the file is missing only a toast is shown, and msg and transaction keep whatever
		// the previous share call left.
		if (!file.exists()) {
			Toast.makeText(ctx, "File not found!", Toast.LENGTH_SHORT).show();
		} else {
			WXImageObject imgObj = new WXImageObject();
			imgObj.setImagePath(localPath);
			msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			Bitmap bmp = BitmapFactory.decodeFile(localPath);
			// A file that cannot be decoded is still shared by path, just without thumbData.
			if (null != bmp) {
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
				bmp.recycle();
				msg.thumbData = Util.bmpToByteArray(thumbBmp, true);// 设置缩略图
			}

			transaction = "img";
		}
	}

	/**
	 * 分享网址指向的图片
	 * 
	 * @param url
	 *            图片的网址
	 */
	public static void shareUrlPictureToWeiXinFriend(String url) {
		WXImageObject imgObj = new WXImageObject();
		imgObj.imageUrl = url;// 网址上的图片

		msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		transaction = "img";
		// The thumbnail is fetched off the main thread, so thumbData is filled in only when the
		// download finishes, some time after this method returns.
		new BitmapTask(msg).execute(url);
	}

	/**
	 * Downloads the image at the given URL in the background and attaches a 150x150 thumbnail to
	 * the message captured at construction, not to whatever msg holds later.
	 */
	static class BitmapTask extends AsyncTask<String, Integer, Bitmap> {
		private final WXMediaMessage message;

		BitmapTask(WXMediaMessage message) {
			this.message = message;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap thumbBmp = null;
			InputStream in = null;
			try {
				in = new URL(params[0]).openStream();
				Bitmap bmp = BitmapFactory.decodeStream(in);
				if (bmp != null) {
					thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
					bmp.recycle();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The stream is closed in finally, so it is released whether decoding succeeded or
				// threw.
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return thumbBmp;
		}

		@Override
		protected void onPostExecute(Bitmap thumbBmp) {
			if (thumbBmp != null) {
				message.thumbData = Util.bmpToByteArray(thumbBmp, true);// 设置缩略图
			}
		}
	}

	/**
	 * 分享网络音乐
	 * 
	 * @param ctx
	 *            上下文
	 * @param musicUrl
	 *            网络音乐地址
	 * @param title
	 *            标题
	 * @param description
	 *            描述
	 */
	public static void shareMusicToWeiXinFriend(Context ctx, String musicUrl, String title, String description, int thumbImageId) {
		WXMusicObject music = new WXMusicObject();
		music.musicUrl = musicUrl;

		msg = new WXMediaMessage();
		msg.mediaObject = music;
		msg.title = title;
		msg.description = description;

		// The resource bitmap becomes the thumbnail at its decoded size; unlike the image share
		// methods, it is not scaled.
		Bitmap thumb = BitmapFactory.decodeResource(ctx.getResources(), thumbImageId);

		msg.thumbData = Util.bmpToByteArray(thumb, true);
		transaction = "music";
	}

	/**
	 * @param ctx
	 *            上下文
	 * @param musicLowBandUrl
	 *            网络音乐地址
	 * @param title
	 *            标题
	 * @param description
	 *            描述
	 */
	public static void shareMusicLowBandUrlToWeiXinFriend(Context ctx, String musicLowBandUrl, String title, String description, int thumbImageId) {
		WXMusicObject music = new WXMusicObject();
		// Only the low-band URL is set; musicUrl stays unset in this variant.
		music.musicLowBandUrl = musicLowBandUrl;

		msg = new WXMediaMessage();
		msg.mediaObject = music;
		msg.title = title;
		msg.description = description;

		Bitmap thumb = BitmapFactory.decodeResource(ctx.getResources(), thumbImageId);// 设置缩略图

		msg.thumbData = Util.bmpToByteArray(thumb, true);
		transaction = "music";
	}

	/**
	 * 分享网络视频
	 * 
	 * @param ctx
	 *            上下文
	 * @param videoUrl
	 *            网络视频地址
	 * @param title
	 *            标题
	 * @param description
	 *            描述
	 */
	public static void shareVideoToWeiXinFriend(Context ctx, String videoUrl, String title, String description, int thumbImageId) {
		WXVideoObject video = new WXVideoObject();
		video.videoUrl = videoUrl;

		msg = new WXMediaMessage(video);
		msg.title = title;
		msg.description = description;

		Bitmap thumb = BitmapFactory.decodeResource(ctx.getResources(), thumbImageId);// 设置缩略图
		msg.thumbData = Util.bmpToByteArray(thumb, true);
		transaction = "video";
	}

	/**
	 * @param videoLowBandUrl
	 *            网络视频地址
	 * @param title
	 *            标题
	 * @param description
	 *            描述
	 */
	public static void shareVideoLowBandToWeiXinFriend(String videoLowBandUrl, String title, String description) {
		WXVideoObject video = new WXVideoObject();
		// This variant attaches no thumbnail and needs no Context.
		video.videoLowBandUrl = videoLowBandUrl;

		msg = new WXMediaMessage(video);
		msg.title = title;
		msg.description = description;

		transaction = "video";
	}

	/**
	 * 分享网络网站
	 * 
	 * @param ctx
	 *            上下文
	 * @param invitePageUrl
	 *            网络网址
	 * @param title
	 *            标题（必填）
	 * @param description
	 *            描述（必填）
	 */
	public static void shareWebsiteToWeiXinFriend(Context ctx, String invitePageUrl, String title, String description, int thumbImageId) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = invitePageUrl;

		msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;

		Bitmap thumb = BitmapFactory.decodeResource(ctx.getResources(), thumbImageId);
		msg.thumbData = Util.bmpToByteArray(thumb, true);// 设置缩略图

		transaction = "webpage";
	}

	/**
	 * 分享网络网站
	 * 
	 * @param ctx
	 *            上下文
	 * @param invitePageUrl
	 *            网络网址
	 * @param title
	 *            标题（必填）
	 * @param description
	 *            描述（必填）
	 */
	public static void shareWebsiteToWeiXinFriendforfashion(Context ctx, String invitePageUrl, String title, String description, Bitmap bmp) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = invitePageUrl;

		msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;

		// The caller's bitmap becomes the thumbnail only when it is non-null and not recycled;
		// otherwise the page is shared without thumbData.
		if (bmp != null) {
			if (!bmp.isRecycled()) {
				msg.thumbData = Util.bmpToByteArray(bmp, true);// 设置缩略图
			}
		}

		transaction = "webpage";
	}

	/**
	 * 实际调用
	 */
	public static boolean submit(Context ctx) {
		// Returns false without any toast when nothing was prepared, and returns true once the
		// request has been handed to sendReq.
		if (null != msg) {
			if (api == null) {
				api = WXAPIFactory.createWXAPI(ctx, WeiXinAppID);
			}
			// If WeChat is absent or too old to support the API, a toast is shown and the method
			// falls through to return false.
			if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction(transaction);
				req.message = msg;
				req.scene = 0;
				api.sendReq(req);
				return true;
			}
			Toast.makeText(ctx, ctx.getString(R.string.text_no_weixin_notice), Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	private static String buildTransaction(final String type) {
		// Appends the current time in milliseconds, so requests made in different milliseconds get
		// distinct IDs. For example, type "img" at time 123456 gives "img123456", and a null type
		// gives just "123456".
		return ((type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis());
	}

}
