/*
 * Decodes a progress notification in one of two layouts, chosen by message length. With length 4,
 * frame[3] is the code region, frame[4] the progress and frame[5] the status. With any other
 * length, frame[3] is the progress, frame[4] the status, and the region reads RESERVED.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.shoes.Constants;

import java.util.Locale;

public class UpdateProgressNotify extends MessageResponse {
    public UpdateProgressNotify(MessageBase msg) {
        super(msg);

        if (getMessageLength() == 4)
            setStatus(frame[5]);
        else
            setStatus(frame[4]);
    }

    public int getProgress(){
        return (getMessageLength() == 4) ? (int) frame[4] : (int) frame[3];
    }

    public Constants.CODE_REGION getCodeRegion(){
        return (getMessageLength() == 4) ? Constants.CODE_REGION.values()[frame[3]] : Constants.CODE_REGION.RESERVED;
    }

    @Override
    public String toString() {
        return "[UpdateProgressNotify]: " + super.toString() + String.format(Locale.getDefault(), ", progress: %1$d, status: %2$d", getProgress(), getStatus());
    }
}
