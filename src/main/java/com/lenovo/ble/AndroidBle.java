/*
 * Runs Bluetooth LE scanning and GATT operations for one remote device at a time, serialising
 * every GATT operation through a single background handler thread. Public calls such as connect,
 * read, write and notification changes wrap their arguments in a BleRequest and post it. The
 * BleThread handler appends it to a FIFO queue and starts the head request only when no other
 * request is running. Each GATT callback from the stack reports to the registered IBleCallback
 * listeners and then posts a removal, which pops the finished head and starts the next request.
 * Writes also arm a delayed timeout that resends the write a few times and then disconnects.
 */
package com.lenovo.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.lenovo.ble.Utils.BLog;
import com.lenovo.ble.Utils.DumpByteUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Holds at most one BluetoothGatt at a time. Queue state (mRequestQueue, mCurrentRequest) is
 * changed only inside BleThread.handleMessage, so GATT callbacks arriving on other threads reach
 * it only by posting messages.
 */
public class AndroidBle implements IBle {
    /**
     * Listeners for connection, read, write, change and notification events. They are called
     * directly on the thread that delivers the GATT callback, not on BleThread.
     */
    private List<IBleCallback> mCallbacks = new ArrayList<IBleCallback>();
    private List<IBleScanCallback> mScanCallbacks = new ArrayList<IBleScanCallback>();
    /**
     * Pending operations in arrival order. The head stays in the queue while it runs and is
     * removed only by a MSG_ID_REMOVE_REQ whose check finds it equal to mCurrentRequest.
     */
    private Queue<BleRequest> mRequestQueue = new LinkedList<BleRequest>();
    /**
     * The request now running, or null when idle. It is volatile because onDescriptorWrite reads
     * it on a GATT callback thread to tell an enable from a disable.
     */
    private volatile BleRequest mCurrentRequest = null;
    private BleThread mThread;
    /**
     * Bound to mThread's looper with mThread as its callback, so every message, delayed or not, is
     * handled in BleThread.handleMessage.
     */
    private Handler mHandler;

    /**
     * Queue bookkeeping messages, posted by addRequest, removeRequest and removeRequests.
     */
    public static final int MSG_ID_ADD_REQ = 1000;
    public static final int MSG_ID_REMOVE_REQ = 1001;
    public static final int MSG_ID_REMOVE_ALL_REQ = 1002;

    /**
     * Messages that start one concrete GATT operation. handleNextRequest posts them for the head
     * of the queue, and a few callbacks post them directly.
     */
    public static final int MSG_ID_CONNECT_REQ = 1100;
    public static final int MSG_ID_READ_CHARACTERISTIC_REQ = 1101;
    public static final int MSG_ID_WRITE_CHARACTERISTIC_REQ = 1102;
    public static final int MSG_ID_ENABLE_NOTIFICATION_REQ = 1103;
    public static final int MSG_ID_ENABLE_INDICATION_REQ = 1104;
    public static final int MSG_ID_DISABLE_NOTIFICATION_REQ = 1105;
    public static final int MSG_ID_DISCONNECT_REQ = 1106;
    /**
     * Delayed message armed before each characteristic write. It is cancelled as a group by
     * removeTxTimeout.
     */
    public static final int MSG_ID_WRITE_CHARACTERISTIC_TIME_OUT = 1201;

    private Context mContext;
    private BluetoothAdapter mBtAdapter;
    /**
     * The single active GATT client. handleConnectReq overwrites it on each connect, and every
     * read, write, descriptor and discovery call goes through it whatever address is passed.
     */
    private BluetoothGatt mBluetoothGatt;

    /**
     * Wait per write attempt. With three resends allowed, an unanswered write leads to a
     * disconnect after about 4 × 1000 ms.
     */
    public static final long WRITE_CHARACTERISTIC_TIME_OUT_MILLS = 1000L;

