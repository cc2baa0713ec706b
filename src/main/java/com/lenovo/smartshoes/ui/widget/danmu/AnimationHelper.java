/*
 * Builds the vertical slide animation used by the danmu widgets, pairing a distance-scaled
 * duration with the custom tangent-curve interpolator.
 */
package com.lenovo.smartshoes.ui.widget.danmu;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {

	public static Animation createTranslateAnim(Context context, int startY,int endY) {
		TranslateAnimation tlAnim = new TranslateAnimation(
				0.0F, 0.0F, startY, endY);
		// Duration scales with the vertical distance relative to ScreenUtils.getScreenWidth: a
		// distance equal to that width gives 4000 ms, half of it 2000 ms, and zero distance gives
		// 0 ms.
		long duration = (long) ((Math.abs(endY - startY)*1.0f/ScreenUtils.getScreenWidth(context))*4000);
		tlAnim.setDuration(duration);
		tlAnim.setInterpolator(new DecelerateAccelerateInterpolator());
		tlAnim.setFillAfter(true);
		return tlAnim;
	}
}
