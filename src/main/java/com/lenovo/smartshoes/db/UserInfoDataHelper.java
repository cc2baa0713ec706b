package com.lenovo.smartshoes.db;

import android.content.Context;

import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.DailyStepDao;
import com.lenovo.smartshoes.greendao.DaoSession;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.greendao.UserInfoDao;
import com.lenovo.smartshoes.utils.DateFormatUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The signed-in user and the user's day records. USER_INFO holds at most one row: the user who is
 * signed in, or none.
 */
public class UserInfoDataHelper {

	/** User id of the day records kept while no user is signed in. */
	public static String Trial_USER_ID = "trial_user";

	private static DaoSession getSession() {
		return DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext());
	}

	/** The signed-in user, or null. */
	public static UserInfo getUserInfo() {
		List<UserInfo> users = getSession().getUserInfoDao().loadAll();
		return users.isEmpty() ? null : users.get(0);
	}

	/** Stores the user as the signed-in user, in place of any other. */
	public static void saveUserInfo(UserInfo userInfo, Context context) {
		UserInfoDao userInfoDao = DataBaseHelper.getDaoSessionInstance(context).getUserInfoDao();
		for (UserInfo other : userInfoDao.loadAll()) {
			if (!other.getUserId().equals(userInfo.getUserId())) {
				userInfoDao.delete(other);
			}
		}
		userInfoDao.insertOrReplace(userInfo);
	}

	public static void deleteUserInfo() {
		getSession().getUserInfoDao().deleteAll();
	}

	/** Deletes the exercise records, which belong to the signed-in user. */
	public static void deleteExciseRecord() {
		getSession().getVedioRecordDao().deleteAll();
	}

	public static boolean checkLogin(Context context) {
		return getUserInfo() != null;
	}

	/** Steps of the signed-in user today, 0 when there are none. */
	public static long getTodayStep() {
		UserInfo user = getUserInfo();
		if (user == null) {
			return 0;
		}
		DailyStep today = queryUserDialyStepIsExistence(user, DateFormatUtils.convertDate(
				DateFormatUtils.DFORMAT_TYPE.TYPE_ONE, System.currentTimeMillis()));
		return today == null || today.getStep() == null ? 0 : today.getStep();
	}

	/**
	 * Totals over the signed-in user's days with steps: "allStep", "allDays" and "allDistance"
	 * (whole numbers as text). Empty when no user is signed in.
	 */
	public static Map<String, String> getDataWithSmartShoe() {
		Map<String, String> datas = new HashMap<String, String>();
		UserInfo user = getUserInfo();
		if (user == null) {
			return datas;
		}
		List<DailyStep> days = getSession().getDailyStepDao().queryBuilder()
				.where(DailyStepDao.Properties.UserId.eq(user.getUserId()),
						DailyStepDao.Properties.Step.gt(0)).list();
		long allStep = 0;
		float allDistance = 0;
		Set<String> dates = new HashSet<String>();
		for (DailyStep day : days) {
			allStep += day.getStep();
			allDistance += day.getDistance() == null ? 0 : day.getDistance();
			dates.add(day.getDate());
		}
		datas.put("allStep", String.valueOf(allStep));
		datas.put("allDays", String.valueOf(dates.size()));
		datas.put("allDistance", String.valueOf((long) allDistance));
		return datas;
	}

	/** The user's record of the given day ("yyyy-MM-dd"), or null. */
	public static DailyStep queryUserDialyStepIsExistence(UserInfo userInfo, String date) {
		return queryDailyStep(userInfo.getUserId(), date);
	}

	/** Today's record of the trial user, or null. */
	public static DailyStep queryTrailUserDialyStepIsExistence() {
		return queryDailyStep(Trial_USER_ID, DateFormatUtils.convertDate(
				DateFormatUtils.DFORMAT_TYPE.TYPE_ONE, System.currentTimeMillis()));
	}

	private static DailyStep queryDailyStep(String userId, String date) {
		List<DailyStep> datas = getSession().getDailyStepDao().queryBuilder()
				.where(DailyStepDao.Properties.UserId.eq(userId), DailyStepDao.Properties.Date.eq(date))
				.orderDesc(DailyStepDao.Properties.StartTime).list();
		return datas.isEmpty() ? null : datas.get(0);
	}
}
