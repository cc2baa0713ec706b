/*
 * Publishes notification protobuf messages to a peer on a fixed three-byte topic through the
 * shared TopicManager. Creating an instance registers it with TopicManager as the application for
 * that topic. The peer then sends a subscribe request, which onSubscribeReq accepts and which sets
 * the ready flag. sendNotification serializes a message and passes the bytes to
 * TopicManager.publish. Connect and disconnect callbacks react only to BLE connections, and a BLE
 * disconnect clears ready until the peer subscribes again.
 */
package com.intel.icsf.application.notification;

import com.intel.icsf.IcsfConstants;
import com.intel.icsf.application.ITopicApplication;
import com.intel.icsf.connection.topic.BleTopicConnection;
import com.intel.icsf.connection.topic.TopicConnection;
import com.intel.icsf.itm.Topic;
import com.intel.icsf.itm.TopicManager;
import com.intel.icsf.itm.TopicPattern;
import com.intel.icsf.itm.exception.AlreadyExistingTopic;
import com.intel.icsf.itm.exception.AlreadyExistingTopicApplication;
import com.intel.icsf.itm.exception.NotExistingTopicConnection;
import com.intel.icsf.utils.LogUtils;
import com.intel.icsf.utils.StringUtils;
import com.intel.messages.core.IntelNotificationProto;

import java.util.HashSet;
import java.util.Set;

public class NotificationTopicApplication implements ITopicApplication {

    /**
     * This is a field initializer, so the topic is already set when the no-argument constructor
     * adds it to the registration set.
     */
    private Topic topic = new Topic(new Byte[]{
            (byte) 0x49, (byte) 0x43, (byte) 0x4E
    });

    private TopicConnection connection;

    /**
     * Set true when the peer subscribes to this topic, and reset to false on a BLE disconnect.
     */
    private boolean ready;

    public NotificationTopicApplication(TopicConnection connection) {
        // Runs the no-argument constructor first, so registration with TopicManager happens before
        // the connection field is assigned.
        this();
        this.connection = connection;
    }

    public NotificationTopicApplication() {

        Set<Topic> topics = new HashSet<>();
        topics.add(topic);

        try {
            // Both registration exceptions are only logged, so the object is still constructed and
            // nothing tells the caller that registration failed.
            TopicManager.getInstance().addApplication(topics, this);
        } catch (AlreadyExistingTopic alreadyExistingTopic) {
            String logTag = "NotificationTopicApplication";
            LogUtils.LOGE(logTag, "Already existing topic");
            alreadyExistingTopic.printStackTrace();
        } catch (AlreadyExistingTopicApplication alreadyExistingTopicApplication) {
            String logTag = "NotificationTopicApplication";
            LogUtils.LOGE(logTag, "Already existing topic application");
            alreadyExistingTopicApplication.printStackTrace();
        }
    }

    @Override
    public void onConnect(TopicConnection connection) {
        String logTag = "NotificationTopicApplication";
        LogUtils.LOGI(logTag, "Connected");
        // Connections of any other type are ignored, and the stored connection stays as it was.
        if (connection instanceof BleTopicConnection) {
            this.connection = connection;
        }
    }

    @Override
    public void onDisconnect(TopicConnection connection) {
        String logTag = "NotificationTopicApplication";
        LogUtils.LOGI(logTag, "Disconnected");
        if (connection instanceof BleTopicConnection) {
            this.connection = connection;
            // A BLE disconnect clears ready, so the peer must subscribe again before
            // onSubscribeReq sets it back.
            ready = false;
        }
    }

    @Override
    public IcsfConstants.STATUS onSubscribeReq(TopicConnection connection, Topic topic) {
        IcsfConstants.STATUS status = IcsfConstants.STATUS.FAIL;
        // Only a request for this application's own topic is accepted. A request for any other
        // topic returns FAIL and leaves ready unchanged.
        if (topic.equals(this.topic)) {
            String logTag = "NotificationTopicApplication";
            LogUtils.LOGI(logTag, "Ready to publish");
            ready = true;
            status = IcsfConstants.STATUS.OK;
        }
        return status;
    }

    @Override
    public void onSubscribeRsp(TopicConnection connection, byte commandId, IcsfConstants.STATUS status,
                               Set<Topic> topics) {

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
    public void onResponse(TopicConnection connection, byte commandId, IcsfConstants.STATUS status,
                           byte[] payload) {

    }

    @Override
    public void onPublish(Topic topic, byte[] payload) {

    }

    @Override
    public void onListRsp(TopicConnection connection, byte commandId, IcsfConstants.STATUS status,
                          Set<TopicPattern> topics) {

    }

    public void sendNotification(IntelNotificationProto.Notification notification) {
        try {

            // The message is serialized three times here: for the hex dump, for the length and for
            // the publish call.
            LogUtils.LOGI("NotificationTopicApplication", "Payload in protobuf: " + StringUtils.toHexString(notification.toByteArray()) + "with length : " + notification.toByteArray().length);

            // Passes null as the connection argument. NotExistingTopicConnection is printed and
            // not rethrown, so the caller gets no sign that publishing failed.
            TopicManager.getInstance().publish(null, topic, notification.toByteArray());
        } catch (NotExistingTopicConnection notExistingTopicConnection) {
            notExistingTopicConnection.printStackTrace();
        }
    }
}
