package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.ble.Utils.DumpByteUtil;

import java.util.Locale;

/**
 * This class is to add device for white list.
 * The 6 bytes device address starts at byte 3.
 */
public class SetWhiteListRequest extends MessageBase {

    /**
     * Constructor.
     */
    public SetWhiteListRequest() {
        // Length 7 is the id plus the 6 address bytes at 3-8.
        super(7);

        setMessageId(0xf1);
    }

    /**
     * Constructor.
     * 
     * @param address device mac address.
     */
    public SetWhiteListRequest(String address) {
        this();

        addDevice(address);
    }

    @Override
    public String toString() {
        return "[SetWhiteListRequest]: " + super.toString() + String.format(Locale.getDefault(), ", address: %1$s", DumpByteUtil.arrayToHexString(getDevice()));
    }

    /**
     * Add device to white list.
     * 
     * @param address device mac address.
     */
    private void addDevice(String address) {
        // The converted array must have at least 6 bytes, or the loop throws. The bytes go into
        // the frame in the order the conversion returns them.
        byte[] array_address = DumpByteUtil.hexStringToByte(address);

        for(int i=0;i<6;i++){
            this.frame[i+3] = array_address[i];
        }
    }

    private byte[] getDevice() {
        // Returns every byte after the id, which is the 6 address bytes for this frame size.
        byte[] value = new byte[frame.length - 3];

        System.arraycopy(frame, 3, value, 0, frame.length - 3);
        
        return value;
    }
}
