/*
 * Base type for one activity record: it holds the activity type, and its nested enums give the
 * postures, directions and motions that the subclasses use. Each subclass sets the type in its
 * constructor and starts its own toString with this one's output.
 */
package com.lenovo.sgd.DataModel;

import java.util.Locale;

public class SportsData {
	public enum ACTIVITY_TYPE {
		WALK_OUT,
		RUN,
		CLIMB,
		JUMP,
		DANCE,
		GAME,
		POSTURE,
		SENSOR,
	}
	
	public enum POSTURE {
		PIGEON,
		SPLAY,
	}
	
	public enum DIRECTION {
		STAY,
		FRONT,
		BACK,
		LEFT,
		RIGHT,
		LEFT_FRONT,
		LEFT_REAR,
		RIGHT_FRONT,
		RIGHT_REAR,
	}
	
	public enum MOTION {
		STILL,
		LEFT_STEP,
		RIGHT_STEP,
		TRUN,
		JUMP,
		DOWN,
		LEFT_STOMP,
		RIGHT_STOMP,
		PICKUP_FOOT,
		PICKUP_TOE,
	}
	
	protected ACTIVITY_TYPE type;

	public ACTIVITY_TYPE getType() {
		return type;
	}
	public void setType(ACTIVITY_TYPE type) {
		this.type = type;
	}
	

	public String toString() {
		return String.format(Locale.getDefault(), 
				"[%1$s]: \r\n", getType().toString());
	}
}
