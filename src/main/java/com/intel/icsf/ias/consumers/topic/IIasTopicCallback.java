package com.intel.icsf.ias.consumers.topic;

import com.intel.icsf.IcsfConstants;
import com.intel.icsf.ias.consumers.IGenericConsumerCallback;
import com.intel.icsf.itm.Topic;
import com.intel.icsf.itm.TopicPattern;

import java.util.Set;

/**
 * An interface meant to deal with different kinds of notification sent by the platform ,
 * primarily for the IAS CHP topic manager.
 */

public interface IIasTopicCallback extends IGenericConsumerCallback {
    /**
     * MESSAGE_TOPIC_SUBSCRIBE_REQ
     * @param mid the message id of the request
     * @param topics the set of topics provided by the publisher
     */
    void onSubscribeReq(byte mid, Set<Topic> topics);

    /**
     * MESSAGE_TOPIC_SUBSCRIBE_RSP
     * @param mid the message id of the response
     * @param status the status of the subscription
     * @param topics the set of topics that got a subscription change from MESSAGE_TOPIC_SUBSCRIBE_REQ
     */
    void onSubscribeRsp(byte mid, IcsfConstants.STATUS status, Set<Topic> topics);

    /**
     * MESSAGE_TOPIC_UNSUBSCRIBE_REQ
     * @param mid the message id of the request
     * @param topics the topics that should be unsubscribed from
     */
    void onUnsubscribeReq(byte mid, Set<Topic> topics);

    /**
     * MESSAGE_TOPIC_UNSUBSCRIBE_RSP
     * @param mid the message id of the response
     * @param status the status of unsubscribing
     */
    void onUnsubscribeRsp(byte mid, IcsfConstants.STATUS status);

    /**
     * MESSAGE_TOPIC_LIST_REQ
     * @param mid a unique id related with the request
     * @param pattern a topic filter, may also include wildcards
     * @param seq the provided sequence, used for retrieving the big response
     */
    void onListReq(byte mid, TopicPattern pattern, byte seq);

    /**
     * MESSAGE_TOPIC_LIST_RSP
     * @param mid a unique id related with the request
     * @param status result of the behaviour
     * @param topics the set of topics that matched with topic filter
     */
    void onListRsp(byte mid, IcsfConstants.STATUS status, Set<TopicPattern> topics);

    /**
     * MESSAGE_TOPIC_PUBLISH
     * @param topic the topic of the publication
     * @param payload the published payload
     */
    void onPublish(Topic topic, byte[] payload);

    /**
     * MESSAGE_TOPIC_REQUEST
     * @param mid a unique id related with the request
     * @param topic the topic that the request will be made
     * @param payload all payload
     */
    void onRequest(byte mid, Topic topic, byte[] payload);

    /**
     * MESSAGE_TOPIC_RESPONSE
     * @param mid a unique id related with the request
     * @param status the state of request
     * @param payload all payload
     */
    void onResponse(byte mid, IcsfConstants.STATUS status, byte[] payload);

    /**
     * Probe operation completed successfully
     */
    void onProbeSuccess();

    /**
     * Probe operation failed
     */
    void onProbeFail();
}
