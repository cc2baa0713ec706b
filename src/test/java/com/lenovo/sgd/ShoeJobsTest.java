/*
 * Covers longer exchanges with the connected left shoe: setting time and profile, reading stored
 * days of sports data and then live run notifications, decoding a day record injected by hand
 * after the shoe is silenced, and unbinding followed by reconnect and disconnect. Answers are read
 * from ShoeRig's recording lists, and the hand-built record is split into two notify packets by
 * the packet helper.
 */
package com.lenovo.sgd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothGattCharacteristic;

import com.lenovo.sgd.DataModel.DailyData;
import com.lenovo.sgd.DataModel.running;
import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.LenovoShoe.LenovoShoe;
import com.lenovo.sgd.shoes.LenovoShoe.result.GetSportsDataResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.SwitchModeResult;
import com.lenovo.sgd.shoes.Result;
import com.lenovo.sgd.shoes.UserProfile;
import com.lenovo.smartshoes.host.ble.StandInBle;
import com.lenovo.smartshoes.host.shoe.StandInShoe;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShoeJobsTest {

    @Test
    public void syncsTimeThenPushesTheProfile() throws Exception {
        ShoeRig rig = new ShoeRig();
        ISmartShoe shoe = rig.connect();
        Calendar when = Calendar.getInstance();
        // Calendar months count from zero, so MAY is 4 here, and the shoe must store month 5 as
        // the assertion shows.
        when.set(2016, Calendar.MAY, 20, 13, 45, 30);
        assertTrue(shoe.syncTime(when.getTime()));
        assertEquals(0, rig.result(5).getStatus());
        assertArrayEquals(new int[] {2016, 5, 20, 13, 45, 30}, rig.pair.left.getTime());

        // With the scaling described below, 65.5 kg becomes 655 and 1.75 m becomes 175.
        assertTrue(shoe.setUserProfile(new UserProfile("u1", 1, 30, 1.75f, 65.5f)));
        assertEquals(0, rig.result(6).getStatus());
        // gender 1 is a man (MALE, bit 0 clear), weight in 0.1 kg, height in cm
        assertArrayEquals(new int[] {0, 30, 655, 175}, rig.pair.left.getProfile());
    }

    @Test
    public void readsStoredDaysThenRunsWithLiveData() throws Exception {
        ShoeRig rig = new ShoeRig();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar today = Calendar.getInstance();
        // Sessions are added before connecting so that the shoe already holds them when sports
        // data is read.
        rig.pair.left.addSession(new StandInShoe.Session(yesterday, 0, 7200, 9000, 1000, 700, 3));
        rig.pair.left.addSession(new StandInShoe.Session(today, 1, 3600, 7200, 1000, 800, 0));
        rig.pair.left.addSession(new StandInShoe.Session(today, 3, 7300, 7400, 12, 30, 10));
        rig.pair.left.addSession(new StandInShoe.Session(today, 0, 8000, 9000, 500, 350, 0));
        ISmartShoe shoe = rig.connect();

        // Records come in several results with id 8, and an empty record list marks the last one,
        // so the test waits for it before collecting.
        assertTrue(shoe.getSportsData(new Date(), new Date()));
        ShoeRig.await(() -> rig.results.stream().anyMatch(r -> r.getRequestID() == 8
                && ((GetSportsDataResult) r).getRecords().isEmpty()));
        // Every recorded result is cast to GetSportsDataResult, which holds only because no other
        // request has been answered since connect.
        List<DailyData> days = new ArrayList<>();
        for (Result r : rig.results) {
            days.addAll(((GetSportsDataResult) r).getRecords());
        }
        // Two days, yesterday first. Today's 1500 steps are 1000 + 500 and its 1150 distance is
        // 800 + 350, so the session built with 3, 7300 and 7400 adds to neither total yet still
        // counts among the three sessions.
        assertEquals(2, days.size());
        assertEquals(1000, days.get(0).getStep());
        assertEquals(1500, days.get(1).getStep());
        assertEquals(1150, days.get(1).getDistance());
        assertEquals(3, days.get(1).getSessions().size());

        // Steps walked before the switch to run mode still reach the first notification, which
        // carries 40.
        rig.pair.left.walk(40, 30);
        assertTrue(shoe.switchMode(Constants.MODE.RUN_MODE));
        assertEquals(Constants.MODE.RUN_MODE, ((SwitchModeResult) rig.result(7)).getMode());
        rig.pair.left.walk(10, 8);
        ShoeRig.await(() -> rig.notifications.size() == 2);
        assertEquals(40, ((running) rig.notifications.get(0)).getStep());
        // each notification carries the steps since the one before
        assertEquals(10, ((running) rig.notifications.get(1)).getStep());
        assertEquals(8, ((running) rig.notifications.get(1)).getDistance());
    }

    @Test
    public void keepsADayWhoseRecordEndsWithAPaddingByte() throws Exception {
        ShoeRig rig = new ShoeRig();
        ISmartShoe shoe = rig.connect();
        // Silenced after connect, so the request still reaches the shoe but its answer is injected
        // below.
        rig.pair.left.setSilent(true);
        assertTrue(shoe.getSportsData(new Date(), new Date()));
        // Waiting for 0x08 to arrive at the shoe makes the injected reply follow the request.
        ShoeRig.await(() -> rig.pair.left.getReceived().contains(0x08));
        // 2016-05-20, a walk of 1000 steps and 700 m, the date again, then one zero byte
        byte[] date = {(byte) 0x90, (byte) 0xA2};
        byte[] frame = {27, 0, 0x08, date[0], date[1], 0, 0x20, 0x1C, 0, 0, 0x28, 0x23, 0, 0,
                (byte) 0xE8, 0x03, 0, 0, (byte) 0xBC, 0x02, 0, 0, 0, 0, 0, 0, date[0], date[1], 0};
        BluetoothGattCharacteristic rx = rig.pair.left.getServices().get(0).getCharacteristic(StandInShoe.RX);
        // The 29-byte frame goes out as a 20-byte packet (header plus bytes 0 to 18) and then an
        // 11-byte packet (header plus bytes 19 to 28).
        StandInBle.link(StandInShoePair.LEFT_ADDRESS).notify(rx, packet(0x41, frame, 0, 19));
        StandInBle.link(StandInShoePair.LEFT_ADDRESS).notify(rx, packet(0xC1, frame, 19, 29));
        GetSportsDataResult day = rig.result(8);
        assertEquals(1, day.getRecords().size());
        assertEquals(1000, day.getRecords().get(0).getStep());
    }

    /**
     * Builds one notify packet: the header byte, then frame[from] up to but not including
     * frame[to], so the array is to - from + 1 long.
     */
    private static byte[] packet(int header, byte[] frame, int from, int to) {
        byte[] packet = new byte[to - from + 1];
        packet[0] = (byte) header;
        System.arraycopy(frame, from, packet, 1, to - from);
        return packet;
    }

    @Test
    public void unbindsThenDisconnects() throws Exception {
        ShoeRig rig = new ShoeRig();
        ISmartShoe shoe = rig.connect();
        // unbond answers with result id 2, then reports state 0, clears the shoe's user id and
        // drops the link.
        assertTrue(shoe.unbond());
        assertEquals(0, rig.result(2).getStatus());
        ShoeRig.await(() -> rig.states.contains(0));
        assertEquals(null, rig.pair.left.getUserId());
        ShoeRig.await(() -> !rig.pair.left.isConnected());

        // Cleared so that the later wait for state 0 can only be met by the disconnect below.
        rig.states.clear();
        assertTrue(((LenovoShoe) shoe).reconnect());
        ShoeRig.await(() -> shoe.getState() == LenovoShoe.STATE_CONNECTED);
        assertTrue(shoe.disconnect());
        ShoeRig.await(() -> rig.states.contains(0));
        // A second disconnect on a shoe already disconnected returns false.
        assertFalse(shoe.disconnect());
        ShoeRig.await(() -> !rig.pair.left.isConnected());
    }
}
