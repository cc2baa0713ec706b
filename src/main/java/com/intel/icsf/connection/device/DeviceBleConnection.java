/*
 * Keeps one BluetoothGatt client open to one device and turns its events into broadcasts and
 * IBleCallback calls. connect() swaps in a new client while holding the object lock, and every
 * GATT event first passes isCurrent, so events from a closed client are dropped. Connection,
 * discovery and bond changes go out as BleIasService broadcast intents. Connection changes,
 * writes, descriptor writes and notifications also go to each registered IBleCallback. The status
 * field is set before each status broadcast, so isConnected agrees with what receivers are told,
 * and close() must run to unregister the bond receiver that the constructor registers.
 */
package com.intel.icsf.connection.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.intel.icsf.connection.device.service.BleIasService;
import com.intel.icsf.ias.ispp.IBleCallback;
import com.intel.icsf.ias.ispp.IsppUtils;
import com.intel.icsf.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.intel.icsf.utils.LogUtils.LOGE;
import static com.intel.icsf.utils.LogUtils.LOGI;

/**
 * IBleConnection over BluetoothGatt for one device at a time. Connection, discovery and bond
 * changes are broadcast with BleIasService's actions; GATT events also go to the registered
 * IBleCallbacks.
 */
public class DeviceBleConnection implements IBleConnection {

    /**
     * bondReceiver maps the platform's bond states onto PAIRED, PAIRING and UNPAIRED.
     */
    public enum BOND_STATE {
        PAIRING, PAIRED, UNPAIRING, UNPAIRED
    }

    private static final String TAG = LogUtils.makeLogTag(DeviceBleConnection.class);

    private final Context context;
    private final BluetoothAdapter adapter;
    /**
     * GATT events arrive on other threads while registerBleCallback may add to the list; the
     * copy-on-write list lets each loop run over a snapshot without a lock.
     */
    private final List<IBleCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Replaced and cleared only under the object lock; isCurrent compares each event's client
     * against it.
     */
    private volatile BluetoothGatt gatt;
    /**
     * Upper-case form set by connect(); isConnected(String) compares against it.
     */
    private String address;
    /**
     * Written from GATT event threads and read without the lock by both isConnected methods.
     */
    private volatile CONNECTION_STATUS status = CONNECTION_STATUS.DISCONNECTED;

