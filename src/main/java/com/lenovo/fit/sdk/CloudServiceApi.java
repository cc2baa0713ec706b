/*
 * Gives apps one shared entry point to the fitness cloud. getInstance keeps a single instance and
 * the latest Context in static fields, and it is needed first, as it is the only way to obtain the
 * instance and it sets the Context all other methods use. init derives the app's signing
 * fingerprint and hands it, with the key and user details, to AsyncHttpImpl. Every data, event,
 * statistics and upload call is forwarded to the AsyncHttpImpl obtained from that Context.
 */
package com.lenovo.fit.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.lenovo.fit.sdk.callback.ProgressResultCallback;
import com.lenovo.fit.sdk.callback.ResultCallback;
import com.lenovo.fit.sdk.data.FitDataPoint;
import com.lenovo.fit.sdk.data.FitDataSet;
import com.lenovo.fit.sdk.request.FitDataReadRequest;
import com.lenovo.fit.sdk.request.FitEventInsertRequest;
import com.lenovo.fit.sdk.request.FitEventReadRequest;
import com.lenovo.fit.sdk.request.FitStatisticsReadRequest;
import com.lenovo.fit.sdk.result.FitDataReadResult;
import com.lenovo.fit.sdk.result.FitEventInsertResult;
import com.lenovo.fit.sdk.result.FitEventReadResult;
import com.lenovo.fit.sdk.result.FitLocationResult;
import com.lenovo.fit.sdk.result.FitStatisticsResult;
import com.lenovo.fit.sdk.result.Status;
import com.lenovo.fit.sdk.result.UploadResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CloudServiceApi {
	private static CloudServiceApi mInstance;
	private static Context mContext;

	private CloudServiceApi(Context context) {
		mContext = context;
	}

	public static CloudServiceApi getInstance(Context context) {
		// The Context is replaced on every call even when the instance already exists, so later
		// calls use the most recently passed Context.
		mContext = context;
		if (mInstance == null) {
			mInstance = new CloudServiceApi(context);
		}
		return mInstance;
	}

	public void init(String app_key, String OpenID, String userType) {
		// 应用签名
		String APP_SIGNATURE = null;
		// If MD5 is unavailable the exception is only printed and a null signature is passed on; a
		// null also arrives when getSign finds no signatures.
		try {
			APP_SIGNATURE = getSign(mContext.getApplicationContext(),
					mContext.getPackageName());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		AsyncHttpImpl.getInstance(mContext).init(app_key, APP_SIGNATURE,
				OpenID, userType);

	}

	/**
	 * Returns the lowercase hex MD5 of the first signing certificate, 32 characters, or null when
	 * the package is unknown or has no signatures.
	 */
	public String getSign(Context context, String packageName)
			throws NoSuchAlgorithmException {
		Signature[] signs = getRawSignature(context, packageName);
		String tmpStr = null;
		if ((signs == null) || (signs.length == 0)) {

		} else {
			Signature sign = signs[0];

			MessageDigest messageDigest = MessageDigest.getInstance("MD5");

			byte[] byteArray = sign.toByteArray();

			messageDigest.update(byteArray);

			byte[] resultByteArray = messageDigest.digest();

			tmpStr = byteArrayToHexString(resultByteArray);

		}
		return tmpStr;
	}

	public Signature[] getRawSignature(Context context, String packageName) {
		// Null or empty package names and packages not found all give null instead of throwing.
		if ((packageName == null) || (packageName.length() == 0)) {
			return null;
		}
		PackageManager pkgMgr = context.getPackageManager();
		PackageInfo info;
		try {
			info = pkgMgr.getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}

		if (info == null) {
			return null;
		} else {
			return info.signatures;
		}

	}

	

	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	private String byteArrayToHexString(byte[] b) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			resultSb.append(byteToHexString(b[i]));
		}
		return resultSb.toString();
	}

	/**
	 * Maps a signed byte to its unsigned value before splitting it into two hex digits: -1 becomes
	 * 255, giving 15 and 15, so "ff".
	 */
	private String byteToHexString(byte b) {
		int n = b;
		if (n < 0)
			n += 256;
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}
	/**
	 * 单个fitPoint追加写接口
	 * 
	 * @param fitDataPoint
	 * @param cb
	 */

	public void insertFitDataPoint(FitDataPoint fitDataPoint,ResultCallback<Status> cb){
		// Each forwarding method gets AsyncHttpImpl from the Context saved by getInstance and
		// passes its arguments and callback through unchanged; results come back only via the
		// callback.
		AsyncHttpImpl.getInstance(mContext).insertFitDataPoint(fitDataPoint,cb);
	}


	/**
	 * 连续点追加写接口
	 * @param fitDataSet
	 * @param cb
	 */
	public void insertFitDataSet(FitDataSet fitDataSet,ResultCallback<Status> cb){
		AsyncHttpImpl.getInstance(mContext).insertFitDataSet(fitDataSet,cb);
	}


	/**
	 * 读取数据
	 * @param request
	 * @param cb
	 */
	public void readFitData(FitDataReadRequest request,ResultCallback<FitDataReadResult> cb){
		AsyncHttpImpl.getInstance(mContext).readFitData(request,cb);
	}



	/**
	 * 上报事件
	 * @param request
	 * @param cb
	 */
	public void insertFitEvent(FitEventInsertRequest request, ResultCallback<Status> cb) {
		AsyncHttpImpl.getInstance(mContext).insertFitEvent(request,cb);
	}


	public void insertFitEventReturnEventId(FitEventInsertRequest request,ResultCallback<FitEventInsertResult> cb){
		AsyncHttpImpl.getInstance(mContext).insertFitEventReturnEventId(request, cb);
	}


	/**
	 * 获取事件
	 * @param request
	 * @param cb
	 */
	public void getFitEvent(FitEventReadRequest request,ResultCallback<FitEventReadResult> cb){
		AsyncHttpImpl.getInstance(mContext).readFitEventDetails(request,cb);
	}


	/**
	 * 获取位置信息
	 */
	public void getFitEventByID(int eventid, ProgressResultCallback<FitLocationResult> cb) {
		// Sends the event id to getLocationByEventId, reporting location data through a progress
		// callback.
		AsyncHttpImpl.getInstance(mContext).getLocationByEventId(eventid ,cb);
	}
	/**
	 * 获取统计信息
	 */
	public void getStatisticsResult(FitStatisticsReadRequest request,ResultCallback<FitStatisticsResult> cb){
		AsyncHttpImpl.getInstance(mContext).getStatistics(request, cb);
	}



	/**
	 * @param localPictureFullPath 本地图片路径
	 * @param thumbWidth 缩略图宽
	 * @param thumbHeight 缩略图高
	 */
	public void uploadPicture(String localPictureFullPath,int thumbWidth,
							 int thumbHeight, ProgressResultCallback<UploadResult> cb){
		// Passes the local picture path and thumbnail width and height to uploadPictureFun;
		// progress and the upload result come through the callback.
		AsyncHttpImpl.getInstance(mContext).uploadPictureFun(localPictureFullPath,thumbWidth,thumbHeight,cb);
	}
	
}
