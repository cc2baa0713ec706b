// Stand-in radio between the phone's BluetoothGatt and stand-in Intel BLE modules (Robolectric shadow).
package com.lenovo.smartshoes.host;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each BluetoothGatt of the app talks to the module registered under its device's address:
 * writes go to the module, the module's notifications come back through the app's own
 * BluetoothGattCallback, all on one radio thread as binder callbacks would. A GATT client that
 * is not closed reconnects whenever its module is on the air again.
 */
@Implements(BluetoothGatt.class)
public class IntelModuleGattShadow extends ShadowBluetoothGatt {

    private static final Map<String, IntelBleModule> MODULES = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> ON_AIR = new ConcurrentHashMap<>();
    private static final List<IntelModuleGattShadow> CLIENTS = new ArrayList<>();
    private static final ExecutorService RADIO = Executors.newSingleThreadExecutor();

    /** The radio that modules are built with. */
    public static final IntelBleModule.Radio AIR = new IntelBleModule.Radio() {
        @Override
        public void notify(IntelBleModule module, UUID characteristic, byte[] value) {
            for (IntelModuleGattShadow client : clientsOf(module)) {
                if (client.linked) {
                    BluetoothGattCharacteristic ch = client.find(characteristic);
                    if (ch != null) {
                        RADIO.execute(() -> client.callback().onCharacteristicChanged(client.gatt, ch, value));
                    }
                }
            }
        }

        @Override
        public void drop(IntelBleModule module) {
            ON_AIR.put(module.address, false);
            for (IntelModuleGattShadow client : clientsOf(module)) {
                if (client.linked) {
                    client.linked = false;
                    RADIO.execute(() -> client.callback().onConnectionStateChange(client.gatt, BluetoothGatt.GATT_SUCCESS,
                            BluetoothProfile.STATE_DISCONNECTED));
                }
            }
        }

        @Override
        public void back(IntelBleModule module) {
            ON_AIR.put(module.address, true);
            for (IntelModuleGattShadow client : clientsOf(module)) {
                client.link();
            }
        }
    };

    @RealObject
    private BluetoothGatt gatt;
    private volatile boolean linked;
    private volatile boolean closed;
    private final List<BluetoothGattService> discovered = new ArrayList<>();

    /**
     * Puts a module on the air under the address, already bonded to the phone, and lets the app
     * bind its own BleIasService for real.
     */
    public static IntelBleModule install(String address) {
        System.setProperty("robolectric.bindRealServices", "true");
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address))
                .setBondState(BluetoothDevice.BOND_BONDED);
        IntelBleModule module = new IntelBleModule(address, AIR);
        MODULES.put(address, module);
        ON_AIR.put(address, true);
        return module;
    }

    public static void reset() {
        MODULES.clear();
        ON_AIR.clear();
        synchronized (CLIENTS) {
            CLIENTS.clear();
        }
    }

    private static List<IntelModuleGattShadow> clientsOf(IntelBleModule module) {
        List<IntelModuleGattShadow> found = new ArrayList<>();
        synchronized (CLIENTS) {
            for (IntelModuleGattShadow client : CLIENTS) {
                if (!client.closed && module.address.equals(client.gatt.getDevice().getAddress())) {
                    found.add(client);
                }
            }
        }
        return found;
    }

    private IntelBleModule module() {
        return MODULES.get(gatt.getDevice().getAddress());
    }

    private BluetoothGattCallback callback() {
        return getGattCallback();
    }

    /** connectGatt hands the callback over: the link comes up once the module is on the air. */
    @Override
    public void setGattCallback(BluetoothGattCallback bluetoothGattCallback) {
        super.setGattCallback(bluetoothGattCallback);
        if (module() != null) {
            synchronized (CLIENTS) {
                CLIENTS.add(this);
            }
            link();
        }
    }

    private void link() {
        IntelBleModule module = module();
        if (closed || linked || module == null || !Boolean.TRUE.equals(ON_AIR.get(module.address))) {
            return;
        }
        linked = true;
        module.onConnected();
        RADIO.execute(() -> callback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS,
                BluetoothProfile.STATE_CONNECTED));
    }

    private BluetoothGattCharacteristic find(UUID characteristic) {
        synchronized (discovered) {
            for (BluetoothGattService service : discovered) {
                BluetoothGattCharacteristic ch = service.getCharacteristic(characteristic);
                if (ch != null) {
                    return ch;
                }
            }
        }
        return null;
    }

    @Implementation
    @Override
    protected boolean discoverServices() {
        if (module() == null) {
            return super.discoverServices();
        }
        if (!linked) {
            return false;
        }
        synchronized (discovered) {
            discovered.clear();
            discovered.addAll(module().services());
        }
        RADIO.execute(() -> callback().onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    @Implementation
    @Override
    protected List<BluetoothGattService> getServices() {
        if (module() == null) {
            return super.getServices();
        }
        synchronized (discovered) {
            return new ArrayList<>(discovered);
        }
    }

    @Implementation
    @Override
    protected BluetoothGattService getService(UUID uuid) {
        if (module() == null) {
            return super.getService(uuid);
        }
        for (BluetoothGattService service : getServices()) {
            if (service.getUuid().equals(uuid)) {
                return service;
            }
        }
        return null;
    }

    @Implementation
    @Override
    protected boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        return module() != null ? linked : super.setCharacteristicNotification(characteristic, enable);
    }

    @Implementation
    @Override
    protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        if (module() == null) {
            return super.writeDescriptor(descriptor);
        }
        if (!linked) {
            return false;
        }
        RADIO.execute(() -> callback().onDescriptorWrite(gatt, descriptor, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        IntelBleModule module = module();
        if (module == null) {
            return super.writeCharacteristic(characteristic);
        }
        if (!linked) {
            return false;
        }
        byte[] value = characteristic.getValue();
        RADIO.execute(() -> {
            module.onWrite(characteristic.getUuid(), value);
            callback().onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
        });
        return true;
    }

    @Implementation
    @Override
    protected void disconnect() {
        if (module() == null) {
            super.disconnect();
            return;
        }
        if (linked) {
            linked = false;
            RADIO.execute(() -> callback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS,
                    BluetoothProfile.STATE_DISCONNECTED));
        }
    }

    @Implementation
    @Override
    protected void close() {
        closed = true;
        linked = false;
        synchronized (CLIENTS) {
            CLIENTS.remove(this);
        }
        super.close();
    }

}
