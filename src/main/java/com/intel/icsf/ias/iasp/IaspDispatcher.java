/*
 * Multiplexes up to 32 logical channels over one ISPP link by putting a one-byte channel header in
 * front of each outbound payload and routing each inbound frame to the consumer registered for the
 * low five bits of its header. Writes are posted to an outbound HandlerThread, which frames them
 * and calls Ispp.writeData. Received frames and send completions arrive through IsppEventRelay and
 * are handled on a separate inbound HandlerThread. The two threads share the pendingWrites queue,
 * which pairs each accepted write with its channel so its completion reaches the right consumer.
 * Writes are refused until ISPP reports a connection, because mtu stays -1 until then.
 */
package com.intel.icsf.ias.iasp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.intel.icsf.connection.device.IBleConnection;
import com.intel.icsf.ias.ispp.Ispp;
import com.intel.icsf.ias.ispp.IsppRxCallBack;
import com.intel.icsf.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.ArrayUtils;

public class IaspDispatcher {

    private Ispp ispp;
    /**
     * Keyed by the channel already masked to its low five bits, so every lookup must mask the same
     * way; one consumer per key.
     */
    ConcurrentHashMap<Byte, IaspCallback> consumers;
    /**
     * FIFO of writes that Ispp accepted and that await completion. The outbound and inbound
     * threads both use it, so every access locks on the queue itself.
     */
    private Queue<PendingWrite> pendingWrites;
    private boolean connectionEstablished;
    /**
     * Largest payload writeIaspData accepts: the ISPP MTU minus the one-byte channel header, or -1
     * while disconnected so that every write fails the length check.
     */
    private int mtu;
    private Handler inboundHandler;
    private Handler outboundHandler;
    /**
     * Used only for the connection broadcasts; while it is null, consumers are still notified but
     * no Intent is sent.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Iasp dispatcher constructor.
     *
     * @param isppParam ispp object associated with the communication
     */
    public IaspDispatcher(Ispp isppParam) {
        startHandlerThreads();
        ispp = isppParam;
        consumers = new ConcurrentHashMap<>();
        mtu = -1;
        pendingWrites = new LinkedList<>();

    }

    private void clearState() {

    }

    /**
     * Registers a consumer for a specific channel.
     *
     * @param channel  channel number
     * @param callBack callback to be called
     * @return {@code true} if consumer was successfully registered for given channel,
     *         {@code false} if consumer was not registered for given channel
     */
    public boolean registerConsumer(final byte channel, IaspCallback callBack) {
        // Only the low five bits count: channel 37 (0x25) masks to 5, so it collides with a
        // consumer already registered on 5. ConcurrentHashMap throws a NullPointerException for a
        // null callBack.
        byte channelMask = (byte) (channel & 0x1F);
        boolean ret = true;
        if (consumers.containsKey(channelMask)) {
            LogUtils.LOGI("Iasp", "Consumer has already been registered, "
                    + "only one consumerper channel allowed");
            ret = false;
        } else {
            consumers.put(channelMask, callBack);
        }
        return ret;
    }

    /**
     * Removes consumer for given channel.
     *
     * @param channel channel to be removed
     * @return {@code true} if consumer was successfully removed for given channel,
     *         {@code false} if consumer was not removed for given channel
     */
    public boolean unregisterConsumer(byte channel) {
        // Masked the same way as in registerConsumer, so unregistering 37 removes the consumer
        // registered on 5.
        byte channelMask = (byte) (channel & 0x1F);
        boolean ret = false;
        if (consumers.containsKey(channelMask)) {
            consumers.remove(channelMask);
            ret = true;
        }
        return ret;
    }

    /**
     * Starts connection with the remote device.
     *
     * @param bleCommunication ble communication object associated with the connection
     */
    public void startConnection(IBleConnection bleCommunication) {
        Log.i("Iasp", "Starting connection");
        // Ignored while connected; otherwise each call gives ISPP a new relay, which sets the
        // connection flag and mtu.
        if (!connectionEstablished) {
            ispp.startConnection(new IsppEventRelay(), bleCommunication);
        }
    }

    public boolean isConnectionEstablished() {
        return connectionEstablished;
    }

    /**
     * Starts inbound/outbound handler threads.
     */
    private void startHandlerThreads() {
        // Inbound and outbound work run on two threads with the same name, both at audio priority,
        // so ISPP writes do not wait behind consumer callbacks running on the inbound thread.
        OutboundHandler callback = new OutboundHandler();
        HandlerThread thread = new HandlerThread(IaspDispatcher.class.getName(),
                Process.THREAD_PRIORITY_AUDIO);
        thread.start();
        outboundHandler = new Handler(thread.getLooper(), callback);

        InboundHandler callback2 = new InboundHandler();
        HandlerThread thread2 = new HandlerThread(IaspDispatcher.class.getName(),
                Process.THREAD_PRIORITY_AUDIO);
        thread2.start();
        inboundHandler = new Handler(thread2.getLooper(), callback2);
    }

