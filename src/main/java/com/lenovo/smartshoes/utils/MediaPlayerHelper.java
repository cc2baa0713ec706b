/*
 * Wraps one shared Android MediaPlayer in a lazily created singleton that registers itself as each
 * of the player's listeners and forwards preparation and completion to a single OnPlayerListener.
 * Callers load a source with setDataSource, then call prepare, then play; pause, resume and stop
 * act on that loaded source. Beside the player's own state, the helper keeps a paused flag and an
 * opaque tag given with the source. clear releases the player and drops the instance, so the next
 * getInstance builds a new one.
 */
package com.lenovo.smartshoes.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

/**
 * mediaPlayer唯一实例
 */

public class MediaPlayerHelper implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
		MediaPlayer.OnVideoSizeChangedListener {

	/**
	 * Written only while holding the class lock, in getInstance and clear.
	 */
	private static MediaPlayerHelper INSTANCE;
	/**
	 * True from the moment getInstance creates an instance until clear runs.
	 */
	private static boolean sIsInitialized = false;
	private MediaPlayer mMediaPlayer;
	private OnPlayerListener mOnPlayerListener;
	/**
	 * Set only by a pause that does not throw; prepare, play, stop and completion reset it to
	 * false.
	 */
	private boolean mIsPaused;
	/**
	 * Recorded before the player is reset, so it is set even when loading the source fails; stop
	 * uses it only as a non-null check.
	 */
	private String mUrl;
	private Object playingTag = null;

	private MediaPlayerHelper() {
		super();
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setOnCompletionListener(this);
		mMediaPlayer.setOnErrorListener(this);
		mMediaPlayer.setOnInfoListener(this);
		mMediaPlayer.setOnPreparedListener(this);
		mMediaPlayer.setOnSeekCompleteListener(this);
		mMediaPlayer.setOnVideoSizeChangedListener(this);
		mMediaPlayer.setScreenOnWhilePlaying(true);
	}

	/**
	 * The outer null check skips the lock once an instance exists; the inner check stops two
	 * threads that both saw null from each creating a player.
	 */
	public static MediaPlayerHelper getInstance() {
		if (INSTANCE == null) {
			synchronized (MediaPlayerHelper.class) {
				if (INSTANCE == null) {
					INSTANCE = new MediaPlayerHelper();
					sIsInitialized = true;
				}
			}
		}
		return INSTANCE;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {

	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.d("player1","aa onPrepared");
		if (mOnPlayerListener != null) {
			mOnPlayerListener.onPrepared();
		}

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (mOnPlayerListener != null) {
			mOnPlayerListener.onCompletion();
		}
		this.mIsPaused = false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false marks the error as unhandled, so the player goes on to call
		// onCompletion, which also reaches the registered listener.
		Log.d("player", "what = " + what + " extra = " + extra);
		return false;
	}

	public void setDisplay(Surface s) {
		try {
			this.mMediaPlayer.setSurface(s);
		} catch (IllegalArgumentException e) {
		}
	}

	public void setDataSource(Context context, String url, Object playingTag) {
		try {
			mUrl = url;
			// Resetting returns the player to its idle state, so a new source can be set even
			// after earlier playback.
			reset();
			AudioManager audiomanage = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			audiomanage.setSpeakerphoneOn(true);
			audiomanage.setMode(AudioManager.MODE_NORMAL);
			// Audio goes to the music stream, with the speaker on and the audio mode set to normal
			// just before.
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setDataSource(url);
			mMediaPlayer.setLooping(true);
			// Stored only after the source is set; if any step above throws, the previous tag
			// stays.
			this.playingTag = playingTag;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void prepare() {
		try {
			// Synchronous prepare: any failure is only printed, and the paused flag is cleared
			// either way.
			mMediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mIsPaused = false;
	}

	public void play() {
		try {
			mMediaPlayer.start();
		} catch (IllegalStateException e) {
		}
		mIsPaused = false;
	}

	public void setOnPlayerListener(OnPlayerListener onPlayerListener) {
		mOnPlayerListener = onPlayerListener;
	}

	public void reset() {

		mMediaPlayer.reset();
	}

	public void pause() {
		try {
			mMediaPlayer.pause();
			mIsPaused = true;
		} catch (IllegalStateException e) {
		}

	}

	public void stop() {
		// Does nothing until setDataSource has stored a URL.
		if (this.mUrl != null) {
			try {
				mMediaPlayer.stop();
				mIsPaused = false;
			} catch (IllegalStateException e) {
			}
		}
	}

	public void resume() {
		try {
			mMediaPlayer.start();
		} catch (IllegalStateException e) {
		}

	}

	public boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}

	public boolean isPaused() {
		return mIsPaused;
	}

	public static boolean isInitialized() {
		return sIsInitialized;
	}

	@Override
	protected void finalize() throws Throwable {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
		}

		super.finalize();
	}

	public void clear() {
		// Uses the same class lock as getInstance, so creating and tearing down the instance
		// cannot interleave.
		synchronized (MediaPlayerHelper.class) {
			sIsInitialized = false;
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			INSTANCE = null;
		}
	}

	public int getDuration() {
		return mMediaPlayer.getDuration();
	}

	public Object getPlayingTag() {
		return playingTag;
	}

	public static interface OnPlayerListener {
		public void onPrepared();

		public void onCompletion();
	}

	public static interface OnSurfaceListener {
		public void surfaceCreated();

		public void surfaceDestroyed();
	}
}