    /**
     * Adds the instance hash code so that log lines from two instances can be told apart.
     */
    private String getTag() {
        return "[FitDevice]" + this.getClass().getSimpleName() + "_" + this.hashCode();
    }
    /**
     * Sets up the adapter, worker thread and handler. If the BLE feature or the adapter is
     * missing, it returns early, and mThread and mHandler stay null.
     */
    public AndroidBle(Context context) {
        BLog.D(getTag(), "AndroidBle()");

        mContext = context;

        // Use this check to determine whether BLE is supported on the device
        if (!mContext.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            BLog.E(getTag(), "NO Declare FEATURE_BLUETOOTH_LE");
            return;
        }

        // Initializes a Bluetooth adapter. For API level 18 and above, get a reference to
        // BluetoothAdapter through BluetoothManager.
        final BluetoothManager bluetoothManager =
                (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBtAdapter = bluetoothManager.getAdapter();

        // Checks if Bluetooth is supported on the device.
        if (mBtAdapter == null) {
            BLog.E(getTag(), "No Bluetooth Adapter");
            return;
        }

        // HandlerThread.getLooper blocks until the started thread has prepared its looper, so
        // start must come before the handler is created.
        mThread = new BleThread("BleTask");
        mThread.start();
        mHandler = new Handler(mThread.getLooper(), mThread);
    }


    @Override
    public void startScan() {
        BLog.D(getTag(), "startScan()");

        if (mBtAdapter == null) {
            BLog.E(getTag(), "No Bluetooth Adapter");
            return;
        }

        // Results arrive in mLeScanCallback, which fans them out to the registered scan callbacks
        // until stopScan is called with the same callback object.
        mBtAdapter.startLeScan(mLeScanCallback);
    }

    @Override
    public void stopScan() {
        BLog.D(getTag(), "stopScan()");

        if (mBtAdapter == null) {
            BLog.E(getTag(), "No Bluetooth Adapter");
            return;
        }

        mBtAdapter.stopLeScan(mLeScanCallback);
    }

    @Override
    public boolean connect(String address) {
        BLog.D(getTag(), "connect() - " + address);

        BleRequest request = new BleRequest(BleRequest.RequestType.CONNECT, address);
        return addRequest(request);
    }

    @Override
    public boolean disconnect(String address) {
        BLog.D(getTag(), "disconnect() - " + address);

        BleRequest request = new BleRequest(BleRequest.RequestType.DISCONNECT, address);
        return addRequest(request);
    }

    @Override
    public boolean readCharacteristic(String address, BleGattCharacteristic characteristic) {
        BLog.D(getTag(), "readCharacteristic() - " + address
                + ", characteristic: " + characteristic.getUuid().toString());

        BleRequest request = new BleRequest(BleRequest.RequestType.READ_CHARACTERISTIC, address, characteristic);
        return addRequest(request);
    }

    @Override
    public boolean writeCharacteristic(String address, BleGattCharacteristic characteristic) {
        BLog.D(getTag(), "writeCharacteristic() - " + address
                + ", characteristic: " + characteristic.getUuid().toString()
                + ", value: " + DumpByteUtil.arrayToHexString(characteristic.getValue()));

        BleRequest request = new BleRequest(BleRequest.RequestType.WRITE_CHARACTERISTIC, address, characteristic);
        return addRequest(request);
    }

    // Schedules a retransmit check in case the write callback does not arrive in time
    private void waitTxTimeout(String address, BleGattCharacteristic characteristic,
            long delayMills) {
        BLog.D(getTag(), "waitTxTimeout() - " + address
                + ", characteristic: " + characteristic.getUuid().toString());

        // REWRITE_CHARACTERISTIC is used only to carry the address and characteristic inside the
        // timeout message. This request never enters mRequestQueue.
        BleRequest request = new BleRequest(BleRequest.RequestType.REWRITE_CHARACTERISTIC, address, characteristic);
        Message msg = new Message();
        msg.what = MSG_ID_WRITE_CHARACTERISTIC_TIME_OUT;
        msg.obj = request;
        mHandler.sendMessageDelayed(msg, delayMills);
    }

    /**
     * Counts resends of the current write. It is reset by removeTxTimeout, that is, when a
     * write callback arrives, and when the resends give up and disconnect.
     */
    private int reTxTimes = 0;
    /**
     * Runs on BleThread when a write has had no callback within the timeout. Trace from reTxTimes
     * 0: timeouts at about 1 s, 2 s and 3 s resend and raise the count to 1, 2 and 3. At about 4 s
     * the count is not below 3, so the write is given up.
     */
    private void handleWriteCharacteristicTimeOut(BleRequest request) {
        if (reTxTimes < 3) {
            BLog.E(getTag(), ">>>Send message timeout!!!");
            reTxTimes++;
            // Calls handleWriteCharacteristicReq again, which arms a fresh timeout, so the chain
            // continues until a write callback arrives or the limit is reached.
            handleWriteCharacteristicReq(request.address, request.characteristic);
        } else {
            BLog.E(getTag(), ">>>>Send message failed!!! - " + request.address
                    + ", characteristic: " + request.characteristic.getUuid().toString()
                    + ", type: " + request.type
                    + ", value: " + DumpByteUtil.arrayToHexString(request.characteristic.getValue()));
            // Reset before disconnecting so that the next write after a reconnect starts with a
            // full set of resends.
            reTxTimes = 0;
            handleDisconnectReq(request.address);
        }
    }

    /**
     * Called from onCharacteristicWrite on the GATT callback thread. It removes every pending
     * write timeout, not only the one for the characteristic that answered.
     */
    private void removeTxTimeout() {
        BLog.I(getTag(), ">>>>removeTxTimeout()");
        mHandler.removeMessages(MSG_ID_WRITE_CHARACTERISTIC_TIME_OUT);
        // clear tx count flag, otherwise it will reduce send count of next time
        reTxTimes = 0;
    }


    /**
     * Chooses request types from the characteristic's property bits. A characteristic with both
     * NOTIFY (0x10) and INDICATE (0x20), properties 0x30, enabled queues ENABLE_NOTIFICATION and
     * then ENABLE_INDICATION, so the indication descriptor value is written last.
     */
    @Override
    public boolean setCharacteristicNotification(String address, BleGattCharacteristic characteristic, boolean bEnabled) {
        if (characteristic == null) {
            BLog.E(getTag(), "Invalid input parameter!");
            return false;
        }

        BluetoothGattCharacteristic ch = characteristic.getGattCharacteristic();
        int properties = ch.getProperties();
        BLog.D(getTag(), "setCharacteristicNotification device: " + address + ", properties: " + properties + ", enable: " + bEnabled);

        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            if (bEnabled) {
                BleRequest request = new BleRequest(BleRequest.RequestType.ENABLE_NOTIFICATION, address, characteristic);
                addRequest(request);
            } else {
                // Disabling is queued only through the NOTIFY branch. For an indicate-only
                // characteristic, bEnabled false queues nothing.
                BleRequest request = new BleRequest(BleRequest.RequestType.DISABLE_NOTIFICATION, address, characteristic);
                addRequest(request);
            }
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
            if (bEnabled) {
                BleRequest request = new BleRequest(BleRequest.RequestType.ENABLE_INDICATION, address, characteristic);
                addRequest(request);
            }
        }

        // Returns true for any non-null characteristic, even if no request was queued or a post
        // failed.
        return true;
    }

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Iterates over a snapshot, so a scan callback can register or unregister itself
            // during dispatch without disturbing this loop.
            Iterator<IBleScanCallback> iterator = new ArrayList<IBleScanCallback>(mScanCallbacks).iterator();
            if (mScanCallbacks.isEmpty()) {
                BLog.E(getTag(), "No LeScan Callback!");
                return;
            }
            BLog.D(getTag(), "onLeScan device " + device.getAddress()
                    + ", rssi: " + rssi
                    + ", advData: " + DumpByteUtil.arrayToHexString(scanRecord));
            while (iterator.hasNext()) {
                IBleScanCallback callback = iterator.next();
                callback.onScanResult(device, rssi, scanRecord);
            }
        }
    };

    // Implements callback methods for GATT events that the app cares about.  For example,
    // connection change and services discovered.
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        // Reached for both connect results and link loss. It either goes on to service discovery
        // or tears the connection down and reports.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String address = gatt.getDevice().getAddress();
            BLog.D(getTag(), "onConnectionStateChange device " + address
                    + ", status: " + status + ", newState: " + newState);

            // With no listener, the connection is closed and the CONNECT request is completed, so
            // queued requests behind it can still start.
            if(mCallbacks.isEmpty()) {
                BLog.E(getTag(), "No Le Callback!");
                gatt.close();
                removeRequest();
                return;
            }

            // A successful link is not reported yet. The CONNECT request stays current until
            // onServicesDiscovered, so reads and writes queued behind it wait for discovery.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                discoverServices(address, gatt);
            } else {
                // Any failure or disconnection drops every queued request and any add still
                // waiting in the handler, then closes this gatt and reports the raw state and
                // status.
                removeRequests();
                gatt.close();
                Iterator<IBleCallback> iterator = mCallbacks.iterator();
                while (iterator.hasNext()) {
                    IBleCallback callback = iterator.next();
                    callback.onConnectionStateChange(address, newState, status);
                }
            }
        }

        // Completes the CONNECT request. Listeners learn of STATE_CONNECTED only here, after the
        // services are known.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Iterator<IBleCallback> iterator = mCallbacks.iterator();
            String address = gatt.getDevice().getAddress();
            BLog.D(getTag(), "onServicesDiscovered device " + address + ", status: " + status);

            if(mCallbacks.isEmpty()) {
                BLog.E(getTag(), "No Le Callback!");
                removeRequest();
                return;
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Pops the CONNECT request before notifying, so the next queued operation can
                // start while listeners handle the event.
                removeRequest();
                while (iterator.hasNext()) {
                    IBleCallback callback = iterator.next();
                    callback.onConnectionStateChange(address, BluetoothProfile.STATE_CONNECTED, status);
                }
            } else {
                // On failure, pending work is cleared first so that the DISCONNECT posted next is
                // not followed by stale requests.
                removeRequests();
                disconnect(address);
            }
        }

        // Completes a READ_CHARACTERISTIC request. Listeners get the value and status, and a
        // non-success status also triggers a queued disconnect.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Iterator<IBleCallback> iterator = mCallbacks.iterator();
            UUID srvUUID = characteristic.getService().getUuid();
            UUID charUUID = characteristic.getUuid();
            byte[] value = characteristic.getValue();
            String address = gatt.getDevice().getAddress();
            BLog.D(getTag(), "onCharacteristicRead device " + address
                    + ", service: " + srvUUID.toString()
                    + ", characteristic: " + charUUID.toString()
                    + ", value: "+ DumpByteUtil.arrayToHexString(value)
                    + ", status: " + status);

            if(mCallbacks.isEmpty()) {
                BLog.E(getTag(), "No Le Callback!");
                removeRequest();
                return;
            }

            while (iterator.hasNext()) {
                IBleCallback callback = iterator.next();
                callback.onCharacteristicRead(address, srvUUID, charUUID, value, status);
            }
            // Removal is posted after all listeners have run, so an operation a listener queues
            // lands behind the current head.
            removeRequest();
            if (status != BluetoothGatt.GATT_SUCCESS) {
                disconnect(address);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Stops the resend chain before anything else, even when no listener is registered.
            removeTxTimeout();
            Iterator<IBleCallback> iterator = mCallbacks.iterator();
            UUID srvUUID = characteristic.getService().getUuid();
            UUID charUUID = characteristic.getUuid();
            String address = gatt.getDevice().getAddress();
            BLog.E(getTag(), "onCharacteristicWrite device " + address
                    + ", service: " + srvUUID.toString()
                    + ", characteristic: " + charUUID.toString()
                    + ", status: " + status);

            if(mCallbacks.isEmpty()) {
                BLog.E(getTag(), "No Le Callback!");
                removeRequest();
                return;
            }

            while (iterator.hasNext()) {
                IBleCallback callback = iterator.next();
                callback.onCharacteristicWrite(address, srvUUID, charUUID, status);
            }
            // Completes the WRITE_CHARACTERISTIC head. A failed status then disconnects via the
            // request path, which clears the queue.
            removeRequest();
            if (status != BluetoothGatt.GATT_SUCCESS) {
                disconnect(address);
            }
        }

        // Notifications and indications are not queued operations, so nothing is removed from the
        // queue here.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            UUID srvUUID = characteristic.getService().getUuid();
            UUID charUUID = characteristic.getUuid();
            byte[] value = characteristic.getValue();
            String address = gatt.getDevice().getAddress();
            BLog.D(getTag(), "onCharacteristicChanged device " + address
                    + ", service: " + srvUUID.toString()
                    + ", characteristic: " + charUUID.toString()
                    + ", value: " + DumpByteUtil.arrayToHexString(value));
            BLog.D(getTag(), "onCharacteristicChanged device " + address
                    + ", service: " + srvUUID.toString()
                    + ", characteristic: " + charUUID.toString()
                    + ", value: " + DumpByteUtil.arrayToHexString(value));

            if(mCallbacks.isEmpty()) {
                BLog.E(getTag(), "No Le Callback!");
                return;
            }

            // An indexed loop over the live list, unlike the iterator loops elsewhere, so a
            // listener added during dispatch is also called in this round.
            for (int i = 0; i < mCallbacks.size(); i++) {
                IBleCallback callback = mCallbacks.get(i);
                callback.onCharacteristicChanged(address, srvUUID, charUUID, value);
            }
        }

        // Completes enable/disable requests, whose last step is a descriptor write. The current
        // request's type tells whether listeners hear enabled true or false.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            String address = gatt.getDevice().getAddress();
            UUID srvUUID = descriptor.getCharacteristic().getService().getUuid();
            UUID charUUID = descriptor.getCharacteristic().getUuid();
            Iterator<IBleCallback> iterator = mCallbacks.iterator();
            BLog.D(getTag(), "onDescriptorWrite() device: " + address
                    + ", service: " + srvUUID.toString()
                    + ", characteristic: " + charUUID.toString()
                    + ", status: " + status);

            if(mCallbacks.isEmpty()) {
                BLog.E(getTag(), "No Le Callback!");
                removeRequest();
                return;
            }

            // Taken once into a local, because the volatile field can be set to null on BleThread
            // while this method runs.
            BleRequest current = mCurrentRequest;
            synchronized (this) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    if (current != null && (current.type == BleRequest.RequestType.ENABLE_NOTIFICATION || current.type == BleRequest.RequestType.ENABLE_INDICATION)) {
                        while (iterator.hasNext()) {
                            IBleCallback callback = iterator.next();
                            callback.onCharacteristicNotification(address, srvUUID, charUUID, true);
                        }
                    } else if (current != null && current.type == BleRequest.RequestType.DISABLE_NOTIFICATION) {
                        while (iterator.hasNext()) {
                            IBleCallback callback = iterator.next();
                            callback.onCharacteristicNotification(address, srvUUID, charUUID, false);
                        }
                    }
                    // On success the head is removed whatever its type, so the queue keeps moving
                    // even if the current request was not a notification change.
                    removeRequest();
                } else {
                    // On failure the request is completed and a disconnect is posted straight to
                    // the operation handler one second later. This skips the ADD path, so the
                    // queue is not cleared by it.
                    removeRequest();
                    Message msg = Message.obtain();
                    msg.what = MSG_ID_DISCONNECT_REQ;
                    Bundle bundle = new Bundle();
                    bundle.putString("address", address);
                    msg.setData(bundle);
                    mHandler.sendMessageDelayed(msg, 1000);
                }
            }
        }
    };

    /**
     * Owns the looper that runs all queue handling. Its handleMessage is the only place where
     * mRequestQueue and mCurrentRequest are changed.
     */
    private class BleThread extends HandlerThread implements Handler.Callback {
        public BleThread(String name) {
            super(name);
        }

        /**
         * Starts the head request if nothing is running. It returns true when a start message was
         * posted or the queue is empty, and false when busy or the type is unknown.
         */
        private boolean handleNextRequest() {
            if (mRequestQueue.isEmpty()) {
                BLog.W(getTag(), "No Request!");
                mCurrentRequest = null;
                return true;
            }

            // The head is only peeked, not removed. It stays in the queue until its completion
            // posts MSG_ID_REMOVE_REQ, and the check there matches it with this reference.
            if (mCurrentRequest == null) {
                mCurrentRequest = mRequestQueue.peek();
                BLog.W(getTag(), "New Request " + mCurrentRequest.type);
                Message msg = new Message();
                Bundle bundle = new Bundle();

                // Each case repackages the request as an operation message: the address goes in a
                // Bundle and the characteristic in obj. The message is posted to this same
                // handler, not run inline.
                switch (mCurrentRequest.type) {
                    case CONNECT:
                        msg.what = MSG_ID_CONNECT_REQ;
                        bundle.putString("address", mCurrentRequest.address);
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                        break;
                    case DISCONNECT:
                        msg.what = MSG_ID_DISCONNECT_REQ;
                        bundle.putString("address", mCurrentRequest.address);
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                        break;
                    case READ_CHARACTERISTIC:
                        msg.what = MSG_ID_READ_CHARACTERISTIC_REQ;
                        msg.obj = mCurrentRequest.characteristic;
                        bundle.putString("address", mCurrentRequest.address);
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                        break;
                    case WRITE_CHARACTERISTIC:
                        msg.what = MSG_ID_WRITE_CHARACTERISTIC_REQ;
                        msg.obj = mCurrentRequest.characteristic;
                        bundle.putString("address", mCurrentRequest.address);
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                        break;
                    case ENABLE_NOTIFICATION:
                        msg.what = MSG_ID_ENABLE_NOTIFICATION_REQ;
                        msg.obj = mCurrentRequest.characteristic;
                        bundle.putString("address", mCurrentRequest.address);
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                        break;
                    case DISABLE_NOTIFICATION:
                        msg.what = MSG_ID_DISABLE_NOTIFICATION_REQ;
                        msg.obj = mCurrentRequest.characteristic;
                        bundle.putString("address", mCurrentRequest.address);
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                        break;
                    case ENABLE_INDICATION:
                        msg.what = MSG_ID_ENABLE_INDICATION_REQ;
                        msg.obj = mCurrentRequest.characteristic;
                        bundle.putString("address", mCurrentRequest.address);
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                        break;
                    // Reached for types such as REWRITE_CHARACTERISTIC. mCurrentRequest stays set
                    // to that request and no message is posted.
                    default:
                        BLog.E(getTag(), "Invalid Request, Ignore...");
                        return false;
                }

                return true;
            } else {
                BLog.I(getTag(), "mCurrentRequest != null");
                return false;
            }
        }

        /**
         * Dispatches every message on this thread. Returning false lets the Handler's own
         * handleMessage run as well, which does nothing for a plain Handler.
         */
        @Override
        public boolean handleMessage(Message msg) {
            BLog.D(getTag(), "handleMessage()  msg id: " + msg.what);
            boolean result = false;

            switch (msg.what) {
                case MSG_ID_WRITE_CHARACTERISTIC_TIME_OUT:
                    handleWriteCharacteristicTimeOut((BleRequest)msg.obj);
                    break;
                case MSG_ID_ADD_REQ:
                    BLog.D(getTag(), "Add Request: " + ((BleRequest)msg.obj).type);
                    BleRequest request = (BleRequest)msg.obj;
                    // Ordinary requests join the tail and start at once only if the thread is
                    // idle.
                    if (request.type != BleRequest.RequestType.DISCONNECT) {
                        mRequestQueue.add(request);
                        handleNextRequest();
                    } else {
                        // A DISCONNECT drops the running request and everything queued, then
                        // disconnects directly, so it overtakes any request still in progress.
                        mCurrentRequest = null;
                        while (mRequestQueue.isEmpty() == false) {
                            mRequestQueue.remove();
                        }
                        handleDisconnectReq(request.address);
                    }
                    break;
                case MSG_ID_REMOVE_REQ:
                    // A removal takes out the head only when it is the running request. After
                    // REMOVE_ALL the queue is empty and nothing is taken, but handleNextRequest
                    // still runs and resets the current request to null.
                    if (!mRequestQueue.isEmpty() && mCurrentRequest != null && mCurrentRequest.equals(mRequestQueue.peek())) {
                        BleRequest tmpRequest = mRequestQueue.remove();
                        BLog.D(getTag(), "Remove Request: " + tmpRequest.type + ", value:" + DumpByteUtil.arrayToHexString(tmpRequest.value));
                        mCurrentRequest = null;
                    }
                    handleNextRequest();
                    break;
                // Leaves the thread idle. Unlike MSG_ID_REMOVE_REQ, it does not start anything
                // afterwards.
                case MSG_ID_REMOVE_ALL_REQ:
                    mCurrentRequest = null;
                    while (mRequestQueue.isEmpty() == false) {
                        mRequestQueue.remove();
                    }
                    break;
                case MSG_ID_CONNECT_REQ:
                    handleConnectReq(msg.getData().getString("address"));
                    break;
                case MSG_ID_DISCONNECT_REQ:
                    handleDisconnectReq(msg.getData().getString("address"));
                    break;
                case MSG_ID_READ_CHARACTERISTIC_REQ:
                    handleReadCharacteristicReq(msg.getData().getString("address"), (BleGattCharacteristic)msg.obj);
                    break;
                case MSG_ID_WRITE_CHARACTERISTIC_REQ:
                    handleWriteCharacteristicReq(msg.getData().getString("address"), (BleGattCharacteristic)msg.obj);
                    break;
                // A false result means no descriptor write was started, so no callback will
                // complete the request. The disconnect posted here is what clears the queue.
                case MSG_ID_ENABLE_NOTIFICATION_REQ:
                    result = handleEnableNotificationReq(msg.getData().getString("address"), (BleGattCharacteristic)msg.obj);
                    if (!result) {
                        disconnect(msg.getData().getString("address"));
                    }
                    break;
                case MSG_ID_ENABLE_INDICATION_REQ:
                    result = handleEnableIndicationReq(msg.getData().getString("address"), (BleGattCharacteristic)msg.obj);
                    if (!result) {
                        disconnect(msg.getData().getString("address"));
                    }
                    break;
                case MSG_ID_DISABLE_NOTIFICATION_REQ:
                    result = handleDisableNotificationReq(msg.getData().getString("address"), (BleGattCharacteristic)msg.obj);
                    if (!result) {
                        disconnect(msg.getData().getString("address"));
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * ArrayList allows duplicates, so registering the same listener twice makes it receive each
     * event twice.
     */
    @Override
    public void registCallback(IBleCallback callback) {
        if (callback != null) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregistCallback(IBleCallback callback) {
        if (!mCallbacks.isEmpty() && callback != null) {
            mCallbacks.remove(callback);
        }
    }

    @Override
    public void registScanCallback(IBleScanCallback callback) {
        if (callback != null) {
            mScanCallbacks.add(callback);
        }
    }

    @Override
    public void unregistScanCallback(IBleScanCallback callback) {
        if (!mScanCallbacks.isEmpty() && callback != null) {
            mScanCallbacks.remove(callback);
        }
    }


    /**
     * Quitting the looper drops every pending message, including write timeouts and queued
     * operations. join waits for the thread to end before the GATT connection is disconnected and
     * closed.
     */
    @Override
    public void close() {
        mThread.getLooper().quit();
        try {
            mThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Cleared so that getServices and the operation handlers see no connection afterwards.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    @Override
    public BluetoothAdapter getAdapter() {
        return mBtAdapter;
    }

    /**
     * Wraps each service of the stored connection in a BleGattService. It returns null rather than
     * an empty list when there is no connection.
     */
    @Override
    public ArrayList<BleGattService> getServices(String address) {
        BLog.D(getTag(), "getServices() - " + address);

        ArrayList<BleGattService> list = new ArrayList<BleGattService>();
        if (mBluetoothGatt == null) {
            BLog.E(getTag(), "Invalid Ble device!");
            return null;
        }

        for (BluetoothGattService s : mBluetoothGatt.getServices()) {
            BleGattService service = new BleGattService(s);
            list.add(service);
        }

        return list;
    }

    /**
     * Discovers services on the stored mBluetoothGatt. The result arrives in onServicesDiscovered.
     */
    public boolean discoverServices(String address, BluetoothGatt gatt) {
        boolean ret;

        if (mBluetoothGatt == null ) {
            BLog.E(getTag(), "Invalid Ble device!");
            return false;
        }

        ret = mBluetoothGatt.discoverServices();

        // If discovery cannot start, onServicesDiscovered will never fire to complete the CONNECT
        // request, so the link is dropped through the disconnect path instead.
        if (!ret)
            disconnect(address);

        return ret;
    }

    /**
     * Safe to call from any thread: the request only reaches the queue when BleThread handles
     * MSG_ID_ADD_REQ, in the order posted.
     */
    public boolean addRequest(BleRequest request) {
        Message msg = new Message();
        msg.what = MSG_ID_ADD_REQ;
        msg.obj = request;

        return mHandler.sendMessage(msg);
    }

    /**
     * Marks the running request as finished and starts the next one. Every completion or failure
     * path must call it, or the queue stays blocked behind the head.
     */
    public boolean removeRequest() {
        Message msg = new Message();
        msg.what = MSG_ID_REMOVE_REQ;

        return mHandler.sendMessage(msg);
    }

    /**
     * Cancels adds still waiting in the message queue, including pending DISCONNECT adds, then
     * posts a clear of the request queue.
     */
    public boolean removeRequests() {
        Message msg = new Message();
        mHandler.removeMessages(MSG_ID_ADD_REQ);
        msg.what = MSG_ID_REMOVE_ALL_REQ;

        return mHandler.sendMessage(msg);
    }

    /**
     * Starts a direct connection with autoConnect false. On success the CONNECT request stays
     * current until the GATT callbacks complete it.
     */
    public boolean handleConnectReq(String address) {
        BLog.D(getTag(), "handleConnectReq() - " + address);

        BluetoothDevice device = mBtAdapter.getRemoteDevice(address);
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);

        // No GATT object means no callback will come, so the request is completed here and
        // listeners are told STATE_DISCONNECTED with status GATT_SUCCESS.
        if (mBluetoothGatt == null) {
            BLog.E(getTag(), "Invalid Ble device!");
            removeRequest();
            if (mCallbacks != null && mCallbacks.size() > 0) {
            	for(int i = 0; i < mCallbacks.size(); i++){
                	IBleCallback callback = mCallbacks.get(i);
                	callback.onConnectionStateChange(address, BluetoothProfile.STATE_DISCONNECTED, BluetoothGatt.GATT_SUCCESS);
                }
            }
            return false;
        }

        BLog.D(getTag(), "handleConnectReq() - END");
        return true;
    }

    /**
     * Asks the stack to drop the link. The result arrives in onConnectionStateChange, which closes
     * the gatt and clears the queue.
     */
    public void handleDisconnectReq(String address) {
        BLog.D(getTag(), "handleDisconnectReq() - " + address);
        if (mBluetoothGatt == null) {
            BLog.W(getTag(), "State Error, Ignore...");
            return;
        }

        mBluetoothGatt.disconnect();
    }

    /**
     * Returns false and completes the request at once when there is no connection or
     * characteristic, because no read callback would follow.
     */
    public boolean handleReadCharacteristicReq(String address, BleGattCharacteristic characteristic) {
        if (characteristic == null || mBluetoothGatt == null) {
            BLog.E(getTag(), "Invalid input parameter!");
            removeRequest();
            return false;
        }

        BluetoothGattCharacteristic ch = characteristic.getGattCharacteristic();
        UUID srvUUID = ch.getService().getUuid();
        UUID charUUID = ch.getUuid();
        BLog.D(getTag(), "handleReadCharacteristicReq() device: " + address
                + ", service: " + srvUUID.toString()
                + ", characteristic: " + charUUID.toString());

        boolean ret = mBluetoothGatt.readCharacteristic(characteristic.getGattCharacteristic());
        // A rejected read produces no callback, so the request is completed here to let the queue
        // move on.
        if (!ret) {
            removeRequest();
        }
        return ret;
    }

    /**
     * Arms the timeout before writing. If writeCharacteristic returns false, the armed timeout
     * still resends up to three times.
     */
    public boolean handleWriteCharacteristicReq(String address, BleGattCharacteristic characteristic) {
        if (characteristic == null || mBluetoothGatt == null) {
            BLog.E(getTag(), "Invalid Ble device! characteristic:"
                    + characteristic + ", gatt:" + mBluetoothGatt);
            removeRequest();
            return false;
        }

        BluetoothGattCharacteristic ch = characteristic.getGattCharacteristic();
        UUID srvUUID = ch.getService().getUuid();
        UUID charUUID = ch.getUuid();
        BLog.D(getTag(), "writeCharacteristic() device: " + address
                + ", service: " + srvUUID.toString()
                + ", characteristic: " + charUUID.toString()
                + ", value: " + DumpByteUtil.arrayToHexString(ch.getValue())
                + ", type: " + ch.getWriteType());

        waitTxTimeout(address, characteristic, WRITE_CHARACTERISTIC_TIME_OUT_MILLS);

        return mBluetoothGatt.writeCharacteristic(characteristic.getGattCharacteristic());
    }

    /**
     * Enables notifications locally, then writes ENABLE_NOTIFICATION_VALUE into the descriptor
     * found under BleAdapter.DESC_CCC. A false result from any step leads handleMessage to
     * disconnect.
     */
    public boolean handleEnableNotificationReq(String address, BleGattCharacteristic characteristic) {
        boolean result = false;
        if (characteristic == null) {
            BLog.E(getTag(), "Invalid input parameter!");
            return result;
        }

        BluetoothGattCharacteristic ch = characteristic.getGattCharacteristic();
        UUID srvUUID = ch.getService().getUuid();
        UUID charUUID = ch.getUuid();
        BLog.D(getTag(), "handleEnableNotificationReq device: " + address
                + ", service: " + srvUUID.toString()
                + ", characteristic: " + charUUID.toString());

        // Turns on local delivery of notifications to mGattCallback. The remote device starts
        // sending only after the descriptor write below.
        if (!mBluetoothGatt.setCharacteristicNotification(ch, true)) {
            BLog.E(getTag(), "handleEnableNoticationReq failed");
            return result;
        }

        BluetoothGattDescriptor descriptor = ch.getDescriptor(BleAdapter.DESC_CCC);

        if(descriptor == null) {
            BLog.E(getTag(), "Can't getDescriptor()");
            return result;
        }

        byte[] val = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        if (!descriptor.setValue(val)) {
            BLog.E(getTag(), "setDescriptorValue failed");
            return result;
        }

        // The request is completed later in onDescriptorWrite, not here.
        result = mBluetoothGatt.writeDescriptor(descriptor);

        return result;
    }

    /**
     * Same sequence as enabling notifications, but writes ENABLE_INDICATION_VALUE.
     * onDescriptorWrite reports it to listeners as enabled true.
     */
    public boolean handleEnableIndicationReq(String address, BleGattCharacteristic characteristic) {
        boolean result = false;
        if (characteristic == null) {
            BLog.E(getTag(), "Invalid input parameter!");
            return result;
        }

        BluetoothGattCharacteristic ch = characteristic.getGattCharacteristic();
        UUID srvUUID = ch.getService().getUuid();
        UUID charUUID = ch.getUuid();
        BLog.D(getTag(), "handleEnableIndicationReq device: " + address
                + ", service: " + srvUUID.toString()
                + ", characteristic: " + charUUID.toString());

        if (!mBluetoothGatt.setCharacteristicNotification(ch, true)) {
            BLog.E(getTag(), "handleEnableNoticationReq failed");
            return result;
        }

        BluetoothGattDescriptor descriptor = ch.getDescriptor(BleAdapter.DESC_CCC);

        if(descriptor == null) {
            BLog.E(getTag(), "Can't getDescriptor()");
            return result;
        }

        byte[] val = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        if (!descriptor.setValue(val)) {
            BLog.E(getTag(), "setDescriptorValue failed");
            return result;
        }

        result = mBluetoothGatt.writeDescriptor(descriptor);

        return result;
    }

    /**
     * Turns off local delivery first, then writes DISABLE_NOTIFICATION_VALUE. The
     * DISABLE_NOTIFICATION type of the current request makes onDescriptorWrite report enabled
     * false.
     */
    public boolean handleDisableNotificationReq(String address, BleGattCharacteristic characteristic) {
        boolean result = false;
        if (characteristic == null) {
            BLog.E(getTag(), "Invalid input parameter!");
            return result;
        }

        BluetoothGattCharacteristic ch = characteristic.getGattCharacteristic();
        UUID srvUUID = ch.getService().getUuid();
        UUID charUUID = ch.getUuid();
        BLog.D(getTag(), "handleDisableNotificationReq device: " + address
                + ", service: " + srvUUID.toString()
                + ", characteristic: " + charUUID.toString());

        if (!mBluetoothGatt.setCharacteristicNotification(ch, false)) {
            BLog.E(getTag(), "handleEnableNoticationReq failed");
            return result;
        }


        BluetoothGattDescriptor descriptor = ch.getDescriptor(BleAdapter.DESC_CCC);

        if(descriptor == null) {
            BLog.E(getTag(), "Can't getDescriptor()");
            return result;
        }

        byte[] val = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
        if (!descriptor.setValue(val)) {
            BLog.E(getTag(), "setDescriptorValue failed");
            return result;
        }

        result = mBluetoothGatt.writeDescriptor(descriptor);

        return result;
    }
}
