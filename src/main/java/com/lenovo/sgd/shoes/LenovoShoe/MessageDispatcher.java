/*
 * Drives one shoe over a BLE serial-style GATT service on its own looper thread. Public calls
 * check the connection state and post requests; the handler thread keeps them in a queue, sends
 * the head request in packets of up to 19 payload bytes, and starts a receive timeout after the
 * last packet is written. Notifications on the receive characteristic are reassembled by
 * handlePacket with MessageParser and routed by message id in handleResponse, which reports to
 * registered callbacks and posts removal of the finished request so the next one is sent.
 * Connecting runs a scan or direct connect, notification enable, a bond exchange and a ready
 * message before the state becomes connected. A firmware update request carries its own step queue
 * and can disconnect and reconnect by scanning, possibly to a second device address, between
 * steps.
 */
package com.lenovo.sgd.shoes.LenovoShoe;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lenovo.ble.BleAdapter;
import com.lenovo.ble.BleGattCharacteristic;
import com.lenovo.ble.BleGattService;
import com.lenovo.ble.IBle;
import com.lenovo.ble.IBleCallback;
import com.lenovo.ble.IBleScanCallback;
import com.lenovo.ble.Utils.BLog;
import com.lenovo.ble.Utils.DumpByteUtil;
import com.lenovo.sgd.DataModel.DailyData;
import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.ForrbidResult;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.ISmartShoeCallback;
import com.lenovo.sgd.shoes.LenovoShoe.message.BatteryLevelNotify;
import com.lenovo.sgd.shoes.LenovoShoe.message.BondConfirm;
import com.lenovo.sgd.shoes.LenovoShoe.message.CancelUpdateRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.CommandRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.CommandResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.DfuModeResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.DisconnectPairRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.DisconnectPairResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.EchoTestRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.EchoTestResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.EraseFlashResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.FactoryResetRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.ForrbidAppSendRequestNotify;
import com.lenovo.sgd.shoes.LenovoShoe.message.GetInformationRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.GetInformationResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.GetSettingsRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.GetSettingsResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.GetShoeDynamicMsgResult;
import com.lenovo.sgd.shoes.LenovoShoe.message.GetShoesDynamicMessageRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.GetShoesDynamicMessageResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.GetSportsDataRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.GetSportsDataResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.GetWhiteListRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.GetWhiteListResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.HWTestRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.HWTestResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.MessageBase;
import com.lenovo.sgd.shoes.LenovoShoe.message.MessageQueue;
import com.lenovo.sgd.shoes.LenovoShoe.message.MessageResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.PhoneTypeRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.RTNotify;
import com.lenovo.sgd.shoes.LenovoShoe.message.SetAlertModeRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.SetAlertModeResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.SetAlertTimeRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.SetAlertTimeResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.SetLocationRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.SetLocationResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.SetProfileRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.SetProfileResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.SetWhiteListRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.SetWhiteListResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.SetYueDongModeRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.SetYueDongModeResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.StatusNotify;
import com.lenovo.sgd.shoes.LenovoShoe.message.SwitchModeRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.SwitchModeResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.SyncTimeRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.SyncTimeResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.UnBondRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.UnBondResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.UpdateFirmwareRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.UpdateFirmwareResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.UpdateProgressNotify;
import com.lenovo.sgd.shoes.LenovoShoe.message.ValidateFirmwareResponse;
import com.lenovo.sgd.shoes.LenovoShoe.message.WriteFirmwareRequest;
import com.lenovo.sgd.shoes.LenovoShoe.message.WriteFirmwareResponse;
import com.lenovo.sgd.shoes.LenovoShoe.parser.MessageParser;
import com.lenovo.sgd.shoes.LenovoShoe.result.BatteryLevelResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.EchoeTestResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.GetInformationResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.GetSettingsResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.GetSportsDataResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.GetWhiteListResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.HWTestResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.SetAlertModeResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.SetAlertTimeResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.SetDateTimeResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.SetLocationResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.SetUserProfileResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.SetWhiteListResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.SetYueDongModeResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.SwitchModeResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.UnbondResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.UpdateFirmwareResult;
import com.lenovo.sgd.shoes.Result;
import com.lenovo.sgd.shoes.UserProfile;
import com.lenovo.sgd.shoes.Utils.MD5;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Serves at once as the looper thread, the handler callback and the BLE connection and scan
 * listener for one shoe. currentRequest and the outer queue are changed on the handler thread and
 * also directly by disconnect() on the caller's thread.
 */
public class MessageDispatcher extends HandlerThread implements IBleCallback, IBleScanCallback, Handler.Callback
{
    private static final String TAG = "MessageDispatcher";

    /**
     * Timeouts and delays in milliseconds: 8 s for the bond exchange after notifications are on,
     * and 60 s for a whole connect attempt. There is a 3 s pause after notifications are enabled
     * and before a scheduled disconnect. The reply wait is 10 s, becoming 20 s while the update's
     * current step is message 17.
     */
    private static final int USERID_WAIT_TIMEOUT = 8000;
    private static final int CONN_WAIT_TIMEOUT = 60000;
    private static final int NOTIFY_ENABLE_DELAY = 3000;
    private static final int DISCONNECT_DELAY = 3000;
    private static final int RX_WAIT_TIMEOUT = 10000;
    private static final int RX_ERASE_FLASH_WAIT_TIMEOUT = 20000;
    
    /**
     * Handler what codes run from 0x1000 to 0x1009 in steps of one; MSG_ID_DISCONNECT adds hex
     * 0x10 and is therefore 0x1010, not 0x100A.
     */
    private static final int MSG_ID_ADD_REQUEST = 0x1000;
    private static final int MSG_ID_REMOVE_REQUEST = MSG_ID_ADD_REQUEST + 1;
    private static final int MSG_ID_REMOVE_ALL_REQUEST = MSG_ID_ADD_REQUEST + 2;
    private static final int MSG_ID_PEEK_REQUEST = MSG_ID_ADD_REQUEST + 3;
    private static final int MSG_ID_WRITE_MESSAGE = MSG_ID_ADD_REQUEST + 4;
    private static final int MSG_ID_RX_TIMEOUT = MSG_ID_ADD_REQUEST + 5;
    private static final int MSG_ID_CONN_TIMEOUT = MSG_ID_ADD_REQUEST + 6;
    private static final int MSG_ID_RECONN_REQUEST = MSG_ID_ADD_REQUEST + 7;
    private static final int MSG_ID_USERID_TIMEOUT = MSG_ID_ADD_REQUEST + 8;
    private static final int MSG_ID_NOTIFY_ENABLED = MSG_ID_ADD_REQUEST + 9;
    private static final int MSG_ID_DISCONNECT = MSG_ID_ADD_REQUEST + 0x10;

    /**
     * These UUIDs are compared case-insensitively as strings. Notifications are enabled on
     * RX_CHARACTERISTIC and incoming packets are accepted only from it, while every request packet
     * is written to TX_CHARACTERISTIC.
     */
    private final static String UART_SERVICE = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
    private final static String RX_CHARACTERISTIC = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";
    private final static String TX_CHARACTERISTIC = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E";

    private Handler handler;
    /**
     * Holds the services of the latest connection, refreshed in onConnectionStateChange.
     * findCharacteristic searches only this list, so before the first connection every lookup
     * returns null.
     */
    private ArrayList<BleGattService> services = new ArrayList<BleGattService>();

