/*
 * Routes topic traffic between local applications and remote topic connections through two
 * single-threaded Android message queues. Application calls (list, subscribe, unsubscribe,
 * request, response and publish) are checked against the known connections and applications, given
 * a one-byte id where a reply is expected, and posted to the outgoing handler. The outgoing
 * handler records the requester in a map keyed by that id and then calls the connection.
 * Connection callbacks and application registrations are posted to the incoming handler, which
 * finds the recorded requester or the topic owner and calls it back. The incoming handler also
 * answers remote list, subscribe and unsubscribe requests itself. Collections touched by more than
 * one thread are concurrent, while topicOwners and topicSubscribers are read and written only on
 * the incoming thread.
 */
package com.intel.icsf.itm;

import android.os.Handler;
import android.os.Handler.Callback;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.support.annotation.NonNull;
import android.util.Log;

import com.intel.icsf.IcsfConstants;
import com.intel.icsf.IcsfConstants.STATUS;
import com.intel.icsf.application.ITopicApplication;
import com.intel.icsf.connection.topic.TopicConnection;
import com.intel.icsf.itm.exception.AlreadyExistingTopic;
import com.intel.icsf.itm.exception.AlreadyExistingTopicApplication;
import com.intel.icsf.itm.exception.NotExistingTopicApplication;
import com.intel.icsf.itm.exception.NotExistingTopicConnection;
import com.intel.icsf.utils.LogUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The TopicManager is responsible to create and store the information needed to maintain the
 * communication between all applications and remote connections.
 */
public class TopicManager implements ITopicManagerApplication, ITopicManagerConnection {

	/** The Constant TAG. */
	private final static String TAG = "TopicManager";

	/** Message types handled by the outgoing handler. */
	private final static int MESSAGE_SUBSCRIBE = 1;
	private final static int MESSAGE_UNSUBSCRIBE = 2;
	private final static int MESSAGE_PUBLISH = 3;
	private final static int MESSAGE_LIST_REQ = 4;
	private final static int MESSAGE_RESPONSE = 5;
	/**
	 * Values 1 to 5 and 10 are handled by the outgoing callback, and 6 to 9 and 11 to 18 by the
	 * incoming one. Each callback ignores values it does not switch on, so a message posted to the
	 * wrong handler is dropped without a log.
	 */
	private final static int MESSAGE_REQUEST = 10;

	/** Message types handled by the incoming handler. */
	private final static int MESSAGE_SUBSCRIBE_REQ = 6;
	private final static int MESSAGE_UNSUBSCRIBE_REQ = 7;
	private final static int MESSAGE_ON_PUBLISH = 8;
	private final static int MESSAGE_ON_LIST_REQ = 9;
	private final static int MESSAGE_ON_REQUEST = 11;
	private final static int MESSAGE_ON_RESPONSE = 12;
	private final static int MESSAGE_ON_CONNECT = 13;
	private final static int MESSAGE_ON_DISCONNECT = 14;
	private final static int MESSAGE_ON_LIST_RSP = 15;
	private final static int MESSAGE_ON_SUBSCRIBE_RSP = 16;
	private final static int MESSAGE_ON_UNSUBSCRIBE_RSP = 17;
	/**
	 * Registration goes through the incoming queue, so it is applied in order with the connect and
	 * disconnect events that the same thread handles.
	 */
	private final static int MESSAGE_REGISTER_APPLICATION = 18;

	/**
	 * Written once under instanceLock. It is volatile so that a thread reading it outside the lock
	 * in getInstance sees a fully constructed manager, with its handler threads started.
	 */
	private static volatile TopicManager instance = null;
	/**
	 * One counter supplies the ids for list, subscribe, unsubscribe and request calls. It is only
	 * advanced inside synchronized methods of the single instance, so the read-then-set steps of
	 * two callers do not interleave.
	 */
	private static AtomicInteger requestCounter = new AtomicInteger();

	/**
	 * Guards only the second check in getInstance. The public methods synchronize on the instance
	 * itself instead.
	 */
	@NonNull
	private final static Object instanceLock = new Object();

	/** The incoming handler.
	 * This handler is used to manage all information coming from remote connections and application registrations.
     */
	private Handler incomingHandler;

	/** The outgoing handler.
	 * This handler is used to send all messages to remote connections.
	 * In most of the cases it just forward them to the remote connections.
     */
	private Handler outgoingHandler;

	/**
	 * The Handler interface class for callback.
	 */
	private final class IncomingHandlerCallback implements Callback {

