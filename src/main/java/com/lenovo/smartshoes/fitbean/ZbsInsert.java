/*
 * Wraps a single ZbsFitEventDetail as the payload of an insert.
 */
package com.lenovo.smartshoes.fitbean;

public class ZbsInsert {
    private ZbsFitEventDetail eventDetail;

    public ZbsFitEventDetail getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(ZbsFitEventDetail eventDetail) {
        this.eventDetail = eventDetail;
    }
}
