/*
 * Names five share targets, one constant each, in declaration order.
 */
package com.lenovo.smartshoes.share.constant;

public enum Platform {
	QQ, QQZone, Sina, WeiXinFriend, WeiXinFriendCircle
}
