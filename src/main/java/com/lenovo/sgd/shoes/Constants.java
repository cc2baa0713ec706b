/*
 * Shared result codes and enumerations for the shoe API. They cover result codes, the value 0x17
 * that ForrbidResult also uses as its default request ID, and enums for shoe side, gender, battery
 * state, operating mode, alert feedback, light state, code region and YueDong light mode.
 */
package com.lenovo.sgd.shoes;

public class Constants {
    /**
     * INVALID_COMMAND and SUCCESS share the value 0.
     */
    public static final int INVALID_COMMAND = 0;
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int RESPONSE_ID = 0x17;

    public static enum LOCATION {
        RIGHT_SHOE,
        LEFT_SHOE,
        RESEVED
    }

    /**
     * UserProfile parcels gender by ordinal and maps ordinal 0 back to MALE, so MALE must stay
     * first.
     */
    public static enum GENDER {
        MALE,
        FEMALE
    }

    public static enum BATTERY_STATUS {
        NO_CHARGING_AND_NO_DISCHARGING,
        DISCHARGING,
        CHARGING
    }

    public static enum MODE {
        NORMAL_MODE,
        DANCE_MODE,
        GAME_MODE,
        POSTURE_MONITOR_MODE,
        SENSOR_MODE,
        FACTORY_MODE,
        RUN_MODE,
        RESERVED
    }

    public static enum ALERT_MODE {
        VIBRATE_AND_LIGHT_OFF,
        VIBRATE_ONLY,
        LIGHT_ONLY,
        VIBRATE_AND_LIGHT_ON
    }

    public static enum LIGHT_STATUS {
        ALERT_MODE_OFF,
        RESERVED,
        ALERT_MODE_ON
    }

    public static enum CODE_REGION {
        BOOTLOADER,
        APP,
        RESERVED
    }

    public static enum YUEDONG_MODE {
        LIGHT_OFF,
        LIGHT_ON
    }
}