		/**
		 * Casts msg.obj to the holder type that the matching posting method created. Returning
		 * false lets Handler go on to its own handleMessage, which does nothing for a plain
		 * Handler.
		 */
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MESSAGE_ON_LIST_REQ:
					handleListRequest((ListRequest) msg.obj);
					break;
				case MESSAGE_SUBSCRIBE_REQ:
					handleSubscribeRequest((SubscribeMessage) msg.obj);
					break;
				case MESSAGE_UNSUBSCRIBE_REQ:
					handleUnsubscribeRequest((SubscribeMessage) msg.obj);
					break;
				case MESSAGE_ON_PUBLISH:
					handlePublishMsg((PublishMessage) msg.obj);
					break;
				case MESSAGE_ON_REQUEST:
					handleRequestMsg((RequestMessage) msg.obj);
					break;
				case MESSAGE_ON_RESPONSE:
					handleResponseMsg((ResponseMessage) msg.obj);
					break;
				case MESSAGE_ON_CONNECT:
					handleConnect((ConnectionEvent) msg.obj);
					break;
				case MESSAGE_ON_DISCONNECT:
					handleDisconnect((ConnectionEvent) msg.obj);
					break;
				case MESSAGE_ON_LIST_RSP:
					handleListResponse((ListResponse) msg.obj);
					break;
				case MESSAGE_ON_SUBSCRIBE_RSP:
					handleSubscribeResponse((TopicResponse) msg.obj);
					break;
				case MESSAGE_ON_UNSUBSCRIBE_RSP:
					handleUnsubscribeResponse((TopicResponse) msg.obj);
					break;
				case MESSAGE_REGISTER_APPLICATION:
					handleRegistration((ApplicationRegistration) msg.obj);
				default:
					break;
			}
			return false;
		}

		/**
		 * A null application is ignored. Otherwise any registered application whose class string
		 * equals the new one's is removed, and the new application becomes owner of each listed
		 * topic. It then gets onConnect for every connection already known, because connect events
		 * handled before this registration reached only the applications present at that time.
		 */
		private void handleRegistration(ApplicationRegistration registration) {
			if (registration.getApplication() != null) {
				// An application of the same class replaces the previously registered one
				Iterator<ITopicApplication> iterator = applications.iterator();
				while (iterator.hasNext()) {
					if (registration.getApplication().getClass().toString()
							.equals(iterator.next().getClass().toString())) {
						iterator.remove();
					}
				}
				applications.add(registration.getApplication());
				if (registration.getTopics() != null) {
					// topicOwners.put overwrites any earlier owner, so the last registration that
					// names a topic wins. A set keeps the element it already holds when an equal
					// one is added, so removing first makes the new Topic instance the stored one.
					for (Topic topic : registration.getTopics()) {
						topicOwners.put(topic, registration.getApplication());
						if (topics.contains(topic)) {
							topics.remove(topic);
						}
						topics.add(topic);
					}
				}
				for (TopicConnection connection : connections) {
					registration.getApplication().onConnect(connection);
				}
			}
		}

		/**
		 * The unsubscribe reply carries null topics (see onUnsubscribeRsp), so the topics to drop
		 * come from the PendingUnsubscribe stored under the same id when the request went out. The
		 * subscriptions are removed whatever status came back. A reply whose id has no pending
		 * entry is dropped.
		 */
		private void handleUnsubscribeResponse(TopicResponse response) {
			LogUtils.LOGD(TAG, "Received unsubscribe response" + response);
			PendingUnsubscribe pendingUnsubscribe = pendingUnsubscribes.remove(response.getCommandId());
			if (pendingUnsubscribe != null) {
				pendingUnsubscribe.getApplication()
						.onUnsubscribeRsp(response.getConnection(), response.getCommandId(), response.getStatus());
				for (Topic topic : pendingUnsubscribe.getTopics()) {
					removeSubscriber(topic, pendingUnsubscribe.getApplication());
				}
			}
		}

		/**
		 * An emptied set stays in topicSubscribers, and handlePublishMsg then iterates nothing for
		 * that topic.
		 */
		private void removeSubscriber(Topic topic, ITopicApplication application) {
			if (topicSubscribers.get(topic) != null) {
				topicSubscribers.get(topic).remove(application);
			}
		}
		
		/**
		 * Removing the entry by command id means each id is answered once. Every topic listed in
		 * the reply, which may be fewer than were asked for, is added to the application's
		 * subscriptions regardless of status. handlePublishMsg later reads these sets to deliver
		 * remote publishes.
		 */
		private void handleSubscribeResponse(TopicResponse response) {
			ITopicApplication application = subscribeRequesters.remove(response.getCommandId());
			if (application != null) {
				application.onSubscribeRsp(response.getConnection(), response.getCommandId(), response.getStatus(),
						response.getTopics());
				for (Topic topic : response.getTopics()) {
					addSubscriber(topic, application);
				}
			}
		}

		/**
		 * topicSubscribers and its sets are read and written only on the incoming thread, so a
		 * plain HashSet is used per topic, created on the first subscriber.
		 */
		private void addSubscriber(Topic topic, ITopicApplication application) {
			if (topicSubscribers.get(topic) == null) {
				Set<ITopicApplication> subscribers = new HashSet<>();
				subscribers.add(application);
				topicSubscribers.put(topic, subscribers);
			} else {
				topicSubscribers.get(topic).add(application);
			}
		}

		/**
		 * Hands the remote pattern list to the application that sent listReq with this id. A reply
		 * whose id has no requester, for example one already answered, is dropped.
		 */
		private void handleListResponse(ListResponse response) {
			ITopicApplication application = listRequesters.remove(response.getCommandId());
			if (application != null) {
				application.onListRsp(response.getConnection(), response.getCommandId(), response.getStatus(),
						response.getPatterns());
			}
		}

		/**
		 * Removing the connection from every topic's set stops handlePublish from broadcasting to
		 * it later. All applications are then told, whether or not they used this connection.
		 */
		private void handleDisconnect(ConnectionEvent event) {
			if (connections.contains(event.getConnection())) {
				connections.remove(event.getConnection());
			}
			for (Set<TopicConnection> subscribedConnections : topicConnections.values()) {
				subscribedConnections.remove(event.getConnection());
			}
			for (ITopicApplication application : applications) {
				application.onDisconnect(event.getConnection());
			}
		}

		/**
		 * A repeated connect for the same connection is not stored twice, but every application
		 * still receives onConnect again.
		 */
		private void handleConnect(ConnectionEvent event) {
			LogUtils.LOGI(TAG, "New connection connected");
			if (!connections.contains(event.getConnection())) {
				connections.add(event.getConnection());
			}
			for (ITopicApplication application : applications) {
				application.onConnect(event.getConnection());
			}
		}

		/**
		 * Matches the reply to the application that called request with the same id, removing the
		 * entry. A reply with an unknown id is dropped.
		 */
		private void handleResponseMsg(ResponseMessage response) {
			ITopicApplication application = requestOrigins.remove(response.getCommandId());
			if (application != null) {
				application.onResponse(response.getConnection(), response.getCommandId(), response.getStatus(),
						response.getData());
			}
		}

		/**
		 * Incoming requests go to the topic's owner as set at registration. A topic without an
		 * owner gets no onRequest call and no reply from this manager.
		 */
		private void handleRequestMsg(RequestMessage request) {
			ITopicApplication application = topicOwners.get(request.getTopic());
			if (application != null) {
				application.onRequest(request.getConnection(), request.getRequestId(), request.getTopic(),
						request.getData());
			}
		}

		/**
		 * The owner of each requested topic decides whether the remote side may subscribe. Topics
		 * with no owner, or whose owner answers anything but OK, are refused. Accepted topics are
		 * recorded in topicConnections, so later local publishes without a target connection reach
		 * this connection.
		 */
		private void handleSubscribeRequest(SubscribeMessage subscribe) {
			LogUtils.LOGD(TAG, "subscribe from connection called: " + subscribe.getTopics());
			Set<Topic> acceptedSubscription = new HashSet<>();
			for (Topic topic : subscribe.getTopics()) {
				if (topicOwners.get(topic) != null) {
					STATUS status = topicOwners.get(topic).onSubscribeReq(subscribe.getConnection(), topic);
					if (status == IcsfConstants.STATUS.OK) {
						acceptedSubscription.add(topic);
					}
				}
			}
			for (Topic topic : acceptedSubscription) {
				addConnectionSubscriber(topic, subscribe.getConnection());
			}
			// acceptedSubscription is built from the requested topics, so containsAll holds and
			// the size test decides. For a request of {a, b, c} where b's owner refuses and c has
			// no owner, accepted is {a}, the sizes are 3 and 1, and the reply is PARTIAL_OK with
			// {a}. An empty request gives sizes 0 and 0 and an OK reply.
			if (!subscribe.getTopics().containsAll(acceptedSubscription)
					|| subscribe.getTopics().size() != acceptedSubscription.size()) {
				subscribe.getConnection().subscribeRsp(subscribe.getRequestId(), STATUS.PARTIAL_OK, acceptedSubscription);
			} else {
				subscribe.getConnection().subscribeRsp(subscribe.getRequestId(), STATUS.OK, acceptedSubscription);
			}
		}

		/**
		 * The local set named connections shadows the manager's field, which is left untouched.
		 * The per-topic set is concurrent because the outgoing thread iterates it in handlePublish
		 * while this thread adds and removes entries.
		 */
		private void addConnectionSubscriber(Topic topic, TopicConnection topicConnection) {
			if (topicConnections.get(topic) == null) {
				Set<TopicConnection> connections = Collections.newSetFromMap(new ConcurrentHashMap<TopicConnection, Boolean>());
				connections.add(topicConnection);
				topicConnections.put(topic, connections);
			} else {
				topicConnections.get(topic).add(topicConnection);
			}
		}

		/**
		 * Mirrors handleSubscribeRequest. Each owner rules on its topic, and accepted topics drop
		 * this connection from topicConnections. The reply is PARTIAL_OK if any topic was refused
		 * or unowned, and it carries no topic set.
		 */
		private void handleUnsubscribeRequest(SubscribeMessage subscribe) {
			Set<Topic> acceptedUnsubscription = new HashSet<>();
			for (Topic topic : subscribe.getTopics()) {
				if (topicOwners.get(topic) != null) {
					STATUS status = topicOwners.get(topic).onUnsubscribeReq(subscribe.getConnection(), topic);
					if (status == IcsfConstants.STATUS.OK) {
						acceptedUnsubscription.add(topic);
					}
				}
			}
			for (Topic topic : acceptedUnsubscription) {
				removeConnectionSubscriber(topic, subscribe.getConnection());
			}
			if (!subscribe.getTopics().containsAll(acceptedUnsubscription)
					|| subscribe.getTopics().size() != acceptedUnsubscription.size()) {
				subscribe.getConnection().unsubscribeRsp(subscribe.getRequestId(), STATUS.PARTIAL_OK);
			} else {
				subscribe.getConnection().unsubscribeRsp(subscribe.getRequestId(), STATUS.OK);
			}
		}

		/**
		 * Remote publishes reach every local application subscribed through
		 * handleSubscribeResponse. A topic that nobody subscribed to is dropped.
		 */
		private void handlePublishMsg(PublishMessage publish) {
			Set<ITopicApplication> applicationList = topicSubscribers.get(publish.getTopic());
			if (applicationList != null) {
				for (ITopicApplication application : applicationList) {
					application.onPublish(publish.getTopic(), publish.getData());
				}
			}
		}

		/**
		 * Builds the answer from locally registered topics: each topic matching the requested
		 * pattern is converted by TopicPattern.createFromTopic with the requested depth, and equal
		 * results collapse in the set. The reply is FAIL with null patterns when the asking
		 * connection is not in connections, that is, before its connect event is handled or after
		 * its disconnect.
		 */
		private void handleListRequest(ListRequest request) {
			Set<TopicPattern> patterns = new HashSet<>();
			for (Topic topic : topics) {
				if (topic.matches(request.getPattern())) {
					patterns.add(TopicPattern.createFromTopic(topic, request.getDepth()));
				}
			}
			if (connections.contains(request.getConnection())) {
				STATUS status = STATUS.OK;
				LogUtils.LOGD(TAG, "Sending list response with status OK");
				request.getConnection().listRsp(request.getCommandId(), status, patterns);
			} else {
				request.getConnection().listRsp(request.getCommandId(), STATUS.FAIL, null);
			}
		}

		private void removeConnectionSubscriber(Topic topic, TopicConnection topicConnection) {
			if (topicConnections.get(topic) != null) {
				topicConnections.get(topic).remove(topicConnection);
			}
		}
	}

	/**
	 * The Handler interface class for callback.
	 */
	private final class OutgoingHandlerCallback implements Callback {

		/**
		 * Each handler below records its pending entry before calling the connection. The reply
		 * can only arrive after that call, so the incoming thread always finds the entry in place
		 * when it looks it up.
		 */
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MESSAGE_SUBSCRIBE:
					handleSubscribe((SubscribeMessage)msg.obj);
					break;
				case MESSAGE_UNSUBSCRIBE:
					handleUnsubscribe((SubscribeMessage) msg.obj);
					break;

				case MESSAGE_PUBLISH:
					handlePublish((PublishMessage)msg.obj);
					break;

				case MESSAGE_REQUEST:
					handleRequest((RequestMessage)msg.obj);
					break;

				case MESSAGE_RESPONSE:
					handleResponse((ResponseMessage)msg.obj);
					break;

				case MESSAGE_LIST_REQ:
					handleListReq((ListRequest)msg.obj);
					break;

				default:
					break;
			}
			return false;
		}

		/**
		 * response() has already rejected unknown connections, so this null check only logs.
		 */
		private void handleResponse(ResponseMessage response) {
			LogUtils.LOGD(TAG, "Response to topic connection");
			if (response.getConnection() != null) {
				response.getConnection().response(response.getCommandId(), response.getStatus(), response.getData());
			} else {
				LogUtils.LOGE(TAG, "Did not find topic connection");
			}
		}

		/**
		 * requestOrigins is filled before the connection is called, so handleResponseMsg can find
		 * the caller however quickly the reply arrives.
		 */
		private void handleRequest(RequestMessage request) {
			Log.i(TAG, "Calling  request");
			requestOrigins.put(request.getRequestId(), request.getApplication());
			request.getConnection().request(request.getRequestId(), request.getTopic(), request.getData());
		}

		private void handleSubscribe(SubscribeMessage subscribe) {
			Log.i(TAG, "Calling subscribe request");
			subscribeRequesters.put(subscribe.getRequestId(), subscribe.getApplication());
			subscribe.getConnection().subscribe(subscribe.getRequestId(), subscribe.getTopics());
		}
		
		/**
		 * The topic set is stored with the caller because handleUnsubscribeResponse needs it to
		 * drop the local subscriptions once the reply comes back.
		 */
		private void handleUnsubscribe(SubscribeMessage unsubscribe) {
			Log.i(TAG, "Calling unsubscribe request");
			pendingUnsubscribes.put(unsubscribe.getRequestId(),
					new PendingUnsubscribe(unsubscribe.getApplication(), unsubscribe.getTopics()));
			unsubscribe.getConnection().unsubscribe(unsubscribe.getRequestId(), unsubscribe.getTopics());
		}

		/**
		 * A null connection means broadcast: the data goes to every remote connection subscribed
		 * to the topic through handleSubscribeRequest, and to none if there are none. A named
		 * connection receives the publish directly even if it never subscribed.
		 */
		private void handlePublish(PublishMessage publish) {
			Log.i(TAG, "Calling publish !!");
			if (publish.getConnection() == null) {
				Set<TopicConnection> topicConnectionList = topicConnections.get(publish.getTopic());
				if (topicConnectionList != null) {
					for (TopicConnection topicConnection : topicConnectionList) {
						topicConnection.publish(publish.getTopic(), publish.getData());
					}
				}
			} else {
				publish.getConnection().publish(publish.getTopic(), publish.getData());
			}
		}
		
		private void handleListReq(ListRequest listRequest) {
			LogUtils.LOGD(TAG, "Calling list topics request");
			listRequesters.put(listRequest.getCommandId(), listRequest.getApplication());
			listRequest.getConnection().listReq(listRequest.getCommandId(), listRequest.getPattern(),
					listRequest.getDepth());
		}
	}

	/**
	 * Instantiates a new topic manager.
	 */
	private TopicManager() {
		// requestCounter is static, so it is reset here, and the first id handed out is 1.
		requestCounter.set(0);
		startHandlerThreads();
	}

	/**
	 * Start handler threads.
	 */
	private void startHandlerThreads() {
		// Two HandlerThreads give two independent queues. A connection call blocking the outgoing
		// thread does not hold up callbacks on the incoming thread, and within each queue messages
		// run one at a time in posting order.
		OutgoingHandlerCallback outgoingHandlerCallback = new OutgoingHandlerCallback();
		HandlerThread handlerThread = new HandlerThread(OutgoingHandlerCallback.class.getName(),
				Process.THREAD_PRIORITY_AUDIO);
		handlerThread.start();
		outgoingHandler = new Handler(handlerThread.getLooper(), outgoingHandlerCallback);
		
		IncomingHandlerCallback incomingHandlerCallback = new IncomingHandlerCallback();
		HandlerThread incomingHandlerThread = new HandlerThread(IncomingHandlerCallback.class.getName(),
				Process.THREAD_PRIORITY_AUDIO);
		incomingHandlerThread.start();
		incomingHandler = new Handler(incomingHandlerThread.getLooper(), incomingHandlerCallback);
	}

	/** The connections. */
	private Set<TopicConnection> connections = Collections.newSetFromMap(new ConcurrentHashMap<TopicConnection, Boolean>());

	/** The applications. */
	private Set<ITopicApplication> applications = Collections.newSetFromMap(new ConcurrentHashMap<ITopicApplication, Boolean>());

	/** The topics. */
	private Set<Topic> topics = Collections.newSetFromMap(new ConcurrentHashMap<Topic, Boolean>());

	/** The topic owners. */
	private Map<Topic, ITopicApplication> topicOwners = new HashMap<>();

	/** The list requesters. */
	private Map<Byte, ITopicApplication> listRequesters = new ConcurrentHashMap<>();
	
	/** The subscribe requesters. */
	private Map<Byte, ITopicApplication> subscribeRequesters = new ConcurrentHashMap<>();

	/** The request origins. */
	private Map<Byte, ITopicApplication> requestOrigins = new ConcurrentHashMap<>();

	/** The topic subscribers. */
	private Map<Topic, Set<ITopicApplication>> topicSubscribers = new HashMap<>();

	/** The subscribed connections per topic. */
	private Map<Topic, Set<TopicConnection>> topicConnections = new ConcurrentHashMap<>();

	/** The pending unsubscribes. */
	private Map<Byte, PendingUnsubscribe> pendingUnsubscribes = new ConcurrentHashMap<>();

	/**
	 * Registration is asynchronous, because applications and topicOwners change only when the
	 * incoming thread handles the message. A listReq, subscribeReq, unsubscribeReq or request made
	 * right after this call can therefore still throw NotExistingTopicApplication. Nothing here
	 * throws the declared exceptions, since a same-class application is replaced in
	 * handleRegistration instead.
	 */
	@Override
	public synchronized void addApplication(Set<Topic> applicationTopics, ITopicApplication application)
			throws AlreadyExistingTopic, AlreadyExistingTopicApplication {
		Message message = incomingHandler.obtainMessage(MESSAGE_REGISTER_APPLICATION,
				new ApplicationRegistration(application, applicationTopics));
		if (!incomingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_ON_CONNECT message!!");
		}
	}

	/**
	 * The checks run on the caller's thread against sets that the incoming thread maintains. A
	 * null connection or application makes contains throw NullPointerException, because sets
	 * backed by ConcurrentHashMap reject null. Returns the id that the reply will carry, or -1 if
	 * the message could not be queued.
	 */
	@Override
	public synchronized byte listReq(TopicConnection topicConnection, TopicPattern pattern, byte depth,
			ITopicApplication application) throws NotExistingTopicConnection, NotExistingTopicApplication {
		if (!connections.contains(topicConnection)) {
			throw new NotExistingTopicConnection();
		}
		if (!applications.contains(application)) {
			throw new NotExistingTopicApplication();
		}
		// (n + 1) % 127 keeps the counter in 0..126, which fits a byte and never equals the -1
		// failure value. From 126 the next id is 127 % 127 = 0. Ids repeat after 127 allocations
		// across all four call kinds, and a put under a repeated id replaces any entry still
		// pending in that map.
		requestCounter.set((requestCounter.get() + 1) % 127);
		byte commandId = requestCounter.byteValue();
		Message message = outgoingHandler.obtainMessage(MESSAGE_LIST_REQ,
				new ListRequest(topicConnection, pattern, depth, application, commandId));
		if (!outgoingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_LIST_REQ message!!");
			commandId = -1;
		}
		return commandId;
	}
	
	/**
	 * The reply arrives through onSubscribeRsp, and the application is then subscribed to the
	 * topics that the remote side granted.
	 */
	@Override
	public synchronized byte subscribeReq(TopicConnection topicConnection, Set<Topic> subscriptions,
			ITopicApplication application) throws NotExistingTopicConnection, NotExistingTopicApplication {
		if (!connections.contains(topicConnection)) {
			throw new NotExistingTopicConnection();
		}
		if (!applications.contains(application)) {
			throw new NotExistingTopicApplication();
		}
		requestCounter.set((requestCounter.get() + 1) % 127);
		byte commandId = requestCounter.byteValue();
		Message message = outgoingHandler.obtainMessage(MESSAGE_SUBSCRIBE,
				new SubscribeMessage(topicConnection, subscriptions, application, commandId));
		if (!outgoingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_SUBSCRIBE_REQ message!!");
			commandId = -1;
		}
		return commandId;
	}

	/**
	 * Local subscriptions are removed only when the reply is handled in handleUnsubscribeResponse,
	 * not when this call returns.
	 */
	@Override
	public synchronized byte unsubscribeReq(TopicConnection topicConnection, Set<Topic> subscriptions,
			ITopicApplication application) throws NotExistingTopicConnection, NotExistingTopicApplication {
		if (!connections.contains(topicConnection)) {
			throw new NotExistingTopicConnection();
		}
		if (!applications.contains(application)) {
			throw new NotExistingTopicApplication();
		}
		requestCounter.set((requestCounter.get() + 1) % 127);
		byte commandId = requestCounter.byteValue();
		Message message = outgoingHandler.obtainMessage(MESSAGE_UNSUBSCRIBE,
				new SubscribeMessage(topicConnection, subscriptions, application, commandId));
		if (!outgoingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_SUBSCRIBE_REQ message!!");
			commandId = -1;
		}
		return commandId;
	}

	@Override
	public synchronized void publish(TopicConnection topicConnection, Topic topic, byte[] data)
			throws NotExistingTopicConnection {
		// A null connection means publish to all subscribed connections. It is tested before
		// contains, because the ConcurrentHashMap-backed set throws on null.
		if (topicConnection != null && !connections.contains(topicConnection)) {
			throw new NotExistingTopicConnection();
		}
		Message message = outgoingHandler.obtainMessage(MESSAGE_PUBLISH,
				new PublishMessage(topicConnection, topic, data));
		if (!outgoingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_PUBLISH message!!");
		}
	}

	/**
	 * The returned id is stored in requestOrigins by handleRequest, and handleResponseMsg uses it
	 * to route the matching response back to this application.
	 */
	@Override
	public synchronized byte request(TopicConnection topicConnection, Topic topic, byte[] data,
			ITopicApplication application) throws NotExistingTopicConnection, NotExistingTopicApplication {
		if (!connections.contains(topicConnection)) {
			throw new NotExistingTopicConnection();
		}
		if (!applications.contains(application)) {
			throw new NotExistingTopicApplication();
		}
		requestCounter.set((requestCounter.get() + 1) % 127);
		byte requestId = requestCounter.byteValue();
		Message message = outgoingHandler.obtainMessage(MESSAGE_REQUEST,
				new RequestMessage(topicConnection, topic, data, application, requestId));
		if (!outgoingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_REQUEST message!!");
			requestId = -1;
		}
		return requestId;
	}

	/**
	 * Replies to a remote request. commandId is forwarded unchanged, because this manager keeps no
	 * record of incoming request ids.
	 */
	@Override
	public synchronized void response(TopicConnection topicConnection, byte commandId, STATUS status, byte[] data)
			throws NotExistingTopicConnection {
		LogUtils.LOGD(TAG, "Sending response");
		if (!connections.contains(topicConnection)) {
			throw new NotExistingTopicConnection();
		}
		Message message = outgoingHandler.obtainMessage(MESSAGE_RESPONSE,
				new ResponseMessage(topicConnection, data, commandId, status));
		if (!outgoingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_RESPONSE message!!");
		}
	}

	/**
	 * Only queues the event. The connection appears in connections, and calls naming it stop
	 * throwing NotExistingTopicConnection, once the incoming thread has handled it.
	 */
	@Override
	public synchronized void onConnect(TopicConnection topicConnection) {
		Message message = incomingHandler.obtainMessage(MESSAGE_ON_CONNECT,
				new ConnectionEvent(topicConnection));
		if (!incomingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_ON_CONNECT message!!");
		}
	}

	/**
	 * Queued behind earlier incoming messages, so callbacks already posted from this connection
	 * are still delivered before it is removed.
	 */
	@Override
	public synchronized void onDisconnect(TopicConnection topicConnection) {
		Message message = incomingHandler.obtainMessage(MESSAGE_ON_DISCONNECT,
				new ConnectionEvent(topicConnection));
		if (!incomingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_ON_DISCONNECT message!!");
		}
	}

	/**
	 * The inbound ListRequest carries no application, because handleListRequest answers the
	 * connection directly.
	 */
	@Override
	public synchronized void onListReq(TopicConnection topicConnection, byte commandId, TopicPattern pattern, byte depth) {
		LogUtils.LOGD(TAG, "Onlistreq received!");
		Message message = incomingHandler.obtainMessage(MESSAGE_ON_LIST_REQ,
				new ListRequest(topicConnection, pattern, depth, null, commandId));
		if (!incomingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_ON_LIST_REQ message!!");
		}
	}

	@Override
	public synchronized void onListRsp(TopicConnection topicConnection, byte commandId, STATUS status,
			Set<TopicPattern> patterns) {
		Message message = incomingHandler.obtainMessage(MESSAGE_ON_LIST_RSP,
				new ListResponse(topicConnection, commandId, status, patterns));
		if (!incomingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_ON_LIST_RSP message!!");
		}
	}
	
	/**
	 * SubscribeMessage is reused for inbound requests with a null application. The command id is
	 * echoed back in subscribeRsp.
	 */
	@Override
	public synchronized void onSubscribeReq(TopicConnection topicConnection, byte commandId, Set<Topic> topics) {
		Message message = incomingHandler.obtainMessage(MESSAGE_SUBSCRIBE_REQ,
				new SubscribeMessage(topicConnection, topics, null, commandId));
		if (!incomingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_ON_SUBSCRIBE_REQ message!!");
		}
	}

	@Override
	public synchronized void onSubscribeRsp(TopicConnection topicConnection, byte commandId, STATUS status,
			Set<Topic> topics) {
		Message message = incomingHandler.obtainMessage(MESSAGE_ON_SUBSCRIBE_RSP,
				new TopicResponse(topicConnection, commandId, status, topics));
		if (!incomingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_ON_SUBSCRIBE_RSP message!!");
		}
	}

	@Override
	public void onUnsubscribeReq(TopicConnection topicConnection, byte commandId, Set<Topic> topics) {
		Message message = incomingHandler.obtainMessage(MESSAGE_UNSUBSCRIBE_REQ,
				new SubscribeMessage(topicConnection, topics, null, commandId));
		if (!incomingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_ON_UNSUBSCRIBE message!!");
		}
	}

	/**
	 * Topics are null here, and handleUnsubscribeResponse takes them from the pending entry
	 * instead.
	 */
	@Override
	public void onUnsubscribeRsp(TopicConnection topicConnection, byte commandId, STATUS status) {
		Message message = incomingHandler.obtainMessage(MESSAGE_ON_UNSUBSCRIBE_RSP,
				new TopicResponse(topicConnection, commandId, status, null));
		if (!incomingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_ON_UNSUBSCRIBE_RSP message!!");
		}
	}

	@Override
	public synchronized void onPublish(TopicConnection topicConnection, Topic topic, byte[] data) {
		Message message = incomingHandler.obtainMessage(MESSAGE_ON_PUBLISH,
				new PublishMessage(topicConnection, topic, data));
		if (!incomingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_ON_PUBLISH message!!");
		}
	}

	/**
	 * The application is null inbound, and the requestId is passed on to the topic owner's
	 * onRequest.
	 */
	@Override
	public void onRequest(TopicConnection topicConnection, byte requestId, Topic topic, byte[] data) {
		Message message = incomingHandler.obtainMessage(MESSAGE_ON_REQUEST,
				new RequestMessage(topicConnection, topic, data, null, requestId));
		if (!incomingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_ON_REQUEST message!!");
		}
	}

	@Override
	public synchronized void onResponse(TopicConnection topicConnection, byte commandId, STATUS status, byte[] data) {
		Message message = incomingHandler.obtainMessage(MESSAGE_ON_RESPONSE,
				new ResponseMessage(topicConnection, data, commandId, status));
		if (!incomingHandler.sendMessage(message)) {
			Log.e(TAG, "Did not manage to send MESSAGE_ON_RESPONSE message!!");
		}
	}

	/**
	 * This method is to get and unique instance of TopicManager.
	 *
	 * @return the single instance of TopicManager.
     */
	public static TopicManager getInstance() {
		// Double-checked locking. The volatile read into a local skips instanceLock once the
		// instance exists. The second read under the lock stops two first callers from each
		// building a manager and starting two pairs of handler threads.
		TopicManager result = instance;
		if (result == null) {
			synchronized (instanceLock) {
				result = instance;
				if (result == null) {
					instance = result = new TopicManager();
				}
			}
		}
		return result;
	}

	/**
	 * Used in both directions. Outbound it carries the calling application so handleRequest can
	 * record it, and inbound the application is null.
	 */
	private class RequestMessage extends ConnectionMessage {

		private Topic topic;
		private byte[] data;
		private ITopicApplication application;
		private byte requestId;

		RequestMessage(TopicConnection connection, Topic topic, byte[] data, ITopicApplication application, byte requestId) {
			super(connection);
			this.topic = topic;
			this.data = data;
			this.application = application;
			this.requestId = requestId;
		}

		public Topic getTopic() {
			return topic;
		}

		public byte[] getData() {
			return data;
		}

		public ITopicApplication getApplication() {
			return application;
		}

		public byte getRequestId() {
			return requestId;
		}
	}

	/**
	 * On the outgoing side a null connection marks a broadcast. On the incoming side the
	 * connection is the one the publish came from.
	 */
	private class PublishMessage extends ConnectionMessage {

		private Topic topic;
		private byte[] data;

		PublishMessage(TopicConnection connection, Topic topic, byte[] data) {
			super(connection);
			this.topic = topic;
			this.data = data;
		}

		public Topic getTopic() {
			return topic;
		}

		public byte[] getData() {
			return data;
		}
	}

	private class ResponseMessage extends ConnectionMessage {

		private byte[] data;
		private byte commandId;
		private STATUS status;

		ResponseMessage(TopicConnection connection, byte[] data, byte commandId, STATUS status) {
			super(connection);
			this.data = data;
			this.commandId = commandId;
			this.status = status;
		}

		public byte[] getData() {
			return data;
		}

		public byte getCommandId() {
			return commandId;
		}

		public STATUS getStatus() {
			return status;
		}
	}

	private class ConnectionEvent {

		private TopicConnection connection;

		ConnectionEvent(TopicConnection connection) {
			this.connection = connection;
		}

		public TopicConnection getConnection() {
			return connection;
		}
	}

	/**
	 * topics may be null, in which case the application owns no topics and only joins the
	 * applications set.
	 */
	private class ApplicationRegistration {

		private ITopicApplication application;

		private Set<Topic> topics;

		public ApplicationRegistration(ITopicApplication application, Set<Topic> topics) {
			this.application = application;
			this.topics = topics;
		}

		public ITopicApplication getApplication() {
			return application;
		}

		public Set<Topic> getTopics() {
			return topics;
		}
	}

	/**
	 * Base for holders tied to one connection. ConnectionEvent, TopicResponse and ListResponse
	 * keep their own connection field instead.
	 */
	private class ConnectionMessage {
		private TopicConnection connection;

		ConnectionMessage(TopicConnection connection) {
			this.connection = connection;
		}

		public TopicConnection getConnection() {
			return connection;
		}

	}

	/**
	 * Carries subscribe and unsubscribe replies, where topics is the granted set for subscribe and
	 * null for unsubscribe. toString feeds the debug log in handleUnsubscribeResponse.
	 */
	private class TopicResponse {

		private TopicConnection connection;
		private byte commandId;
		private STATUS status;
		private Set<Topic> topics;

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("Status: ").append(status).append(" topicConnection: ").append(connection).append(" topics: ").append(topics);
			return sb.toString();
		}

		public TopicResponse(TopicConnection connection, byte commandId, STATUS status, Set<Topic> topics) {
			this.connection = connection;
			this.commandId = commandId;
			this.status = status;
			this.topics = topics;
		}

		public TopicConnection getConnection() {
			return connection;
		}

		public byte getCommandId() {
			return commandId;
		}

		public STATUS getStatus() {
			return status;
		}

		public Set<Topic> getTopics() {
			return topics;
		}
	}

	private class ListResponse {

		private TopicConnection connection;
		private byte commandId;
		private STATUS status;
		private Set<TopicPattern> patterns;


		public TopicConnection getConnection() {
			return connection;
		}

		public byte getCommandId() {
			return commandId;
		}

		public STATUS getStatus() {
			return status;
		}

		public Set<TopicPattern> getPatterns() {
			return patterns;
		}

		public ListResponse(TopicConnection connection, byte commandId, STATUS status, Set<TopicPattern> patterns) {
			this.connection = connection;
			this.commandId = commandId;
			this.status = status;
			this.patterns = patterns;
		}
	}

	/**
	 * Shared by subscribe and unsubscribe in both directions. The application is null when the
	 * message comes from a connection.
	 */
	private class SubscribeMessage extends ConnectionMessage {

		private Set<Topic> topics;
		private ITopicApplication application;
		private byte requestId;

		SubscribeMessage(TopicConnection connection, Set<Topic> topics, ITopicApplication application, byte requestId) {
			super(connection);
			this.topics = topics;
			this.application = application;
			this.requestId = requestId;
		}

		public Set<Topic> getTopics() {
			return topics;
		}

		public ITopicApplication getApplication() {
			return application;
		}

		public byte getRequestId() {
			return requestId;
		}
	}

	/**
	 * Outbound, the application is the requester that handleListReq records. Inbound it is null,
	 * and the reply is built locally from the registered topics.
	 */
	private class ListRequest extends ConnectionMessage {

		private TopicPattern pattern;
		private byte depth;
		private ITopicApplication application;
		private byte commandId;

		ListRequest(TopicConnection connection, TopicPattern pattern, byte depth, ITopicApplication application,
				byte commandId) {
			super(connection);
			this.pattern = pattern;
			this.depth = depth;
			this.application = application;
			this.commandId = commandId;
		}

		public TopicPattern getPattern() {
			return pattern;
		}

		public byte getDepth() {
			return depth;
		}

		public ITopicApplication getApplication() {
			return application;
		}

		public byte getCommandId() {
			return commandId;
		}
	}

	/**
	 * Kept from request to reply, because only the outbound unsubscribe knows which topics to drop
	 * from topicSubscribers.
	 */
	private class PendingUnsubscribe {

		private ITopicApplication application;

		private Set<Topic> topics;

		public PendingUnsubscribe(ITopicApplication application, Set<Topic> topics) {
			this.application = application;
			this.topics = topics;
		}

		public ITopicApplication getApplication() {
			return application;
		}

		public Set<Topic> getTopics() {
			return topics;
		}

	}
}
