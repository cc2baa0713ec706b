/*
 * Runs one firmware upload to a single BLE device, whose address and firmware file path arrive as
 * intent extras. It works through the parent class's hooks. onConnectionServicePrepared connects,
 * onFotaPrepared starts the upload on success or gives up on failure, and the upload callbacks
 * update the progress views. Success, error or the cancel button each disconnect and then finish
 * with a result intent that carries the device address back to the caller. The back key is
 * swallowed so that the screen cannot be left half-way through an upload.
 */
package com.lenovo.smartshoes.fota;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.intel.icsf.application.firmwareupdate.IFirmwareUploadCallback;
import com.intel.icsf.connection.device.IBleConnection;
import com.lenovo.smartshoes.R;

import java.io.File;

public class FotaActivity extends AbsFotaActivity {

	/**
	 * Key for the BLE address in the launching intent; the same key carries the address back in
	 * the result intent.
	 */
	public static final String DEVICE_EXTRA = "DEVICE_EXTRA";
	/**
	 * Despite the name, the value is the path of the firmware file itself, which getFirmwareFile
	 * opens directly as a File.
	 */
	public static final String FILE_DIR_EXTRA = "FILE_DIR_EXTRA";

	private static final String TAG = FotaActivity.class.getSimpleName();

	
	
	Button mCancelFOTAButton; // Cancel FW upgrade button
	TextView mDeviceAddress; // BLE Device address
	TextView mDeviceStatus; // BLE Device status
	TextView mIsppStatus; // ISPP status
	TextView mTransferStatus; // Firmware transfer status
	TextView mPercentDone; // Percentage of transfer done
	TextView mLog; // Log status
	ProgressBar mProgressBar;

	// Firmware file
	File firmwareFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fota);

		// UI elements
		mCancelFOTAButton = (Button) findViewById(R.id.fota_cancel);
		mDeviceAddress = (TextView) findViewById(R.id.device_address);
		mDeviceStatus = (TextView) findViewById(R.id.device_status);
		mIsppStatus = (TextView) findViewById(R.id.ispp_status);
		mTransferStatus = (TextView) findViewById(R.id.transfer_status);
		mPercentDone = (TextView) findViewById(R.id.percent_done);
		mLog = (TextView) findViewById(R.id.log);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

		mDeviceAddress.setText(getBleAddress());
		
		// Cancel starts disabled and is only enabled once onFirmwareUploadProgress reports bytes
		// sent.
		enableCancelFotaButton(false);

		// keep the screen on while FOTA
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Get firmware file
		getFirmwareFile();
	}

	/**
	 * Extract firmware file from the Intent
	 */
	private void getFirmwareFile() {
		String dir = this.getIntent().getStringExtra(FILE_DIR_EXTRA);
		// The intent must carry this extra, since File(String) throws NullPointerException for a
		// null path.
		firmwareFile = new File(dir);
	}

	private void enableCancelFotaButton(boolean enabled) {
		mCancelFOTAButton.setEnabled(enabled);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Shows a connection that already exists when the screen comes back;
		// onConnectionStateChanged only covers later changes.
		if (this.isConnected()) {
			mDeviceStatus.setText(R.string.connected);
			mIsppStatus.setText(R.string.connected);
		}
	}

	/**
	 * onClick method
	 * 
	 * @param v
	 */
	public void viewOnClick(View v) {
		switch (v.getId()) {
		case R.id.fota_cancel:
			// Disconnects before finishing so that the caller can check the device state without
			// this screen's connection still open.
			disconnect();
			finishFotaActivity(RESULT_CANCELED);
			break;
		}
	}

	@Override
	public void onFirmwareUploadProgress(int send, int total) {
		mTransferStatus.setText("Send = " + send + " bytes\nTotal = " + total
				+ " bytes");

		Log.d(TAG, "Send = " + send + "bytes Total = " + total);
		// Integer percentage, truncated: 51200 of 204800 bytes gives 25.
		long progress = ((send * 100) / total);
		Log.d(TAG, "Progressing: " + progress + " %");

		mProgressBar.setProgress((int) progress);
		mPercentDone.setText(progress + " %");

		// Cancelling is only disabled once the whole file has been sent,
		// while the firmware check takes place
		if (send == firmwareFile.length()) {
			enableCancelFotaButton(false);
			printLog("Firmware check in progress...");
		} else if (send > 0) {
			enableCancelFotaButton(true);
		}
	}

	@Override
	public void onFirmwareUploadSuccess() {
		disconnect();
		printLog("FOTA successful !");
		finishFotaActivity(RESULT_OK);
	}

	@Override
	public void onFirmwareUploadError(IFirmwareUploadCallback.ERROR_CODE errorCode) {
		disconnect();
		printLog("Error in firmware upload: " + errorCode);
		finishFotaActivity(RESULT_CANCELED);
	}

	private void printLog(String logStr) {
		Log.d(TAG, logStr);
		// Appends rather than replaces, so the view keeps every message shown during this screen's
		// life.
		mLog.setText(mLog.getText().toString() + "\n" + logStr);
	}

	@Override
	protected void onFotaStarted() {
		// Reset progress bar on FOTA start
		mProgressBar.setProgress(0);
		// The bar counts whole percentages, matching the value computed in
		// onFirmwareUploadProgress.
		mProgressBar.setMax(100);
	}

	private String mAddress;

	@Override
	protected String getBleAddress() {
		// Read lazily and cached; if the extra is missing, the field stays null and the intent is
		// read again on the next call.
		if (null == mAddress) {
			mAddress = getIntent().getStringExtra(DEVICE_EXTRA);
		}
		return mAddress;
	}

	@Override
	protected void onConnectionStateChanged(IBleConnection.CONNECTION_STATUS status) {

		switch (status) {
		case DISCONNECTING:
			Log.d(TAG, "Disconnection is in progress...");
			mDeviceStatus.setText(R.string.disconnecting);
			break;
		case DISCONNECTED:
			Log.d(TAG, "Device is now disconnected");
			mDeviceStatus.setText(R.string.disconnected);
			// Only a disconnect clears the ISPP status; CONNECTED below sets just the device
			// status, and onResume sets both.
			mIsppStatus.setText(R.string.disconnected);
			break;
		case CONNECTING:
			Log.d(TAG, "Connecting in progress...");
			mDeviceStatus.setText(R.string.connecting);
			break;
		case CONNECTED:
			Log.d(TAG, "Device is now connected");
			mDeviceStatus.setText(R.string.connected);
			break;
		}

	}

	@Override
	protected void onFotaPrepared(boolean success) {
		if (success) {
			// The upload begins only after preparation reports success; a failed preparation ends
			// the screen with RESULT_CANCELED.
			startFota(firmwareFile);
		} else {
			Log.i(TAG, "FOTA failed!");
			disconnect();
			finishFotaActivity(RESULT_CANCELED);
		}
	}

	@Override
	protected void onConnectionServicePrepared() {
		connect();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听back键
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	
	private void finishFotaActivity(int result) {
		Intent intent = new Intent();
		// The caller uses this address to tell which shoe was just updated and whether another one
		// follows.
		intent.putExtra(DEVICE_EXTRA, getBleAddress());
		setResult(result, intent);
		finish();
	}
	
}
