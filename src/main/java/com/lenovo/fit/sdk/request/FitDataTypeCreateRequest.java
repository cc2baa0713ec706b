/*
 * Describes a new data type as a name plus a list of fields. The Builder collects fields one at a
 * time or as a whole list. build() requires a non-empty name, then hands the name and the list to
 * a new request; this class gives the request no accessors.
 */
package com.lenovo.fit.sdk.request;

import android.text.TextUtils;

import com.lenovo.fit.sdk.data.FitField;

import java.util.ArrayList;

public class FitDataTypeCreateRequest {

    private String name;

    private ArrayList<FitField> fitFields;

    public static class Builder {

        private String name;

        /**
         * Starts empty so addFitField works without calling setFitFields first; setFitFields
         * replaces this list, and setting it to null makes a later addFitField throw a
         * NullPointerException.
         */
        private ArrayList<FitField> fitFields = new ArrayList<FitField>();

        public Builder() {
        }

        public String getName() {
            return name;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder addFitField(String name, int format) {
            FitField fitField = new FitField(name, format);
            fitFields.add(fitField);
            return this;
        }

        public Builder addFitField(FitField fitField) {
            fitFields.add(fitField);
            return this;
        }

        public ArrayList<FitField> getFitFields() {
            return fitFields;
        }

        public Builder setFitFields(ArrayList<FitField> fitFields) {
            this.fitFields = fitFields;
            return this;
        }

        public FitDataTypeCreateRequest build() {
            if (TextUtils.isEmpty(name)) {
                throw new RuntimeException(
                        "The FitDataTypeCreateRequest name must not null!!!");
            }

            FitDataTypeCreateRequest request = new FitDataTypeCreateRequest();
            request.name = getName();
            // The request receives the Builder's own list, so fields added after build() also
            // appear in the built request.
            request.fitFields = getFitFields();

            return request;
        }
    }

}
