package com.lenovo.smartshoes.ui.activity;

import static com.lenovo.smartshoes.ui.activity.ScreenRig.app;
import static com.lenovo.smartshoes.ui.activity.ScreenRig.await;
import static com.lenovo.smartshoes.ui.activity.ScreenRig.bindAndConnect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;
import com.lenovo.smartshoes.utils.sharepreference.LenovoGPSSharedPreference;
import com.lenovo.smartshoes.utils.sharepreference.SmartShoeDeviceAddrKeeper;
import com.lenovo.smartshoes.zxing.CaptureActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDeviceTest {

    @After
    public void forgetShoes() {
        ScreenRig.forgetShoes();
    }

    @Before
    public void setUp() {
        // Empties the store before each test so no user or address from an earlier case shows up.
        ScreenRig.emptyStore();
    }

    /**
     * Reads a TextView's text by id; it fails if the view is missing or is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void myDeviceShowsThePairsBatteryAndFirmwareVersion() throws Exception {
        bindAndConnect();
        SportShoesMain device = Robolectric.buildActivity(SportShoesMain.class).setup().get();
        assertEquals("80%", text(device, R.id.shoes_typy1_electricity_text));

        device.findViewById(R.id.shoes_type1_layout).performClick();
        Intent next = shadowOf(device).getNextStartedActivity();
        assertEquals(MyBindshoes.class.getName(), next.getComponent().getClassName());
        MyBindshoes mine = Robolectric.buildActivity(MyBindshoes.class, next).setup().get();
        assertEquals("Battery: 80%", text(mine, R.id.myshoes_electricity_text));
        // At 80% the test expects the fourth battery image to be visible.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.electricity_image4).getVisibility());
        assertEquals("V1.2.1", text(mine, R.id.shoes_version));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.txt_disconnect_shoes).getVisibility());
    }

    @Test
    public void anEmptyFirmwareVersionShowsTheShoeAsNotConnected() throws Exception {
        bindAndConnect();
        MyBindshoes mine = Robolectric.buildActivity(MyBindshoes.class).setup().get();
        // Feeds an empty version straight into the screen's callback; idle(0) then lets the posted
        // UI update run before the label is read.
        mine.onReceivedVersion("");
        ScreenRig.idle(0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.shoes_catenation).getVisibility());
        assertEquals(mine.getString(R.string.device_not_connected), text(mine, R.id.shoes_catenation));
    }

    @Test
    public void myDeviceShowsChargingOnlyWhileBothShoesCharge() throws Exception {
        StandInShoePair pair = bindAndConnect();
        SportShoesMain device = Robolectric.buildActivity(SportShoesMain.class).setup().get();

        // With only the left shoe reporting 2, the percentage is still shown; the charging text
        // appears only once the right shoe reports 2 as well.
        pair.left.setBattery(70, 2);
        await(() -> "70%".equals(text(device, R.id.shoes_typy1_electricity_text)));
        pair.right.setBattery(75, 2);
        await(() -> device.getString(R.string.a_electricity_isCharging).equals(text(device, R.id.shoes_typy1_electricity_text)));
    }

    @Test
    public void unbindClearsTheStoredAddressAndTheShoesBond() throws Exception {
        StandInShoePair pair = bindAndConnect();
        assertNotNull(pair.left.getUserId());
        MyBindshoes mine = Robolectric.buildActivity(MyBindshoes.class).setup().get();

        mine.findViewById(R.id.unbind_shoes).performClick();

        // The shoe's user id going null shows that the bond was cleared on the shoe itself.
        await(() -> pair.left.getUserId() == null);
        // Unbinding writes an empty deviceaddr rather than removing it, so the null default is not
        // returned; the address keeper, in contrast, reads back null.
        assertEquals("", LenovoGPSSharedPreference.getPrefInstance(app()).getString("deviceaddr", null));
        assertNull(SmartShoeDeviceAddrKeeper.readSmartShoesDeviceAddr(app()));
        assertTrue(mine.isFinishing());
    }

    @Test
    public void disconnectDisconnectsTheShoe() throws Exception {
        StandInShoePair pair = bindAndConnect();
        MyBindshoes mine = Robolectric.buildActivity(MyBindshoes.class).setup().get();

        mine.findViewById(R.id.txt_disconnect_shoes).performClick();

        await(() -> !pair.left.isConnected());
        // Disconnecting also records the disconnect_shoes flag as true.
        assertTrue(LenovoGPSSharedPreference.getPrefInstance(app()).getBoolean("disconnect_shoes", false));
        assertTrue(mine.isFinishing());
    }

    @Test
    public void withoutABoundShoeAModelLeadsToItsIntroWithScanAndBuy() {
        SportShoesMain device = Robolectric.buildActivity(SportShoesMain.class).setup().get();
        // With nothing bound, the second model shows the unbind text instead of a battery level.
        assertEquals(device.getString(R.string.unbind_text), text(device, R.id.shoes_typy2_electricity_text));

        device.findViewById(R.id.shoes_type2_layout).performClick();
        BindShoes bind = Robolectric.buildActivity(BindShoes.class, shadowOf(device).getNextStartedActivity()).setup().get();
        assertEquals(bind.getString(R.string.str_brief_m2), text(bind, R.id.txt_brief));
        bind.findViewById(R.id.now_buyshoes).performClick();
        // Buying opens an ACTION_VIEW intent; binding then opens the QR scan and closes the intro.
        assertEquals(Intent.ACTION_VIEW, shadowOf(bind).getNextStartedActivity().getAction());
        bind.findViewById(R.id.now_bindshoes).performClick();
        assertEquals(CaptureActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bind.isFinishing());
    }
}
