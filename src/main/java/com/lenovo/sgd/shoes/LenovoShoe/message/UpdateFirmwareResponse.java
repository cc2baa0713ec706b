/*
 * Builds a firmware-update response locally with message id 31 and a given status, instead of
 * decoding a received frame.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.Locale;

public class UpdateFirmwareResponse extends MessageResponse {
    public UpdateFirmwareResponse(int status) {
        super(3);

        setMessageId(31);
        setStatus(status);
    }

    @Override
    public String toString() {
        return "[UpdateFirmwareResponse]: " + super.toString() + String.format(Locale.getDefault(), ", status: %1$d", getStatus());
    }
}
