package com.intel.icsf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.intel.icsf.application.body.BodyTopicApplication;
import com.intel.icsf.application.device.DeviceTopicApplication;
import com.intel.icsf.application.notification.NotificationTopicApplication;
import com.intel.icsf.application.systemevents.SystemEventTopicApplication;
import com.intel.icsf.application.userevents.UserEventTopicApplication;
import com.intel.icsf.connection.topic.BleTopicConnection;
import com.intel.icsf.connection.topic.ITopicConnectionStatusCallback;
import com.intel.icsf.ias.consumers.loopback.ILoopbackCallback;
import com.intel.icsf.ias.consumers.loopback.LoopBackManager;
import com.intel.messages.body.IntelBodyActivityProto;
import com.intel.messages.common.IntelCommonProto;
import com.intel.messages.core.IntelNotificationProto;
import com.intel.messages.core.IntelSystemEventProto;
import com.intel.messages.core.IntelUserEventProto;
import com.lenovo.smartshoes.host.ble.IntelBleModule;
import com.lenovo.smartshoes.host.ble.IntelModulePeripheral;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** The topic applications' public calls, over a BleTopicConnection to the stand-in module. */
@RunWith(RobolectricTestRunner.class)
public class IntelTopicApplicationsTest {

    private static final String ADDRESS = "C4:BE:84:40:50:60";

    private IntelBleModule module;
    private BleTopicConnection connection;

    @Before
    public void setUp() throws Exception {
        IntelStack.reset();
        module = IntelModulePeripheral.install(ADDRESS);
        AtomicBoolean bound = new AtomicBoolean();
        // The callback only flags that the connection's service is bound; the wait below keeps
        // every test from connecting before that.
        connection = new BleTopicConnection(RuntimeEnvironment.getApplication(), () -> bound.set(true));
        IntelStack.waitFor("the service", 5000, bound::get);
    }

    @After
    public void tearDown() {
        // Clears the real-service binding property so later tests in the run start with it unset.
        IntelStack.done();
    }

    /** Connects as the app does: link, discovery, ISPP and IASP, probe. */
    private void connect() throws Exception {
        // Stays null until one of the two callbacks fires; a failure sets false, so the wait ends
        // at once and the assertion fails instead of running out the 8 seconds.
        AtomicReference<Boolean> result = new AtomicReference<>();
        connection.setTopicConnectionStatusCallback(new ITopicConnectionStatusCallback() {
            @Override
            public void onConnectionSuccess() {
                result.set(true);
            }

            @Override
            public void onConnectionFail() {
                result.set(false);
            }
        });
        connection.connect(ADDRESS);
        IntelStack.waitFor("the probe", 8000, () -> result.get() != null);
        assertTrue(result.get());
    }

    @Test
    public void deviceTimeNameAndFactoryReset() throws Exception {
        // Built before connect; the wait below checks that the module has subscribed to all three
        // of the phone's device topics before any call is made.
        DeviceTopicApplication device = new DeviceTopicApplication();
        connect();
        IntelStack.waitFor("the module's subscriptions", 5000, () -> module.isSubscribedToPhone("ICDD")
                && module.isSubscribedToPhone("ICDN") && module.isSubscribedToPhone("ICDF"));

        IntelCommonProto.DateTime time = IntelCommonProto.DateTime.newBuilder().setYear(2026).setMonth(12)
                .setDay(16).setHour(4).setMinute(5).setSecond(6).build();
        assertTrue(device.sendDateTime(time));
        // The clock the module stored is then read back through getDateTime and must equal what
        // was sent.
        IntelStack.waitFor("the module's clock", 5000, () -> time.equals(module.clock));
        AtomicReference<IntelCommonProto.DateTime> read = new AtomicReference<>();
        assertTrue(device.getDateTime(read::set));
        IntelStack.waitFor("the time read back", 5000, () -> read.get() != null);
        assertEquals(time, read.get());

        assertTrue(device.setDeviceName("Left shoe"));
        // The name goes out before the reset, so a single wait on the reset flag is taken as
        // covering both before the name is checked.
        assertTrue(device.factoryReset());
        IntelStack.waitFor("name and reset", 5000, () -> module.factoryResetRequested);
        assertEquals("Left shoe", module.name);
    }

