/*
 * Speaks workout prompts by playing prerecorded clips from the assets path voice/<name>.m4a one
 * after another through one shared MediaPlayer, with the singleton inst carrying all chained
 * playback. Each clip is prepared asynchronously and started when ready. Its completion listener
 * releases the player and then either continues the current number or calls an IPlaySoundCallback,
 * and these callbacks link into chains that start the next clip, so one sentence is a series of
 * asynchronous hops rather than a loop. playInteger puts unit clips after digits, playDouble adds
 * the dot and the fractional digits, and playtime adds hour, minute and second words. Audio focus
 * is requested when a prompt starts and abandoned by its last link, while busy and afterDigit
 * carry state between hops.
 */
package com.lenovo.smartshoes.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.math.BigDecimal;

public class TTSUtils {

	/**
	 * The one player in use; every clip replaces it through initMediaPlayer, so starting a new
	 * prompt stops whatever clip is still playing.
	 */
	private MediaPlayer mMediaPlayer;

	/**
	 * Set by init and used for asset access and the audio service; every play method needs it
	 * non-null.
	 */
	private Context mContext;

	/**
	 * Created on first use by getInstance or init; callback chains continue through this instance,
	 * so the context must be set on it for chained clips to load.
	 */
	private static TTSUtils inst;

	// true when the next sound of a number is the place unit (ten, hundred, ...) of the digit just spoken
	private boolean afterDigit = false;
	/**
	 * Set while playInteger works through a number, and cleared when the number ends or its
	 * trailing zero is skipped, by PlaySimpleSentencesCallback, and at the end of a run summary.
	 */
	private boolean busy = false;

