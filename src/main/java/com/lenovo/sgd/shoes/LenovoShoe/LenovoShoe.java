/*
 * Implements ISmartShoe as a thin front for a MessageDispatcher. Each instance keeps only a
 * Bluetooth address and forwards each shoe operation to the dispatcher stored under that address
 * in a static map shared by all instances. The first instance built for an address creates the
 * dispatcher, and later instances with the same address reuse it, so they share callbacks and
 * connection state. Each request logs, looks up the dispatcher and returns false when there is
 * none, for example after close. The class also defines the frame layout, command IDs and status
 * values for the protocol, and a device-name check.
 */
package com.lenovo.sgd.shoes.LenovoShoe;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.lenovo.ble.Utils.BLog;
import com.lenovo.ble.Utils.DumpByteUtil;
import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.ISmartShoeCallback;
import com.lenovo.sgd.shoes.UserProfile;

import java.util.Date;
import java.util.HashMap;

public class LenovoShoe implements ISmartShoe {
    /**
     * Connection states returned by getState; STATE_DISCONNECTED is also the answer when no
     * dispatcher is registered for the address.
     */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTING = 3;

    public static final String ACTION_BLE_CONNECTED = "com.lenovo.shoes.broadcast.ble.conencted";
    public static final String ACTION_BLE_DISCONNECTED = "com.lenovo.shoes.broadcast.ble.disconencted";

    public static final int NON_CONNECT = 0;
    public static final int NON_AUTO_CONNECT = 1;
    public static final int AUTO_CONNECT = 2;

    /**
     * Byte offsets in a frame; with the command ID at 3, bytes 1 and 2 hold the payload length and
     * parameters start at 4.
     */
    public static final int HEADER_OFFSET = 0;
    public static final int PAYLOAD_LENGTH_OFFSET = 1;
    public static final int COMMAND_ID_OFFSET = 3;
    public static final int COMMAND_PARAM_OFFSET = 4;

    public static final int REQUEST_FLAG = 0;
    public static final int RESPONSE_FLAG = 1;
    public static final int INDICATE_FLAG = 2;
    public static final int CONFIRM_FLAG = 3;
    public static final int NOTIFICATE_FLAG = 4;

    /**
     * Segmentation values sit in the top two bits and are isolated with SAR_FIELD_MASK, while
     * CR_FIELD_MASK takes the low three bits. Example: 0x83 & 0xC0 = 0x80, a continuing fragment,
     * and 0x83 & 0x7 = 3.
     */
    public static final int NO_SEGMENTATION_FLAG= 0;
    public static final int START_OF_FRAGMENT_FLAG= 0x40;
    public static final int CONTINUE_OF_FRAGMENT_FLAG= 0x80;
    public static final int END_OF_FRAGMENT_FLAG= 0xC0;
    public static final int SAR_FIELD_MASK = 0xC0;
    public static final int CR_FIELD_MASK = 0x7;

    // command related
    public static final int INVALID_COMMAND = 0;	//invalid command
    /**
     * Command IDs; the same numbers reappear in other groups below (0x08 is also MODE_IN_FACTORY,
     * 0x04 MODE_IN_NORMAL, 0x10 STATUS_IN_SCAN), so a value alone does not tell which group it
     * belongs to.
     */
    public static final int BOND_WITH_USER_ID = 0x01;	//bond command with user ID
    public static final int UNBOND_WITH_USER_ID = 0x02;	//unbond command with user ID
    public static final int GET_INFORMATION = 0x03;	//get shoes' information
    public static final int GET_SETTINGS = 0x04;	//get application settings
    public static final int SYNC_TIME = 0x05;	//sync time
    public static final int SET_PROFILE = 0x06;	//set user's profile
    public static final int SWITCH_MODE = 0x07;	//switch between different modes
    public static final int GET_SPORTS_DATA = 0x08;	//get sports data
    public static final int SET_ALERT_MODE = 0x09;	//set alert feedback mode

