/*
 * Exercises the trends feed screen against a LocalCloud started for each test. It covers
 * newest-first paging, with pull-up for older items and pull-down for newer ones, plus the
 * back-to-top button and opening an item. It also covers caching of both feeds, the fashion row
 * adapter, and the item detail's sharing to WeChat, Moments, Weibo, QQ and QZone. Every test
 * starts with no signed-in user and an empty fashion table, so cached rows from an earlier test
 * never show. Pulls call the list's registered refresh listener directly, and Got.until polls
 * until background loads have changed the adapter.
 */
package com.lenovo.smartshoes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.TestUser;
import com.lenovo.smartshoes.adapter.MyFashionAdapter;
import com.lenovo.smartshoes.adapter.TrendAdapter;
import com.lenovo.smartshoes.cloud.Got;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.db.TrendDataHelper;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.Fashion;
import com.lenovo.smartshoes.host.LocalCloud;

import com.lenovo.smartshoes.share.ShareTargets;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// real graphics: the share thumbnails are encoded as on a phone
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class TrendsTest {

	/**
	 * Server the screens load from; publishFeed adds an item and returns an object whose "id" the
	 * tests read.
	 */
	private LocalCloud cloud;

	@Before
	public void setUp() {
		cloud = LocalCloud.start();
		// With the user and the fashion table cleared, each screen built below behaves as on a
		// first visit.
		UserInfoDataHelper.deleteUserInfo();
		DataBaseHelper.getDaoSessionInstance(RuntimeEnvironment.getApplication()).getFashionDao().deleteAll();
	}

	private static ListView list(TrendsActivity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.ptrListViewId)).getRefreshableView();
	}

	private static TrendAdapter adapter(TrendsActivity activity) {
		// The list wraps the adapter together with its header rows, so the TrendAdapter has to be
		// unwrapped from the HeaderViewListAdapter.
		return (TrendAdapter) ((HeaderViewListAdapter) list(activity).getAdapter()).getWrappedAdapter();
	}

	/** Pulls the list as the user does: the library hands the pull to the screen's listener. */
	private static void pull(TrendsActivity activity, boolean down) {
		PullToRefreshListView ptr = activity.findViewById(R.id.ptrListViewId);
		// The listener is read from the library's private field, so no touch gesture or scroll is
		// needed. Down asks for newer items, up for older ones.
		PullToRefreshBase.OnRefreshListener2<ListView> listener = ReflectionHelpers.getField(ptr, "mOnRefreshListener2");
		if (down) {
			listener.onPullDownToRefresh(ptr);
		} else {
			listener.onPullUpToRefresh(ptr);
		}
	}

	private static long id(TrendAdapter adapter, int i) {
		return ((Fashion) adapter.getItem(i)).getId();
	}

	@Test
	public void feedPagesOlderAndNewerAndOpensAnItem() throws Exception {
		// Twelve items are more than the first page: the screen loads ten, newest first, so row 0
		// is "trend 11" and two are left for the pull-up.
		for (int i = 0; i < 12; i++) {
			cloud.publishFeed(false, "trend " + i);
		}
		// The flagoftrends extra selects the trends feed; without it the screen shows the fashion
		// feed used by the caching test.
		TrendsActivity activity = Robolectric.buildActivity(TrendsActivity.class,
				new Intent().putExtra("flagoftrends", true)).setup().get();
		final TrendAdapter adapter = adapter(activity);
		Got.until(() -> adapter.getCount() == 10);
		assertEquals("trend 11", ((Fashion) adapter.getItem(0)).getAbstracts());

		pull(activity, false);
		Got.until(() -> adapter.getCount() > 10);
		// Pull-up appends older items after the first page, so row 10 has a smaller id than row 9.
		assertTrue(id(adapter, 10) < id(adapter, 9));

		long newest = cloud.publishFeed(false, "just in").getLongValue("id");
		pull(activity, true);
		// Pull-down puts the newly published item at row 0 and shows a banner whose text starts
		// with the prefix checked below.
		Got.until(() -> id(adapter, 0) == newest);
		TextView banner = activity.findViewById(R.id.show_refreshdata);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(banner.getText().toString().startsWith("有1"));

		// ten rows down, the back-to-top button shows; it takes the list back up
		View toTop = activity.findViewById(R.id.imgbtn_down_top);
		// Selecting row 12 moves past the first ten rows; idling the main looper runs the posted
		// work before the button's visibility is checked.
		list(activity).setSelection(12);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, toTop.getVisibility());
		toTop.performClick();
		assertEquals(View.GONE, toTop.getVisibility());

		// the list's first row is the pull header: row 1 is the newest item
		list(activity).performItemClick(null, 1, 1);
		// The click starts the detail screen with the clicked Fashion as a serializable extra,
		// whose id must be the newest one.
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(TrendsItemDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(newest, ((Fashion) detail.getSerializableExtra("fashionitem")).getId().longValue());
	}

	@Test
	public void pullUpAfterPullDownAddsNoItemTwice() throws Exception {
		// A pull-down first adds one item above the first page. The set of ids then fails the
		// check if the following pull-up brings back any row already shown.
		for (int i = 0; i < 12; i++) {
			cloud.publishFeed(false, "older " + i);
		}
		TrendsActivity activity = Robolectric.buildActivity(TrendsActivity.class,
				new Intent().putExtra("flagoftrends", true)).setup().get();
		final TrendAdapter adapter = adapter(activity);
		Got.until(() -> adapter.getCount() == 10);
		long newest = cloud.publishFeed(false, "newer").getLongValue("id");
		pull(activity, true);
		Got.until(() -> id(adapter, 0) == newest);
		pull(activity, false);
		// More than eleven rows, ten plus the pulled-down one, means the pull-up result has
		// arrived.
		Got.until(() -> adapter.getCount() > 11);
		Set<Long> ids = new HashSet<Long>();
		for (int i = 0; i < adapter.getCount(); i++) {
			ids.add(id(adapter, i));
		}
		assertEquals(adapter.getCount(), ids.size());
	}

	@Test
	public void fashionFeedIsCachedAndPullDownAddsTheNewest() throws Exception {
		// Without the flagoftrends extra the fashion feed loads, and the screen saves it as a
		// cache.
		TrendsActivity activity = Robolectric.buildActivity(TrendsActivity.class).setup().get();
		final TrendAdapter adapter = adapter(activity);
		Got.until(() -> adapter.getCount() > 0);
		assertNotNull(TrendDataHelper.loadFashionCacheDatas());

		// the next visit shows the cache at once
		TrendsActivity again = Robolectric.buildActivity(TrendsActivity.class).setup().get();
		// The second screen is counted straight after setup, before any background load could
		// finish, so its rows come from the cache.
		assertEquals(adapter.getCount(), adapter(again).getCount());

		// publishFeed(true, ...) puts the item in the fashion feed rather than the trends feed.
		final long newest = cloud.publishFeed(true, "new look").getLongValue("id");
		pull(again, true);
		// The lambda calls adapter(again) on each poll, so it reads the second screen's current
		// adapter.
		Got.until(() -> id(adapter(again), 0) == newest);
	}

	@Test
	public void signedInTrendsAreCachedForTheNextVisit() throws Exception {
		// With a signed-in user, the trends feed is cached in the login cache, which must hold
		// exactly the rows shown.
		TestUser.signIn("trends-user");
		Intent custom = new Intent().putExtra("flagoftrends", true);
		final TrendAdapter adapter = adapter(Robolectric.buildActivity(TrendsActivity.class, custom).setup().get());
		Got.until(() -> adapter.getCount() > 0);
		assertEquals(adapter.getCount(), TrendDataHelper.loadLoginTrendCahceDatas().size());
		TrendsActivity again = Robolectric.buildActivity(TrendsActivity.class, custom).setup().get();
		// The second visit opens on the same first row as the first visit.
		assertEquals(id(adapter, 0), id(adapter(again), 0));
	}

	@Test
	public void fashionAdapterShowsEachItemWithItsPicture() {
		Fashion look = new Fashion();
		look.setId(7L);
		look.setAbstracts("look");
		Context context = RuntimeEnvironment.getApplication();
		// getView inflates a row under a FrameLayout parent. The picture is not fetched here: its
		// address, built from the cloud base and id 7, is set as the image view's tag.
		View row = new MyFashionAdapter(context, new ArrayList<Fashion>(Arrays.asList(look)))
				.getView(0, null, new FrameLayout(context));
		assertEquals("look", ((TextView) row.findViewById(R.id.item_text)).getText().toString());
		assertEquals(cloud.base() + "/feed/pic?id=7", row.findViewById(R.id.image_back).getTag());
	}

	@Test
	public void detailSharesTheItemToEachTarget() throws Exception {
		Fashion item = new Fashion();
		// The item is published so the cloud can serve its page and picture; the detail screen
		// receives it as the fashionitem extra.
		item.setId(cloud.publishFeed(false, "share me").getLongValue("id"));
		item.setUrl(cloud.base() + "/feed/page?id=" + item.getId());
		item.setAbstracts("share me");
		ActivityController<TrendsItemDetailActivity> controller = Robolectric.buildActivity(
				TrendsItemDetailActivity.class, new Intent().putExtra("fashionitem", item)).setup();
		TrendsItemDetailActivity activity = controller.get();
		assertEquals(item.getUrl(), shadowOf((android.webkit.WebView) activity.findViewById(R.id.fashion_item_web)).getLastLoadedUrl());
		// the title bar darkens as the article scrolls under it
		View toolbar = activity.findViewById(R.id.toolbar);
		activity.findViewById(R.id.fashion_item_web).scrollTo(0, toolbar.getHeight() / 2);
		// Scrolling the web view by half the toolbar height leaves the toolbar background at half
		// opacity: 255 / 2 is 127.5, checked as 127 within 2.
		assertEquals(127, Color.alpha(((ColorDrawable) toolbar.getBackground()).getColor()), 2);

		// watchWeChat collects every request sent to WeChat, and installQQ makes QQ appear
		// installed so both QQ targets can share.
		List<SendMessageToWX.Req> weChat = ShareTargets.watchWeChat(activity);
		ShareTargets.installQQ(activity);
		// the picture for the thumbnail comes in the background
		Got.until(() -> activity.thumb != null);

		activity.findViewById(R.id.image_share).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.share_layout).getVisibility());
		activity.findViewById(R.id.share_fashion_wechat).performClick();
		// each share leaves for the other app and comes back
		controller.pause().resume();
		activity.findViewById(R.id.share_fashion_wechatcircle).performClick();
		controller.pause().resume();
		// Two WeChat requests are expected: the first carries the item URL and a thumbnail, and
		// the second goes to the timeline.
		assertEquals(2, weChat.size());
		assertEquals(item.getUrl(), ((WXWebpageObject) weChat.get(0).message.mediaObject).webpageUrl);
		assertNotNull(weChat.get(0).message.thumbData);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, weChat.get(1).scene);

		activity.findViewById(R.id.share_fashion_weibo).performClick();
		// Weibo answers by starting an activity, which must carry error code 0.
		Intent weibo = shadowOf(activity).getNextStartedActivity();
		assertEquals(0, weibo.getIntExtra("_weibo_resp_errcode", -1));

		// Toasts from earlier steps are cleared so the count covers only the two QQ shares; idling
		// the main looper lets both show.
		ShadowToast.reset();
		activity.findViewById(R.id.share_fashion_qq).performClick();
		activity.findViewById(R.id.share_fashion_qqzone).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(activity.getString(R.string.send_sucess), ShadowToast.getTextOfLatestToast());
	}
}
