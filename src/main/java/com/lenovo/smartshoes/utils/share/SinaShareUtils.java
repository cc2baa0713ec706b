/*
 * Packs a bitmap, an action URL and a text message into one multi-part message object for the
 * Weibo SDK. Nothing is sent here; the caller passes the result on.
 */
package com.lenovo.smartshoes.utils.share;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SinaShareUtils {
    public static WeiboMultiMessage sharePictureToSina(Bitmap bmp, String getWeiBoUrl, String msg) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bmp);
        imageObject.actionUrl=getWeiBoUrl;
        TextObject textObject = new TextObject();
        textObject.text = msg;
        weiboMessage.imageObject=imageObject;
        weiboMessage.textObject=textObject;
        return weiboMessage;
    }
}
