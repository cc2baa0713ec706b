package com.lenovo.smartshoes.db;

import android.content.Context;

import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.greendao.DaoMaster;
import com.lenovo.smartshoes.greendao.DaoSession;

/**
 * Opens the app's database once and hands every caller the same DaoSession.
 */
public class DataBaseHelper {

	public static final String DB_NAME = "smartshoes.db";

	private static DaoSession mDaoSession = null;

	/**
	 * The session is opened on the application context, so any Context of the app will do; a
	 * session whose database has been closed is opened again.
	 */
	public static synchronized DaoSession getDaoSessionInstance(Context context) {
		if (mDaoSession == null || !mDaoSession.getDatabase().isOpen()) {
			Context appContext = BaseApp.getAppContext();
			if (appContext == null) {
				appContext = context.getApplicationContext();
			}
			DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DB_NAME, null);
			mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
		}
		return mDaoSession;
	}
}
