/*
 * Lets a caller register a listener for connection success and failure.
 */
package com.intel.icsf.connection.topic;

public interface ITopicConnection {

    void setTopicConnectionStatusCallback(ITopicConnectionStatusCallback callback);
}
