/*
 * Receives each parsed user event that UserEventTopicApplication delivers.
 */
package com.intel.icsf.application.userevents;

import com.intel.messages.core.IntelUserEventProto;

public interface IUserEventCallback {

    void onUserEvent(IntelUserEventProto.UserEvent userEvent);
}
