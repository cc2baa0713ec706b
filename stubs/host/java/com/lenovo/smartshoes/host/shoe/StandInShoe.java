// Stand-in smart shoe: one shoe of the pair, a BLE UART peripheral that answers the app's shoe protocol from its own state.
package com.lenovo.smartshoes.host.shoe;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.lenovo.smartshoes.host.ble.GattLink;
import com.lenovo.smartshoes.host.ble.GattPeripheral;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Frames are [len lo, len hi, id, payload] with len = 1 + payload; each BLE packet carries a header
 * byte (segmentation in bits 7-6, request/response/indicate/notify in bits 2-0) and up to 19 frame
 * bytes. The shoe keeps what it is sent and answers each request once.
 */
public class StandInShoe implements GattPeripheral {
    public static final UUID UART_SERVICE = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID TX = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID RX = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Wire locations (Constants.LOCATION ordinals). */
    public static final int RIGHT = 0;
    public static final int LEFT = 1;
    /** Mode ordinals that live data is sent in. */
    public static final int MODE_RUN = 6;

    private static final int CR_RESPONSE = 1;
    private static final int CR_INDICATE = 2;
    private static final int CR_NOTIFY = 4;

    /** One stored sports session: type 0 walk, 1 run, 2 climb, 3 jump; times in seconds of the day. */
    public static class Session {
        public final Calendar day;
        public final int type;
        public final int start;
        public final int end;
        public final int value1;
        public final int value2;
        public final int value3;

        /** Walk and run: steps, metres, altitude; climb: altitude; jump: times, max, min. */
        public Session(Calendar day, int type, int start, int end, int value1, int value2, int value3) {
            this.day = day;
            this.type = type;
            this.start = start;
            this.end = end;
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
        }
    }

    private final String address;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic rx;
    private StandInShoe partner;
    private GattLink link;
    private boolean silent;
    private boolean listening;
    private ByteArrayOutputStream incoming;
    private int incomingSize;

    // what the shoe holds
    private int location;
    private byte[] userId;
    private byte[] whiteList;
    private int[] time;
    private int gender;
    private int age;
    private int weightTenths;
    private int heightCm;
    private int mode;
    private int alertTime;
    private boolean alertLight;
    private boolean alertVibrate;
    private boolean yueDong;
    private int battery = 80;
    private int batteryStatus = 1;
    private int millivolts = 3900;
    private int temperature = 25;
    private byte[] firmware = {1, 2, 1};
    private final String model;
    private final List<Session> sessions = new ArrayList<>();
    private int liveSteps;
    private int liveDistance;

    // firmware update
    private boolean dfu;
    private byte[] eraseVersion;
    private final TreeMap<Integer, byte[]> pages = new TreeMap<>();
    private final List<String> updates = new ArrayList<>();
    private final List<Integer> received = new ArrayList<>();