    public static final int SET_ALERT_TIME = 0x0d;	//set alert time（s）
    public static final int SET_YUEDONG_MODE = 0x16;	//set YueDong mode

    public static final int BATTERY_LEVEL_NOTIFY = 0xa;
    public static final int SPORTS_DATA_NOTIFY = 0xc;
    public static final int STATUS_NOTIFY = 0xb;
    public static final int UPDATE_PROGRESS_NOTIFY = 0x15;
    public static final int FORRBID_APP_SEND_NOTIFY = 0x18;

    /**
     * Same value, 0x17, as Constants.RESPONSE_ID and the default request ID of ForrbidResult.
     */
    public static final int GET_SHOES_DYNAMIC_MESSAGE = 0x17;

    /*Shoes FW update ID*/
    public static final int UPDATE_FIRMWARE = 0x1F;	//update firmware
    public static final int DFU_MODE = 0x10;	//enter DFU mode
    public static final int ERASE_FLASH = 0x11;	//erase user FW size
    public static final int WRITE_FIRMWARE = 0x12;	//write data to flash
    public static final int VALIDATE_FIRMWARE = 0x13;	//verify this user FW
    public static final int CANCEL_UPDATE = 0x14;	//cancel updating
    public static final int SET_LOCATION = 0xF0;	//set location(left or right)
    /*Error ID*/
    public static final int INVAID_MODE = 0x88;
    public static final int SENSOR_EXCEPTION = 0x84;
    public static final int ERROR_STATUS = 0x85;
    public static final int ERROR_CRC = 0x83;
    public static final int FIRMWARE_NOT_MATCH = 0x82;
    public static final int INVALID_USER_ID = 0x81;
    public static final int ERROR_DFU_MODE = 3;
    public static final int ERROR_ERASE_FLASH = 4;
    public static final int ERROR_WRITE_FLASH = 5;

    public static final int	SET_WHITELIST  = 0xF1;
    public static final int	GET_WHITELIST_REQUEST  = 0x22;
    public static final int	CONNECT_PAIR_REQUEST  = 0x24;
    public static final int	DISCONNECT_PAIR_REQUEST  = 0x23;
    public static final int	TEST_ENTRY_NOTIFY  = 0x21;
    public static final int	ECHO_TEST  = 0xF2;
    public static final int HW_TEST = 0xF4;


    public static final int  FACTORY_RESET = 0xF3;
    public static final int	PHONE_TYPE_REQUEST  = 0x30;
    public static final int	ASK_DEVICE_FOR_REQUEST  = 0x19;
    public static final int	BIG_DATA_TEST_REQUEST  = 0x20;
    /**
     * BUSY falls inside the 0x81 to 0x88 error range.
     */
    public static final int	BUSY  = 0x87;
    public static final int	MODE_IN_FACTORY  = 0x08;
    /**
     * MODE_IN_* and STATUS_IN_* are distinct single bits (0x04, 0x08, 0x10, 0x20), with
     * STATUS_IN_IDLE as 0.
     */
    public static final int	MODE_IN_NORMAL  = 0x04;
    public static final int	STATUS_IN_SCAN  = 0x10;
    public static final int	STATUS_IN_IDLE  = 0x0;
    public static final int	STATUS_IN_CONNECT  = 0x20;

    /**
     * SUCCESS and FAILURE match the values in Constants; TIME_OUT has no counterpart there.
     */
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int TIME_OUT = 2;

    /**
     * Name prefix matched by checkDeviceName; its length, 8, sets how many leading characters are
     * compared.
     */
    private static final String BRAND_NAME = "LeShoe01";

    /**
     * Keyed by the address string exactly as given, so two addresses differing only in letter case
     * get separate dispatchers even though equals treats the shoes as equal. Entries live until
     * close removes them.
     */
    private static HashMap<String, MessageDispatcher> dispatchers  = new HashMap<String, MessageDispatcher>();	//MessageDispatcher pools
    private String address = null;

