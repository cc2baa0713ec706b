/*
 * Android bound service that owns one DeviceBleConnection, plus an Ispp and an IaspDispatcher
 * built on it. Callers bind, call initialize(), then connect, discover services and start IASP,
 * and each call is passed on to the link or the dispatcher. initialize() must run before any other
 * method, since all of them dereference the objects it creates. Consumers registered per channel
 * with iaspRegister turn received packets and completed writes into broadcasts tagged with their
 * channel.
 */
package com.intel.icsf.connection.device.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.intel.icsf.connection.device.DeviceBleConnection;
import com.intel.icsf.ias.iasp.IaspCallback;
import com.intel.icsf.ias.iasp.IaspDispatcher;
import com.intel.icsf.ias.ispp.Ispp;
import com.intel.icsf.utils.LogUtils;

import java.util.UUID;

import static com.intel.icsf.utils.LogUtils.LOGE;

/**
 * Local service holding the BLE link to the device and IASP over ISPP on top of it. Link, bond
 * and discovery changes, IASP connection changes and IASP packets of each registered channel are
 * broadcast with the actions below.
 */
public class BleIasService extends Service {

    private static final String TAG = LogUtils.makeLogTag(BleIasService.class);

    /**
     * Every action and extra starts with this prefix, so receivers must use these constants rather
     * than retyping the strings.
     */
    private static final String PREFIX = "com.intel.icsf.connection.device.service.BLeIasService.";

    public static final String ACTION_STATUS_CHANGED = PREFIX + "ACTION_STATUS_CHANGED";
    public static final String ACTION_ON_SERVICES_DISCOVERED = PREFIX + "ACTION_ON_SERVICES_DISCOVERED";
    public static final String ACTION_ON_BOND_STATE_CHANGED = PREFIX + "ACTION_ON_BOND_STATE_CHANGED";
    public static final String ACTION_IASP_CONNECTION_ESTABLISHED = PREFIX + "ACTION_IASP_CONNECTION_ESTABLISHED";
    public static final String ACTION_IASP_CONNECTION_LOST = PREFIX + "ACTION_IASP_CONNECTION_LOST";
    public static final String ACTION_IASP_PACKET_RECEIVED = PREFIX + "ACTION_IASP_PACKET_RECEIVED";
    public static final String ACTION_IASP_PACKET_SENT = PREFIX + "ACTION_IASP_PACKET_SENT";

    public static final String EXTRA_CONNECTION_STATUS = PREFIX + "EXTRA_CONNECTION_STATUS";
    public static final String EXTRA_STATUS = PREFIX + "EXTRA_STATUS";
    public static final String EXTRA_SERVICES = PREFIX + "EXTRA_SERVICES";
    public static final String EXTRA_BOND_STATUS = PREFIX + "EXTRA_BOND_STATUS";
    public static final String EXTRA_DEVICE_ADDRESS = PREFIX + "EXTRA_DEVICE_ADDRESS";
    public static final String EXTRA_MTU = PREFIX + "EXTRA_MTU";
    public static final String EXTRA_CHANNEL = PREFIX + "EXTRA_CHANNEL";
    public static final String EXTRA_PACKET = PREFIX + "EXTRA_PACKET";
    public static final String EXTRA_WRITE_ID = PREFIX + "EXTRA_WRITE_ID";

    /**
     * Lets components in the same process reach the service object directly after binding.
     */
    public class LocalBinder extends Binder {
        public BleIasService getService() {
            return BleIasService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    private DeviceBleConnection bleConnection;
    private Ispp ispp;
    private IaspDispatcher dispatcher;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Null when initialize() never ran; close() drops the GATT client and unregisters the bond
        // receiver.
        if (bleConnection != null) {
            bleConnection.close();
        }
        super.onDestroy();
    }

