package com.lenovo.smartshoes;

import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.host.LocalCloud;

/** A signed-in user as sign-in stores one, with the avatar on the local server. */
public class TestUser {

	public static UserInfo signIn(String userId) {
		String avatar = LocalCloud.start().base() + "/feed/pic?id=1";
		UserInfo user = new UserInfo(userId, "QQ", "Runner", 30, 175f, 65f, 8000, 1, avatar, avatar, avatar, avatar);
		UserInfoDataHelper.saveUserInfo(user, BaseApp.getAppContext());
		return user;
	}
}
