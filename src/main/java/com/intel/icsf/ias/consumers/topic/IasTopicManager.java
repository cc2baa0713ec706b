/*
 * Builds and parses byte frames for a topic protocol (list, subscribe, unsubscribe, publish,
 * request/response and probe) carried on one channel of a BleIasService. The synchronized send
 * methods assemble each frame in a ByteArrayOutputStream and pass it to service.iaspWrite with
 * TOPIC_CHANNEL. Incoming packets arrive as broadcasts: the receiver keeps only those for
 * TOPIC_CHANNEL and posts them to a worker HandlerThread, where PacketDispatcher switches on the
 * first byte, parses the rest and calls the IIasTopicCallback. The constructor registers the
 * channel and receiver and starts the worker, and unRegisterFromIasp undoes these steps.
 */
package com.intel.icsf.ias.consumers.topic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.intel.icsf.IcsfConstants;
import com.intel.icsf.connection.device.service.BleIasService;
import com.intel.icsf.itm.Topic;
import com.intel.icsf.itm.TopicPattern;
import com.intel.icsf.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;

import static com.intel.icsf.utils.LogUtils.LOGE;
import static com.intel.icsf.utils.LogUtils.LOGI;

/**
 * Encodes and decodes topic messages exchanged over the IASP topic channel
 * and forwards received messages to an {@link IIasTopicCallback}.
 */
public class IasTopicManager {
    private static final String TAG = "IasTopicManager";

    /**
     * Channel id passed to iaspRegister and iaspWrite, and compared with EXTRA_CHANNEL on incoming
     * packets; packets on any other channel never reach the dispatcher.
     */
    public static final byte TOPIC_CHANNEL = 0x1E;
    /**
     * Type codes below are the first byte of every frame, written by the send methods and switched
     * on in PacketDispatcher.dispatch.
     */
    public static final byte LIST_REQ = 1;
    public static final byte LIST_RSP = 2;
    public static final byte SUBSCRIBE_REQ = 3;
    public static final byte SUBSCRIBE_RSP = 4;
    public static final byte UNSUBSCRIBE_REQ = 5;
    public static final byte UNSUBSCRIBE_RSP = 6;
    public static final byte PUBLISH = 7;
    public static final byte TOPIC_REQ = 8;
    public static final byte TOPIC_RSP = 9;
    /**
     * Probe codes lie outside 1..9; a probe request frame is this single byte, and an incoming
     * frame starting with PROBE_RESPONSE cancels the pending timeout.
     */
    public static final byte PROBE_REQUEST = -1;
    public static final byte PROBE_RESPONSE = -2;

    /**
     * Static, so it is shared by every instance; it is the delay before probeTimeoutTask runs when
     * no probe response arrives.
     */
    private static long probeTimeoutMillis = 4000;

    /**
     * Created in the constructor with new Handler(), so it is bound to the constructing thread's
     * Looper, and that thread must have one; the probe timeout runs on it.
     */
    private final Handler mainHandler;

    private BleIasService service;
    private IIasTopicCallback callback;
    /**
     * Result of iaspRegister; unRegisterFromIasp calls iaspUnregister only when this is true.
     */
    private boolean registered;

    private BroadcastReceiver connectionReceiver;
    private IntentFilter connectionFilter;
    /**
     * Posts received packets to the worker thread; its Looper is quit in unRegisterFromIasp.
     */
    private Handler workerHandler;

    /**
     * One shared instance, so handleProbeResponse can cancel it with removeCallbacks; it runs on
     * mainHandler's thread after probeTimeoutMillis.
     */
    private Runnable probeTimeoutTask = new Runnable() {
        @Override
        public void run() {
            LOGE(TAG, "Probe request timed out");
            if (callback != null) {
                callback.onProbeFail();
            }
        }
    };

