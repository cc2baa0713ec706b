// Host setting for Robolectric's alarm manager: alarms fire at their time on the main looper, as a phone runs them, instead of only being recorded.
package com.lenovo.smartshoes.host;

import android.app.AlarmManager;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;

/** Each test's new alarm manager turns auto-scheduling on again (Robolectric turns it off between tests). */
@Implements(AlarmManager.class)
public class ShadowPhoneAlarms extends ShadowAlarmManager {
    public ShadowPhoneAlarms() {
        setAutoSchedule(true);
    }
}
