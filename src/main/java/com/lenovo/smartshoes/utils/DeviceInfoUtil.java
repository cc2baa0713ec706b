/*
 * Tracks the battery level, charging state, firmware version, model and slave address of a
 * connected pair of shoes, stores them in a private preference file and tells registered
 * listeners. startBatteryAlarmManager(ISmartShoe) gives the shoe a callback and registers a
 * broadcast receiver. If the shoe is connected, it also sets an alarm about 100 ms ahead. Each
 * alarm broadcast sets the next alarm ten minutes ahead and asks both shoes for information and
 * the white list. Replies come back through the callback, which records per-shoe values, stores
 * them and posts a delayed battery message to a main-thread handler. A disconnect, or a call to
 * cancelBatteryAlarmManager, stops the alarm, sends -1/null to listeners and resets the stored
 * values.
 */
package com.lenovo.smartshoes.utils;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.lenovo.ble.Utils.BLog;
import com.lenovo.sgd.DataModel.SportsData;
import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.ForrbidResult;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.ISmartShoeCallback;
import com.lenovo.sgd.shoes.LenovoShoe.LenovoShoe;
import com.lenovo.sgd.shoes.LenovoShoe.ShoeInformation;
import com.lenovo.sgd.shoes.LenovoShoe.result.BatteryLevelResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.GetInformationResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.GetWhiteListResult;
import com.lenovo.sgd.shoes.Result;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoUtil {
    /**
     * Stored by name under the model key; getBonedModel falls back to F2 for any unknown or
     * missing name.
     */
    public enum ShoesModel{F2, M2}
    private static final String TAG = DeviceInfoUtil.class.getSimpleName();

    /**
     * 10*60*1000 = 600000 ms, the gap between alarm-driven refreshes after the first one.
     */
    private static final long INTERVAL_MILLS = 10*60*1000;
    /**
     * The same action is used to build the alarm PendingIntent and the receiver's IntentFilter, so
     * the two must match for alarms to be received.
     */
    private static final String ACTION_BROADCAST_BATTERY = "com.lenovo.smartshoes.broadcast.battery";
    /**
     * Single instance, created lazily by getInstance.
     */
    private static DeviceInfoUtil mBatteryUtil = null;
    private Context mContext = null;
    private ISmartShoe mSmartShoe = null;
    /**
     * Created on the first register call and null until then; every method that reads it checks
     * for null first.
     */
    private List<OnBatteryChangedListener> mBatteryChangedListeners;
    private List<OnVersionCallback> mOnVersionCallbacks;
    private BatteryBroadcastReceiver mBatteryBroadcastReceiver = null;
    /**
     * -1 means no level has arrived from that shoe since the last reset, so the level combination
     * leaves that shoe out.
     */
    private int leftBattery = -1;
    private int rightBattery = -1;
    /**
     * Null until that shoe reports a status; the combined status counts as CHARGING only when both
     * are CHARGING.
     */
    private Constants.BATTERY_STATUS leftBatteryStatus = null;
    private Constants.BATTERY_STATUS rightBatteryStatus = null;

    private static final int MSG_BATTERY = 0;
    /**
     * Delay used to merge close battery updates, and also the window length given to
     * AlarmManager.setWindow.
     */
    private static final long NOTIFY_BATTERY_DELAY_MILLS = 2000;

    /**
     * Bound to the main looper, so delayed battery notifications reach listeners on the main
     * thread whichever thread queued them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_BATTERY:
                    // arg1 holds the combined level and obj holds the combined status, as packed
                    // by delayNotifyBattery.
                    notifyBattery(msg.arg1, (Constants.BATTERY_STATUS)msg.obj);
                    break;

            }
        }
    };


    /**
     * shared preference keys
     */
    private static final String SHARED_PREF_BATTERY = "com.lenovo.smartshoes.sharedpreference.deviceutil.battery";
    /**
     * Boolean key, true only when both shoes were CHARGING at the last save.
     */
    private static final String SHARED_PREF_BATTERY_STATUS = "com.lenovo.smartshoes.sharedpreference.deviceutil.battery.status";
    /**
     * Holds ShoesModel.name(), written from the model number in an information reply.
     */
    private static final String SHARED_PREF_DEVICE_MODEL = "com.lenovo.smartshoes.sharedpreference.deviceutil.device.model";
    private static final String SHARED_PREF_FW_VERSION = "com.lenovo.smartshoes.sharedpreference.deviceutil.version.firmware";
    private static final String SHARED_PREF_SLAVE_ADDRESS = "com.lenovo.smartshoes.sharedpreference.deviceutil.slave.address";


    /**
     * Passed to the shoe through registCallback; only connection changes, onResult and battery
     * level notifications do any work.
     */
    private ISmartShoeCallback<SportsData, Result, ForrbidResult> mSmartShoeCallback = new ISmartShoeCallback<SportsData, Result, ForrbidResult>() {
        @Override
        public void onConnectionStateChanged(ISmartShoe device, int conn_state, int status) {
            BLog.I(TAG, "onConnectionStateChanged(), conn_state - "+conn_state);
            // 2: connected, 0: disconnected
            if(conn_state == LenovoShoe.STATE_CONNECTED){
                startBatteryAlarmManager(device);
            }else if(conn_state == LenovoShoe.STATE_DISCONNECTED){
                // A disconnect runs the full teardown, which also resets the stored values.
                cancelBatteryAlarmManager();
            }
        }

        @Override
        public void onResult(ISmartShoe device, Result response) {
            // Only status 0 is acted on for both handled request IDs; any other status is dropped
            // without a log.
            int status = response.getStatus();
            switch (response.getRequestID()){
                // get information request
                case 3:
                    if(status == 0){
                        GetInformationResult result = (GetInformationResult)response;
                        ShoeInformation.BatteryInformation information = result.getInfo().getBatteryInfo();

                        // A null model number becomes "", and the prefix picks the model: "M..."
                        // gives M2, while "F...", "" or any other prefix gives F2.
                        String modelString = result.getInfo().getModelNo();
                        if(modelString == null){
                            modelString = "";
                        }
                        if(modelString.startsWith("F")){
                            setBonedModel(mContext, ShoesModel.F2);
                        }else if(modelString.startsWith("M")){
                            setBonedModel(mContext, ShoesModel.M2);
                        }else{
                            setBonedModel(mContext, ShoesModel.F2);
                        }

                        String fwVersion = result.getInfo().getFirmwareVersion();
                        // A null or empty version skips both the save and the notification, so the
                        // previously stored version stays in place.
                        if(!TextUtils.isEmpty(fwVersion)){
                            DeviceSharedPreference.setSharedString(mContext, SHARED_PREF_FW_VERSION, fwVersion);
                            notifyVersion(fwVersion);
                        }
                        BLog.I(TAG , "fwVersion:" + fwVersion + ", btVersion:" + result.getInfo().getBtlVersion()
                                    +", bleVersion:" + result.getInfo().getBleVersion() );
                        int electricity = information.getPercent();
                        BLog.I(TAG , "Received battery:" + electricity
                                + ", location:" + result.getLocation()
                                + ", status:" + information.getStatus()
                                + ", Voltage:" + information.getVoltage()
                                + ", temperature:" + information.getTemperature());

                        // Any location other than LEFT_SHOE is treated as the right shoe.
                        if(result.getLocation() == Constants.LOCATION.LEFT_SHOE){
                            leftBattery = electricity;
                            leftBatteryStatus = information.getStatus();
                        }else{
                            rightBattery = electricity;
                            rightBatteryStatus = (information.getStatus());
                        }

                        // Example: left CHARGING and right not yet reported (null) gives
                        // DISCHARGING; only CHARGING on both shoes gives CHARGING.
                        Constants.BATTERY_STATUS chargingStatus = Constants.BATTERY_STATUS.DISCHARGING;
                        if(Constants.BATTERY_STATUS.CHARGING.equals(leftBatteryStatus)
                                && Constants.BATTERY_STATUS.CHARGING.equals(rightBatteryStatus)){
                            chargingStatus = Constants.BATTERY_STATUS.CHARGING;
                        }

                        // Uses the lower of the two levels when both are known (left 80, right 65
                        // gives 65), the known one when only one is, and schedules nothing when
                        // neither is.
                        if(leftBattery >= 0){
                            if(rightBattery >= 0){
                                delayNotifyBattery(Math.min(leftBattery, rightBattery), chargingStatus);
                            }else{
                                delayNotifyBattery(leftBattery, chargingStatus);
                            }
                        }else{
                            if(rightBattery >= 0){
                                delayNotifyBattery(rightBattery, chargingStatus);
                            }
                        }
                    }
                    break;
                // get white list request
                case 34:
                    // Only a successful response (status 0) is persisted.
                    if(status == 0){
                        // The white list string is stored as the slave address that
                        // getSlaveAddress returns.
                        String slaveAddress = ((GetWhiteListResult)response).getWhiteList();
                        Log.i(TAG, "Get slave address:" + slaveAddress);
                        saveSlaveAddress(mContext, slaveAddress);
                    }
                    break;
            }
        }

        @Override
        public void onNotification(ISmartShoe device, SportsData data) {
            //We don't use the function
        }

        @Override
        public void onBatteryLevelNotification(ISmartShoe device, Result result) {
            // Only BatteryLevelResult is handled; any other result type changes nothing.
            if(result != null && result instanceof BatteryLevelResult){
                BatteryLevelResult levelResult = (BatteryLevelResult)result;
                // Same per-shoe bookkeeping as the information reply, so both paths update the
                // same four fields.
                if(levelResult.getLocation() == Constants.LOCATION.LEFT_SHOE){
                    leftBattery = levelResult.getBatteryLevel();
                    leftBatteryStatus = levelResult.getBatteryStatus();
                }else{
                    rightBattery = levelResult.getBatteryLevel();
                    rightBatteryStatus = levelResult.getBatteryStatus();
                }

                Constants.BATTERY_STATUS batteryStatus = Constants.BATTERY_STATUS.DISCHARGING;
                if(Constants.BATTERY_STATUS.CHARGING.equals(leftBatteryStatus)
                        && Constants.BATTERY_STATUS.CHARGING.equals(rightBatteryStatus)){
                    batteryStatus = Constants.BATTERY_STATUS.CHARGING;
                }


                BLog.I(TAG, "onBatteryLevelNotification(), location:" + levelResult.getLocation()
                        + ", batteryLevel:" + levelResult.getBatteryLevel()
                        + ", batteryStatus:" + batteryStatus);

                // Same combination as in onResult: the minimum of the known levels, or nothing if
                // neither shoe has reported.
                if(leftBattery >= 0){
                    if(rightBattery >= 0){
                        delayNotifyBattery(Math.min(leftBattery, rightBattery), batteryStatus);
                    }else{
                        delayNotifyBattery(leftBattery, batteryStatus);
                    }
                }else{
                    if(rightBattery >= 0){
                        delayNotifyBattery(rightBattery, batteryStatus);
                    }
                }
            }

        }

        @Override
        public void onForrbidAppSendNotification(ISmartShoe device, ForrbidResult result) {
            //We don't use the function
        }

        @Override
        public void onProgress(ISmartShoe device, int requestID, Constants.LOCATION location, int percentage) {
            //We don't use the function
        }
    };

    /***
     * Constructor
     * @param context
     */
    private DeviceInfoUtil(Context context){
        // The application context is kept so the long-lived singleton is not tied to a
        // shorter-lived Activity context.
        mContext = context.getApplicationContext();
    }

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static DeviceInfoUtil getInstance(Context context){
        if(mBatteryUtil == null){
            synchronized (DeviceInfoUtil.class){
                if(mBatteryUtil == null){
                    mBatteryUtil = new DeviceInfoUtil(context);
                }
            }
        }
        return mBatteryUtil;
    }

    /***
     * Called to startBatteryAlarmManager the battery monitoring.
     * @param iSmartShoe
     */
    public void startBatteryAlarmManager(ISmartShoe iSmartShoe){
        BLog.I(TAG, "--startBatteryAlarmManager--:"+mContext);
        // Kept for the receiver and the getters, which all check this shoe's state before acting.
        mSmartShoe = iSmartShoe;
        mSmartShoe.registCallback(mSmartShoeCallback);
        registerBatteryBroadcast(mContext);

        // When the shoe is not yet connected, no alarm is set here; the connection callback starts
        // it once the shoe reports STATE_CONNECTED.
        if(mSmartShoe != null && mSmartShoe.getState() == LenovoShoe.STATE_CONNECTED){
            startBatteryAlarmManager();
        }

        // Clears cached and stored values after scheduling; the first alarm is at least 100 ms
        // away, so its requests come after the reset.
        resetDeviceInfo();
    }

    /***
     * Called the battery monitor has started
     */
    private void startBatteryAlarmManager(){
        BLog.D(TAG, "-- startBatteryAlarmManager --");
        // First check about 100 ms from now, as an elapsed-realtime time.
        setWindow(SystemClock.elapsedRealtime() + 100);
    }

    /**
     * On API 19 and later the alarm may fire anywhere from windowStartMills to 2000 ms after it;
     * earlier versions use set(). ELAPSED_REALTIME alarms do not wake the device and fire once it
     * is awake.
     */
    @SuppressLint("NewApi")
    private void setWindow(long windowStartMills){
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The PendingIntent matches on every call, so each new alarm replaces the pending one
            // rather than adding a second.
            am.setWindow(AlarmManager.ELAPSED_REALTIME, windowStartMills, NOTIFY_BATTERY_DELAY_MILLS, getAlarmPendingIntent(mContext));
        } else {
            am.set(AlarmManager.ELAPSED_REALTIME, windowStartMills, getAlarmPendingIntent(mContext));
        }
    }

    /**
     * Cancel the battery monitor if the shoes was disconnected
     */
    public void cancelBatteryAlarmManager(){
        BLog.D(TAG, "--cancelBatteryAlarmManager--:"+mContext);
        // The receiver is unregistered and the alarm cancelled first, and the pending delayed
        // message is removed, so no older level can reach listeners after the -1 sent next.
        unregisterBatteryBroadcast(mContext);
        AlarmManager am = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        am.cancel(getAlarmPendingIntent(mContext));

        mHandler.removeMessages(MSG_BATTERY);
        // Listeners get -1 and a null status right away, on the caller's thread rather than
        // through the handler.
        notifyBattery(-1, null);
        notifyVersion(null);
        resetDeviceInfo();
    }

    /**
     * Resets memory to "nothing reported": -1 is saved as the level with not charging, and putting
     * a null firmware string removes that key.
     */
    private void resetDeviceInfo(){
        leftBattery = -1;
        rightBattery = -1;
        leftBatteryStatus = null;
        rightBatteryStatus = null;
        saveBattery(mContext, -1, false);
        DeviceSharedPreference.setSharedString(mContext, SHARED_PREF_FW_VERSION, null);
    }

    /**
     * The same action and request code 0 produce a matching PendingIntent each time, which is what
     * lets cancel find the alarm set earlier.
     */
    private PendingIntent getAlarmPendingIntent(Context context){
        Intent broadIntent = new Intent(ACTION_BROADCAST_BATTERY);
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, broadIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return operation;
    }

    private void registerBatteryBroadcast(Context context){
        BLog.I(TAG, "--registerBatteryBroadcast--:"+context);
        // A new receiver is created only when none exists, for example after
        // unregisterBatteryBroadcast set the field to null.
        if(mBatteryBroadcastReceiver == null){
            mBatteryBroadcastReceiver = new BatteryBroadcastReceiver();
        }

        IntentFilter filter = new IntentFilter(ACTION_BROADCAST_BATTERY);
        context.registerReceiver(mBatteryBroadcastReceiver, filter);
    }

    private void unregisterBatteryBroadcast(Context context){
        BLog.I(TAG, "--unregisterBatteryBroadcast--");
        // Unregisters only when a receiver exists and then sets the field to null, so a second
        // cancel does not unregister again.
        if(mBatteryBroadcastReceiver != null){
            context.unregisterReceiver(mBatteryBroadcastReceiver);
            mBatteryBroadcastReceiver = null;
        }
    }


    /**
     * register the battery listener
     * @param listener
     */
    public void registerBatteryChangedListener(OnBatteryChangedListener listener){
        // Null is ignored, and a listener already in the list (by equals) is not added twice, so
        // each one is notified once per event.
        if(listener != null){
            if(mBatteryChangedListeners == null){
                mBatteryChangedListeners = new ArrayList<OnBatteryChangedListener>();
            }

            if(!mBatteryChangedListeners.contains(listener)){
                mBatteryChangedListeners.add(listener);
            }
        }
    }

    /***
     * unregister the battery listener
     * @param listener
     */
    public void unregisterBatteryChangedListener(OnBatteryChangedListener listener){
        if(listener != null){
            // Removing an unknown listener, or removing before any register call, does nothing.
            if(mBatteryChangedListeners != null && mBatteryChangedListeners.contains(listener)){
                mBatteryChangedListeners.remove(listener);
            }
        }
    }

    /**
     * Calls listeners by index in registration order, on whatever thread calls this method.
     */
    private void notifyBattery(int battery, Constants.BATTERY_STATUS batteryStatus){
        if(mBatteryChangedListeners != null && mBatteryChangedListeners.size() > 0){
            for(int i=0; i<mBatteryChangedListeners.size(); i++){
                mBatteryChangedListeners.get(i).onBatteryChanged(battery, batteryStatus);
            }
        }
    }

    /**
     * register the version callback
     * @param callback
     */
    public void registerFwVersionCallback(OnVersionCallback callback){
        if(callback != null){
            if(mOnVersionCallbacks == null){
                mOnVersionCallbacks = new ArrayList<OnVersionCallback>();
            }

            if(!mOnVersionCallbacks.contains(callback)){
                mOnVersionCallbacks.add(callback);
            }
        }
    }

    /**
     * unregister the version callback
     * @param callback
     */
    public void unregisterFwVersionCallback(OnVersionCallback callback){
        if(callback != null){
            if(mOnVersionCallbacks != null && mOnVersionCallbacks.contains(callback)){
                mOnVersionCallbacks.remove(callback);
            }
        }

    }

    /**
     * Receives null on cancel, which tells callbacks that no version is known.
     */
    private void notifyVersion(String version){
        if(mOnVersionCallbacks != null && mOnVersionCallbacks.size() > 0){
            for(int i=0; i<mOnVersionCallbacks.size(); i++){
                mOnVersionCallbacks.get(i).onReceivedVersion(version);
            }
        }
    }

    /***
     * We need to notice battery to update UI. But the battery percent maybe updated frequently, it's cost much
     * @param battery
     */
    private void delayNotifyBattery(int battery, Constants.BATTERY_STATUS batteryStatus){
        // Saves the values first, so the getters see the newest level at once, then replaces any
        // pending message. Example: reports at t=0 and t=0.5 s produce one notification at about
        // t=2.5 s carrying the later combined value.
        saveBattery(mContext, battery, Constants.BATTERY_STATUS.CHARGING == batteryStatus);
        mHandler.removeMessages(MSG_BATTERY);
        Message msg = Message.obtain();
        msg.what = MSG_BATTERY;
        msg.arg1 = battery;
        msg.obj  = batteryStatus;
        mHandler.sendMessageDelayed(msg, NOTIFY_BATTERY_DELAY_MILLS);
    }

    /***
     * use the function to monitor the battery
     */
    private class BatteryBroadcastReceiver extends BroadcastReceiver {
        /**
         * The next alarm is set before the connection check, so polling continues every ten
         * minutes even while the shoe is not connected.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            BLog.I(TAG, "--BatteryBroadcastReceiver.onReceive()--:"+context);
            // Ignores a null intent or any other action.
            if(intent != null && ACTION_BROADCAST_BATTERY.equals(intent.getAction())){
                // schedule the next check
                setWindow(SystemClock.elapsedRealtime() + INTERVAL_MILLS);

                //Send commands to get related informations
                if(mSmartShoe != null && mSmartShoe.getState() == LenovoShoe.STATE_CONNECTED){
                    // Queries are sent only while connected: information from each shoe, then the
                    // white list. The replies come back through onResult.
                    mSmartShoe.getInformation(Constants.LOCATION.LEFT_SHOE);
                    mSmartShoe.getInformation(Constants.LOCATION.RIGHT_SHOE);

                    mSmartShoe.getWhiteList();
                }
            }
        }
    }

    /**
     * Returns the stored version only while the shoe is connected, and null otherwise, even if a
     * version is stored.
     */
    public String getFwVersion(){
        return (mSmartShoe != null && mSmartShoe.getState() == LenovoShoe.STATE_CONNECTED)
                ?DeviceSharedPreference.getSharedString(mContext, SHARED_PREF_FW_VERSION, null): null;
    }

    /**
     * Written only from a successful white list reply.
     */
    private void saveSlaveAddress(Context context, String address){
        DeviceSharedPreference.setSharedString(context, SHARED_PREF_SLAVE_ADDRESS, address);
    }

    /**
     * Returns null when disconnected or when nothing has been stored yet.
     */
    public String getSlaveAddress(){
        return (mSmartShoe != null && mSmartShoe.getState() == LenovoShoe.STATE_CONNECTED)
                ? DeviceSharedPreference.getSharedString(mContext, SHARED_PREF_SLAVE_ADDRESS, null): null;
    }

    /**
     * Returns false when disconnected, whatever value is stored.
     */
    public boolean isBatteryCharging(){
        return (mSmartShoe != null && mSmartShoe.getState() == LenovoShoe.STATE_CONNECTED)
                ? DeviceSharedPreference.getSharedBoolean(mContext, SHARED_PREF_BATTERY_STATUS, false): false;
    }

    /**
     * Writes the level and the charging flag in two separate commits; a reset stores -1 and false.
     */
    private void saveBattery(Context context, int battery, boolean isCharging){
        DeviceSharedPreference.setSharedInt(context, SHARED_PREF_BATTERY, battery);
        DeviceSharedPreference.setSharedBoolean(context, SHARED_PREF_BATTERY_STATUS, isCharging);
    }

    /**
     * Returns -1 when disconnected or when no level has been saved; otherwise it returns the last
     * combined level.
     */
    public int getLatestBattery(){
        return (mSmartShoe != null && mSmartShoe.getState() == LenovoShoe.STATE_CONNECTED)
                ? DeviceSharedPreference.getSharedInt(mContext, SHARED_PREF_BATTERY, -1): -1;
    }

    /**
     * Stores the enum name so getBonedModel can map it back.
     */
    private void setBonedModel(Context context, ShoesModel model){
        DeviceSharedPreference.setSharedString(context, SHARED_PREF_DEVICE_MODEL, model.name());
    }

    /**
     * Reads the stored name with F2 as the default; a stored "M2" gives M2, and anything else, or
     * nothing stored, gives F2. Unlike the other getters, it does not check the connection.
     */
    public ShoesModel getBonedModel(Context context){
        String model = DeviceSharedPreference.getSharedString(context, SHARED_PREF_DEVICE_MODEL, ShoesModel.F2.name());
        return TextUtils.equals(ShoesModel.F2.name(), model)? ShoesModel.F2
                : (TextUtils.equals(ShoesModel.M2.name(), model)? ShoesModel.M2 : ShoesModel.F2);
    }

    /**
     * Every value lives in the private "deviceutil" file. Each setter commits at once, and commit
     * writes to disk synchronously on the calling thread.
     */
    private static class DeviceSharedPreference{
        private static final String SHARED_PREF_NAME = "deviceutil";

        public static void setSharedInt(Context context, String key, int value){
            SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            editor.commit();
        }

        public static int getSharedInt(Context context, String key, int defValue){
            SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
            return preferences.getInt(key, defValue);
        }

        public static void setSharedString(Context context, String key, String value){
            SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
        }

        public static String getSharedString(Context context, String key, String defValue){
            SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
            return preferences.getString(key, defValue);
        }

        public static void setSharedBoolean(Context context, String key, boolean value){
            SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }

        public static boolean getSharedBoolean(Context context, String key, boolean defValue){
            SharedPreferences preferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
            return preferences.getBoolean(key, defValue);
        }
    }

    /**
     * The listener to receive the battery percent and charging status
     */
    public interface OnBatteryChangedListener{
        /**
         * Called with the combined level, or -1 and null on cancel.
         */
        public void onBatteryChanged(int battery, Constants.BATTERY_STATUS batteryStatus);
    }

    /**
     * The listener to receive the Firmware version
     */
    public interface OnVersionCallback{
        /**
         * Called with a non-empty version, or null on cancel.
         */
        public void onReceivedVersion(String version);
    }




}
