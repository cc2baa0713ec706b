package com.lenovo.sgd.shoes.LenovoShoe.message;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Message queue class.
 * 
 */
public class MessageQueue {
	/**
	 * This is a first-in, first-out queue: insert() appends and remove() takes from the head.
	 */
	private Queue<MessageBase> messages = null;

	private Status status = Status.IDLE;
	private boolean enable = false;

	/**
	 * Constructor.
	 * 
	 * @param enable queue is enabled.
	 */
	public MessageQueue(boolean enable) {
		// Every constructor creates the list and starts the queue in IDLE.
		this.enable = enable;
		this.messages = new LinkedList<MessageBase>();
		this.status = Status.IDLE;
	}

	/**
	 * Constructor.
	 */
	public MessageQueue() {
		this(false);
	}

	/**
	 * Get message count.
	 */
	public int getCount() {
		return this.messages.size();
	}

	/**
	 * Queue is enabled.
	 */
	public boolean hasEnabled() {
		return this.enable;
	}

	/**
	 * Set queue enable.
	 */
	public void setEnable() {
		// This only switches the queue on; this class has no way to disable it again.
		this.enable = true;
	}

	/**
	 * Add a message in queue.
	 */
	public boolean insert(MessageBase msg) {
		return (messages == null) ? false : messages.add(msg);
	}

	/**
	 * Get the first message without delete.
	 * 
	 * @return return null if not found, else return message object.
	 */
	public MessageBase peek() {
		// Returns null on an empty queue instead of throwing.
		return (messages == null || messages.isEmpty()) ? null : messages.peek();
	}

	/**
	 * Get the first message and delete it.
	 * 
	 * @return return null if not found, else return message object.
	 */
	public MessageBase remove() {
		return (messages == null || messages.isEmpty()) ? null : messages.poll();
	}

	/**
	 * Start process queue.
	 */
	public void start() {
		// Only the status changes here; no message is dequeued or sent.
		this.status = Status.RUNING;
	}

	/**
	 * Check queue is empty.
	 * 
	 * @return true if queue is empty.
	 */
	public boolean isEmpty() {
		return (messages == null) ? true : messages.isEmpty();
	}

	/**
	 * Cancel current queue, task process.
	 */
	public void cancel() {
		// Drops every queued message and returns to IDLE. The enable flag is kept.
		if (messages != null) {
			while (!this.messages.isEmpty()) {
				this.messages.remove();
			}

			this.status = Status.IDLE;
		}
	}

	/**
	 * Get queue status. Is running or stopped.
	 */
	public Status getStatus() {
		return this.status;
	}

	public enum Status {
		IDLE,
		RUNING,
		PAUSE,
		STOP
	}
}
