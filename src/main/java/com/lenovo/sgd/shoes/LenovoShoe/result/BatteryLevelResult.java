/*
 * Carries one battery report: which LOCATION, the level, the charging state and a status code, all
 * set by the constructor and each changeable by a setter.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.Result;

public class BatteryLevelResult extends Result {
    private Constants.LOCATION location = Constants.LOCATION.RESEVED;
    private int battery_level = 0;
    private Constants.BATTERY_STATUS battery_status = Constants.BATTERY_STATUS.NO_CHARGING_AND_NO_DISCHARGING;
    private int status = 0;

    public BatteryLevelResult(Constants.LOCATION location, int battery_level, Constants.BATTERY_STATUS battery_status, int status) {
        // Passes 0 to Result. The real status goes into this class's own field, which the
        // overridden getStatus and setStatus read and write.
        super(10, 0);
        this.location = location;
        this.battery_level = battery_level;
        this.battery_status = battery_status;
        this.status = status;
    }

    public int getBatteryLevel() {
        return this.battery_level;
    }

    public void setBatteryLevel(int battery_level) {
        this.battery_level = battery_level;
    }

    public Constants.BATTERY_STATUS getBatteryStatus() {
        return this.battery_status;
    }

    public void setBatteryStatus(Constants.BATTERY_STATUS battery_status) {
        this.battery_status = battery_status;
    }

    public Constants.LOCATION getLocation() {
        return location;
    }

    public void setLocation(Constants.LOCATION location) {
        this.location = location;
    }

    /**
     * Returns the status stored here, not the 0 that was passed to super.
     */
    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }
}
