/*
 * Abstract activity that runs a firmware-over-the-air update to a BLE device through an ICSF
 * BleTopicConnection. onCreate registers a receiver for IAS service broadcasts and builds the
 * topic connection. When the connection reports it is initialized, the subclass is told through
 * onConnectionServicePrepared and may call connect(), and later startFota() once
 * onFotaPrepared(true) arrives. A main-looper handler enforces the connect and start timeouts and
 * retries the connection, sharing the retry counter with the receiver's GATT error path. Upload
 * events are passed to the subclass's own IFirmwareUploadCallback methods on the UI thread, and
 * onDestroy drops pending messages and unregisters.
 */
package com.lenovo.smartshoes.fota;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.intel.icsf.application.firmwareupdate.FirmwareUpdateTopicApplication;
import com.intel.icsf.application.firmwareupdate.IFirmwareUploadCallback;
import com.intel.icsf.connection.device.DeviceBleConnection.BOND_STATE;
import com.intel.icsf.connection.device.IBleConnection.CONNECTION_STATUS;
import com.intel.icsf.connection.device.IBleConnection.GATT_STATUS;
import com.intel.icsf.connection.device.service.BleIasService;
import com.intel.icsf.connection.topic.BleTopicConnection;
import com.intel.icsf.connection.topic.IBleTopicConnectionStatusCallback;
import com.intel.icsf.connection.topic.ITopicConnectionStatusCallback;
import com.intel.icsf.ias.ispp.IsppUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

import junit.framework.Assert;

public abstract class AbsFotaActivity extends Activity implements IFirmwareUploadCallback{

    private static final String TAG = AbsFotaActivity.class.getSimpleName();

    /**
     * Time allowed from startFota until the first acknowledged chunk; after that the handler no
     * longer disconnects and reports CONNECTION_LOST.
     */
    private static final long START_FOTA_TIMEOUT_MILLS = 35000;

    /**
     * Time after a connect request before MSG_CONNCT_BLE_TIME_OUT disconnects and schedules a
     * retry; a CONNECTED status broadcast cancels it.
     */
    private static final long CONNECT_BLE_TIMEOUT_MILLS = 5000;

    /**
     * Pause between a failed or timed-out attempt and the next connect call.
     */
    private static final long RECONNECT_BLE_DELAY_MILLS = 2000;

    /**
     * Retries allowed after the first attempt; connect() resets the counter, so one call makes at
     * most four attempts: the first, then retries with the counter at 0, 1 and 2, and the fourth
     * timeout (counter 3) reports CONNECTION_LOST.
     */
    private static final int MAX_RECONNECT_TIME = 3;

    /**
     * Used for registering and unregistering the receiver and for building the topic connection.
     */
    private Context mContext = this;

    private IntentFilter mIasIntentFilter;

    /**
     * Null until onBleTopicConnectionInitialized runs; disconnect and isConnected check for null
     * before use.
     */
    private BleIasService mBleIasService;

    private BleTopicConnection mBleTopicConnection;

    private FirmwareUpdateTopicApplication mFirmwareUpdateTopicApplication;

    /**
     * connect() does nothing until the topic connection callback sets this.
     */
    private boolean mIsBleTopicConnectionInitialized;

    /**
     * Makes onFotaPrepared fire at most once per connection attempt; connect() and each retry
     * clear it.
     */
    private boolean mFotaPreparedInvoked = false;

    /**
     * Number of retries made since the last connect(); only connect() resets it, so a CONNECTED
     * status does not refill the budget.
     */
    private int mReconnectTimes = 0;

    /**
     * Turns the topic connection's success or failure into a single onFotaPrepared call on the UI
     * thread.
     */
    private ITopicConnectionStatusCallback mTopicConnectionStatusCallback = new ITopicConnectionStatusCallback() {
        @Override
        public void onConnectionSuccess() {
            Log.d(TAG, "ITopicConnectionStatus success");
            onUiFotaPrepared(true);
        }

        @Override
        public void onConnectionFail() {
            Log.d(TAG, "ITopicConnectionStatus failed");
            onUiFotaPrepared(false);
        }
    };

    private static final int MSG_RECONNCT_BLE = 0;
    private static final int MSG_CONNCT_BLE_TIME_OUT = 1;
    private static final int MSG_START_FOTA_TIME_OUT = 2;

