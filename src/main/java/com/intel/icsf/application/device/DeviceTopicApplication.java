/*
 * Device-facing side of the time, factory-reset and name topics. The constructor registers all
 * three with TopicManager. The peer's subscribe and unsubscribe requests then flip a per-topic
 * flag, and each send method checks that flag before publishing. getDateTime is the one
 * request/response exchange: its request id is mapped to the caller's callback in
 * pendingDateTimeCallbacks, and onResponse removes the entry and delivers the parsed DateTime or
 * null. onDisconnect clears all three subscription flags but not pending callbacks.
 */
package com.intel.icsf.application.device;

import com.google.protobuf.InvalidProtocolBufferException;
import com.intel.icsf.IcsfConstants;
import com.intel.icsf.application.ITopicApplication;
import com.intel.icsf.connection.topic.BleTopicConnection;
import com.intel.icsf.connection.topic.TopicConnection;
import com.intel.icsf.itm.Topic;
import com.intel.icsf.itm.TopicManager;
import com.intel.icsf.itm.TopicPattern;
import com.intel.icsf.itm.exception.AlreadyExistingTopic;
import com.intel.icsf.itm.exception.AlreadyExistingTopicApplication;
import com.intel.icsf.itm.exception.NotExistingTopicApplication;
import com.intel.icsf.itm.exception.NotExistingTopicConnection;
import com.intel.icsf.utils.StringUtils;
import com.intel.messages.common.IntelCommonProto;
import com.intel.messages.core.IntelDeviceProto;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static com.intel.icsf.utils.LogUtils.LOGE;
import static com.intel.icsf.utils.LogUtils.LOGI;
import static com.intel.icsf.utils.LogUtils.makeLogTag;

/**
 * Device topic application: accepts the device's subscriptions to the time, factory reset and name topics
 * and sends date/time, name and factory reset messages to the device
 */
public class DeviceTopicApplication implements ITopicApplication {
    private static final String TAG = makeLogTag(DeviceTopicApplication.class);

    /**
     * Used only by getDateTime, since the publish calls pass null. It stays null after the
     * no-argument constructor until a BLE connection arrives in onConnect.
     */
    private TopicConnection connection;
    /**
     * Keyed by the byte request id. Entries are removed as responses arrive, and put() on a reused
     * id replaces the earlier callback.
     */
    private Map<Byte, IDateTimeCallback> pendingDateTimeCallbacks;

    private Topic timeTopic;
    /**
     * The three flags are set by the peer's subscribe, cleared by unsubscribe or disconnect, and
     * gate the matching send method.
     */
    private boolean timeSubscribed;

    private Topic factoryResetTopic;
    private boolean factoryResetSubscribed;

    private Topic nameTopic;
    private boolean nameSubscribed;

    public DeviceTopicApplication() {
        this(null);
    }

    /**
     * DeviceTopicApplication Constructor: Initializes topic status and saves a topic connection.
     * @param connection: an object with the connection calls
     */
    public DeviceTopicApplication(TopicConnection connection){
        this.connection = connection;
        pendingDateTimeCallbacks = new HashMap<>();

        timeTopic = new Topic(new Byte[] {'I', 'C', 'D', 'D'}); //ICDD
        factoryResetTopic = new Topic(new Byte[] {'I', 'C', 'D', 'F'}); //ICDF
        nameTopic = new Topic(new Byte[] {'I', 'C', 'D', 'N'}); //ICDN

        //Register to ITM
        Set<Topic> topics = new HashSet<>();
        topics.add(timeTopic);
        topics.add(factoryResetTopic);
        topics.add(nameTopic);

        try {
            // All three topics are offered, unlike the body application, which registers none.
            // Registration errors are only logged.
            TopicManager.getInstance().addApplication(topics, this);
        } catch (AlreadyExistingTopic e) {
            LOGE(TAG, "Already existing topic");
            e.printStackTrace();
        } catch (AlreadyExistingTopicApplication e) {
            LOGE(TAG, "Already existing topic application");
            e.printStackTrace();
        }
    }

    @Override
    public void onConnect(TopicConnection connection) {
        LOGI(TAG, "Connection established!");
        // Every connection event is logged, but only BLE connections replace the stored one.
        if(connection instanceof BleTopicConnection) {
            this.connection = connection;
        }
    }

    @Override
    public void onDisconnect(TopicConnection connection) {
        LOGI(TAG, "Connection lost!");
        // Entries in pendingDateTimeCallbacks survive a disconnect, so their callbacks fire only
        // if a response with that id still arrives.
        if(this.connection == connection){
            //No connection, no subscribe
            timeSubscribed = false;
            factoryResetSubscribed = false;
            nameSubscribed = false;
        }
    }

    /**
     * Accepts the three known topics from any connection and answers FAIL for others; subscribing
     * twice simply leaves the flag true.
     */
    @Override
    public IcsfConstants.STATUS onSubscribeReq(TopicConnection connection, Topic topic) {
        IcsfConstants.STATUS result;

        if(topic.equals(timeTopic)){
            LOGI(TAG, "Subscribe received for time topic");
            timeSubscribed = true;
            result = IcsfConstants.STATUS.OK;
        } else if (topic.equals(factoryResetTopic)){
            LOGI(TAG, "Subscribe received for factory reset topic");
            factoryResetSubscribed = true;
            result = IcsfConstants.STATUS.OK;
        } else if (topic.equals(nameTopic)) {
            LOGI(TAG, "Subscribe received for name topic");
            nameSubscribed = true;
            result = IcsfConstants.STATUS.OK;
        } else {
            //Unknown topic, do nothing
            result = IcsfConstants.STATUS.FAIL;
        }

        return result;
    }

