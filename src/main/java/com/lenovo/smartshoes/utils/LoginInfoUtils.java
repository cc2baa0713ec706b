/*
 * Builds a UserInfo from a third-party login's string map, copying the id, nickname, gender and
 * avatar URLs, filling in fixed defaults for age, height and weight, and choosing a user type
 * string from the login type code.
 */
package com.lenovo.smartshoes.utils;

import com.lenovo.smartshoes.greendao.UserInfo;

import java.util.Map;

/**
 * 获取登录信息的工具
 */
public class LoginInfoUtils {

    public static UserInfo addUserInfo(Map<String, String> userInfoMap, int loginType) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(userInfoMap.get("thirdOpenId"));
        userInfo.setNickName(userInfoMap.get("nickName"));
        // Integer.parseInt throws NumberFormatException if "gender" is missing (null) or not a
        // number.
        userInfo.setGender(Integer.parseInt(userInfoMap.get("gender")));
        userInfo.setAge(1);
        userInfo.setHeight(170.0F);
        userInfo.setWeight(60.0F);
        userInfo.setAvatarTinyUrl(userInfoMap.get("avatarTinyUrl"));
        userInfo.setAvatarSmallUrl(userInfoMap.get("avatarSmallUrl"));
        userInfo.setAvatarMiddleUrl(userInfoMap.get("avatarMiddleUrl"));

        // Codes 1, 2 and 3 each set one fixed type string; for any other code setUser_type is
        // never called.
        if (loginType == 1) {  //qq登录
            userInfo.setUser_type("QQ");
        } else if (loginType == 2) { //微信登录
            userInfo.setUser_type("Wechat");
        } else if (loginType == 3) {  //新浪微博登录
            userInfo.setUser_type("SinaWeibo");
        }
        return userInfo;
    }

}
