package com.lenovo.smartshoes.share;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.lenovo.smartshoes.share.platform.WeiXinPlatform;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The phone's share apps for the tests: QQ installed, and the WeChat requests its stand-in took. */
public class ShareTargets {

	/** Installs QQ on the phone, as the QQ share checks for it. */
	public static void installQQ(Context context) {
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		shadowOf(context.getPackageManager()).installPackage(qq);
	}

	/** The WeChat stand-in, watched: the list gets each request it accepts. */
	public static List<SendMessageToWX.Req> watchWeChat(Context context) {
		final List<SendMessageToWX.Req> accepted = new ArrayList<SendMessageToWX.Req>();
		final IWXAPI weChat = WXAPIFactory.createWXAPI(context, WeiXinPlatform.WeiXinAppID);
		WeiXinPlatform.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
				new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
					Object result = method.invoke(weChat, args);
					if (method.getName().equals("sendReq") && Boolean.TRUE.equals(result)) {
						accepted.add((SendMessageToWX.Req) args[0]);
					}
					return result;
				});
		return accepted;
	}
}
