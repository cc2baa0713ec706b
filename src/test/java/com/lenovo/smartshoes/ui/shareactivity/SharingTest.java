/*
 * Builds each share screen and dialog for a signed-in user, finds the picture it wrote to the
 * share folder, and taps all five targets through shareToAll. shareToAll checks the two WeChat
 * requests, Weibo's returned answer and the two QQ toasts. Some tests then deliver Weibo's answer
 * back through newIntent and expect a success toast, or check the text prepared for Weibo and
 * QZone. The last test holds AsyncTask work in a list to show that WeChat picture requests by URL
 * go out before their thumbnails are downloaded.
 */
package com.lenovo.smartshoes.ui.shareactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.TestUser;
import com.lenovo.smartshoes.cloud.Got;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.share.ShareTargets;
import com.lenovo.smartshoes.share.platform.WeiXinCirclePlatform;
import com.lenovo.smartshoes.share.platform.WeiXinPlatform;
import com.lenovo.smartshoes.ui.activity.ShareForUser;
import com.lenovo.smartshoes.utils.PathUtils;
import com.lenovo.smartshoes.utils.share.QQZoneShareUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Each share card writes its picture and sends it to WeChat, Moments, Weibo, QQ and QZone. */
// real graphics: pictures and thumbnails are encoded as on a phone
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

	private UserInfo user;

	@Before
	public void setUp() {
		// Signed in before every test; todaysCard inserts its day under this user's id.
		user = TestUser.signIn("share-user");
	}

	/** The newest picture in the share folder. */
	private static File picture() {
		// Files are compared by modification time with >=, so among equal times the last one
		// listed wins. The chosen file must also decode to a bitmap of non-zero width.
		File newest = null;
		for (File f : new File(PathUtils.getShareTempForder()).listFiles()) {
			if (newest == null || f.lastModified() >= newest.lastModified()) {
				newest = f;
			}
		}
		assertNotNull(newest);
		assertTrue(BitmapFactory.decodeFile(newest.getPath()).getWidth() > 0);
		return newest;
	}

	/**
	 * Taps the five targets; each picture share reaches its stand-in. Returns Weibo's answer to the
	 * screen. QZone shares only after the picture's upload to the local server gave its address.
	 */
	private static Intent shareToAll(Activity activity, File picture, int weChat, int moments,
			int weibo, int qq, int qzone) throws Exception {
		// Activity screens hold their targets in their own window and confirm QQ shares with
		// txt_share_success.
		return shareToAll(activity, activity.getWindow().getDecorView(), picture,
				R.string.txt_share_success, weChat, moments, weibo, qq, qzone);
	}

	private static Intent shareToAll(Activity activity, View root, File picture, int done, int weChat,
			int moments, int weibo, int qq, int qzone) throws Exception {
		// Watching WeChat and marking QQ as installed happen before any tap, so no request is
		// missed.
		List<SendMessageToWX.Req> sent = ShareTargets.watchWeChat(activity);
		ShareTargets.installQQ(activity);
		root.findViewById(weChat).performClick();
		root.findViewById(moments).performClick();
		// Running the main looper lets both WeChat sends finish before they are counted. The first
		// must name the picture file, and the second must go to the timeline.
		ShadowLooper.idleMainLooper();
		assertEquals(2, sent.size());
		assertEquals(picture.getPath(), ((WXImageObject) sent.get(0).message.mediaObject).imagePath);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);

		root.findViewById(weibo).performClick();
		// Weibo answers by starting an activity; its error code must be 0. The intent is returned
		// so callers can deliver it back to the screen.
		Intent answer = shadowOf(activity).getNextStartedActivity();
		assertEquals(0, answer.getIntExtra("_weibo_resp_errcode", -1));

		ShadowToast.reset();
		root.findViewById(qq).performClick();
		root.findViewById(qzone).performClick();
		// QZone shares only after the picture's upload, so the two toasts are polled with
		// Got.until rather than counted after a single idle.
		Got.until(() -> ShadowToast.shownToastCount() == 2);
		assertEquals(activity.getString(done), ShadowToast.getTextOfLatestToast());
		return answer;
	}

	@Test
	public void personalSummary() throws Exception {
		ShareForUser activity = Robolectric.buildActivity(ShareForUser.class, new Intent()
				.putExtra("day", "12").putExtra("stepofday", "8000").putExtra("distance", "40"))
				.setup().windowFocusChanged(true).get();
		shareToAll(activity, picture(), R.id.share_today_wechat, R.id.share_today_wechatcircle,
				R.id.share_today_weibo, R.id.share_today_qq, R.id.share_today_qqzone);
		// what Weibo and QZone were handed reads as a sentence
		assertEquals("I have walked with Smart Shoes on 12 days", ShareForUser.weiboMessage.textObject.text);
		assertEquals("I have walked with Smart Shoes on 12 days", QQZoneShareUtils.paramsQZone.getString("title"));
	}

	@Test
	public void todaysCard() throws Exception {
		// 6000 of 8000 target steps gives the 75% checked below, and 3900 metres is shown as 3.9
		// km.
		DailyStep today = new DailyStep();
		today.setUserId(user.getUserId());
		today.setDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		today.setStep(6000L);
		today.setTargetstep(8000L);
		today.setDistance(3900f);
		today.setCalories(180f);
		today.setActivetime(36000L);
		today.setStartTime(System.currentTimeMillis());
		DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext()).getDailyStepDao().insert(today);

		ActivityController<ShareUserInfoActivity> controller =
				Robolectric.buildActivity(ShareUserInfoActivity.class).setup();
		// Lets work the screen posted during setup run before its views and picture are checked.
		ShadowLooper.idleMainLooper();
		ShareUserInfoActivity activity = controller.get();
		assertEquals("75%", activity.<android.widget.TextView>findViewById(R.id.txt_complete_percent)
				.getText().toString().replaceAll(".*: ", ""));
		Intent answer = shareToAll(activity, picture(), R.id.id_share_wechat, R.id.id_share_wechatcircle,
				R.id.id_share_weibo, R.id.id_share_qq, R.id.id_share_qqzone);
		assertEquals("I walked 3.9 km and burned 180.0 kcal with Smart Shoes",
				ShareUserInfoActivity.weiboMessage.textObject.text);
		assertEquals("I walked 3.9 km with Smart Shoes", QQZoneShareUtils.paramsQZone.getString("title"));
		ShadowToast.reset();
		// Delivering Weibo's answer back to the screen must show the share-success toast.
		controller.newIntent(answer);
		assertEquals(activity.getString(R.string.txt_share_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void videoCard() throws Exception {
		Bundle card = new Bundle();
		card.putString("user_name", "Runner");
		card.putString("spt_name", "Yoga");
		card.putInt("nums", 3);
		card.putString("calories", "20");
		card.putString("time", "15");
		ActivityController<VedioShareActivity> controller = Robolectric.buildActivity(
				VedioShareActivity.class, new Intent().putExtra("Bundle", card)).setup();
		ShadowLooper.idleMainLooper();
		VedioShareActivity activity = controller.get();
		// The calories string "20" is shown with the unit appended.
		assertEquals("20 Calories", activity.<android.widget.TextView>findViewById(R.id.id_calories).getText().toString());
		activity.findViewById(R.id.id_startshare).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.share_layout).getVisibility());
		Intent answer = shareToAll(activity, picture(), R.id.img_share_wechat, R.id.img_share_wechatcircle,
				R.id.img_share_weibo, R.id.img_share_qq, R.id.img_share_qqzone);
		ShadowToast.reset();
		controller.newIntent(answer);
		assertEquals(activity.getString(R.string.txt_share_success), ShadowToast.getTextOfLatestToast());
	}

	private static Bundle extra(String key, int value) {
		Bundle bundle = new Bundle();
		bundle.putInt(key, value);
		return bundle;
	}

	@Test
	public void achievementUnlockedCard() throws Exception {
		AchievementStrikeActivity activity = Robolectric.buildActivity(AchievementStrikeActivity.class,
				new Intent().putExtra("Bundle", extra("num", 3))).setup().get();
		ShadowLooper.idleMainLooper();
		// The share button reveals the panel that holds the five targets.
		activity.findViewById(R.id.s_btn_share).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.share_layout).getVisibility());
		shareToAll(activity, picture(), R.id.img_share_wechat, R.id.img_share_wechatcircle,
				R.id.img_share_weibo, R.id.img_share_qq, R.id.img_share_qqzone);
	}

	@Test
	public void achievementAndVideoDialogs() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Dialogs are shown over a plain activity. Their targets live in the dialog's window, so
		// that decor view is searched, and they confirm QQ shares with send_sucess.
		AchieventDialog badge = new AchieventDialog(activity, R.style.VedioShareDialog, 2, true);
		badge.show();
		View root = badge.getWindow().getDecorView();
		root.findViewById(R.id.btn_share).performClick();
		shareToAll(activity, root, picture(), R.string.send_sucess, R.id.img_share_wechat,
				R.id.img_share_wechatcircle, R.id.img_share_weibo, R.id.img_share_qq, R.id.img_share_qqzone);
		badge.dismiss();

		Map<String, Object> card = new HashMap<String, Object>();
		card.put("user_name", "Runner");
		card.put("spt_name", "Yoga");
		card.put("nums", 3);
		card.put("calories", "20");
		card.put("time", "15");
		VedioShareDialog video = new VedioShareDialog(activity, R.style.VedioShareDialog, card);
		video.show();
		root = video.getWindow().getDecorView();
		root.findViewById(R.id.id_startshare).performClick();
		shareToAll(activity, root, picture(), R.string.send_sucess, R.id.img_share_wechat,
				R.id.img_share_wechatcircle, R.id.img_share_weibo, R.id.img_share_qq, R.id.img_share_qqzone);
		// The close button dismisses the video dialog.
		root.findViewById(R.id.id_sharelayout_close).performClick();
		assertTrue(!video.isShowing());
	}

	@Test
	public void aWebPictureIsSentAtOnceAndGetsItsThumbnailOnceDownloaded() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A 300 by 300 PNG in the cache dir is shared by its file URL.
		File file = new File(activity.getCacheDir(), "web.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		String url = file.toURI().toURL().toString();
		List<SendMessageToWX.Req> sent = ShareTargets.watchWeChat(activity);
		List<Runnable> downloads = new ArrayList<Runnable>();
		// AsyncTask work is queued into the list instead of running, so both requests below are
		// sent before any thumbnail download.
		ShadowPausedAsyncTask.overrideExecutor(downloads::add);
		WeiXinPlatform.shareUrlPictureToWeiXinFriend(url);
		assertTrue(WeiXinPlatform.submit(activity));
		WeiXinCirclePlatform.shareUrlPictureToWeiXinFriendCircle(url);
		assertTrue(WeiXinCirclePlatform.submit(activity));
		// Both requests already carry the URL, even though no download has run yet.
		assertEquals(url, ((WXImageObject) sent.get(0).message.mediaObject).imageUrl);
		assertEquals(url, ((WXImageObject) sent.get(1).message.mediaObject).imageUrl);

		// Running the queued downloads and then the main looper fills in thumbData on the requests
		// already sent.
		for (Runnable download : downloads) {
			download.run();
		}
		ShadowLooper.idleMainLooper();
		assertNotNull(sent.get(0).message.thumbData);
		assertNotNull(sent.get(1).message.thumbData);
	}
}