    public StandInShoe(String address, int location, String model) {
        this.address = address;
        this.location = location;
        this.model = model;
        service = new BluetoothGattService(UART_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        rx = new BluetoothGattCharacteristic(RX, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        rx.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(tx);
        service.addCharacteristic(rx);
    }

    /** Pairs the two shoes: each names the other in its white list and relays its information. */
    public static void pair(StandInShoe a, StandInShoe b) {
        a.partner = b;
        b.partner = a;
        a.whiteList = mac(b.address);
        b.whiteList = mac(a.address);
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String getName() {
        return "LeShoe01-" + (location == LEFT ? "L" : "R");
    }

    @Override
    public List<BluetoothGattService> getServices() {
        return Collections.singletonList(service);
    }

    @Override
    public synchronized void onConnected(GattLink link) {
        this.link = link;
        incoming = null;
        listening = false;
    }

    @Override
    public synchronized void onDisconnected(GattLink link) {
        if (this.link == link) {
            this.link = null;
        }
    }

    /** Notifications on: the shoe asks the phone to bond (indicate 0x01). */
    @Override
    public synchronized void onDescriptorWrite(GattLink link, BluetoothGattDescriptor descriptor, byte[] value) {
        listening = descriptor.getUuid().equals(CCC)
                && Arrays.equals(value, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (listening && !silent) {
            send(CR_INDICATE, 0x01);
        }
    }

    /** Reassembles a frame from its packets, then answers it. */
    @Override
    public synchronized void onCharacteristicWrite(GattLink link, BluetoothGattCharacteristic characteristic, byte[] value) {
        if (!characteristic.getUuid().equals(TX) || value.length < 2) {
            return;
        }
        int sar = value[0] & 0xC0;
        if (sar == 0x00 || sar == 0x40) {
            incoming = new ByteArrayOutputStream();
            incomingSize = (value[1] & 0xFF) | ((value.length > 2 ? value[2] & 0xFF : 0) << 8);
            incomingSize += 2;
        } else if (incoming == null) {
            return;
        }
        incoming.write(value, 1, value.length - 1);
        if (incoming.size() >= incomingSize) {
            byte[] frame = Arrays.copyOf(incoming.toByteArray(), incomingSize);
            incoming = null;
            received.add(frame[2] & 0xFF);
            if (!silent) {
                handle(frame[2] & 0xFF, Arrays.copyOfRange(frame, 3, frame.length));
            }
        }
    }

    private void handle(int id, byte[] p) {
        switch (id) {
            case 0x19: // the phone asks the shoe to start bonding
                send(CR_INDICATE, 0x01);
                break;
            case 0x01: // bond: the phone's user id
                userId = p.clone();
                send(CR_NOTIFY, 0x0B, 0x01, 0);
                break;
            case 0x30: // phone type
                send(CR_RESPONSE, 0x30);
                break;
            case 0x02: // unbond
                userId = null;
                send(CR_RESPONSE, 0x02, 0);
                break;
            case 0x03: { // information of one shoe of the pair
                StandInShoe shoe = (p[0] == location || partner == null) ? this : partner;
                send(CR_RESPONSE, 0x03, shoe.information(p[0]));
                break;
            }
            case 0x04:
                send(CR_RESPONSE, 0x04, settings());
                break;
            case 0x05: // 40-bit packed local time
                long t = 0;
                for (int i = 4; i >= 0; i--) {
                    t = (t << 8) | (p[i] & 0xFF);
                }
                time = new int[] {(int) (t & 0x3FFF), (int) (t >> 14) & 0xF, (int) (t >> 18) & 0x1F,
                        (int) (t >> 23) & 0x1F, (int) (t >> 28) & 0x3F, (int) (t >> 34) & 0x3F};
                send(CR_RESPONSE, 0x05, 0);
                break;
            case 0x06: // gender bit 0 and age; weight 0.1 kg in 13 bits; height cm
                gender = p[0] & 1;
                age = (p[0] >> 1) & 0x7F;
                weightTenths = (p[1] & 0xFF) | ((p[2] & 0x1F) << 8);
                heightCm = p[3] & 0xFF;
                send(CR_RESPONSE, 0x06, 0);
                break;
            case 0x07:
                mode = p[0];
                send(CR_RESPONSE, 0x07, mode, 0);
                if (mode == MODE_RUN) {
                    sendLive();
                }
                break;
            case 0x08: // each stored record is handed over once
                for (byte[] day : sportsRecords()) {
                    send(CR_RESPONSE, 0x08, day);
                }
                sessions.clear();
                send(CR_RESPONSE, 0x08);
                break;
            case 0x09:
                alertVibrate = (p[0] & 1) != 0;
                alertLight = (p[5] & 1) != 0;
                send(CR_RESPONSE, 0x09, 0);
                break;
            case 0x0D:
                alertTime = (p[0] & 0xFF) | ((p[1] & 0xFF) << 8);
                send(CR_RESPONSE, 0x0D, 0);
                break;
            case 0x16:
                yueDong = p[0] == 1;
                send(CR_RESPONSE, 0x16, p[0], 0);
                break;
            case 0x17:
                send(CR_RESPONSE, 0x17, (alertLight ? 2 : 0) | (yueDong ? 1 : 0));
                break;
            case 0x22: // an empty white list reads as FF:FF:FF:FF:FF:FF, what the app writes for none
                send(CR_RESPONSE, 0x22, whiteList == null ? mac("FF:FF:FF:FF:FF:FF") : whiteList);
                break;
            case 0xF1:
                whiteList = Arrays.copyOf(p, 6);
                send(CR_RESPONSE, 0xF1, 0);
                break;
            case 0xF0:
                location = p[0];
                send(CR_RESPONSE, 0xF0, 0);
                break;
            case 0xF2:
                send(CR_RESPONSE, 0xF2, p);
                break;
            case 0xF3:
                factoryReset();
                send(CR_RESPONSE, 0xF3, 0);
                break;
            case 0xF4: // hardware test: voltage, temperature, battery
                send(CR_RESPONSE, 0xF4, 3, 0, 2, millivolts & 0xFF, millivolts >> 8,
                        1, 2, temperature & 0xFF, temperature >> 8, 2, 1, battery);
                break;
            case 0x23: // leave the partner before an update
                send(CR_RESPONSE, 0x23, 0);
                break;
            case 0x10:
                dfu = true;
                pages.clear();
                send(CR_NOTIFY, 0x0B, 0x10, 0);
                break;
            case 0x11:
                eraseVersion = Arrays.copyOf(p, 3);
                pages.clear();
                send(CR_RESPONSE, 0x11, dfu ? 0 : 1);
                break;
            case 0x12: { // page number, image, CRC-16 of the image
                byte[] image = Arrays.copyOfRange(p, 1, p.length - 2);
                int crc = (p[p.length - 2] & 0xFF) | ((p[p.length - 1] & 0xFF) << 8);
                boolean ok = dfu && crc == crc16(0, image);
                if (ok) {
                    pages.put(p[0] & 0xFF, image);
                }
                send(CR_RESPONSE, 0x12, ok ? 0 : 1);
                break;
            }
            case 0x13: { // total size and CRC over all pages
                int size = (p[0] & 0xFF) | ((p[1] & 0xFF) << 8) | ((p[2] & 0xFF) << 16) | ((p[3] & 0xFF) << 24);
                int crc = (p[4] & 0xFF) | ((p[5] & 0xFF) << 8);
                int total = 0;
                int sum = 0;
                for (byte[] page : pages.values()) {
                    total += page.length;
                    sum = crc16(sum, page);
                }
                boolean ok = dfu && total == size && sum == crc;
                if (ok) {
                    firmware = eraseVersion;
                    updates.add(firmwareVersion());
                }
                dfu = false;
                send(CR_RESPONSE, 0x13, ok ? 0 : 1);
                break;
            }
            case 0x14:
                dfu = false;
                pages.clear();
                send(CR_RESPONSE, 0x14, 0);
                break;
            default:
                break;
        }
    }

    private byte[] information(int loc) {
        byte[] ble = "4.0".getBytes();
        byte[] f = new byte[43 + ble.length];
        f[0] = (byte) loc;
        System.arraycopy("LENOVO".getBytes(), 0, f, 1, 6);
        byte[] m = model.getBytes();
        System.arraycopy(m, 0, f, 7, Math.min(7, m.length));
        System.arraycopy(firmware, 0, f, 14, 3);
        f[17] = 1;
        f[18] = 0;
        f[19] = 0;
        byte[] id = mac(address);
        System.arraycopy(id, 0, f, 20, 6);
        f[36] = (byte) batteryStatus;
        f[37] = (byte) battery;
        f[38] = (byte) millivolts;
        f[39] = (byte) (millivolts >> 8);
        f[40] = (byte) temperature;
        f[41] = (byte) (temperature >> 8);
        f[42] = (byte) ble.length;
        System.arraycopy(ble, 0, f, 43, ble.length);
        return f;
    }

    private byte[] settings() {
        byte[] f = new byte[23];
        if (userId != null) {
            System.arraycopy(userId, 0, f, 0, Math.min(16, userId.length));
        }
        f[16] = (byte) ((age << 1) | gender);
        f[17] = (byte) weightTenths;
        f[18] = (byte) ((weightTenths >> 8) & 0x1F);
        f[19] = (byte) heightCm;
        f[20] = (byte) mode;
        f[21] = (byte) alertTime;
        f[22] = (byte) (alertTime >> 8);
        return f;
    }

    /** One record per day: its date, then each session followed by the date it belongs to. */
    private List<byte[]> sportsRecords() {
        List<byte[]> records = new ArrayList<>();
        ByteArrayOutputStream out = null;
        Calendar current = null;
        for (Session s : sessions) {
            if (current == null || !sameDay(current, s.day)) {
                if (out != null) {
                    records.add(out.toByteArray());
                }
                out = new ByteArrayOutputStream();
                current = s.day;
                writeDate(out, current);
            }
            out.write(s.type);
            writeInt(out, s.start, 4);
            writeInt(out, s.end, 4);
            if (s.type <= 1) {
                writeInt(out, s.value1, 4);
                writeInt(out, s.value2, 4);
                writeInt(out, s.value3, 4);
            } else if (s.type == 2) {
                writeInt(out, s.value1, 4);
            } else {
                writeInt(out, s.value1, 4);
                out.write(s.value2);
                out.write(s.value3);
            }
            writeDate(out, current);
        }
        if (out != null) {
            records.add(out.toByteArray());
        }
        return records;
    }

    private void factoryReset() {
        userId = null;
        gender = age = weightTenths = heightCm = mode = alertTime = 0;
        alertLight = alertVibrate = yueDong = false;
        sessions.clear();
        liveSteps = liveDistance = 0;
    }

    private void sendLive() {
        byte[] f = new byte[9];
        f[0] = MODE_RUN;
        System.arraycopy(le(liveSteps), 0, f, 1, 4);
        System.arraycopy(le(liveDistance), 0, f, 5, 4);
        liveSteps = liveDistance = 0;
        send(CR_NOTIFY, 0x0C, f);
    }

    private void send(int cr, int id, int... payload) {
        byte[] p = new byte[payload.length];
        for (int i = 0; i < p.length; i++) {
            p[i] = (byte) payload[i];
        }
        send(cr, id, p);
    }

    /** Splits the frame into packets of at most 19 frame bytes and notifies them in order. */
    private void send(int cr, int id, byte[] payload) {
        if (link == null) {
            return;
        }
        int len = payload.length + 1;
        byte[] frame = new byte[len + 2];
        frame[0] = (byte) len;
        frame[1] = (byte) (len >> 8);
        frame[2] = (byte) id;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        for (int off = 0; off < frame.length; off += 19) {
            int n = Math.min(19, frame.length - off);
            int sar;
            if (frame.length <= 19) {
                sar = 0x00;
            } else if (off == 0) {
                sar = 0x40;
            } else if (off + n < frame.length) {
                sar = 0x80;
            } else {
                sar = 0xC0;
            }
            byte[] packet = new byte[n + 1];
            packet[0] = (byte) (sar | cr);
            System.arraycopy(frame, off, packet, 1, n);
            link.notify(rx, packet);
        }
    }

    // --- what the host (tests, the start run) does with the shoe ---

    /** Stores a session, in order of time. */
    public synchronized void addSession(Session session) {
        sessions.add(session);
    }

    /** Steps taken now: in RUN mode the shoe reports the steps since its last report at once. */
    public synchronized void walk(int steps, int metres) {
        liveSteps += steps;
        liveDistance += metres;
        if (mode == MODE_RUN) {
            sendLive();
        }
    }

    /** A new battery level; the connected shoe of the pair notifies it with this shoe's location. */
    public void setBattery(int percent, int status) {
        synchronized (this) {
            battery = percent;
            batteryStatus = status;
        }
        StandInShoe via = link != null ? this : partner;
        if (via != null) {
            synchronized (via) {
                via.send(CR_NOTIFY, 0x0A, location, percent, status, 0);
            }
        }
    }

    /** The shoe refuses a request from the app (for example while lighting is driven by the shoe). */
    public synchronized void forbid(int requestId) {
        send(CR_NOTIFY, 0x18, requestId);
    }

    /** A shoe that stays silent: it connects but answers nothing. */
    public synchronized void setSilent(boolean silent) {
        this.silent = silent;
    }

    /** An image installed by the shoe's Intel module: the shoe runs the version the image names ("firmware 1.3.0"). */
    public synchronized void install(byte[] image) {
        Matcher m = Pattern.compile("firmware (\\d+)\\.(\\d+)\\.(\\d+)").matcher(new String(image, StandardCharsets.UTF_8));
        if (m.matches()) {
            firmware = new byte[] {Byte.parseByte(m.group(1)), Byte.parseByte(m.group(2)), Byte.parseByte(m.group(3))};
            updates.add(firmwareVersion());
        }
    }

    /** Ids of the requests received, in order. */
    public synchronized List<Integer> getReceived() {
        return new ArrayList<>(received);
    }

    /** Connected with notifications on. */
    public synchronized boolean isListening() {
        return link != null && listening;
    }

    public synchronized boolean isConnected() {
        return link != null;
    }

    public synchronized byte[] getUserId() {
        return userId == null ? null : userId.clone();
    }

    /** {year, month, day, hour, minute, second} of the last time sync, or null. */
    public synchronized int[] getTime() {
        return time;
    }

    /** {gender bit, age, weight in 0.1 kg, height in cm} of the last profile. */
    public synchronized int[] getProfile() {
        return new int[] {gender, age, weightTenths, heightCm};
    }

    public synchronized int getMode() {
        return mode;
    }

    public synchronized boolean isAlertLight() {
        return alertLight;
    }

    public synchronized boolean isYueDong() {
        return yueDong;
    }

    public synchronized int getAlertTime() {
        return alertTime;
    }

    public synchronized int getLocation() {
        return location;
    }

    public synchronized byte[] getWhiteList() {
        return whiteList == null ? null : whiteList.clone();
    }

    public synchronized String firmwareVersion() {
        return firmware[0] + "." + firmware[1] + "." + firmware[2];
    }

    /** The image bytes written so far in this update, page by page. */
    public synchronized byte[] getImage() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] page : pages.values()) {
            out.write(page, 0, page.length);
        }
        return out.toByteArray();
    }

    /** Versions installed by completed updates. */
    public synchronized List<String> getUpdates() {
        return new ArrayList<>(updates);
    }

    /** The sessions not handed over yet. */
    public synchronized List<Session> getSessions() {
        return new ArrayList<>(sessions);
    }

    // --- encoding helpers ---

    static byte[] mac(String address) {
        String[] parts = address.split(":");
        byte[] b = new byte[6];
        for (int i = 0; i < 6; i++) {
            b[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return b;
    }

    private static byte[] le(int v) {
        return new byte[] {(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    private static void writeInt(ByteArrayOutputStream out, int v, int n) {
        out.write(le(v), 0, n);
    }

    /** Two bytes: year (two digits) and month bit 0, then month bits 1-3 and the day. */
    private static void writeDate(ByteArrayOutputStream out, Calendar day) {
        int yy = day.get(Calendar.YEAR) % 100;
        int month = day.get(Calendar.MONTH) + 1;
        out.write(yy | ((month & 1) << 7));
        out.write(((month >> 1) & 7) | (day.get(Calendar.DAY_OF_MONTH) << 3));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** CRC-16/ARC (reflected 0x8005), chained from crc. */
    static int crc16(int crc, byte[] data) {
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc & 0xFFFF;
    }
}
