package com.lenovo.smartshoes.db;

import android.content.Context;

import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.DailyStepDao;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.utils.DateFormatUtils;

import java.util.List;

/**
 * What the day records still owe the cloud, and clearing them at sign-out.
 */
public class UploadDataHelper {

	/**
	 * Number of the signed-in user's past days that DataCloudService still has to upload: not
	 * uploaded (200) nor uploading (1), with calories.
	 */
	public static int judgeUserInfoUpLoad(Context context) {
		UserInfo user = UserInfoDataHelper.getUserInfo();
		if (user == null) {
			return 0;
		}
		DailyStepDao dao = DataBaseHelper.getDaoSessionInstance(context).getDailyStepDao();
		return (int) dao.queryBuilder().where(DailyStepDao.Properties.UserId.eq(user.getUserId()),
				DailyStepDao.Properties.Date.notEq(today()),
				DailyStepDao.Properties.SyncStatus.notIn(200L, 1L),
				DailyStepDao.Properties.Calories.gt(0)).count();
	}

	/** Deletes every day record but today's. */
	public static void deleteOtherDayData() {
		DailyStepDao dao = DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext()).getDailyStepDao();
		List<DailyStep> others = dao.queryBuilder().whereOr(DailyStepDao.Properties.Date.notEq(today()),
				DailyStepDao.Properties.Date.isNull()).list();
		dao.deleteInTx(others);
	}

	private static String today() {
		return DateFormatUtils.convertDate(DateFormatUtils.DFORMAT_TYPE.TYPE_ONE, System.currentTimeMillis());
	}
}
