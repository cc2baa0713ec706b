// Stand-in radio side of a shoe's Intel BLE module: puts an IntelBleModule on the stand-in BLE radio, beside the shoe's own peripheral at that address.
package com.lenovo.smartshoes.host.ble;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.intel.icsf.ias.ispp.IsppUtils;
import com.lenovo.smartshoes.host.shoe.StandInShoe;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The peripheral registered at the module's address: the module's ISPP service, plus the services
 * of the peripheral that stood there before (the shoe), each write going to its owner. A module
 * that reboots drops the link; when it is back, the last GATT client, if the app left it open
 * (autoConnect), connects again.
 */
public final class IntelModulePeripheral implements GattPeripheral, IntelBleModule.Radio {

    public final IntelBleModule module;
    private final GattPeripheral shoe;
    private volatile GattLink link;
    private volatile BluetoothGatt lastClient;

    private IntelModulePeripheral(String address, GattPeripheral shoe) {
        this.module = new IntelBleModule(address, this);
        this.shoe = shoe;
    }

    /**
     * Turns Bluetooth LE on, puts a module at the address (already bonded to the phone) and lets
     * the app bind its own BleIasService for real.
     */
    public static IntelBleModule install(String address) {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("robolectric.bindRealServices", "true");
        StandInBle.enable(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).setBondState(BluetoothDevice.BOND_BONDED);
        IntelModulePeripheral peripheral = new IntelModulePeripheral(address, StandInBle.get(address));
        StandInBle.register(address, peripheral);
        return peripheral.module;
    }

    @Override
    public String getName() {
        return shoe != null ? shoe.getName() : "Intel module";
    }

    @Override
    public List<BluetoothGattService> getServices() {
        List<BluetoothGattService> services = new ArrayList<>(module.services());
        if (shoe != null) {
            services.addAll(shoe.getServices());
        }
        return services;
    }

    @Override
    public void onConnected(GattLink newLink) {
        link = newLink;
        lastClient = newLink.getGatt();
        module.onConnected();
        if (shoe != null) {
            shoe.onConnected(newLink);
        }
    }

    @Override
    public void onDisconnected(GattLink oldLink) {
        if (link == oldLink) {
            link = null;
        }
        if (shoe != null) {
            shoe.onDisconnected(oldLink);
        }
    }

    @Override
    public void onCharacteristicWrite(GattLink from, BluetoothGattCharacteristic characteristic, byte[] value) {
        if (IsppUtils.ISSP_CONTROL_CHAR.equals(characteristic.getUuid())) {
            module.onWrite(characteristic.getUuid(), value);
        } else if (shoe != null) {
            shoe.onCharacteristicWrite(from, characteristic, value);
        }
    }

    @Override
    public void onDescriptorWrite(GattLink from, BluetoothGattDescriptor descriptor, byte[] value) {
        if (!IsppUtils.ISSP_CONTROL_CHAR.equals(descriptor.getCharacteristic().getUuid()) && shoe != null) {
            shoe.onDescriptorWrite(from, descriptor, value);
        }
    }

    @Override
    public void notify(IntelBleModule from, UUID characteristic, byte[] value) {
        GattLink current = link;
        if (current != null) {
            current.notify(module.services().get(0).getCharacteristic(characteristic), value);
        }
    }

    @Override
    public void drop(IntelBleModule from) {
        GattLink current = link;
        if (current != null) {
            current.disconnect();
        }
    }

    @Override
    public void installed(IntelBleModule from, byte[] image) {
        if (shoe instanceof StandInShoe) {
            ((StandInShoe) shoe).install(image);
        }
    }

    @Override
    public void back(IntelBleModule from) {
        BluetoothGatt client = lastClient;
        // a module left from an ended test (no longer at its address) reconnects nobody
        if (link == null && client != null && StandInBle.get(from.address) == this
                && !((ShadowStandInGatt) Shadow.extract(client)).isClosed()) {
            StandInBle.onConnectGatt(client);
        }
    }
}
