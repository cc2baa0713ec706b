/*
 * Pairs a LOCATION with the ShoeInformation read for it. The status goes to Result along with 3,
 * and both fields stay null if the constructor is given null.
 */
package com.lenovo.sgd.shoes.LenovoShoe.result;

import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.LenovoShoe.ShoeInformation;
import com.lenovo.sgd.shoes.Result;

public class GetInformationResult extends Result {
    private Constants.LOCATION location = null;
    private ShoeInformation info = null;

    public GetInformationResult(Constants.LOCATION location, ShoeInformation info, int status) {
        // The status is not stored in this class, unlike in the battery result.
        super(3, status);
        this.location = location;
        this.info = info;
    }

    public Constants.LOCATION getLocation() {
        return location;
    }

    public void setLocation(Constants.LOCATION location) {
        this.location = location;
    }

    public ShoeInformation getInfo() {
        return info;
    }

    public void setInfo(ShoeInformation info) {
        this.info = info;
    }
}
