/*
 * Receiver of body-activity messages; a null activity is also passed in.
 */
package com.intel.icsf.application.body;

import com.intel.messages.body.IntelBodyActivityProto;

public interface IBodyIQCallback {
    void onBodyEvent(IntelBodyActivityProto.Activity activity);
}
