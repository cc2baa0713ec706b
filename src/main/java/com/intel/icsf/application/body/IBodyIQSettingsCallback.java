/*
 * Receiver of the status returned for a body-settings request.
 */
package com.intel.icsf.application.body;

import com.intel.icsf.IcsfConstants;

public interface IBodyIQSettingsCallback {
    void onBodySettingsUpdated(IcsfConstants.STATUS status);
}
