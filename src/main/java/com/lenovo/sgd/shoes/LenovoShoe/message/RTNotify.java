/*
 * Decodes real-time sports data from a received frame. getMode reads byte 3 as an index into
 * Constants.MODE, and getValue chooses a decoder by that mode, builds a dance, game, posture,
 * sensor or running object, and fills it from the little-endian fields that follow. Before any
 * byte is read, the frame length and every enum index taken from the frame are checked, and a
 * failed check makes the result null. Nothing is cached, so each call decodes the frame again.
 */
package com.lenovo.sgd.shoes.LenovoShoe.message;

import com.lenovo.sgd.DataModel.SportsData;
import com.lenovo.sgd.DataModel.dance;
import com.lenovo.sgd.DataModel.game;
import com.lenovo.sgd.DataModel.posture;
import com.lenovo.sgd.DataModel.running;
import com.lenovo.sgd.DataModel.sensor;
import com.lenovo.sgd.shoes.Constants;

import java.util.Locale;

/**
 * Real-time data notification; the payload is decoded according to the mode in byte 3.
 */
public class RTNotify<T extends SportsData> extends MessageBase {
    public static final String TAG = "RTNotify";

    /**
     * Constructor.
     * 
     * @param msg message base class.
     */
    public RTNotify(MessageBase msg) {
        // The copy is sized from the length in bytes 0–1 of msg's header plus 2, not from msg's
        // array, so a header that gives a shorter length truncates the copy that the hasBytes
        // checks later see.
        super(msg);
    }

