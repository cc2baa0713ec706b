/*
 * Fills and returns one shared static Bundle with a title, summary, target URL and image list.
 * Each call clears it first, so a previously returned Bundle changes too.
 */
package com.lenovo.smartshoes.utils.share;

import android.os.Bundle;

import java.util.ArrayList;

public class QQZoneShareUtils {
    public static Bundle paramsQZone = new Bundle();

    public static Bundle shareQQZonePicAndWord(String titleUrl, String comment, String picUrl, ArrayList<String> pic) {
        paramsQZone.clear();
        paramsQZone.putInt("req_type", 1);
        paramsQZone.putString("title", titleUrl);
        paramsQZone.putString("summary", comment);
        paramsQZone.putString("targetUrl", picUrl);
        paramsQZone.putStringArrayList("imageUrl", pic);
        return paramsQZone;
    }
}