    /**
     * Creates the dispatcher only if the address has none, passing this instance; a later instance
     * for the same address reuses that dispatcher, which was built with the first instance.
     */
    public LenovoShoe(Context context, BluetoothDevice device) {
        address = device.getAddress();

        if (!dispatchers.containsKey(device.getAddress()))
            dispatchers.put(address, new MessageDispatcher(context, this));
    }

    /**
     * Same as the device constructor but takes the address directly, with no check of its form.
     */
    public LenovoShoe(Context context, String address) {
        this.address = address;

        if(!dispatchers.containsKey(address))
            dispatchers.put(this.address , new MessageDispatcher(context, this));
    }

    @Override
    public void registCallback(ISmartShoeCallback cb) {
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            dispatcher.registCallback(cb);
    }

    @Override
    public void unregistCallback(ISmartShoeCallback cb) {
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            dispatcher.unregistCallback(cb);
    }

    @Override
    public int getState() {
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            return dispatcher.getConnState();
        return STATE_DISCONNECTED;
    }

    @Override
    public String getAddress() {
        return address;
    }

    /**
     * Calls the dispatcher's no-argument connect; connect(bp) and reconnect use its two-argument
     * form instead.
     */
    public boolean connect() {
        BLog.D(getTag(), "connect(" + address + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.connect();
        return ret;
    }

    /**
     * Passes false as the first argument and bp as the second to the dispatcher's connect.
     */
    public boolean connect(boolean bp) {
        BLog.D(getTag(), "connect(" + address + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.connect(false, bp);
        return ret;
    }

    /**
     * Differs from connect(bp) only by passing true first and false second; it logs the same text
     * as connect, so logs do not tell the two apart.
     */
    public boolean reconnect() {
        BLog.D(getTag(), "connect(" + address + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.connect(true, false);
        return ret;
    }

    @Override
    public boolean unbond() {
        BLog.D(getTag(), "unbond(" + address + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.unbond();
        return ret;
    }

    @Override
    public boolean getInformation(Constants.LOCATION location) {
        BLog.D(getTag(), "getInformation(" + address + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.getInformation(location);
        return ret;
    }

    @Override
    public boolean getSettings() {
        BLog.D(getTag(), "getSettings(" + address + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.getSettings();
        return ret;
    }

    @Override
    public boolean syncTime(Date date) {
        // date.toString() in the log runs before the dispatcher lookup, so a null date throws
        // NullPointerException even after close.
        BLog.D(getTag(), "setDateTime(" + address + ", " + date.toString() + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.syncTime(date);
        return ret;
    }

    @Override
    public boolean setUserProfile(UserProfile prof) {
        // A null profile throws NullPointerException here; a profile without gender logs as null,
        // since UserProfile.toString returns null then.
        BLog.D(getTag(), "setUserProfile(" + address + ", " + prof.toString() + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.setUserProfile(prof);
        return ret;
    }

    @Override
    public boolean switchMode(Constants.MODE mode) {
        // mode.toString() requires a non-null mode, as do setAlertMode, setYueDongMode and the
        // location in updateFirmware.
        BLog.D(getTag(), "switchMode(" + address + ", " + mode.toString() + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.switchMode(mode);
        return ret;
    }

    @Override
    public boolean getSportsData(Date start_date, Date end_date) {
        // Neither date is logged, so null dates reach the dispatcher unchecked.
        BLog.D(getTag(), "getSportsData(" + address + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.getSportsData(start_date, end_date);
        return ret;
    }

    @Override
    public boolean setAlertMode(Constants.ALERT_MODE mode, int freq, int repeat, int ocs) {
        BLog.D(getTag(), "setAlertMode(" + address + ", " + mode.toString() + ", " + freq + ", " + repeat + ", " + ocs + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.setAlertMode(mode, freq, repeat, ocs);
        return ret;
    }

    @Override
    public boolean setYueDongMode(Constants.YUEDONG_MODE mode) {
        BLog.D(getTag(), "setYueDongMode(" + address + ", " + mode.toString());
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.setYueDongMode(mode);
        return ret;
    }

    @Override
    public boolean getShoeDynamicMsg() {
        BLog.D(getTag(), "getShoeDynamicMsg(" + address);
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.getShoesDynamicMessage();
        return ret;
    }
    @Override
    public boolean updateFirmware(Constants.LOCATION location, String version, Constants.CODE_REGION region, String fileName) {
        // The log leaves out region; a null location throws NullPointerException before the
        // request is made.
        BLog.D(getTag(), "firmwareUpdate(" + address + ", " + location.toString() + ", " + version + ", " + fileName + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.updateFirmware(location, version, region, fileName);
        return ret;
    }

    @Override
    public boolean cancelUpdateFirmware() {
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.cancelUpdateFirmware();
        return ret;
    }

    @Override
    public boolean setAlertTime(int time) {
        BLog.D(getTag(), "setAlertTime(" + address + ", " + time + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.setAlertTime(time);
        return ret;
    }

    @Override
    public boolean setLocation(Constants.LOCATION location) {
        BLog.D(getTag(), "setLocation(" + address + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.setLocation(location);
        return ret;
    }

    @Override
    public boolean setWhiteList(String mac) {
        BLog.D(getTag(), "setWhiteList(" + address + ", " + mac + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.setWhiteList(mac);
        return ret;
    }

    @Override
    public boolean getWhiteList(){
        BLog.D(getTag(), "getWhiteList(" + address );
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.getWhiteList();
        return ret;
    }

    @Override
    public boolean echoTest(byte[] data){
        BLog.D(getTag(), "echoTest(" + address + ", " + DumpByteUtil.arrayToHexString(data) + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.echoTest(data);
        return ret;
    }

    /**
     * Not part of ISmartShoe, so callers need a LenovoShoe reference; cmdID is passed through as
     * given.
     */
    public boolean hwTest(int cmdID){
        BLog.D(getTag(), "hwTest(" + address + ", cmdID: " + cmdID + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.hwTest(cmdID);
        return ret;
    }

    @Override
    public boolean factoryReset(){
        BLog.D(getTag(), "factoryReset(" + address + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.factoryReset();
        return ret;
    }

    @Override
    public boolean disconnect() {
        BLog.D(getTag(), "disconnect(" + address + ")");
        boolean ret = false;
        MessageDispatcher dispatcher = getDispatcher(address);
        if (dispatcher != null)
            ret = dispatcher.disconnect();
        return ret;
    }

    /**
     * Compares addresses ignoring case, so shoes built from the same device match; a null address
     * in this instance throws NullPointerException.
     */
    public boolean equals(Object obj) {
        if (obj instanceof LenovoShoe) {
            LenovoShoe shoes = (LenovoShoe) obj;
            return address.equalsIgnoreCase(shoes.getAddress());
        }
        return false;
    }

    @Override
    public void close() {
        MessageDispatcher dispatcher = dispatchers.remove(address);
        if (dispatcher != null) {
            dispatcher.close();
        }
    }

    /**
     * Tests whether the name starts with BRAND_NAME, ignoring case. Example: "leshoe01-R" has
     * length 10 ≥ 8 and its first 8 characters compare equal, giving true; "LeShoe0" has length 7
     * and gives false before substring is reached.
     */
    public static boolean checkDeviceName(String name){
        return name != null && !name.isEmpty()
                && name.length() >= BRAND_NAME.length()
                && name.substring(0, BRAND_NAME.length()).compareToIgnoreCase(BRAND_NAME) == 0;
    }

    /**
     * Returns null, not an exception, when the address has no entry; callers treat that as
     * failure.
     */
    private MessageDispatcher getDispatcher(String address) {
        return dispatchers.containsKey(address)? dispatchers.get(address) : null;
    }

    /**
     * Appends Object's identity hash, since hashCode is not overridden, so log lines from
     * different instances with one address can be told apart.
     */
    private String getTag() {
        return this.getClass().getSimpleName() + "_" + hashCode();
    }
}
