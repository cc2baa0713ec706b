package com.lenovo.smartshoes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.fota.LenovoOtaActivity;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;
import com.lenovo.smartshoes.utils.DeviceInfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    /**
     * Runs after every test, passing or failing, so a bound or connected pair cannot leak into the
     * next case.
     */
    @After
    public void forgetShoes() {
        ScreenRig.forgetShoes();
    }

    /** The firmware row of My device, which opens the update while the shoe is connected. */
    private static LenovoOtaActivity openFromMyDevice() {
        // Starts from My device rather than launching the update screen directly, so the update
        // screen receives the intent the row actually builds.
        MyBindshoes mine = Robolectric.buildActivity(MyBindshoes.class).setup().get();
        mine.findViewById(R.id.change_user_height).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        // Fails early if the row opens any screen other than the update.
        assertEquals(LenovoOtaActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LenovoOtaActivity.class, next).setup().get();
    }

    @Test
    public void updatesBothShoesToTheServersNewerFirmware() throws Exception {
        LocalCloud.start().publishFirmware("1.3.0");
        StandInShoePair pair = ScreenRig.bindAndConnect();
        LenovoOtaActivity ota = openFromMyDevice();

        // The confirm dialog only appears once the version check answers, so the test waits for it
        // before pressing its positive button.
        ScreenRig.await(() -> ShadowAlertDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Flashing both shoes takes far longer than the rig's other waits, hence the 60000 bound.
        ScreenRig.await(ota::isFinishing, 60000);

        assertEquals("100%", ((TextView) ota.findViewById(R.id.fota_percent_done_left)).getText().toString());
        assertEquals("100%", ((TextView) ota.findViewById(R.id.fota_percent_done_right)).getText().toString());
        assertEquals("1.3.0", pair.left.firmwareVersion());
        assertEquals("1.3.0", pair.right.firmwareVersion());
        // The last broadcast must be the BLE connect action, so reconnecting is the final thing
        // the update asks for.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.lenovo.shoe.broadcast.action.connectble", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void lowBatteryRefusesTheUpdate() throws Exception {
        StandInShoePair pair = ScreenRig.bindAndConnect();
        pair.left.setBattery(30, 1);
        // Waits until DeviceInfoUtil holds the 30 reading, so the update screen sees the low value
        // when it opens.
        ScreenRig.await(() -> DeviceInfoUtil.getInstance(RuntimeEnvironment.getApplication()).getLatestBattery() == 30);

        LenovoOtaActivity ota = openFromMyDevice();

        // The refusal happens during setup: the screen is already finishing when it is returned,
        // so no wait is needed.
        assertTrue(ota.isFinishing());
        assertEquals(ota.getString(R.string.fota_battery_low), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestDialog());
        // An empty update list shows that no firmware reached the shoe.
        assertTrue(pair.left.getUpdates().isEmpty());
    }

    @Test
    public void firmwareAsNewAsTheServersIsLeftAlone() throws Exception {
        // Publishes the same 1.2.1 the pair already runs, so the version check finds nothing
        // newer.
        LocalCloud.start().publishFirmware("1.2.1");
        StandInShoePair pair = ScreenRig.bindAndConnect();
        LenovoOtaActivity ota = openFromMyDevice();

        ScreenRig.await(ota::isFinishing);
        assertEquals("Your firmware version is newest!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertTrue(pair.left.getUpdates().isEmpty());
    }
}