    /**
     * Order is: register the channel, build and register the receiver, create mainHandler, then
     * start the worker thread that the receiver posts to.
     */
    public IasTopicManager(BleIasService service, final IIasTopicCallback callback) {
        this.service = service;
        this.callback = callback;

        // The result is stored, not checked, so construction goes on even when registration fails.
        registered = this.service.iaspRegister(TOPIC_CHANNEL);

        connectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_CONNECTION_ESTABLISHED")) {
                    // mtu is -1 when the broadcast carries no EXTRA_MTU.
                    int mtu = intent.getIntExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_MTU", -1);
                    LOGI(TAG, "Iasp connection established");
                    callback.onConnectionEstablished(mtu);
                } else if (intent.getAction().equals("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_CONNECTION_LOST")) {
                    LOGI(TAG, "The connection has been lost");

                    if (callback != null) {
                        callback.onConnectionLost();
                    }
                } else if (intent.getAction().equals("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_PACKET_RECEIVED")) {
                    // A missing channel extra yields -1, which does not equal TOPIC_CHANNEL, so
                    // such intents are ignored.
                    byte channel = intent.getByteExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_CHANNEL", (byte)-1);

                    if (channel == TOPIC_CHANNEL) {
                        byte[] packet = intent.getByteArrayExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_PACKET");
                        // Parsing and callbacks run on the worker thread rather than the
                        // receiver's thread; sendMessage returns false once the worker Looper has
                        // quit, which is logged.
                        if (!workerHandler.sendMessage(workerHandler.obtainMessage(PacketDispatcher.MESSAGE_PROCESS_TOPIC_PACKET, packet))) {
                            LOGE(TAG, "Did not manage to send MESSAGE_PROCESS_TOPIC_PACKET!");
                        }
                    }
                } else if (intent.getAction().equals("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_PACKET_SENT")) {
                    LOGI(TAG, "IASP packet with write ID: " + intent.getIntExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_WRITE_ID", -1) + "was sent");
                }
            }
        };

        // The filter lists exactly the four actions the receiver handles above.
        connectionFilter = new IntentFilter();
        connectionFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_PACKET_RECEIVED");
        connectionFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_CONNECTION_ESTABLISHED");
        connectionFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_CONNECTION_LOST");
        connectionFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_PACKET_SENT");

        LOGI(TAG, "Registering receiver!");
        // The receiver is registered on the service and removed again in unRegisterFromIasp.
        service.registerReceiver(connectionReceiver, connectionFilter);

        this.mainHandler = new Handler();
        startWorkerThread();
    }

    /**
     * PacketDispatcher is the Handler.Callback, so every posted packet is handled on this
     * HandlerThread, which is named after the class and runs at audio priority.
     */
    private void startWorkerThread() {
        PacketDispatcher pktDispatcher = new PacketDispatcher();

        HandlerThread workerThread = new HandlerThread(IasTopicManager.class.getName(),
                android.os.Process.THREAD_PRIORITY_AUDIO);
        workerThread.start();

        workerHandler = new Handler(workerThread.getLooper(), pktDispatcher);
    }

    /**
     * Layout is LIST_REQ, requestId, maxDepth, pattern ids, 0. Example: requestId 4, depth 2,
     * pattern [1,2] gives 01 04 02 01 02 00.
     */
    public synchronized boolean listReq(byte requestId, TopicPattern pattern, byte maxDepth) {
        ByteArrayOutputStream aux = new ByteArrayOutputStream();
        boolean result;

        aux.write(LIST_REQ);
        aux.write(requestId);
        aux.write(maxDepth);

        List<Byte> topicsIds = pattern.getTopicsIds();
        // ArrayUtils.toPrimitive turns the Byte list into byte[]; ids must be nonzero, since the
        // parsers here treat 0 as the end of a topic.
        aux.write(ArrayUtils.toPrimitive(topicsIds.toArray(new Byte[topicsIds.size()])), 0, topicsIds.size());
        aux.write(0);

        // The iaspWrite result is returned unchanged.
        result = service.iaspWrite(TOPIC_CHANNEL, aux.toByteArray());

        return result;
    }

    /**
     * Layout is type, requestId, then each topic's ids followed by 0, then one more 0 that ends the
     * list. Example: requestId 7 with topics [1,2] and [3] gives 03 07 01 02 00 03 00 00. An empty
     * set gives 03 07 00. Topic order follows the Set's iteration order.
     */
    public synchronized boolean subscribeReq(byte requestId, Set<Topic> topics) {
        ByteArrayOutputStream aux = new ByteArrayOutputStream();
        boolean result;

        aux.write(SUBSCRIBE_REQ);
        aux.write(requestId);

        for (Topic topic : topics) {
            List<Byte> topicsIds = topic.getTopicsIds();

            aux.write(ArrayUtils.toPrimitive(topicsIds.toArray(new Byte[topicsIds.size()])), 0, topicsIds.size());
            aux.write(0);
        }

        // This 0 ends the list; handleSubscribeReq drops the last byte of the data as this
        // terminator.
        aux.write(0);
        result = service.iaspWrite(TOPIC_CHANNEL, aux.toByteArray());

        return result;
    }

    /**
     * Same layout as subscribeReq under UNSUBSCRIBE_REQ; requestId 2 with topics [5] gives 05 02
     * 05 00 00.
     */
    public synchronized boolean unsubscribeReq(byte requestId, Set<Topic> topics) {
        ByteArrayOutputStream aux = new ByteArrayOutputStream();
        boolean result;

        aux.write(UNSUBSCRIBE_REQ);
        aux.write(requestId);

        for (Topic topic : topics) {
            List<Byte> topicsIds = topic.getTopicsIds();

            aux.write(ArrayUtils.toPrimitive(topicsIds.toArray(new Byte[topicsIds.size()])), 0, topicsIds.size());
            aux.write(0);
        }

        aux.write(0);
        result = service.iaspWrite(TOPIC_CHANNEL, aux.toByteArray());

        return result;
    }

    /**
     * Layout is PUBLISH, the topic ids, 0, then the data, with no request id; topic [1,2] and data
     * AA BB gives 07 01 02 00 AA BB, and null data sends only the header.
     */
    public synchronized boolean publish(Topic topic, byte[] data) {
        ByteArrayOutputStream aux = new ByteArrayOutputStream();
        boolean result;

        aux.write(PUBLISH);

        List<Byte> topicsIds = topic.getTopicsIds();
        aux.write(ArrayUtils.toPrimitive(topicsIds.toArray(new Byte[topicsIds.size()])), 0, topicsIds.size());
        aux.write(0);

        if (data != null) {
            aux.write(data, 0, data.length);
        }

        result = service.iaspWrite(TOPIC_CHANNEL, aux.toByteArray());

        return result;
    }

    /**
     * Layout is TOPIC_REQ, id, topic ids, 0, payload; unlike the other senders, it also passes id
     * as the first argument of a three-argument iaspWrite.
     */
    public synchronized boolean request(byte id, Topic topic, byte[] payload) {
        ByteArrayOutputStream aux = new ByteArrayOutputStream();
        boolean result;

        aux.write(TOPIC_REQ);
        aux.write(id);

        List<Byte> topicsIds = topic.getTopicsIds();
        aux.write(ArrayUtils.toPrimitive(topicsIds.toArray(new Byte[topicsIds.size()])), 0, topicsIds.size());
        aux.write(0);

        if (payload != null) {
            aux.write(payload, 0, payload.length);
        }

        result = service.iaspWrite(id, TOPIC_CHANNEL, aux.toByteArray());

        return result;
    }


    /**
     * Layout is LIST_RSP, requestId, status, each pattern's ids followed by 0, then a final 0;
     * requestId 4, OK and pattern [1] give 02 04 00 01 00 00. The iaspWrite result is discarded.
     */
    public synchronized void listRsp(byte requestId, IcsfConstants.STATUS status, Set<TopicPattern> matchedTopics) {
        ByteArrayOutputStream aux = new ByteArrayOutputStream();

        aux.write(LIST_RSP);
        aux.write(requestId);
        aux.write(encodeStatus(status));

        for (TopicPattern pattern : matchedTopics) {
            List<Byte> topicsIds = pattern.getTopicsIds();
            aux.write(ArrayUtils.toPrimitive(topicsIds.toArray(new Byte[topicsIds.size()])), 0, topicsIds.size());
            aux.write(0);
        }

        aux.write(0);
        service.iaspWrite(TOPIC_CHANNEL, aux.toByteArray());
    }

    /**
     * Maps a status to its wire code 0..5; a value not listed keeps 0 and is sent like OK, and a
     * null status throws NullPointerException in the switch.
     */
    private byte encodeStatus(IcsfConstants.STATUS status) {
        int statusValue = 0;
        switch (status) {
            case OK:
                statusValue = 0;
                break;
            case FAIL:
                statusValue = 2;
                break;
            case PARTIAL_OK:
                statusValue = 1;
                break;
            case INVALID:
                statusValue = 3;
                break;
            case NO_SPACE:
                statusValue = 4;
                break;
            case TOO_LONG:
                statusValue = 5;
                break;
        }
        return (byte)statusValue;
    }

    /**
     * Inverse of encodeStatus, except that any byte outside 0..5 decodes as OK; for example 7
     * gives OK.
     */
    private IcsfConstants.STATUS decodeStatus(byte status) {
        IcsfConstants.STATUS statusValue;

        switch (status) {
            case 0:
                statusValue = IcsfConstants.STATUS.OK;
                break;
            case 1:
                statusValue = IcsfConstants.STATUS.PARTIAL_OK;
                break;
            case 2:
                statusValue = IcsfConstants.STATUS.FAIL;
                break;
            case 3:
                statusValue = IcsfConstants.STATUS.INVALID;
                break;
            case 4:
                statusValue = IcsfConstants.STATUS.NO_SPACE;
                break;
            case 5:
                statusValue = IcsfConstants.STATUS.TOO_LONG;
                break;
            default:
                statusValue = IcsfConstants.STATUS.OK;
                break;
        }

        return statusValue;
    }

    /**
     * Same framing as listRsp, with Topic entries under SUBSCRIBE_RSP.
     */
    public synchronized void subscribeRsp(byte requestId, IcsfConstants.STATUS status, Set<Topic> subscribedTopics) {
        ByteArrayOutputStream aux = new ByteArrayOutputStream();

        aux.write(SUBSCRIBE_RSP);
        aux.write(requestId);
        aux.write(encodeStatus(status));

        for (Topic topic : subscribedTopics) {
            List<Byte> topicsIds = topic.getTopicsIds();
            aux.write(ArrayUtils.toPrimitive(topicsIds.toArray(new Byte[topicsIds.size()])), 0, topicsIds.size());
            aux.write(0);
        }

        aux.write(0);
        service.iaspWrite(TOPIC_CHANNEL, aux.toByteArray());
    }

    /**
     * Only three bytes and no topic list; handleUnsubscribeRsp reads just the id and status after
     * the type.
     */
    public synchronized void unsubscribeRsp(byte requestId, IcsfConstants.STATUS status) {
        ByteArrayOutputStream aux = new ByteArrayOutputStream();

        aux.write(UNSUBSCRIBE_RSP);
        aux.write(requestId);
        aux.write(encodeStatus(status));

        service.iaspWrite(TOPIC_CHANNEL, aux.toByteArray());
    }

    /**
     * Layout is TOPIC_RSP, requestId, status, payload, with no terminator; handleResponse takes
     * every byte after the status as payload.
     */
    public synchronized boolean response(byte requestId, IcsfConstants.STATUS status, byte[] payload) {
        LOGI(TAG, "in Response");
        ByteArrayOutputStream aux = new ByteArrayOutputStream();
        boolean result;

        aux.write(TOPIC_RSP);
        aux.write(requestId);
        aux.write(encodeStatus(status));

        if (payload != null) {
            aux.write(payload, 0, payload.length);
        }

        result = service.iaspWrite(TOPIC_CHANNEL, aux.toByteArray());

        return result;
    }

    /**
     * The write result is ignored and the timeout is posted anyway; removeCallbacks later drops
     * every pending post of probeTimeoutTask, including repeated ones.
     */
    public void sendProbeRequest() {
        service.iaspWrite(TOPIC_CHANNEL, new byte[] { PROBE_REQUEST });

        mainHandler.postDelayed(probeTimeoutTask, probeTimeoutMillis);
    }

    /**
     * Skips iaspUnregister if iaspRegister failed in the constructor, but still removes the
     * receiver and quits the worker looper. An IllegalArgumentException from
     * unregisterReceiver is only logged, so repeated calls do not throw.
     */
    public void unRegisterFromIasp() {
        if (service != null) {
            if (registered) {
                service.iaspUnregister(TOPIC_CHANNEL);
            }
            try {
                service.unregisterReceiver(connectionReceiver);
            }catch (IllegalArgumentException e) {
                LOGE(TAG, "An error unregistering the reciever: " + e);
            }
        }
        // Runs even when service is null; Looper.quit drops messages still queued, and later sends
        // from the receiver return false.
        workerHandler.getLooper().quit();
    }

    public boolean isRegistered() {
        return registered;
    }

    /**
     * Runs on the worker thread; as an inner class it reads the outer callback, mainHandler and
     * probeTimeoutTask.
     */
    private final class PacketDispatcher implements Handler.Callback {
        public static final int MESSAGE_PROCESS_TOPIC_PACKET = 1;

        @Override
        public boolean handleMessage(Message message) {
            byte[] pktAsByteArray = (byte[])message.obj;

            switch(message.what) {
                case MESSAGE_PROCESS_TOPIC_PACKET:
                    dispatch(pktAsByteArray);
                    break;
                default:
                    LOGE(TAG, "Message is not understood by this manager: " + message.what);
            }
            // Returning false makes the Handler also call its own handleMessage, which does
            // nothing for the plain Handler used here.
            return false;
        }

        private void dispatch(byte[] packetAsByteArray) {
            if (packetAsByteArray == null || packetAsByteArray.length == 0) {
                LOGE(TAG, "Received an empty topic packet");
                return;
            }

            // Removes the type byte, so each handler indexes from the first byte after it; a
            // one-byte packet yields an empty array.
            byte[] dataAsByteArray = ArrayUtils.subarray(packetAsByteArray, 1, packetAsByteArray.length);

            switch (packetAsByteArray[0]) {
                case LIST_REQ:
                    handleListReq(dataAsByteArray);
                    break;
                case LIST_RSP:
                    handleListRsp(dataAsByteArray);
                    break;
                case SUBSCRIBE_REQ:
                    handleSubscribeReq(dataAsByteArray);
                    break;
                case SUBSCRIBE_RSP:
                    handleSubscribeRsp(dataAsByteArray);
                    break;
                case UNSUBSCRIBE_REQ:
                    handleUnsubscribeReq(dataAsByteArray);
                    break;
                case UNSUBSCRIBE_RSP:
                    handleUnsubscribeRsp(dataAsByteArray);
                    break;
                case PUBLISH:
                    handlePublish(dataAsByteArray);
                    break;
                case TOPIC_REQ:
                    handleRequest(dataAsByteArray);
                    break;
                case TOPIC_RSP:
                    handleResponse(dataAsByteArray);
                    break;
                // Any other type byte, PROBE_REQUEST included, is ignored.
                case PROBE_RESPONSE:
                    LOGI(TAG, "Probe response received!");
                    handleProbeResponse();
                default:
                    break;
            }
        }

        private boolean hasMinLength(byte[] dataAsByteArray, int minLength) {
            if (dataAsByteArray.length < minLength) {
                LOGE(TAG, "Topic packet too short: " + dataAsByteArray.length + " bytes");
                return false;
            }
            return true;
        }

        /**
         * Data is requestId, status, payload; 05 00 AA gives request 5, status OK and payload
         * [AA].
         */
        private void handleResponse(byte[] dataAsByteArray) {
            if (!hasMinLength(dataAsByteArray, 2)) {
                return;
            }
            byte requestId = dataAsByteArray[0];
            byte status = dataAsByteArray[1];
            byte[] payload = ArrayUtils.subarray(dataAsByteArray, 2, dataAsByteArray.length);

            if (callback != null) {
                callback.onResponse(requestId, decodeStatus(status), payload);
            }
        }

        /**
         * Data is id, topic ids, 0, payload. For 09 01 02 00 AA BB, the loop stops at index 3, and
         * since 3 < 5 the payload starts at index 4 and is AA BB.
         */
        private void handleRequest(byte[] dataAsByteArray) {
            if (!hasMinLength(dataAsByteArray, 1)) {
                return;
            }
            byte requestId = dataAsByteArray[0];
            int byteCounter = 1;
            List<Byte> topic = new LinkedList<Byte>();
            byte[] payload = new byte[0];

            while (byteCounter < dataAsByteArray.length && dataAsByteArray[byteCounter] != (byte)0) {
                topic.add(dataAsByteArray[byteCounter]);
                byteCounter++;
            }

            // The payload stays empty when no 0 was found or when the 0 is the last byte, since
            // the index then is not below length - 1.
            if (byteCounter < (dataAsByteArray.length - 1)) {
                byteCounter++;
                payload = ArrayUtils.subarray(dataAsByteArray, byteCounter, dataAsByteArray.length);
            }

            if (callback != null) {
                callback.onRequest(requestId, new Topic(topic), payload);
            }
        }

        /**
         * Same scan as handleRequest without an id, so it needs no length check; 01 00 FF gives
         * topic [1] and payload [FF], and empty data gives an empty topic and payload.
         */
        private void handlePublish(byte[] dataAsByteArray) {
            int byteCounter = 0;
            List<Byte> topic = new LinkedList<Byte>();
            byte[] payload = new byte[0];

            while (byteCounter < dataAsByteArray.length && dataAsByteArray[byteCounter] != (byte)0) {
                topic.add(dataAsByteArray[byteCounter]);
                byteCounter++;
            }

            if (byteCounter < (dataAsByteArray.length - 1)) {
                byteCounter++;
                payload = ArrayUtils.subarray(dataAsByteArray, byteCounter, dataAsByteArray.length);
            }

            if (callback != null) {
                callback.onPublish(new Topic(topic), payload);
            }
        }

        /**
         * Needs both the id and the status bytes; anything after them is ignored.
         */
        private void handleUnsubscribeRsp(byte[] dataAsByteArray) {
            if (!hasMinLength(dataAsByteArray, 2)) {
                return;
            }
            byte requestId = dataAsByteArray[0];
            byte status = dataAsByteArray[1];

            if (callback != null) {
                callback.onUnsubscribeRsp(requestId, decodeStatus(status));
            }
        }

        /**
         * The last byte is dropped as the list terminator, and each 0 closes one topic, built as a
         * TopicPattern and stored as a Topic; 02 05 00 00 gives rawTopics [05,00] and one topic
         * [5].
         */
        private void handleUnsubscribeReq(byte[] dataAsByteArray) {
            if (!hasMinLength(dataAsByteArray, 1)) {
                return;
            }
            byte requestId = dataAsByteArray[0];
            // Ids after the final 0 are never added, because only a 0 byte closes a topic.
            byte[] rawTopics = ArrayUtils.subarray(dataAsByteArray, 1, dataAsByteArray.length - 1);
            Set<Topic> topics = new HashSet<Topic>();
            List<Byte> aux = new LinkedList<Byte>();

            for (byte rawTopic : rawTopics) {
                if (rawTopic == 0) {
                    topics.add(new TopicPattern(aux));
                    aux.clear();
                } else {
                    aux.add(rawTopic);
                }
            }

            if (callback != null) {
                callback.onUnsubscribeReq(requestId, topics);
            }
        }

        /**
         * Topics start after the id and status, and the last byte is dropped; 07 00 01 02 00 00
         * gives request 7, OK and {[1,2]}. With exactly two bytes, subarray(2,1) is empty, so no
         * topics are reported.
         */
        private void handleSubscribeRsp(byte[] dataAsByteArray) {
            if (!hasMinLength(dataAsByteArray, 2)) {
                return;
            }
            byte requestId = dataAsByteArray[0];
            byte status = dataAsByteArray[1];
            byte[] rawTopics = ArrayUtils.subarray(dataAsByteArray, 2, dataAsByteArray.length - 1);
            Set<Topic> topics = new HashSet<Topic>();
            List<Byte> aux = new LinkedList<Byte>();

            for (byte rawTopic : rawTopics) {
                if (rawTopic == 0) {
                    topics.add(new Topic(aux));
                    aux.clear();
                } else {
                    aux.add(rawTopic);
                }
            }

            if (callback != null) {
                callback.onSubscribeRsp(requestId, decodeStatus(status), topics);
            }
        }

        /**
         * Mirror of subscribeReq: 07 01 02 00 03 00 00 gives rawTopics [01,02,00,03,00] and topics
         * {[1,2],[3]}.
         */
        private void handleSubscribeReq(byte[] dataAsByteArray) {
            if (!hasMinLength(dataAsByteArray, 1)) {
                return;
            }
            byte requestId = dataAsByteArray[0];
            byte[] rawTopics = ArrayUtils.subarray(dataAsByteArray, 1, dataAsByteArray.length - 1);
            Set<Topic> topics = new HashSet<Topic>();
            List<Byte> aux = new LinkedList<Byte>();

            for (byte rawTopic : rawTopics) {
                if (rawTopic == 0) {
                    topics.add(new TopicPattern(aux));
                    aux.clear();
                } else {
                    aux.add(rawTopic);
                }
            }

            if (callback != null) {
                callback.onSubscribeReq(requestId, topics);
            }
        }

        /**
         * Same parsing as handleSubscribeRsp, but the entries are built as TopicPattern.
         */
        private void handleListRsp(byte[] dataAsByteArray) {
            if (!hasMinLength(dataAsByteArray, 2)) {
                return;
            }
            byte requestId = dataAsByteArray[0];
            byte status = dataAsByteArray[1];
            byte[] rawTopics = ArrayUtils.subarray(dataAsByteArray, 2, dataAsByteArray.length - 1);

            LOGI(TAG, "List resp without status" + StringUtils.toHexString(rawTopics));

            Set<TopicPattern> topics = new HashSet<TopicPattern>();
            List<Byte> aux = new LinkedList<Byte>();

            for (byte rawTopic : rawTopics) {
                if (rawTopic == 0) {
                    topics.add(new TopicPattern(aux));
                    aux.clear();
                } else {
                    aux.add(rawTopic);
                }
            }

            if (callback != null) {
                callback.onListRsp(requestId, decodeStatus(status), topics);
            }
        }

        /**
         * Mirror of listReq: 04 02 01 02 00 gives request 4, depth 2 and pattern [1,2]. Only the
         * last byte is dropped as the terminator, and every other byte, even a 0, joins the one
         * pattern.
         */
        private void handleListReq(byte[] dataAsByteArray) {
            if (!hasMinLength(dataAsByteArray, 2)) {
                return;
            }
            byte requestId = dataAsByteArray[0];
            byte maxDepth = dataAsByteArray[1];
            byte[] rawTopic = ArrayUtils.subarray(dataAsByteArray, 2, dataAsByteArray.length - 1);

            List<Byte> aux = new LinkedList<Byte>();
            TopicPattern topic;

            for (byte b : rawTopic) {
                aux.add(b);
            }

            topic = new TopicPattern(aux);

            if (callback != null) {
                callback.onListReq(requestId, topic, maxDepth);
            }
        }

        /**
         * Called on the worker thread; the timeout is cancelled, and success reported, only when a
         * callback is set.
         */
        private void handleProbeResponse() {
            if (callback != null) {
                mainHandler.removeCallbacks(probeTimeoutTask);
                LOGI(TAG, "On probe success!");
                callback.onProbeSuccess();
            }
        }
    }
}
