// Stand-in for a shoe's Intel BLE module (not the app's code): ISPP, IASP, topics and firmware update.
package com.lenovo.smartshoes.host.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.google.protobuf.InvalidProtocolBufferException;
import com.intel.icsf.ias.ispp.IsppUtils;
import com.intel.messages.body.IntelBodyActivityProto;
import com.intel.messages.common.IntelCommonProto;
import com.intel.messages.core.IntelDeviceProto;
import com.intel.messages.core.IntelFirmwareUpdateProto.FirmwareUpdate;
import com.intel.messages.core.IntelFirmwareUpdateProto.FirmwareUpdateState;
import com.intel.messages.core.IntelNotificationProto;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The device side of the phone's com.intel stack: one GATT service with the ISPP characteristic
 * (framing in IsppUtils), IASP channels 0x1E (topics) and 0x1F (loopback), the topic protocol,
 * and the firmware update (START, reboot into the loader, STARTED, one acknowledged chunk at a
 * time, install and reboot). Work runs on the module's own thread, as a radio peer would.
 */
public class IntelBleModule {

    /** What the module needs from the radio between it and the phone. */
    public interface Radio {
        /** Sends a notification of the characteristic to the connected phone. */
        void notify(IntelBleModule module, UUID characteristic, byte[] value);

        /** The module goes off the air: the phone's link drops. */
        void drop(IntelBleModule module);

        /** The module is on the air again: a phone that still wants the link reconnects. */
        void back(IntelBleModule module);

        /** The loader installed a complete image in the shoe. */
        void installed(IntelBleModule module, byte[] image);
    }

    public static final int ISPP_MTU = 256;
    static final long REBOOT_MILLIS = 300;

    private static final byte TOPIC_CHANNEL = 0x1E;
    private static final byte LOOPBACK_CHANNEL = 0x1F;
    private static final byte LIST_REQ = 1, LIST_RSP = 2, SUBSCRIBE_REQ = 3, SUBSCRIBE_RSP = 4, UNSUBSCRIBE_REQ = 5,
            UNSUBSCRIBE_RSP = 6, PUBLISH = 7, REQUEST = 8, RESPONSE = 9, PROBE_REQ = -1, PROBE_RSP = -2;
    private static final byte OK = 0, FAIL = 2, INVALID = 3;

    /** Topics this module publishes or answers, and topics the phone owns that it subscribes to. */
    private static final Set<String> OWN_TOPICS = new HashSet<>(Arrays.asList("IBA", "ICEU", "ICES"));
    private static final List<String> PHONE_TOPICS = Arrays.asList("ICDD", "ICDF", "ICDN", "ICN");

