/*
 * Declares the callbacks that deliver incoming traffic from a TopicConnection: subscribe,
 * unsubscribe and list requests and their responses, publish, request and response, plus connect
 * and disconnect events. Every request and response callback carries a byte message id, named
 * seqNo in the unsubscribe response. Every response also carries an IcsfConstants.STATUS.
 */
package com.intel.icsf.itm;

import com.intel.icsf.IcsfConstants;
import com.intel.icsf.connection.topic.TopicConnection;

import java.util.Set;

public interface ITopicManagerConnection {

	void onSubscribeRsp(TopicConnection sourceConnection, byte messageId,
			IcsfConstants.STATUS status, Set<Topic> successfullTopicSubscriptions);

	public void onSubscribeReq(TopicConnection sourceConnection,
			byte messageId, Set<Topic> topics);

	public void onUnsubscribeReq(TopicConnection sourceConnection,
			byte messageId, Set<Topic> topics);

	void onUnsubscribeRsp(TopicConnection sourceConnection, byte seqNo,
			IcsfConstants.STATUS status);

	public void onConnect(TopicConnection sourceAddress);

	public void onDisconnect(TopicConnection sourceConnection);

	/**
	 * Results arrive as TopicPattern values, so they may hold wildcards, unlike the Topic sets of
	 * the subscribe callbacks.
	 */
	public void onListRsp(TopicConnection sourceConnection, byte messageId,
			IcsfConstants.STATUS status, Set<TopicPattern> subscriptions);

	public void onListReq(TopicConnection sourceConnection, byte messageId,
			TopicPattern topicPattern, byte depth);

	public void onPublish(TopicConnection sourceConnection, Topic topic,
			byte[] data);

	public void onRequest(TopicConnection sourceConnection, byte messageId,
			Topic destTopic, byte[] data);

	public void onResponse(TopicConnection sourceConnection, byte messageId,
			IcsfConstants.STATUS status, byte[] responseBytes);

}
