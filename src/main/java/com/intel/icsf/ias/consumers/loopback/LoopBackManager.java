/*
 * Sends loopback packets on channel 31 and passes received ones to an ILoopbackCallback, over one
 * of two transports picked by the constructor: an IaspDispatcher consumer, or a BleIasService plus
 * a broadcast receiver. On either path, incoming payloads are posted as messages to a private
 * handler thread, so onLoopBackPacketAvailable runs on that thread. Connection events skip the
 * handler and reach the callback directly. sendLoopback writes to whichever transport is set, and
 * unRegisterFromIasp quits the thread and undoes the registrations; no method restarts the thread
 * afterwards.
 */
package com.intel.icsf.ias.consumers.loopback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.intel.icsf.connection.device.service.BleIasService;
import com.intel.icsf.ias.iasp.IaspCallback;
import com.intel.icsf.ias.iasp.IaspDispatcher;
import com.intel.icsf.utils.LogUtils;

/** This is the main entry point for the loopback service.
 *
 * The main functionality is to send and respond to loopback packets.
 */
public class LoopBackManager {
    /**
     * Only one of dispatcher and bleService is set, depending on the constructor; the other stays
     * null, and sendLoopback and unRegisterFromIasp test for null to pick the transport.
     */
    private IaspDispatcher dispatcher;
    private BleIasService bleService;
    private BroadcastReceiver receiver;
    private ILoopbackCallback callback;
    private android.os.Handler handler;
    private IntentFilter intentFilter;
    /**
     * Holds the boolean returned by the channel registration call; when false, unRegisterFromIasp
     * skips unregistering the channel.
     */
    private boolean registered;

    /**
     * Consumer given to the dispatcher; incoming payloads are queued to handler so the loopback
     * callback runs on the handler thread rather than the caller's.
     */
    private class LoopbackIaspCallback implements IaspCallback {
        @Override
        public void onIaspPacketAvailable(byte[] payload) {
            // Create and send the message and attach the payload
            if (!handler.sendMessage(handler.obtainMessage(MESSAGE_PROCESS_LOOPBACK_MESSAGE, payload)))
                Log.e(TAG, "Did not manage to send MESSAGE_PROCESS_LOOPBACK_MESSAGE!");
        }

        @Override
        public void onIaspPacketSent(int packet_id) {
            Log.i(TAG, "Loopback packet sent!");
        }

        @Override
        public void onConnectionEstablished(int mtu) {
            // Connection events are forwarded at once on the calling thread, not queued through
            // handler.
            callback.onConnectionEstablished(mtu);
        }

        @Override
        public void onConnectionLost() {
            callback.onConnectionLost();
        }
    }

    public static final byte LOOPBACK_CHANNEL = 31;
    private static final int MESSAGE_PROCESS_LOOPBACK_MESSAGE = 3;
    private static final String TAG = "LoopBackManager";

    /**
     * The handler thread is started first because registration can make packets arrive, and they
     * are posted to handler.
     */
    public LoopBackManager(IaspDispatcher dispatcher, final ILoopbackCallback loopbackCallback) {
        initHandlerThread();
        this.dispatcher = dispatcher;
        registered = this.dispatcher.registerConsumer(LOOPBACK_CHANNEL, new LoopbackIaspCallback());
        callback = loopbackCallback;
    }

    /**
     * The service serves both for channel registration and as the Context that owns the broadcast
     * receiver.
     */
    public LoopBackManager(final BleIasService bleService, final ILoopbackCallback loopbackCallback) {
        initHandlerThread();
        this.bleService = bleService;
        callback = loopbackCallback;
        registered = this.bleService.iaspRegister(LOOPBACK_CHANNEL);
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // If the MTU extra is missing, -1 is passed to onConnectionEstablished.
                if (intent.getAction().equals("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_CONNECTION_ESTABLISHED")) {
                    int mtu = intent.getIntExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_MTU", -1);
                    loopbackCallback.onConnectionEstablished(mtu);
                } else if (intent.getAction().equals("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_CONNECTION_LOST")) {
                    loopbackCallback.onConnectionLost();
                } else if (intent.getAction().equals("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_PACKET_RECEIVED")) {
                    // Check if it is for us
                    byte channel = intent.getByteExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_CHANNEL", (byte) -1);
                    // All packet broadcasts share one action, so the channel extra filters them; a
                    // missing extra defaults to -1, which never equals 31.
                    if (channel != LOOPBACK_CHANNEL)
                        return;

                    // Get the payload and send it on to the message handler
                    byte payload[] = intent.getByteArrayExtra("com.intel.icsf.connection.device.service.BLeIasService.EXTRA_PACKET");
                    if (!handler.sendMessage(handler.obtainMessage(MESSAGE_PROCESS_LOOPBACK_MESSAGE, payload)))
                        Log.e(TAG, "Did not manage to send MESSAGE_PROCESS_LOOPBACK_MESSAGE!");
                }
            }
        };
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_PACKET_RECEIVED");
        this.intentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_CONNECTION_ESTABLISHED");
        this.intentFilter.addAction("com.intel.icsf.connection.device.service.BLeIasService.ACTION_IASP_CONNECTION_LOST");
        LogUtils.LOGI(TAG, "Registering receiver!");
        // On Android 13 and later the flag form is used, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.bleService.registerReceiver(this.receiver, this.intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.bleService.registerReceiver(this.receiver, this.intentFilter);
        }
    }

    /**
     * Quitting the looper first discards any queued packets, so no callback fires after teardown
     * begins.
     */
    public void unRegisterFromIasp() {
        // Stop the handler thread
        handler.getLooper().quit();

        // Unregister only when needed
        if (!registered && this.bleService == null)
            return;

        // Unregister from the iaspDispatcher
        if (this.dispatcher != null)
            this.dispatcher.unregisterConsumer(LOOPBACK_CHANNEL);

        // Unregister from this channel
        if (this.bleService != null) {
            if (registered)
                this.bleService.iaspUnregister(LOOPBACK_CHANNEL);
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example on a second call; it is logged instead of propagated.
            try {
                // Unregister the receiver
                this.bleService.unregisterReceiver(this.receiver);
            } catch (IllegalArgumentException e) {
                LogUtils.LOGE(TAG, "An error unregistering the reciever: " + e);
            }
        }
    }

    private void initHandlerThread() {
        // Initialize the handler thread
        LoopbackMessageHandler callback = new LoopbackMessageHandler();
        // The thread is named after the class and runs at audio priority, which Android schedules
        // above normal threads.
        final HandlerThread handlerThread = new HandlerThread(LoopBackManager.class.getName(),
                android.os.Process.THREAD_PRIORITY_AUDIO);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), callback);
    }

    private final class LoopbackMessageHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            byte payload[] = (byte[]) message.obj;
            switch(message.what) {
                case MESSAGE_PROCESS_LOOPBACK_MESSAGE:
                    deliverPacket(payload);
                    break;
                default:
                    Log.e(TAG, "Message is not understood by this manager: " + message.what);
            }
            // Returning false lets Handler also run its own handleMessage, which a plain Handler
            // leaves empty.
            return false;
        }

        private void deliverPacket(byte[] packet) {
            if (callback != null)
                callback.onLoopBackPacketAvailable(packet);
        }
    }

    /**
     * Writes go to every non-null transport; with either constructor that is exactly one.
     */
    public void sendLoopback(byte loopbackPacket[]) {
        if (dispatcher != null)
            dispatcher.writeIaspData(LOOPBACK_CHANNEL, loopbackPacket);
        if (bleService != null)
            bleService.iaspWrite(LOOPBACK_CHANNEL, loopbackPacket);
    }
}
