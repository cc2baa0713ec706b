package com.lenovo.smartshoes.db;

import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.config.TrendsConstr;
import com.lenovo.smartshoes.greendao.Fashion;
import com.lenovo.smartshoes.greendao.FashionDao;

import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * The cache of the feeds in the FASHION table: the signed-in user's trends and the fashion feed,
 * each newest (highest id) first.
 */
public class TrendDataHelper {

	private static FashionDao getFashionDao() {
		return DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext()).getFashionDao();
	}

	/** Stores the items, each under its server id, with the flags they carry. */
	public static void insertPullUpLoginTrendDatas(ArrayList<Fashion> fashions) {
		getFashionDao().insertOrReplaceInTx(fashions);
	}

	/** The cached trends, or null when there are none. */
	public static List<Fashion> loadLoginTrendCahceDatas() {
		return loadCache(FashionDao.Properties.Trendflag, TrendsConstr.FLAG_LOGIN_TREND);
	}

	/** The cached fashion items, or null when there are none. */
	public static List<Fashion> loadFashionCacheDatas() {
		return loadCache(FashionDao.Properties.Fashionflag, TrendsConstr.FLAG_FASHION);
	}

	/**
	 * Whether the newest trends are cached already: if the first item is, returns the lowest
	 * cached trend id (the cursor for older items); if not, stores the items and returns null.
	 */
	public static String queryIsPushDB(ArrayList<Fashion> fashions) {
		FashionDao dao = getFashionDao();
		List<Fashion> cached = dao.queryBuilder().where(FashionDao.Properties.Id.eq(fashions.get(0).getId()),
				FashionDao.Properties.Trendflag.eq(TrendsConstr.FLAG_LOGIN_TREND)).list();
		if (cached.isEmpty()) {
			dao.insertOrReplaceInTx(fashions);
			return null;
		}
		List<Fashion> trends = loadLoginTrendCahceDatas();
		return String.valueOf(trends.get(trends.size() - 1).getId());
	}

	private static List<Fashion> loadCache(Property flag, int value) {
		ArrayList<Fashion> datas = new ArrayList<Fashion>(getFashionDao().queryBuilder().where(flag.eq(value))
				.orderDesc(FashionDao.Properties.Id).list());
		return datas.isEmpty() ? null : datas;
	}
}
