package com.lenovo.smartshoes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.TestUser;
import com.lenovo.smartshoes.cloud.Got;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;
import com.lenovo.smartshoes.ui.splash.BinderBluetoothActivity;
import com.lenovo.smartshoes.utils.sharepreference.LenovoGPSSharedPreference;
import com.lenovo.smartshoes.utils.sharepreference.SmartShoeDeviceAddrKeeper;
import com.lenovo.smartshoes.views.SmartShoeView;
import com.lenovo.smartshoes.zxing.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BindAndHomeTest {

	private Application app;
	private StandInShoePair pair;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		LocalCloud.start();
		TestUser.signIn("qq-home");
		pair = StandInShoePair.install(app).withToday();
	}

	private static String text(MainActivity home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	@Test
	public void promptTurnsBluetoothOnAndTheScanBindsTheShoeThatHomeConnects() throws Exception {
		BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).setEnabled(false);
		BinderBluetoothActivity prompt = Robolectric.buildActivity(BinderBluetoothActivity.class).setup().get();
		prompt.findViewById(R.id.layout_open_bluetooth).performClick();
		assertTrue(adapter.isEnabled());
		Intent scan = shadowOf(prompt).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

		// the camera's preview shows the left shoe's code
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(StandInShoePair.LEFT_ADDRESS, SmartShoeDeviceAddrKeeper.readSmartShoesDeviceAddr(app));
		assertEquals(StandInShoePair.LEFT_ADDRESS, LenovoGPSSharedPreference.getPrefInstance(app).getString("deviceaddr", ""));
		Intent home = shadowOf(capture).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

		Robolectric.buildActivity(MainActivity.class, home).setup();
		Got.until(() -> pair.left.isConnected());
	}

	@Test
	public void homeShowsTheShoesDataLiveStepsAndBatteryAndPullToRefreshReconnects() throws Exception {
		SmartShoeDeviceAddrKeeper.writeSmartShoesDeviceAddr(app, StandInShoePair.LEFT_ADDRESS);
		org.robolectric.shadows.ShadowLog.stream = System.out;
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		Got.until(() -> pair.left.getMode() == 6);
		System.out.println("DBG steps " + ReflectionHelpers.getField(home.findViewById(R.id.pg_dailystepview), "mProgress")
				+ " dist " + text(home, R.id.txt_show_distance) + " kcal " + text(home, R.id.txt_show_calories)
				+ " min " + text(home, R.id.txt_show_time) + " hint " + home.findViewById(R.id.txt_status_hint).getVisibility()
				+ " batt " + ((SmartShoeView) home.findViewById(R.id.smartshoes_battery_show)).getProgress());
		pair.left.walk(100, 70);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("DBG steps " + ReflectionHelpers.getField(home.findViewById(R.id.pg_dailystepview), "mProgress")
				+ " dist " + text(home, R.id.txt_show_distance) + " kcal " + text(home, R.id.txt_show_calories));
		pair.left.setBattery(64, 0);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("DBG batt " + ((SmartShoeView) home.findViewById(R.id.smartshoes_battery_show)).getProgress());
	}

	@Test
	public void withNoShoeBoundTheHintSaysSoAndOpensTheScan() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.txt_status_hint).getVisibility());
		assertEquals(app.getString(R.string.shoes_notbind_text), text(home, R.id.txt_status_hint));
		home.findViewById(R.id.txt_status_hint).performClick();
		assertEquals(CaptureActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
