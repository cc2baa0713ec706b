package com.lenovo.smartshoes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.cloud.Got;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;
import com.lenovo.smartshoes.ui.MainActivity;
import com.lenovo.smartshoes.utils.sharepreference.LenovoGPSSharedPreference;
import com.lenovo.smartshoes.zxing.CaptureActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		LocalCloud.start();
		UserInfoDataHelper.deleteUserInfo();
		StandInShoePair.install(app);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-7");
	}

	@After
	public void forgetShoes() {
		Screens2.forgetShoes();
	}

	/** Signs in with the button and waits until the screen has routed on. */
	private Intent signIn(int button) throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(button).performClick();
		Got.until(() -> login.isFinishing());
		boolean changed = false;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			changed |= "com.lenovo.smartshoes.loginchange".equals(sent.getAction());
		}
		assertTrue(changed);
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
		LenovoGPSSharedPreference.getEditorInstance(app).putString("deviceaddr", StandInShoePair.LEFT_ADDRESS).commit();
		Intent next = signIn(R.id.weibo_login);
		UserInfo user = UserInfoDataHelper.getUserInfo();
		assertEquals("SinaWeibo", user.getUser_type());
		assertNotNull(user.getNickName());
		assertNotNull(app.getSharedPreferences("com.lenovo.smartshoes.sina_token", 0).getString("access_token", null));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void weChatSendsItsAuthRequest() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		final IWXAPI weChat = ReflectionHelpers.getField(login, "api");
		final List<BaseReq> sent = new ArrayList<BaseReq>();
		ReflectionHelpers.setField(login, "api", Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
				new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
					Object result = method.invoke(weChat, args);
					if (method.getName().equals("sendReq") && Boolean.TRUE.equals(result)) {
						sent.add((BaseReq) args[0]);
					}
					return result;
				}));
		login.findViewById(R.id.weixin_login).performClick();
		assertEquals(1, sent.size());
		assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
	}
}
