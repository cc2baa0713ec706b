/*
 * Reads and writes per-day step records in the greenDAO DailyStep table, either for the current
 * user or for a trial user. A lazily created single instance holds the DAO. Read paths query rows
 * by user and date; for history, they pad days that have no record with unsaved blank entries in
 * one shared list, which getUnBindList later reuses. Write paths take an existing record, add a
 * new batch of steps and 24 hourly counts, derive distance, active time and calories through
 * SmartShoeAlgorithm, and save with update, so the row must already exist. refreshNewDayDatas and
 * the trial initializer are the only places that insert one.
 */
package com.lenovo.smartshoes.db;

import android.util.Log;

import com.lenovo.sgd.DataModel.DailyData;
import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.DailyStepDao;
import com.lenovo.smartshoes.greendao.DaoSession;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.utils.DateFormatUtils;
import com.lenovo.smartshoes.utils.SmartShoeAlgorithm;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyStepHelper {

	/**
	 * Session obtained once in the constructor from the application context; every query and write
	 * in this class goes through the DAO taken from it.
	 */
	private DaoSession mDaoSession = null;
	private DailyStepDao mDailyStepDao = null;
	/**
	 * The single shared instance, created on the first newInstance call and returned unchanged
	 * after that.
	 */
	private static DailyStepHelper dateDailyStepHelper = null;

	/**
	 * Lazy accessor for the shared instance; the first call opens the DAO session, so it needs
	 * BaseApp's application context to be available already.
	 */
	public static DailyStepHelper newInstance() {
		if (dateDailyStepHelper == null) {
			dateDailyStepHelper = new DailyStepHelper();
		}
		return dateDailyStepHelper;
	}

	private DailyStepHelper() {
		mDaoSession = DataBaseHelper.getDaoSessionInstance(BaseApp
				.getAppContext());
		mDailyStepDao = mDaoSession.getDailyStepDao();
	}

	/**
	 * Returns the padded history from refreshAllDailyDatas. When there is no row at all, it adds
	 * one blank, unsaved entry dated now, so callers always get at least one element rather than
	 * an empty list.
	 */
	public ArrayList<DailyStep> getList() {
		ArrayList<DailyStep> dailyDatas = refreshAllDailyDatas();
		if (dailyDatas != null && dailyDatas.size() == 0) {
			Log.d("date", "====>null");
			dailyDatas.add(createNewDailyStep(System.currentTimeMillis()));
		}
		return dailyDatas;
	}

	/**
	 * Looks up today's record for the given user. The date string comes from the TYPE_ONE pattern,
	 * and rows must have been stored with that same pattern to match. When several rows share the
	 * date, ordering by StartTime descending makes the most recently started one win. Returns null
	 * when nothing matches; userInfo must not be null.
	 */
	public DailyStep getCurrentDailyStep(UserInfo userInfo) {
		String current_date = DateFormatUtils.convertDate(
				DateFormatUtils.DFORMAT_TYPE.TYPE_ONE, System.currentTimeMillis());
		QueryBuilder<DailyStep> queryBuilder = mDailyStepDao.queryBuilder();
		WhereCondition cond01 = DailyStepDao.Properties.UserId
				.eq(userInfo.getUserId());
		WhereCondition cond02 = DailyStepDao.Properties.Date
				.eq(current_date);
		queryBuilder.where(cond01, cond02);
		queryBuilder.orderDesc(DailyStepDao.Properties.StartTime);
		List<DailyStep> datas = queryBuilder.build().list();

		return (datas != null && datas.size() > 0) ? datas.get(0) : null;
	}

	/**
	 * List built by refreshAllDailyDatas and reused by getUnBindList. Each refresh replaces it,
	 * and getUnBindList clears it, so callers holding an earlier result see their list change.
	 */
	private ArrayList<DailyStep> dailyDatas = null;

	/**
	 * 刷新返回DailyDatas
	 */
	public ArrayList<DailyStep> refreshAllDailyDatas() {
		// A fresh list is assigned on every call, so a list returned by an earlier call is not
		// touched by this refresh.
		dailyDatas = new ArrayList<DailyStep>();
		QueryBuilder<DailyStep> localQueryBuilder = mDailyStepDao
				.queryBuilder();
		// With no current user, the query has no filter and no ordering. It then returns every row
		// in whatever order the DAO yields, and the first and last elements used below are not
		// guaranteed to be the earliest and latest.
		if (UserInfoDataHelper.getUserInfo() != null) {
			WhereCondition whereCondition = DailyStepDao.Properties.UserId
					.eq(UserInfoDataHelper.getUserInfo().getUserId());
			localQueryBuilder.where(whereCondition);
			localQueryBuilder.orderAsc(DailyStepDao.Properties.StartTime);
		}

		List<DailyStep> dailyDataList = localQueryBuilder.list();
		// Keyed by the stored date string. If two rows share a date, the later one in query order
		// overwrites the earlier, which under ascending StartTime is the one that started last.
		Map<String, DailyStep> allDailyDataMaps = new HashMap<String, DailyStep>();
		if (dailyDataList != null && dailyDataList.size() > 0) {
			for (int i = 0; i < dailyDataList.size(); i++) {
				final DailyStep tempDailyStep = dailyDataList.get(i);
				// A missing calories or distance value is replaced only by a zero calorie figure
				// in memory; the row is not saved back here.
				if (tempDailyStep.getCalories() == null
						|| tempDailyStep.getDistance() == null) {
					tempDailyStep.setCalories(0f);
				}
				final String date = tempDailyStep.getDate();
				allDailyDataMaps.put(date, tempDailyStep);
			}
		}

		if (allDailyDataMaps.size() > 0) {
			// The walk spans from the first row's StartTime to one day past the last row's
			// StartTime. It steps in fixed 24-hour increments, so each probe keeps the time of day
			// of the first record.
			long firstDayTime = dailyDataList.get(0).getStartTime();
			long endDayTime = dailyDataList.get(dailyDataList.size() - 1)
					.getStartTime() + 86400000L;

			// Date string of the day just after the last record; reaching it on a day with no
			// record ends the walk early.
			String lastDate = DateFormatUtils.convertDate(DateFormatUtils.DFORMAT_TYPE.TYPE_ONE,
					endDayTime);

			dailyDatas.clear();

			// fill days without records with empty entries
			while (firstDayTime > 0 && firstDayTime < endDayTime) {
				// The key is formatted with getSpecialTypeFormat(1). A lookup hits only if stored
				// dates use that same pattern; otherwise every day is treated as missing and
				// filled with a blank entry.
				String dateStr = DateFormatUtils.getSpecialTypeFormat(1)
						.format(new Date(firstDayTime));
				if (allDailyDataMaps.get(dateStr) != null) {
					dailyDatas.add(allDailyDataMaps.get(dateStr));
				} else {
					if (dateStr.equals(lastDate)) {
						break;
					} 
					// Blank entries come from createNewDailyStep and are not saved, so they exist
					// only in the returned list.
					dailyDatas.add(createNewDailyStep(firstDayTime));
				}
				firstDayTime += 86400000L;
			}
		}
		return dailyDatas;
	}

	/**
	 * Makes sure today's row exists for the current user. When the row is missing, it inserts a
	 * new zeroed row, resets the user's target step to 0 and saves that user. It returns the
	 * inserted row only in that case. It returns null when a row already exists or when no user is
	 * logged in. It is synchronized so that two concurrent callers on this instance cannot both
	 * see no row and insert twice.
	 */
	public synchronized DailyStep refreshNewDayDatas() {
		UserInfo user = UserInfoDataHelper.getUserInfo();
		if (user != null) {

			QueryBuilder<DailyStep> buidler = mDailyStepDao.queryBuilder();
			long currentTime = System.currentTimeMillis();
			Date date = new Date(currentTime);
			String today_date = DateFormatUtils.getSpecialTypeFormat(1).format(
					date);
			WhereCondition condi01 = DailyStepDao.Properties.Date
					.eq(today_date);
			WhereCondition condi02 = DailyStepDao.Properties.UserId
					.eq(user.getUserId());
			buidler.where(condi01, condi02);
			List<DailyStep> dailyDatas = buidler.build().list();
			// Only an empty result creates a row, so calling this several times in one day inserts
			// at most once per user, provided every call goes through this instance.
			if (dailyDatas != null && dailyDatas.size() == 0) {
				DailyStep step = createNewDayDailyStep(today_date);
				mDailyStepDao.insert(step);

				UserInfo userInfo = UserInfoDataHelper.getUserInfo();
				if (userInfo != null) {
					// The target reset applies to the user row, not to the inserted step row. That
					// row has already taken its target value in createNewDayDailyStep.
					userInfo.setTargetStep(0);
					DataBaseHelper
							.getDaoSessionInstance(BaseApp.Instance())
							.getUserInfoDao().update(userInfo);
				}
				return step;
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Builds an in-memory placeholder for the given day through the all-argument constructor. Only
	 * the date string carries data; every numeric argument is zero, the strings are empty and the
	 * boolean is false. It is never inserted, so it has no database row.
	 */
	private DailyStep createNewDailyStep(long time) {
		Long nullnumber = (long) 0;
		String date_string = DateFormatUtils.getSpecialTypeFormat(1)
				.format(new Date(time));
		DailyStep dailyStep = new DailyStep(nullnumber, "", date_string, "",
				(long) 0, nullnumber, 0f, 0f, 0f, nullnumber, 0, nullnumber,
				nullnumber, nullnumber, nullnumber, false, nullnumber,
				nullnumber, nullnumber, nullnumber, nullnumber, nullnumber,
				nullnumber, nullnumber, nullnumber, nullnumber, nullnumber,
				nullnumber, nullnumber, nullnumber, nullnumber, nullnumber,
				nullnumber, nullnumber, nullnumber, nullnumber, nullnumber,
				nullnumber, nullnumber, nullnumber);
		return dailyStep;
	}

	/**
	 * 创建new Day 的 DailyStep
	 */

	private DailyStep createNewDayDailyStep(String today_date) {
		Long nullnumber = (long) 0;
		DailyStep dailyStep = new DailyStep();

		if (UserInfoDataHelper.getUserInfo() != null) {
			dailyStep.setUserId(UserInfoDataHelper.getUserInfo().getUserId());
			if (UserInfoDataHelper.getUserInfo().getTargetStep() != null) {
				long targetStep = UserInfoDataHelper.getUserInfo()
						.getTargetStep().intValue();
				dailyStep.setTargetstep(targetStep);
			}
		} else {
			dailyStep.setTargetstep(nullnumber);
		}
		dailyStep.setDate(today_date);
		dailyStep.setStep(nullnumber);
		dailyStep.setDistance(0f);
		dailyStep.setCalories(0f);
		dailyStep.setActivetime(nullnumber);
		dailyStep.setSyncStatus((long) 0);
		// This assignment runs after the user-dependent branch above, so the row always leaves
		// this method with a target step of 0.
		dailyStep.setTargetstep(nullnumber);
		dailyStep.setIsFinished(false);
		// StartTime is what the history walk and getCurrentDailyStep order by, so a newly created
		// day sorts after existing rows.
		dailyStep.setStartTime(System.currentTimeMillis());

		dailyStep.setStep1h(nullnumber);
		dailyStep.setStep2h(nullnumber);
		dailyStep.setStep3h(nullnumber);
		dailyStep.setStep4h(nullnumber);
		dailyStep.setStep5h(nullnumber);
		dailyStep.setStep6h(nullnumber);
		dailyStep.setStep7h(nullnumber);
		dailyStep.setStep8h(nullnumber);
		dailyStep.setStep9h(nullnumber);
		dailyStep.setStep10h(nullnumber);
		dailyStep.setStep11h(nullnumber);
		dailyStep.setStep12h(nullnumber);
		dailyStep.setStep13h(nullnumber);
		dailyStep.setStep14h(nullnumber);
		dailyStep.setStep15h(nullnumber);
		dailyStep.setStep16h(nullnumber);
		dailyStep.setStep17h(nullnumber);
		dailyStep.setStep18h(nullnumber);
		dailyStep.setStep19h(nullnumber);
		dailyStep.setStep20h(nullnumber);
		dailyStep.setStep21h(nullnumber);
		dailyStep.setStep22h(nullnumber);
		dailyStep.setStep23h(nullnumber);
		dailyStep.setStep24h(nullnumber);
		return dailyStep;
	}

	/**
	 * 存储绑定用户产生的步数。
	 */
	public DailyStep storeBindDailyStep(DailyStep dailyStep, long temp_step,
			UserInfo userInfo, long[] hourStep) {
		// Same object as dailyStep, so changes made through either name land on one entity.
		DailyStep temp_dailyStep = dailyStep;

		float temp_activietime = SmartShoeAlgorithm.calActiveTime(temp_step);
		float temp_calories = SmartShoeAlgorithm.calCaloriesWithStep(userInfo,
				temp_step, temp_activietime);

		Log.d("zbs", "temp_activetime:" + temp_activietime + "<===>"
				+ "temp_activitime:" + temp_activietime + "<===>"
				+ "temp_calories:" + temp_calories);

		long allStep = temp_step + dailyStep.getStep();
		float allDistance = SmartShoeAlgorithm.calDistance(temp_step)
				+ dailyStep.getDistance();
		// Active time is scaled by 10 before it is added, and the cast truncates the whole sum.
		// Example: a stored value of 30 plus a batch time of 1.25 gives 30 + 12.5 = 42.5, which is
		// stored as 42.
		long allActiveTime = (long) (10 * temp_activietime + dailyStep
				.getActivetime());
		float allCalories = temp_calories + dailyStep.getCalories();

		temp_dailyStep.setStep(allStep);
		temp_dailyStep.setDistance(allDistance);
		temp_dailyStep.setActivetime(allActiveTime);
		temp_dailyStep.setCalories(allCalories);

		// The target copied onto the record tracks the user's current target each time steps are
		// stored; a null target is stored as 0.
		if (userInfo.getTargetStep() != null) {
			dailyStep.setTargetstep((long) userInfo.getTargetStep().intValue());
		} else {
			dailyStep.setTargetstep(0L);
		}

		long step1 = hourStep[0] + temp_dailyStep.getStep1h();
		long step2 = hourStep[1] + temp_dailyStep.getStep2h();
		long step3 = hourStep[2] + temp_dailyStep.getStep3h();
		long step4 = hourStep[3] + temp_dailyStep.getStep4h();
		long step5 = hourStep[4] + temp_dailyStep.getStep5h();
		long step6 = hourStep[5] + temp_dailyStep.getStep6h();
		long step7 = hourStep[6] + temp_dailyStep.getStep7h();
		long step8 = hourStep[7] + temp_dailyStep.getStep8h();
		long step9 = hourStep[8] + temp_dailyStep.getStep9h();
		long step10 = hourStep[9] + temp_dailyStep.getStep10h();
		long step11 = hourStep[10] + temp_dailyStep.getStep11h();
		long step12 = hourStep[11] + temp_dailyStep.getStep12h();
		long step13 = hourStep[12] + temp_dailyStep.getStep13h();
		long step14 = hourStep[13] + temp_dailyStep.getStep14h();
		long step15 = hourStep[14] + temp_dailyStep.getStep15h();
		long step16 = hourStep[15] + temp_dailyStep.getStep16h();
		long step17 = hourStep[16] + temp_dailyStep.getStep17h();
		long step18 = hourStep[17] + temp_dailyStep.getStep18h();
		long step19 = hourStep[18] + temp_dailyStep.getStep19h();
		long step20 = hourStep[19] + temp_dailyStep.getStep20h();
		long step21 = hourStep[20] + temp_dailyStep.getStep21h();
		long step22 = hourStep[21] + temp_dailyStep.getStep22h();
		long step23 = hourStep[22] + temp_dailyStep.getStep23h();
		long step24 = hourStep[23] + temp_dailyStep.getStep24h();

		temp_dailyStep.setStep1h(step1);
		temp_dailyStep.setStep2h(step2);
		temp_dailyStep.setStep3h(step3);
		temp_dailyStep.setStep4h(step4);
		temp_dailyStep.setStep5h(step5);
		temp_dailyStep.setStep6h(step6);
		temp_dailyStep.setStep7h(step7);
		temp_dailyStep.setStep8h(step8);
		temp_dailyStep.setStep9h(step9);
		temp_dailyStep.setStep10h(step10);
		temp_dailyStep.setStep11h(step11);
		temp_dailyStep.setStep12h(step12);
		temp_dailyStep.setStep13h(step13);
		temp_dailyStep.setStep14h(step14);
		temp_dailyStep.setStep15h(step15);
		temp_dailyStep.setStep16h(step16);
		temp_dailyStep.setStep17h(step17);
		temp_dailyStep.setStep18h(step18);
		temp_dailyStep.setStep19h(step19);
		temp_dailyStep.setStep20h(step20);
		temp_dailyStep.setStep21h(step21);
		temp_dailyStep.setStep22h(step22);
		temp_dailyStep.setStep23h(step23);
		temp_dailyStep.setStep24h(step24);

		// update writes an existing row and does not insert, so a record that was never inserted
		// is not saved this way.
		mDailyStepDao.update(temp_dailyStep);
		return temp_dailyStep;
	}

	/**
	 * Accumulates a batch of steps and hourly counts into the trial user's record, creating and
	 * inserting that record first when it does not exist yet. Calories are computed with a null
	 * user profile. The totals follow the same pattern as storeBindDailyStep, but the target step
	 * is left untouched.
	 */
	public DailyStep storeTrailUserSteps(DailyStep dailyStep, long temp_step,
			long[] hourStep) {
		Log.d("zbs", "storeTrialUserSteps====>");
		DailyStep trialDailyStep = UserInfoDataHelper
				.queryTrailUserDialyStepIsExistence();
		if (trialDailyStep == null) {
			// Inserting the record here gives the update at the end of this method an existing row
			// to write to.
			trialDailyStep = initTrialUserDialyStepDatas();
		}

		float temp_activietime = SmartShoeAlgorithm.calActiveTime(temp_step);
		float temp_calories = SmartShoeAlgorithm.calCaloriesWithStep(null,
				temp_step, temp_activietime);

		long allStep = temp_step + trialDailyStep.getStep();
		float allDistance = SmartShoeAlgorithm.calDistance(temp_step)
				+ trialDailyStep.getDistance();

		long allActiveTime = (long) (10 * temp_activietime + trialDailyStep
				.getActivetime());
		float allCalories = temp_calories + trialDailyStep.getCalories();

		Log.d("zbs", "allCalories:allActivietime:" + allCalories + ":"
				+ allActiveTime);

		trialDailyStep.setStep(allStep);
		trialDailyStep.setDistance(allDistance);
		trialDailyStep.setActivetime(allActiveTime);
		trialDailyStep.setCalories(allCalories);

		long step1 = hourStep[0] + trialDailyStep.getStep1h();
		long step2 = hourStep[1] + trialDailyStep.getStep2h();
		long step3 = hourStep[2] + trialDailyStep.getStep3h();
		long step4 = hourStep[3] + trialDailyStep.getStep4h();
		long step5 = hourStep[4] + trialDailyStep.getStep5h();
		long step6 = hourStep[5] + trialDailyStep.getStep6h();
		long step7 = hourStep[6] + trialDailyStep.getStep7h();
		long step8 = hourStep[7] + trialDailyStep.getStep8h();
		long step9 = hourStep[8] + trialDailyStep.getStep9h();
		long step10 = hourStep[9] + trialDailyStep.getStep10h();
		long step11 = hourStep[10] + trialDailyStep.getStep11h();
		long step12 = hourStep[11] + trialDailyStep.getStep12h();
		long step13 = hourStep[12] + trialDailyStep.getStep13h();
		long step14 = hourStep[13] + trialDailyStep.getStep14h();
		long step15 = hourStep[14] + trialDailyStep.getStep15h();
		long step16 = hourStep[15] + trialDailyStep.getStep16h();
		long step17 = hourStep[16] + trialDailyStep.getStep17h();
		long step18 = hourStep[17] + trialDailyStep.getStep18h();
		long step19 = hourStep[18] + trialDailyStep.getStep19h();
		long step20 = hourStep[19] + trialDailyStep.getStep20h();
		long step21 = hourStep[20] + trialDailyStep.getStep21h();
		long step22 = hourStep[21] + trialDailyStep.getStep22h();
		long step23 = hourStep[22] + trialDailyStep.getStep23h();
		long step24 = hourStep[23] + trialDailyStep.getStep24h();

		trialDailyStep.setStep1h(step1);
		trialDailyStep.setStep2h(step2);
		trialDailyStep.setStep3h(step3);
		trialDailyStep.setStep4h(step4);
		trialDailyStep.setStep5h(step5);
		trialDailyStep.setStep6h(step6);
		trialDailyStep.setStep7h(step7);
		trialDailyStep.setStep8h(step8);
		trialDailyStep.setStep9h(step9);
		trialDailyStep.setStep10h(step10);
		trialDailyStep.setStep11h(step11);
		trialDailyStep.setStep12h(step12);
		trialDailyStep.setStep13h(step13);
		trialDailyStep.setStep14h(step14);
		trialDailyStep.setStep15h(step15);
		trialDailyStep.setStep16h(step16);
		trialDailyStep.setStep17h(step17);
		trialDailyStep.setStep18h(step18);
		trialDailyStep.setStep19h(step19);
		trialDailyStep.setStep20h(step20);
		trialDailyStep.setStep21h(step21);
		trialDailyStep.setStep22h(step22);
		trialDailyStep.setStep23h(step23);
		trialDailyStep.setStep24h(step24);

		mDailyStepDao.update(trialDailyStep);
		return trialDailyStep;
	}

	/**
	 * Creates and inserts a zeroed record for the trial user id, dated today with the TYPE_ONE
	 * pattern and started now. Every hourly field is set to zero, so the later hourStep additions
	 * have a number to add to.
	 */
	private DailyStep initTrialUserDialyStepDatas() {
		long currentTime = System.currentTimeMillis();
		String zbsdate = DateFormatUtils.convertDate(DateFormatUtils.DFORMAT_TYPE.TYPE_ONE,
				currentTime);
		Long nullnumber = (long) 0;
		DailyStep dailyStep = new DailyStep();
		dailyStep.setUserId(UserInfoDataHelper.Trial_USER_ID);
		dailyStep.setCalories(0f);
		dailyStep.setActivetime(nullnumber);
		dailyStep.setStep(nullnumber);
		dailyStep.setDate(zbsdate);
		dailyStep.setSyncStatus((long) 0);
		dailyStep.setIsFinished(false);
		dailyStep.setStartTime(System.currentTimeMillis());
		dailyStep.setTargetstep((long) 0);
		dailyStep.setDistance(0f);

		dailyStep.setStep1h(nullnumber);
		dailyStep.setStep2h(nullnumber);
		dailyStep.setStep3h(nullnumber);
		dailyStep.setStep4h(nullnumber);
		dailyStep.setStep5h(nullnumber);
		dailyStep.setStep6h(nullnumber);
		dailyStep.setStep7h(nullnumber);
		dailyStep.setStep8h(nullnumber);
		dailyStep.setStep9h(nullnumber);
		dailyStep.setStep10h(nullnumber);
		dailyStep.setStep11h(nullnumber);
		dailyStep.setStep12h(nullnumber);
		dailyStep.setStep13h(nullnumber);
		dailyStep.setStep14h(nullnumber);
		dailyStep.setStep15h(nullnumber);
		dailyStep.setStep16h(nullnumber);
		dailyStep.setStep17h(nullnumber);
		dailyStep.setStep18h(nullnumber);
		dailyStep.setStep19h(nullnumber);
		dailyStep.setStep20h(nullnumber);
		dailyStep.setStep21h(nullnumber);
		dailyStep.setStep22h(nullnumber);
		dailyStep.setStep23h(nullnumber);
		dailyStep.setStep24h(nullnumber);
		mDailyStepDao.insert(dailyStep);
		return dailyStep;
	}

	/**
	 * 把DailyStep中的每小时步数转换为int数组
	 */
	public int[] createDaySteps(DailyStep dailyStep) {
		long step1 = dailyStep.getStep1h();
		long step2 = dailyStep.getStep2h();
		long step3 = dailyStep.getStep3h();
		long step4 = dailyStep.getStep4h();
		long step5 = dailyStep.getStep5h();
		long step6 = dailyStep.getStep6h();
		long step7 = dailyStep.getStep7h();
		long step8 = dailyStep.getStep8h();
		long step9 = dailyStep.getStep9h();
		long step10 = dailyStep.getStep10h();
		long step11 = dailyStep.getStep11h();
		long step12 = dailyStep.getStep12h();
		long step13 = dailyStep.getStep13h();
		long step14 = dailyStep.getStep14h();
		long step15 = dailyStep.getStep15h();
		long step16 = dailyStep.getStep16h();
		long step17 = dailyStep.getStep17h();
		long step18 = dailyStep.getStep18h();
		long step19 = dailyStep.getStep19h();
		long step20 = dailyStep.getStep20h();
		long step21 = dailyStep.getStep21h();
		long step22 = dailyStep.getStep22h();
		long step23 = dailyStep.getStep23h();
		long step24 = dailyStep.getStep24h();
		int[] steps = new int[24];
		steps[0] = (int) step1;
		steps[1] = (int) step2;
		steps[2] = (int) step3;
		steps[3] = (int) step4;
		steps[4] = (int) step5;
		steps[5] = (int) step6;
		steps[6] = (int) step7;
		steps[7] = (int) step8;
		steps[8] = (int) step9;
		steps[9] = (int) step10;
		steps[10] = (int) step11;
		steps[11] = (int) step12;
		steps[12] = (int) step13;
		steps[13] = (int) step14;
		steps[14] = (int) step15;
		steps[15] = (int) step16;
		steps[16] = (int) step17;
		steps[17] = (int) step18;
		steps[18] = (int) step19;
		steps[19] = (int) step20;
		steps[20] = (int) step21;
		steps[21] = (int) step22;
		steps[22] = (int) step23;
		steps[23] = (int) step24;

		return steps;
	}

	/**
	 * Merges hourly counts into the stored record for a past date. It does nothing when user is
	 * null or no row exists for that date. Only the hourly fields and the step total change;
	 * distance, calories and active time stay as they were.
	 */
	public void updateHistoryDailyStep(String str_historydate,
			long[] hourStep, UserInfo user) {
		DailyStep dailyStep = null;
		if (user != null) {
			dailyStep = UserInfoDataHelper.queryUserDialyStepIsExistence(user,
					str_historydate);
		}
		if (dailyStep != null) {
			Log.d("zbs", "==insertHistory" + dailyStep.getDate() + ":"
					+ dailyStep.getStep());
			long step1 = hourStep[0] + dailyStep.getStep1h();
			long step2 = hourStep[1] + dailyStep.getStep2h();
			long step3 = hourStep[2] + dailyStep.getStep3h();
			long step4 = hourStep[3] + dailyStep.getStep4h();
			long step5 = hourStep[4] + dailyStep.getStep5h();
			long step6 = hourStep[5] + dailyStep.getStep6h();
			long step7 = hourStep[6] + dailyStep.getStep7h();
			long step8 = hourStep[7] + dailyStep.getStep8h();
			long step9 = hourStep[8] + dailyStep.getStep9h();
			long step10 = hourStep[9] + dailyStep.getStep10h();
			long step11 = hourStep[10] + dailyStep.getStep11h();
			long step12 = hourStep[11] + dailyStep.getStep12h();
			long step13 = hourStep[12] + dailyStep.getStep13h();
			long step14 = hourStep[13] + dailyStep.getStep14h();
			long step15 = hourStep[14] + dailyStep.getStep15h();
			long step16 = hourStep[15] + dailyStep.getStep16h();
			long step17 = hourStep[16] + dailyStep.getStep17h();
			long step18 = hourStep[17] + dailyStep.getStep18h();
			long step19 = hourStep[18] + dailyStep.getStep19h();
			long step20 = hourStep[19] + dailyStep.getStep20h();
			long step21 = hourStep[20] + dailyStep.getStep21h();
			long step22 = hourStep[21] + dailyStep.getStep22h();
			long step23 = hourStep[22] + dailyStep.getStep23h();
			long step24 = hourStep[23] + dailyStep.getStep24h();
			dailyStep.setStep1h(step1);
			dailyStep.setStep2h(step2);
			dailyStep.setStep3h(step3);
			dailyStep.setStep4h(step4);
			dailyStep.setStep5h(step5);
			dailyStep.setStep6h(step6);
			dailyStep.setStep7h(step7);
			dailyStep.setStep8h(step8);
			dailyStep.setStep9h(step9);
			dailyStep.setStep10h(step10);
			dailyStep.setStep11h(step11);
			dailyStep.setStep12h(step12);
			dailyStep.setStep13h(step13);
			dailyStep.setStep14h(step14);
			dailyStep.setStep15h(step15);
			dailyStep.setStep16h(step16);
			dailyStep.setStep17h(step17);
			dailyStep.setStep18h(step18);
			dailyStep.setStep19h(step19);
			dailyStep.setStep20h(step20);
			dailyStep.setStep21h(step21);
			dailyStep.setStep22h(step22);
			dailyStep.setStep23h(step23);
			dailyStep.setStep24h(step24);

			long datas[] = { step1, step2, step3, step4, step5, step6, step7,
					step8, step9, step10, step11, step12, step13, step14,
					step15, step16, step17, step18, step19, step20, step21,
					step22, step23, step24 };

			// The total is rebuilt from all 24 merged hourly counts instead of being added to.
			// Example: after merging, hour 1 holds 100, hour 2 holds 200 and the rest hold 0, so
			// Step becomes 300, whatever it was before.
			long allStep = 0;
			for (int i = 0; i < datas.length; i++) {
				allStep += datas[i];
			}
			dailyStep.setStep(allStep);
			mDailyStepDao.update(dailyStep);
			return;
		}
	}

	/**
	 * Adds one DailyData batch from the device to a bound user's record and saves it. Steps,
	 * distance, active time and calories grow as in storeBindDailyStep. StartTime is replaced by
	 * the batch's date, and the batch count is added to the stored count. hourStep needs at least
	 * 24 entries.
	 */
	public DailyStep storeAndShowBindUserDailyStepFromSmartshoes(
			DailyStep dailyStep, DailyData data, UserInfo userinfo,
			long[] hourStep) {
		long storeStep = data.getStep();
		long startTime = data.getDate().getTime();
		long count = data.getCount();
		long temp_step = storeStep;
		float temp_activietime = SmartShoeAlgorithm.calActiveTime(temp_step);
		float temp_calories = SmartShoeAlgorithm.calCaloriesWithStep(userinfo,
				temp_step, temp_activietime);

		long totalStep = storeStep + dailyStep.getStep();
		float totalDistance = SmartShoeAlgorithm.calDistance(storeStep)
				+ dailyStep.getDistance();

		// Active time is recomputed from storeStep, which equals temp_step, and scaled by 10
		// before truncation, matching the other store methods.
		long totalActiveTime = (long) ((SmartShoeAlgorithm
				.calActiveTime(storeStep) * 10) + dailyStep.getActivetime());

		float totalCalories = temp_calories + dailyStep.getCalories();

		dailyStep.setCalories(totalCalories);
		dailyStep.setStep(totalStep);
		dailyStep.setDistance(totalDistance);
		dailyStep.setActivetime(totalActiveTime);
		// StartTime is set to the batch's own timestamp, so ordering by StartTime afterwards
		// reflects the latest batch stored rather than when the row was created.
		dailyStep.setStartTime(startTime);
		// A record that has never stored a count starts from the batch count alone. Example: a
		// stored count of 3 and a batch count of 2 give 5, and a null stored count with a batch of
		// 2 gives 2.
		if (dailyStep.getCount() == null) {
			dailyStep.setCount((int) count + 0);
		} else {
			dailyStep.setCount((int) count + dailyStep.getCount());
		}

		long step1 = hourStep[0] + dailyStep.getStep1h();
		long step2 = hourStep[1] + dailyStep.getStep2h();
		long step3 = hourStep[2] + dailyStep.getStep3h();
		long step4 = hourStep[3] + dailyStep.getStep4h();
		long step5 = hourStep[4] + dailyStep.getStep5h();
		long step6 = hourStep[5] + dailyStep.getStep6h();
		long step7 = hourStep[6] + dailyStep.getStep7h();
		long step8 = hourStep[7] + dailyStep.getStep8h();
		long step9 = hourStep[8] + dailyStep.getStep9h();
		long step10 = hourStep[9] + dailyStep.getStep10h();
		long step11 = hourStep[10] + dailyStep.getStep11h();
		long step12 = hourStep[11] + dailyStep.getStep12h();
		long step13 = hourStep[12] + dailyStep.getStep13h();
		long step14 = hourStep[13] + dailyStep.getStep14h();
		long step15 = hourStep[14] + dailyStep.getStep15h();
		long step16 = hourStep[15] + dailyStep.getStep16h();
		long step17 = hourStep[16] + dailyStep.getStep17h();
		long step18 = hourStep[17] + dailyStep.getStep18h();
		long step19 = hourStep[18] + dailyStep.getStep19h();
		long step20 = hourStep[19] + dailyStep.getStep20h();
		long step21 = hourStep[20] + dailyStep.getStep21h();
		long step22 = hourStep[21] + dailyStep.getStep22h();
		long step23 = hourStep[22] + dailyStep.getStep23h();
		long step24 = hourStep[23] + dailyStep.getStep24h();

		dailyStep.setStep1h(step1);
		dailyStep.setStep2h(step2);
		dailyStep.setStep3h(step3);
		dailyStep.setStep4h(step4);
		dailyStep.setStep5h(step5);
		dailyStep.setStep6h(step6);
		dailyStep.setStep7h(step7);
		dailyStep.setStep8h(step8);
		dailyStep.setStep9h(step9);
		dailyStep.setStep10h(step10);
		dailyStep.setStep11h(step11);
		dailyStep.setStep12h(step12);
		dailyStep.setStep13h(step13);
		dailyStep.setStep14h(step14);
		dailyStep.setStep15h(step15);
		dailyStep.setStep16h(step16);
		dailyStep.setStep17h(step17);
		dailyStep.setStep18h(step18);
		dailyStep.setStep19h(step19);
		dailyStep.setStep20h(step20);
		dailyStep.setStep21h(step21);
		dailyStep.setStep22h(step22);
		dailyStep.setStep23h(step23);
		dailyStep.setStep24h(step24);

		mDailyStepDao.update(dailyStep);
		return dailyStep;
	}

	/**
	 * Device-batch counterpart of storeTrailUserSteps. It writes into the trial user's record,
	 * inserting that record first when absent, and applies the same step, distance, active time,
	 * StartTime and count accumulation as the bound-user version before saving with update.
	 */
	public DailyStep storeAndShowUnBindUserDailyStepFromSmartshoes(
			DailyStep dailyStep, DailyData data, long[] hourStep) {
		DailyStep trialDailyStep = UserInfoDataHelper
				.queryTrailUserDialyStepIsExistence();
		if (trialDailyStep == null) {
			trialDailyStep = initTrialUserDialyStepDatas();
		}
		long storeStep = data.getStep();
		long startTime = data.getDate().getTime();
		long count = data.getCount();

		long totalStep = storeStep + trialDailyStep.getStep();

		float totalDistance = SmartShoeAlgorithm.calDistance(storeStep)
				+ trialDailyStep.getDistance();
		long totalActiveTime = (long) ((SmartShoeAlgorithm
				.calActiveTime(storeStep) * 10) + trialDailyStep
				.getActivetime());
		float totalCalories = SmartShoeAlgorithm.calCaloriesWithStep(null,
				storeStep, totalActiveTime) + trialDailyStep.getCalories();
		trialDailyStep.setCalories(totalCalories);
		trialDailyStep.setStep(totalStep);
		trialDailyStep.setDistance(totalDistance);
		trialDailyStep.setActivetime(totalActiveTime);
		trialDailyStep.setStartTime(startTime);
		if (trialDailyStep.getCount() == null) {
			trialDailyStep.setCount((int) count + 0);
		} else {
			trialDailyStep.setCount((int) count + trialDailyStep.getCount());
		}

		long step1 = hourStep[0] + trialDailyStep.getStep1h();
		long step2 = hourStep[1] + trialDailyStep.getStep2h();
		long step3 = hourStep[2] + trialDailyStep.getStep3h();
		long step4 = hourStep[3] + trialDailyStep.getStep4h();
		long step5 = hourStep[4] + trialDailyStep.getStep5h();
		long step6 = hourStep[5] + trialDailyStep.getStep6h();
		long step7 = hourStep[6] + trialDailyStep.getStep7h();
		long step8 = hourStep[7] + trialDailyStep.getStep8h();
		long step9 = hourStep[8] + trialDailyStep.getStep9h();
		long step10 = hourStep[9] + trialDailyStep.getStep10h();
		long step11 = hourStep[10] + trialDailyStep.getStep11h();
		long step12 = hourStep[11] + trialDailyStep.getStep12h();
		long step13 = hourStep[12] + trialDailyStep.getStep13h();
		long step14 = hourStep[13] + trialDailyStep.getStep14h();
		long step15 = hourStep[14] + trialDailyStep.getStep15h();
		long step16 = hourStep[15] + trialDailyStep.getStep16h();
		long step17 = hourStep[16] + trialDailyStep.getStep17h();
		long step18 = hourStep[17] + trialDailyStep.getStep18h();
		long step19 = hourStep[18] + trialDailyStep.getStep19h();
		long step20 = hourStep[19] + trialDailyStep.getStep20h();
		long step21 = hourStep[20] + trialDailyStep.getStep21h();
		long step22 = hourStep[21] + trialDailyStep.getStep22h();
		long step23 = hourStep[22] + trialDailyStep.getStep23h();
		long step24 = hourStep[23] + trialDailyStep.getStep24h();

		trialDailyStep.setStep1h(step1);
		trialDailyStep.setStep2h(step2);
		trialDailyStep.setStep3h(step3);
		trialDailyStep.setStep4h(step4);
		trialDailyStep.setStep5h(step5);
		trialDailyStep.setStep6h(step6);
		trialDailyStep.setStep7h(step7);
		trialDailyStep.setStep8h(step8);
		trialDailyStep.setStep9h(step9);
		trialDailyStep.setStep10h(step10);
		trialDailyStep.setStep11h(step11);
		trialDailyStep.setStep12h(step12);
		trialDailyStep.setStep13h(step13);
		trialDailyStep.setStep14h(step14);
		trialDailyStep.setStep15h(step15);
		trialDailyStep.setStep16h(step16);
		trialDailyStep.setStep17h(step17);
		trialDailyStep.setStep18h(step18);
		trialDailyStep.setStep19h(step19);
		trialDailyStep.setStep20h(step20);
		trialDailyStep.setStep21h(step21);
		trialDailyStep.setStep22h(step22);
		trialDailyStep.setStep23h(step23);
		trialDailyStep.setStep24h(step24);

		mDailyStepDao.update(trialDailyStep);
		return trialDailyStep;
	}

	/**
	 * Returns the trial user's record through the list shared with refreshAllDailyDatas. That
	 * method must have run first so the list exists; this call empties it, so any list
	 * refreshAllDailyDatas returned earlier now holds only the trial record.
	 */
	public ArrayList<DailyStep> getUnBindList(){
		dailyDatas.clear();
		DailyStep dailyStep = UserInfoDataHelper.queryTrailUserDialyStepIsExistence();
		// The lookup result is added as it is, so when no trial record exists the list holds a
		// single null element.
		dailyDatas.add(dailyStep);
		return dailyDatas;
	}
}
