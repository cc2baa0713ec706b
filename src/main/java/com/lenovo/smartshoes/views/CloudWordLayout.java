package com.lenovo.smartshoes.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lenovo.smartshoes.ui.widget.danmu.AnimationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Word cloud in three columns: the words of each column float up from the bottom edge to the top
 * one after another, in the order they were added, and start again from the first. The words of
 * the three columns start together, a pause after the last ones have left.
 */
public class CloudWordLayout extends FrameLayout {

	private static final long INTERVAL = 500;
	private static final int[] COLORS = { Color.rgb(201, 65, 101), Color.rgb(33, 150, 243), Color.rgb(67, 160, 71) };

	private final List<String> leftWords = new ArrayList<String>();
	private final List<String> midWords = new ArrayList<String>();
	private final List<String> rightWords = new ArrayList<String>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started = false;
	private boolean stopped = false;
	private int next = 0;

	public CloudWordLayout(Context context) {
		super(context);
	}

	public CloudWordLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CloudWordLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addLeftText(String text) {
		leftWords.add(text);
		start();
	}

	public void addText(String text) {
		midWords.add(text);
		start();
	}

	public void addRightText(String text) {
		rightWords.add(text);
		start();
	}

	/**
	 * Ends the animation for good and removes the words on screen.
	 */
	public void stop() {
		stopped = true;
		handler.removeCallbacks(tick);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).clearAnimation();
		}
		removeAllViews();
	}

	private void start() {
		if (!started && !stopped) {
			started = true;
			handler.postDelayed(tick, INTERVAL);
		}
	}

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (stopped) {
				return;
			}
			long floating = 0;
			if (getWidth() > 0 && getHeight() > 0) {
				floating = Math.max(launch(leftWords, 0), Math.max(launch(midWords, 1), launch(rightWords, 2)));
				next++;
			}
			// The next words start a pause after these have floated out.
			handler.postDelayed(this, floating + INTERVAL);
		}
	};

	/**
	 * Floats the column's next word from the bottom edge up past the top edge; returns how long
	 * that takes.
	 */
	private long launch(List<String> words, int column) {
		if (words.isEmpty()) {
			return 0;
		}
		// Words that have not finished floating by now are dropped first.
		if (getChildCount() >= 12) {
			removeViewAt(0);
		}
		final TextView word = new TextView(getContext());
		word.setText(words.get(next % words.size()));
		word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		word.setTextColor(COLORS[column]);
		word.setGravity(Gravity.CENTER);
		int columnWidth = getWidth() / 3;
		LayoutParams lp = new LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
		lp.leftMargin = column * columnWidth;
		addView(word, lp);
		int lineHeight = word.getLineHeight();
		Animation anim = AnimationHelper.createTranslateAnim(getContext(), getHeight(), -lineHeight);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				post(new Runnable() {
					@Override
					public void run() {
						removeView(word);
					}
				});
			}
		});
		word.startAnimation(anim);
		return anim.getDuration();
	}
}