    // 0: idle, 1: connecting, 2: connected, 3: disconnecting
    private int state;
    private IBle ble;
    private Context mContext;
    private LenovoShoe device;
    /**
     * Outer request queue. Its head becomes currentRequest in MSG_ID_PEEK_REQUEST and leaves
     * through MSG_ID_REMOVE_REQUEST, or the whole queue is dropped by task.cancel().
     */
    private MessageQueue task = null;
    /**
     * Request now being sent or awaiting its reply, null between requests. A value with id 31
     * marks a firmware update in progress, which changes address filtering, reconnect handling and
     * timeout handling throughout the class.
     */
    private MessageBase currentRequest = null;
    /**
     * Response being assembled from notification packets. It is created on a begin packet and
     * cleared on a failed check or a receive timeout.
     */
    private MessageResponse currentResponse = null;
    /**
     * Held while posting to handler and while disconnect clears the queue.
     */
    private Object locked = new Object();
    /**
     * Connect bit set: 0x01 direct or 0x02 auto connect, 0x04 normal or 0x08 factory mode, 0x10
     * while scanning and 0x20 while a direct connect is pending. For example, connect(true, true)
     * builds 0x02 | 0x08 | 0x10 = 0x1A; cancelConn resets it to 0.
     */
    private int connect_flag = 0;
    /**
     * True from construction until close(); once it is false, a disconnect event quits the
     * dispatcher thread.
     */
    private boolean init_flag = false;
    /**
     * Lets only the first notification-enabled event of a connection schedule the bond exchange;
     * reset to false on every disconnect and set by setUserId.
     */
    private boolean notificationEnabled = false;
    /**
     * Address that firmware steps are written to and scanned for during an update. While it is
     * null, the shoe's own address is used.
     */
    private String mReconnectAddress;
    /**
     * Second device address read from the white-list step (message 34), upper-cased. It becomes
     * the reconnect address when the pair step is not for the left shoe.
     */
    private String mSlaveAddress;
    /**
     * True from when a receive timeout is armed until that wait ends; removeRequestIfWait removes
     * the request only while it is set.
     */
    private boolean isWaitingRx = false;

    /**
     * Listeners notified of results and state changes. registCallback skips duplicates, and
     * close() empties the list and sets it to null.
     */
    private List<ISmartShoeCallback> callbacks;

    /**
     * Order matters here: the queue and flags are prepared before start(), and the Handler is
     * built only after start(), because HandlerThread.getLooper() waits for the started thread to
     * prepare its looper. The device argument must be a LenovoShoe, or the cast throws
     * ClassCastException.
     */
    public MessageDispatcher(Context context, ISmartShoe device)
    {
        super("MessageDispatcher_" + device.getAddress());
        // The adapter comes from a shared getInstance, so each callback below checks the address
        // or message id before acting.
        ble = BleAdapter.getInstance(context);
        mContext = context;
        if (ble != null)
            ble.registCallback(this);
        task = new MessageQueue(true);
        task.start();

        currentRequest = null;
        currentResponse = null;
        this.device = (LenovoShoe) device;
        callbacks = new ArrayList<ISmartShoeCallback>();
        setBleState(LenovoShoe.STATE_DISCONNECTED);
        connect_flag = 0;
        init_flag = true;
        start();

        handler = new Handler(this.getLooper(), this);
    }

