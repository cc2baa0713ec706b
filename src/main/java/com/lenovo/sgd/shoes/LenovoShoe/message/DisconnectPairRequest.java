/*
 * Builds a disconnect-pair request, message ID 35, with frame[3] set to 1 by setOSType.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.shoes.Constants;

public class DisconnectPairRequest extends MessageBase {

    public DisconnectPairRequest(Constants.LOCATION location){
        super(2);
        setMessageId(35);//0x23
        setOSType();

        // The location is kept only as a field on this object; it is not written into the frame.
        mLocation = location;
    }

    private void setOSType(){        
        frame[3] = 0x01;
    }

    private Constants.LOCATION mLocation;

    public Constants.LOCATION getLocation(){
        return mLocation;
    }
}
