// Stand-in BLE radio: registry of stand-in peripherals by address, behind the Robolectric shadows of BluetoothAdapter and BluetoothGatt.
package com.lenovo.smartshoes.host.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Peripherals stand behind their addresses here. With ShadowStandInAdapter and ShadowStandInGatt
 * registered (robolectric.properties), an LE scan finds every registered peripheral, connectGatt
 * to its address connects, service discovery returns its services, and each characteristic or
 * descriptor write is handed to it. Peripheral events reach the app on one radio thread.
 */
public final class StandInBle {
    private static final Map<String, GattPeripheral> peripherals = new ConcurrentHashMap<>();
    private static final Map<String, GattLink> links = new ConcurrentHashMap<>();
    private static Handler radio;

    private StandInBle() {
    }

    /** Turns Bluetooth LE on for the app: the system feature and the adapter. */
    public static void enable(Context context) {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(manager.getAdapter()).setEnabled(true);
    }

    /** Puts peripheral behind address (any case); it replaces one registered there before. */
    public static void register(String address, GattPeripheral peripheral) {
        peripherals.put(key(address), peripheral);
    }

    public static void unregister(String address) {
        peripherals.remove(key(address));
    }

    public static GattPeripheral get(String address) {
        return peripherals.get(key(address));
    }

    /** The open link to address, or null. */
    public static GattLink link(String address) {
        return links.get(key(address));
    }

    /** Forgets every peripheral and link (between tests). */
    public static void reset() {
        peripherals.clear();
        links.clear();
    }

    static synchronized void post(Runnable runnable) {
        if (radio == null) {
            HandlerThread thread = new HandlerThread("StandInRadio");
            thread.start();
            radio = new Handler(thread.getLooper());
        }
        radio.post(runnable);
    }

    private static String key(String address) {
        return address.toUpperCase(Locale.US);
    }

    /** A scan started: each registered peripheral advertises once to callback. */
    static void onStartScan(final BluetoothAdapter adapter, final BluetoothAdapter.LeScanCallback callback) {
        for (final Map.Entry<String, GattPeripheral> entry : peripherals.entrySet()) {
            post(new Runnable() {
                @Override
                public void run() {
                    ShadowStandInAdapter shadow = Shadow.extract(adapter);
                    if (!shadow.getLeScanCallbacks().contains(callback)) {
                        return;
                    }
                    BluetoothDevice device = adapter.getRemoteDevice(entry.getKey());
                    shadowOf(device).setName(entry.getValue().getName());
                    callback.onLeScan(device, -60, new byte[0]);
                }
            });
        }
    }

    /**
     * connectGatt was called: a registered peripheral accepts. The connection is reported from the
     * caller's looper once connectGatt has returned, as the stack answers after the call.
     */
    static void onConnectGatt(final BluetoothGatt gatt) {
        final String address = gatt.getDevice().getAddress();
        final GattPeripheral peripheral = get(address);
        if (peripheral == null) {
            return;
        }
        Runnable connect = new Runnable() {
            @Override
            public void run() {
                ShadowStandInGatt shadow = Shadow.extract(gatt);
                for (BluetoothGattService service : peripheral.getServices()) {
                    shadow.addDiscoverableService(service);
                    for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
                        if ((ch.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                                | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                            shadow.allowCharacteristicNotification(ch);
                        }
                    }
                }
                final GattLink link = new GattLink(address, gatt);
                links.put(key(address), link);
                post(new Runnable() {
                    @Override
                    public void run() {
                        peripheral.onConnected(link);
                    }
                });
                shadow.notifyConnection(address);
            }
        };
        Looper looper = Looper.myLooper();
        if (looper != null) {
            new Handler(looper).post(connect);
        } else {
            post(connect);
        }
    }

    private static GattLink linkOf(BluetoothGatt gatt) {
        GattLink link = links.get(key(gatt.getDevice().getAddress()));
        return link != null && link.getGatt() == gatt ? link : null;
    }

    static void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic ch, final byte[] value) {
        final GattLink link = linkOf(gatt);
        final GattPeripheral peripheral = get(gatt.getDevice().getAddress());
        if (link == null || peripheral == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (link.isConnected()) {
                    peripheral.onCharacteristicWrite(link, ch, value);
                }
            }
        });
    }

    static void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final byte[] value) {
        final GattLink link = linkOf(gatt);
        final GattPeripheral peripheral = get(gatt.getDevice().getAddress());
        if (link == null || peripheral == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (link.isConnected()) {
                    peripheral.onDescriptorWrite(link, descriptor, value);
                }
            }
        });
    }

    /** The client disconnected or closed its GATT. */
    static void onClientDisconnect(BluetoothGatt gatt) {
        GattLink link = linkOf(gatt);
        if (link != null) {
            linkDown(link);
        }
    }

    static void linkDown(final GattLink link) {
        if (!link.isConnected()) {
            return;
        }
        link.setDisconnected();
        links.remove(key(link.getAddress()), link);
        final GattPeripheral peripheral = get(link.getAddress());
        if (peripheral != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    peripheral.onDisconnected(link);
                }
            });
        }
    }
}