    /**
     * Builds the link and IASP on the first call; false if the phone has no Bluetooth.
     */
    public synchronized boolean initialize() {
        // Later calls reuse the same link and dispatcher, so a repeated initialize() keeps the
        // existing connection and channel registrations.
        if (bleConnection == null) {
            bleConnection = new DeviceBleConnection(this);
            ispp = new Ispp();
            dispatcher = new IaspDispatcher(ispp);
            // The dispatcher is given this service as its Context.
            dispatcher.setContext(this);
        }
        return bleConnection.isAvailable();
    }

    public boolean isPairedToDevice(String address) {
        return bleConnection.isPaired(address);
    }

    public boolean pair(String address) {
        return bleConnection.pair(address);
    }

    public boolean isConnectedToDevice(String address) {
        return bleConnection.isConnected(address);
    }

    public boolean connect(String address, boolean autoConnect) {
        return bleConnection.connect(address, autoConnect);
    }

    public void disconnect() {
        bleConnection.disconnect();
    }

    public boolean discoverServices() {
        return bleConnection.discoverServices();
    }

    public boolean characTeristicExists(UUID service, UUID characteristic) {
        return bleConnection.characteristicExists(service, characteristic);
    }

    public boolean isIsppConnected() {
        return ispp.isConnected();
    }

    /**
     * Same as startIaspConnection(); ISPP is opened as part of it.
     */
    public boolean startIsppConnection() {
        return startIaspConnection();
    }

    public boolean isIaspConnected() {
        return dispatcher.isConnectionEstablished();
    }

    /**
     * Opens ISPP and IASP over the connected link; ACTION_IASP_CONNECTION_ESTABLISHED follows.
     */
    public boolean startIaspConnection() {
        // Only the BLE link is checked here; the ISPP and IASP handshakes run asynchronously after
        // dispatcher.startConnection returns.
        if (!bleConnection.isConnected()) {
            LOGE(TAG, "No BLE link to start IASP on");
            return false;
        }
        dispatcher.startConnection(bleConnection);
        return true;
    }

    /**
     * Broadcasts the packets of the channel as ACTION_IASP_PACKET_RECEIVED and its completed
     * writes as ACTION_IASP_PACKET_SENT.
     */
    public boolean iaspRegister(final byte channel) {
        // channel is final so each anonymous consumer carries its own channel into its broadcasts;
        // the dispatcher's result is returned as is.
        return dispatcher.registerConsumer(channel, new IaspCallback() {
            @Override
            public void onConnectionEstablished(int mtu) {
            }

            @Override
            public void onConnectionLost() {
            }

            @Override
            public void onIaspPacketAvailable(byte[] data) {
                Intent intent = new Intent(ACTION_IASP_PACKET_RECEIVED);
                intent.putExtra(EXTRA_CHANNEL, channel);
                intent.putExtra(EXTRA_PACKET, data);
                sendBroadcast(intent);
            }

            @Override
            public void onIaspPacketSent(int writeId) {
                // EXTRA_WRITE_ID carries the id the dispatcher reports for the finished write;
                // iaspWrite(int, byte, byte[]) is the overload that hands such an id to the
                // dispatcher.
                Intent intent = new Intent(ACTION_IASP_PACKET_SENT);
                intent.putExtra(EXTRA_CHANNEL, channel);
                intent.putExtra(EXTRA_WRITE_ID, writeId);
                sendBroadcast(intent);
            }
        });
    }

    public boolean iaspUnregister(byte channel) {
        // After this, packets on the channel are no longer broadcast by the consumer registered
        // above.
        return dispatcher.unregisterConsumer(channel);
    }

    public boolean iaspWrite(byte channel, byte[] data) {
        return dispatcher.writeIaspData(channel, data);
    }

    /**
     * Lets a sender pick the id that later comes back in ACTION_IASP_PACKET_SENT and match it to
     * this write.
     */
    public boolean iaspWrite(int writeId, byte channel, byte[] data) {
        return dispatcher.writeIaspData(channel, data, writeId);
    }
}