    public final String address;
    private final Radio radio;
    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "IntelBleModule");
        t.setDaemon(true);
        return t;
    });
    private List<BluetoothGattService> services;

    /** When false the module stays silent to the probe, as a module without the topic manager. */
    public volatile boolean answersProbe = true;

    // ISPP link state
    private ByteArrayOutputStream incoming;
    private boolean isppOpen;

    // topic state
    private final Set<String> phoneSubscribed = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> subscribedToPhone = Collections.synchronizedSet(new HashSet<String>());
    private byte nextCommandId = 0x40;

    // what the phone has set
    public volatile IntelCommonProto.DateTime clock;
    public volatile String name;
    public volatile boolean factoryResetRequested;
    public final List<IntelNotificationProto.Notification> notifications = Collections.synchronizedList(
            new ArrayList<IntelNotificationProto.Notification>());
    public volatile int updateRate;
    public volatile IntelBodyActivityProto.Activity currentActivity = IntelBodyActivityProto.Activity.getDefaultInstance();

    // firmware update
    private boolean inLoader;
    private int expectedLength;
    private ByteArrayOutputStream image;
    public volatile byte[] installedFirmware;
    /** When true the loader cannot write chunks to flash and refuses them. */
    public volatile boolean flashFails;
    /** Time the loader takes to write a chunk to flash before it acknowledges it. */
    public volatile long flashWriteMillis;
    public volatile int reboots;

    public IntelBleModule(String address, Radio radio) {
        this.address = address;
        this.radio = radio;
    }

    /** The GATT table the phone discovers (the same objects each time). */
    public synchronized List<BluetoothGattService> services() {
        if (services == null) {
            BluetoothGattService service = new BluetoothGattService(IsppUtils.ISSP_SERVICE_UUID,
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(IsppUtils.ISSP_CONTROL_CHAR,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            ch.addDescriptor(new BluetoothGattDescriptor(IsppUtils.CLIENT_CHARACTERISTIC_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(ch);
            services = Collections.singletonList(service);
        }
        return services;
    }

    /** A new link: ISPP has to be opened again. */
    public void onConnected() {
        thread.execute(() -> {
            isppOpen = false;
            incoming = null;
            phoneSubscribed.clear();
            subscribedToPhone.clear();
        });
    }

    /** A write of the phone to one of the module's characteristics. */
    public void onWrite(UUID characteristic, byte[] value) {
        if (!IsppUtils.ISSP_CONTROL_CHAR.equals(characteristic) || value == null || value.length == 0) {
            return;
        }
        final byte[] segment = value.clone();
        thread.execute(() -> receiveSegment(segment));
    }

    // ---------------------------------------------------------------- ISPP

    private void receiveSegment(byte[] segment) {
        if (segment[0] == IsppUtils.CONTROL) {
            if (segment.length >= 2 && segment[1] == IsppUtils.OPEN_REQ) {
                isppOpen = true;
                radio.notify(this, IsppUtils.ISSP_CONTROL_CHAR, new byte[] { IsppUtils.CONTROL, IsppUtils.OPEN_RSP,
                        (byte) (ISPP_MTU & 0xFF), (byte) (ISPP_MTU >> 8) });
            }
            return;
        }
        if ((segment[0] & IsppUtils.SEGMENT_FIRST) != 0) {
            incoming = new ByteArrayOutputStream();
        }
        if (incoming == null || !isppOpen) {
            return;
        }
        incoming.write(segment, 1, segment.length - 1);
        if ((segment[0] & IsppUtils.SEGMENT_LAST) != 0) {
            byte[] frame = incoming.toByteArray();
            incoming = null;
            receiveIasp(frame);
        }
    }

    private void sendIasp(byte channel, byte[] payload) {
        if (!isppOpen) {
            return;
        }
        byte[] frame = new byte[payload.length + 1];
        frame[0] = channel;
        System.arraycopy(payload, 0, frame, 1, payload.length);
        for (byte[] segment : IsppUtils.segment(frame)) {
            radio.notify(this, IsppUtils.ISSP_CONTROL_CHAR, segment);
        }
    }

    // ---------------------------------------------------------------- IASP

    private void receiveIasp(byte[] frame) {
        byte channel = (byte) (frame[0] & 0x1F);
        byte[] payload = Arrays.copyOfRange(frame, 1, frame.length);
        if (channel == LOOPBACK_CHANNEL) {
            sendIasp(LOOPBACK_CHANNEL, payload);
        } else if (channel == TOPIC_CHANNEL && payload.length > 0) {
            receiveTopicMessage(payload);
        }
    }

    // ---------------------------------------------------------------- topics

    private void receiveTopicMessage(byte[] msg) {
        switch (msg[0]) {
        case PROBE_REQ:
            if (answersProbe) {
                sendIasp(TOPIC_CHANNEL, new byte[] { PROBE_RSP });
                subscribeToPhone();
            }
            break;
        case SUBSCRIBE_REQ: {
            List<String> topics = topicList(msg, 2);
            List<String> accepted = new ArrayList<>();
            for (String topic : topics) {
                if (OWN_TOPICS.contains(topic)) {
                    accepted.add(topic);
                    phoneSubscribed.add(topic);
                }
            }
            sendTopicMessage(SUBSCRIBE_RSP, msg[1], accepted.size() == topics.size() ? OK : (byte) 1, accepted);
            break;
        }
        case UNSUBSCRIBE_REQ:
            phoneSubscribed.removeAll(topicList(msg, 2));
            sendIasp(TOPIC_CHANNEL, new byte[] { UNSUBSCRIBE_RSP, msg[1], OK });
            break;
        case SUBSCRIBE_RSP:
            subscribedToPhone.addAll(topicList(msg, 3));
            break;
        case LIST_REQ:
            sendTopicMessage(LIST_RSP, msg[1], OK, new ArrayList<>(OWN_TOPICS));
            break;
        case PUBLISH: {
            int end = indexOfZero(msg, 1);
            receivePublish(text(msg, 1, end), Arrays.copyOfRange(msg, Math.min(end + 1, msg.length), msg.length));
            break;
        }
        case REQUEST: {
            int end = indexOfZero(msg, 2);
            receiveRequest(msg[1], text(msg, 2, end), Arrays.copyOfRange(msg, Math.min(end + 1, msg.length), msg.length));
            break;
        }
        default:
            break;
        }
    }

    private void subscribeToPhone() {
        sendTopicMessage(SUBSCRIBE_REQ, nextCommandId++, null, PHONE_TOPICS);
    }

    private void receivePublish(String topic, byte[] payload) {
        try {
            switch (topic) {
            case "ICDD":
                clock = IntelCommonProto.DateTime.parseFrom(payload);
                break;
            case "ICDN":
                name = IntelCommonProto.DeviceName.parseFrom(payload).getName();
                break;
            case "ICDF":
                factoryResetRequested = IntelDeviceProto.FactoryReset.parseFrom(payload).getFactoryReset();
                break;
            case "ICN":
                notifications.add(IntelNotificationProto.Notification.parseFrom(payload));
                break;
            default:
                break;
            }
        } catch (InvalidProtocolBufferException e) {
            System.out.println("[intel module] bad " + topic + " payload: " + e);
        }
    }

    private void receiveRequest(byte id, String topic, byte[] payload) {
        try {
            switch (topic) {
            case "ICF":
                receiveFirmwareUpdate(id, FirmwareUpdate.parseFrom(payload));
                break;
            case "ICFS":
                respond(id, OK, FirmwareUpdateState.newBuilder().setFirmwareUpdateState(inLoader
                        ? FirmwareUpdateState.respType.STARTED : FirmwareUpdateState.respType.IDLE).build().toByteArray());
                break;
            case "ICDD":
                respond(id, clock == null ? FAIL : OK, clock == null ? new byte[0] : clock.toByteArray());
                break;
            case "IBA":
                respond(id, OK, currentActivity.toByteArray());
                break;
            case "IBAS":
                updateRate = IntelBodyActivityProto.ActivitySettings.parseFrom(payload).getUpdateRate();
                respond(id, OK, new byte[0]);
                break;
            default:
                respond(id, FAIL, new byte[0]);
                break;
            }
        } catch (InvalidProtocolBufferException e) {
            respond(id, INVALID, new byte[0]);
        }
    }

    /** START reboots into the loader; the loader takes the chunks in order and installs the image. */
    private void receiveFirmwareUpdate(byte id, FirmwareUpdate update) {
        if (update.getFirmwareUpdateCmd() == FirmwareUpdate.firmwareOperation.START) {
            respond(id, OK, new byte[0]);
            inLoader = true;
            expectedLength = update.getFirmwareTotalLength();
            image = new ByteArrayOutputStream();
            reboot();
        } else if (!inLoader || update.getOffset() != image.size() || flashFails) {
            respond(id, FAIL, new byte[0]);
        } else {
            image.write(update.getData().toByteArray(), 0, update.getData().size());
            thread.schedule(() -> {
                respond(id, OK, new byte[0]);
                if (image.size() >= expectedLength) {
                    installedFirmware = image.toByteArray();
                    radio.installed(this, installedFirmware);
                    inLoader = false;
                    reboot();
                }
            }, flashWriteMillis, TimeUnit.MILLISECONDS);
        }
    }

    private void reboot() {
        thread.schedule(() -> {
            isppOpen = false;
            reboots++;
            radio.drop(this);
            thread.schedule(() -> radio.back(this), REBOOT_MILLIS, TimeUnit.MILLISECONDS);
        }, 50, TimeUnit.MILLISECONDS);
    }

    private void respond(byte id, byte status, byte[] payload) {
        byte[] msg = new byte[payload.length + 3];
        msg[0] = RESPONSE;
        msg[1] = id;
        msg[2] = status;
        System.arraycopy(payload, 0, msg, 3, payload.length);
        sendIasp(TOPIC_CHANNEL, msg);
    }

    /** Publishes to the phone if it subscribed to the topic; false otherwise. */
    public boolean publish(final String topic, final byte[] payload) {
        if (!phoneSubscribed.contains(topic)) {
            return false;
        }
        thread.execute(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(PUBLISH);
            byte[] ids = topic.getBytes(StandardCharsets.US_ASCII);
            out.write(ids, 0, ids.length);
            out.write(0);
            out.write(payload, 0, payload.length);
            sendIasp(TOPIC_CHANNEL, out.toByteArray());
        });
        return true;
    }

    public boolean isSubscribedByPhone(String topic) {
        return phoneSubscribed.contains(topic);
    }

    public boolean isSubscribedToPhone(String topic) {
        return subscribedToPhone.contains(topic);
    }

    private void sendTopicMessage(byte type, byte id, Byte status, List<String> topics) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        out.write(id);
        if (status != null) {
            out.write(status);
        }
        for (String topic : topics) {
            byte[] ids = topic.getBytes(StandardCharsets.US_ASCII);
            out.write(ids, 0, ids.length);
            out.write(0);
        }
        out.write(0);
        sendIasp(TOPIC_CHANNEL, out.toByteArray());
    }

    /** Topics from `from` on, each ended by 0, the list ended by one more 0. */
    private static List<String> topicList(byte[] msg, int from) {
        List<String> topics = new ArrayList<>();
        int start = from;
        for (int i = from; i < msg.length; i++) {
            if (msg[i] == 0) {
                if (i == start) {
                    break;
                }
                topics.add(text(msg, start, i));
                start = i + 1;
            }
        }
        return topics;
    }

    private static int indexOfZero(byte[] msg, int from) {
        for (int i = from; i < msg.length; i++) {
            if (msg[i] == 0) {
                return i;
            }
        }
        return msg.length;
    }

    private static String text(byte[] msg, int from, int to) {
        return new String(msg, from, to - from, StandardCharsets.US_ASCII);
    }
}