    /**
     * Returns null when the mode is unknown, the frame is too short, or an enum byte is out of
     * range.
     */
    public T getValue() {
        Constants.MODE mode = getMode();
        T value = null;

        if (mode == null) {
            return null;
        }

        switch (mode) {
            case DANCE_MODE:
                // Byte 4 indexes MOTION and byte 5 indexes DIRECTION; a length of 6 covers index
                // 5.
                if (!hasBytes(6) || !inRange(SportsData.MOTION.values(), frame[4])
                        || !inRange(SportsData.DIRECTION.values(), frame[5])) {
                    break;
                }
                // The cast is unchecked, so if the caller's T does not match the mode, the
                // ClassCastException surfaces where the caller uses the result, not here.
                value = (T) new dance();
                ((dance) value).setMotion(SportsData.MOTION.values()[0xff&frame[4]]);
                ((dance) value).setDirection(SportsData.DIRECTION.values()[0xff&frame[5]]);
                break;
            case GAME_MODE:
                if (!hasBytes(6) || !inRange(SportsData.MOTION.values(), frame[4])
                        || !inRange(SportsData.DIRECTION.values(), frame[5])) {
                    break;
                }
                value = (T) new game();
                ((game) value).setMotion(SportsData.MOTION.values()[0xff&frame[4]]);
                ((game) value).setDirection(SportsData.DIRECTION.values()[0xff&frame[5]]);
                break;
            case POSTURE_MONITOR_MODE:
                // A length of 27 covers index 26, the high byte of pressure; byte 8 indexes
                // LOCATION.
                if (!hasBytes(27) || !inRange(Constants.LOCATION.values(), frame[8])) {
                    break;
                }
                // The timestamp is four bytes, 4–7, low byte first. Each later field is an
                // unsigned 16-bit pair, low byte first: frame[9]=0x34 and frame[10]=0x12 give
                // gyro_x 0x1234 = 4660, never a negative value.
                value = (T) new posture();
                ((posture) value).setTimestamp(0xFFFFFF00 & (frame[7]<<24) | 0xFF0000 & (frame[6]<<16) | 0xFF00 & (frame[5]<<8) | 0xFF & frame[4]);
                ((posture) value).setLocation(Constants.LOCATION.values()[0xff&frame[8]]);
                ((posture) value).setGyro_x(0xff00&(frame[10]<<8)|(0xff&frame[9]));
                ((posture) value).setGyro_y(0xff00&(frame[12]<<8)|(0xff&frame[11]));
                ((posture) value).setGyro_z(0xff00&(frame[14]<<8)|(0xff&frame[13]));
                ((posture) value).setAcc_x(0xff00&(frame[16]<<8)|(0xff&frame[15]));
                ((posture) value).setAcc_y(0xff00&(frame[18]<<8)|(0xff&frame[17]));
                ((posture) value).setAcc_z(0xff00&(frame[20]<<8)|(0xff&frame[19]));
                ((posture) value).setAls_ch0(0xff00&(frame[22]<<8)|(0xff&frame[21]));
                ((posture) value).setAls_ch1(0xff00&(frame[24]<<8)|(0xff&frame[23]));
                ((posture) value).setPressure(0xff00&(frame[26]<<8)|(0xff&frame[25]));
                break;
            case SENSOR_MODE:
                if (!hasBytes(27) || !inRange(Constants.LOCATION.values(), frame[8])) {
                    break;
                }
                // Uses the same layout and checks as the posture case.
                value = (T) new sensor();
                ((sensor) value).setTimestamp(0xFFFFFF00 & (frame[7]<<24) | 0xFF0000 & (frame[6]<<16) | 0xFF00 & (frame[5]<<8) | 0xFF & frame[4]);
                ((sensor) value).setLocation(Constants.LOCATION.values()[0xff&frame[8]]);
                ((sensor) value).setGyro_x(0xff00&(frame[10]<<8)|(0xff&frame[9]));
                ((sensor) value).setGyro_y(0xff00&(frame[12]<<8)|(0xff&frame[11]));
                ((sensor) value).setGyro_z(0xff00&(frame[14]<<8)|(0xff&frame[13]));
                ((sensor) value).setAcc_x(0xff00&(frame[16]<<8)|(0xff&frame[15]));
                ((sensor) value).setAcc_y(0xff00&(frame[18]<<8)|(0xff&frame[17]));
                ((sensor) value).setAcc_z(0xff00&(frame[20]<<8)|(0xff&frame[19]));
                ((sensor) value).setAls_ch0(0xff00&(frame[22]<<8)|(0xff&frame[21]));
                ((sensor) value).setAls_ch1(0xff00&(frame[24]<<8)|(0xff&frame[23]));
                ((sensor) value).setPressure(0xff00&(frame[26]<<8)|(0xff&frame[25]));
                break;
            case RUN_MODE:
                if (!hasBytes(12)) {
                    break;
                }
                // Step is read from bytes 4–7 and distance from bytes 8–11, low byte first; a top
                // byte of 0x80 or more makes the int negative.
                value = (T) new running();
                ((running)value).setStep(0xFFFFFF00 & (frame[7]<<24) | 0xFF0000 & (frame[6]<<16) | 0xFF00 & (frame[5]<<8) | 0xFF & frame[4]);
                ((running)value).setDistance(0xFFFFFF00 & (frame[11]<<24) | 0xFF0000 & (frame[10]<<16) | 0xFF00 & (frame[9]<<8) | 0xFF & frame[8]);
                break;
            // Modes without a case here give null.
            default:
                break;
        }

        return value;
    }

    public Constants.MODE getMode() {
        Constants.MODE[] modes = Constants.MODE.values();
        if (!hasBytes(4) || !inRange(modes, frame[3])) {
            return null;
        }
        // The mask maps the signed byte to 0–255, so a byte of -1 becomes index 255.
        return modes[frame[3] & 0xff];
    }

    private boolean hasBytes(int count) {
        return frame != null && frame.length >= count;
    }

    private static boolean inRange(Object[] values, byte index) {
        // The mask turns a negative byte into 128–255 before the comparison, so it cannot pass as
        // a small valid index.
        return (index & 0xff) < values.length;
    }

    @Override
    public String toString() {
        // Both calls decode the frame again, and String.valueOf prints "null" when decoding fails.
        return String.format(Locale.getDefault(), ", mode: %1$s, rt-data: %2$s", String.valueOf(getMode()), String.valueOf(getValue()));
    }
}
