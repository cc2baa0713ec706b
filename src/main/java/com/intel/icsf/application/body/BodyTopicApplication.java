/*
 * Client-side handler for body-activity data from a BLE peer. The constructor registers with
 * TopicManager without offering topics. onConnect adopts a BLE connection and asks to subscribe to
 * the activity topic, and onSubscribeRsp records success so that onPublish will parse incoming
 * Activity protobufs and hand them to the notification callback. setBodySettings and
 * getCurrentBodyActivity each allow one outstanding request, tracked by a pending flag and the
 * returned request id. onResponse uses that id to route the result to the matching callback and
 * clear the flag. onDisconnect on the current connection clears the connected, subscribed and
 * activity-pending state.
 */
package com.intel.icsf.application.body;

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
import com.intel.icsf.utils.LogUtils;
import com.intel.icsf.utils.StringUtils;
import com.intel.messages.body.IntelBodyActivityProto;

import java.util.HashSet;
import java.util.Set;

public class BodyTopicApplication implements ITopicApplication{
    public static final int MIN_UPDATE_RATE = 5;

    /**
     * Target of every request; set by the constructor and replaced by each BLE connection passed
     * to onConnect.
     */
    private TopicConnection mConnection;
    private Topic mActivityTopic;
    private final Topic mSettingsTopic;

    /**
     * Each pending flag and its request id form a pair: the flag allows at most one request of
     * that kind in flight, and onResponse compares the id to route the result.
     */
    private boolean mSettingsRequestPending;
    private byte mSettingsRequestId;
    private boolean mActivityRequestPending;
    private byte mActivityRequestId;

    private IBodyIQCallback mNotificationCallback;
    private IBodyIQSettingsCallback mSettingsCallback;
    private IBodyIQCallback mActivityCallback;

    /**
     * Set only for BLE connections in onConnect, cleared in onDisconnect.
     */
    private boolean mConnected;
    /**
     * Set only by a successful subscribe response; gates onPublish and prevents onConnect from
     * subscribing again.
     */
    private boolean mSubscribed;

    public BodyTopicApplication(TopicConnection connection) {
        mConnection = connection;
        // The activity topic is used for both the subscription and the current-activity request.
        mActivityTopic = new Topic(new Byte[] {'I', 'B', 'A'}); //IBA
        mSettingsTopic = new Topic(new Byte[] {'I', 'B', 'A', 'S'}); //IBAS

        //Register to ITM
        try {
            // Registers without offering any topics, since this side never accepts subscriptions.
            // Registration errors are only logged, so construction still completes.
            TopicManager.getInstance().addApplication(new HashSet<Topic>(), this);
        } catch (AlreadyExistingTopic e) {
            LogUtils.LOGE("BodyTopicApplication", "Already existing topic");
            e.printStackTrace();
        } catch (AlreadyExistingTopicApplication e) {
            LogUtils.LOGE("BodyTopicApplication", "Already existing topic application");
            e.printStackTrace();
        }
    }

