/*
 * Single type combining status registration with outgoing request and response operations.
 */
package com.intel.icsf.connection.topic;

public abstract class TopicConnection implements ITopicConnection, ITopicConnectionRequest, ITopicConnectionResponse {

}
