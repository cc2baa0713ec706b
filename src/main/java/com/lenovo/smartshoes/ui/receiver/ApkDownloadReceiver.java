/*
 * Listens for download broadcasts and, for ACTION_DOWNLOAD_COMPLETE when
 * GameUtil.judgeSDCardExitApk(true) returns true, stores true under key "apkcomplete" in the
 * private "apkcomplete" preferences.
 */
package com.lenovo.smartshoes.ui.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.lenovo.smartshoes.utils.GameUtil;

public class ApkDownloadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("ApkDownloadReceiver", "intent.getAction():" + intent.getAction());
		// Because && short-circuits, the SD-card check runs only for the download-complete action.
		if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				&& GameUtil.judgeSDCardExitApk(true)) {
				SharedPreferences sp = context.getSharedPreferences("apkcomplete", 0);
				// commit() writes synchronously before onReceive returns.
				sp.edit().putBoolean("apkcomplete", true).commit();
		}

	}

}