    @Override
    public void onConnect(TopicConnection connection) {
        // Connections that are not BLE are ignored entirely, including for the subscribe request.
        if(connection instanceof BleTopicConnection) {
            mConnection = connection;
            mConnected = true;

        Set<Topic> topics = new HashSet<>();
        topics.add(mActivityTopic);
            try {
                // The subscribe request is skipped once a successful response was seen.
                // mSubscribed is set only in onSubscribeRsp, so a second onConnect before that
                // response sends another request.
                if(!mSubscribed) {
                    TopicManager.getInstance().subscribeReq(connection, topics, this);
                }
            } catch (NotExistingTopicConnection e) {
                LogUtils.LOGE("BodyTopicApplication", "Not existing topic connection");
                e.printStackTrace();
            } catch (NotExistingTopicApplication e) {
                LogUtils.LOGE("BodyTopicApplication", "Not existing topic application");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDisconnect(TopicConnection connection){
        // A disconnect from any other connection leaves the state unchanged.
        if(connection == mConnection) {
            mSubscribed = false;
            mConnected = false;
            mActivityRequestPending = false;
        }
    }

    @Override
    public IcsfConstants.STATUS onSubscribeReq(TopicConnection connection, Topic topic) {
        //Client should never do this
        LogUtils.LOGE("BodyTopicApplication", "No subscriptions accepted");
        // Rejects every incoming subscription, whatever the topic.
        return IcsfConstants.STATUS.FAIL;
    }

    @Override
    public void onSubscribeRsp(TopicConnection connection, byte commandId, IcsfConstants.STATUS status, Set<Topic> subscribedTopics) {
        // Both conditions are needed; a non-OK status or a set without the activity topic leaves
        // mSubscribed unchanged.
        if(subscribedTopics.contains(mActivityTopic) && status == IcsfConstants.STATUS.OK) {
            LogUtils.LOGI("BodyTopicApplication", "Subscribed to body iqs: " + toString());
            mSubscribed = true;
        }
    }

    @Override
    public IcsfConstants.STATUS onUnsubscribeReq(TopicConnection connection, Topic topic) { return null; }

    @Override
    public void onUnsubscribeRsp(TopicConnection connection, byte commandId, IcsfConstants.STATUS status) { }

    @Override
    public void onPublish(Topic topic, byte[] payload) {
        // All three must hold: a registered listener, the activity topic, and a completed
        // subscription. Otherwise the payload is dropped with an error log.
        if(mNotificationCallback != null && mActivityTopic.equals(topic) && mSubscribed) {
            try {
                LogUtils.LOGI("BodyTopicApplication", "Payload in protobuf: " + StringUtils.toHexString(payload) + "with length : " + payload.length);
                IntelBodyActivityProto.Activity activity = IntelBodyActivityProto.Activity.parseFrom(payload);
                if(activity != null) {
                    mNotificationCallback.onBodyEvent(activity);
                }
            } catch(InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.LOGE("BodyTopicApplication", "Received body iq, but application is not ready");
        }
    }

    @Override
    public void onRequest(TopicConnection connection, byte requestId, Topic topic, byte[] payload) { }

    @Override
    public void onResponse(TopicConnection connection, byte requestId, IcsfConstants.STATUS status, byte[] payload) {
        // The settings id is checked first, so if both stored ids hold the same byte value, the
        // response goes to the settings callback.
        if(requestId == mSettingsRequestId) {
            //Invoke callback with result
            if(mSettingsCallback != null)
                mSettingsCallback.onBodySettingsUpdated(status);

            //Ready for new settings request
            mSettingsRequestPending = false;
        } else if (requestId == mActivityRequestId) {
            IntelBodyActivityProto.Activity currentActivity;
            // On OK the payload is parsed. A parse failure only prints the stack trace and skips
            // the callback, but the finally block still clears the pending flag so that a new
            // request can start.
            if(status == IcsfConstants.STATUS.OK) {
                try {
                    currentActivity = IntelBodyActivityProto.Activity.parseFrom(payload);
                    if (mActivityCallback != null)
                        mActivityCallback.onBodyEvent(currentActivity);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                } finally {
                    mActivityRequestPending = false;
                }
            } else {
                // Any non-OK status is reported to the callback as a null activity.
                if(mActivityCallback != null) {
                    mActivityCallback.onBodyEvent(null);
                }
                mActivityRequestPending = false;
            }
        }
    }

    @Override
    public void onListRsp(TopicConnection connection, byte commandId, IcsfConstants.STATUS status, Set<TopicPattern> patternSet) { }

    /**
     * Only one listener is kept; a new call replaces the previous callback.
     */
    public void subscribeToNotifications(IBodyIQCallback callback){
        LogUtils.LOGI("BodyTopicApplication", "Client subscribed");
        mNotificationCallback = callback;
    }

    public void unsubscribeFromNotifications(){
        mNotificationCallback = null;
    }

    /**
     * Starts a settings request only if none is pending. The serialized settings are sent on the
     * settings topic, and the callback is stored once request() has returned an id. Both request
     * exceptions clear the pending flag again.
     */
    public boolean setBodySettings(IBodyIQSettingsCallback callback, IntelBodyActivityProto.ActivitySettings settings) {
        boolean requestStarted = true;
        if(!mSettingsRequestPending) {
            // The flag is raised before sending, so a second call while this one is outstanding
            // returns false.
            mSettingsRequestPending = true;
            try {
                //Request settings
                mSettingsRequestId = TopicManager.getInstance().request(mConnection, mSettingsTopic, settings.toByteArray(), this);
                mSettingsCallback = callback;
            } catch (NotExistingTopicConnection e) {
                LogUtils.LOGE("BodyTopicApplication","NotExistingTopicConnection while setting notification rate!");
                mSettingsRequestPending = false;
                requestStarted = false;
            } catch (NotExistingTopicApplication notExistingTopicApplication) {
                LogUtils.LOGE("BodyTopicApplication", "NotExistingTopicApplication while setting notification rate!");
                mSettingsRequestPending = false;
                requestStarted = false;
            }
        } else {
            requestStarted = false;
        }
        // False when a settings request is already pending or could not be sent.
        return requestStarted;
    }

    /**
     * Same single-flight pattern as setBodySettings, but the request carries a null payload on the
     * activity topic. The result arrives through onResponse, and the return value only says
     * whether the request was sent.
     */
    public boolean getCurrentBodyActivity(IBodyIQCallback callback) {
        boolean requestStarted = false;
        if(!mActivityRequestPending) {
            mActivityRequestPending = true;
            try {
                //Request current activity
                mActivityRequestId = TopicManager.getInstance().request(mConnection, mActivityTopic, null, this);
                mActivityCallback = callback;
                requestStarted = true;
            } catch (NotExistingTopicConnection e) {
                LogUtils.LOGE("BodyTopicApplication","NotExistingTopicConnection while getting current body activity!");
                mActivityRequestPending = false;
            } catch (NotExistingTopicApplication notExistingTopicApplication) {
                LogUtils.LOGE("BodyTopicApplication", "NotExistingTopicApplication while getting current body activity!");
                mActivityRequestPending = false;
            }
        }
        // The value stays false both when a request is already pending and when sending threw.
        return requestStarted;
    }

    public boolean isConnected(){
        return mConnected;
    }
}
