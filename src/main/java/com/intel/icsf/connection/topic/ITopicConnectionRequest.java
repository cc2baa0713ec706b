/*
 * Outgoing topic operations sent to the peer: listing patterns, publishing, subscribing,
 * unsubscribing and sending requests, all but publish tagged with a command id.
 */
package com.intel.icsf.connection.topic;

import com.intel.icsf.itm.Topic;
import com.intel.icsf.itm.TopicPattern;

import java.util.Set;

public interface ITopicConnectionRequest {
    void listReq(byte commandId, TopicPattern topicPattern, byte maxDepth);
    void publish(Topic topic, byte[] data);
    void subscribe(byte commandId, Set<Topic> topic);
    void unsubscribe(byte commandId, Set<Topic> topic);
    void request(byte commandId,Topic topic, byte[] data);
}
