/*
 * Robolectric tests of the exercise course screens against a LocalCloud server: the grouped course
 * list, the detail screen's video download and cancel, playing a video to its end, a video file
 * that is not there, and the my-exercise totals. setUp starts the server, signs in course-user and
 * empties the CalorieSpt and VedioRecord tables, so counts come only from what each test publishes
 * or inserts. publish has the server publish a course and turns its JSON into a CalorieSpt; video
 * gives the local file for a course's video; records reads the stored play records for one video
 * id.
 */
package com.lenovo.smartshoes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.TestUser;
import com.lenovo.smartshoes.cloud.Got;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.greendao.CalorieSpt;
import com.lenovo.smartshoes.greendao.DaoSession;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.greendao.VedioRecord;
import com.lenovo.smartshoes.greendao.VedioRecordDao;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.ui.fragment.VedioExitFragmentDialog;
import com.lenovo.smartshoes.ui.shareactivity.VedioShareActivity;
import com.lenovo.smartshoes.utils.PathUtils;
import com.lenovo.smartshoes.utils.http.AsyncHttpImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

	private LocalCloud cloud;
	private UserInfo user;
	private DaoSession db;

	@Before
	public void setUp() {
		cloud = LocalCloud.start();
		user = TestUser.signIn("course-user");
		db = DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext());
		db.getCalorieSptDao().deleteAll();
		db.getVedioRecordDao().deleteAll();
	}

	/**
	 * Round-trips the server's JSON through fastjson so the returned CalorieSpt has the same
	 * fields the app reads.
	 */
	private CalorieSpt publish(String title, String... steps) {
		JSONObject course = cloud.publishCourse(title, "瑜伽", 3, 25f, 12, steps);
		return JSON.parseObject(course.toJSONString(), CalorieSpt.class);
	}

	private static File video(CalorieSpt spt) {
		String url = spt.getVedio_url();
		return new File(PathUtils.getvidoForder() + url.substring(url.lastIndexOf('/') + 1));
	}

	private List<VedioRecord> records(String vedioId) {
		return db.getVedioRecordDao().queryBuilder().where(VedioRecordDao.Properties.Vedio_id.eq(vedioId)).list();
	}

	@Test
	public void listGroupsTheServersCoursesAndTakesTheUsersRecords() throws Exception {
		// A record with count 2 for video id "3" is sent to the server, and kept.get() blocks
		// until the answer comes, so the list screen finds it when it loads.
		Got<?> kept = new Got<>();
		AsyncHttpImpl.getInstance(BaseApp.getAppContext()).updateUserExciseRecord(user.getUserId(), "3",
				"2026-12-01 08:00:00", 2, kept);
		kept.get();

		final CalorieSptActivity activity = Robolectric.buildActivity(CalorieSptActivity.class).setup().get();
		// Waits until at least four courses are loaded and the server's record has been copied
		// into the local store.
		Got.until(() -> activity.CalorieSptList.size() >= 4 && records("3").size() == 1);
		// Tags are collected in first-seen order, which gives the order of the list's sections.
		List<String> tags = new ArrayList<String>();
		for (CalorieSpt spt : activity.CalorieSptList) {
			if (!tags.contains(spt.getTag())) {
				tags.add(spt.getTag());
			}
		}
		assertEquals(Arrays.asList("塑形", "拉伸", "瑜伽", "燃脂"), tags);
		assertEquals(2, records("3").get(0).getNum());
		// The yoga section starts after the first two groups, so its first position is their
		// combined size.
		int yoga = activity.SptList_suxing.size() + activity.SptList_lashen.size();
		// A throwaway parent lets the header view be inflated with layout params.
		FrameLayout parent = new FrameLayout(activity);
		TextView header = activity.mAdapter.getHeaderView(yoga, null, parent).findViewById(R.id.text1);
		assertEquals(activity.getString(R.string.keep_yoga), header.getText().toString());
		// A header id different from the one before shows that this position starts a new section.
		assertTrue(activity.mAdapter.getHeaderId(yoga) != activity.mAdapter.getHeaderId(yoga - 1));

		// a course opens its detail
		ListView list = (ListView) ((FrameLayout) activity.findViewById(R.id.my_sticklist)).getChildAt(0);
		list.performItemClick(null, yoga, yoga);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals("瑜伽", ((CalorieSpt) detail.getSerializableExtra("thespt")).getTag());
	}

	@Test
	public void detailDownloadsTheVideoOrCancelsIt() throws Exception {
		CalorieSpt spt = publish("Balance", "Stand", "Hold");
		ActivityController<CalorieSptItemActivity> controller = Robolectric.buildActivity(
				CalorieSptItemActivity.class, new Intent().putExtra("thespt", spt)).setup();
		final CalorieSptItemActivity activity = controller.get();
		// The two steps published for the course make two rows.
		Got.until(() -> activity.myadapter.getCount() == 2);

		activity.downloadText.performClick();
		// The button text turns to the start-exercise string only once the download has finished.
		Got.until(() -> activity.getString(R.string.spt_start_execeise).equals(activity.downloadText.getText().toString()));
		// The saved file must hold the same bytes the server serves at the video URL.
		assertArrayEquals(cloud.fileAt(spt.getVedio_url()), java.nio.file.Files.readAllBytes(video(spt).toPath()));

		// leaving during a download asks first, then cancels it
		CalorieSpt other = publish("Twist", "Left", "Right");
		CalorieSptItemActivity leaving = Robolectric.buildActivity(CalorieSptItemActivity.class,
				new Intent().putExtra("thespt", other)).setup().get();
		leaving.downloadText.performClick();
		// Pressing back during a download opens a confirm fragment tagged "zbs", which the looper
		// run lets appear.
		leaving.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		VedioExitFragmentDialog ask = (VedioExitFragmentDialog) leaving.getFragmentManager().findFragmentByTag("zbs");
		ask.getDialog().findViewById(R.id.btn_yes).performClick();
		assertTrue(leaving.isFinishing());
		// Confirming finishes the screen and removes the partly downloaded file.
		assertTrue(!video(other).exists());
	}

	@Test
	public void playingToTheEndCountsUploadsAndOpensTheShareCard() throws Exception {
		CalorieSpt spt = publish("Stretch out", "Arms", "Back");
		// A stored count of 2 means one full play should bring it to 3.
		db.getVedioRecordDao().insert(new VedioRecord(null, spt.getVedio_id(), 2, "2026-12-01 08:00:00", user.getUserId()));
		File file = video(spt);
		// The video is written locally first, so the detail button starts playback instead of a
		// download.
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(cloud.fileAt(spt.getVedio_url()));
		}
		CalorieSptItemActivity item = Robolectric.buildActivity(CalorieSptItemActivity.class,
				new Intent().putExtra("thespt", spt)).setup().get();
		item.downloadText.performClick();
		// Playback is started for a result, and that result is handed back to the detail screen
		// below.
		Intent play = shadowOf(item).getNextStartedActivityForResult().intent;

		// The media player is told this file lasts 3000 ms and prepares with no delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
		PlayVdioActivity player = Robolectric.buildActivity(PlayVdioActivity.class, play).setup().get();
		// the host makes the video's surface
		SurfaceView surface = player.findViewById(R.id.my_spt_SurfaceViewPlayer);
		SurfaceHolder holder = surface.getHolder();
		// Robolectric makes no real surface, so each registered callback is told the surface
		// exists, which starts playback.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// Four seconds pass the 3000 ms end, so the player finishes with RESULT_OK.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(player.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());

		shadowOf(item).receiveResult(play, Activity.RESULT_OK, shadowOf(player).getResultIntent());
		// Handing back the result raises the stored count from 2 to 3 and opens the share card.
		assertEquals(3, records(spt.getVedio_id()).get(0).getNum());
		Intent share = shadowOf(item).getNextStartedActivity();
		assertEquals(VedioShareActivity.class.getName(), share.getComponent().getClassName());
		Bundle card = share.getBundleExtra("Bundle");
		assertEquals(3, card.getInt("nums"));
		assertEquals("25", card.getString("calories"));

		// the upload reaches the server's records
		Got.until(() -> {
			Got<?> kept = new Got<>();
			AsyncHttpImpl.getInstance(item).GetVedioRecordList(user.getUserId(), kept);
			return kept.<String>get().contains("\"num\":3");
		});
	}

	@Test
	public void aMissingVideoClosesThePlayer() throws Exception {
		// Built by hand with a URL whose file is never written, so nothing is downloaded or saved
		// for it.
		CalorieSpt spt = new CalorieSpt(null, "73", "Gone", "", 10, 5, "", "http://x/73.mp4", "塑形", 1, 0);
		File file = video(spt);
		// as the system's player does for a file that is not there
		ShadowMediaPlayer.addException(DataSource.toDataSource(file.getAbsolutePath()), new java.io.FileNotFoundException(file.getPath()));
		PlayVdioActivity player = Robolectric.buildActivity(PlayVdioActivity.class,
				new Intent().putExtra("thespt", spt)).setup().get();
		SurfaceView surface = player.findViewById(R.id.my_spt_SurfaceViewPlayer);
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		assertTrue(player.isFinishing());
	}

	@Test
	public void myExerciseShowsTheTotals() {
		// Totals multiply each course by its play count: times 3 + 2 = 5, calories 30 * 3 + 20 * 2
		// = 130 from the fifth constructor value, minutes 10 * 3 + 15 * 2 = 60 from the sixth.
		db.getCalorieSptDao().insert(new CalorieSpt(null, "71", "Shape", "", 30, 10, "", "http://x/71.mp4", "塑形", 1, 0));
		db.getCalorieSptDao().insert(new CalorieSpt(null, "72", "Yoga", "", 20, 15, "", "http://x/72.mp4", "瑜伽", 3, 0));
		db.getVedioRecordDao().insert(new VedioRecord(null, "71", 3, "2026-12-01 08:00:00", user.getUserId()));
		db.getVedioRecordDao().insert(new VedioRecord(null, "72", 2, "2026-12-02 08:00:00", user.getUserId()));

		CaloriesMyExerciseActivity activity = Robolectric.buildActivity(CaloriesMyExerciseActivity.class).setup().get();
		assertEquals("5" + activity.getString(R.string.calories_my_exercise_times), text(activity, R.id.txt_show_number_exercise));
		assertEquals("130" + activity.getString(R.string.calories_my_exercise_calorie), text(activity, R.id.txt_show_calories));
		assertEquals("60" + activity.getString(R.string.text_minites), text(activity, R.id.txt_show_exercise_time));
		// One row for each course that has a record.
		assertEquals(2, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
	}

	/**
	 * Reads the current text of a TextView on the given activity.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
