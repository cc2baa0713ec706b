/*
 * Checks a server endpoint for a newer app version, compares dotted version strings, and downloads
 * an update package to external storage while a progress dialog shows progress in MiB.
 * checkNewVersion parses the JSON reply into AppVersionInfo, keeps it in the static info field and
 * hands it to an AppRequestCallback. downLoadApk runs the download on a worker thread and reports
 * back only through the caller's Handler, posting INSTALL_APK with the file or DOWN_ERROR on any
 * exception.
 */
package com.lenovo.smartshoes.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lenovo.smartshoes.config.UrlConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionUtil {
    /**
     * what codes for Handler messages; downLoadApk and installApk post DOWN_ERROR and INSTALL_APK
     * to the caller's Handler.
     */
    public static final int UPDATA_CLIENT = 16;
    public static final int GET_UNDATAINFO_ERROR = 17;
    public static final int DOWN_ERROR = 1;
    public static final int INSTALL_APK = 32;
    public final static int MSG_APK_REQUEST_RESULT = 34;

    private final static String APP_UPGRADE_URL = UrlConfig.BASE_URL2
            + "upgrade/appversionck";

    /**
     * Overwritten by each successful HTTP reply that has a callback, and set to null when that
     * reply cannot be parsed.
     */
    public static AppVersionInfo info = null;

    private static Context context;

    public final static String TAG = "VersionUtil";

    public static void checkNewVersion(final AppRequestCallback callback) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(APP_UPGRADE_URL, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int error_num, Header[] header, byte[] json) {
                Log.i("TAG", "checkNewVersion success!");
                // With a null callback nothing is parsed and info keeps its old value.
                if (null != callback) {
                    if (null != json) {
                        Log.i("TAG", "checkNewVersion success! json--\r\n" + new String(json));
                        info = convertJsonToModule(new String(json));
                        callback.onAppRequestResult(null != info, info);
                    } else {
                        callback.onAppRequestResult(false, null);
                    }
                }
            }

            @Override
            public void onFailure(int error_num, Header[] header, byte[] json, Throwable error) {
                Log.e("TAG", "checkNewVersion failed! statusCode:" + error_num);
                if (null != json) {
                    Log.i("TAG", "checkNewVersion failed! json--\r\n" + new String(json));
                }
                if (null != callback) {
                    callback.onAppRequestResult(false, null);
                }
            }
        });
    }

    // 获取当前程序的版本号
    public static String getVersionName(Context context) throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for no extra package data; a missing package throws
        // PackageManager.NameNotFoundException.
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Returns true when localVersion is at least serverVersion. Server "1.2.0" against local
     * "1.1.9" returns false at the second part. Server "1.0.1" against local "1.0" treats the
     * missing part as 0 and also returns false. A server string without exactly three parts
     * returns true unchecked, and local parts after the third are ignored; a non-numeric part
     * throws NumberFormatException.
     */
    public static boolean isAppVersionNewest(String serverVersion, String localVersion) {
        Log.i("TAG", "serverVersion:" + serverVersion + ", localVersion:" + localVersion);
        String serverVersionArray[] = serverVersion.split("\\.");
        String localVersionArray[] = localVersion.split("\\.");
        if (null != serverVersionArray && serverVersionArray.length == 3) {
            for (int i = 0; i < serverVersionArray.length; i++) {
                // A missing local part (the version "1.0") counts as 0
                int local = i < localVersionArray.length ? Integer.valueOf(localVersionArray[i]) : 0;
                if (Integer.valueOf(serverVersionArray[i]) > local) {
                    return false;
                } else if (Integer.valueOf(serverVersionArray[i]) < local) {
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * 
     * @param path 下载路径
     * @param pd 进度条对话框
     * @return 下载好的apk
     * @throws Exception
     */
    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only the connect phase is limited to five seconds; no read timeout is set here.
            conn.setConnectTimeout(5000);
            // 获取到文件的大小
            pd.setMax(conn.getContentLength() / 1024 / 1024);
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            try {
                InputStream is = conn.getInputStream();
                bis = new BufferedInputStream(is);
                // Written to the root of external storage under a fixed name, replacing any
                // earlier download.
                File file = new File(Environment.getExternalStorageDirectory(), "updata.apk");
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    // 获取当前下载量
                    pd.setProgress(total / 1024 / 1024);
                }
                return file;
            } finally {
                if (fos != null) {
                    fos.close();
                }
                if (bis != null) {
                    bis.close();
                }
                conn.disconnect();
            }
        } else {
            // downLoadApk turns this null into an exception and so into DOWN_ERROR.
            return null;
        }
    }

    /**
     * Shows the dialog on the calling thread and downloads on a new thread. After a finished
     * download it waits three seconds, posts the file and then dismisses the dialog.
     */
    public static void downLoadApk(final AppVersionInfo info, final Handler mHandler,
                                   Context context) {
        final ProgressDialog pd; // 进度条对话框
        pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在下载更新");
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(info.getDownloadUrl(), pd);
                    if (null == file) {
                        throw new Exception("external storage not mounted");
                    }
                    sleep(3000);
                    installApk(file, mHandler);
                    pd.dismiss(); // 结束掉进度条对话框
                } catch (Exception e) {
                    pd.dismiss();
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    mHandler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    // 安装apk
    public static void installApk(File file, Handler mHandler) {
        // Nothing is installed here; the file only travels as msg.obj with what INSTALL_APK.
        Message msg = new Message();
        msg.what = INSTALL_APK;
        msg.obj = file;
        mHandler.sendMessage(msg);
    }

    /**
     * success is true only when info is non-null; on failure info is null.
     */
    public interface AppRequestCallback {
        void onAppRequestResult(boolean success, AppVersionInfo info);
    }

    /**
     * All six keys must be present, and two of them contain spaces. A missing key or malformed
     * JSON throws JSONException, which is printed and yields null.
     */
    private static AppVersionInfo convertJsonToModule(String json) {

        if (null != json) {
            JSONObject obj;
            try {
                obj = new JSONObject(json);
                AppVersionInfo info = new AppVersionInfo();
                info.setMustUpgrade(obj.getString("MustUpgrade"));
                info.setDate(obj.getString("Date"));
                info.setVersion(obj.getString("Version"));
                info.setSize(obj.getString("Size"));
                info.setDownloadUrl(obj.getString("Download Url"));
                info.setUpdateInfo(obj.getString("Update Information"));
                return info;
            } catch (JSONException e) {

                e.printStackTrace();
            }
        } else {
            Log.e("TAG", "convertJsonToModule, null == json");
        }

        return null;
    }

}
