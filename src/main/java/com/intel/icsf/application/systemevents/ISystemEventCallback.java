package com.intel.icsf.application.systemevents;

import com.intel.messages.core.IntelSystemEventProto;

/**
 * Interface notifying about received system events.
 */
public interface ISystemEventCallback {

    /**
     * Receives each decoded system event. SystemEventTopicApplication never passes null here.
     */
    void onSystemEvent(IntelSystemEventProto.SystemEvent systemEvent);
}
