/*
 * Bridges a BLE device to the app-wide TopicManager as one TopicConnection. Outgoing list,
 * subscribe, publish, request and response calls go to an IasTopicManager only while the
 * BleIasService reports its IASP link up. Incoming traffic arrives on TopicCallbackHandler and is
 * forwarded to the TopicManager singleton with this connection as source. Setup is a chain:
 * connect() performs one step, and broadcasts from the service drive the rest, through bonding and
 * service discovery to starting IASP, after which a probe is sent. The connected flag becomes true
 * on a successful probe, and clean() releases the receiver, binding and IASP registration.
 */
package com.intel.icsf.connection.topic;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.intel.icsf.IcsfConstants;
import com.intel.icsf.connection.device.DeviceBleConnection;
import com.intel.icsf.connection.device.IBleConnection;
import com.intel.icsf.connection.device.service.BleIasService;
import com.intel.icsf.ias.consumers.topic.IIasTopicCallback;
import com.intel.icsf.ias.consumers.topic.IasTopicManager;
import com.intel.icsf.ias.ispp.IsppUtils;
import com.intel.icsf.itm.Topic;
import com.intel.icsf.itm.TopicManager;
import com.intel.icsf.itm.TopicPattern;
import com.intel.icsf.utils.LogUtils;

import java.util.Set;

public class BleTopicConnection extends  TopicConnection {


    /**
     * Used to start, bind and unbind the service and to register the state receiver; with the
     * second constructor it is the service itself.
     */
    private Context context;
    /**
     * Null after the first constructor until onServiceConnected runs; connect() with a non-empty
     * address and every send method dereference it, so they must wait for
     * onBleTopicConnectionInitialized.
     */
    private BleIasService bleService;
    /**
     * Set true only by a successful probe; cleared on probe failure, link loss, a GATT error on
     * connect, a failed service discovery or a failed IASP start.
     */
    private boolean connected;
    private IntentFilter intentFilter;
    /**
     * Result of bindService, or true when the service is passed in; clean() unbinds only when it
     * is set.
     */
    private final boolean bound;
    /**
     * Created in initTopicManager once a service is available; clean() uses its presence to tell
     * that the state receiver was registered.
     */
    IasTopicManager topicManager;
    /**
     * The single device this connection works with; connect() decides when it may change.
     */
    private String deviceAddress;
    private ITopicConnectionStatusCallback statusCallback;
    private IBleTopicConnectionStatusCallback bleCallback;

    private static final String logTag = LogUtils.makeLogTag(BleTopicConnection.class);
    /**
     * MTU reported when the link is established; 0 before the first link and -1 after the link is
     * lost.
     */
    int mtu;