    @Override
    public void onSubscribeRsp(TopicConnection connection, byte commandId, IcsfConstants.STATUS status, Set<Topic> subscribedTopics) {
        //Client should never get this
    }

    /**
     * Mirrors onSubscribeReq: a known topic clears its flag and returns OK, and an unknown one
     * returns FAIL.
     */
    @Override
    public IcsfConstants.STATUS onUnsubscribeReq(TopicConnection connection, Topic topic) {
        IcsfConstants.STATUS result;

        if(topic.equals(timeTopic)){
            LOGI(TAG, "Unsubscribe received for time topic");
            timeSubscribed = false;
            result = IcsfConstants.STATUS.OK;
        } else if (topic.equals(factoryResetTopic)){
            LOGI(TAG, "Unsubscribe received for factory reset topic");
            factoryResetSubscribed = false;
            result = IcsfConstants.STATUS.OK;
        } else if (topic.equals(nameTopic)) {
            LOGI(TAG, "Unsubscribe received for name topic");
            nameSubscribed = false;
            result = IcsfConstants.STATUS.OK;
        } else {
            //Unknown topic, do nothing
            result = IcsfConstants.STATUS.FAIL;
        }
        return result;
    }

    @Override
    public void onUnsubscribeRsp(TopicConnection connection, byte commandId, IcsfConstants.STATUS status) {
        //Client should never get this
    }

    @Override
    public void onPublish(Topic topic, byte[] payload) {
        //Client should never get this
    }

    @Override
    public void onRequest(TopicConnection connection, byte requestId, Topic topic, byte[] payload) {
        //Client should never get this
    }

    @Override
    public void onResponse(TopicConnection connection, byte requestId, IcsfConstants.STATUS status, byte[] payload) {
        // Responses whose id is not in the map are ignored. remove() guarantees each callback
        // fires at most once.
        if(pendingDateTimeCallbacks.containsKey(requestId)) {
            IDateTimeCallback cb = pendingDateTimeCallbacks.remove(requestId);
            // The callback receives null both for a non-OK status and for an unparsable payload,
            // so callers must handle null.
            if(status == IcsfConstants.STATUS.OK) {
                try {
                    LOGI(TAG, "Payload in protobuf: " + StringUtils.toHexString(payload) + "with length : " + payload.length);
                    IntelCommonProto.DateTime receivedDate = IntelCommonProto.DateTime.parseFrom(payload);
                    cb.onDateTimeReceived(receivedDate);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    cb.onDateTimeReceived(null);
                }
            } else {
                cb.onDateTimeReceived(null);
            }
        }
    }

    @Override
    public void onListRsp(TopicConnection connection, byte commandId, IcsfConstants.STATUS status, Set<TopicPattern> subscribedTopics) {
        //Client should never get this
    }

    /**
     * Sends device time update to device.
     *
     * @param dateTime the date to be sent
     * @return true if successfully sent
     */
    public boolean sendDateTime(IntelCommonProto.DateTime dateTime) {
        // Returns false when the time topic has no subscription or when publish throws.
        boolean result = false;

        if(timeSubscribed) {
            try {
                LOGI(TAG, "Payload in protobuf: " + StringUtils.toHexString(dateTime.toByteArray()) + "with length : " + dateTime.toByteArray().length);
                // Published with a null connection, unlike the request in getDateTime.
                TopicManager.getInstance().publish(null, timeTopic, dateTime.toByteArray());
                result = true;
            } catch (NotExistingTopicConnection e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Requests datetime from the device
     *
     * @param callback callback that informs user about the result of request
     * @return true if successfully requested
     */
    public boolean getDateTime(IDateTimeCallback callback) {
        boolean result = false;

        if(timeSubscribed) {
            try {
                // The request carries an empty payload. The callback is stored only after
                // request() has returned an id, and a thrown exception leaves the map untouched.
                byte requestId = TopicManager.getInstance().request(connection, timeTopic, new byte[0], this);
                pendingDateTimeCallbacks.put(requestId, callback);
                result = true;
            } catch (NotExistingTopicConnection e) {
                LOGE(TAG, "Not existing topic connection");
                e.printStackTrace();
            } catch (NotExistingTopicApplication e) {
                LOGE(TAG, "Not existing topic application");
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Sets the name for the device
     *
     * @param name the name to be set for the device
     * @return true if successfully set
     */
    public boolean setDeviceName(String name){
        boolean result = false;
        if(nameSubscribed) {
            try {
                // A null name makes the protobuf builder throw NullPointerException, which this
                // catch does not handle.
                IntelCommonProto.DeviceName dn = IntelCommonProto.DeviceName.newBuilder().setName(name).build();
                TopicManager.getInstance().publish(null, nameTopic, dn.toByteArray());
                result = true;
            } catch (NotExistingTopicConnection e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Client can send this message to request the device to perform a factory reset.
     *
     * @return true if successfully sent (note: this does NOT indicate if the device
     * successfully did a factory reset)
     */
    public boolean factoryReset(){
        // Returns true only on a successful publish; the code below runs both when there is no
        // subscription and when publish throws.
        if(factoryResetSubscribed) {
            try {
                IntelDeviceProto.FactoryReset fr = IntelDeviceProto.FactoryReset.newBuilder().setFactoryReset(true).build();
                TopicManager.getInstance().publish(null, factoryResetTopic, fr.toByteArray());
                return true;
            } catch (NotExistingTopicConnection e) {
                e.printStackTrace();
            }
        }
        LOGI(TAG, "Device did not subscribe to factory reset topic");
        return false;
    }
}
