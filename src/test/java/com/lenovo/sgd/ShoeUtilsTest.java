/*
 * Tests two helpers built on the connected shoe. One is the battery watch of DeviceInfoUtil, which
 * polls both shoes on an alarm and then follows battery notifications. The other is SmartLighting,
 * which syncs its light modes with the shoe, resyncs when the shoe forbids a request and reports
 * all lights off after a disconnect. Listeners are called on the main looper, so each wait also
 * idles or advances it.
 */
package com.lenovo.sgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.LenovoShoe.result.BatteryLevelResult;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;
import com.lenovo.smartshoes.utils.DeviceInfoUtil;
import com.lenovo.smartshoes.utils.SmartLighting;
import com.lenovo.smartshoes.utils.SmartLightingHelper;
import com.lenovo.smartshoes.utils.sharepreference.LenovoGPSSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShoeUtilsTest {

    @Test
    public void batteryAlarmReadsBothShoesAndThePartnerThenFollowsNotifications() throws Exception {
        ShoeRig rig = new ShoeRig();
        // The right shoe is given level 35 before connecting; the poll below waits for that level.
        rig.pair.right.setBattery(35, 1);
        ISmartShoe shoe = rig.connect();
        DeviceInfoUtil util = DeviceInfoUtil.getInstance(rig.app);
        List<Integer> levels = new CopyOnWriteArrayList<>();
        util.registerBatteryChangedListener((battery, status) -> levels.add(battery));
        util.startBatteryAlarmManager(shoe);

        // the poll's alarm fires on the main looper's clock
        ShoeRig.advanceUntil(() -> util.getSlaveAddress() != null && util.getLatestBattery() == 35);
        awaitLevel(levels, 35);
        // The poll also fills in the slave address (the right shoe, in lower case), the firmware
        // version and the bonded model.
        assertEquals(StandInShoePair.RIGHT_ADDRESS.toLowerCase(), util.getSlaveAddress());
        assertEquals("1.2.1", util.getFwVersion());
        assertEquals(DeviceInfoUtil.ShoesModel.F2, util.getBonedModel(rig.app));

        // This change on the left shoe is picked up by plain waiting with no clock advance, and
        // the rig records the same battery notification.
        rig.pair.left.setBattery(20, 1);
        ShoeRig.await(() -> util.getLatestBattery() == 20);
        assertEquals(20, ((BatteryLevelResult) rig.batteries.get(0)).getBatteryLevel());
        awaitLevel(levels, 20);
    }

    /** Listeners hear the level after the 2 s debounce on the main looper. */
    private static void awaitLevel(List<Integer> levels, int level) {
        // Each check idles 500 ms of looper time, so the 2 s debounce has passed after four
        // checks; the last level heard must equal level, not merely an earlier one.
        ShoeRig.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return !levels.isEmpty() && levels.get(levels.size() - 1) == level;
        });
    }

    @Test
    public void smartLightingSyncsSetsModesAndResyncsWhenForbidden() throws Exception {
        ShoeRig rig = new ShoeRig();
        rig.connect();
        // The left address is stored under deviceaddr before SmartLighting is obtained.
        LenovoGPSSharedPreference.getPrefInstance(rig.app).edit()
                .putString("deviceaddr", StandInShoePair.LEFT_ADDRESS).commit();
        List<Integer> requests = new CopyOnWriteArrayList<>();
        List<String> syncs = new CopyOnWriteArrayList<>();
        SmartLighting lighting = SmartLightingHelper.getSmartLighting(rig.app);
        // initialize returns null here; requests::add records each request code the lighting code
        // reports, and the listener records sync start and end.
        assertNull(lighting.initialize(requests::add, new SmartLighting.SyncStateListener() {
            @Override
            public void onStartSyncState() {
                syncs.add("start");
            }

            @Override
            public void onEndSyncState() {
                syncs.add("end");
            }
        }));
        // The initial sync ends with REQ_CLOSE_ALL, by which time one start and one end have been
        // heard.
        ShoeRig.await(() -> requests.contains(SmartLighting.RequestCallback.REQ_CLOSE_ALL));
        assertEquals(2, syncs.size());

        lighting.setAlertMode(true);
        ShoeRig.await(() -> requests.contains(SmartLighting.RequestCallback.REQ_OPEN_LIGHT));
        lighting.setYueDongMode(true);
        ShoeRig.await(() -> requests.contains(SmartLighting.RequestCallback.REQ_OPEN_YUEDONG));
        // Both modes are checked on the shoe and on the lighting object.
        assertTrue(rig.pair.left.isAlertLight() && rig.pair.left.isYueDong());
        assertTrue(lighting.isLigthing() && lighting.isYueDong());

        // After the shoe forbids 0x09, a single toast appears and 0x17 has reached the shoe twice
        // in total.
        rig.pair.left.forbid(0x09);
        ShoeRig.await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(2, rig.pair.left.getReceived().stream().filter(id -> id == 0x17).count());
    }

    @Test
    public void smartLightingReportsAllOffOnceTheShoeDisconnects() throws Exception {
        ShoeRig rig = new ShoeRig();
        ISmartShoe shoe = rig.connect();
        LenovoGPSSharedPreference.getPrefInstance(rig.app).edit()
                .putString("deviceaddr", StandInShoePair.LEFT_ADDRESS).commit();
        SmartLighting lighting = SmartLightingHelper.getSmartLighting(rig.app);
        // Given a request callback that does nothing and no sync listener.
        assertNull(lighting.initialize(request -> { }, null));
        lighting.setAlertMode(true);
        ShoeRig.await(lighting::isLigthing);

        // Disconnecting the shoe is enough for the lighting object to report not connected and
        // then not lighting.
        shoe.disconnect();
        ShoeRig.await(() -> !lighting.isConnected());
        ShoeRig.await(() -> !lighting.isLigthing());
    }
}