    /**
     * Acts only while bit 0x10 marks an auto-connect scan; during a firmware update the target is
     * mReconnectAddress rather than the shoe's address. On a match the scan stops and the flags
     * move from scanning to connecting, so 0x1A becomes 0x0A and then 0x2A before ble.connect is
     * called.
     */
    public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord)
    {
        BLog.D(getTag(), "onScanResult(): " + device.getAddress() + ", flag: " + connect_flag);
        if ((connect_flag & 0x10) == 0x10)
        {
            String targetAddress = this.device.getAddress();
            if (currentRequest != null && currentRequest.getMessageId() == 31)
            {
                targetAddress = mReconnectAddress;
            }

            BLog.I(TAG, "Connection - scan - targetAddress:" + targetAddress);
            if (device.getAddress().equalsIgnoreCase(targetAddress))
            {
                BLog.D(getTag(), "has find device, connect it!");
                ble.stopScan();
                ble.unregistScanCallback(this);
                connect_flag &= (0xff - 0x10);
                connect_flag |= 0x20;
                ble.connect(device.getAddress());
            }
        }
    }

    /**
     * Only a successful change to connected takes the first branch; any other combination,
     * including a failed status on a connect, is handled as a disconnect. On connect, state stays
     * connecting; it turns connected only after notifications lead through the bond exchange to
     * message 48.
     */
    public void onConnectionStateChange(String address, int state, int status)
    {
        if (status == BluetoothGatt.GATT_SUCCESS && state == BluetoothProfile.STATE_CONNECTED)
        {
            // Services are re-read on each connection, so handleRequest and setUserId look up
            // characteristics of the device just connected.
            services = ble.getServices(address);
            BleGattCharacteristic characteristic = findCharacteristic(UART_SERVICE, RX_CHARACTERISTIC);
            if (characteristic != null)
            {
                ble.setCharacteristicNotification(address, characteristic, true);
            }
            else
            {
                // Without the receive characteristic no reply can arrive, so the link is dropped
                // through disconnect(), which also clears the queue.
                disconnect();
            }
        }
        else
        {
            setBleState(LenovoShoe.STATE_DISCONNECTED);
            // Cleared so that the next connection's first notification event schedules bonding
            // again.
            notificationEnabled = false;

            // the pending request expects a reconnect
            if (currentRequest != null
                    && (currentRequest.isReconnect()
                    || (currentRequest.hasTask() && currentRequest.getTask().peek() != null
                    && currentRequest.getTask().peek().isReconnect())))
            {
                // Only a head step with id 16 or 35 posts MSG_ID_RECONN_REQUEST, which calls
                // connect(true, true) for a scan in factory mode. connect accepts this because
                // state was set to disconnected just above. Other reconnect steps end here without
                // further action.
                MessageBase messageBase = currentRequest.getTask().peek();
                BLog.I(getTag(), "onConnectionStateChange - messageBase.getMessageId():" + messageBase.getMessageId());
                if (messageBase.getMessageId() == 16)
                {
                    handler.sendEmptyMessage(MSG_ID_RECONN_REQUEST);
                }
                else if (messageBase.getMessageId() == 35)
                {
                    DisconnectPairRequest disconnectPairRequest = (DisconnectPairRequest) messageBase;
                    if (disconnectPairRequest.getLocation() == Constants.LOCATION.LEFT_SHOE)
                    {
                        // For the left shoe the reconnect target is this device; for any other
                        // side it is the second address saved from the white-list step.
                        mReconnectAddress = device.getAddress();
                    }
                    else
                    {
                        mReconnectAddress = mSlaveAddress;
                    }

                    handler.sendEmptyMessage(MSG_ID_RECONN_REQUEST);
                }
            }
            else
            {
                // An update that meets an unexpected disconnect is ended below, so its reconnect
                // address is dropped and later writes go to the shoe's own address.
                if (currentRequest != null && currentRequest.getMessageId() == 31)
                {
                    mReconnectAddress = null;
                }

                // Stops any scan and the connect timeout, then drops every queued and in-flight
                // request before listeners hear of the disconnect.
                cancelConn();
                connect_flag = 0;
                removeRequests();
                if (!callbacks.isEmpty())
                {
                    for (ISmartShoeCallback callback : callbacks)
                    {
                        callback.onConnectionStateChanged(device, LenovoShoe.STATE_DISCONNECTED, status);
                    }
                }
                mContext.sendBroadcast(new Intent("com.lenovo.shoes.broadcast.ble.disconencted"));
                // Once close() has cleared init_flag, the thread is quit here, which lets
                // close()'s join() return.
                if (!init_flag)
                {
                    BLog.D(getTag(), "blethread quit dispatcher thread!");
                    quit();
                }
            }
        }
    }
    
    /**
     * While the update's head step expects a reconnect, this event ends the reconnect: the connect
     * timeout is removed, and the update is re-posted so its next step is written, or dropped if
     * notifications came back off. Otherwise the first event of a connection schedules
     * MSG_ID_NOTIFY_ENABLED 3 s later, and repeat events only log.
     */
    public void onCharacteristicNotification(String address, UUID srvUUID, UUID charUUID, boolean enabled)
    {
        BLog.D(getTag(), "onCharacteristicNotification(" + address + ", "
                + srvUUID.toString() + ", " 
                + charUUID.toString() + ", " 
                + enabled + ")");

        if (currentRequest != null && currentRequest.hasTask()
                && currentRequest.getTask().peek() != null && currentRequest.getTask().peek().isReconnect())
        {
            handler.removeMessages(MSG_ID_CONN_TIMEOUT);
            BLog.I(getTag(), "onCharacteristicNotification - currentRequest.getTask().peek().getMessageId():" + currentRequest.getTask().peek().getMessageId());
            if (enabled)
            {
                writeMessage(currentRequest);
            }
            else
            {
                mReconnectAddress = null;
                removeRequests();
            }
        }
        else if (!notificationEnabled)
        {
            BLog.I(getTag(), "onCharacteristicNotification - notificationEnabled = false - currentRequest:" + currentRequest);
            handler.sendEmptyMessageDelayed(MSG_ID_NOTIFY_ENABLED, NOTIFY_ENABLE_DELAY);
            notificationEnabled = true;
        }
        else
        {
            BLog.I(getTag(), "onCharacteristicNotification - notificationEnabled = true - currentRequest:" + currentRequest);
        }
        
        if (!address.equalsIgnoreCase(device.getAddress()))
            return;
        
        if (!srvUUID.toString().equalsIgnoreCase(UART_SERVICE))
            return;
        
        if (!charUUID.toString().equalsIgnoreCase(RX_CHARACTERISTIC))
            return;
        
    }

    /**
     * Filters by address, then service, then characteristic before handing the raw packet to
     * handlePacket, so packets from any other service or characteristic are dropped.
     */
    public void onCharacteristicChanged(String address, UUID srvUUID, UUID charUUID, byte[] value)
    {
        BLog.D("zbs", "MessageDispatcher---------onCharacteristChanged--->");
        BLog.D(getTag(), "onCharacteristicChanged(" + address + ", "
                + srvUUID.toString() + ", " 
                + charUUID.toString() + ", " 
                + DumpByteUtil.arrayToHexString(value) + ")");
        // 重连升级过程中，地址可能不相同
        if (!address.equalsIgnoreCase(device.getAddress())
                && !(currentRequest != null && currentRequest.getMessageId() == 31))
            return;
        
        if (!srvUUID.toString().equalsIgnoreCase(UART_SERVICE))
            return;
        
        if (!charUUID.toString().equalsIgnoreCase(RX_CHARACTERISTIC))
            return;
        
        handlePacket(value);
    }
    
    /**
     * This is the only place state is written, so every change is logged.
     */
    private void setBleState(int state)
    {
        BLog.I(TAG, "setBleState(" + state + ")");
        this.state = state;
    }

    /**
     * Acknowledges one packet written to the transmit characteristic and keeps multi-packet sends
     * going. On success the step being sent (a sub-task head, or the request itself) is re-posted
     * while it still has bytes, so a 45-byte request goes out as 19, 19 and 7 bytes; once none
     * remain, the reply wait starts. With no current request the queue is peeked again.
     */
    public void onCharacteristicWrite(String address, UUID srvUUID, UUID charUUID, int status)
    {
        BLog.D(getTag(), "onCharacteristicWrite(" + address + ", "
                + srvUUID.toString() + ", " 
                + charUUID.toString() + ", "
                + status + ", " + ")");

        // Writes to any address count while an update runs, because handleRequest may send its
        // steps to mReconnectAddress.
        if (!(currentRequest != null && currentRequest.getMessageId() == 31
                || address.equalsIgnoreCase(device.getAddress())))
            return;
        
        if (!srvUUID.toString().equalsIgnoreCase(UART_SERVICE))
            return;
        
        if (!charUUID.toString().equalsIgnoreCase(TX_CHARACTERISTIC))
            return;
        
        if (status == 0)
        {
            BLog.D("zbs", "BluetoothGatt--->Gatt_Success, currentRequest:" + currentRequest);
            if (currentRequest != null)
            {
                MessageBase request;
                if (currentRequest.hasTask())
                {
                    MessageQueue subTask = currentRequest.getTask();
                    request = subTask.peek();
                }
                else
                {
                    request = currentRequest;
                }

                if (request != null && request.available() > 0)
                {
                    BLog.I(getTag(), "onCharacteristicWrite<< 1...");
                    writeMessage(request);
                }
                else if (request != null && request.available() == 0)
                {
                    BLog.I(getTag(), "onCharacteristicWrite<< 2...");
                    waitRxTimeout(request, RX_WAIT_TIMEOUT);
                }
                else
                {
                    BLog.I(getTag(), "onCharacteristicWrite<< 3...");
                }
            }
            else
            {
                peekRequest();
            }
        }
        else
        {
            BLog.E(getTag(), "BluetoothGatt--->Gatt_Failed!");
            if (!callbacks.isEmpty())
            {
                BLog.D("zbs", "ISmartShoeCallback---reuslt");
                for (ISmartShoeCallback callback : callbacks)
                {
                    // On a failed write each listener receives a Result with status 1, carrying id
                    // 1 when no request is current, and the head request is then removed.
                    callback.onResult(device, new Result(currentRequest != null ? currentRequest.getMessageId() : 1, 1));
                }
            }
            removeRequest();
        }
    }

    public void onCharacteristicRead(String address, UUID srvUUID,
            UUID charUUID, byte[] value, int status)
    {
        BLog.D("zbs", "onCharacteristicRead");
        BLog.D(getTag(), "onCharacteristicRead(" + address + ", "
                + srvUUID.toString() + ", " 
                + charUUID.toString() + ", " 
                + DumpByteUtil.arrayToHexString(value)
                + ", " + status + ")");
    }

    /**
     * Runs on the dispatcher thread and is the only place where entries are inserted into the
     * outer queue or its head is removed. ADD always follows with a peek, and REMOVE clears
     * currentRequest before removing the head, so the following peek sends the next request. Every
     * code returns true as handled.
     */
    @Override
    public boolean handleMessage(Message msg)
    {
        MessageBase mb;
        BLog.D(getTag(), "handleMessage(" + msg.what + ")");
        switch (msg.what)
        {
        case MSG_ID_ADD_REQUEST:
            mb = (MessageBase) msg.obj;
            task.insert(mb);
            peekRequest();
            break;

        case MSG_ID_REMOVE_REQUEST:
            currentRequest = null;
            task.remove();
            peekRequest();
            break;

        case MSG_ID_REMOVE_ALL_REQUEST:
            currentRequest = null;
            task.cancel();
            break;

        case MSG_ID_PEEK_REQUEST:
            mb = task.peek();
            if (mb != null)
            {
                BLog.D(getTag(), "handleMessage(requestID: " + mb.getMessageId() + ", currentRequest:" + currentRequest + ")");
                // The head is already in flight when it equals currentRequest, so repeated peeks,
                // such as the one after every ADD, do not resend it.
                if (currentRequest != null && mb.equals(currentRequest))
                {
                    Log.i(TAG, "currentRequest:" + currentRequest
                            + ", mb:" + mb);
                    break;
                }
                currentRequest = mb;
                writeMessage(currentRequest);
            }
            else
            {
                Log.i(TAG, "mb == null");
            }
            break;

        case MSG_ID_WRITE_MESSAGE:
            handleRequest((MessageBase) msg.obj);
            break;

        // msg.obj is not read here; removeRxTimeout decides from currentRequest alone.
        case MSG_ID_RX_TIMEOUT:
            BLog.E(getTag(), "Receive response timeout!!!");
            removeRxTimeout();
            break;
            
        // The 60 s connect window ran out: scanning and pending requests are dropped, and
        // listeners get a disconnect with status 2 plus the disconnect broadcast.
        case MSG_ID_CONN_TIMEOUT:
            BLog.E(getTag(), "Connect ble timeout!");
            cancelConn();
            removeRequests();

            setBleState(LenovoShoe.STATE_DISCONNECTED);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onConnectionStateChanged(device, LenovoShoe.STATE_DISCONNECTED, 2);
                }
            }
            mContext.sendBroadcast(new Intent("com.lenovo.shoes.broadcast.ble.disconencted"));
            break;

        // Posted from onConnectionStateChange during a firmware update; it connects by scanning in
        // factory mode to the target chosen in onScanResult.
        case MSG_ID_RECONN_REQUEST:
            connect(true, true);
            break;

        // The bond exchange did not finish within 8 s of notifications being enabled. setUserId
        // removes this message when it runs, so it fires only if message 1 never led there.
        case MSG_ID_USERID_TIMEOUT:
            if (device != null)
            {
                BLog.E(getTag(), "Bind userId timeout! disconnect(" + device.getAddress() + ")");
                if (ble != null && state != LenovoShoe.STATE_DISCONNECTED)
                {
                    setBleState(LenovoShoe.STATE_DISCONNECTING);
                    ble.disconnect(device.getAddress());
                }
            }
            break;

        // Arms the bond timeout before queueing command 0x01, whose reply (message 1) leads to
        // setUserId.
        case MSG_ID_NOTIFY_ENABLED:
            waitUserIdTimeout(USERID_WAIT_TIMEOUT);
            notifyEnabled();
            break;

        // Delayed disconnect scheduled 3 s after a validate reply; the resulting disconnect event
        // feeds the reconnect handling in onConnectionStateChange.
        case MSG_ID_DISCONNECT:
            ble.disconnect(device.getAddress());
            break;
        }
        return true;
    }

    /**
     * Queue changes are posted rather than made in place, so insertion happens on the dispatcher
     * thread. After close() sets handler to null, the request is dropped without notice.
     */
    private void addRequest(MessageBase request)
    {
        synchronized (locked)
        {
            if (handler != null)
            {
                Message msg = new Message();
                msg.what = MSG_ID_ADD_REQUEST;
                msg.obj = request;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Works like addRequest, but the message is taken from the Message pool and delivered after
     * delayMillis.
     */
    private void addDelayRequest(MessageBase request, long delayMillis)
    {
        synchronized (locked)
        {
            if (handler != null)
            {
                Message msg = Message.obtain();
                msg.what = MSG_ID_ADD_REQUEST;
                msg.obj = request;
                handler.sendMessageDelayed(msg, delayMillis);
            }
        }
    }

    /**
     * Posts removal of the queue head; the handler then clears currentRequest and peeks the next
     * request.
     */
    private void removeRequest()
    {
        synchronized (locked)
        {
            if (handler != null)
            {
                Message msg = new Message();
                msg.what = MSG_ID_REMOVE_REQUEST;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Pending adds, peeks, writes and reconnects are purged first, so none of them sends a request
     * after the queue is cancelled. Pending removals and receive timeouts are left in place.
     */
    private void removeRequests()
    {
        synchronized (locked)
        {
            if (handler != null)
            {
                Message msg = new Message();
                handler.removeMessages(MSG_ID_ADD_REQUEST);
                handler.removeMessages(MSG_ID_PEEK_REQUEST);
                handler.removeMessages(MSG_ID_WRITE_MESSAGE);
                handler.removeMessages(MSG_ID_RECONN_REQUEST);

                msg.what = MSG_ID_REMOVE_ALL_REQUEST;
                handler.sendMessage(msg);
            }
        }
    }

    private void peekRequest()
    {
        synchronized (locked)
        {
            if (handler != null)
            {
                Message msg = new Message();
                msg.what = MSG_ID_PEEK_REQUEST;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Sets isWaitingRx and schedules MSG_ID_RX_TIMEOUT; while an update's head step is message 17,
     * the wait is 20 s whatever timeout is passed. handlePacket removes this message on every
     * packet and re-arms it for continued packets, so it measures silence between packets rather
     * than total reply time.
     */
    private void waitRxTimeout(MessageBase request, long timeout)
    {
        synchronized (locked)
        {
            if (handler != null)
            {
                isWaitingRx = true;
                Message msg = new Message();
                msg.what = MSG_ID_RX_TIMEOUT;
                msg.obj = request;

                BLog.I(getTag(), "currentRequest:" + currentRequest
                        + ", currentRequest.hasTask():" + (currentRequest != null && currentRequest.hasTask()));
                if (currentRequest != null)
                {
                    if (currentRequest.hasTask())
                    {
                        MessageBase base = currentRequest.getTask().peek();
                        BLog.I(getTag(), "base.getMessageId():" + base.getMessageId());
                        // erasing flash takes longer
                        if (base.getMessageId() == 17)
                        {
                            BLog.I(getTag(), "Erase flash 20s");
                            handler.sendMessageDelayed(msg, RX_ERASE_FLASH_WAIT_TIMEOUT);
                            return;
                        }
                    }
                }

                handler.sendMessageDelayed(msg, timeout);
            }
        }
    }

    /**
     * During an update, a silent white-list or pair step (34 or 35) just removes the update and
     * disconnects. Any other silent step aborts through handleDfuException, with that step's id as
     * the reported status. Outside an update the partial response is dropped and the request
     * removed without notifying listeners.
     */
    private void removeRxTimeout()
    {
        if (currentRequest != null && currentRequest.getMessageId() == 31)
        {
            isWaitingRx = false;
            BLog.E(getTag(), "DFU timeout!!!");
            MessageBase base = currentRequest.getTask().peek();
            if (base.getMessageId() == 34
                    || base.getMessageId() == 35)
            {
                removeRequest();
                disconnect();
            }
            else
            {
                handleDfuException(base.getMessageId());
            }
        }
        else
        {
            isWaitingRx = false;
            currentResponse = null;
            removeRequest();
        }
    }

    /**
     * cr is the low three bits of the packet's first byte, and only the value 2 ends the wait and
     * removes the request. For example, 0x0A & 0x07 = 2 removes it, while 0x09 & 0x07 = 1 does
     * not.
     */
    private void removeRequestIfWait(byte cr)
    {
        if (isWaitingRx && (cr == 2))
        {
            isWaitingRx = false;
            removeRequest();
        }
    }

    /**
     * Arms the overall connect timeout; it is removed by cancelConn or by the reconnect path in
     * onCharacteristicNotification.
     */
    private void waitConnTimeout(long timeout)
    {
        synchronized (locked)
        {
            if (handler != null)
            {
                Message msg = new Message();
                msg.what = MSG_ID_CONN_TIMEOUT;
                handler.sendMessageDelayed(msg, timeout);
            }
        }
    }

    private void waitUserIdTimeout(long timeout)
    {
        synchronized (locked)
        {
            BLog.I(TAG, "waitUserIdTimeout");
            if (handler != null)
            {
                Message msg = new Message();
                msg.what = MSG_ID_USERID_TIMEOUT;
                handler.sendMessageDelayed(msg, timeout);
            }
        }
    }

    /**
     * Removes the connect timeout and, if a scan is running for a connect in progress, stops it
     * and unregisters the scan callback. The flags are zeroed in every case, so the factory bit is
     * gone afterwards.
     */
    private void cancelConn()
    {
        BLog.I(getTag(), "cancelConn()");
        handler.removeMessages(MSG_ID_CONN_TIMEOUT);
        if ((state == LenovoShoe.STATE_CONNECTING) && ((connect_flag & 0x10) == 0x10))
        {
            if (ble != null)
            {
                ble.stopScan();
                connect_flag &= (0xff - 0x10);
                ble.unregistScanCallback(this);
            }
        }
        connect_flag = 0;
    }

    /**
     * Callbacks are compared with equals, so a listener added twice is notified only once.
     */
    public void registCallback(ISmartShoeCallback callback)
    {
        if (!callbacks.contains(callback))
            callbacks.add(callback);
    }

    public void unregistCallback(ISmartShoeCallback callback)
    {
        if (callbacks.contains(callback))
            callbacks.remove(callback);
    }

    /**
     * Disconnects, then marks the dispatcher as closing, so the disconnect event quits the thread,
     * or quits at once if already disconnected. It then blocks in join() until the thread ends. It
     * must not be called on the dispatcher thread itself, since join() would then wait on its own
     * thread.
     */
    public void close()
    {
        BLog.D(getTag(), "close() state = " + state + ", connect_flag = " + connect_flag);
        disconnect();
        
        connect_flag = 0;
        init_flag = false;
        if (state == LenovoShoe.STATE_DISCONNECTED)
        {
            BLog.D(getTag(), "mainThread quit dispatcher thread!");
            quit();
        }

        BLog.D(getTag(), "wait dispatcher thread quit...");
        try
        {
            join();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        BLog.D(getTag(), "dispatcher thread quited!");

        // A copy is iterated because unregistCallback removes from the list being looped over.
        for (ISmartShoeCallback callback : new ArrayList<ISmartShoeCallback>(callbacks))
        {
            unregistCallback(callback);
        }

        if (ble != null)
            ble.unregistCallback(this);
        callbacks.clear();
        callbacks = null;

        // With handler null, addRequest, removeRequest, peekRequest, writeMessage and the timeout
        // helpers post nothing.
        handler = null;
    }

    public boolean connect()
    {
        return connect(false, false);
    }
    
    /**
     * Accepted only from the disconnected state with an adapter; otherwise it returns false.
     * connect(false, false) sets 0x01 | 0x04 | 0x20 = 0x25 and returns ble.connect's result. Auto
     * connect only starts a scan and returns true, leaving the match to onScanResult. The 60 s
     * timeout covers the sequence until bonding succeeds.
     */
    public boolean connect(boolean auto_connect, boolean mode_in_factory)
    {
        boolean result = true;
        BLog.D(getTag(), "connect(" + device.getAddress() + ", auto_connect: "
        		+ auto_connect + ", factory_mode: " + mode_in_factory + ")");
        if (state == LenovoShoe.STATE_DISCONNECTED && ble != null)
        {
            setBleState(LenovoShoe.STATE_CONNECTING);
            
            connect_flag = 0; 
            if (auto_connect)
                connect_flag = 0x02;
            else
                connect_flag = 0x01;
            if (mode_in_factory)
                connect_flag |= 0x08;
            else
                connect_flag |= 0x04;

            waitConnTimeout(CONN_WAIT_TIMEOUT);
            if (auto_connect)
            {
                connect_flag |= 0x10;
                BLog.I(getTag(), "connect - trying to scan - " + device.getAddress());
                ble.registScanCallback(this);
                ble.startScan();
            }
            else
            {
                connect_flag |= 0x20;
                BLog.I(getTag(), "connect - trying to connect - " + device.getAddress());
                result = ble.connect(device.getAddress());
            }
        }
        else
        {
            result = false;
        }
        return result;
    }
    
    public int getConnState()
    {
        return state;
    }

    /**
     * Like the other public request methods, it only queues when state is connected, and its
     * boolean says only whether the request was queued. The outcome arrives later as message 2,
     * which also drops the link.
     */
    public boolean unbond()
    {
        BLog.D(getTag(), "deleteUserId(" + device.getAddress() + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new UnBondRequest());
            result = true;
        }
        return result;
    }

    /**
     * Queues command 0x01 without the connected-state check that public requests use, since it
     * runs during connection setup.
     */
    private boolean notifyEnabled()
    {
        BLog.D(getTag(), "notifyEnabled(" + device.getAddress());
        addRequest(new CommandRequest((byte) 0x01));
        return true;
    }

    /**
     * The reply arrives as message 3 and is reported with its location and information.
     */
    public boolean getInformation(Constants.LOCATION location)
    {
        BLog.D(getTag(), "getInformation(" + device.getAddress()
                + ", Location: " + location.toString() + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new GetInformationRequest(location));
            result = true;
        }
        return result;
    }

    /**
     * The reply arrives as message 4 and is reported as GetSettingsResult.
     */
    public boolean getSettings()
    {
        BLog.D(getTag(), "getSettings(" + device.getAddress() + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new GetSettingsRequest());
            result = true;
        }
        return result;
    }

    /**
     * The reply arrives as message 5 and is reported as SetDateTimeResult.
     */
    public boolean syncTime(Date date)
    {
        BLog.D(getTag(), "setDateTime(" + device.getAddress() + ", " + date.toString() + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new SyncTimeRequest(date));
            result = true;
        }
        return result;
    }

    /**
     * The reply arrives as message 6 and is reported as SetUserProfileResult.
     */
    public boolean setUserProfile(UserProfile prof)
    {
        BLog.D(getTag(), "setUserProfile(" + device.getAddress() + ", " + prof.toString() + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new SetProfileRequest(prof));
            result = true;
        }
        return result;
    }

    /**
     * The reply arrives as message 7 and carries the resulting mode with its status.
     */
    public boolean switchMode(Constants.MODE mode)
    {
        BLog.D(getTag(), "switchMode(" + device.getAddress() + ", " + mode.toString() + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new SwitchModeRequest(mode));
            result = true;
        }
        return result;
    }

    /**
     * The reply is message 8, and listeners hear of it only when it decodes to a list.
     */
    public boolean getSportsData(Date start_date, Date end_date)
    {
        BLog.D(getTag(), "getSportsData(" + device.getAddress() + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new GetSportsDataRequest(start_date, end_date));
            result = true;
        }
        return result;
    }

    /**
     * The reply arrives as message 9 and is reported as SetAlertModeResult.
     */
    public boolean setAlertMode(Constants.ALERT_MODE mode, int duration, int interval, int times)
    {
        BLog.D(getTag(), "setAlertMode(" + device.getAddress()
                + ", " + mode.toString()
                + ", " + duration 
                + ", " + interval
                + ", " + times
                + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new SetAlertModeRequest(mode, duration, interval, times));
            result = true;
        }
        return result;
    }

    /**
     * The reply arrives as message 22 and is reported as SetYueDongModeResult.
     */
    public boolean setYueDongMode(Constants.YUEDONG_MODE mode)
    {
        BLog.D(getTag(), "setYueDongMode(" + device.getAddress()
                + ", " + mode.toString()
                + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new SetYueDongModeRequest(mode));
            result = true;
        }
        
        return result;
    }

    /**
     * The reply arrives as message 23 and is reported as GetShoeDynamicMsgResult.
     */
    public boolean getShoesDynamicMessage()
    {
        BLog.D(getTag(), "getShoesDynamicMessage(" + device.getAddress());
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new GetShoesDynamicMessageRequest());
            result = true;
        }
        
        return result;
    }
    
    /**
     * The reply arrives as message 34 and is reported as a result only when no update is running.
     */
    public boolean getWhiteList()
    {
        BLog.D(getTag(), "getWhiteList(" + device.getAddress());
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new GetWhiteListRequest());
            result = true;
        }
        return result;
    }

    /**
     * Clears any reconnect address from an earlier update, so the first steps go to this shoe. The
     * request's step queue is started when handleRequest first sends it. Progress arrives through
     * onProgress and the outcome as a message 31 result.
     */
    public boolean updateFirmware(Constants.LOCATION location, String version, String fileName)
    {
        BLog.D(getTag(), "firmwareUpdate(" + device.getAddress()
                + ", " + location.toString()
                + ", " + version
                + ", " + fileName
                + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            mReconnectAddress = null;
            addRequest(new UpdateFirmwareRequest(location, fileName, version));
            result = true;
        }
        
        return result;
    }
    
    /**
     * Same as the other overload, with a code region passed to the request.
     */
    public boolean updateFirmware(Constants.LOCATION location, String version, Constants.CODE_REGION region, String fileName)
    {
        BLog.D(getTag(), "firmwareUpdate(" + device.getAddress()
                + ", " + location.toString()
                + ", " + version
                + ", " + fileName
                + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            mReconnectAddress = null;
            addRequest(new UpdateFirmwareRequest(location, region, fileName, version));
            result = true;
        }
        
        return result;
    }

    /**
     * Has no connected-state check and always returns true; the cancel request is added to the
     * queue after one second.
     */
    public boolean cancelUpdateFirmware()
    {
        BLog.D(getTag(), "cancel firmwareUpdate(" + device.getAddress() + ") - state:" + state);
        addDelayRequest(new CancelUpdateRequest(), 1000);
        return true;
    }

    /**
     * The reply arrives as message 13 and is reported as SetAlertTimeResult.
     */
    public boolean setAlertTime(int time)
    {
        BLog.D(getTag(), "setAlertTime(" + device.getAddress()
                                         + ", " + time 
                                         + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new SetAlertTimeRequest(time));
            result = true;
        }
        return result;
    }
    
    /**
     * The reply arrives as message 240 and is reported as SetLocationResult.
     */
    public boolean setLocation(Constants.LOCATION location)
    {
        BLog.D(getTag(), "setLocation(" + device.getAddress() + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new SetLocationRequest(location));
            result = true;
        }
        return result;
    }

    /**
     * The reply arrives as message 241 and is reported as SetWhiteListResult.
     */
    public boolean setWhiteList(String macAddr)
    {
        BLog.D(getTag(), "setWhiteList(" + device.getAddress() + ", " + macAddr + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new SetWhiteListRequest(macAddr));
            result = true;
        }
        return result;
    }
    
    /**
     * The reply arrives as message 242 with the echoed value.
     */
    public boolean echoTest(byte[] data)
    {
        BLog.D(getTag(), "echoTest(" + device.getAddress()
                + ", " + DumpByteUtil.arrayToHexString(data)
                + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new EchoTestRequest(data));
            result = true;
        }
        
        return result;
    }

    /**
     * The reply arrives as message 243 and is reported as a plain Result with id 243.
     */
    public boolean factoryReset()
    {
        BLog.D(getTag(), "factoryReset(" + device.getAddress() + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new FactoryResetRequest());
            result = true;
        }
        
        return result;
    }
    
    /**
     * The reply arrives as message 244 with the test list.
     */
    public boolean hwTest(int cmdID)
    {
        BLog.D(getTag(), "hwTest(" + device.getAddress() + ", cmdID: " + cmdID + ")");
        boolean result;
        if (state != LenovoShoe.STATE_CONNECTED)
        {
            result = false;
        }
        else
        {
            addRequest(new HWTestRequest(cmdID));
            result = true;
        }
        
        return result;
    }
    
    /**
     * Returns false when already disconnected or disconnecting, or when there is no adapter.
     * Otherwise it clears the queue directly, not through the handler, and marks the state
     * disconnected at once, before any BLE event. A running scan is stopped through cancelConn,
     * and a pending or open link is closed with ble.disconnect.
     */
    public boolean disconnect()
    {
        boolean result = true;
        BLog.D(getTag(), "disconnect(" + device.getAddress() + ")");
        if (state == LenovoShoe.STATE_DISCONNECTED 
                || state == LenovoShoe.STATE_DISCONNECTING 
                || ble == null)
        {
            result =  false;
        }
        else
        {
            synchronized (locked)
            {
                currentRequest = null;
                task.cancel();
            }
            
            if (state == LenovoShoe.STATE_CONNECTING)
            {
                if ((connect_flag & 0x10) == 0x10)
                {
                    cancelConn();
                    setBleState(LenovoShoe.STATE_DISCONNECTED);
                }
                else if ((connect_flag & 0x20) == 0x20)
                {
                    ble.disconnect(device.getAddress());
                    setBleState(LenovoShoe.STATE_DISCONNECTED);
                }
            }
            else
            {
                ble.disconnect(device.getAddress());
                setBleState(LenovoShoe.STATE_DISCONNECTED);
            }
        }
        
        return result;
    }

    /**
     * Sends the bond confirmation as one packet straight to the transmit characteristic, outside
     * the queue, after removing the bond timeout. Factory-mode connects send a string of 32 F
     * characters instead of an MD5 hash, and an empty id falls back to a fixed string. At most the
     * first 19 bytes of the message are written, placed from index 1 of the packet.
     */
    private boolean setUserId(String userId)
    {
        handler.removeMessages(MSG_ID_USERID_TIMEOUT);
        notificationEnabled = true;
        boolean result = true;
        BleGattCharacteristic characteristic = findCharacteristic(UART_SERVICE, TX_CHARACTERISTIC);
        BLog.D(getTag(), "setUserId(" + device.getAddress() + ", " + connect_flag + ")");

        if (characteristic == null)
        {
            BLog.E(getTag(), "Invalid device...");
            result = false;
        }
        else
        {
            if (TextUtils.isEmpty(userId))
                userId = "abcdef123456";

            String md5;
            // Bit 0x08 comes from connect(..., true); cancelConn zeroes the flags, so the bit
            // lasts only until bonding succeeds or the connection ends.
            if ((connect_flag & 0x08) == 0x08)
                md5 = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
            else
                md5 = MD5.getValue(userId);
            MessageBase request = new BondConfirm(md5);
            int length;
            if (request.available() >= 19)
            {
                length = 19;
            }
            else
            {
                length = request.available();
            }
            byte[] value = new byte[length + 1];
            request.read(value, 1, length);
            BLog.I(TAG, "setUserId - userId:" + userId + ", value:" + DumpByteUtil.arrayToHexString(value));
            characteristic.setValue(value);
            ble.writeCharacteristic(device.getAddress(), characteristic);
        }

        return result;
    }
    
    /**
     * Posts the message for handleRequest on the dispatcher thread. It is used for the first
     * packet, for each later chunk and for each next update step.
     */
    private void writeMessage(MessageBase request)
    {
        synchronized (locked)
        {
            if (handler != null)
            {
                Message msg = new Message();
                msg.what = MSG_ID_WRITE_MESSAGE;
                msg.obj = request;
                handler.sendMessage(msg);
            }
        }
    }
    
    /**
     * Every packet first removes the receive timeout. A begin packet starts a new response sized
     * from MessageParser's length. A packet with no continuation completes the response and routes
     * it to handleResponse; otherwise the wait is re-armed for the next packet. A continuation
     * packet arriving with nothing begun is only logged.
     */
    private void handlePacket(byte[] value)
    {
        // handle multiple packet
        BLog.D(getTag(), "handkePacket--------------->");
        boolean result = MessageParser.checkNum(value);
        int length = MessageParser.getMessageLength();
        byte[] payload = MessageParser.getPayload(value);
        handler.removeMessages(MSG_ID_RX_TIMEOUT);

        // A failed check with no response in progress is ignored, and the packet is processed as
        // usual.
        if (!result && currentResponse != null)
        {
            currentResponse.setStatus(1);
            handleException(currentResponse);
            currentResponse = null;
            isWaitingRx = false;
            // a begin packet fails only for the unfinished response before it, and starts its own
            if (!MessageParser.isBegin(value))
                return;
        }

        // beginning
        if (MessageParser.isBegin(value))
        {
            currentResponse = new MessageResponse(new MessageBase(length));
            currentResponse.write(payload, 0, payload.length);

            if (!MessageParser.hasNext(value))
            {
                // message 1 does not complete the pending request during a firmware update
                if (currentResponse.getMessageId() != 1
                        || (currentRequest == null || currentRequest.getMessageId() != 31))
                    removeRequestIfWait((byte) (value[0] & 0x07));

                handleResponse(currentResponse);
            }
            else
            {
                // More packets follow, so the wait restarts at 10 s, or 20 s while an erase step
                // is at the head.
                waitRxTimeout(currentRequest, RX_WAIT_TIMEOUT);
            }
        }
        else
        {
            // next
            if (currentResponse != null)
            {
                // A continued packet is appended and re-arms the wait; the final one is appended
                // and routed like a single-packet reply.
                if (MessageParser.hasNext(value))
                {
                    currentResponse.write(payload, 0, payload.length);
                    waitRxTimeout(currentRequest, RX_WAIT_TIMEOUT);
                }
                else
                {
                    currentResponse.write(payload, 0, payload.length);
                    removeRequestIfWait((byte) (value[0] & 0x07));
                    handleResponse(currentResponse);
                }
            }
            else
            {
                BLog.E(TAG, "handlePacket - null == currentResponse");
            }
        }
    }

    /**
     * Sends one packet of the given message: the head step for a message with a step queue,
     * otherwise the message itself. The first send of a firmware update starts its steps, and
     * later calls continue the head step. Up to 19 bytes fill a packet of length+1 from index 1,
     * so a 45-byte step goes out as packets of 20, 20 and 8 bytes over three calls.
     */
    private void handleRequest(MessageBase msg)
    {
        BleGattCharacteristic characteristic = findCharacteristic(UART_SERVICE, TX_CHARACTERISTIC);

        if (characteristic == null)
        {
            BLog.E(getTag(), "Invalid device...");
            // Without the transmit characteristic nothing can be sent, so the request is removed
            // and the next one peeked.
            removeRequest();
        }
        else
        {
            MessageBase request;
            if (msg.hasTask())
            {
                MessageQueue subTask = msg.getTask();

                if (subTask.getStatus() == MessageQueue.Status.IDLE
                        && msg.getMessageId() == 31)
                {
                    UpdateFirmwareRequest updateFirmwareRequest = (UpdateFirmwareRequest) msg;
                    updateFirmwareRequest.start();
                    // start() leaves the steps idle when the image file cannot be read
                    if (subTask.getStatus() == MessageQueue.Status.IDLE)
                    {
                        subTask.cancel();
                        handleException(new MessageResponse(31, LenovoShoe.FAILURE));
                        return;
                    }
                }
                request = subTask.peek();
            }
            else
            {
                request = msg;
            }
            int length = (request.available() >= 19 ? 19 : request.available());
            byte[] value = new byte[length + 1];
            request.read(value, 1, length);
            characteristic.setValue(value);
            String address = device.getAddress();

            // firmware update messages go to the reconnect address once it is set
            if ((msg.getMessageId() == 31
                    || msg.getMessageId() == 16
                    || msg.getMessageId() == 17
                    || msg.getMessageId() == 18
                    || msg.getMessageId() == 19)
                    && mReconnectAddress != null)
            {
                // Later chunks of a step arrive with msg being the step itself, passed from
                // onCharacteristicWrite, so step ids 16 to 19 are matched besides 31 and every
                // chunk goes to the same address.
                address = mReconnectAddress;
            }
            ble.writeCharacteristic(address, characteristic);
        }
    }

    /**
     * Routes a completed response by id. Replies to queued requests report to listeners and call
     * removeRequest so the queue advances. Notifications (10, 12, 24) only report, and update
     * replies (16 to 19, 34, 35) advance or abort the current update's step queue.
     */
    private void handleResponse(MessageResponse msg)
    {
        int msgID = msg.getMessageId();
        BLog.D(getTag(), "handleResponse(" + msg.toString() + ", " + msgID + ")");
        BLog.D(TAG, "msgID--->" + msgID + ":" + msg.getMessageId());
        switch (msgID)
        {
        // Reply to command 0x01. The condition reads as (update in progress) or (already
        // connected). Only when neither holds is the bond confirmation sent, using the shoe's
        // address as the user id.
        case 1:
            handler.removeMessages(MSG_ID_NOTIFY_ENABLED);
            BLog.I(getTag(), "BOND_WITH_USER_ID - currentRequest:" + currentRequest);
            if (currentRequest != null && currentRequest.getMessageId() == 31
                    || state == LenovoShoe.STATE_CONNECTED)
            {
                // continue upgrade
            }
            else
                setUserId(device.getAddress());
            break;

        // Unbond reply: the result is reported and the request removed, then the link is dropped.
        case 2:
            UnBondResponse unbondResp = new UnBondResponse(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new UnbondResult(unbondResp.getStatus()));
                }
            }
            removeRequest();
            ble.disconnect(device.getAddress());
            break;

        case 3:
            GetInformationResponse infoResp = new GetInformationResponse(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new GetInformationResult(infoResp.getLocation(), infoResp.getInformation(), 0));
                }
            }
            removeRequest();
            break;

        case 4:
            GetSettingsResponse settingsResp = new GetSettingsResponse(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new GetSettingsResult(settingsResp.getSettings(), 0));
                }
            }
            removeRequest();
            break;

        case 5:
            SyncTimeResponse syncTimeResp = new SyncTimeResponse(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new SetDateTimeResult(syncTimeResp.getStatus()));
                }
            }
            removeRequest();
            break;

        case 6:
            SetProfileResponse setProfileResp = new SetProfileResponse(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new SetUserProfileResult(setProfileResp.getStatus()));
                }
            }
            removeRequest();
            break;

        case 7:
            SwitchModeResponse switchModeResp = new SwitchModeResponse(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device,
                            new SwitchModeResult(switchModeResp.getMode(), switchModeResp.getStatus()));
                }
            }
            removeRequest();
            break;

        // A null or empty list removes the request here. A non-empty list is delivered and each
        // day's steps are logged, with no call to removeRequest in this branch.
        case 8:
            GetSportsDataResponse<?> resp = new GetSportsDataResponse<>(msg);
            ArrayList<DailyData> dailyDatas = resp.getList();
            if (!callbacks.isEmpty() && dailyDatas != null)
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new GetSportsDataResult(dailyDatas, 0));
                }
            }

            if (dailyDatas != null && dailyDatas.size() > 0)
            {
                for (int i = 0; i < dailyDatas.size(); i++)
                {
                    DailyData data = dailyDatas.get(i);
                    BLog.I(TAG, "step:" + data.getStep());
                }
            }
            else
            {
                removeRequest();
            }
            break;

        case 9:
            SetAlertModeResponse setAlertModeResp = new SetAlertModeResponse(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new SetAlertModeResult(setAlertModeResp.getStatus()));
                }
            }
            removeRequest();
            break;

        // Battery level arrives unprompted, so the queue is left untouched.
        case 10:
            BatteryLevelNotify battLevelNotify = new BatteryLevelNotify(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onBatteryLevelNotification(device,
                            new BatteryLevelResult(battLevelNotify.getLocation(), battLevelNotify.getPercentage(), battLevelNotify.getBatteryStatus(), battLevelNotify.getStatus()));
                }
            }
            break;

        // Status notice for an earlier request id. Success for id 1 means bonding passed: the
        // connect timeout and flags are cleared and the phone type request is queued. Success for
        // 16 during an update moves to the next step. Failure disconnects for id 1, aborts the
        // update with status 3 for 16, and is reported for 3 and 4; other ids are ignored.
        case 11:
            StatusNotify statusNotify = new StatusNotify(msg);
            int reqID = statusNotify.getRequestId();
            int status = statusNotify.getStatus();

            BLog.D(getTag(), "onRequestResult(" + device.getAddress() + ", " + statusNotify.getRequestId() + ", " + statusNotify.getStatus() + ")");
            if (status == 0)
            {
                switch (reqID)
                {
                case 1:
                    cancelConn();
                    addRequest(new PhoneTypeRequest());
                    break;

                // DFU
                case 16:
                    if (currentRequest != null && currentRequest.hasTask()
                            && currentRequest.getMessageId() == 31)
                    {
                        currentRequest.getTask().remove();
                        writeMessage(currentRequest);
                    }
                    break;
                }
            }
            else
            {
                switch (reqID)
                {
                case 1:
                    BLog.E(getTag(), "Bind userId failed!");
                    if (ble != null)
                    {
                        ble.disconnect(device.getAddress());
                        setBleState(LenovoShoe.STATE_DISCONNECTED);
                    }
                    handleException(new MessageResponse(reqID, status));
                    break;

                // DFU
                case 16:
                    if (currentRequest != null && currentRequest.hasTask()
                            && currentRequest.getMessageId() == 31)
                    {
                        handleDfuException(3);
                    }
                    break;

                case 3:
                case 4:
                    handleException(new MessageResponse(reqID, status));
                    break;
                }
            }
            break;

        // Real-time value passed straight to listeners, leaving the queue untouched.
        case 12:
            RTNotify rtNotify = new RTNotify(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onNotification(device, rtNotify.getValue());
                }
            }
            break;

        case 13:
            SetAlertTimeResponse setAlarmTimeResp = new SetAlertTimeResponse(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new SetAlertTimeResult(setAlarmTimeResp.getStatus()));
                }
            }
            removeRequest();
            break;

        // Reported through onForrbidAppSendNotification with its command and request ids; the
        // current request stays queued.
        case 24:
            ForrbidAppSendRequestNotify forrbidAppSendRequestNotify = new ForrbidAppSendRequestNotify(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onForrbidAppSendNotification(device, 
                            new ForrbidResult(forrbidAppSendRequestNotify.getCommandId(), 
                                    forrbidAppSendRequestNotify.getRequestId()));
                }
            }
            break;

        // BLE uart protocol
        case 16:
            // Only a failed reply acts here, aborting the update with status 3; success for this
            // step is handled when message 11 names request 16.
            DfuModeResponse dfuModeResponse = new DfuModeResponse(msg);
            if (dfuModeResponse.getStatus() != 0)
            {
                if (currentRequest != null && currentRequest.hasTask()
                        && currentRequest.getMessageId() == 31)
                {
                    handleDfuException(3);
                }
            }
            break;

        // Removes the request without telling listeners.
        case 25:
            new CommandResponse(msg);
            removeRequest();
            break;

        case 23:
            GetShoesDynamicMessageResponse getDynamicMsgResp = new GetShoesDynamicMessageResponse<>(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new GetShoeDynamicMsgResult(getDynamicMsgResp.getMessage()));
                }
            }
            removeRequest();
            break;

        case 22:
            SetYueDongModeResponse setYueDongResp = new SetYueDongModeResponse(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new SetYueDongModeResult(setYueDongResp.getStatus()));
                }
            }
            removeRequest();
            break;

        // Erase reply: failure aborts with status 4, and success removes the erase step and posts
        // the update so the next step is sent.
        case 17:
            EraseFlashResponse eraseFlashResp = new EraseFlashResponse(msg);
            BLog.I(getTag(), "currentRequest:" + currentRequest
                    + ", currentRequest.hasTask():" + (currentRequest != null && currentRequest.hasTask())
                    + ", currentRequest.getMessageId():" + (currentRequest != null ? currentRequest.getMessageId() : -1));
            if (currentRequest != null && currentRequest.hasTask()
                    && currentRequest.getMessageId() == 31)
            {
                if (eraseFlashResp.getStatus() != 0)
                {
                    handleDfuException(4);
                }
                else
                {
                    currentRequest.getTask().remove();
                    writeMessage(currentRequest);
                }
            }
            
            break;

        // Write reply: failure aborts with status 5. Success removes the written step, posts the
        // next one, moves the update's offset by that step's length and reports the update's
        // percentage to listeners.
        case 18:
            WriteFirmwareResponse writeFirmwareResp = new WriteFirmwareResponse(msg);
            if (currentRequest != null && currentRequest.hasTask()
                    && currentRequest.getMessageId() == 31)
            {
                if (writeFirmwareResp.getStatus() != 0)
                {
                    handleDfuException(5);
                }
                else
                {
                    MessageQueue subTask = currentRequest.getTask();
                    MessageBase subMsg = subTask.remove();
                    writeMessage(currentRequest);
                    ((UpdateFirmwareRequest)currentRequest).setOffset(((WriteFirmwareRequest)subMsg).getLength());

                    if (!callbacks.isEmpty())
                    {
                        UpdateFirmwareRequest updateFirmwareRequest = (UpdateFirmwareRequest) (currentRequest);
                        for (ISmartShoeCallback callback : callbacks)
                        {
                            callback.onProgress(device, 31, 
                                    updateFirmwareRequest.getLocation(), updateFirmwareRequest.getPercentage());
                        }
                    }
                }
            }
            break;

        // Validate reply: the step is removed and a disconnect is scheduled 3 s later either way.
        // With no steps left, the update is removed and its reconnect address cleared, with no
        // result sent to listeners. With steps left, a failed status aborts with 131.
        case 19:
            ValidateFirmwareResponse validateFirmwareResp = new ValidateFirmwareResponse(msg);
            if (currentRequest != null && currentRequest.hasTask()
                    && currentRequest.getMessageId() == 31)
            {
                MessageQueue subTask = currentRequest.getTask();
                subTask.remove();
                
                handler.sendEmptyMessageDelayed(MSG_ID_DISCONNECT, DISCONNECT_DELAY);

                if (subTask.getCount() <= 0)
                {
                    subTask.cancel();
                    removeRequest();
                    mReconnectAddress = null;
                }
                else if (validateFirmwareResp.getStatus() != 0)
                {
                    handleDfuException(131);
                }
            }
            break;

        // Reports UpdateFirmwareResult(20), removes the request and disconnects both this shoe and
        // the second address.
        case 20:
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new UpdateFirmwareResult(20));
                }
            }
            removeRequest();
            ble.disconnect(device.getAddress());
            ble.disconnect(mSlaveAddress);
            break;

        // Final update result; also reached from message 21 at 100 percent with status 0.
        case 31:
            UpdateFirmwareResponse updateFirmwareResp = new UpdateFirmwareResponse(msg.getStatus());
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new UpdateFirmwareResult(updateFirmwareResp.getStatus()));
                }
            }
            removeRequest();
            break;

        // Pair-disconnect reply: failure aborts with status 35. Success removes the step, picks
        // the reconnect target by shoe side (this address upper-cased for the left, otherwise the
        // second address) and disconnects that address.
        case 35:
            DisconnectPairResponse disconnectPairResponse = new DisconnectPairResponse(msg);
            if (currentRequest != null && currentRequest.hasTask()
                    && currentRequest.getMessageId() == 31)
            {
                if (disconnectPairResponse.getStatus() != 0)
                {
                    handleDfuException(35);
                }
                else
                {
                    DisconnectPairRequest disconnectPairRequest = (DisconnectPairRequest) currentRequest.getTask().remove();
                    if (disconnectPairRequest.getLocation() == Constants.LOCATION.LEFT_SHOE)
                    {
                        mReconnectAddress = device.getAddress().toUpperCase();
                    }
                    else
                    {
                        mReconnectAddress = mSlaveAddress;
                    }

                    ble.disconnect(mReconnectAddress);
                }
            }
            break;
            
        // During an update the white list supplies the second address and the step advances, while
        // an empty list aborts with status 34. Outside an update it is a plain reply to
        // getWhiteList.
        case 34:
            GetWhiteListResponse getWhiteListResponse = new GetWhiteListResponse(msg);
            if (currentRequest != null && currentRequest.hasTask()
                    && currentRequest.getMessageId() == 31)
            {
                String slaveAddress = getWhiteListResponse.getWhiteList();
                if (!TextUtils.isEmpty(slaveAddress))
                {
                    mSlaveAddress = slaveAddress.toUpperCase();
                    BLog.I(getTag(), "mSlaveAddress:" + mSlaveAddress);
                    currentRequest.getTask().remove();
                    writeMessage(currentRequest);
                }
                else
                {
                    handleDfuException(34);
                }
            }
            else
            {
                if (!callbacks.isEmpty())
                {
                    for (ISmartShoeCallback callback : callbacks)
                    {
                        callback.onResult(device, new GetWhiteListResult(getWhiteListResponse.getWhiteList()));
                    }
                }
                removeRequest();
            }
            break;
            
        // connection ready
        case 48:
            // Only here does state become connected, which lets the public request methods queue
            // again; listeners and a broadcast are told, and the current request is removed.
            setBleState(LenovoShoe.STATE_CONNECTED);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onConnectionStateChanged(device, LenovoShoe.STATE_CONNECTED, 0);
                }
            }
            mContext.sendBroadcast(new Intent("com.lenovo.shoes.broadcast.ble.conencted"));
            removeRequest();
            break;
            
        // The white-list set reply is reported with its status, then the request is removed.
        case 241:
            SetWhiteListResponse setWhiteListResp = new SetWhiteListResponse(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new SetWhiteListResult(setWhiteListResp.getStatus()));
                }
            }
            removeRequest();
            break;
           
        // The location set reply is reported with its status, then the request is removed.
        case 240:
            SetLocationResponse setLocationResp = new SetLocationResponse(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new SetLocationResult(setLocationResp.getStatus()));
                }
            }
            removeRequest();
            break;

        // The echoed value is passed to listeners, then the request is removed.
        case 242:
            EchoTestResponse echoTestResp = new EchoTestResponse(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new EchoeTestResult(echoTestResp.getValue()));
                }
            }
            removeRequest();
            break;

        // The factory reset reply is reported as a plain Result carrying id 243, then the request
        // is removed.
        case 243:
            CommandResponse factoryResetResp = new CommandResponse(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new Result(243, factoryResetResp.getStatus()));
                }
            }
            removeRequest();
            break;

        // The hardware test list is reported with status 0, then the request is removed.
        case 244:
            HWTestResponse hwTestResp = new HWTestResponse(msg);
            if (!callbacks.isEmpty())
            {
                for (ISmartShoeCallback callback : callbacks)
                {
                    callback.onResult(device, new HWTestResult(hwTestResp.getList(), 0));
                }
            }
            removeRequest();
            break;
            
        // firmware update progress
        case 21:
            // Progress notice not tied to the queue. A non-zero status ends the update with that
            // status, and values up to 100 go to listeners as right-shoe progress. A value of 100
            // is also routed back as a successful message 31, and values above 100 are ignored.
            UpdateProgressNotify updateProgressNotify = new UpdateProgressNotify(msg);
            if (updateProgressNotify.getStatus() != 0)
            {
                handleException(new MessageResponse(31, updateProgressNotify.getStatus()));
            }
            else
            {
                int progress = updateProgressNotify.getProgress();
                if (progress <= 100)
                {
                    if (!callbacks.isEmpty())
                    {
                        for (ISmartShoeCallback callback : callbacks)
                        {
                            callback.onProgress(device, 31, Constants.LOCATION.RIGHT_SHOE, progress);
                        }
                    }

                    if (progress == 100)
                        handleResponse(new MessageResponse(31, 0));
                }
            }
            break;
        }
    }

    /**
     * Requires currentRequest to be the update with its step queue. It drops the remaining steps,
     * reports Result(31, command), removes the update and disconnects mReconnectAddress.
     */
    private void handleDfuException(int command)
    {
        MessageQueue subTask = currentRequest.getTask();
        subTask.cancel();
        handleException(new MessageResponse(31, command));
        ble.disconnect(mReconnectAddress);
    }
    
    /**
     * Reports the id and status as a plain Result to every listener, then removes the current
     * request so the queue moves on.
     */
    private void handleException(MessageResponse msg)
    {
        BLog.E(getTag(), "handleException - " + msg.getMessageId());
        if (!callbacks.isEmpty())
        {
            for (ISmartShoeCallback callback : callbacks)
            {
                callback.onResult(device, new Result(msg.getMessageId(), msg.getStatus()));
            }
        }
        removeRequest();
    }

    /**
     * Returns the characteristic from the first service whose UUID matches, or null when no
     * service matches or that service lacks it.
     */
    private BleGattCharacteristic findCharacteristic(String srvUUID,
            String charUUID)
    {
        BleGattCharacteristic characteristic = null;
        for (BleGattService service : services)
        {
            if (service.getUuid().toString().equalsIgnoreCase(srvUUID))
            {
                characteristic = service.getCharacteristic(UUID
                        .fromString(charUUID));
                break;
            }
        }
        return characteristic;
    }
    
    /**
     * The hash code in the tag tells apart log lines from separate dispatcher instances.
     */
    private String getTag()
    {
        return this.getClass().getSimpleName() + "_" + this.hashCode();
    }
}