    /**
     * Sends data to specified channel.
     *
     * @param channel channel to which send data to
     * @param data    data to be sent
     * @return if the data was successfully sent
     */
    public boolean writeIaspData(byte channel, byte[] data) {
        boolean ret = true;
        // Only the length is checked. With mtu 19, payloads of 1 to 19 bytes pass and become
        // frames of 2 to 20 bytes. A true result means the request was passed to the outbound
        // thread, not that ISPP accepted it; that outcome is only logged there.
        if (data.length < 1 || data.length > mtu) {
            ret = false;
        } else {
            // Every write made through this overload carries writeId 0, so its completions cannot
            // be told apart.
            boolean messageSent = outboundHandler.sendMessage(
                    outboundHandler.obtainMessage(InboundHandler.ISPP_DATA_MESSAGE_TO_DEVICE,
                            new WriteRequest(channel, data, 0)));

            if (!messageSent) {
                Log.e("Iasp", "Did not manage to send ISPP_DATA_MESSAGE_FROM_DEVICE message!!");
            }
        }
        return ret;
    }

    /**
     * Sends data to a specified channel.
     * @param channel channel to which send data to
     * @param data data to be sent
     * @param writeId id of the write
     * @return if the data was successfully sent
     */

    public boolean writeIaspData(byte channel, byte[] data, int writeId) {
        boolean ret = true;
        if (data.length < 1 || data.length > mtu) {
            ret = false;
        } else {
            // The writeId travels with the frame to Ispp.writeData and comes back through
            // onIsppPacketSent, where it is matched against the pending queue.
            boolean messageSent = outboundHandler.sendMessage(
                    outboundHandler.obtainMessage(InboundHandler.ISPP_DATA_MESSAGE_TO_DEVICE,
                            new WriteRequest(channel, data, writeId)));

            if (!messageSent) {
                Log.e("Iasp", "Did not manage to send ISPP_DATA_MESSAGE_FROM_DEVICE message!!");
            }
        }
        return ret;
    }

    /**
     * Gets current mtu.
     *
     * @return current mtu
     */
    public int getMtu() {
        return mtu;
    }

    /**
     * Consumers receive the payload limit already reduced by the header byte. Only consumers
     * registered at this moment are told, and the broadcast carries the same value as EXTRA_MTU.
     */
    private void notifyConnectionEstablished(int newMtu) {

        for (IaspCallback cb : consumers.values()) {
            cb.onConnectionEstablished(newMtu);
        }

        if (context != null) {
            Intent intent =
                    new Intent("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_CONNECTION_ESTABLISHED");
            intent.putExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_MTU", newMtu);
            context.sendBroadcast(intent);
        }
    }

    private void notifyConnectionLost() {
        for (IaspCallback cb : consumers.values()) {
            cb.onConnectionLost();
        }

        if (context != null) {
            Intent intent = new Intent("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_CONNECTION_LOST");
            context.sendBroadcast(intent);
        }
    }

    private class IsppEventRelay implements IsppRxCallBack {
        @Override
        public void onIsppConnectionEstablished(int newMtu) {
            connectionEstablished = true;
            // The channel header takes one byte of each ISPP packet, so an ISPP MTU of 20 leaves
            // 19 bytes of payload.
            mtu = newMtu - 1;

            notifyConnectionEstablished(newMtu - 1);
        }

        @Override
        public void onIsppConnectionLost() {
            LogUtils.LOGI("Iasp", "Ispp Connection lost");

            // State is reset before notifying, so a consumer reacting to the loss already finds
            // writes refused.
            connectionEstablished = false;
            mtu = -1;

            notifyConnectionLost();

            clearState();
        }

        @Override
        public void onIsppPacketReceived(byte[] data) {
            // The array is passed on without copying and is processed later on the inbound thread,
            // which rewrites its first byte.
            boolean messageSent = inboundHandler.sendMessage(
                    inboundHandler.obtainMessage(InboundHandler.ISPP_DATA_MESSAGE_FROM_DEVICE,
                            data));

            if (!messageSent) {
                Log.e("Iasp", "Did not manage to send ISPP_DATA_MESSAGE_FROM_DEVICE message!!");
            }
        }

        @Override
        public void onIsppPacketSent(int writeId) {
            // The int is boxed into msg.obj and unboxed in InboundHandler.handleMessage.
            boolean messageSent = inboundHandler.sendMessage(inboundHandler
                    .obtainMessage(InboundHandler.MESSAGE_ISPP_TX_COMPLETE, writeId));

            if (!messageSent) {
                Log.e("Iasp", "Did not manage to send MESSAGE_ISPP_TX_COMPLETE message!!");
            }
        }
    }

