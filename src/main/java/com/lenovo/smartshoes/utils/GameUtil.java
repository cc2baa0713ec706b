package com.lenovo.smartshoes.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.lenovo.smartshoes.utils.sharepreference.GameDownLoadKeeper;

import java.io.File;

/**
 * Checks for the partner games: the download's completion flag, the apk in the game folder, and
 * whether the game is installed.
 */
public class GameUtil {

	private static final String APK_SUBWAY = "subway.apk";
	private static final String APK_FATHER = "babaqunaer.apk";

	/**
	 * The completion flag that MotionGameActivity keeps for this apk.
	 */
	public static boolean isGameApkDownloadCompleted(Context context, String apkname) {
		if (APK_SUBWAY.equals(apkname)) {
			return GameDownLoadKeeper.readGameOfSubwayComplete(context);
		} else if (APK_FATHER.equals(apkname)) {
			return GameDownLoadKeeper.readGameOfFatherComplete(context);
		}
		return false;
	}

	public static boolean judgeIsApkIsInstalled(Context context, String packagename) {
		try {
			context.getPackageManager().getPackageInfo(packagename, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * True when the apk lies in the game folder.
	 */
	public static boolean isCacheIsExitApk(String apkname) {
		return new File(PathUtils.getGameRootDir(), apkname).exists();
	}

	/**
	 * True when the SD card is mounted and holds a downloaded apk: a game's in the game folder
	 * when isGame, else the app update's.
	 */
	public static boolean judgeSDCardExitApk(boolean isGame) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		if (isGame) {
			return isCacheIsExitApk(APK_SUBWAY) || isCacheIsExitApk(APK_FATHER);
		}
		return new File(Environment.getExternalStorageDirectory(), "updata.apk").exists();
	}
}
