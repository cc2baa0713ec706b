/*
 * Reports connectivity by asking ConnectivityManager separately about Wi-Fi and mobile networks,
 * always checking Wi-Fi first. isNetworkDisable counts only fully connected networks as usable,
 * while getNetworkState also accepts a network that is still connecting. It also exposes static
 * screen size fields.
 */
package com.lenovo.smartshoes.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeviceInfo {
    public static final int NETWORN_NONE = 0;
    public static final int NETWORN_WIFI = 1;
    public static final int NETWORN_MOBILE = 2;
    /**
     * Both fields start at 0 and nothing in this class sets them, so callers must assign them
     * before relying on them.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    /**
     * 判断网络连接是否有效(即wifi和移动网络均不可用（不保证wifi和移动网络的状态同步）)
     *
     * @param context （上下文对象）
     * @return true 网络不可用  false 网络可用
     */
    public static boolean isNetworkDisable(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A null NetworkInfo means that network type is absent, and it is treated as not
        // connected.
        if (wifiNetInfo != null) {
            boolean iswifiConnected = wifiNetInfo.isConnected();
            if (iswifiConnected) {
                return false;
            }
        }
        if (mobileNetInfo != null) {
            boolean isMobileConnected = mobileNetInfo.isConnected();
            if (isMobileConnected) {
                return false;
            }
        }
        // Reached only when neither Wi-Fi nor mobile reports isConnected.
        return true;
    }

    /**
     * 获取网络类型信息
     *
     * @param context
     * @return 0为当前无网络连接, 1为wifi网络， 2为移动网络
     */
    public static int getNetworkState(Context context) {
        int stateCode = 0;
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI);
        // A missing Wi-Fi entry gives a null state, which fails both comparisons below.
        NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : null;
        // CONNECTING already counts as Wi-Fi, so this can return 1 while isNetworkDisable still
        // returns true.
        if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
            stateCode = 1;
            return stateCode;
        }
        NetworkInfo mobileInfo = connManager.getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
        // Mobile is consulted only when Wi-Fi is neither connected nor connecting, so a device
        // with both active reports 1.
        if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING) {
            stateCode = 2;
            return stateCode;
        }
        return stateCode;
    }
}
