/*
 * Checks the exact order of voice clips spoken for a run summary. Each asset under voice/ is
 * mapped from its start offset in the package to its file name without ".m4a". The data-source
 * transform uses that map so every clip the player is given becomes a plain name. A media info
 * provider records each data source as it is requested. After 30 s of looper time the recorded
 * list must equal the expected sequence for distance, time and pace.
 */
package com.lenovo.smartshoes.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TTSUtilsTest {

	@After
	public void tearDown() {
		// This drops the transform set in the test, so later tests see unchanged data sources.
		DataSource.reset();
	}

	@Test
	public void runSummaryIsSpokenAsItsVoiceClipsInOrder() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// each clip is known by where it starts inside the app's package
		final Map<Long, String> clips = new HashMap<Long, String>();
		for (String name : context.getAssets().list("voice")) {
			AssetFileDescriptor afd = context.getAssets().openFd("voice/" + name);
			// For example, "kilometer.m4a" is stored under its start offset as "kilometer".
			clips.put(afd.getStartOffset(), name.replace(".m4a", ""));
			afd.close();
		}
		// The offset identifies which clip a descriptor points at, so descriptor sources turn into
		// names comparable with toDataSource("kilometer").
		DataSource.setFileDescriptorTransform((fd, offset) -> clips.get(offset));
		final List<DataSource> spoken = new ArrayList<DataSource>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			spoken.add(source);
			// Every clip is given 200 ms of length and 10 ms of preparation, so the 21 expected
			// clips take about 4.4 s, well inside the 30 s idled.
			return new ShadowMediaPlayer.MediaInfo(200, 10);
		});

		TTSUtils.getInstance().init(context);
		TTSUtils.getInstance().playSoundActivityStop(3.25, "00:12:05", "5:30");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

		List<DataSource> expected = new ArrayList<DataSource>();
		// Worked from the call: 3.25 becomes 3 dot 2 5 kilometer. "00:12:05" becomes 1 10 2 minute
		// 0 5 second, with nothing for the zero hours. Pace "5:30" becomes 5 minute 3 10 second,
		// with no unit digit after thirty.
		for (String clip : Arrays.asList("activityStop", "distance", "3", "dot", "2", "5",
				"kilometer", "wastTime", "1", "10", "2", "minute", "0", "5", "second",
				"speedPace", "5", "minute", "3", "10", "second")) {
			expected.add(DataSource.toDataSource(clip));
		}
		assertEquals(expected, spoken);
	}
}
