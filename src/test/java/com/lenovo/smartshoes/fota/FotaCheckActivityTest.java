/*
 * Runs FotaCheckActivity through the firmware update of one or both shoes. A bound left shoe is
 * connected and polled until its battery, version and partner address are known. The new-version
 * dialog is then accepted, and each FotaActivity the check screen starts for a result is run here,
 * with its result handed back. When the updates are done the check screen broadcasts a reconnect
 * request. The test reconnects the shoe and checks the connection, the installed bytes, the
 * reported version and the partner restored in the white list. setUp clears static state so each
 * test starts without earlier connections, dispatchers or parser positions.
 */
package com.lenovo.smartshoes.fota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ProgressBar;

import com.intel.icsf.IntelStack;
import com.lenovo.ble.BleAdapter;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.LenovoShoe.LenovoShoe;
import com.lenovo.sgd.shoes.LenovoShoe.MessageDispatcher;
import com.lenovo.sgd.shoes.LenovoShoe.parser.MessageParser;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.host.ble.IntelBleModule;
import com.lenovo.smartshoes.host.ble.IntelModulePeripheral;
import com.lenovo.smartshoes.host.ble.StandInBle;
import com.lenovo.smartshoes.host.shoe.StandInShoe;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;
import com.lenovo.smartshoes.ui.activity.MyBindshoes;
import com.lenovo.smartshoes.utils.DeviceInfoUtil;
import com.lenovo.smartshoes.utils.sharepreference.LenovoGPSSharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

