/*
 * Holds a response's numeric state, message text and content string.
 */
package com.lenovo.fit.sdk;

class BaseBean {
	// code
	public int state;
	// 信息
	public String message;
	public String content;
}
