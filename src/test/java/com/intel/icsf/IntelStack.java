package com.intel.icsf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.intel.icsf.itm.TopicManager;
import com.lenovo.smartshoes.host.ble.StandInBle;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test support: a fresh topic manager and radio per test, and waiting while the app's threads work. */
public final class IntelStack {

    private IntelStack() {
    }

    /** The topic manager is a process singleton; each test starts from a new one. */
    public static void reset() throws Exception {
        set(TopicManager.class, "instance", null);
        StandInBle.reset();
    }

    /** The module's install lets the app bind its services for real; other tests keep the default. */
    public static void done() {
        System.clearProperty("robolectric.bindRealServices");
    }

    public static void set(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper in step with real time until the condition holds. */
    public static void waitFor(String what, long millis, BooleanSupplier condition) throws InterruptedException {
        waitFor(what, millis, 1, condition);
    }

    /** The same, with the main looper's clock running `speed` times faster than real time. */
    public static void waitFor(String what, long millis, int speed, BooleanSupplier condition)
            throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10L * speed));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
