/*
 * Assembles an event together with the data points and data sets recorded for it. The Builder
 * gathers everything in its own FitEventDetail. build() checks that an event is set and that at
 * least one point or set was added. It then copies the event and both list references into the new
 * request's separate detail object.
 */
package com.lenovo.fit.sdk.request;

import com.lenovo.fit.sdk.data.FitDataPoint;
import com.lenovo.fit.sdk.data.FitDataSet;
import com.lenovo.fit.sdk.data.FitEvent;
import com.lenovo.fit.sdk.data.FitEventDetail;

import java.util.List;

public class FitEventInsertRequest {

    private FitEventDetail eventDetail = new FitEventDetail();

    public FitEventDetail getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(FitEventDetail eventDetail) {
        this.eventDetail = eventDetail;
    }

    public static class Builder {

        /**
         * The getters below read straight from this detail, so build() validates exactly what the
         * add and set calls stored.
         */
        private FitEventDetail eventDetail = new FitEventDetail();

        public Builder() {
        }

        public Builder addDataPoints(FitDataPoint fitDataPoint) {
            eventDetail.addFitDataPoint(fitDataPoint);
            return this;
        }

        public Builder addDataSet(FitDataSet fitDataSet) {
            eventDetail.addFitDataSet(fitDataSet);
            return this;
        }

        public Builder setEvent(FitEvent fitEvent) {
            eventDetail.setFitEvent(fitEvent);
            return this;
        }
        public FitEvent getEvent() {
            return eventDetail.getFitEvent();
        }

         public List<FitDataSet> getFitDataSets() {
         return eventDetail.getFitDataSets();
         }

         public List<FitDataPoint> getFitDataPoints() {
          return eventDetail.getFitDataPoints();
         }
        public FitEventInsertRequest build() {
            if (getEvent() == null)
                throw new RuntimeException("Event can't be null. ");
            // One list may be empty but not both: a single data point with no data sets passes.
            if (getFitDataPoints().isEmpty() && getFitDataSets().isEmpty())
                throw new RuntimeException(
                        "Either FitDataPoints or FitDataSets is not null. ");

            FitEventInsertRequest request = new FitEventInsertRequest();
            // The request's detail comes from its own field initializer; only the event and the
            // list references are shared with the Builder.
            request.eventDetail.setFitEvent(getEvent());
            request.eventDetail.setFitDataPoints(getFitDataPoints());
            request.eventDetail.setFitDataSets(getFitDataSets());
            return request;
        }
    }
}
