// Stand-in smart shoes: the left and right shoe of one pair, each behind its own address on the stand-in BLE radio.
package com.lenovo.smartshoes.host.shoe;

import android.content.Context;

import com.lenovo.smartshoes.host.ble.StandInBle;

import java.util.Calendar;

/**
 * The left shoe is the one the app binds (its address is in the QR code); the right shoe is its
 * partner, named in the left shoe's white list and updated through it.
 */
public class StandInShoePair {
    public static final String LEFT_ADDRESS = "C0:4E:30:00:10:01";
    public static final String RIGHT_ADDRESS = "C0:4E:30:00:10:02";

    public final StandInShoe left = new StandInShoe(LEFT_ADDRESS, StandInShoe.LEFT, "F2-0001");
    public final StandInShoe right = new StandInShoe(RIGHT_ADDRESS, StandInShoe.RIGHT, "F2-0001");

    /** Turns Bluetooth LE on and puts both shoes in range. */
    public static StandInShoePair install(Context context) {
        StandInBle.enable(context);
        StandInShoePair pair = new StandInShoePair();
        StandInShoe.pair(pair.left, pair.right);
        StandInBle.register(LEFT_ADDRESS, pair.left);
        StandInBle.register(RIGHT_ADDRESS, pair.right);
        return pair;
    }

    /** Today's walk in the morning and run in the evening, as the shoe counted them. */
    public StandInShoePair withToday() {
        Calendar today = Calendar.getInstance();
        left.addSession(new StandInShoe.Session(today, 0, 8 * 3600, 8 * 3600 + 1800, 2400, 1700, 0));
        left.addSession(new StandInShoe.Session(today, 1, 18 * 3600, 18 * 3600 + 2400, 5200, 4600, 0));
        return this;
    }
}