    /**
     * Every timeout and retry step runs on the main thread, so the subclass callbacks called
     * directly from here are already on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            // Fires only if neither progress nor an error arrived within the start window after
            // startFota; this calls the subclass method directly, not the wrapped callback.
            case MSG_START_FOTA_TIME_OUT:
                Log.e(TAG, "Start FOTA timeout!");
                disconnect();
                onFirmwareUploadError(ERROR_CODE.CONNECTION_LOST);
                break;

            case MSG_RECONNCT_BLE:
                Log.i(TAG, "MSG_RECONNCT_BLE");
                if (mReconnectTimes < MAX_RECONNECT_TIME) {
                    // The new attempt must be able to report onFotaPrepared again.
                    mFotaPreparedInvoked = false;
                    mHandler.removeMessages(MSG_CONNCT_BLE_TIME_OUT);
                    // The timeout is armed before connecting so that a connect call that never
                    // answers still ends in a retry or an error.
                    mHandler.sendEmptyMessageDelayed(MSG_CONNCT_BLE_TIME_OUT, CONNECT_BLE_TIMEOUT_MILLS);
                    mBleTopicConnection.connect(getBleAddress(), false);
                    mReconnectTimes++;
                } else {
                    onFirmwareUploadError(ERROR_CODE.CONNECTION_LOST);
                }
                break;

            // Dropping the stalled link first keeps the next attempt from starting on a half-open
            // connection.
            case MSG_CONNCT_BLE_TIME_OUT:
                disconnect();
                if (mReconnectTimes < MAX_RECONNECT_TIME) {
                    Log.e(TAG, "Connect ble timeout! Reconnecting...");
                    // Clearing any queued retry first, for example one already queued by
                    // checkGattAndReconnect, keeps only one retry pending.
                    mHandler.removeMessages(MSG_RECONNCT_BLE);
                    mHandler.sendEmptyMessageDelayed(MSG_RECONNCT_BLE, RECONNECT_BLE_DELAY_MILLS);
                } else {
                    onFirmwareUploadError(ERROR_CODE.CONNECTION_LOST);
                }
                break;

            default:
                break;
            }
            // Returning false lets Handler.handleMessage run as well; that method is not
            // overridden here, so it does nothing.
            return false;
        }
    });

    /**
     * Address of the target device; while it is null, connect() only logs and isConnected returns
     * false.
     */
    protected abstract String getBleAddress();

    /**
     * Called on the UI thread once the topic connection is initialized; connect() does nothing
     * before this point.
     */
    protected abstract void onConnectionServicePrepared();

    /**
     * Receives every status from ACTION_STATUS_CHANGED, which may be null if the extra is missing.
     */
    protected abstract void onConnectionStateChanged(CONNECTION_STATUS connectionStatus);

    protected abstract void onFotaPrepared(boolean success);

    protected abstract void onFotaStarted();

