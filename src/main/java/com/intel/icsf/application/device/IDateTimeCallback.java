/*
 * Receiver of a device DateTime; null signals failure or a bad payload.
 */
package com.intel.icsf.application.device;

import com.intel.messages.common.IntelCommonProto;

public interface IDateTimeCallback {
    void onDateTimeReceived(IntelCommonProto.DateTime dt);
}
