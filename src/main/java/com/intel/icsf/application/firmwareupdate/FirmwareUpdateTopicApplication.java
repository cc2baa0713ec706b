/*
 * Uploads a firmware file to a device over the topic layer. A START request announces the total
 * length, and once the device reports on the state topic that the update has started, the file
 * goes out in chunks of at most 130 bytes, each acknowledgement triggering the next. UploadState
 * moves from WAITING_FOR_START through STARTED and ALL_CONTENT_SENT to
 * WAITING_FOR_RECONNECT_AFTER_INSTALL, and success is reported only when the link returns after
 * that. Chunks are sent on one HandlerThread and acknowledgements are matched on another, both
 * holding chunkLock while touching the stream, offset, state and pending queue. Connect and
 * disconnect events drive the recovery-mode reconnect between the start request and the first
 * chunk.
 */
package com.intel.icsf.application.firmwareupdate;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.intel.icsf.IcsfConstants;
import com.intel.icsf.application.ITopicApplication;
import com.intel.icsf.connection.topic.BleTopicConnection;
import com.intel.icsf.connection.topic.TopicConnection;
import com.intel.icsf.itm.Topic;
import com.intel.icsf.itm.TopicManager;
import com.intel.icsf.itm.TopicPattern;
import com.intel.icsf.itm.exception.AlreadyExistingTopic;
import com.intel.icsf.itm.exception.AlreadyExistingTopicApplication;
import com.intel.icsf.itm.exception.NotExistingTopicApplication;
import com.intel.icsf.itm.exception.NotExistingTopicConnection;
import com.intel.icsf.utils.LogUtils;
import com.intel.messages.core.IntelFirmwareUpdateProto;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import static com.intel.icsf.IcsfConstants.STATUS.OK;
import static com.intel.icsf.utils.LogUtils.LOGD;
import static com.intel.icsf.utils.LogUtils.LOGE;
import static com.intel.icsf.utils.LogUtils.LOGI;

/**
 * Acts both as a topic application, receiving connection and response events from the
 * TopicManager, and as the uploader handed to callers; one instance handles one upload at a time
 * because the file, callback, stream and request ids are single fields.
 */
public class FirmwareUpdateTopicApplication implements ITopicApplication, IFirmwareUploader {

    /**
     * Only WAITING_FOR_START responses are handled inline in onResponse; every other state routes
     * responses to the response thread, where only STARTED and ALL_CONTENT_SENT act on them.
     */
    private enum UploadState {
        TOPIC_CONNECTED, TOPIC_DISCONNECTED, WAITING_FOR_RECONNECT_AFTER_INSTALL, WAITING_FOR_START, STARTED, ALL_CONTENT_SENT
    }

    // Tags
    private static final String TAG = LogUtils.makeLogTag(com.intel.icsf.application.firmwareupdate.FirmwareUpdateTopicApplication.class);

    // Handler messages
    private static final int MESSAGE_SEND_NEXT_CHUNK = 1;
    private static final int MESSAGE_SEND_START_REQUEST = 2;
    private static final int MESSAGE_HANDLE_RESPONSE = 3;

    // Maximum number of firmware bytes sent in one chunk
    private static final int MAX_CHUNK_SIZE = 130;

    /**
     * Open only while chunks are being read: reopened at the start of the file when the device
     * reports STARTED and closed once the last chunk is sent.
     */
    private BufferedInputStream firmwareStream;
    private File firmwareFile;
    /**
     * Reused for every chunk and sized MAX_CHUNK_SIZE when the upload starts; the protobuf copies
     * only the bytes just read, so leftover bytes from a previous chunk are never sent.
     */
    private byte[] chunkBuffer;
    /**
     * Ids returned by TopicManager.request for the state and start requests; onResponse compares
     * incoming ids against them to tell the two replies apart.
     */
    private byte stateRequestId, startRequestId;
    /**
     * File position of the next chunk to read; advanced by the bytes just read only when more
     * chunks follow.
     */
    private int offset;
    private boolean uploading;
    /**
     * Guards offset, the stream, uploadState and pendingRequests between the upload thread
     * (sendNextChunk) and the response thread (handleResponse), so a chunk is never read while an
     * acknowledgement is being matched.
     */
    private final Object chunkLock = new Object();