/** The firmware check and update of both shoes, started as the host would start it. */
@RunWith(RobolectricTestRunner.class)
public class FotaCheckActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shoes installed for the left and right addresses; the left shoe's white list holds its
     * partner.
     */
    private StandInShoePair pair;
    /**
     * The module objects on the left and right addresses; both must end up holding the published
     * firmware.
     */
    private IntelBleModule master;
    private IntelBleModule slave;
    private LocalCloud cloud;

    @Before
    public void setUp() throws Exception {
        IntelStack.reset();
        // The static fields mBle and mBatteryUtil are set to null, so objects from an earlier test
        // are not reused.
        IntelStack.set(BleAdapter.class, "mBle", null);
        IntelStack.set(DeviceInfoUtil.class, "mBatteryUtil", null);
        // The shoe class keeps its dispatchers in a static map. Each one is quit and the map
        // emptied, so no dispatcher from an earlier test goes on running.
        Field pool = LenovoShoe.class.getDeclaredField("dispatchers");
        pool.setAccessible(true);
        for (MessageDispatcher dispatcher : ((Map<String, MessageDispatcher>) pool.get(null)).values()) {
            dispatcher.quit();
        }
        ((Map<?, ?>) pool.get(null)).clear();
        // The parser's static offset, length and msg_id go back to 0, so parsing does not resume
        // where an earlier test stopped.
        MessageParser.offset = MessageParser.length = MessageParser.msg_id = 0;

        cloud = LocalCloud.start();
        // 1.3.0 is the version each test expects to see installed and reported.
        cloud.publishFirmware("1.3.0");
        pair = StandInShoePair.install(app);
        master = IntelModulePeripheral.install(StandInShoePair.LEFT_ADDRESS);
        slave = IntelModulePeripheral.install(StandInShoePair.RIGHT_ADDRESS);
    }

    @After
    public void tearDown() {
        IntelStack.done();
    }

    /** The bound shoe connected as the home screen leaves it: polled for battery, version and partner. */
    private ISmartShoe connectBoundShoe() throws Exception {
        // The bound address is stored as deviceaddr before getSmartShoe is called.
        LenovoGPSSharedPreference.getPrefInstance(app).edit()
                .putString("deviceaddr", StandInShoePair.LEFT_ADDRESS).commit();
        ISmartShoe shoe = MyBindshoes.getSmartShoe(app);
        assertTrue(((LenovoShoe) shoe).reconnect());
        IntelStack.waitFor("the shoe", 5000, () -> shoe.getState() == LenovoShoe.STATE_CONNECTED);
        DeviceInfoUtil info = DeviceInfoUtil.getInstance(app);
        info.startBatteryAlarmManager(shoe);
        // The check screen is started only after a battery above 40, a firmware version and the
        // partner address are all known.
        IntelStack.waitFor("battery, version and partner", 8000, 10, () -> info.getLatestBattery() > 40
                && info.getFwVersion() != null && info.getSlaveAddress() != null);
        return shoe;
    }

    /** Runs the FotaActivity that the check screen started and hands its result back. */
    private void runFota(ActivityController<FotaCheckActivity> check, String address) throws Exception {
        // peek leaves the intent in place and the get below takes it, so a second runFota call
        // sees the next screen started.
        IntelStack.waitFor("the update screen for " + address, 15000, 10,
                () -> shadowOf(check.get()).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(check.get()).getNextStartedActivityForResult().intent;
        assertTrue(address.equalsIgnoreCase(intent.getStringExtra(FotaActivity.DEVICE_EXTRA)));
        ActivityController<FotaActivity> fota = Robolectric.buildActivity(FotaActivity.class, intent).setup();
        IntelStack.waitFor("the update of " + address, 20000, fota.get()::isFinishing);
        assertEquals(100, ((ProgressBar) fota.get().findViewById(R.id.progressBar)).getProgress());
        // The update's result code and intent reach the check screen as an activity result, which
        // lets it go on to the next shoe or to the reconnect request.
        shadowOf(check.get()).receiveResult(intent, shadowOf(fota.get()).getResultCode(),
                shadowOf(fota.get()).getResultIntent());
        // The finished update screen is taken through pause, stop and destroy before the next run.
        fota.pause().stop().destroy();
    }

    private ActivityController<FotaCheckActivity> acceptNewVersion() throws Exception {
        ActivityController<FotaCheckActivity> check = Robolectric.buildActivity(FotaCheckActivity.class).setup();
        IntelStack.waitFor("the new version dialog", 5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Clicking the positive button accepts the offered update.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return check;
    }

    private void awaitReconnectRequest() throws Exception {
        // Searches every broadcast sent so far for one with the connectble action.
        IntelStack.waitFor("the reconnect request", 5000, () -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.lenovo.shoe.broadcast.action.connectble".equals(i.getAction())));
    }

    @Test
    public void aShoeWithNoPartnerIsUpdatedAloneThenReportsTheInstalledVersion() throws Exception {
        // The left address is registered again with a single shoe and a fresh module, replacing
        // what setUp installed, so this shoe is updated alone.
        StandInBle.register(StandInShoePair.LEFT_ADDRESS,
                new StandInShoe(StandInShoePair.LEFT_ADDRESS, StandInShoe.LEFT, "F2-0001"));
        master = IntelModulePeripheral.install(StandInShoePair.LEFT_ADDRESS);
        ISmartShoe shoe = connectBoundShoe();

        ActivityController<FotaCheckActivity> check = acceptNewVersion();
        runFota(check, StandInShoePair.LEFT_ADDRESS);
        awaitReconnectRequest();
        // No second update screen was started: after the one shoe the check screen goes on to the
        // reconnect request.
        assertNull(shadowOf(check.get()).getNextStartedActivityForResult());
        // Reconnecting answers the broadcast, and the version then read from the shoe must be the
        // installed 1.3.0.
        assertTrue(((LenovoShoe) shoe).reconnect());
        IntelStack.waitFor("the new version", 8000, 10,
                () -> "1.3.0".equals(DeviceInfoUtil.getInstance(app).getFwVersion()));
    }

    @Test
    public void checksDownloadsAndUpdatesBothShoesThenRestoresTheShoeConnection() throws Exception {
        ISmartShoe shoe = connectBoundShoe();
        // The partner bytes in the left shoe's white list are kept so the test can check they are
        // back after the update.
        byte[] partner = pair.left.getWhiteList();

        ActivityController<FotaCheckActivity> check = acceptNewVersion();
        runFota(check, StandInShoePair.LEFT_ADDRESS);
        runFota(check, StandInShoePair.RIGHT_ADDRESS);
        // The file the cloud serves under the 1.3.0 firmware name is what both modules must hold.
        byte[] firmware = cloud.fileAt(cloud.base() + "/files/firmware-1.3.0.bin");
        assertArrayEquals(firmware, master.installedFirmware);
        assertArrayEquals(firmware, slave.installedFirmware);

        // The check screen asks the home screen to reconnect the shoes, as MainActivity does on that broadcast
        awaitReconnectRequest();
        assertTrue(((LenovoShoe) shoe).reconnect());
        // The check screen closes after the reconnect, and the shoe is then still connected.
        IntelStack.waitFor("the check screen to close", 10000, 10, check.get()::isFinishing);
        assertEquals(LenovoShoe.STATE_CONNECTED, shoe.getState());
        IntelStack.waitFor("the partner back in the white list", 5000,
                () -> Arrays.equals(partner, pair.left.getWhiteList()));
    }
}
