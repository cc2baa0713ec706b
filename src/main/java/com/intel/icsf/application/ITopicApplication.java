/*
 * Callback contract that the topic manager's applications implement; both classes shown here
 * implement it. Incoming subscribe and unsubscribe requests return a STATUS that decides
 * acceptance, while the responses, publishes, requests and list replies are plain notifications.
 * The byte commandId or requestId values let an implementation match a response to the call that
 * started it.
 */
package com.intel.icsf.application;

import com.intel.icsf.IcsfConstants;
import com.intel.icsf.connection.topic.TopicConnection;
import com.intel.icsf.itm.Topic;
import com.intel.icsf.itm.TopicPattern;

import java.util.Set;

public interface ITopicApplication {

    IcsfConstants.STATUS onSubscribeReq(TopicConnection connection, Topic topic);

    void onSubscribeRsp(TopicConnection connection, byte commandId, IcsfConstants.STATUS status, Set<Topic> subscribedTopics);

    IcsfConstants.STATUS onUnsubscribeReq(TopicConnection connection, Topic topic);

    void onUnsubscribeRsp(TopicConnection connection, byte commandId, IcsfConstants.STATUS status);

    void onConnect(TopicConnection connection);

    void onDisconnect(TopicConnection connection);

    void onPublish(Topic topic, byte[] payload);

    void onRequest(TopicConnection connection, byte requestId, Topic topic, byte[] payload);

    void onResponse(TopicConnection connection, byte requestId, IcsfConstants.STATUS status, byte[] payload);

    void onListRsp(TopicConnection connection, byte commandId, IcsfConstants.STATUS status, Set<TopicPattern> patternSet);
}