	/**
	 * Plays one fixed prompt with nothing after it; the callback resets both flags and gives up
	 * the focus requested here.
	 */
	private void playSimpleSentences(String fileName){
		requestAudioFocus(true);
		playSoundWithFileName(fileName, new PlaySimpleSentencesCallback(this));
	}
	/**
	 * Speaks contentStr one character at a time from index alredyCount, using a clip named after
	 * each character, and continues through PlayerDigitOnCompletionListener until the string is
	 * used up. For "40" it plays "4" and drops the final zero; for "05" it plays "0" and then "5".
	 */
	private void playDigit(String contentStr, int alredyCount,
			IPlaySoundCallback iplaySoundCallback) {
		if(alredyCount >= contentStr.toCharArray().length)
		{
			if(iplaySoundCallback!=null)
				iplaySoundCallback.onComplete();
			return;
		}
		// a trailing zero is not spoken
		if(contentStr.length() != 0 && alredyCount== contentStr.toCharArray().length - 1 && contentStr.toCharArray()[alredyCount] == '0')
		{
			if(iplaySoundCallback!=null)
				iplaySoundCallback.onComplete();
			return;
		}

		char digit = contentStr.toCharArray()[alredyCount];
		initMediaPlayer();
		// Advanced before playback so that the listener created below resumes at the next
		// character.
		alredyCount+=1;
		try {
			AssetManager am = mContext.getAssets();
			AssetFileDescriptor afd = null;
			// If the asset cannot be opened the IOException is only printed, and no completion
			// listener has been set yet, so the chain stops and the callback never runs.
			afd = am.openFd(String.format("voice/%s.m4a", digit));

			mMediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			afd.close();
			mMediaPlayer
					.setOnCompletionListener(new PlayerDigitOnCompletionListener(
							contentStr, alredyCount, iplaySoundCallback));
			mMediaPlayer.setOnPreparedListener(new OnPreparedListener());
			mMediaPlayer.setOnErrorListener(new OnErrorListener());
			mMediaPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops and releases the previous player before making a new one. Completion listeners release
	 * the player they finished with but leave mMediaPlayer pointing at it, so isPlaying on that
	 * released player can throw IllegalStateException; the catch then drops the reference and
	 * makes a fresh player.
	 */
	private void initMediaPlayer() {
		try {
			if (mMediaPlayer != null) {
				if (mMediaPlayer.isPlaying())
					mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			mMediaPlayer = new MediaPlayer();
		} catch (IllegalStateException ex) {
			mMediaPlayer = null;
			mMediaPlayer = new MediaPlayer();
		}
	}

	/**
	 * Asks for transient focus on the music stream when startStop is true and abandons focus
	 * otherwise, with no focus-change listener; returns true only when the system answers
	 * AUDIOFOCUS_REQUEST_GRANTED.
	 */
	private boolean requestAudioFocus(boolean startStop)
	{
		boolean ret = false;

		AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		if(startStop){
			if(am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
			{
				ret = true;
			}
		}else{
			if(am.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
			{
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Speaks the integer part, then through IPlayDotSoundCallback the dot and at most two
	 * fractional digits, truncated rather than rounded. For 3.456 the fraction "456" is cut to
	 * "45", giving "3", "dot", "4", "5"; for 3.0 the fraction is "0" and only "3" is spoken.
	 */
	private void playDouble(double playWord, IPlaySoundCallback iPlaySoundCallback) {
		// BigDecimal.valueOf goes through Double.toString, so 0.1 gives "0.1" and not the long
		// binary expansion that new BigDecimal(double) would print.
		String str = BigDecimal.valueOf(playWord).toPlainString();
		String str1[] = str.split("\\.");
		String intString = str1[0]; // 整数
		String afterString = str1[1]; // 小数部分
		String contentStr = afterString;
		if (afterString.length() >= 3) {
			contentStr = afterString.substring(0, 2);
		}
		playInteger(intString, 0, new IPlayDotSoundCallback(contentStr, iPlaySoundCallback));
	}

	/**
	 * Speaks an integer string by alternating digit clips and unit clips, one clip per call, and
	 * resumes through playIntegerOnCompletionListener. The unit branch does not advance
	 * alredyCount, so the next call speaks the digit at that same index. For "25": "2" (index
	 * becomes 1), unit "10" (index stays 1), "5" (index becomes 2), then index 2 ends the number
	 * and runs the callback.
	 */
	private void playInteger(String contentStr, int alredyCount,
			IPlaySoundCallback iplaySoundCallback) {

		int length = contentStr.toCharArray().length;
		if(alredyCount >= length)
		{
			busy = false;
			afterDigit = false;
			if(iplaySoundCallback!=null)
				iplaySoundCallback.onComplete();
			return;
		}
		char digits[] = contentStr.toCharArray();
		
		char digit = contentStr.toCharArray()[alredyCount];
		busy =true;
		// A new number always starts with a digit, even when the previous number left afterDigit
		// set.
		if(alredyCount == 0)
		{
			afterDigit = false;
		}
		// A final zero with no unit pending is skipped, so "20" ends after "2" and "10". A lone
		// "0" is still played because of the length check, and "00" comes out as a single "0".
		if(alredyCount == length - 1 &&contentStr.toCharArray()[alredyCount] == '0'&&afterDigit ==false &&(digits.length!= 1))
		{
			busy =false;
			afterDigit = false;
			if(iplaySoundCallback!=null)
				iplaySoundCallback.onComplete();
			return;
		}

		initMediaPlayer();

		AssetManager am = mContext.getAssets();
		AssetFileDescriptor afd = null;
		int i = 0;
		try {
			// The unit depends on how many digits follow the one just spoken: 1 gives "10", 2
			// "bai", 3 "qian", 4 "wan", and any larger count falls back to "10". For "205", after
			// "2" the index is 1, and 3 - 1 = 2 selects "bai".
			if (afterDigit) {
				afterDigit = false;
				
				switch (length - alredyCount) {
				case 1:
					afd = mContext.getAssets().openFd("voice/10.m4a");
					break;
				case 2:
					afd = mContext.getAssets().openFd("voice/bai.m4a");
					break;
				case 3:
					afd = mContext.getAssets().openFd("voice/qian.m4a");
					break;
				case 4:
					afd = mContext.getAssets().openFd("voice/wan.m4a");
					break;
				default:
					afd = mContext.getAssets().openFd("voice/10.m4a");
					break;
				}
				// skip the zeros that follow the unit
				for (int j1 = alredyCount + 1; j1 < length
						&& contentStr.toCharArray()[j1] == '0'; j1++) {
					i++;
				}
				// For "200" both zeros after "bai" are skipped and the index moves to 2; the next
				// call drops the final zero, so only "2" and "bai" are heard. In "205" this zero
				// is not skipped and is spoken as "0" before "5".
				alredyCount += i;
			} else {
				afterDigit = true;
				alredyCount += 1;
				afd = am.openFd(String.format("voice/%s.m4a", digit));
			}
			// digit is the character at the index this call began on; a spoken zero never takes a
			// unit, so the "0" in "205" is followed directly by "5".
			if(digit == '0')
			{
				afterDigit = false;
			}
			mMediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			afd.close();
			
			mMediaPlayer.setOnErrorListener(new OnErrorListener());
			mMediaPlayer.setOnCompletionListener(new playIntegerOnCompletionListener(
					contentStr, alredyCount, iplaySoundCallback));
			
			mMediaPlayer.setOnPreparedListener(new OnPreparedListener());
			mMediaPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Speaks a time string. After spaces are removed and the string is split on colons, three
	 * fields give number, "hour", number, "minute", number, "second", and two fields give number,
	 * "minute", number, "second". A leading "00" of three fields is dropped, so "00:12:30" is read
	 * as "12:30". A string with no colon is spoken as one number followed by "second".
	 */
	private void playtime(String string, IPlaySoundCallback iplaySoundCallback) {

		if (string.contains(":")) {
			string = string.replace(" ", "");
			String[] arrayString = string.split(":");
			if(arrayString[0].contentEquals("00")&&arrayString.length ==3)
			{
				 arrayString =string.substring(3).split(":");
			}
			if (arrayString.length == 3) {
				playInteger(arrayString[0], 0, new IPlayHourSoundCallback(this, arrayString,
						iplaySoundCallback));
				return;
			}
			if (arrayString.length == 2) {
				playInteger(arrayString[0], 0, new IPlayMinuteSoundCallback2(this,
						arrayString, iplaySoundCallback));
				return;
			}
		}
		playInteger(string, 0, new IPlaySecondSoundCallback3(this, iplaySoundCallback));

	}

	/**
	 * Ends a single named clip: it releases the finished player, then runs the next link, or
	 * abandons audio focus when there is none.
	 */
	class PlayFileOnCompletionListener implements
			MediaPlayer.OnCompletionListener {
		IPlaySoundCallback iplaySoundCallback;

		public PlayFileOnCompletionListener(IPlaySoundCallback iPlaySoundCallback) {
			iplaySoundCallback = iPlaySoundCallback;
		}

		@Override
		public void onCompletion(MediaPlayer arg0) {
			arg0.release();
			if(iplaySoundCallback == null )
			{
				TTSUtils.getInstance().requestAudioFocus(false);
			}
			if (iplaySoundCallback != null)
				iplaySoundCallback.onComplete();
		}

	}

	/**
	 * Plays voice/<fileName>.m4a once on a fresh player and calls the callback when the clip ends;
	 * it requests no focus, so the methods that start a prompt do that first.
	 */
	public void playSoundWithFileName(String fileName,
			IPlaySoundCallback iPlaySoundCallback) {
		initMediaPlayer();
		try {
			AssetFileDescriptor afd = null;
			afd = mContext.getAssets().openFd(String.format("voice/%s.m4a", fileName));
			mMediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());

			afd.close();
			mMediaPlayer.setOnCompletionListener(new PlayFileOnCompletionListener(
					iPlaySoundCallback));
			mMediaPlayer.setOnErrorListener(new OnErrorListener());
			mMediaPlayer.setOnPreparedListener(new OnPreparedListener());
			mMediaPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ends a time string that has no colon by playing "second" and passing on the outer callback.
	 */
	class IPlaySecondSoundCallback3 implements IPlaySoundCallback{
		TTSUtils soundPlay;
		IPlaySoundCallback iPlaySoundCallback;

		public IPlaySecondSoundCallback3(TTSUtils tss, IPlaySoundCallback _IPlaySoundCallback) {
			soundPlay = tss;
			iPlaySoundCallback = _IPlaySoundCallback;
		}

		@Override
		public void onComplete() {
			soundPlay.playSoundWithFileName("second", iPlaySoundCallback);
		}
	}

	/**
	 * Final link for single prompts: clears both flags and abandons focus.
	 */
	class PlaySimpleSentencesCallback implements IPlaySoundCallback{
		TTSUtils mSoundPlay;
		public PlaySimpleSentencesCallback(TTSUtils tss){
			mSoundPlay = tss;
		}
		@Override
		public void onComplete() {
			mSoundPlay.busy =false;
			mSoundPlay.afterDigit =false;
			TTSUtils.getInstance().requestAudioFocus(false);
		}

	}

	/**
	 * Starts the minute:second chain after the minute number: it plays "minute", then
	 * IPlayMinuteContentSoundCallback2 speaks arrayString[1], then IPlaySecondSoundCallback2 plays
	 * "second" and hands over to the outer callback stored here.
	 */
	class IPlayMinuteSoundCallback2 implements IPlaySoundCallback {
		String[] arrayString;
		TTSUtils soundPlay;
		IPlaySoundCallback iPlaySoundCallback;

		public IPlayMinuteSoundCallback2(TTSUtils tss, String[] as,
				IPlaySoundCallback _IPlaySoundCallback) {
			arrayString = as;
			soundPlay = tss;
			iPlaySoundCallback = _IPlaySoundCallback;
		}

		@Override
		public void onComplete() {
			soundPlay.playSoundWithFileName("minute",
					new IPlayMinuteContentSoundCallback2(this));
		}

	}

	/**
	 * Reaches back through the content link to the minute link to get the player owner and the
	 * outer callback.
	 */
	class IPlaySecondSoundCallback2 implements IPlaySoundCallback {

		IPlayMinuteContentSoundCallback2 iPlayMinuteContentSoundCallback2;

		public IPlaySecondSoundCallback2(
				IPlayMinuteContentSoundCallback2 _IPlayMinuteContentSoundCallback2) {
			iPlayMinuteContentSoundCallback2 = _IPlayMinuteContentSoundCallback2;
		}

		@Override
		public void onComplete() {
			iPlayMinuteContentSoundCallback2.iPlayMinuteSoundCallback2.soundPlay
					.playSoundWithFileName(
							"second",
							iPlayMinuteContentSoundCallback2.iPlayMinuteSoundCallback2.iPlaySoundCallback);
		}

	}

	class IPlayMinuteContentSoundCallback2 implements IPlaySoundCallback {

		IPlayMinuteSoundCallback2 iPlayMinuteSoundCallback2;

		public IPlayMinuteContentSoundCallback2(
				IPlayMinuteSoundCallback2 iplayminutesoundcallback2) {
			iPlayMinuteSoundCallback2 = iplayminutesoundcallback2;
		}

		@Override
		public void onComplete() {
			iPlayMinuteSoundCallback2.soundPlay.playInteger(
					iPlayMinuteSoundCallback2.arrayString[1], 0,
					new IPlaySecondSoundCallback2(this));
		}

	}

	/**
	 * Last link of the hour:minute:second chain; it walks four links back to
	 * IPlayHourSoundCallback for the player owner and the outer callback.
	 */
	class IPlaySecondSoundCallback implements IPlaySoundCallback {

		IPlayMinuteContentSoundCallback iPlayMinuteContentSoundCallback;

		public IPlaySecondSoundCallback(
				IPlayMinuteContentSoundCallback _IPlayMinuteContentSoundCallback) {
			iPlayMinuteContentSoundCallback = _IPlayMinuteContentSoundCallback;
		}

		@Override
		public void onComplete() {
			iPlayMinuteContentSoundCallback.iPlayMinuteSoundCallback.iPlayHourContentSoundCallback.iPlayHourSoundCallback.soundPlay
					.playSoundWithFileName(
							"second",
							iPlayMinuteContentSoundCallback.iPlayMinuteSoundCallback.iPlayHourContentSoundCallback.iPlayHourSoundCallback.iPlaySoundCallback);
		}

	}

	class IPlayMinuteSoundCallback implements IPlaySoundCallback {

		IPlayHourContentSoundCallback iPlayHourContentSoundCallback;

		public IPlayMinuteSoundCallback(
				IPlayHourContentSoundCallback _IPlayHourContentSoundCallback) {
			iPlayHourContentSoundCallback = _IPlayHourContentSoundCallback;
		}

		@Override
		public void onComplete() {
			iPlayHourContentSoundCallback.iPlayHourSoundCallback.soundPlay
					.playSoundWithFileName("minute",
							new IPlayMinuteContentSoundCallback(this));
		}

	}

	class IPlayMinuteContentSoundCallback implements IPlaySoundCallback {

		IPlayMinuteSoundCallback iPlayMinuteSoundCallback;

		public IPlayMinuteContentSoundCallback(
				IPlayMinuteSoundCallback _IPlayMinuteContentSoundCallback) {
			iPlayMinuteSoundCallback = _IPlayMinuteContentSoundCallback;
		}

		@Override
		public void onComplete() {
			iPlayMinuteSoundCallback.iPlayHourContentSoundCallback.iPlayHourSoundCallback.soundPlay
					.playInteger(
							iPlayMinuteSoundCallback.iPlayHourContentSoundCallback.iPlayHourSoundCallback.arrayString[2],
							0, new IPlaySecondSoundCallback(this));
		}

	}

	class IPlayHourContentSoundCallback implements IPlaySoundCallback {

		IPlayHourSoundCallback iPlayHourSoundCallback;

		public IPlayHourContentSoundCallback(
				IPlayHourSoundCallback _IPlayHourSoundCallback) {
			iPlayHourSoundCallback = _IPlayHourSoundCallback;
		}

		@Override
		public void onComplete() {
			iPlayHourSoundCallback.soundPlay.playInteger(
					iPlayHourSoundCallback.arrayString[1], 0,
					new IPlayMinuteSoundCallback(this));
		}

	}

	/**
	 * Starts the hour:minute:second chain after the hour number: "hour", then
	 * IPlayHourContentSoundCallback speaks arrayString[1], IPlayMinuteSoundCallback plays
	 * "minute", IPlayMinuteContentSoundCallback speaks arrayString[2], and
	 * IPlaySecondSoundCallback plays "second" before the outer callback.
	 */
	class IPlayHourSoundCallback implements IPlaySoundCallback {

		String[] arrayString;
		TTSUtils soundPlay;
		IPlaySoundCallback iPlaySoundCallback;

		public IPlayHourSoundCallback(TTSUtils tss, String[] as,
				IPlaySoundCallback _IPlaySoundCallback) {
			arrayString = as;
			soundPlay = tss;
			iPlaySoundCallback = _IPlaySoundCallback;
		}

		@Override
		public void onComplete() {
			soundPlay.playSoundWithFileName("hour", new IPlayHourContentSoundCallback(
					this));
		}

	}

	/**
	 * After "wastTime", speaks timeStr from whichever source the kilometer link holds, then moves
	 * on to "speedPace".
	 */
	class IPlayTimeContentSoundCallback implements IPlaySoundCallback {

		IPlayWastTimeSoundCallback callBack;

		public IPlayTimeContentSoundCallback(IPlayWastTimeSoundCallback cb) {
			callBack = cb;
		}

		@Override
		public void onComplete() {
			if (callBack.Callback.iPlayAlreadyRunCallback != null) {
				TTSUtils.inst.playtime(
						callBack.Callback.iPlayAlreadyRunCallback.timeStr,
						new IPlayspeedPaceSoundCallback(this));
			} else if (callBack.Callback.iPlayDistanceValueSoundCallback != null) {
				TTSUtils.inst.playtime(
						callBack.Callback.iPlayDistanceValueSoundCallback.iPlayActivityStopCallback.timeStr,
						new IPlayspeedPaceSoundCallback(this));
			}
		}

	}

	class IPlayWastTimeSoundCallback implements IPlaySoundCallback {

		IPlayKilometerSoundCallback Callback;

		public IPlayWastTimeSoundCallback(
				IPlayKilometerSoundCallback _IPlayKilometerSoundCallback) {
			Callback = _IPlayKilometerSoundCallback;
		}

		@Override
		public void onComplete() {
			if (Callback.iPlayAlreadyRunCallback != null) {
				TTSUtils.inst.playSoundWithFileName("wastTime",
						new IPlayTimeContentSoundCallback(this));
			} else if (Callback.iPlayDistanceValueSoundCallback != null) {
				TTSUtils.inst.playSoundWithFileName("wastTime",
						new IPlayTimeContentSoundCallback(this));
			}
		}

	}

	/**
	 * Shared middle of both run summaries. Its callers always set exactly one field, which tells
	 * later links whether timeStr and spaceSpeedStr come from the already-run source or the
	 * activity-stop source; both branches play "kilometer".
	 */
	class IPlayKilometerSoundCallback implements IPlaySoundCallback {

		IPlayAlreadyRunCallback iPlayAlreadyRunCallback;
		IPlayDistanceValueSoundCallback iPlayDistanceValueSoundCallback;

		public IPlayKilometerSoundCallback(
				IPlayAlreadyRunCallback iPlayAlreadyRunCallback,
				IPlayDistanceValueSoundCallback _IPlayDistanceValueSoundCallback) {
			this.iPlayAlreadyRunCallback = iPlayAlreadyRunCallback;
			this.iPlayDistanceValueSoundCallback = _IPlayDistanceValueSoundCallback;
		}

		@Override
		public void onComplete() {
			if (iPlayAlreadyRunCallback != null) {
				TTSUtils.inst.playSoundWithFileName("kilometer",
						new IPlayWastTimeSoundCallback(this));
			} else if (iPlayDistanceValueSoundCallback != null) {
				TTSUtils.inst.playSoundWithFileName("kilometer",
						new IPlayWastTimeSoundCallback(this));
			}
		}

	}

	/**
	 * First link of playSoundComposeAlreadyRun: after "alreadyRun" it speaks the distance, and the
	 * chain goes on with "kilometer", "wastTime", timeStr, "speedPace" and spaceSpeedStr.
	 */
	class IPlayAlreadyRunCallback implements IPlaySoundCallback {
		TTSUtils soundPlay;
		double distance;
		String timeStr;
		String spaceSpeedStr;

		public IPlayAlreadyRunCallback(TTSUtils tss, double distance,
				String timeStr, String spaceSpeedStr) {
			soundPlay = tss;
			this.distance = distance;
			this.timeStr = timeStr;
			this.spaceSpeedStr = spaceSpeedStr;
		}

		@Override
		public void onComplete() {
			TTSUtils.inst.playDouble(this.distance,
					new IPlayKilometerSoundCallback(this, null));
		}

	}

	/**
	 * First link of playSoundActivityStop: after "activityStop" it plays "distance", and
	 * IPlayDistanceValueSoundCallback then speaks the value and joins the same tail as the
	 * already-run summary.
	 */
	class IPlayActivityStopCallback implements IPlaySoundCallback {
		TTSUtils soundPlay;
		double distance;
		String timeStr;
		String spaceSpeedStr;

		public IPlayActivityStopCallback(TTSUtils tss, double distance,
				String timeStr, String spaceSpeedStr) {
			soundPlay = tss;
			this.distance = distance;
			this.timeStr = timeStr;
			this.spaceSpeedStr = spaceSpeedStr;
		}

		@Override
		public void onComplete() {
			TTSUtils.inst.playSoundWithFileName("distance",
					new IPlayDistanceValueSoundCallback(this));
		}

	}

	/**
	 * Last link of a run summary: it clears busy, gives up focus and calls no outer callback.
	 */
	class IPlaySpaceValueEndSoundCallback implements IPlaySoundCallback {

		IPlaySpaceValueSoundCallback callback;

		public IPlaySpaceValueEndSoundCallback(IPlaySpaceValueSoundCallback cb) {
			callback = cb;
		}

		@Override
		public void onComplete() {
			// busy is cleared on the TTSUtils held by whichever source started the summary, found
			// by walking back through the space, pace, time, wasted-time and kilometer links.
			if (callback.callback.callback.callBack.Callback.iPlayAlreadyRunCallback != null) {
				callback.callback.callback.callBack.Callback.iPlayAlreadyRunCallback.soundPlay.busy = false;
			} else if (callback.callback.callback.callBack.Callback.iPlayDistanceValueSoundCallback != null) {
				callback.callback.callback.callBack.Callback.iPlayDistanceValueSoundCallback.iPlayActivityStopCallback.soundPlay.busy = false;
			}
			TTSUtils.getInstance().requestAudioFocus(false);
		}

	}

	/**
	 * After "speedPace", speaks spaceSpeedStr with playtime, so a pace such as "5:30" is read as
	 * minutes and seconds.
	 */
	class IPlaySpaceValueSoundCallback implements IPlaySoundCallback {
		IPlayspeedPaceSoundCallback callback;

		public IPlaySpaceValueSoundCallback(IPlayspeedPaceSoundCallback cb) {
			callback = cb;
		}

		@Override
		public void onComplete() {
			if (callback.callback.callBack.Callback.iPlayAlreadyRunCallback != null) {
				TTSUtils.inst.playtime(
						callback.callback.callBack.Callback.iPlayAlreadyRunCallback.spaceSpeedStr,
						new IPlaySpaceValueEndSoundCallback(this));
			} else if (callback.callback.callBack.Callback.iPlayDistanceValueSoundCallback != null) {
				TTSUtils.inst.playtime(
						callback.callback.callBack.Callback.iPlayDistanceValueSoundCallback.iPlayActivityStopCallback.spaceSpeedStr,
						new IPlaySpaceValueEndSoundCallback(this));
			}
		}

	}

	/**
	 * Runs after the time value and plays "speedPace".
	 */
	class IPlayspeedPaceSoundCallback implements IPlaySoundCallback {

		IPlayTimeContentSoundCallback callback;

		public IPlayspeedPaceSoundCallback(IPlayTimeContentSoundCallback cb) {
			callback = cb;
		}

		@Override
		public void onComplete() {
			if (callback.callBack.Callback.iPlayAlreadyRunCallback != null) {
				TTSUtils.inst.playSoundWithFileName("speedPace",
						new IPlaySpaceValueSoundCallback(this));
			} else if (callback.callBack.Callback.iPlayDistanceValueSoundCallback != null) {
				TTSUtils.inst.playSoundWithFileName("speedPace",
						new IPlaySpaceValueSoundCallback(this));
			}
		}

	}

	class IPlayDistanceValueSoundCallback implements IPlaySoundCallback {

		IPlayActivityStopCallback iPlayActivityStopCallback;

		public IPlayDistanceValueSoundCallback(IPlayActivityStopCallback cb) {
			iPlayActivityStopCallback = cb;
		}

		@Override
		public void onComplete() {
			TTSUtils.inst.playDouble(
					this.iPlayActivityStopCallback.distance,
					new IPlayKilometerSoundCallback(null, this));
		}

	}

	/**
	 * Runs after the integer part of a distance. A fraction of exactly "0" ends the number there;
	 * any other fraction plays "dot" and then its digits through SoundPlayDoubleDigitCallback.
	 */
	class IPlayDotSoundCallback implements IPlaySoundCallback {

		String contentStr;
		IPlaySoundCallback iPlaySoundCallback;

		public IPlayDotSoundCallback(String playStr,
				IPlaySoundCallback _IPlaySoundCallback) {
			contentStr = playStr;
			iPlaySoundCallback = _IPlaySoundCallback;
		}

		@Override
		public void onComplete() {
			if (!"0".equals(contentStr)) {
				TTSUtils.getInstance().playSoundWithFileName("dot",
						new SoundPlayDoubleDigitCallback(this));
			} else {
				if (iPlaySoundCallback != null) {
					iPlaySoundCallback.onComplete();
				}
			}
		}

	}

	/**
	 * Speaks the fractional digits with playDigit, which calls the outer callback once they are
	 * done.
	 */
	class SoundPlayDoubleDigitCallback implements IPlaySoundCallback {

		IPlayDotSoundCallback iPlayDotSoundCallback;

		public SoundPlayDoubleDigitCallback(
				IPlayDotSoundCallback _IPlayDotSoundCallback) {
			iPlayDotSoundCallback = _IPlayDotSoundCallback;
		}

		@Override
		public void onComplete() {
			TTSUtils.inst.playDigit(iPlayDotSoundCallback.contentStr,
					0, iPlayDotSoundCallback.iPlaySoundCallback);
		}

	}

	/**
	 * Continues a number after each clip. The player is released first, and with no outer callback
	 * focus is also abandoned; the next playInteger step always runs and calls the callback once
	 * the string is used up.
	 */
	class playIntegerOnCompletionListener implements
			MediaPlayer.OnCompletionListener {
		String contentStr;
		int alredyCount;
		IPlaySoundCallback iplaySoundCallback;

		public playIntegerOnCompletionListener(String cntstr, int alack,
				IPlaySoundCallback iPlaySoundCallback) {
			contentStr = cntstr;
			alredyCount = alack;
			iplaySoundCallback = iPlaySoundCallback;
		}

		@Override
		public void onCompletion(MediaPlayer arg0) {
			arg0.release();
			if (iplaySoundCallback == null)
				TTSUtils.getInstance().requestAudioFocus(false);
			TTSUtils.inst.playInteger(contentStr, alredyCount,
					iplaySoundCallback);
		}

	}

	/**
	 * The same hand-off for fractional digits, with no focus handling.
	 */
	class PlayerDigitOnCompletionListener implements
			MediaPlayer.OnCompletionListener {

		String contentStr;
		int alredyCount;
		IPlaySoundCallback iplaySoundCallback;

		public PlayerDigitOnCompletionListener(String cntstr, int alack,
				IPlaySoundCallback iPlaySoundCallback) {
			contentStr = cntstr;
			alredyCount = alack;
			iplaySoundCallback = iPlaySoundCallback;
		}

		@Override
		public void onCompletion(MediaPlayer arg0) {
			arg0.release();
			TTSUtils.inst.playDigit(contentStr, alredyCount,
					iplaySoundCallback);
		}

	}

	/**
	 * Playback starts only after asynchronous preparation has finished.
	 */
	class OnPreparedListener implements MediaPlayer.OnPreparedListener {
		@Override
		public void onPrepared(MediaPlayer mp) {
			mp.start();
		}
	}

	/**
	 * Resets the failed player and logs both codes. Returning false makes MediaPlayer call the
	 * completion listener, so a failed clip is skipped and the chain goes on.
	 */
	class OnErrorListener implements MediaPlayer.OnErrorListener {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			mp.reset();
			Log.d("", "MediaPlayer OnErrorListener what+" + what + " extra="
					+ extra);
			return false;
		}
	}

	/**
	 * One link in a spoken sequence; implementations start the next clip or end the sequence.
	 */
	public interface IPlaySoundCallback {
		void onComplete();
	}

	/**
	 * Creates the instance on first use.
	 */
	public static TTSUtils getInstance() {
		if (inst == null)
			inst = new TTSUtils();
		return inst;
	}

	/**
	 * Stores the context on the instance it is called on and makes sure inst exists; since the
	 * callbacks use inst, call this as getInstance().init(c) before any prompt.
	 */
	public void init(Context c) {
		mContext = c;
		if (inst == null)
			inst = new TTSUtils();
	}
    
	/**
	 * Single-clip prompts; each one goes through playSimpleSentences, which requests focus and
	 * abandons it when the clip ends.
	 */
	public void playSoundActivityPause() {	
		playSimpleSentences("activityPause");
	}
	
	public void playSoundActivityResume() {
		playSimpleSentences("activityResume");
	}
	
	public void playSoundActivityStart() {
		playSimpleSentences("activityStart");
	}

	/**
	 * Speaks "activityStop", "distance", the distance, "kilometer", "wastTime", the time,
	 * "speedPace" and the pace, in that order; focus is requested here and abandoned by the last
	 * link.
	 */
	public void playSoundActivityStop(double distance, String timeStr,
			String spaceSpeedStr) {
		requestAudioFocus(true);
		playSoundWithFileName("activityStop", new IPlayActivityStopCallback(this,
				distance, timeStr, spaceSpeedStr));
	}

	/**
	 * The same summary as playSoundActivityStop, but opened by "alreadyRun" and without the
	 * "distance" clip.
	 */
	public void playSoundComposeAlreadyRun(double distance, String timeStr,
			String spaceSpeedStr) {
		requestAudioFocus(true);
		playSoundWithFileName("alreadyRun", new IPlayAlreadyRunCallback(this, distance,
				timeStr, spaceSpeedStr));
	}
	
	public void playSoundGPSResume() {
		playSimpleSentences("gpsResume");
	}
		
	public void playSoundGPSWeak() {
	
		playSimpleSentences("gpsWeak");
	}
}
