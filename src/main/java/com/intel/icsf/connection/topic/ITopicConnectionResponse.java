/*
 * Replies sent back to the peer for received requests, each with the original command id and a
 * status, plus data, topics or patterns where needed.
 */
package com.intel.icsf.connection.topic;

import com.intel.icsf.IcsfConstants;
import com.intel.icsf.itm.Topic;
import com.intel.icsf.itm.TopicPattern;

import java.util.Set;

public interface ITopicConnectionResponse {
    void response(byte commandId, IcsfConstants.STATUS status, byte[] data);
    void listRsp(byte commandId, IcsfConstants.STATUS status, Set<TopicPattern> topics);
    void subscribeRsp(byte commandId, IcsfConstants.STATUS status, Set<Topic> topic);
    void unsubscribeRsp(byte commandId, IcsfConstants.STATUS status);
}
