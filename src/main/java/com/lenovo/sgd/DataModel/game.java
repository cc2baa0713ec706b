/*
 * GAME record with the same MOTION and DIRECTION pair and the same output layout as dance,
 * differing only in the type it sets.
 */
package com.lenovo.sgd.DataModel;

import java.util.Locale;

public class game extends SportsData {	
	MOTION motion;
	DIRECTION direction;
	
	public  game() {
		this.setType(ACTIVITY_TYPE.GAME);
	}

	public MOTION getMotion() {
		return motion;
	}

	public void setMotion(MOTION motion) {
		this.motion = motion;
	}

	public DIRECTION getDirection() {
		return direction;
	}

	public void setDirection(DIRECTION direction) {
		this.direction = direction;
	}
	
	/**
	 * Throws NullPointerException unless both motion and direction were set.
	 */
	public String toString() {
		return String.format(Locale.getDefault(), 
				super.toString() + 
				"motion: %1$s \r\n"+
				"direction: %2$s \r\n",
				getMotion().toString(),
				getDirection().toString());
	}
}
