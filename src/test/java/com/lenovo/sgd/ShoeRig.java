/*
 * Shared harness for the shoe tests. The constructor clears shoe statics left by earlier tests and
 * installs a StandInShoePair, connect brings the left shoe to STATE_CONNECTED through
 * DeviceManager, and the rig itself is the registered callback, appending each callback into a
 * thread-safe list. Tests then wait on those lists with await, which polls in real time while
 * idling the main looper, or with advanceUntil, which also moves the clock forward; result(id)
 * builds on await to fetch a result by request id.
 */
package com.lenovo.sgd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lenovo.ble.BleAdapter;
import com.lenovo.sgd.DataModel.SportsData;
import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.ForrbidResult;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.ISmartShoeCallback;
import com.lenovo.sgd.shoes.LenovoShoe.LenovoShoe;
import com.lenovo.sgd.shoes.LenovoShoe.MessageDispatcher;
import com.lenovo.sgd.shoes.LenovoShoe.parser.MessageParser;
import com.lenovo.sgd.shoes.Result;
import com.lenovo.smartshoes.host.ble.StandInBle;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;
import com.lenovo.smartshoes.utils.DeviceInfoUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/** The stand-in pair in range, the app's shoe statics fresh, and a callback that records. */
public class ShoeRig implements ISmartShoeCallback<SportsData, Result, ForrbidResult> {
    final Application app = RuntimeEnvironment.getApplication();
    final StandInShoePair pair;
    /**
     * Copy-on-write lists, because callbacks add from the BLE threads while the test thread reads
     * and streams them.
     */
    final List<Integer> states = new CopyOnWriteArrayList<>();
    final List<Result> results = new CopyOnWriteArrayList<>();
    final List<SportsData> notifications = new CopyOnWriteArrayList<>();
    final List<Result> batteries = new CopyOnWriteArrayList<>();
    final List<ForrbidResult> forbids = new CopyOnWriteArrayList<>();
    final List<String> progress = new CopyOnWriteArrayList<>();

    ShoeRig() throws Exception {
        // freshShoes runs first so that the pair is installed into state cleared of earlier tests.
        freshShoes();
        pair = StandInShoePair.install(app);
    }

    /** The app's shoe statics as at a fresh start: no link, dispatcher, parse or battery watch left from an earlier test. */
    public static void freshShoes() {
        StandInBle.reset();
        ReflectionHelpers.setStaticField(BleAdapter.class, "mBle", null);
        ReflectionHelpers.setStaticField(DeviceInfoUtil.class, "mBatteryUtil", null);
        // Each pooled dispatcher is told to quit before the pool map is cleared, after which it
        // could no longer be reached.
        Map<String, MessageDispatcher> pool = ReflectionHelpers.getStaticField(LenovoShoe.class, "dispatchers");
        for (MessageDispatcher dispatcher : pool.values()) {
            dispatcher.quit();
        }
        pool.clear();
        // Zeroing the parser's static offset, length and id keeps a partly read message from an
        // earlier test from mixing into this test's bytes.
        MessageParser.offset = MessageParser.length = MessageParser.msg_id = 0;
    }

    /** The bound (left) shoe through the app's own entry, scanned for and bonded. */
    ISmartShoe connect() {
        // The address is lowercased before lookup, and the shoe must reach STATE_CONNECTED or
        // await fails with timed out.
        ISmartShoe shoe = DeviceManager.getShoe(app, StandInShoePair.LEFT_ADDRESS.toLowerCase());
        shoe.registCallback(this);
        assertTrue(((LenovoShoe) shoe).reconnect());
        await(() -> shoe.getState() == LenovoShoe.STATE_CONNECTED);
        return shoe;
    }

    /** Waits (real time) while the BLE threads run, idling the main looper. */
    static void await(Callable<Boolean> condition) {
        try {
            // 2000 checks with a 5 ms sleep give at least about 10 s of real time before failing;
            // an exception from the condition fails at once as an AssertionError.
            for (int i = 0; i < 2000; i++) {
                if (condition.call()) {
                    return;
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    /** Lets the fake clock run, a quarter second at a time, until condition holds. */
    static void advanceUntil(Callable<Boolean> condition) {
        await(() -> {
            // Each check first moves the clock 250 ms, so the 2000 checks of await can cover up to
            // 500 s of clock time.
            ShadowSystemClock.advanceBy(Duration.ofMillis(250));
            return condition.call();
        });
    }

    @SuppressWarnings("unchecked")
    <T extends Result> T result(int id) {
        // With several results of one id, the first recorded is returned; if the caller expects
        // the wrong type, the unchecked cast fails with ClassCastException there.
        await(() -> results.stream().anyMatch(r -> r.getRequestID() == id));
        return (T) results.stream().filter(r -> r.getRequestID() == id).findFirst().get();
    }

    @Override
    public void onConnectionStateChanged(ISmartShoe shoes, int state, int reason) {
        states.add(state);
    }

    @Override
    public void onNotification(ISmartShoe shoes, SportsData data) {
        notifications.add(data);
    }

    @Override
    public void onResult(ISmartShoe shoes, Result result) {
        results.add(result);
    }

    @Override
    public void onBatteryLevelNotification(ISmartShoe shoes, Result result) {
        batteries.add(result);
    }

    @Override
    public void onForrbidAppSendNotification(ISmartShoe shoes, ForrbidResult res) {
        forbids.add(res);
    }

    @Override
    public void onProgress(ISmartShoe shoes, int requestID, Constants.LOCATION location, int percentage) {
        // Recorded as the location and the percentage, for example LEFT_SHOE 68.
        this.progress.add(location + " " + percentage);
    }
}