    @Override
    public void setTopicConnectionStatusCallback(ITopicConnectionStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    /**
     * Each notify helper forwards one event to the TopicManager singleton, passing this connection
     * as the source.
     */
    private void notifyResponse(byte requestId, IcsfConstants.STATUS status, byte[] data){
        TopicManager.getInstance().onResponse(this, requestId, status, data);
    }

    private void notifyRequest(byte requestId, Topic topic, byte[] data){
        TopicManager.getInstance().onRequest(this, requestId, topic, data);
    }
    private void notifyPublish(Topic topic, byte[] data){
        TopicManager.getInstance().onPublish(this, topic, data);
    }

    private void notifyUnsubscribeRsp(byte commandId, IcsfConstants.STATUS status){
        TopicManager.getInstance().onUnsubscribeRsp(this, commandId, status);
    }

    private void notifyUnsubscribeReq(byte commandId, Set<Topic> topics){
        TopicManager.getInstance().onUnsubscribeReq(this, commandId, topics);
    }

    private void notifySubscribeRsp(byte commandId, IcsfConstants.STATUS status, Set<Topic> topics){
        TopicManager.getInstance().onSubscribeRsp(this, commandId, status, topics);
    }


    private void notifyListReq(byte commandId, TopicPattern topicPattern, byte depth){
        TopicManager.getInstance().onListReq(this, commandId, topicPattern, depth);
    }
    private void notifyListRsp(byte commandId, IcsfConstants.STATUS status, Set<TopicPattern> topicPatterns){
        TopicManager.getInstance().onListRsp(this, commandId, status, topicPatterns);
    }
    private void notifySubscribeReq(byte commandId, Set<Topic> topics){
        TopicManager.getInstance().onSubscribeReq(this, commandId, topics);
    }
    private void notifyConnect(){
        TopicManager.getInstance().onConnect(this);
    }

    private void notifyDisconnect(){
        TopicManager.getInstance().onDisconnect(this);
    }




    /**
     * Starts BleIasService before binding so the service keeps running after unbindService in
     * clean(); everything that needs the service happens later in serviceConnection, which calls
     * bleCallback when ready.
     */
    public BleTopicConnection(Context context, IBleTopicConnectionStatusCallback callback) throws RuntimeException{


        this.context = context;
        this.bleCallback = callback;
        final Intent intent = new Intent(context, BleIasService.class);
        LogUtils.LOGI(logTag, "Starting service");
        this.context.startService(intent);
        LogUtils.LOGI(logTag, "Binding to service");
        bound = this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Wraps a service that already exists: no binding is made, the topic manager and state
     * receiver are set up at once, and bleCallback stays null so no initialized callback fires.
     */
    public BleTopicConnection(BleIasService bleService){
        this.bleService = bleService;
        this.context = bleService;
        bound = true;
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_STATUS_CHANGED");
        intentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ON_SERVICES_DISCOVERED");
        intentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ON_BOND_STATE_CHANGED");
        initTopicManager();
        context.registerReceiver(bleStateReceiver, intentFilter);
    }

    public BleIasService getBleIasService(){
        return bleService;
    }

    /**
     * Receives events from IasTopicManager; protocol messages pass straight to TopicManager, while
     * link and probe events also update connected, mtu and statusCallback.
     */
    private class TopicCallbackHandler implements IIasTopicCallback {

        @Override
        public void onProbeSuccess() {
            // TopicManager hears of the connection before the flag is set, so isConnected() still
            // returns false inside its onConnect.
            notifyConnect();
            connected = true;

            if(statusCallback != null){
                statusCallback.onConnectionSuccess();
            }
        }

        @Override
        public void onProbeFail() {
            LogUtils.LOGE(logTag, "Probe has failed, impossible to establish connection with topicmanager");
            connected = false;
            if(statusCallback != null){
                statusCallback.onConnectionFail();
            }
        }

        @Override
        public void onListReq(byte commandId, TopicPattern topicPattern, byte maxDepth) {
            notifyListReq(commandId, topicPattern, maxDepth);
        }

        @Override
        public void onListRsp(byte commandId, IcsfConstants.STATUS status, Set<TopicPattern> topicPatterns) {
            notifyListRsp(commandId, status, topicPatterns);
        }

        @Override
        public void onSubscribeReq(byte commandId, Set<Topic> topics) {
            notifySubscribeReq(commandId, topics);
        }

        @Override
        public void onSubscribeRsp(byte commandId, IcsfConstants.STATUS status, Set<Topic> topics) {
            notifySubscribeRsp(commandId, status, topics);

        }

        @Override
        public void onUnsubscribeReq(byte commandId, Set<Topic> topics) {
            notifyUnsubscribeReq(commandId, topics);
        }

        @Override
        public void onUnsubscribeRsp(byte commandId, IcsfConstants.STATUS status) {
            notifyUnsubscribeRsp(commandId, status);

        }

        @Override
        public void onPublish(Topic topic, byte[] data) {
            notifyPublish(topic, data);

        }

        @Override
        public void onRequest(byte requestId, Topic topic, byte[] data) {
            notifyRequest(requestId, topic, data);
        }

        @Override
        public void onResponse(byte requestId, IcsfConstants.STATUS status, byte[] data) {
            notifyResponse(requestId, status, data);
        }

        @Override
        public void onConnectionEstablished(int mtu) {
            // A link is not yet a topic connection: the answer to this probe arrives as
            // onProbeSuccess or onProbeFail.
            topicManager.sendProbeRequest();
            // Qualified because the parameter shadows the field.
            BleTopicConnection.this.mtu = mtu;
        }

        @Override
        public void onConnectionLost() {
            notifyDisconnect();
            mtu = -1;
            connected = false;
            if(statusCallback != null){
                statusCallback.onConnectionFail();
            }
        }
    }
    private void initTopicManager(){
        // Replaces any earlier manager and handler; called from whichever path supplies the
        // service.
        topicManager = new IasTopicManager(bleService, new TopicCallbackHandler());
    }

    public boolean connect(@NonNull final String address) {
        return connect(address, true);
    }

    /**
     * Performs only the next missing step for the device and returns whether that step was
     * submitted; later steps are driven by bleStateReceiver and TopicCallbackHandler, so true does
     * not mean connected.
     */
    public boolean connect(@NonNull final String mAddress, final boolean autoconnect) {

        boolean success = false;
        // A null or empty address returns false without touching state.
        if(!TextUtils.isEmpty(mAddress)){

            // The address is adopted on first use and replaced only when neither the new nor the
            // old device has a BLE link. Example: configured "A", call with "B" while A is
            // connected: deviceAddress stays "A", the check below fails and false is returned.
            if(deviceAddress == null || ((!deviceAddress.equals(mAddress)) && (!bleService.isConnectedToDevice(mAddress) && (!bleService.isConnectedToDevice(deviceAddress))))){
                deviceAddress = mAddress;
            }

            if(deviceAddress.equals(mAddress)){
                /*
                 * Steps in order: pair, connect, start the ISPP connection,
                 * then probe the topic manager.
                 */
                if (!bleService.isPairedToDevice(mAddress)) {
                    // Pairing completes later; the PAIRED broadcast calls connect() again.
                    success = bleService.pair(mAddress);
                }
                else if (!bleService.isConnectedToDevice(mAddress)) {
                    // On success the CONNECTED broadcast triggers service discovery.
                    success = bleService.connect(mAddress, autoconnect);
                }
                else if(!bleService.isIsppConnected()){
                    success = bleService.startIsppConnection();
                }
                else {
                    // All lower layers are up, so only the probe is repeated; true here says the
                    // probe was sent, and the outcome comes through onProbeSuccess or onProbeFail.
                    topicManager.sendProbeRequest();
                    success = true;
                }
            }
        }

        return success;
    }



    @Override
    public void listReq(byte commandId, TopicPattern topicPattern, byte depth) {
        // Each outgoing call is dropped when the IASP link is down; only request and response log
        // that case.
        if(bleService.isIaspConnected()){
            topicManager.listReq(commandId, topicPattern, depth);
        }
    }

    @Override
    public void subscribe(byte commandId, Set<Topic> topic) {
        if(bleService.isIaspConnected()){
            topicManager.subscribeReq(commandId, topic);

        }
    }

    @Override
    public void unsubscribe(byte commandId, Set<Topic> topic) {
        if(bleService.isIaspConnected()){
            topicManager.unsubscribeReq(commandId, topic);
        }
    }

    @Override
    public void publish(Topic topic, byte[] data) {
        if(bleService.isIaspConnected()){
            topicManager.publish(topic, data);
        }
    }

    @Override
    public void request(byte requestId, Topic topic, byte[] data) {
        if(bleService.isIaspConnected()){
            // A false return from the manager is only logged, not reported to the caller.
            if(!topicManager.request(requestId, topic, data)){
                LogUtils.LOGE(logTag,"Problem sending the request");
            }
        }
        else{
            LogUtils.LOGE(logTag, "BleIasService is not connected!");
        }


    }

    @Override
    public void listRsp(byte commandId, IcsfConstants.STATUS status, Set<TopicPattern> topics) {
        if(bleService.isIaspConnected()){
            topicManager.listRsp(commandId, status, topics);
        }
    }

    @Override
    public void subscribeRsp(byte commandId, IcsfConstants.STATUS status, Set<Topic> topic) {
        if(bleService.isIaspConnected()){
            topicManager.subscribeRsp(commandId, status, topic);
        }
    }

    @Override
    public void unsubscribeRsp(byte commandId, IcsfConstants.STATUS status) {
        if(bleService.isIaspConnected()){
            topicManager.unsubscribeRsp(commandId, status);
        }

    }

    @Override
    public void response(byte requestId, IcsfConstants.STATUS status, byte[] response) {
        LogUtils.LOGI(logTag, "Sending response");
        if(bleService.isIaspConnected()){
            topicManager.response(requestId, status, response);
        }
        else{
            LogUtils.LOGI(logTag, "Iasp not connected");
        }
    }


    /**
     * Completes setup for the first constructor once binding finishes.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {


            BleTopicConnection.this.bleService = ((BleIasService.LocalBinder) service).getService();
            // On failure no topic manager or receiver is created, so clean() skips unregistering
            // them.
            if(!BleTopicConnection.this.bleService.initialize()) {
                LogUtils.LOGE(logTag, "Problem initializing the service");
                if(statusCallback != null){
                    statusCallback.onConnectionFail();
                }
                return;
            }
            LogUtils.LOGE(logTag, "Initializing topic manager");
            initTopicManager();
            LogUtils.LOGI(logTag, "Registering ble state receiver");


            // Same three service actions as the other constructor, registered before bleCallback
            // fires so a caller that connects from onBleTopicConnectionInitialized receives every
            // state broadcast.
            BleTopicConnection.this.intentFilter = new IntentFilter();
            intentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_STATUS_CHANGED");
            intentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ON_SERVICES_DISCOVERED");
            intentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ON_BOND_STATE_CHANGED");
            context.registerReceiver(bleStateReceiver, BleTopicConnection.this.intentFilter);

            if(bleCallback != null){
                bleCallback.onBleTopicConnectionInitialized();
            }

        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            LogUtils.LOGI(logTag, "SErvice has been disconnected");
        }
    };

    /**
     * Releases in order: state receiver, service binding, then the IASP registration. Call it
     * once, since unregisterReceiver throws for a receiver that is no longer registered.
     */
    public void clean(){
        if(topicManager != null){
            context.unregisterReceiver(bleStateReceiver);
        }
        if(bound){
            context.unbindService(serviceConnection);
        }
        if(topicManager != null){
            topicManager.unRegisterFromIasp();
        }
    }

    /**
     * Drives setup after connect(): bond state, BLE connection status and service discovery
     * results each arrive as a broadcast from the service.
     */
    private final BroadcastReceiver bleStateReceiver = new  BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("com.intel.icsf.connection.device.service.BLeIasService.ACTION_STATUS_CHANGED")) {
                    IBleConnection.CONNECTION_STATUS status = (IBleConnection.CONNECTION_STATUS)intent
                            .getSerializableExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_CONNECTION_STATUS");

                    IBleConnection.GATT_STATUS gatt_status = (IBleConnection.GATT_STATUS) intent
                            .getSerializableExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_STATUS");
                    // Only CONNECTED acts; the other states are logged. DISCONNECTED does not
                    // clear connected here; that happens through onConnectionLost.
                    switch (status){
                        case CONNECTING:
                            LogUtils.LOGI(logTag, "Connecting");
                            break;
                        case CONNECTED:
                            LogUtils.LOGI(logTag, "Connected");
                            if (gatt_status == IBleConnection.GATT_STATUS.GATT_SUCCESS) {
                                LogUtils.LOGI(logTag, "Successfully connected, trying to discoverservices");
                                // The result comes back as ACTION_ON_SERVICES_DISCOVERED.
                                bleService.discoverServices();
                            }
                            else {
                                /*
                                 * Connection failed
                                 */
                                LogUtils.LOGE(logTag, "Connected, but there is an error:  " + gatt_status);
                                connected = false;
                                if(statusCallback != null){
                                    statusCallback.onConnectionFail();
                                }
                            }


                            break;
                        case DISCONNECTING:
                            LogUtils.LOGI(logTag, "Disconnecting");
                            break;
                        case DISCONNECTED:
                            LogUtils.LOGI(logTag, "Disconnected");
                            if (gatt_status != IBleConnection.GATT_STATUS.GATT_SUCCESS) {
                                LogUtils.LOGI(logTag, "DisConnected, but there is an error: " + gatt_status);
                            }


                            break;
                    }
                } else if (intent.getAction().equals("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ON_SERVICES_DISCOVERED")) {
                    final IBleConnection.GATT_STATUS status = (IBleConnection.GATT_STATUS) intent
                            .getSerializableExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_STATUS");

                    if(status == IBleConnection.GATT_STATUS.GATT_SUCCESS) {
                        // IASP is started only when the device exposes the ISPP control
                        // characteristic; otherwise the attempt is reported as failed.
                        if (bleService.characTeristicExists(IsppUtils.ISSP_SERVICE_UUID, IsppUtils.ISSP_CONTROL_CHAR)) {
                            LogUtils.LOGD(logTag, "Starting IASP connection");
                            // Only submission is checked here; the link is confirmed later through
                            // onConnectionEstablished.
                            boolean result = bleService.startIaspConnection();
                            if (!result) {
                                LogUtils.LOGE(logTag, "Was not able to start iasp connection");
                                /**
                                 *Cannot start iasp connection
                                 */
                                connected = false;
                                if(statusCallback != null){
                                    statusCallback.onConnectionFail();
                                }
                            }
                            LogUtils.LOGI(logTag, "iasp start submitted: "+result);
                        }
                        else {
                            LogUtils.LOGE(logTag, "No ispp service was found");
                            /**
                             *Specific service not found
                             */
                            connected = false;
                            if(statusCallback != null){
                                statusCallback.onConnectionFail();
                            }
                        }

                    }

                    else {
                        LogUtils.LOGE(logTag, "Services were discovered with an error: the status is : " + status);
                        /**
                         *Services discovery problem
                         */
                        connected = false;
                        if (statusCallback != null) {
                            statusCallback.onConnectionFail();
                        }
                    }
                } else if (intent.getAction().equals("com.intel.icsf.connection.device.service.BLeIasService.ACTION_ON_BOND_STATE_CHANGED")){
                    DeviceBleConnection.BOND_STATE bond_state = (DeviceBleConnection.BOND_STATE)intent.getSerializableExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_BOND_STATUS");
                    String address = intent.getStringExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_DEVICE_ADDRESS");
                    // Bond changes for any other device are ignored.
                    if(address.equals(deviceAddress)){
                        switch (bond_state){
                            case PAIRING:
                                LogUtils.LOGD(logTag, "Pairing with device");
                                break;
                            case UNPAIRING:
                                LogUtils.LOGD(logTag, "Unpairing from device");
                                break;
                            case UNPAIRED:
                                LogUtils.LOGD(logTag, "Unpaired from device");
                                break;
                            case PAIRED:
                                LogUtils.LOGD(logTag, "Successful pairing, connecting");
                                // Re-enters connect() with autoconnect true, which now finds the
                                // device paired and moves on to the BLE connect.
                                connect(address);
                                break;
                        }
                    }
                }
            }
        }
    };

    /**
     * Reflects the probe result, not just the BLE link.
     */
    public boolean isConnected(){
        return connected;
    }

    /**
     * Null until connect() is first called with a non-empty address.
     */
    public String getConfiguredDeviceAddress(){
        return deviceAddress;
    }
}
