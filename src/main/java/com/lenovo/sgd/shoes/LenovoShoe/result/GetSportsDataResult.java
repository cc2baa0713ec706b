/*
 * Carries the DailyData records from a sports-data read. The list is stored as passed, and the
 * status is forwarded to Result.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.DataModel.DailyData;
import com.lenovo.sgd.shoes.Result;

import java.util.List;

public class GetSportsDataResult extends Result {
    
    private List<DailyData> records = null;

    public GetSportsDataResult(List<DailyData> records, int status) {
        super(8, status);
        this.records = records;
    }

    public List<DailyData> getRecords() {
        return records;
    }

    public void setRecords(List<DailyData> records) {
        this.records = records;
    }
}
