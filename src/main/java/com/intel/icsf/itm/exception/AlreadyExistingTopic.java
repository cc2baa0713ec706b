/*
 * Checked exception that carries the topic found already registered and names it in its message.
 */
package com.intel.icsf.itm.exception;

import com.intel.icsf.itm.Topic;

public class AlreadyExistingTopic extends Exception {
	private Topic topic;

	public AlreadyExistingTopic() {
	}

	public AlreadyExistingTopic(Topic topic) {
		this.topic = topic;
	}

	public String getMessage() {
		// After the no-argument constructor, topic is null and the message prints it as "null".
		return new StringBuffer().append("The topic: ")
				.append(topic).append("was already registered")
				.toString();
	}

}
