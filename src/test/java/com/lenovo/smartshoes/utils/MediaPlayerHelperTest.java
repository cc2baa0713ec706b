/*
 * Plays a clip that the ShadowMediaPlayer knows as 1000 ms long through the MediaPlayerHelper. The
 * test checks the reported duration, that three and a half seconds of looper time pass without a
 * completion callback while playback goes on, and the playing and paused flags across pause and
 * resume.
 */
package com.lenovo.smartshoes.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerHelperTest {

	@Test
	public void playsLoopsPausesAndResumes() {
		String url = "/sdcard/SmartShoes/video/warmup.mp4";
		// MediaInfo(1000, 0) means a 1000 ms clip with no preparation delay. Registering it under
		// the same path is what lets the shadow accept setDataSource.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// A one-element array lets the anonymous listener count completions.
		final int[] completions = new int[1];
		MediaPlayerHelper player = MediaPlayerHelper.getInstance();
		player.setOnPlayerListener(new MediaPlayerHelper.OnPlayerListener() {
			@Override
			public void onCompletion() {
				completions[0]++;
			}

			@Override
			public void onPrepared() {
			}
		});
		player.setDataSource(RuntimeEnvironment.getApplication(), url, "warmup");
		player.prepare();
		player.play();
		// The duration is read back from the registered media info, 1000 ms.
		assertEquals(1000, player.getDuration());

		// three times the clip's length: it starts over instead of completing
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertTrue(player.isPlaying());
		assertEquals(0, completions[0]);

		player.pause();
		assertTrue(player.isPaused());
		assertFalse(player.isPlaying());
		player.resume();
		assertTrue(player.isPlaying());
		player.clear();
	}
}