    /**
     * Replaced by onConnect with each BLE connection, and compared by reference in onDisconnect to
     * ignore other links.
     */
    private TopicConnection connection;
    /**
     * updateTopic carries the START request and the data chunks; stateTopic carries the empty
     * query that asks the device for its update state.
     */
    private Topic updateTopic;
    private Topic stateTopic;

    private static int bytesSent = 0;

    private static Handler sharedHandler = new Handler();
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            bytesSent += 130;
            LOGD(TAG, "Bytes transferred = " + bytesSent);
            if (bytesSent < 298299) {
                callback.onFirmwareUploadProgress(bytesSent, 298299);
                LOGD(TAG, "Sending next chunk");
                sharedHandler.postDelayed(progressRunnable, 1000);
            } else {
                sharedHandler.removeCallbacks(progressRunnable);
                bytesSent = 298299;
                callback.onFirmwareUploadSuccess();
            }
        }
    };

    /**
     * Must be set by uploadFirmwareFile before any path below reports to it.
     */
    private IFirmwareUploadCallback callback;

    /**
     * Starts as TOPIC_DISCONNECTED; written from the caller of uploadFirmwareFile, the thread
     * delivering onResponse, and the upload and response threads.
     */
    private UploadState uploadState;

    // Pending requests
    private LinkedBlockingQueue<PendingRequest> pendingRequests;

    // Handlers
    private Handler uploadHandler;
    /**
     * Response matching runs on its own thread, off the thread that delivers onResponse;
     * uploadHandler's thread does the file reads and sends.
     */
    private Handler responseHandler;

    /**
     * Runs on the upload thread's Looper, which handles one message at a time, so a chunk send and
     * a start request never run concurrently.
     */
    private final class UploadMessageHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SEND_NEXT_CHUNK: {
                    sendNextChunk();
                }

                break;
                case MESSAGE_SEND_START_REQUEST: {
                    sendStartRequest();
                }

                break;
            }

            // Returning false lets the Handler's own handleMessage run too; the plain Handler used
            // here does nothing there.
            return false;
        }
    }

    /**
     * Runs on the response thread and matches each acknowledgement with the oldest pending chunk
     * request.
     */
    private final class ResponseHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case MESSAGE_HANDLE_RESPONSE: {
                    handleResponse((Response) msg.obj);;
                }

                break;
            }
            return false;
        }

        /**
         * Acknowledgements must arrive in send order: the head of the queue is polled and its id
         * must equal the response's command id, or the upload is reported as a TRANSFER_ERROR.
         */
        private void handleResponse(Response resp) {
            PendingRequest pI;
            // Holding chunkLock keeps sendNextChunk from adding a request or changing state while
            // the queue head is checked.
            synchronized (chunkLock) {

            switch (uploadState) {
                case STARTED:
                    pI = pendingRequests.poll();
                    if (pI != null) {
                        if (pI.getRequestId() == resp.getCommandId()) {
                            if (resp.getStatus() == OK) {
                                LOGI(TAG, "RESPONSE: OK: req ID: " + resp.getCommandId());
                                // update view with progress
                                LOGI(TAG, "Updating progress: read: " + pI.getOffset() + ", total: " + (int)firmwareFile.length());
                                // Progress uses the end offset stored with the acknowledged chunk,
                                // e.g. after the first 130-byte chunk of a 300-byte file it
                                // reports 130 of 300.
                                callback.onFirmwareUploadProgress(pI.getOffset(), (int)firmwareFile.length());
                                // The next chunk is requested only once every pending chunk is
                                // acknowledged, which keeps one chunk in flight in the normal
                                // path.
                                if (pendingRequests.isEmpty()) {
                                    LOGI(TAG, "Sending next chunk");
                                    if (!uploadHandler.sendMessage(uploadHandler.obtainMessage(MESSAGE_SEND_NEXT_CHUNK))) {
                                        LOGE(TAG, "Did not manage to send MESSAGE_SEND_NEXT_CHUNK message!!");
                                    }
                                }
                            } else {
                                LOGE(TAG, "Request and response match, but status is not OK");
                                callback.onFirmwareUploadError(IFirmwareUploadCallback.ERROR_CODE.TRANSFER_ERROR);
                            }
                        } else {
                            LOGE(TAG, "Request and response did not match, expected: " + pI.getRequestId() + ", received: " + resp.getCommandId());
                            callback.onFirmwareUploadError(IFirmwareUploadCallback.ERROR_CODE.TRANSFER_ERROR);
                            uploading = false;
                        }
                    } else {
                        // A response with no pending chunk is only logged in STARTED.
                        LOGI(TAG, "Requests queue is empty!");
                    }

                    break;
                // The upload finishes only when the last acknowledgement empties the queue. The
                // device is then expected to reboot, so success waits for onConnect. Unlike in
                // STARTED, an empty queue here reports TRANSFER_ERROR.
                case ALL_CONTENT_SENT:
                    pI = pendingRequests.poll();
                    if (pI != null) {
                        if (pI.getRequestId() == resp.getCommandId()) {
                            if (resp.getStatus() == OK) {
                                if (pendingRequests.isEmpty()) {
                                    // Reports the full length as final progress before waiting for
                                    // the device to reconnect.
                                    callback.onFirmwareUploadProgress((int)firmwareFile.length(), (int)firmwareFile.length());
                                    uploading = false;

                                    // The device should reboot after the fota install : let's
                                    // change state to notify that.
                                    uploadState = UploadState.WAITING_FOR_RECONNECT_AFTER_INSTALL;
                                } else {
                                    LOGI(TAG, "Everything transferred, but still some messages  to ack");
                                }
                            } else {
                                LOGE(TAG, "Request and response match, but status is not OK");
                                callback.onFirmwareUploadError(IFirmwareUploadCallback.ERROR_CODE.TRANSFER_ERROR);
                                uploading = false;
                            }
                        } else {
                            LOGE(TAG, "Request and response did not match, expected: " + pI.getRequestId() + ", received: " + resp.getCommandId());
                            callback.onFirmwareUploadError(IFirmwareUploadCallback.ERROR_CODE.TRANSFER_ERROR);
                            uploading = false;
                        }
                    } else {
                        LOGI(TAG, "Requests queue is empty (it should not)!");
                        callback.onFirmwareUploadError(IFirmwareUploadCallback.ERROR_CODE.TRANSFER_ERROR);
                        uploading = false;
                    }
                    break;
            }
            }
        }
    }

    /**
     * Builds the two topics, registers this object with the TopicManager and starts both handler
     * threads; no connection is opened here.
     */
    public FirmwareUpdateTopicApplication(TopicConnection connection_) {
        connection = connection_;
        // Creating the update topic
        Byte[] firmwareTopicBytes = {'I', 'C', 'F'};
        updateTopic = new Topic(firmwareTopicBytes);

        // Creating stateTopic (to get the current update state)
        Byte[] firmwareStateTopicBytes = {'I', 'C', 'F', 'S'};

        stateTopic = new Topic(firmwareStateTopicBytes);

        try {
            // Registration lets the TopicManager deliver connection events and request responses
            // to this object; a duplicate registration is logged and construction carries on with
            // the handlers still started.
            TopicManager.getInstance().addApplication(null, this);
        } catch (AlreadyExistingTopic alreadyExistingTopic) {
            LOGE(TAG, "Already existing topic");
            alreadyExistingTopic.printStackTrace();
        } catch (AlreadyExistingTopicApplication alreadyExistingTopicApplication) {
            LOGE(TAG, "Already existing topic application");
            alreadyExistingTopicApplication.printStackTrace();
        }

        // Init state
        uploadState = UploadState.TOPIC_DISCONNECTED;

        uploading = false;

        offset = 0;

        // Stays -1 until sendStartRequest stores the id of a real request.
        startRequestId = -1;

        pendingRequests = new LinkedBlockingQueue<>();

        // Init Handlers
        startHandlerThreads();

    }

    /**
     * Asks the device for its update state by sending an empty payload on stateTopic; the reply is
     * recognised in onResponse by stateRequestId. Failures are only logged, so the upload then
     * keeps waiting without reporting an error.
     */
    private void requestFirmwareState() {
        try {
            stateRequestId = TopicManager.getInstance().request(connection, stateTopic, new byte[0], this);
        } catch (NotExistingTopicConnection notExistingTopicConnection) {
            LOGE(TAG, "NotExistingTopicConnection!");
        } catch (NotExistingTopicApplication notExistingTopicApplication) {
            LOGE(TAG, "NotExistingTopicApplication");
        }
    }
    /**
     * Runs on the upload thread; announces the total file length with a START command and records
     * the request id so its reply can be recognised. The device then reboots into recovery mode,
     * which onDisconnect and onConnect handle.
     */
    private void sendStartRequest() {
        // Creating protobuf
        IntelFirmwareUpdateProto.FirmwareUpdate startMessage = buildStartMessage((int)firmwareFile.length());

        // Sending the update request
        try {
            LOGI(TAG, "Sending start request, firmware length is: " + firmwareFile.length());
            startRequestId = TopicManager.getInstance().request(connection, updateTopic, startMessage.toByteArray(), this);
        } catch (NotExistingTopicConnection notExistingTopicConnection) {
            LOGE(TAG, "NotExistingTopicConnection!");
            // If the request cannot be sent the upload ends here with TRANSFER_ERROR while the
            // state stays WAITING_FOR_START.
            uploading = false;
            callback.onFirmwareUploadError(IFirmwareUploadCallback.ERROR_CODE.TRANSFER_ERROR);
        } catch (NotExistingTopicApplication notExistingTopicApplication) {
            LOGE(TAG, "NotExistingTopicApplication");
            uploading = false;
            callback.onFirmwareUploadError(IFirmwareUploadCallback.ERROR_CODE.TRANSFER_ERROR);
        }
    }
    /**
     * Reads and sends one chunk of at most MAX_CHUNK_SIZE bytes, queues it as pending with its end
     * offset, and switches to ALL_CONTENT_SENT on the last one. Does nothing unless the state is
     * STARTED, so a chunk message arriving after a disconnect is dropped.
     */
    private void sendNextChunk() {
        synchronized (chunkLock) {
        if (uploadState == UploadState.STARTED) {
            try {
                // Once available() reports nothing left the method returns without sending, so an
                // empty chunk is never built.
                if (firmwareStream.available() > 0) {
                    // Reading the firmware
                    LOGI(TAG, "Reading the firmware: offset: " + offset + "number of bytes to read: " + MAX_CHUNK_SIZE);
                    int read_bytes = firmwareStream.read(chunkBuffer, 0, MAX_CHUNK_SIZE);

                    // Creating the protobuf
                    IntelFirmwareUpdateProto.FirmwareUpdate chunkMsg = buildChunkMessage(offset, (int)firmwareFile.length(), chunkBuffer, read_bytes);
                    LOGI(TAG, "Sending chunk: offset: " + offset + " " + read_bytes + "bytes. " + chunkMsg.toByteArray().length + "in protobuf");

                    // Send chunk
                    try {
                        LOGI(TAG, "Sending the chunk");
                        byte id = TopicManager.getInstance().request(connection, updateTopic, chunkMsg.toByteArray(), this);
                        LOGI(TAG, "REQUEST submitted: " + id);
                        // The stored offset is where this chunk ends, so its acknowledgement
                        // reports progress up to the end of the acknowledged data.
                        pendingRequests.add(new PendingRequest(id, chunkMsg.toByteArray(), offset+read_bytes));
                    } catch (NotExistingTopicConnection notExistingTopicConnection) {
                        LOGE(TAG, "NotExistingTopicConnection!");
                    } catch (NotExistingTopicApplication notExistingTopicApplication) {
                        LOGE(TAG, "NotExistingTopicApplication");
                    }

                    // With a 300-byte file, reads of 130 at offset 0 and at offset 130 leave 170
                    // then 40 bytes, so offset goes to 130 then 260; the third read returns 40,
                    // below 130, and ends the upload. A 260-byte file ends on the second read
                    // because available() is then 0.
                    if (read_bytes < MAX_CHUNK_SIZE || firmwareStream.available() == 0) {
                        uploadState = UploadState.ALL_CONTENT_SENT;
                        closeFirmwareStream();
                    } else {
                        // Advanced only when more data follows; after the last chunk offset keeps
                        // the start of that chunk.
                        offset += read_bytes;

                        // No request is pending: go on with the next chunk right away
                        if (pendingRequests.size() < 1) {
                            // After a successful send the queue holds that request, so this post
                            // fires only when nothing was queued; otherwise handleResponse posts
                            // the next chunk when the acknowledgement arrives.
                            if (!uploadHandler.sendMessage(uploadHandler.obtainMessage(MESSAGE_SEND_NEXT_CHUNK))) {
                                LOGE(TAG, "Did not manage to send MESSAGE_SEND_NEXT_CHUNK message!!");
                            }
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                LOGE(TAG, "The firmware file was not found");
                e.printStackTrace();
            } catch (IOException e) {
                LOGE(TAG, "IOException while reading and sending the firmware" + e.getMessage());
                uploading = false;
                callback.onFirmwareUploadError(IFirmwareUploadCallback.ERROR_CODE.TRANSFER_ERROR);
            }
        }
        }
    }

    /**
     * Sets only the command and the total length, so the device learns the size before any data
     * arrives.
     */
    private IntelFirmwareUpdateProto.FirmwareUpdate buildStartMessage(int firmwareLength) {
        IntelFirmwareUpdateProto.FirmwareUpdate startMessage = IntelFirmwareUpdateProto.FirmwareUpdate.newBuilder()
                .setFirmwareUpdateCmd(IntelFirmwareUpdateProto.FirmwareUpdate.firmwareOperation.START)
                .setFirmwareTotalLength(firmwareLength).build();

        return startMessage;
    }

    /**
     * Builds a CONTINUE command with the chunk's start offset, the total length and a copy of the
     * first dataLength bytes of data, so a short final read sends only the bytes actually read.
     */
    private IntelFirmwareUpdateProto.FirmwareUpdate buildChunkMessage(int offset, int firmwareLength, byte[] data, int dataLength) {
        IntelFirmwareUpdateProto.FirmwareUpdate chunkMsg = IntelFirmwareUpdateProto.FirmwareUpdate.newBuilder()
                .setFirmwareUpdateCmd(IntelFirmwareUpdateProto.FirmwareUpdate.firmwareOperation.CONTINUE)
                .setOffset(offset)
                .setFirmwareTotalLength(firmwareLength)
                .setData(ByteString.copyFrom(data, 0, dataLength))
                .setFirmwareTotalLength(firmwareLength).build();

        return chunkMsg;
    }

    /**
     * Close errors are only logged, so callers can use this to reset before reopening; a null
     * stream is skipped.
     */
    private void closeFirmwareStream() {
        if (firmwareStream != null) {
            try {
                firmwareStream.close();
            } catch (IOException e) {
                LOGE(TAG, "Could not close the firmware stream");
            }
        }
    }

    // Start the handler threads
    private void startHandlerThreads() {
        // Start Upload Thread (which sends chunks)
        UploadMessageHandler uploadHandlerCallback = new UploadMessageHandler();
        // Each thread gets its own Looper and the Handler below posts to it, so sends and response
        // matching never run on the caller's thread; both run at audio priority.
        HandlerThread uploadHandlerThread = new HandlerThread(UploadMessageHandler.class.getName(), android.os.Process.THREAD_PRIORITY_AUDIO);
        uploadHandlerThread.start();
        uploadHandler = new Handler(uploadHandlerThread.getLooper(), uploadHandlerCallback);

        // Start Response Thread
        ResponseHandler responseHandlerCallback = new ResponseHandler();
        HandlerThread responseHandlerThread = new HandlerThread(ResponseHandler.class.getName(), android.os.Process.THREAD_PRIORITY_AUDIO);
        responseHandlerThread.start();
        responseHandler = new Handler(responseHandlerThread.getLooper(), responseHandlerCallback);
    }


    /**
     * Uploads the firmware with provided firmware
     *
     * @param firmwareFile               firmware file
     * @param firmwareUploadCallback firmware upload callback
     * @return always {@code false}
     */
    @Override
    public boolean uploadFirmwareFile(@NonNull File firmwareFile,
                                 @NonNull final IFirmwareUploadCallback firmwareUploadCallback) {
        LOGI(TAG, "Firmware can be sent, beginning...");
        // The file and callback are stored before any message is posted, because the upload thread
        // and later events read them.
        this.firmwareFile = firmwareFile;

        // Save the callback
        this.callback = firmwareUploadCallback;

        // Change state
        uploadState = UploadState.WAITING_FOR_START;
        uploading = true;

        // Start by sending a message
        if(!uploadHandler.sendMessage(uploadHandler.obtainMessage(MESSAGE_SEND_START_REQUEST)))
            LOGE(TAG, "Did not manage to send ISPP_DATA_MESSAGE_FROM_DEVICE message!!");

        return false;
    }

    /**
     * Only BLE connections are tracked. Reconnecting while WAITING_FOR_START means the device came
     * back in recovery mode, so its state is queried; reconnecting after the last acknowledgement
     * is what reports success.
     */
    @Override
    public void onConnect(TopicConnection connection) {
        if (connection instanceof BleTopicConnection) {
            this.connection = connection;

            // Reconnect : get the state if we are in recovery mode
            if (uploadState == UploadState.WAITING_FOR_START) {
                LOGI(TAG, "onConnect: Device is in recovery mode, get firmware update state");
                requestFirmwareState();
            } else if (uploadState == UploadState.WAITING_FOR_RECONNECT_AFTER_INSTALL) {
                LOGI(TAG, "onConnect: reconnected to device after fota install");
                callback.onFirmwareUploadSuccess();
                uploadState = UploadState.TOPIC_CONNECTED;
            }
        }
    }

    @Override
    public void onDisconnect(TopicConnection connection) {

        // Events for other connections are ignored.
        if (this.connection == connection) {
            LOGI(TAG, "onDisconnect: Firmware topic application had been disconnected");

            // In WAITING_FOR_START the disconnect is the device rebooting after the START request,
            // so the BLE connection is asked to reconnect to its configured device address.
            if (uploadState == UploadState.WAITING_FOR_START) {
                LOGI(TAG, "onDisconnect: The device will reboot in recovery mode before starting file transfer");
                ((BleTopicConnection)this.connection).connect(((BleTopicConnection)this.connection).getConfiguredDeviceAddress() , true);
            } else if (uploadState == UploadState.STARTED) {
                // A drop mid-transfer ends the upload with CONNECTION_LOST and leaves STARTED, so
                // later chunk messages do nothing.
                callback.onFirmwareUploadError(IFirmwareUploadCallback.ERROR_CODE.CONNECTION_LOST);
                uploadState = UploadState.TOPIC_DISCONNECTED;
            } else if (uploadState == UploadState.WAITING_FOR_RECONNECT_AFTER_INSTALL) {
                LOGI(TAG, "onDisconnect: The device rebooted and should now be writing the fota package ");
            }


        }
    }

    /**
     * Subscription callbacks play no part in the upload and return no status.
     */
    @Override
    public IcsfConstants.STATUS onSubscribeReq(TopicConnection connection, Topic topic) {
        return null;
    }

    @Override
    public void onSubscribeRsp(TopicConnection connection, byte requestId, IcsfConstants.STATUS status, Set<Topic> topics) {

    }

    @Override
    public IcsfConstants.STATUS onUnsubscribeReq(TopicConnection connection, Topic topic) {
        return null;
    }

    @Override
    public void onUnsubscribeRsp(TopicConnection connection, byte requestId, IcsfConstants.STATUS status) {

    }

    @Override
    public void onRequest(TopicConnection connection, byte requestId, Topic topic, byte[] bytes) {
        // Nothing to do
    }

    /**
     * Called by the TopicManager with each reply. In WAITING_FOR_START the start and state replies
     * are handled inline; in every other state the id and status are wrapped in a Response and
     * queued to the response thread, and the payload is dropped.
     */
    @Override
    public void onResponse(TopicConnection connection, byte requestId, IcsfConstants.STATUS status, byte[] msg) {

        // While waiting for start the response is handled here, otherwise by the response thread
        switch (uploadState) {
            case WAITING_FOR_START:
                // Check if it is well the start response we were waiting for
                if (requestId == startRequestId && status == OK) {
                    LOGI(TAG, "onResponse: Device confirms firmware upload start, device reboot in recovery mode");
                }
                // Check if this is the answer to the request for a state
                else if (requestId == stateRequestId && status == OK) {
                    // A STARTED state from the device is the go-ahead: offset resets to 0, the
                    // stream is reopened at the file start, the buffer is allocated and the first
                    // chunk is posted to the upload thread.
                    try {
                        LOGI(TAG, "State checked, status OK");
                        IntelFirmwareUpdateProto.FirmwareUpdateState firmwareState = IntelFirmwareUpdateProto.FirmwareUpdateState.parseFrom(msg);
                        // Good to go
                        if (firmwareState.getFirmwareUpdateState() == IntelFirmwareUpdateProto.FirmwareUpdateState.respType.STARTED) {
                            uploadState = UploadState.STARTED;
                            offset = 0;
                            // Drops any stream left from an earlier attempt before the new one
                            // replaces it.
                            closeFirmwareStream();
                            try {
                                firmwareStream = new BufferedInputStream(new FileInputStream(firmwareFile));
                            } catch (FileNotFoundException e) {
                                LOGE(TAG, "Firmware file not found!");
                                // A missing file ends the upload with TRANSFER_ERROR and returns
                                // before any chunk is posted.
                                uploadState = UploadState.TOPIC_CONNECTED;
                                uploading = false;
                                callback.onFirmwareUploadError(IFirmwareUploadCallback.ERROR_CODE.TRANSFER_ERROR);
                                return;
                            }

                            chunkBuffer = new byte[MAX_CHUNK_SIZE];
                            if (!uploadHandler.sendMessage(uploadHandler.obtainMessage(MESSAGE_SEND_NEXT_CHUNK))) {
                                LOGE(TAG, "Did not manage to send MESSAGE_SEND_NEXT_CHUNK message!!");
                            }
                        } else {
                            // Any other device state is only logged and the upload keeps waiting.
                            LOGE(TAG, "FW update state is not the good one");
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        uploading = false;
                        callback.onFirmwareUploadError(IFirmwareUploadCallback.ERROR_CODE.TRANSFER_ERROR);
                    }
                } else {
                    LOGI(TAG, "Got firmware update state, but something's wrong");
                }

            break;
            // Responses in states the response thread does not act on, such as TOPIC_CONNECTED,
            // are queued and then ignored there.
            default:
                // Continue uploading file
                Response resp = new Response(requestId, status);
                if (!responseHandler.sendMessage(responseHandler.obtainMessage(MESSAGE_HANDLE_RESPONSE, resp))) {
                    LOGE(TAG, "Did not manage to send MESSAGE_SEND_NEXT_CHUNK message!!");
                }
            break;
        }
    }

    @Override
    public void onPublish(Topic topic, byte[] bytes) {
        // Nothing to do
    }

    @Override
    public void onListRsp(TopicConnection connection, byte requestId, IcsfConstants.STATUS status, Set<TopicPattern> topicPatterns){

    }

    /**
     * Carries only the id and status of a response from the delivering thread to the response
     * thread.
     */
    private class Response {
        private byte commandId;
        private IcsfConstants.STATUS status;

        public Response(byte id, IcsfConstants.STATUS status) {
            commandId = id;
            this.status = status;
        }

        public byte getCommandId() {
            return commandId;
        }

        public IcsfConstants.STATUS getStatus() {
            return status;
        }
    }

      /**
       * One sent chunk awaiting acknowledgement; queue order matches send order, which
       * handleResponse relies on.
       */
      private class PendingRequest {
        private byte requestId;
        private byte[] data;
        private int offset;

        public PendingRequest(byte id, byte[] d, int offset) {
            requestId = id;
            this.data = d;
            this.offset = offset;
        }

        public byte getRequestId() {
            return requestId;
        }

        public int getOffset() { return offset; }
    }
}
