/*
 * Keeps a local view of two shoe light features, the alert light and the YueDong light, and drives
 * them over Bluetooth through the ISmartShoe found at the stored device address. initialize
 * creates the main-looper Handler and registers this object as the shoe callback, so it must run
 * before any setter. Each setter queues a request code, sends the command and arms an eight-second
 * timer. Acknowledgements 9 and 22 pop the queue head in order, update the flags and report the
 * code. A state sync asks for the shoe's dynamic message every three seconds until result 23
 * arrives, and listeners are always called on the main thread.
 */
package com.lenovo.smartshoes.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lenovo.sgd.DataModel.SportsData;
import com.lenovo.sgd.DeviceManager;
import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.ForrbidResult;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.ISmartShoeCallback;
import com.lenovo.sgd.shoes.LenovoShoe.ShoeDynamicMessage;
import com.lenovo.sgd.shoes.LenovoShoe.message.GetShoeDynamicMsgResult;
import com.lenovo.sgd.shoes.Result;
import com.lenovo.smartshoes.utils.sharepreference.LenovoGPSSharedPreference;

import java.util.Iterator;
import java.util.LinkedList;

public class SmartLightingHelper implements SmartLighting, Handler.Callback,
        ISmartShoeCallback<SportsData, Result, ForrbidResult> {
    private static final String TAG = SmartLightingHelper.class.getSimpleName();

    /**
     * Message codes double as payloads: MSG_SYNC_STATE_TIMEOUT (0) is also the start code for
     * notifySyncState, while any other code ends a sync. MSG_RRECEIVE_RESPONSE (4) equals the
     * all-off request code handed to the RequestCallback.
     */
    private final static int MSG_SYNC_STATE_TIMEOUT = 0;
    private final static int MSG_SYNC_STATE_ERROR = 1;
    private static final int MSG_REQUEST = 2;
    private static final int MSG_REQUEST_TIMEOUT = 3;
    private static final int MSG_RRECEIVE_RESPONSE = 4;
    private final static int MSG_SYNC_STATE_NOTIFY = 5;

    /**
     * How long to wait for a command acknowledgement. Each addRequest arms its own timer, and one
     * acknowledgement cancels all of them.
     */
    private static final long REQUEST_TIMEOUT_MILLS = 8000;
    /* 同步状态时的超时时间 */
    private final static long SYNC_STATE_TIMEOUT_MILLS = 3000;


    /**
     * Cached states, set from a sync result or from an acknowledged request. The shoe is not
     * queried when they are read.
     */
    private boolean isLihghtingOpen;
    private boolean isYueDongOpen;

    private ISmartShoe mSmartShoe;
    /* Request codes: 0/1 yuedong off/on, 2/3 alert off/on, 4 all off */
    private LinkedList<Integer> mRequestQueue;
    private RequestCallback mRequestCallback;
    private SyncStateListener mSyncStateListener;
    private Context mContext;
    private Handler mHandler;
    /**
     * False from the start of each syncState until a GetShoeDynamicMsgResult arrives; the sync
     * timer retries only while it stays false.
     */
    private boolean hasSyncedState;

    private SmartLightingHelper(Context context) {
        mContext = context;
        mRequestQueue = new LinkedList<>();
    }

    /**
     * Returns a fresh, uninitialized helper on every call, so state is not shared between callers.
     */
    public static SmartLighting getSmartLighting(Context context) {
        return new SmartLightingHelper(context);
    }

    /**
     * Returns null when the shoe was found and registered, otherwise a readable error. A shoe that
     * is found but not yet connected still returns null and is synced later from
     * onConnectionStateChanged.
     */
    @Override
    public String initialize(RequestCallback requestCallback,
                             SyncStateListener syncStateListener) {
        mRequestCallback = requestCallback;
        mSyncStateListener = syncStateListener;
        // Messages run handleMessage on the main thread, which is where the queue is polled and
        // the listeners are called.
        mHandler = new Handler(Looper.getMainLooper(), this);
        isLihghtingOpen = false;
        isYueDongOpen = false;
        String errorMsg = null;
        String deviceAddr = LenovoGPSSharedPreference.getPrefInstance(mContext)
                .getString("deviceaddr", "");
        Log.i(TAG, "initialize(), deviceAddr:" + deviceAddr);
        // The empty default for a missing preference fails this check, so a missing address gets
        // the address error.
        if (BluetoothAdapter.checkBluetoothAddress(deviceAddr)) {
            mSmartShoe = DeviceManager.getShoe(mContext, deviceAddr);
            if (mSmartShoe != null) {
                mSmartShoe.registCallback(this);
                if (mSmartShoe.getState() == BluetoothProfile.STATE_CONNECTED) {
                    notifySyncState(MSG_SYNC_STATE_TIMEOUT);
                    syncState();
                }
            } else {
                Log.e(TAG, "Initialize failed! mSmartShoe == null");
                errorMsg = "Cannot get the smart shoe!";
            }
        } else {
            Log.e(TAG, "Initialize failed! MAC address:" + deviceAddr);
            errorMsg = "The bluetooth's MAC address of your smart shoe is wrong. MAC address:" + deviceAddr;
        }
        return errorMsg;
    }

    @Override
    public boolean isConnected() {
        return mSmartShoe != null &&
                mSmartShoe.getState() == BluetoothProfile.STATE_CONNECTED;
    }

    private boolean checkBleState() {
        if (!isConnected()) {
            Log.e(TAG, "Operation fail. The ble is not connected!");
            return false;
        }
        return true;
    }

    @Override
    public void setAlertMode(boolean isOpen) {
        // When not connected the call is only logged: nothing is queued and no callback follows.
        if (checkBleState()) {
            if (isOpen) {
                // The code is queued before the command goes out so that the acknowledgement,
                // which pops the queue head, pairs with it. Codes 3 and 2 mean alert on and off.
                addRequest(3);
                mSmartShoe.setAlertMode(Constants.ALERT_MODE.LIGHT_ONLY, 500, 1000, 10);
            } else {
                addRequest(2);
                mSmartShoe.setAlertMode(Constants.ALERT_MODE.VIBRATE_AND_LIGHT_OFF, 500, 1000, 10);
            }
        }
    }

    @Override
    public void setYueDongMode(boolean isOpen) {
        // Codes 1 and 0 mean YueDong on and off, queued ahead of the command as in setAlertMode.
        if (checkBleState()) {
            if (isOpen) {
                addRequest(1);
                mSmartShoe.setYueDongMode(Constants.YUEDONG_MODE.LIGHT_ON);
            } else {
                addRequest(0);
                mSmartShoe.setYueDongMode(Constants.YUEDONG_MODE.LIGHT_OFF);
            }
        }
    }

    /**
     * Each call schedules another MSG_REQUEST_TIMEOUT, so two quick requests leave two timers
     * pending.
     */
    private void addRequest(int msgyuedongOn) {
        mRequestQueue.offer(msgyuedongOn);
        waitRxTimeout();
    }

    /**
     * mHandler is dropped, so initialize has to run again before the setters or a sync are used.
     */
    @Override
    public void destroy() {
        if (mSmartShoe != null) {
            mSmartShoe.unregistCallback(this);
        }
        mSmartShoe = null;
        mHandler = null;
    }

    /**
     * Code 0 calls onStartSyncState and any other value calls onEndSyncState. From a non-main
     * thread the code is reposted in arg1 of MSG_SYNC_STATE_NOTIFY and handled again on the main
     * thread.
     */
    private void notifySyncState(int msgSyncStateTimeout) {
        if (mSyncStateListener != null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                if (msgSyncStateTimeout == MSG_SYNC_STATE_TIMEOUT) {
                    mSyncStateListener.onStartSyncState();
                } else {
                    mSyncStateListener.onEndSyncState();
                }
            } else {
                mHandler.obtainMessage(MSG_SYNC_STATE_NOTIFY, msgSyncStateTimeout, 0).sendToTarget();
            }
        }
    }

    /**
     * Same main-thread hop as notifySyncState, using MSG_REQUEST with the request code in arg1.
     */
    private void notifySmartLighting(int msgLightOn) {
        if (mRequestCallback != null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                mRequestCallback.onRequestCallback(msgLightOn);
            } else {
                mHandler.obtainMessage(MSG_REQUEST, msgLightOn, 0).sendToTarget();
            }
        }
    }

    /*************************************************************************/
    /******************************* 状态变化 *********************************/
    /*************************************************************************/

    @Override
    public void onConnectionStateChanged(ISmartShoe return_device,
                                         int conn_state, int status) {
        Log.i(TAG, "=============conn_state============" + conn_state + "===status==" + status);
        // A connection starts a new sync so the cached flags follow the shoe.
        if (conn_state == BluetoothProfile.STATE_CONNECTED) {
            notifySyncState(MSG_SYNC_STATE_TIMEOUT);
            syncState();
        } else if (conn_state == BluetoothProfile.STATE_DISCONNECTED) {
            // Losing the link clears both flags and the pending queue and reports 4, the all-off
            // code. A timer still pending then finds the shoe disconnected and reports 4 again.
            setSmartLightingStatus(4);
            mRequestQueue.clear();
            notifySmartLighting(MSG_RRECEIVE_RESPONSE);
        }
    }

    @Override
    public void onResult(ISmartShoe return_device, Result result) {
        Log.d(TAG, "=======================onResult=======>" + result.getRequestID());
        // Results 9 and 22 count as the acknowledgement of the oldest queued request.
        switch (result.getRequestID()) {
            case 9:
            case 22:
                // Cancels every pending request timer, then posts so that the queue head is taken
                // on the main thread.
                mHandler.removeMessages(MSG_REQUEST_TIMEOUT);
                mHandler.sendEmptyMessage(MSG_RRECEIVE_RESPONSE);
                break;
            /*************************同步数据**************************/
            case 23:
                // Any other result type under id 23 is ignored, leaving hasSyncedState false so
                // the three-second timer repeats the request.
                if (!(result instanceof GetShoeDynamicMsgResult)) {
                    Log.e(TAG,
                            "Error: ISmartShoeCallback --> onResult() --> LenovoShoe.GET_SHOES_DYNAMIC_MESSAGE, " +
                                    "requestID: " + result.getRequestID() + ", status: " + result.getStatus());
                    return;
                }
                // MSG_SYNC_STATE_ERROR is not 0, so this reaches onEndSyncState.
                notifySyncState(MSG_SYNC_STATE_ERROR);
                this.hasSyncedState = true;
                // Cancels the pending sync retry.
                mHandler.removeMessages(MSG_SYNC_STATE_TIMEOUT);
                ShoeDynamicMessage info = ((GetShoeDynamicMsgResult) result).getInfo();
                Constants.LIGHT_STATUS lighintState = info.getLightState();
                Constants.YUEDONG_MODE yuedongMode = info.getYuedongMode();
                Log.d(TAG, "------------------getLighintState----------------" + lighintState);
                Log.d(TAG, "------------------getYuedongMode----------------" + yuedongMode);
                isLihghtingOpen = (lighintState == Constants.LIGHT_STATUS.ALERT_MODE_ON);
                isYueDongOpen = (yuedongMode == Constants.YUEDONG_MODE.LIGHT_ON);
                // Both features on is not passed to the RequestCallback; it only raises the toast.
                // Otherwise the report is 3 for alert only, 1 for YueDong only and 4 when both are
                // off.
                if (isLihghtingOpen && isYueDongOpen) {/*全开*/
                    mHandler.sendEmptyMessage(MSG_SYNC_STATE_ERROR);
                } else if (isLihghtingOpen) {
                    notifySmartLighting(3);
                } else if (isYueDongOpen) {
                    notifySmartLighting(1);
                } else {
                    notifySmartLighting(MSG_RRECEIVE_RESPONSE);
                }
                break;

        }
    }

    /**
     * Maps a request code onto the flags; codes outside 0 to 4 leave them unchanged.
     */
    private void setSmartLightingStatus(int requestID) {
        switch (requestID) {
            case 1:
                isYueDongOpen = true;
                break;
            case 0:
                isYueDongOpen = false;
                break;
            case 3:
                isLihghtingOpen = true;
                break;
            case 2:
                isLihghtingOpen = false;
                break;
            case 4:
                isLihghtingOpen = false;
                isYueDongOpen = false;
                break;
        }
    }

    @Override
    public void onNotification(ISmartShoe device, SportsData data) {
    }

    @Override
    public void onProgress(ISmartShoe return_device, int requestID,
                           Constants.LOCATION iWriteDynamicFile, int progress) {
    }

    @Override
    public void onBatteryLevelNotification(ISmartShoe return_device,
                                           Result result) {
    }

    @Override
    public void onForrbidAppSendNotification(ISmartShoe return_device, ForrbidResult result) {
        Log.d(TAG, "onForrbidAppSendNotification============================>" + result.getCommandID());
        // Command 24 from the shoe triggers a fresh sync.
        if (result.getCommandID() == 24) {
            syncState();
        }
    }

    /*************************************************************************/
    /****************************** 请求返回值队列 ******************************/
    /*************************************************************************/

    private void syncState() {
        // When not connected nothing is sent and no retry is scheduled, so hasSyncedState stays
        // false until the next connection event.
        hasSyncedState = false;
        if (mSmartShoe != null && mSmartShoe.getState() == BluetoothProfile.STATE_CONNECTED) {
            mSmartShoe.getShoeDynamicMsg();
            mHandler.sendEmptyMessageDelayed(MSG_SYNC_STATE_TIMEOUT, SYNC_STATE_TIMEOUT_MILLS);
        }
    }

    /**
     * Returning false lets Handler fall through to its own handleMessage, which does nothing for a
     * plain Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SYNC_STATE_TIMEOUT:
                // Retries every three seconds until a sync result sets the flag or the shoe drops,
                // since syncState reschedules only while connected.
                if (!hasSyncedState) {
                    syncState();
                }
                break;
            case MSG_SYNC_STATE_ERROR:
                Toast.makeText(mContext, "智能鞋返回状态错误！全开", Toast.LENGTH_SHORT).show();
                break;
            case MSG_REQUEST:
                notifySmartLighting(msg.arg1);
                break;
            case MSG_REQUEST_TIMEOUT:
                rxTimeout();
                break;
            case MSG_RRECEIVE_RESPONSE:
                // Acknowledgements are matched in order. With queue [3, 0], the first one sets the
                // alert flag and reports 3, then re-arms the timer for the 0 still waiting.
                Integer request = mRequestQueue.poll();
                if (request != null) {
                    setSmartLightingStatus(request);
                    notifySmartLighting(request);
                    if (haveNextRequest()) {
                        waitRxTimeout();
                    }
                } else {
                    Log.e(TAG, "null == request");
                }
                break;
            case MSG_SYNC_STATE_NOTIFY:
                notifySyncState(msg.arg1);
                break;
        }
        return false;
    }

    private void waitRxTimeout() {
        mHandler.sendEmptyMessageDelayed(MSG_REQUEST_TIMEOUT, REQUEST_TIMEOUT_MILLS);
    }

    /**
     * The flags are left as they were, because only an acknowledgement changes them. Queue [1, 2]
     * reports 0 then 3 so the UI can revert, and a disconnected shoe reports only 4.
     */
    private void rxTimeout() {
        Log.e(TAG, "Rx timeout!!!");
        if (!isConnected()) {
            notifySmartLighting(MSG_RRECEIVE_RESPONSE);
        } else if (haveNextRequest()) {
            // Report the opposite state for every request that got no response
            Iterator<Integer> iterator = mRequestQueue.iterator();
            while (iterator.hasNext()) {
                int request = iterator.next().intValue();
                switch (request) {
                    case 0:
                        notifySmartLighting(1);
                        break;
                    case 1:
                        notifySmartLighting(0);
                        break;
                    case 2:
                        notifySmartLighting(3);
                        break;
                    case 3:
                        notifySmartLighting(2);
                        break;
                }
            }
        }
        // Cleared in every branch, so a late acknowledgement after a timeout finds an empty queue
        // and only logs.
        mRequestQueue.clear();
    }

    /**
     * Both getters return the cached flags rather than asking the shoe.
     */
    @Override
    public boolean isLigthing() {
        return isLihghtingOpen;
    }

    @Override
    public boolean isYueDong() {
        return isYueDongOpen;
    }

    /**
     * True while any request still waits for an acknowledgement.
     */
    @Override
    public boolean haveNextRequest() {
        return mRequestQueue.size() > 0;
    }

}
