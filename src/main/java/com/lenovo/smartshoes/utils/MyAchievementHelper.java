/*
 * Derives unlock flags for five achievements from the DailyStep table. Three tiers depend on
 * today's step count and two on how many rows reached their step target. getAchievementState
 * starts every flag at false and turns them on cumulatively, so a higher tier also unlocks the
 * lower ones. Each call runs fresh database queries.
 */
package com.lenovo.smartshoes.utils;

import android.util.Log;

import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.DailyStepDao;
import com.lenovo.smartshoes.greendao.DailyStepDao.Properties;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAchievementHelper {
	
	/**
	 *获取成就的解锁状态，并返回到map中
	 */
	public static Map<String,Boolean> getAchievementState(){
		// All five keys are always present, so callers can read any of them without a null check.
		Map<String ,Boolean> maps = new HashMap<String ,Boolean>();
		maps.put("state01", false);
		maps.put("state02", false);
		maps.put("state03", false);
		maps.put("state04", false);
		maps.put("state05", false);
		
		int state01 = judgeAchieveState01();
		int state02 = judgeAchieveState02();
		//第一个成就：每日步数
		if(state01==0){
			maps.put("state01", true);
		}else if(state01==1){
			maps.put("state01", true);
			maps.put("state02", true);
		}else if(state01==2){
			maps.put("state01", true);
			maps.put("state02", true);
			maps.put("state03", true);
		}
		//第二个成就：坚持步行
		if(state02==0){
			maps.put("state04", true);
		}else if(state02==1){
			maps.put("state04", true);
			maps.put("state05", true);
		}
		
		return maps;
	}
	
	/**
	 * 获取每日步数成就的状态，0:不足3000步，1:3000至1万步，2:完成1万步
	 */
	private static int judgeAchieveState01(){
		// Stays -1 when today has no row or its step count is 0, since the first tier needs step >
		// 0; 4,500 steps gives 1, which unlocks state01 and state02.
		int state = -1;
		DailyStepDao dailyStepDao = DataBaseHelper.getDaoSessionInstance(
				BaseApp.Instance()).getDailyStepDao();
		String zbsdate = DateFormatUtils.getSpecialTypeFormat(1).format(new Date(System.currentTimeMillis()));
		QueryBuilder<DailyStep> buidler = dailyStepDao.queryBuilder();

		WhereCondition condition01 = Properties.Date.eq(zbsdate);
		
		// Only the row with the earliest start time for today's date string is used.
		List<DailyStep> datas = buidler.where(condition01)
				.orderAsc(Properties.StartTime).build().list();
		Log.d("ac", "judgeAchieveState===>"+datas.size());
		if(datas.size()>0){
			DailyStep dailyStep = datas.get(0);
			long step = dailyStep.getStep();
			Log.d("ac", "step===>"+step+"=="+dailyStep.getDate());
			if(0<step&&step<3000){
				state = 0;
			}else if(3000<=step&&step<10000){
				state = 1;
			}else if(10000<=step){
				state = 2;
			}
		}
		return state;
	}
	
	/**
	 * 获得坚持走步的成就状态，0：：完成一周，1：：完成一个月
	 */
	public static int judgeAchieveState02(){
		// Fewer than 7 matching rows gives -1, 7 to 29 gives 0 and 30 or more gives 1.
		int state = -1;
		DailyStepDao dailyStepDao = DataBaseHelper.getDaoSessionInstance(
				BaseApp.Instance()).getDailyStepDao();
		
		QueryBuilder<DailyStep> buidler = dailyStepDao.queryBuilder();

		// Days whose steps reached their target: a comparison of two columns.
		WhereCondition condition01 = new WhereCondition.StringCondition(
				"T." + Properties.Step.columnName + ">=T." + Properties.Targetstep.columnName);
		// "T" is the alias greenDAO gives the queried table; every row whose step column is at
		// least its target column is counted as one day.
		List<DailyStep> datas = buidler.where(condition01)
				.orderAsc(Properties.StartTime).build().list();
		
		if(datas.size()>0){
			int days = datas.size();
			if(days>=7&&days<30){
				state = 0;
			}else if(days>=30){
				state = 1;
			}
		}
		return state;
	}
}
