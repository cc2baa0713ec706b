package com.lenovo.smartshoes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.lenovo.fit.sdk.CloudServiceApi;
import com.lenovo.fit.sdk.request.FitDataReadRequest;
import com.lenovo.fit.sdk.result.FitDataReadResult;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.cloud.Got;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;
import com.lenovo.smartshoes.ui.MainActivity;
import com.lenovo.smartshoes.utils.sharepreference.LenovoGPSSharedPreference;
import com.lenovo.smartshoes.zxing.CaptureActivity;
import com.lenovo.smartshoes.utils.sharepreference.SourceIdKeeper;
import com.lenovo.smartshoes.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		LocalCloud.start();
		UserInfoDataHelper.deleteUserInfo();
		StandInShoePair.install(app);
		// Fixes the secure Android ID so every run sees the same device identifier.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-7");
	}

	@After
	public void forgetShoes() {
		ScreenRig.forgetShoes();
	}

	/** Signs in with the button and waits until the screen has routed on. */
	private Intent signIn(int button) throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(button).performClick();
		if (button == R.id.weixin_login) {
			// WeChat answers by opening the app's entry activity
			Robolectric.buildActivity(WXEntryActivity.class, shadowOf(login).getNextStartedActivity()).setup();
		}
		// Returns only once the login screen is finishing, after the sign-in's cloud work and
		// routing.
		Got.until(() -> login.isFinishing());
		boolean changed = false;
		// ORs over every broadcast sent, so the login-change action may appear anywhere in the
		// list, not just last.
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			changed |= "com.lenovo.smartshoes.loginchange".equals(sent.getAction());
		}
		assertTrue(changed);
		// The intent left after finishing is the screen the sign-in routed to.
		return shadowOf(login).getNextStartedActivity();
	}

	@Test
	public void qqNewUserGetsTheDefaultProfileAndGoesToTheScan() throws Exception {
		Intent next = signIn(R.id.qq_login);
		UserInfo user = UserInfoDataHelper.getUserInfo();
		assertEquals("QQ", user.getUser_type());
		assertEquals("QQ test user", user.getNickName());
		assertEquals(25, (int) user.getAge());
		assertEquals(60f, user.getWeight(), 0.01f);
		// no shoe bound yet
		assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void weiboUserWithABoundShoeGoesHome() throws Exception {
		// A stored deviceaddr counts as a bound shoe, which routes to MainActivity instead of the
		// scan.
		LenovoGPSSharedPreference.getEditorInstance(app).putString("deviceaddr", StandInShoePair.LEFT_ADDRESS).commit();
		Intent next = signIn(R.id.weibo_login);
		UserInfo user = UserInfoDataHelper.getUserInfo();
		assertEquals("SinaWeibo", user.getUser_type());
		assertNotNull(user.getNickName());
		// The Weibo sign-in also keeps its access token in a preferences file of its own.
		assertNotNull(app.getSharedPreferences("com.lenovo.smartshoes.sina_token", 0).getString("access_token", null));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void weChatNewUserIsStoredAndGoesToTheScan() throws Exception {
		Intent next = signIn(R.id.weixin_login);
		UserInfo user = UserInfoDataHelper.getUserInfo();
		assertEquals("Wechat", user.getUser_type());
		assertTrue(user.getUserId().startsWith("wx-"));
		assertEquals(25, (int) user.getAge());
		// A positive source id shows that a data source was set up in the cloud for the new user.
		assertTrue(SourceIdKeeper.readSourceId(app) > 0);
		assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void weChatUserKnownToTheCloudIsReadBackAndGoesHome() throws Exception {
		// The first sign-in creates the account in the cloud, and deleting the local user forces
		// the second sign-in to find it there.
		signIn(R.id.weixin_login);
		String id = UserInfoDataHelper.getUserInfo().getUserId();
		UserInfoDataHelper.deleteUserInfo();
		LenovoGPSSharedPreference.getEditorInstance(app).putString("deviceaddr", StandInShoePair.LEFT_ADDRESS).commit();
		Intent next = signIn(R.id.weixin_login);
		assertEquals(id, UserInfoDataHelper.getUserInfo().getUserId());
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// read back, not made again: the cloud keeps one profile for the account
		CloudServiceApi.getInstance(app).init("key", id, "Wechat");
		Got<FitDataReadResult> profiles = new Got<>();
		// Queries the cloud directly for every userinfo data point of this source, from time 0 to
		// now.
		CloudServiceApi.getInstance(app).readFitData(new FitDataReadRequest.Builder().setDataSourceId(SourceIdKeeper.readSourceId(app))
				.setStartTime(0).setEndTime(System.currentTimeMillis()).setFitDataTypeName("com.lenovo.userinfo").build(), profiles);
		assertEquals(1, profiles.<FitDataReadResult>get().getFitDataSet().getFitDataPoints().size());
	}

	@Test
	public void qqAnswerWithoutAReplyLeavesTheSignInScreen() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Calls the QQ listener directly with no reply object, then idles the main looper so
		// anything it posted has run.
		login.qqLoginListenr.onComplete(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(login.isFinishing());
		assertNull(UserInfoDataHelper.getUserInfo());
	}

	@Test
	public void weChatAnswerOtherThanSuccessLeavesTheSignInScreen() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		SendAuth.Resp cancelled = new SendAuth.Resp();
		cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		// with a code the cloud would take, so that only the error code stops the sign-in
		cancelled.code = "code-cancelled";
		// The entry activity receives the cancel directly; no login button was pressed, so the
		// login screen is only waiting.
		Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(cancelled);
		// time enough for a sign-in's requests to the cloud, were any sent
		for (int i = 0; i < 20; i++) {
			// Twenty 100 ms sleeps give two seconds, and idling the main looper after each lets
			// callbacks posted from other threads run.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(UserInfoDataHelper.getUserInfo());
	}
}
