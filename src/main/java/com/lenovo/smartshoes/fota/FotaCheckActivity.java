/*
 * Checks the server for newer shoe firmware and, if the user accepts, updates the master shoe and
 * then the slave shoe one after the other. The steps are a battery check, a version request, a
 * confirmation dialog, the download, and then switching to factory mode and clearing the
 * whitelist. After that it disconnects and, 4 s later, starts FotaActivity for the master. A
 * successful master update queues the slave, and the flow ends by reconnecting over a broadcast.
 * Once connected again, the saved slave address is written back and the screen finishes. Every
 * step is posted through one main-looper Handler with fixed delays.
 */
package com.lenovo.smartshoes.fota;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.sgd.DataModel.SportsData;
import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.ForrbidResult;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.ISmartShoeCallback;
import com.lenovo.sgd.shoes.LenovoShoe.LenovoShoe;
import com.lenovo.sgd.shoes.Result;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.ui.MainActivity;
import com.lenovo.smartshoes.ui.activity.MyBindshoes;
import com.lenovo.smartshoes.utils.DeviceInfoUtil;
import com.lenovo.smartshoes.utils.sharepreference.LenovoGPSSharedPreference;

import java.io.File;

public class FotaCheckActivity extends Activity implements
		FwRequestCallback, FwDownloadCallback, Handler.Callback {

	private static final String TAG = FotaCheckActivity.class.getSimpleName();

	/**
	 * Codes for the Handler: each step posts the next one, so the update runs as a chain of
	 * delayed messages.
	 */
	private static final int MSG_FW_REQUEST_RESULT = 0;
	private static final int MSG_FINISH = 1;
	private static final int MSG_START_FOTA = 2;
	private static final int MSG_BIND_SLAVE = 3;
	private static final int MSG_UNBIND_SLAVE = 4;
	private static final int MSG_DISCONNECT = 5;
	private static final int REQ_CODE = 0;
	/**
	 * Gap between a mode switch and the whitelist command, and between clearing the whitelist and
	 * disconnecting.
	 */
	private static final long COMMAND_DELAY_MILLS = 600L;

	private Handler mHandler;
	private TextView mTextView;
	private String mFotaFileDir;
	private ISmartShoe mSmartShoe;
	private String mSlaveAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mTextView = new TextView(this);
		mTextView.setBackgroundColor(Color.TRANSPARENT);
		mTextView.setGravity(Gravity.CENTER);
		mTextView.setText(R.string.fota_new_version_checking);
		setContentView(mTextView);

		// Bound to the main looper so that network results from other threads can be moved to the
		// UI thread before they touch views.
		mHandler = new Handler(Looper.getMainLooper(), this);

		// Battery must be strictly above 40: at exactly 40 the toast is shown and the activity
		// finishes.
		if (checkElectricitySufficient()) {
			FotaHelper.checkNewVersion(this);
		} else {
			Toast.makeText(this, R.string.fota_battery_low, Toast.LENGTH_SHORT)
					.show();
			finish();
		}
		// Still assigned after finish() above, because onDestroy uses mSmartShoe without a null
		// check.
		mSmartShoe = MyBindshoes.getSmartShoe(this);
		// The slave's address is only known while the shoes are connected and paired: kept for
		// after the updates, which unpair and disconnect them
		mSlaveAddress = getSlaveAddress();
	}

	private boolean checkElectricitySufficient() {
		int battery = DeviceInfoUtil.getInstance(this).getLatestBattery();
		final int BATTERY_LEVEL = 40;
		boolean sufficient = battery > BATTERY_LEVEL;
		return sufficient;
	}

	@Override
	protected void onDestroy() {
		// Goes back to normal mode after the factory-mode switches, and removes pending messages
		// so that no delayed step runs after destruction.
		mSmartShoe.switchMode(Constants.MODE.NORMAL_MODE);
		mSmartShoe.unregistCallback(mSmartShoeCallback);
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onFirmwareDownloadResult(boolean success, File file) {
		// 下载成功
		if (success) {
			// Kept until MSG_START_FOTA passes it to FotaActivity; the same file is used for both
			// the master and the slave.
			mFotaFileDir = file.getAbsolutePath();
			// Starts the chain: factory mode, then MSG_UNBIND_SLAVE after 600 ms, MSG_DISCONNECT
			// after another 600 ms, and MSG_START_FOTA 4 s later.
			unbindShoes();
		} else {
			showMsg("Failed to download firmware upgrade file");
			mHandler.sendEmptyMessageDelayed(MSG_FINISH, 2000L);
		}
	}

	@Override
	public void onFirmwareRequestResult(boolean success, FwVersionInfo info) {
		Log.i(TAG, "onFirmwareRequestResult, success:" + success + ", info:"
				+ info);
		// Off the main thread, the result is packed into a Bundle and posted; on it, the result is
		// handled directly.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("result", success);
			if (null != info) {
				bundle.putParcelable("info", info);
			}
			Message msg = mHandler.obtainMessage();
			msg.what = MSG_FW_REQUEST_RESULT;
			msg.setData(bundle);
			mHandler.sendMessage(msg);
		} else {
			dispatchFirmware(success, info);
		}
	}

	private void dispatchFirmware(boolean success, FwVersionInfo info) {
		// 获取新版本信息失败
		String msg = null;
		if (!success) {
			msg = "Get new version failed!";
		} else {
			String newVersion = null == info ? null : info.getVersion();
			DeviceInfoUtil deviceInfoUtil = DeviceInfoUtil.getInstance(this);
			String currentVersion = deviceInfoUtil.getFwVersion();
			// A missing info counts as up to date. For example, server "1.3.0" against device
			// "1.2.9" is not newest, so the dialog is shown.
			boolean newest = (null == info)
					|| FotaHelper.isFwVersionNewest(newVersion, currentVersion);
			if (newest) {
				// 当前版本已是最新版本
				msg = "Your firmware version is newest!";
			} else {
				// 显示新版本信息
				showNewFirmwareDialog(info);
				// Skips the finish timer: from here on, the dialog buttons decide whether to
				// download or to finish.
				return;
			}
		}
		showMsg(msg);
		mHandler.sendEmptyMessageDelayed(MSG_FINISH, 3000L);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_FW_REQUEST_RESULT:
			Bundle bundle = msg.getData();
			boolean success = bundle.getBoolean("result");
			FwVersionInfo info = (FwVersionInfo) bundle.getParcelable("info");
			dispatchFirmware(success, info);
			break;
		case MSG_FINISH:
			finish();
			break;
		case MSG_START_FOTA:
			int state = mSmartShoe.getState();
			// FotaActivity opens its own connection, so the upload only starts if the earlier
			// disconnect has completed; otherwise the flow stops.
			if (state == LenovoShoe.STATE_DISCONNECTED) {
				Intent intent = new Intent(this, FotaActivity.class);
				String address = (String) msg.obj;
				intent.putExtra(FotaActivity.DEVICE_EXTRA, address);
				intent.putExtra(FotaActivity.FILE_DIR_EXTRA, mFotaFileDir);
				startActivityForResult(intent, REQ_CODE);
			} else {
				showMsg("Sorry, FOTA failed!");
				mHandler.sendEmptyMessageDelayed(MSG_FINISH, 3000L);
			}
			break;
		case MSG_BIND_SLAVE:
			// The command takes the address without colons, for example "AA:BB:CC:DD:EE:FF"
			// becomes "AABBCCDDEEFF".
			String slaveAddr = mSlaveAddress.replace(":", "");
			Log.i(TAG, "slaveAddr:" + slaveAddr);
			mSmartShoe.setWhiteList(slaveAddr);
			mHandler.sendEmptyMessageDelayed(MSG_FINISH, 3000L);
			break;
		case MSG_UNBIND_SLAVE:
			// Writes the all-F value, the same one onActivityResult compares the slave address
			// against in its colon form.
			mSmartShoe.setWhiteList("FFFFFFFFFFFF");
			mHandler.sendEmptyMessageDelayed(MSG_DISCONNECT, COMMAND_DELAY_MILLS);
			break;
		case MSG_DISCONNECT:
			// Marks the disconnect as manual before making it; reconnectBle clears the mark again.
			MainActivity.setDisconnectManually(true);
			mSmartShoe.disconnect();
			startFota(getMasterAddress());
			
			break;
		}
		return false;
	}

	private void startFota(String address) {
		Message message = Message.obtain();
		message.what = MSG_START_FOTA;
		message.obj = address;
		// The 4 s delay leaves time for the disconnect before MSG_START_FOTA checks the shoe
		// state.
		mHandler.sendMessageDelayed(message, 4000L);
	}

	private void reconnectBle() {
		// The callback is registered only here, so rebinding on a CONNECTED event happens only
		// after the updates.
		mSmartShoe.registCallback(mSmartShoeCallback);
		MainActivity.setDisconnectManually(false);
		Intent intent = new Intent("com.lenovo.shoe.broadcast.action.connectble");
		sendBroadcast(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQ_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				String address = data.getStringExtra(FotaActivity.DEVICE_EXTRA);
				// A second pass runs only when the master has just finished and a real slave
				// address was saved. After the slave's pass, the address no longer matches, so the
				// flow reconnects.
				if (address.equals(getMasterAddress()) && !"FF:FF:FF:FF:FF:FF".equalsIgnoreCase(mSlaveAddress)) {
					showMsg("Your second smart shoe will be upgraded soon. Wait please...");
					startFota(mSlaveAddress);
				} else {
					showMsg("Your smart shoes all have been upgraded. Wait please...");
					reconnectBle();
				}
			} else {
				// Any cancel or error also reconnects, and the remaining shoe is not updated.
				reconnectBle();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showNewFirmwareDialog(final FwVersionInfo info) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.fota_new_version_dialog_title)
				.setMessage(info.toMultiRowString())
				.setPositiveButton(R.string.fota_new_version_dialog_upgrade,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								showMsg("Your first smart shoe will be upgraded soon. Wait please...");
								String url = info.getDownloadUrl();
								downloadFirmware(url);
							}
						})
				.setNegativeButton(R.string.fota_new_version_dialog_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		// The dialog cannot be dismissed, so the user must choose either upgrade or cancel.
		dialog.setCancelable(false);
		dialog.show();
	}

	private void downloadFirmware(String url) {
		FotaHelper.downloadFile(this, url, this);
	}

	private ISmartShoeCallback mSmartShoeCallback = new ISmartShoeCallback() {
		
		@Override
		public void onResult(ISmartShoe device, Result result) {
		}

		@Override
		public void onConnectionStateChanged(ISmartShoe smartBand,
				int newState, int status) {
			// 2: connected
			if (newState == LenovoShoe.STATE_CONNECTED) {
				// Each CONNECTED event writes the slave whitelist again and finishes 3 s later.
				bindShoes();
			}
		}

		@Override
		public void onNotification(ISmartShoe device, SportsData data) {
		}

		@Override
		public void onBatteryLevelNotification(ISmartShoe device, Result result) {
		}

		@Override
		public void onForrbidAppSendNotification(ISmartShoe device,
				ForrbidResult result) {
		}

		@Override
		public void onProgress(ISmartShoe device, int requestID, Constants.LOCATION location, int percentage) {
		}
	};

	private String getMasterAddress() {
		// 使用SharedPreferences保存的鞋子地址
		SharedPreferences helper = LenovoGPSSharedPreference
				.getPrefInstance(this);
		// An empty or malformed saved address fails checkBluetoothAddress, which needs uppercase
		// colon form, so null is returned.
		String address = helper.getString("deviceaddr", "");
		Log.i(TAG, "SharedPreferences address:" + address);
		boolean isCorrest = BluetoothAdapter.checkBluetoothAddress(address);
		if (!isCorrest) {
			address = null;
		}
		return address;
	}

	private String getSlaveAddress() {
		DeviceInfoUtil infoUtil = DeviceInfoUtil.getInstance(this);
		String slave = infoUtil.getSlaveAddress();
		return slave;
	}

	private void bindShoes() {
		// Factory mode is set first; the whitelist command follows 600 ms later through the
		// Handler.
		mSmartShoe.switchMode(Constants.MODE.FACTORY_MODE);
		mHandler.sendEmptyMessageDelayed(MSG_BIND_SLAVE, COMMAND_DELAY_MILLS);
	}
	
	private void unbindShoes() {
		mSmartShoe.switchMode(Constants.MODE.FACTORY_MODE);
		mHandler.sendEmptyMessageDelayed(MSG_UNBIND_SLAVE, COMMAND_DELAY_MILLS);
	}

	private void showMsg(String msg) {
		Log.e(TAG, msg);
		mTextView.setText(msg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听back键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is swallowed so that the chain of messages cannot be cut off half-way.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
