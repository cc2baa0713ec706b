package com.lenovo.fit.sdk.request;

import android.text.TextUtils;

/**
 * Read request whose fields are filled only by Builder.build(); the outer class has no setters.
 */
public class FitDataReadRequest {

    /**
     * The -1 defaults only remain on an instance made without the builder, since build overwrites
     * every field.
     */
    private int dataSourceId = -1;

    private long startTime = -1;

    private long endTime = -1;

    private String fitDataTypeName;
    
    /**
     * Optional; build copies it unchecked, so it may be null.
     */
    private String nextPageIndex;

    /** 
     *@Description: Get the data source ID. 
     *@return
     */
    public int getDataSourceId() {
        return dataSourceId;
    }

    /** 
     *@Description: Get the start time.
     *@return
     */
    public long getStartTime() {
        return startTime;
    }

    /** 
     *@Description: Get the end time.
     *@return
     */
    public long getEndTime() {
        return endTime;
    }

    /** 
     *@Description: Get the name of user data type.
     *@return
     */
    public String getFitDataTypeName() {
        return fitDataTypeName;
    }
    
    /** 
    *@Description: Get the next page index.
    *@return
    */
    public String getNextPageIndex() {
       return nextPageIndex;
    }

    /** 
     *@Description: Internal builder class.
     */
    public static class Builder {

        /** 
         *@Description: The data source is optional.
         */
        private int dataSourceId;

        /** 
         *@Description: The start time is not optional.
         */
        private long startTime = -1;

        /** 
         *@Description: The end time is not optional.
         */
        private long endTime = -1;

        /** 
         *@Description: The fit data type is not optional.
         */
        private String fitDataTypeName;
        
        /** 
         *@Description: The fit next page index is optional .
         */
        private String nextPageIndex;

        /** 
         *@Description: Constructor
         */
        public Builder() {
        }

        /** 
         *@Description: Get the data source ID. 
         *@return
         */
        public int getDataSourceId() {
            return dataSourceId;
        }

        /** 
         *@Description: Get the start time.
         *@return
         */
        public long getStartTime() {
            return startTime;
        }

        /** 
         *@Description: Get the end time.
         *@return
         */
        public long getEndTime() {
            return endTime;
        }

        /** 
         *@Description: Get the name of user data type.
         *@return
         */
        public String getFitDataTypeName() {
            return fitDataTypeName;
        }

        /** 
        *@Description: Get the next page index.
        *@return
        */
        public String getNextPageIndex() {
           return nextPageIndex;
        }

        /** 
         *@Description: Set the data source ID.
         *@param dataSourceId
         *@return
         */
        public Builder setDataSourceId(int dataSourceId) {
            this.dataSourceId = dataSourceId;
            return this;
        }

        /** 
         *@Description: Set the start time.
         *@param startTime
         *@return
         */
        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        /** 
         *@Description: Set the end time.
         *@param endTime
         *@return
         */
        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        /** 
         *@Description: Set the name of user data type
         *@param fitDataTypeName
         *@return
         */
        public Builder setFitDataTypeName(String fitDataTypeName) {
            this.fitDataTypeName = fitDataTypeName;
            return this;
        }
        
        /** 
        *@Description: Set next page index
        *@param nextPageIndex
        *@return
        */
       public Builder setNextPageIndex(String nextPageIndex) {
           this.nextPageIndex = nextPageIndex;
           return this;
       }

        /** 
         *@Description: Validate the fields and create the request.
         *@return
         */
        public FitDataReadRequest build() {
            // TextUtils.isEmpty rejects both null and "", so an empty type name also fails.
            if (TextUtils.isEmpty(fitDataTypeName)) {
                throw new RuntimeException(
                        "The FitDataReadRequest fitDataTypeName must not null!!!");
            }

            // -1 marks a missing time, and either bound equal to -1 throws; the order of start and
            // end is not checked.
            if ((startTime == -1) || (endTime == -1)) {
                throw new RuntimeException(
                        "The FitDataReadRequest startTime or endTime must not null!!!");
            }

            // Private fields are set directly because the nested builder can reach them;
            // dataSourceId and nextPageIndex are copied as they are.
            FitDataReadRequest request = new FitDataReadRequest();
            request.dataSourceId = dataSourceId;
            request.endTime = endTime;
            request.fitDataTypeName = fitDataTypeName;
            request.startTime = startTime;
            request.nextPageIndex = nextPageIndex;

            return request;
        }
    }
}
