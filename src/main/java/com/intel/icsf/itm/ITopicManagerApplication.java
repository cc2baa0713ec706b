/*
 * Declares the calls an application makes on the topic manager: registering itself for a set of
 * topics, then sending subscribe, unsubscribe, list, publish, request and response messages to a
 * given TopicConnection. Every send names its destination connection and declares
 * NotExistingTopicConnection. The four that also take the calling application also declare
 * NotExistingTopicApplication.
 */
package com.intel.icsf.itm;

import com.intel.icsf.IcsfConstants;
import com.intel.icsf.application.ITopicApplication;
import com.intel.icsf.connection.topic.TopicConnection;
import com.intel.icsf.itm.exception.AlreadyExistingTopic;
import com.intel.icsf.itm.exception.AlreadyExistingTopicApplication;
import com.intel.icsf.itm.exception.NotExistingTopicApplication;
import com.intel.icsf.itm.exception.NotExistingTopicConnection;

import java.util.Set;

public interface ITopicManagerApplication {

	/**
	 * Reports a topic or application that is already registered through the two declared
	 * exceptions instead of replacing it.
	 */
	void addApplication(Set<Topic> topics, ITopicApplication application)
			throws AlreadyExistingTopic, AlreadyExistingTopicApplication;

	byte subscribeReq(TopicConnection destinationConnection, Set<Topic> topics,
			ITopicApplication application) throws NotExistingTopicConnection,
			NotExistingTopicApplication;

	byte unsubscribeReq(TopicConnection destinationConnection,
			Set<Topic> topics, ITopicApplication application)
			throws NotExistingTopicConnection, NotExistingTopicApplication;

	byte listReq(TopicConnection destinationConnection,
			TopicPattern topicPattern, byte depth, ITopicApplication application)
			throws NotExistingTopicConnection, NotExistingTopicApplication;

	void publish(TopicConnection destinationConnection, Topic topic, byte[] data)
			throws NotExistingTopicConnection;

	/**
	 * Returns a byte, the same type as the requestId that response takes.
	 */
	byte request(TopicConnection destinationConnection, Topic topic,
			byte[] data, ITopicApplication application)
			throws NotExistingTopicConnection, NotExistingTopicApplication;

	void response(TopicConnection destinationConnection, byte requestId,
			IcsfConstants.STATUS status, byte[] data) throws NotExistingTopicConnection;

}
