/*
 * Receives user-event protobuf messages on a fixed four-byte topic and passes them to a single
 * IUserEventCallback. Construction registers the instance with TopicManager. Each connect then
 * requests a subscription to the topic unless one is already confirmed, and onSubscribeRsp
 * confirms it when the response lists the topic. onPublish decodes a payload only when the topic
 * matches, the subscription is confirmed and a callback is set. A disconnect clears the
 * confirmation, so the next connect subscribes again.
 */
package com.intel.icsf.application.userevents;

import com.google.protobuf.InvalidProtocolBufferException;
import com.intel.icsf.IcsfConstants;
import com.intel.icsf.application.ITopicApplication;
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
import com.intel.messages.core.IntelUserEventProto;

import java.util.HashSet;
import java.util.Set;

public class UserEventTopicApplication implements ITopicApplication {

    private static final String logTag = LogUtils.makeLogTag(UserEventTopicApplication.class);

    private Topic topic;
    private TopicConnection connection;
    private IUserEventCallback callback;

    /**
     * Set by onSubscribeRsp and cleared by onDisconnect. onConnect reads it to avoid a new
     * request, and onPublish reads it to gate delivery.
     */
    private boolean subscribed;

    public UserEventTopicApplication(TopicConnection connection) {
        this.connection = connection;
        this.topic = new Topic(
                new Byte[]{(byte) 0x49, (byte) 0x43, (byte) 0x45, (byte) 0x55}
        );
        // Registration uses an empty set. The peer is asked for the topic only in onConnect.
        Set<Topic> topics = new HashSet<>();
        try {
            // Either registration exception is logged and swallowed, so the constructor still
            // returns an instance.
            TopicManager.getInstance().addApplication(topics, UserEventTopicApplication.this);
        } catch (AlreadyExistingTopic alreadyExistingTopic) {
            LogUtils.LOGE(logTag, "Already existing topic");
            alreadyExistingTopic.printStackTrace();
        } catch (AlreadyExistingTopicApplication alreadyExistingTopicApplication) {
            LogUtils.LOGE(logTag, "Already existing topic application");
            alreadyExistingTopicApplication.printStackTrace();
        }
    }

    @Override
    public void onConnect(TopicConnection connection) {

        Set<Topic> topics = new HashSet<>();
        topics.add(topic);

        try {
            // Once a response has confirmed the topic, later connects send nothing. Connects
            // before that response each send a request.
            if (!subscribed) {
                // The request goes over the connection passed to this callback, not the field set
                // in the constructor.
                TopicManager.getInstance().subscribeReq(
                        connection, topics, UserEventTopicApplication.this);
            }
        } catch (NotExistingTopicConnection notExistingTopicConnection) {
            LogUtils.LOGE(logTag, "Not existing topic connection");
            notExistingTopicConnection.printStackTrace();
        } catch (NotExistingTopicApplication notExistingTopicApplication) {
            LogUtils.LOGE(logTag, "Not existing topic application");
            notExistingTopicApplication.printStackTrace();
        }
    }

    @Override
    public void onDisconnect(TopicConnection connection) {
        // After this, onPublish drops payloads until a new subscribe response arrives.
        subscribed = false;
    }

    @Override
    public IcsfConstants.STATUS onSubscribeReq(TopicConnection connection, Topic topic) {
        return null;
    }

    @Override
    public void onSubscribeRsp(TopicConnection connection, byte commandId, IcsfConstants.STATUS status,
                               Set<Topic> topics) {
        // The status argument is not examined. A response whose topic set contains this topic
        // marks the subscription active, whatever its status.
        if (topics.contains(topic)) {
            subscribed = true;
        }
    }

    @Override
    public IcsfConstants.STATUS onUnsubscribeReq(TopicConnection connection, Topic topic) {
        return null;
    }

    @Override
    public void onUnsubscribeRsp(TopicConnection connection, byte commandId, IcsfConstants.STATUS status) {

    }

    @Override
    public void onRequest(TopicConnection connection, byte commandId, Topic topic, byte[] payload) {

    }

    @Override
    public void onResponse(TopicConnection connection, byte commandId, IcsfConstants.STATUS status, byte[] payload) {

    }

    @Override
    public void onPublish(Topic topic, byte[] payload) {
        // For example, a matching payload that arrives before the subscribe response, or after
        // unsubscribeFromNotifications, is ignored and never parsed.
        if (callback != null && this.topic.equals(topic) && subscribed) {
            try {
                LogUtils.LOGI(logTag, "Payload in protobuf: "
                        + StringUtils.toHexString(payload) + "with length : " + payload.length);

                // A malformed payload makes parseFrom throw. The catch below prints the exception
                // and drops the event, so the callback is not called.
                IntelUserEventProto.UserEvent userEvent =
                        IntelUserEventProto.UserEvent.parseFrom(payload);

                if (userEvent != null) {
                    callback.onUserEvent(userEvent);
                }

            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onListRsp(TopicConnection connection, byte commandId, IcsfConstants.STATUS status,
                          Set<TopicPattern> topics) {

    }

    /**
     * Sets {@link IUserEventCallback} to get notifications.
     *
     * @param callback implementing {@link IUserEventCallback} that is notified when user event
     *                 comes.
     */
    public void subscribeToNotifications(IUserEventCallback callback) {
        // Sets only the local listener without sending any request; a second call replaces the
        // first listener.
        this.callback = callback;
    }

    /**
     * Unsets {@link IUserEventCallback}, unsubscribing from {@link IntelUserEventProto} messages.
     */
    public void unsubscribeFromNotifications() {
        // Only local delivery stops, through the null check in onPublish; no unsubscribe request
        // is sent to the peer.
        this.callback = null;
    }
}
