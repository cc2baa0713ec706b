/*
 * Guides the user through a firmware update of the paired shoes. onCreate checks the battery
 * reading, resets both progress bars and asks FotaHelper for the server's version info. The answer
 * arrives in onFirmwareRequestResult, and dispatchFirmware either offers the new version in a
 * dialog or closes the screen. Accepting the offer downloads the file, and a successful download
 * starts updateFirmware on the shoe. Callbacks that arrive off the main thread are posted to
 * mHandler and handled in handleMessage. onProgress records the last percentage and location, and
 * a later disconnect reads them to tell whether the update finished.
 */
package com.lenovo.smartshoes.fota;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.sgd.DataModel.SportsData;
import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.Constants.LOCATION;
import com.lenovo.sgd.shoes.ForrbidResult;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.ISmartShoeCallback;
import com.lenovo.sgd.shoes.LenovoShoe.LenovoShoe;
import com.lenovo.sgd.shoes.Result;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.ui.activity.MyBindshoes;
import com.lenovo.smartshoes.utils.DeviceInfoUtil;

import java.io.File;

public class LenovoOtaActivity extends Activity implements ISmartShoeCallback,
		FwRequestCallback, FwDownloadCallback, Handler.Callback {
	private ProgressBar mProgressBarLeft;
	private TextView tvProgressLeft;
	private ProgressBar mProgressBarRight;
	private TextView tvProgressRight;
	public String FILEPATH = Environment.getExternalStorageDirectory() + File.separator + "Download/firmware";
	private static final String TAG = LenovoOtaActivity.class.getSimpleName();

	private ISmartShoe mSmartShoe;
	/**
	 * Last location and percentage from onProgress; onHandlerConnectionStateChanged reads both and
	 * they keep their values until the next progress callback.
	 */
	private LOCATION mLocation;
	private int mPercentage;
	/** Version of the firmware being downloaded: the shoes take it on with the image. */
	private String mNewVersion;

	/**
	 * Handler(Callback) binds to the looper of the thread running onCreate, the main thread, so
	 * handleMessage runs there.
	 */
	private Handler mHandler;
	/**
	 * Set in onDestroy; dispatchFirmware and onFirmwareDownloadResult check it so late results
	 * open no dialog and start no update.
	 */
	private boolean mDestroyed;

	/**
	 * Message codes for handleMessage: arg1 carries the state or percentage, obj the location, and
	 * the request result travels in the message Bundle.
	 */
	private static final int MSG_CONN_STATE_CHANGED = 0;
	private static final int MSG_OTA_PROGRESS = 1;
	private static final int MSG_FW_REQUEST_RESULT = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lenovo_ota);
		initViews();

		mHandler = new Handler(this);

		mSmartShoe = MyBindshoes.getSmartShoe(this);
		mSmartShoe.registCallback(this);

		if(checkElectricitySufficient()){
			handlerRefreshOtaProgress(0, Constants.LOCATION.LEFT_SHOE);
			handlerRefreshOtaProgress(0, Constants.LOCATION.RIGHT_SHOE);
			// The server's newest firmware is checked first; its download is then flashed.
			FotaHelper.checkNewVersion(this);
		}else{
			Toast.makeText(LenovoOtaActivity.this, R.string.fota_battery_low, Toast.LENGTH_SHORT).show();
			finish();
		}

		// Run once with the current state; mPercentage is still 0 here, so this call alone cannot
		// report success.
		onHandlerConnectionStateChanged(mSmartShoe.getState());

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
	}

	private void initViews() {
		mProgressBarLeft = (ProgressBar) findViewById(R.id.fota_progressBar_left);
		tvProgressLeft = (TextView) findViewById(R.id.fota_percent_done_left);
		mProgressBarRight = (ProgressBar) findViewById(R.id.fota_progressBar_right);
		tvProgressRight = (TextView) findViewById(R.id.fota_percent_done_right);
	}

	@Override
	protected void onDestroy() {
		mDestroyed = true;
		// Drops every pending message so no queued progress or result is handled after
		// destruction.
		mHandler.removeCallbacksAndMessages(null);
		mSmartShoe.unregistCallback(this);
		super.onDestroy();
	}
	
	/**
	 * True only when the latest reading from DeviceInfoUtil exceeds 40: 41 passes, 40 fails.
	 */
	private boolean checkElectricitySufficient(){
		int curr_battery = DeviceInfoUtil.getInstance(this).getLatestBattery();
		return curr_battery > 40 ? true : false;
	}

	/**
	 * The update counts as finished only on STATE_DISCONNECTED after the last progress was 100 for
	 * the right shoe; 100 on the left shoe, or 99 on the right, leaves the screen open.
	 */
	private void onHandlerConnectionStateChanged(int conn_state) {
		if (conn_state == LenovoShoe.STATE_DISCONNECTED
				&& mPercentage == 100 && mLocation == LOCATION.RIGHT_SHOE) {
			showMsg("Upgrade firmware success!");
			sendBroadcast(new Intent("com.lenovo.shoe.broadcast.action.connectble"));
			finish();
		}
	}

	/**
	 * Any other location is ignored; 37 for the left shoe sets that bar to 37 and its label to
	 * 37%.
	 */
	private void handlerRefreshOtaProgress(int percentage, LOCATION location) {
		if (location == LOCATION.LEFT_SHOE) {
			mProgressBarLeft.setProgress(percentage);
			tvProgressLeft.setText(new StringBuilder().append(percentage)
					.append("%").toString());
		} else if (location == LOCATION.RIGHT_SHOE) {
			mProgressBarRight.setProgress(percentage);
			tvProgressRight.setText(new StringBuilder().append(percentage)
					.append("%").toString());
		}
	}

	private boolean isMainLooper() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * These callbacks are part of the shoe callback interface; this screen ignores results, sports
	 * data, battery and forbid notifications.
	 */
	@Override
	public void onResult(ISmartShoe smartShoe, Result result) {
	}

	@Override
	public void onConnectionStateChanged(ISmartShoe smartShoe, int state,
			int position) {
		Log.i(TAG, "onConnectionStateChanged - state:" + state + " - percentage:" + mPercentage);
		if (isMainLooper()) {
			onHandlerConnectionStateChanged(state);
		} else {
			mHandler.obtainMessage(MSG_CONN_STATE_CHANGED, state, 0).sendToTarget();
		}
	}

	@Override
	public void onNotification(ISmartShoe smartShoe, SportsData sportsData) {
	}

	@Override
	public void onBatteryLevelNotification(ISmartShoe smartShoe, Result result) {
	}

	@Override
	public void onForrbidAppSendNotification(ISmartShoe smartShoe,
			ForrbidResult result) {
	}

	@Override
	public void onProgress(ISmartShoe smartShoe, int requestType,
			LOCATION location, int percentage) {
		// Stored before the thread check so a disconnect handled later sees the newest values.
		mPercentage = percentage;
		mLocation = location;
		if (isMainLooper()) {
			handlerRefreshOtaProgress(percentage, location);
		} else {
			mHandler.obtainMessage(MSG_OTA_PROGRESS, percentage, 0, location).sendToTarget();
		}
	}

	private void showNewFirmwareDialog(final FwVersionInfo info){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog ignores back and outside touches, so the user must choose: upgrade records
		// the version and downloads, cancel closes the screen.
		builder.setTitle(R.string.fota_new_version_dialog_title)
		       .setMessage(info.toMultiRowString())
		       .setPositiveButton(R.string.fota_new_version_dialog_upgrade, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mNewVersion = info.getVersion();
					downloadFirmware(info.getDownloadUrl());		
				}
		})
		       .setNegativeButton(R.string.fota_new_version_dialog_cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	private void downloadFirmware(String downloadUrl){
		FotaHelper.downloadFile(this, downloadUrl, LenovoOtaActivity.this);
	}
	
	/**
	 * A dialog appears only when the request succeeded, info is present and isFwVersionNewest
	 * returns false for the server and local versions. A success without info is reported like an
	 * up-to-date version. Every path without a dialog shows a message and finishes.
	 */
	private void dispatchFirmware(boolean success, FwVersionInfo info){
		if(mDestroyed){
			return;
		}
		String showMsg;
		if(success){
			String serverVersion = info != null ? info.getVersion() : null;
			String localVersion = DeviceInfoUtil.getInstance(this).getFwVersion();
			if(info != null && !FotaHelper.isFwVersionNewest(serverVersion, localVersion)){
				showNewFirmwareDialog(info);
				return;
			}else{
				showMsg = "Your firmware version is newest!";
			}
		}else{
			showMsg = "Get new version failed!";
		}
		
		showMsg(showMsg);
		finish();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_CONN_STATE_CHANGED:
			onHandlerConnectionStateChanged(msg.arg1);
			break;

		case MSG_OTA_PROGRESS:
			handlerRefreshOtaProgress(msg.arg1, (LOCATION) msg.obj);
			break;
			
		case MSG_FW_REQUEST_RESULT:
			Bundle resBunlde = msg.getData();
			boolean success = resBunlde.getBoolean("result");
			FwVersionInfo info = resBunlde.getParcelable("info");
			
			dispatchFirmware(success, info);
			break;

		default:
			break;
		}
		// Returning false also lets the Handler run its own handleMessage, which does nothing for
		// a plain Handler.
		return false;
	}

	@Override
	public void onFirmwareRequestResult(boolean success, FwVersionInfo versionInfo) {
		Log.i(TAG, "onFirmwareRequestResult, success:" + success + ", info:" + versionInfo);
		if(Looper.myLooper() != Looper.getMainLooper()){
			// you can get results from non-MainThread.
			Bundle rstBundle = new Bundle();
			rstBundle.putBoolean("result", success);
			// Left out when null, so getParcelable in handleMessage returns null and
			// dispatchFirmware treats it as no info.
			if(versionInfo != null){
				rstBundle.putParcelable("info", versionInfo);
			}
			Message msg = mHandler.obtainMessage();
			msg.what = MSG_FW_REQUEST_RESULT;
			msg.setData(rstBundle);
			mHandler.sendMessage(msg);
		}else{
			dispatchFirmware(success, versionInfo);
		}
	}

	@Override
	public void onFirmwareDownloadResult(boolean success, File file) {
		if(mDestroyed){
			return;
		}
		if(success){
			handlerRefreshOtaProgress(0, Constants.LOCATION.LEFT_SHOE);
			handlerRefreshOtaProgress(0, Constants.LOCATION.RIGHT_SHOE);
			// Only LEFT_SHOE is passed, with the version chosen in the dialog, the APP region and
			// the downloaded file's path.
			mSmartShoe.updateFirmware(Constants.LOCATION.LEFT_SHOE, mNewVersion, Constants.CODE_REGION.APP,file.getAbsolutePath());
		}else{
			showMsg("Failed to download firmware upgrade file");
			finish();
		}
	}
	
	private void showMsg(String msg){
		Log.e(TAG, msg);
		Toast.makeText(LenovoOtaActivity.this, msg, Toast.LENGTH_SHORT).show();
	}
}
