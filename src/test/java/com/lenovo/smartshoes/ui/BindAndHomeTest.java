/*
 * Robolectric tests that take the app from the Bluetooth prompt through the QR scan to home, and
 * check what home shows while a shoe is linked. setUp starts the LocalCloud server, signs a user
 * in, empties the daily step table, resets the shoes through ShoeRig and installs a
 * StandInShoePair with today's data, so each test starts with no stored steps. Background shoe and
 * cloud work is awaited with Got.until, and the main looper is driven by hand wherever the app
 * posts work or sets alarms. tearDown clears the preference that holds "deviceaddr" and pauses so
 * that late shoe answers arrive before the next test.
 */
package com.lenovo.smartshoes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lenovo.ble.BleAdapter;
import com.lenovo.sgd.ShoeRig;
import com.lenovo.sgd.shoes.LenovoShoe.LenovoShoe;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.TestUser;
import com.lenovo.smartshoes.cloud.Got;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.host.camera.ShadowQrCamera;
import com.lenovo.smartshoes.host.shoe.StandInShoe;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;
import com.lenovo.smartshoes.ui.splash.BinderBluetoothActivity;
import com.lenovo.smartshoes.utils.sharepreference.LenovoGPSSharedPreference;
import com.lenovo.smartshoes.utils.sharepreference.SmartShoeDeviceAddrKeeper;
import com.lenovo.smartshoes.views.SmartShoeView;
import com.lenovo.smartshoes.zxing.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BindAndHomeTest {

	private Application app;
	/**
	 * The shoes home links to; pair.left answers at LEFT_ADDRESS, the address the scan binds and
	 * the tests write.
	 */
	private StandInShoePair pair;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		LocalCloud.start();
		TestUser.signIn("qq-home");
		// Emptied so each test's step totals come only from the shoe's own records and not from
		// rows an earlier test stored.
		DataBaseHelper.getDaoSessionInstance(app).getDailyStepDao().deleteAll();
		ShoeRig.freshShoes();
		// The pair is installed after freshShoes, so the reset does not undo it; withToday gives
		// the left shoe the records home syncs at connect.
		pair = StandInShoePair.install(app).withToday();
	}

	/** Stops the app's shoe links and lets the answers on their way arrive while this test's app is still up. */
	@After
	public void tearDown() throws Exception {
		// Removes the "deviceaddr" value the scan stores here, so the next test's home does not
		// start with that address bound.
		LenovoGPSSharedPreference.getEditorInstance(app).clear().commit();
		ShoeRig.freshShoes();
		// One pass of about 200 ms run through Got.until, which gives late shoe answers time to
		// land before the app is torn down.
		Got.until(() -> {
			Thread.sleep(200);
			return true;
		});
	}

	/**
	 * Reads the current text of a TextView on any activity, for the equality checks below.
	 */
	private static String text(Activity home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	@Test
	public void promptTurnsBluetoothOnAndTheScanBindsTheShoeThatHomeConnects() throws Exception {
		BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		// Bluetooth is turned off first, so the prompt has something to switch on and its click
		// can be seen to enable the adapter.
		shadowOf(adapter).setEnabled(false);
		BinderBluetoothActivity prompt = Robolectric.buildActivity(BinderBluetoothActivity.class).setup().get();
		prompt.findViewById(R.id.layout_open_bluetooth).performClick();
		assertTrue(adapter.isEnabled());
		// The same click also starts the scan screen, and the next started intent must name
		// CaptureActivity.
		Intent scan = shadowOf(prompt).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

		// the camera's preview shows the left shoe's code
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		// Running the main looper delivers the camera's decoded text, which by default is
		// LEFT_ADDRESS, and the scan then stores it and starts home.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(StandInShoePair.LEFT_ADDRESS, SmartShoeDeviceAddrKeeper.readSmartShoesDeviceAddr(app));
		// The scan writes the address to both stores, and home is expected to read it from either
		// one.
		assertEquals(StandInShoePair.LEFT_ADDRESS, LenovoGPSSharedPreference.getPrefInstance(app).getString("deviceaddr", ""));
		Intent home = shadowOf(capture).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
		MainActivity main = controller.get();
		// Both sides have to agree: the app's shoe reports STATE_CONNECTED and the shoe itself
		// sees the link.
		Got.until(() -> main.mSmarShoe.getState() == LenovoShoe.STATE_CONNECTED && pair.left.isConnected());

		// closing home ends the link; the BLE request thread lives on
		controller.pause().stop().destroy();
		// The private mThread is read by reflection after home is destroyed, so the check below is
		// on the thread that outlived it.
		Thread bleTask = ReflectionHelpers.getField(BleAdapter.getInstance(app), "mThread");
		Got.until(() -> !pair.left.isConnected());
		// The pause gives the thread time to end if closing home were to stop it, which makes the
		// isAlive check meaningful.
		Thread.sleep(200);
		assertTrue(bleTask.isAlive());
	}

	@Test
	public void aCodeThatIsNotWhollyAShoeAddressGetsTheHint() {
		// Text that merely contains something other than a shoe address has to be rejected; the
		// finally block restores the default so later tests scan the left shoe again.
		ShadowQrCamera.qrText = "http://weixin.qq.com/r/deadbeef0042";
		try {
			CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(app.getString(R.string.capture_not_shoe), text(capture, R.id.txt_capture_hint));
			// A rejected code shows the hint and starts nothing.
			assertEquals(null, shadowOf(capture).getNextStartedActivity());
		} finally {
			ShadowQrCamera.qrText = StandInShoePair.LEFT_ADDRESS;
		}
	}

	@Test
	public void homeShowsTheShoesDataLiveStepsAndBatteryAndPullToRefreshReconnects() throws Exception {
		// Written before home is built, so home connects to the left shoe as it starts.
		SmartShoeDeviceAddrKeeper.writeSmartShoesDeviceAddr(app, StandInShoePair.LEFT_ADDRESS);
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// synced, then switched to RUN mode for live steps
		Got.until(() -> pair.left.getMode() == StandInShoe.MODE_RUN && steps(home) == 7600);
		// The synced distance is shown in one decimal place.
		assertEquals("4.9", text(home, R.id.txt_show_distance));
		// the calories of the shoe's records are added, not multiplied by their steps
		float kcal = Float.parseFloat(text(home, R.id.txt_show_calories));
		// The upper bound is 7600 / 10 = 760 kcal; multiplying record calories by their steps
		// would go far past it.
		assertTrue(kcal > 0 && kcal < 7600 / 10f);
		// With a shoe bound and linked, the status hint is hidden.
		assertEquals(View.GONE, home.findViewById(R.id.txt_status_hint).getVisibility());

		// Live steps add on top of the synced total: 7600 + 100 = 7700, then + 30 = 7730.
		pair.left.walk(100, 70);
		Got.until(() -> steps(home) == 7700);
		pair.left.walk(30, 20);
		Got.until(() -> steps(home) == 7730);
		// home's battery poll runs on the phone's alarm, then the shoe pushes a new level
		awaitBattery(home, 80);
		pair.left.setBattery(64, 0);
		awaitBattery(home, 64);

		// The link is cut from the app side and the shoe has to see it drop before the refresh is
		// tried.
		home.mSmarShoe.disconnect();
		Got.until(() -> !pair.left.isConnected());
		PullToRefreshScrollView ptr = home.findViewById(R.id.id_ptrscrollview);
		// The pull gesture is not performed; the listener is taken from the private
		// mOnRefreshListener field and called directly.
		PullToRefreshBase.OnRefreshListener<ScrollView> pull = ReflectionHelpers.getField(ptr, "mOnRefreshListener");
		pull.onRefresh(ptr);
		Got.until(() -> home.mSmarShoe.getState() == LenovoShoe.STATE_CONNECTED);
		// the records read at the first connect are not added again
		Got.until(() -> pair.left.getReceived().stream().filter(id -> id == 0x08).count() == 2);
		// The sleep and looper run let any late step update reach the view, so 7730 shows the
		// synced records were not counted twice.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7730f, steps(home), 0);
	}

	@Test
	public void aShoeBoundWhileHomeIsOpenIsTakenUpOnResume() throws Exception {
		// Home opens with no address bound; the address is written only while home is already
		// showing.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = controller.get();
		SmartShoeDeviceAddrKeeper.writeSmartShoesDeviceAddr(app, StandInShoePair.LEFT_ADDRESS);
		// The pause and resume make home read the bound address again and connect, which leads to
		// the same 7600 synced steps.
		controller.pause().resume();
		Got.until(() -> pair.left.getMode() == StandInShoe.MODE_RUN && steps(home) == 7600);
	}

	/**
	 * Each try moves the main looper's clock on by one second, so alarm-driven battery polls fire,
	 * then compares the battery view's progress with the wanted percent.
	 */
	private static void awaitBattery(MainActivity home, int percent) throws Exception {
		Got.until(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return ((SmartShoeView) home.findViewById(R.id.smartshoes_battery_show)).getProgress() == percent;
		});
	}

	/**
	 * Reads the daily step view's private float mProgress, the step count it draws.
	 */
	private static float steps(MainActivity home) {
		return ReflectionHelpers.getField(home.findViewById(R.id.pg_dailystepview), "mProgress");
	}

	@Test
	public void withNoShoeBoundTheHintSaysSoAndOpensTheScan() {
		// No address is written in this test, so home starts unbound.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the title row sits below the status bar's tint
		int[] row = new int[2];
		((View) home.findViewById(R.id.txt_main_title).getParent()).getLocationInWindow(row);
		// The parent row's top in the window must be at least the platform's status_bar_height
		// dimension, looked up by name in the android package.
		assertTrue(row[1] >= app.getResources().getDimensionPixelSize(
				app.getResources().getIdentifier("status_bar_height", "dimen", "android")));
		assertEquals(View.VISIBLE, home.findViewById(R.id.txt_status_hint).getVisibility());
		assertEquals(app.getString(R.string.shoes_notbind_text), text(home, R.id.txt_status_hint));
		// Clicking the unbound hint opens the scan screen.
		home.findViewById(R.id.txt_status_hint).performClick();
		assertEquals(CaptureActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
