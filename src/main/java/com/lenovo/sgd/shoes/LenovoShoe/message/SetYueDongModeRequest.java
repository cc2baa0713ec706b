/*
 * Builds a request frame with message id 0x16 that carries one light setting, chosen from the mode
 * enum, in frame[3].
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.shoes.Constants;

public class SetYueDongModeRequest extends MessageBase {

    public SetYueDongModeRequest() {
        super(3);
        setMessageId(0x16);
    }

    public SetYueDongModeRequest(Constants.YUEDONG_MODE mode) {
        this();
        setMode(mode);
    }

    /**
     * LIGHT_OFF writes 0 and LIGHT_ON writes 1. Any other mode leaves frame[3] as it was after
     * construction.
     */
    private void setMode(Constants.YUEDONG_MODE mode) {
        switch (mode) {
            case LIGHT_OFF:
                frame[3] = 0;
                break;
            case LIGHT_ON:
                frame[3] = 1;
                break;
            default:
                break;
        }
    }
}