    @Test
    public void bodyActivityNotificationsSettingsAndCurrentActivity() throws Exception {
        BodyTopicApplication body = new BodyTopicApplication(connection);
        AtomicReference<IntelBodyActivityProto.Activity> published = new AtomicReference<>();
        // The listener is subscribed before connect; the wait checks the phone's subscription to
        // the module's IBA topic before the module publishes.
        body.subscribeToNotifications(published::set);
        connect();
        IntelStack.waitFor("the IBA subscription", 5000, () -> module.isSubscribedByPhone("IBA"));

        IntelBodyActivityProto.Activity walk = IntelBodyActivityProto.Activity.newBuilder().setType(1).setStepCount(42).build();
        assertTrue(module.publish("IBA", walk.toByteArray()));
        IntelStack.waitFor("the published activity", 5000, () -> published.get() != null);
        assertEquals(walk, published.get());

        AtomicReference<IcsfConstants.STATUS> settings = new AtomicReference<>();
        // setBodySettings answers through its status callback; the test expects OK and the
        // module's update rate to read 10 afterwards.
        assertTrue(body.setBodySettings(settings::set, IntelBodyActivityProto.ActivitySettings.newBuilder()
                .setUpdateRate(BodyTopicApplication.MIN_UPDATE_RATE * 2).build()));
        IntelStack.waitFor("the settings status", 5000, () -> settings.get() != null);
        assertEquals(IcsfConstants.STATUS.OK, settings.get());
        assertEquals(10, module.updateRate);

        module.currentActivity = IntelBodyActivityProto.Activity.newBuilder().setType(2).setStepCount(7).build();
        AtomicReference<IntelBodyActivityProto.Activity> current = new AtomicReference<>();
        body.getCurrentBodyActivity(current::set);
        IntelStack.waitFor("the current activity", 5000, () -> current.get() != null);
        assertEquals(module.currentActivity, current.get());
    }

    @Test
    public void notificationIsSentToTheSubscribedModule() throws Exception {
        NotificationTopicApplication notifications = new NotificationTopicApplication();
        connect();
        // The direction is reversed from the body test: here the module must have subscribed to
        // the phone's ICN topic before the phone sends.
        IntelStack.waitFor("the ICN subscription", 5000, () -> module.isSubscribedToPhone("ICN"));

        IntelNotificationProto.Notification blink = IntelNotificationProto.Notification.newBuilder()
                .setLedNotif(IntelNotificationProto.Notification.ledPattern.newBuilder()
                        .setType(IntelNotificationProto.Notification.ledPatternType.LED_BLINK)
                        .setRepetitionCount(3).setIntensity(50))
                .build();
        notifications.sendNotification(blink);
        // The first notification the module recorded must equal the one sent.
        IntelStack.waitFor("the notification", 5000, () -> !module.notifications.isEmpty());
        assertEquals(blink, module.notifications.get(0));
    }

    @Test
    public void userAndSystemEventsAreReceived() throws Exception {
        UserEventTopicApplication userEvents = new UserEventTopicApplication(connection);
        SystemEventTopicApplication systemEvents = new SystemEventTopicApplication(connection);
        AtomicReference<IntelUserEventProto.UserEvent> user = new AtomicReference<>();
        AtomicReference<IntelSystemEventProto.SystemEvent> system = new AtomicReference<>();
        userEvents.subscribeToNotifications(user::set);
        systemEvents.subscribeToNotifications(system::set);
        connect();
        // Both subscriptions must exist before either publish, so neither event goes to a topic
        // with no listener.
        IntelStack.waitFor("the event subscriptions", 5000,
                () -> module.isSubscribedByPhone("ICEU") && module.isSubscribedByPhone("ICES"));

        IntelUserEventProto.UserEvent press = IntelUserEventProto.UserEvent.newBuilder()
                .setButtonEvent(IntelUserEventProto.UserEvent.buttonEvent.newBuilder()
                        .setType(IntelUserEventProto.UserEvent.buttonEventType.LONG_PRESS))
                .build();
        IntelSystemEventProto.SystemEvent lowBattery = IntelSystemEventProto.SystemEvent.newBuilder()
                .setLowBattEvent(IntelSystemEventProto.SystemEvent.lowBattEvent.newBuilder().setBatteryLevel(9))
                .build();
        assertTrue(module.publish("ICEU", press.toByteArray()));
        assertTrue(module.publish("ICES", lowBattery.toByteArray()));
        // One wait covers both events, since each arrives through its own application's listener.
        IntelStack.waitFor("both events", 5000, () -> user.get() != null && system.get() != null);
        assertEquals(press, user.get());
        assertEquals(lowBattery, system.get());
    }

    @Test
    public void loopbackIsEchoed() throws Exception {
        AtomicReference<byte[]> echoed = new AtomicReference<>();
        // The loopback manager works on the connection's IAS service directly, not through a topic
        // application, and is set up before connect.
        LoopBackManager loopback = new LoopBackManager(connection.getBleIasService(), new ILoopbackCallback() {
            @Override
            public void onLoopBackPacketAvailable(byte[] packet) {
                echoed.set(packet);
            }

            @Override
            public void onConnectionEstablished(int mtu) {
            }

            @Override
            public void onConnectionLost() {
            }
        });
        connect();
        // Each of the 200 bytes holds its own index, so a dropped, repeated or reordered byte in
        // the echo fails assertArrayEquals.
        byte[] packet = new byte[200];
        for (int i = 0; i < packet.length; i++) {
            packet[i] = (byte) i;
        }
        loopback.sendLoopback(packet);
        IntelStack.waitFor("the echo", 5000, () -> echoed.get() != null);
        assertArrayEquals(packet, echoed.get());
    }
}
