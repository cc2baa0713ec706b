/*
 * Maps animation progress through a tangent curve so motion is fast at both ends and slowest
 * midway.
 */
package com.lenovo.smartshoes.ui.widget.danmu;

import android.view.animation.Interpolator;

public class DecelerateAccelerateInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		// Inputs 0, 0.5 and 1 give tan(-π/4), tan(0) and tan(π/4), that is -1, 0 and 1, which are
		// then halved and shifted to 0, 0.5 and 1.
		return (float) Math.tan((input * 2 - 1) / 4 * Math.PI) / 2 + 0.5F;
	}
}
