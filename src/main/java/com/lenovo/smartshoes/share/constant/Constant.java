/*
 * Shared values: 150 pixels for each side of a share thumbnail, and 0 and 1 as the left and right
 * shoe indices.
 */
package com.lenovo.smartshoes.share.constant;

public class Constant {

	public final static int THUMB_SIZE = 150;// 缩略图大小
	
	public final static int LEFT_SHOE = 0;
	public final static int RIGHT_SHOE = 1;
}