    /**
     * Fires for bond changes of any device, not only the connected one; the broadcast carries the
     * device address so receivers can tell devices apart.
     */
    private final BroadcastReceiver bondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A missing extra reads as BOND_NONE, and every state other than bonded or bonding
            // ends up as UNPAIRED.
            int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
            BOND_STATE bondState;
            if (state == BluetoothDevice.BOND_BONDED) {
                bondState = BOND_STATE.PAIRED;
            } else if (state == BluetoothDevice.BOND_BONDING) {
                bondState = BOND_STATE.PAIRING;
            } else {
                bondState = BOND_STATE.UNPAIRED;
            }
            // Without a device there is no address to report, so nothing is broadcast.
            if (device != null) {
                Intent out = new Intent(BleIasService.ACTION_ON_BOND_STATE_CHANGED);
                out.putExtra(BleIasService.EXTRA_BOND_STATUS, bondState);
                out.putExtra(BleIasService.EXTRA_DEVICE_ADDRESS, device.getAddress());
                context.sendBroadcast(out);
            }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int gattStatus, int newState) {
            if (!isCurrent(g)) {
                return;
            }
            // Only connected and disconnected move status; any other newState is still forwarded
            // to the callbacks below.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                changeStatus(CONNECTION_STATUS.CONNECTED, gattStatus);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                changeStatus(CONNECTION_STATUS.DISCONNECTED, gattStatus);
            }
            for (IBleCallback cb : callbacks) {
                cb.onConnectionStateChange(g, gattStatus, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int gattStatus) {
            if (!isCurrent(g)) {
                return;
            }
            // getServices() is read even when gattStatus reports a failure, so receivers should
            // check EXTRA_STATUS before trusting the list; it is an ArrayList so it can travel as
            // a Serializable extra.
            ArrayList<UUID> services = new ArrayList<>();
            for (BluetoothGattService service : g.getServices()) {
                services.add(service.getUuid());
            }
            Intent intent = new Intent(BleIasService.ACTION_ON_SERVICES_DISCOVERED);
            intent.putExtra(BleIasService.EXTRA_STATUS, toGattStatus(gattStatus));
            intent.putExtra(BleIasService.EXTRA_SERVICES, services);
            context.sendBroadcast(intent);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int gattStatus) {
            if (!isCurrent(g)) {
                return;
            }
            for (IBleCallback cb : callbacks) {
                cb.onCharacteristicWrite(g, characteristic, gattStatus);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int gattStatus) {
            if (!isCurrent(g)) {
                return;
            }
            for (IBleCallback cb : callbacks) {
                cb.onDescriptorWrite(g, descriptor, gattStatus);
            }
        }

        // Older platform signature: reads the value from the characteristic and hands it to the
        // three-argument overload, so both paths share the isCurrent check.
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            if (!isCurrent(g)) {
                return;
            }
            for (IBleCallback cb : callbacks) {
                // Callbacks get only the characteristic UUID and the bytes, not the GATT objects.
                cb.onCharacteristicChanged(characteristic.getUuid(), value);
            }
        }
    };

    /**
     * Takes the default adapter, which is null when the phone has no Bluetooth; the receiver
     * registered here stays registered until close().
     */
    public DeviceBleConnection(Context context) {
        this.context = context;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        context.registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    /**
     * Events of a closed GATT client are dropped; the lock makes an event that comes while
     * connectGatt() is still returning wait for the new client to be stored.
     */
    private synchronized boolean isCurrent(BluetoothGatt g) {
        return g == gatt;
    }

    /**
     * GATT_SUCCESS and insufficient authorization keep their meaning; any other platform code
     * becomes GATT_ERROR.
     */
    public static GATT_STATUS toGattStatus(int gattStatus) {
        if (gattStatus == BluetoothGatt.GATT_SUCCESS) {
            return GATT_STATUS.GATT_SUCCESS;
        } else if (gattStatus == BluetoothGatt.GATT_INSUFFICIENT_AUTHORIZATION) {
            return GATT_STATUS.GATT_INSUF_AUTHORIZATION;
        }
        return GATT_STATUS.GATT_ERROR;
    }

    private void changeStatus(CONNECTION_STATUS newStatus, int gattStatus) {
        // Set before the broadcast so a receiver that calls isConnected() sees the new state.
        status = newStatus;
        Intent intent = new Intent(BleIasService.ACTION_STATUS_CHANGED);
        intent.putExtra(BleIasService.EXTRA_CONNECTION_STATUS, newStatus);
        intent.putExtra(BleIasService.EXTRA_STATUS, toGattStatus(gattStatus));
        context.sendBroadcast(intent);
    }

    public boolean isAvailable() {
        return adapter != null;
    }

    /**
     * Addresses may come in lower case (the shoe reports its partner so); Android takes upper case.
     */
    private static String canonical(String deviceAddress) {
        return deviceAddress == null ? null : deviceAddress.toUpperCase(Locale.US);
    }

    public boolean isPaired(String deviceAddress) {
        // getRemoteDevice takes only upper-case addresses, hence canonical().
        return adapter != null && adapter.getRemoteDevice(canonical(deviceAddress)).getBondState() == BluetoothDevice.BOND_BONDED;
    }

    public boolean pair(String deviceAddress) {
        // createBond only starts bonding; the outcome comes later through bondReceiver as
        // ACTION_ON_BOND_STATE_CHANGED.
        return adapter != null && adapter.getRemoteDevice(canonical(deviceAddress)).createBond();
    }

    public boolean isConnected() {
        return status == CONNECTION_STATUS.CONNECTED;
    }

    public boolean isConnected(String deviceAddress) {
        // Both sides compare in upper case, so "aa:bb:cc:dd:ee:ff" matches a link opened with
        // "AA:BB:CC:DD:EE:FF".
        return status == CONNECTION_STATUS.CONNECTED && deviceAddress != null && canonical(deviceAddress).equals(address);
    }

    /**
     * Opens a new GATT client to the device; with autoConnect the link comes back by itself each
     * time the device is in range again, until disconnect().
     */
    public synchronized boolean connect(String deviceAddress, boolean autoConnect) {
        // Canonicalised first because checkBluetoothAddress accepts only upper-case hex; a null
        // address stays null and fails the check.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(canonical(deviceAddress))) {
            return false;
        }
        // The previous client is closed first, so its late events fail isCurrent.
        closeGatt();
        address = canonical(deviceAddress);
        changeStatus(CONNECTION_STATUS.CONNECTING, BluetoothGatt.GATT_SUCCESS);
        // Stored while the lock is still held; an event for this client that arrives early waits
        // in isCurrent until the assignment is done.
        gatt = adapter.getRemoteDevice(address).connectGatt(context, autoConnect, gattCallback);
        return gatt != null;
    }

    /**
     * Drops the link and the GATT client; the disconnection is reported at once.
     */
    public void disconnect() {
        BluetoothGatt old;
        // Lookup and close happen under the lock so connect() cannot swap in a client between
        // them.
        synchronized (this) {
            old = gatt;
            if (old == null) {
                return;
            }
            changeStatus(CONNECTION_STATUS.DISCONNECTING, BluetoothGatt.GATT_SUCCESS);
            closeGatt();
        }
        // Once closeGatt has cleared gatt, the client's own disconnection event fails isCurrent,
        // so DISCONNECTED and the callbacks' disconnection event are delivered here instead,
        // outside the lock.
        changeStatus(CONNECTION_STATUS.DISCONNECTED, BluetoothGatt.GATT_SUCCESS);
        for (IBleCallback cb : callbacks) {
            cb.onConnectionStateChange(old, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    /**
     * Callers hold the object lock. The field is cleared before disconnect() and close() so any
     * event those calls trigger already fails isCurrent.
     */
    private void closeGatt() {
        if (gatt != null) {
            BluetoothGatt old = gatt;
            gatt = null;
            old.disconnect();
            old.close();
        }
    }

    public synchronized void close() {
        closeGatt();
        try {
            // A second close() finds the receiver gone; the resulting IllegalArgumentException is
            // only logged.
            context.unregisterReceiver(bondReceiver);
        } catch (IllegalArgumentException e) {
            LOGE(TAG, "Bond receiver was not registered");
        }
    }

    public synchronized boolean discoverServices() {
        // Results come back through onServicesDiscovered as ACTION_ON_SERVICES_DISCOVERED.
        return gatt != null && gatt.discoverServices();
    }

    public synchronized boolean characteristicExists(UUID service, UUID characteristic) {
        return getCharacteristic(service, characteristic) != null;
    }

    /**
     * Null when there is no client, services are not yet discovered, or either UUID is absent;
     * callers hold the lock.
     */
    private BluetoothGattCharacteristic getCharacteristic(UUID service, UUID characteristic) {
        BluetoothGattService gattService = gatt == null ? null : gatt.getService(service);
        return gattService == null ? null : gattService.getCharacteristic(characteristic);
    }

    @Override
    public void registerBleCallback(IBleCallback callback) {
        // A callback already registered is not added again, so starting ISPP twice on one link
        // does not deliver each event twice.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public synchronized boolean writeCharacteristic(UUID service, UUID characteristic, byte[] value) {
        BluetoothGattCharacteristic ch = getCharacteristic(service, characteristic);
        if (ch == null) {
            return false;
        }
        // The value is set on the shared characteristic object and written under the same lock, so
        // two writers cannot interleave value and write.
        ch.setValue(value);
        // True means only that the write was queued; completion arrives through
        // onCharacteristicWrite.
        return gatt.writeCharacteristic(ch);
    }

    @Override
    public synchronized boolean enableNotifications(UUID service, UUID characteristic) {
        BluetoothGattCharacteristic ch = getCharacteristic(service, characteristic);
        // setCharacteristicNotification only enables local delivery; the device starts notifying
        // after the client configuration descriptor write below.
        if (ch == null || !gatt.setCharacteristicNotification(ch, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = ch.getDescriptor(IsppUtils.CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        LOGI(TAG, "Enabling notifications of " + characteristic);
        // Completion comes back through onDescriptorWrite, where Ispp goes on with its open
        // handshake.
        return gatt.writeDescriptor(descriptor);
    }
}
