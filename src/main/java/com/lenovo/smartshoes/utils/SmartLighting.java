/*
 * Defines the contract for a lighting controller. initialize takes a callback that receives one of
 * the REQ_ codes naming a hardware action to perform, plus a listener for the state sync at
 * start-up. Other methods report connection and mode state or set the modes, and destroy ends use
 * of the controller.
 */
package com.lenovo.smartshoes.utils;

public interface SmartLighting {

	public interface RequestCallback {

		/**
		 * 关闭岳动灯
		 */
		public static final int REQ_CLOSE_YUEDONG = 0;

		/**
		 * 开启岳动灯
		 */
		public static final int REQ_OPEN_YUEDONG = 1;

		/**
		 * 关闭外界路灯
		 */
		public static final int REQ_CLOSE_LIGHT = 2;

		/**
		 * 打开外界路灯
		 */
		public static final int REQ_OPEN_LIGHT = 3;

		/**
		 * 关闭所有
		 */
		public static final int REQ_CLOSE_ALL = 4;

		/**
		 * 需要响应 request 状态，需要操作相关硬件。
		 */
		public void onRequestCallback(int request);
	}

	/**
	 * 启动时候状态同步的监听
	 */
	public interface SyncStateListener {
		public void onStartSyncState();

		public void onEndSyncState();
	}

	/**
	 * Returns a String whose meaning is left to each implementation.
	 */
	public String initialize(RequestCallback tasks, SyncStateListener listener);

	public void destroy();

	/**
	 * 是否连接
	 */
	public boolean isConnected();

	/**
	 * 路灯是不是全开？
	 */
	public boolean isLigthing();

	/**
	 * 是不是 悦动模式
	 */
	public boolean isYueDong();

	/**
	 * 是否有下一个数据需要请求.
	 */
	public boolean haveNextRequest();

	/**
	 * 设置 是否处于 悦动模式
	 */
	public void setYueDongMode(boolean mode);

	/**
	 * 设置是否处于 警报模式
	 */
	public void setAlertMode(boolean mode);
}