    /**
     * The flag is checked and set inside the posted runnable, so both happen on the UI thread and
     * the first of success or failure wins.
     */
    private void onUiFotaPrepared(final boolean success) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // report the prepared state only once per connection attempt
                if (mFotaPreparedInvoked == true) {
                    return;
                }
                mFotaPreparedInvoked = true;
                onFotaPrepared(success);
            }
        });
    }

    /**
     * Insufficient authorization only cancels the start timeout. A GATT error while not connected
     * schedules a retry, or reports CONNECTION_LOST once three retries are used. The counter is
     * incremented when the retry runs, not here, and a null status matches neither branch.
     */
    private void checkGattAndReconnect(GATT_STATUS status) {
        if (status == GATT_STATUS.GATT_INSUF_AUTHORIZATION) {
            mHandler.removeMessages(MSG_START_FOTA_TIME_OUT);
        } else if (status == GATT_STATUS.GATT_ERROR && !isConnected()) {
            if (mReconnectTimes < MAX_RECONNECT_TIME) {
                Log.e(TAG, "Connect ble failed! Reconnecting...");
                mHandler.removeMessages(MSG_RECONNCT_BLE);
                mHandler.sendEmptyMessageDelayed(MSG_RECONNCT_BLE, RECONNECT_BLE_DELAY_MILLS);
            } else {
                onFirmwareUploadError(ERROR_CODE.CONNECTION_LOST);
            }
        }
    }

    /**
     * Handles four of the registered actions (status change, IASP established, bond state,
     * services discovered); the other actions reach it and are ignored.
     */
    private final BroadcastReceiver mBleIasReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("com.intel.icsf.connection.device.service.BLeIasService.ACTION_STATUS_CHANGED")) {
                    Log.e(TAG, "onReceive: ACTION_STATUS_CHANGED");
                    CONNECTION_STATUS status = (CONNECTION_STATUS) intent.getSerializableExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_CONNECTION_STATUS");
                    Log.e(TAG, "onReceive: CONNECTION_STATUS = " + status);
                    GATT_STATUS gatt_status = (GATT_STATUS) intent.getSerializableExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_STATUS");
                    Log.e(TAG, "onReceive: GATT_STATUS = " + gatt_status);
                    if (status == CONNECTION_STATUS.CONNECTED) {
                        // A live connection ends the retry loop: any pending timeout and any
                        // queued retry are cancelled.
                        mHandler.removeMessages(MSG_CONNCT_BLE_TIME_OUT);
                        mHandler.removeMessages(MSG_RECONNCT_BLE);
                    }
                    // Runs after the timers are cleared, so a GATT error that comes with a status
                    // can still schedule a new retry.
                    checkGattAndReconnect(gatt_status);
                    onConnectionStateChanged(status);
                } else if (intent.getAction().equals("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_CONNECTION_ESTABLISHED")) {
                    Log.d(TAG, "onReceive: ACTION_IASP_CONNECTION_ESTABLISHED");
                    // A missing extra yields -1, so any value that is not positive is logged as
                    // invalid.
                    int mtu = intent.getIntExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_MTU", -1);
                    if (mtu > 0) {
                        Log.d(TAG, "ISPP connection established with MTU : " + mtu);
                    } else {
                        Log.e(TAG, "ISPP connection established with an invalid MTU : " + mtu);
                    }
                } else if (intent.getAction().equals("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ON_BOND_STATE_CHANGED")) {
                    Log.e(TAG, "onReceive: ACTION_ON_BOND_STATE_CHANGED");
                    BOND_STATE status = (BOND_STATE) intent.getSerializableExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_BOND_STATUS");
                    Log.e(TAG, "onReceive: BOND_STATUS = " + status);
                    if (status == BOND_STATE.PAIRED) {
                        // Reconnects straight through the IAS service once paired, without arming
                        // the connect timeout or using the retry counter.
                        mBleIasService.connect(getBleAddress(), false);
                    } else if (status == BOND_STATE.UNPAIRED) {
                        Log.d(TAG, "onReceive: device is unpaired");
                    }
                } else if (intent.getAction().equals("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ON_SERVICES_DISCOVERED")) {
                    Log.e(TAG, "onReceive: ACTION_ON_SERVICES_DISCOVERED");
                    GATT_STATUS status = (GATT_STATUS) intent.getSerializableExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_STATUS");
                    Log.e(TAG, "onReceive: GATT_STATUS = " + status);
                    if (status == GATT_STATUS.GATT_SUCCESS) {
                        List<UUID> servicesList = (List<UUID>) intent.getSerializableExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_SERVICES");

                        // Only logs whether the ISPP service UUID is present, stopping at the
                        // first match.
                        for (UUID serviceUUID : servicesList) {
                            if (serviceUUID.equals(IsppUtils.ISSP_SERVICE_UUID)) {
                                Log.d(TAG, "ISPP service discovered");
                                break;
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Must run before register(), which passes this filter to registerReceiver.
     */
    private void makeIasIntentFilter() {
        mIasIntentFilter = new IntentFilter();
        mIasIntentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_STATUS_CHANGED");
        mIasIntentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ON_CHARACTERISTIC_CHANGED");
        mIasIntentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ON_CHARACTERISTIC_READ");
        mIasIntentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ON_CHARACTERISTIC_SUBSCRIBE");
        mIasIntentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ON_CHARACTERISTIC_WRITE");
        mIasIntentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_CONNECTION_LOST");
        mIasIntentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_CONNECTION_ESTABLISHED");
        mIasIntentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ISPP_CONNECTION_LOST");
        mIasIntentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ISPP_PACKET_RECEIVED");
        mIasIntentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ON_BOND_STATE_CHANGED");
        mIasIntentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ON_SERVICES_DISCOVERED");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filter first, then the receiver, then the topic connection, whose initialized callback
        // later enables connect().
        makeIasIntentFilter();
        register();
        initTopicConnection();
    }

    public void register() {
        mContext.registerReceiver(mBleIasReceiver, mIasIntentFilter);
    }

    /**
     * unregisterReceiver throws if the receiver is not registered, so this should run once for
     * each register(); onDestroy calls it.
     */
    public void clean() {
        mContext.unregisterReceiver(mBleIasReceiver);
        if (mBleTopicConnection != null) {
            mBleTopicConnection.clean();
        }
    }

    private void initTopicConnection() {
        // Reset before the new connection is built, so connect() waits for its callback.
        mIsBleTopicConnectionInitialized = false;
        mBleTopicConnection = new BleTopicConnection(mContext, new IBleTopicConnectionStatusCallback() {

            @Override
            public void onBleTopicConnectionInitialized() {
                mIsBleTopicConnectionInitialized = true;
                // The IAS service is cached only after initialization; disconnect, isConnected and
                // the bond handler use it from then on.
                mBleIasService = mBleTopicConnection.getBleIasService();
                Log.i(TAG, "onBleTopicConnectionInitialized");
                // Posted so the subclass hook runs on the UI thread whichever thread delivers the
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onConnectionServicePrepared();
                    }
                });
            }
        });
        mBleTopicConnection.setTopicConnectionStatusCallback(mTopicConnectionStatusCallback);
    }

    /**
     * Created lazily on the first call and reused afterwards, wrapping whatever
     * mBleTopicConnection holds at that moment, which onCreate sets.
     */
    public FirmwareUpdateTopicApplication getFirmwareUpdateTopicApplication() {
        if (mFirmwareUpdateTopicApplication == null) {
            mFirmwareUpdateTopicApplication = new FirmwareUpdateTopicApplication(mBleTopicConnection);
        }
        return mFirmwareUpdateTopicApplication;
    }

    /**
     * Starts a fresh attempt: it resets the retry budget and the prepared flag, then arms the
     * connect timeout before connecting.
     */
    public synchronized void connect() {
        Log.i(TAG, "connect()");
        if (getBleAddress() != null && mIsBleTopicConnectionInitialized) {
            mReconnectTimes = 0;
            mFotaPreparedInvoked = false;
            mHandler.removeMessages(MSG_CONNCT_BLE_TIME_OUT);
            mHandler.sendEmptyMessageDelayed(MSG_CONNCT_BLE_TIME_OUT, CONNECT_BLE_TIMEOUT_MILLS);
            mBleTopicConnection.connect(getBleAddress(), false);
        } else {
            Log.e(TAG, "Not initlized!");
        }
    }

    /**
     * Only tears down the IAS service link and does nothing before initialization; pending timers
     * are not cleared here.
     */
    public synchronized void disconnect() {
        Log.i(TAG, "disconnect()");
        if (mBleIasService != null) {
            mBleIasService.disconnect();
        }
    }

    /**
     * Any exception from the service query counts as not connected.
     */
    public synchronized boolean isConnected() {
        try {
            return mBleIasService != null && getBleAddress() != null && mBleIasService.isConnectedToDevice(getBleAddress());
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending timeouts and retries are removed so none fire against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        clean();
    }

    /**
     * Starts the upload; the subclass should call it after onFotaPrepared(true).
     */
    public void startFota(File file) {
        FirmwareUpdateTopicApplication firmwareUpdateTopicApplication = getFirmwareUpdateTopicApplication();
        // junit's assertTrue throws AssertionFailedError when the file is missing, so nothing is
        // posted and no timeout is armed in that case.
        Assert.assertTrue(file.exists());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFotaStarted();
            }
        });
        // Cancelled by the first progress or error callback; otherwise it ends the attempt after
        // START_FOTA_TIMEOUT_MILLS.
        mHandler.sendEmptyMessageDelayed(MSG_START_FOTA_TIME_OUT, START_FOTA_TIMEOUT_MILLS);
        Log.d(TAG, "Starting firmware update");
        // The inner callback is passed rather than this, so timers are handled before the subclass
        // sees the event.
        firmwareUpdateTopicApplication.uploadFirmwareFile(file, this.mFirmwareUploadCallback);
    }

    /**
     * Adapts upload events from the firmware application: error and progress cancel the start
     * timeout, and every event is passed to the activity's own callback methods on the UI thread.
     */
    private IFirmwareUploadCallback mFirmwareUploadCallback = new IFirmwareUploadCallback() {
        @Override
        public void onFirmwareUploadError(final ERROR_CODE error) {
            mHandler.removeMessages(MSG_START_FOTA_TIME_OUT);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AbsFotaActivity.this.onFirmwareUploadError(error);
                }
            });
        }

        @Override
        public void onFirmwareUploadProgress(final int segmentCnt, final int totalSegments) {
            // The transfer has started: the start timeout no longer applies
            mHandler.removeMessages(MSG_START_FOTA_TIME_OUT);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AbsFotaActivity.this.onFirmwareUploadProgress(segmentCnt, totalSegments);
                }
            });
        }

        @Override
        public void onFirmwareUploadSuccess() {
            // Success leaves the start timeout alone; an earlier progress callback normally
            // cleared it already.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AbsFotaActivity.this.onFirmwareUploadSuccess();
                }
            });
        }
    };

}
