/*
 * Provides static factories that turn a Bluetooth device, or an address string, into a smart-shoe
 * object.
 */
package com.lenovo.sgd;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.lenovo.ble.IBle;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.LenovoShoe.LenovoShoe;

public class DeviceManager {
    public static String TAG = "DeviceManager";
    private static DeviceManager mDeviceManager;
protected boolean mScanning;
    private IBle mBle;
    
    
    
    public enum  STATE{
    	DISCONNECTED,PENDING, CONNECTED,BONDED
    }
    public static ISmartShoe getShoe(Context context, BluetoothDevice dev) {
       
    	// Only a device whose name passes the shoe class's checkDeviceName gets a shoe object; any
    	// other device yields null, so callers must handle a null result.
    	String deviceName = dev.getName();
    	if(LenovoShoe.checkDeviceName(deviceName))
    		return new LenovoShoe(context,dev);
    	else return null;
    
    }
    public static ISmartShoe getShoe(Context context, String address) {
    	
    	// The address is upper-cased first, so lower-case and upper-case forms of one address give
    	// the same value; unlike the other factory, no name check is made.
    	return new LenovoShoe(context,address.toUpperCase());
    	
    }
}