    /**
     * Runs on the outbound thread; each ISPP_DATA_MESSAGE_TO_DEVICE message carries a WriteRequest
     * built by writeIaspData.
     */
    private final class OutboundHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case InboundHandler.ISPP_DATA_MESSAGE_TO_DEVICE:
                    WriteRequest data = (WriteRequest) msg.obj;
                    if (!sendFrame(data.getChannel(), data.getData(), data.getWriteId())) {
                        LogUtils.LOGE("Iasp", "Iasp data not sent");
                    }
                    break;

                default:
                    break;

            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }

        /**
         * Builds the frame as the masked channel followed by the payload; for example, channel 3
         * with payload {0x10, 0x20} becomes {0x03, 0x10, 0x20}.
         */
        private boolean sendFrame(byte channel, byte[] data, int writeId) {
            boolean ret = false;
            byte channelMask = (byte) (channel & 0x1F);

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            output.write(channelMask);
            output.write(data, 0, data.length);
            // The lock covers both writeData and the enqueue, so a fast completion makes
            // handlePacketSent wait until the entry is queued rather than poll an empty queue.
            // Only writes that ISPP accepted are queued.
            synchronized (pendingWrites) {
                if (ispp.writeData(output.toByteArray(), writeId)) {
                    pendingWrites.add(new PendingWrite(channelMask, writeId));
                    ret = true;
                }
            }
            return ret;
        }
    }

    /**
     * Runs on the inbound thread, so every packet and send-completion callback to consumers
     * arrives there. Its constants are the message codes for both handlers.
     */
    private final class InboundHandler implements Handler.Callback {

        public static final int ISPP_DATA_MESSAGE_FROM_DEVICE = 3;
        public static final int MESSAGE_ISPP_TX_COMPLETE = 4;
        public static final int ISPP_DATA_MESSAGE_TO_DEVICE = 2;

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                case ISPP_DATA_MESSAGE_FROM_DEVICE:
                    handlePacketReceived((byte[]) msg.obj);
                    break;

                case MESSAGE_ISPP_TX_COMPLETE:
                    handlePacketSent((int)msg.obj);
                    break;

                default:
                    break;

            }

            return false;
        }



        /**
         * Relies on ISPP completing writes in the order they were accepted. The head entry is
         * taken and reported only if its id matches; on a mismatch the entry is dropped without a
         * callback, and a completion arriving with an empty queue is ignored.
         */
        private void handlePacketSent(int writeId) {
            PendingWrite pendingWrite;
            synchronized (pendingWrites) {
                pendingWrite = pendingWrites.poll();
            }
            if (pendingWrite == null) {
                return;
            }

            if (pendingWrite.getWriteId() == writeId) {
                // The channel may have been unregistered since the write, in which case no
                // consumer is told.
                if (consumers.get(pendingWrite.getChannel()) != null) {
                    consumers.get(pendingWrite.getChannel()).onIaspPacketSent(writeId);
                }


            }
        }

        /**
         * Expects at least one byte. The top three bits of the header are discarded, so a header
         * of 0xE3 routes to channel 3.
         */
        private void handlePacketReceived(byte[] data) {
            //get channel and return value to the correct consumer
            byte channel = (byte) (data[0] & 0x1f);
            data[0] = channel;
            // The payload leaves out the header; a one-byte frame yields an empty array, which is
            // still delivered.
            byte[] payload = ArrayUtils.subarray(data, 1, data.length);


            // Frames for channels with no consumer are dropped.
            if (consumers.get(channel) != null) {
                consumers.get(channel).onIaspPacketAvailable(payload);
            }
        }
    }

    /**
     * Pairs an accepted write with its masked channel so that its completion can be routed;
     * created only on the outbound thread.
     */
    private class PendingWrite {
        private byte channel;
        private int writeId;

        public PendingWrite(byte channel, int writeId) {
            this.channel = channel;
            this.writeId = writeId;
        }

        public byte getChannel() {
            return channel;
        }

        public int getWriteId() {
            return writeId;
        }
    }

    /**
     * Carries a write from the caller's thread to the outbound thread. The data array is kept by
     * reference, not copied.
     */
    private class WriteRequest {
        private byte channel;
        private byte[] data;
        private int writeId;

        public WriteRequest(byte channel, byte[] data, int writeId) {
            this.channel = channel;
            this.data = data;
            this.writeId = writeId;
        }

        public int getWriteId() {
            return writeId;
        }

        public byte getChannel() {
            return channel;
        }

        public byte[] getData() {
            return data;
        }
    }
}
