/*
 * Keeps the user's daily step records in the local greenDAO database in step with the fit cloud
 * SDK: unsynced finished days are uploaded, and then walking events from the cloud are downloaded
 * into the database. When an intent arrives and a user is known, onStartCommand fixes each
 * record's finished flag, loads the local and pending lists, and posts one message to mHandler.
 * The handler uploads the head of the pending list, and each upload callback posts the same
 * message again, so records go up one at a time. Once the list is empty, the download starts and
 * its result broadcasts completion.
 */
package com.lenovo.smartshoes.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.lenovo.fit.sdk.CloudServiceApi;
import com.lenovo.fit.sdk.callback.ResultCallback;
import com.lenovo.fit.sdk.data.FitDataPoint;
import com.lenovo.fit.sdk.data.FitDataSet;
import com.lenovo.fit.sdk.data.FitDataType;
import com.lenovo.fit.sdk.data.FitEvent;
import com.lenovo.fit.sdk.data.FitEventDetail;
import com.lenovo.fit.sdk.data.FitValue;
import com.lenovo.fit.sdk.request.FitEventInsertRequest;
import com.lenovo.fit.sdk.request.FitEventReadRequest;
import com.lenovo.fit.sdk.result.FitEventInsertResult;
import com.lenovo.fit.sdk.result.FitEventReadResult;
import com.lenovo.smartshoes.config.SynchFitConstr;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.DailyStepDao;
import com.lenovo.smartshoes.greendao.DaoSession;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.ui.MainActivity;
import com.lenovo.smartshoes.utils.DateFormatUtils;
import com.lenovo.smartshoes.utils.sharepreference.LenovoGPSSharedPreference;
import com.lenovo.smartshoes.utils.sharepreference.SourceIdKeeper;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 数据上传下载模块
 * 
 */
public class DataCloudService extends IntentService
{
	/**
	 * Message codes for mHandler. DOWNLOAD_COMPLETE is posted after a download result has been
	 * stored, and UPLOAD_STEP_REC_ACTION steps the upload chain forward.
	 */
	private final int DOWNLOAD_COMPLETE = 0;
	private final int UPLOAD_STEP_REC_ACTION = 4;
	/**
	 * Queue of records still to upload, filled by initUploadingDailyStepRecList and drained from
	 * the front by the handler, one record per message.
	 */
	private List<DailyStep> mUploadingDailyStepList = null;
	/**
	 * Finished records of the current user; getRunningDataFromCloud only looks at its size, to
	 * choose the start of the download window.
	 */
	private List<DailyStep> mLocalDailyStepList = null;
	/**
	 * Event ids of every local record, rebuilt before each download so that cloud events already
	 * stored are not inserted again.
	 */
	private List<String> mEventIdList = null;
	/**
	 * In the shown code this map is only null-checked and cleared at the start of a download.
	 */
	private Map<String, Long> mDailyStepRecMap = null;
	private DailyStepDao mDailyStepDao;
	private DaoSession mDaoSession;
	private UserInfo mUser;
	/**
	 * Start and end of the download time window, in epoch milliseconds.
	 */
	private long mDownLoadDataTime = 0;
	private long mCurrentTime = 0;
	/**
	 * Record whose upload is in flight; the SDK callbacks write its sync status back through this
	 * field rather than through a captured parameter.
	 */
	DailyStep mUploadingdailyStepRec;

	/**
	 * The Handler is built with no explicit Looper, so it binds to the looper of the thread that
	 * constructs the service; every upload step and the download start run there.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case DOWNLOAD_COMPLETE :
					Intent intent = new Intent(MainActivity.DOWNLOAD_COMPLETED_ACTION);
					DataCloudService.this.sendBroadcast(intent);
					break;
				case UPLOAD_STEP_REC_ACTION :
					// Uploads the head of the queue and removes it right away; the next message
					// comes from that upload's callback, so only one upload is pending at a time.
					// An empty queue switches to the download.
					if (mUploadingDailyStepList.size() > 0)
					{
						uploadDataToCloud(mUploadingDailyStepList.get(0));
						mUploadingDailyStepList.remove(0);
					}
					else
					{
						getRunningDataFromCloud();
					}
					break;
				default :
					break;
			}
		}
	};

	/**
	 * Creates the shared collections up front, so the init methods and the handler can clear and
	 * fill them without null checks.
	 */
	public DataCloudService()
	{
		super("DataCloudService");
		mUploadingDailyStepList = new ArrayList<DailyStep>();
		mLocalDailyStepList = new ArrayList<DailyStep>();
		mEventIdList = new ArrayList<String>();
		mDailyStepRecMap = new HashMap<String, Long>();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	/**
	 * Intents are not processed on the worker thread; all work is started from onStartCommand.
	 */
	@Override
	protected void onHandleIntent(Intent intent)
	{
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Log.d("up", "DataService============================>onStartCommand");
		int i = 0;
		if (intent != null)
		{
			if (UserInfoDataHelper.getUserInfo() != null)
			{
				mDaoSession = DataBaseHelper.getDaoSessionInstance(getApplicationContext());
				mDailyStepDao = mDaoSession.getDailyStepDao();
				mUser = UserInfoDataHelper.getUserInfo();
				initStepRecFinishState();
				initDailyStepRecList();
				initUploadingDailyStepRecList();
				mHandler.sendEmptyMessage(4);
				i = super.onStartCommand(intent, flags, startId);
			}
		}
		return i;
	}

	/**
	 * Builds the upload queue. A record qualifies when its start time is above 0, it is finished,
	 * it belongs to the current user and not the trial user, its calories are above 0, and its
	 * sync status is neither 200 (stored in the cloud) nor 1 (upload started). Date and Step must
	 * also both be non-null. The queue is ordered newest start time first.
	 */
	private void initUploadingDailyStepRecList()
	{
		Log.d("up", "DataService============================>initUpLoadingDailyRecList()");
		if (mUploadingDailyStepList != null)
		{
			mUploadingDailyStepList.clear();
		}
		QueryBuilder.LOG_SQL = true;
		QueryBuilder.LOG_VALUES = true;
		QueryBuilder<DailyStep> qb = mDailyStepDao.queryBuilder();
		WhereCondition startTime = DailyStepDao.Properties.StartTime.gt(0);
		WhereCondition isFinished = DailyStepDao.Properties.IsFinished.eq(1);
		WhereCondition syncStatus = DailyStepDao.Properties.SyncStatus.notIn(200L, 1L);
		WhereCondition userId = DailyStepDao.Properties.UserId.eq(UserInfoDataHelper.getUserInfo().getUserId());
		WhereCondition userId1 = DailyStepDao.Properties.UserId.notEq(UserInfoDataHelper.Trial_USER_ID);
		WhereCondition deleteName = DailyStepDao.Properties.Calories.gt(0);
		WhereCondition w = qb.and(startTime, isFinished, syncStatus, userId,deleteName,
				userId1);

		WhereCondition orCondition = qb.and(DailyStepDao.Properties.Date.isNotNull(),
				DailyStepDao.Properties.Step.isNotNull());
		// greenDAO ANDs the extra condition with w. Here orCondition is itself an AND, so both
		// Date and Step must be present.
		qb.where(w, new WhereCondition[]
		{ orCondition });

		qb.orderDesc(DailyStepDao.Properties.StartTime);
		List<DailyStep> list = qb.list();

		if (list != null && list.size() > 0)
		{
			mUploadingDailyStepList.addAll(list);
		}
		Log.d("up", "initUploadDailstep_size()========>" + list.size());
	}

	/**
	 * Loads every finished record of the current user, whatever its sync status, newest first.
	 * Here the second condition is an OR, so a record needs only one of Date or Step.
	 */
	private void initDailyStepRecList()
	{
		Log.d("up", "DataService============================>initDailyStepRecList");
		if (mLocalDailyStepList != null)
		{
			mLocalDailyStepList.clear();
		}
		QueryBuilder.LOG_SQL = true;
		QueryBuilder.LOG_VALUES = true;
		QueryBuilder<DailyStep> qb = mDailyStepDao.queryBuilder();
		WhereCondition isFinished = DailyStepDao.Properties.IsFinished.eq(1);
		WhereCondition userId = DailyStepDao.Properties.UserId.eq(UserInfoDataHelper.getUserInfo().getUserId());
		WhereCondition w = qb.and(isFinished, userId);

		WhereCondition orCondition = qb.or(DailyStepDao.Properties.Date.isNotNull(),
				DailyStepDao.Properties.Step.isNotNull());
		qb.where(w, new WhereCondition[]
		{ orCondition });

		qb.orderDesc(DailyStepDao.Properties.StartTime);
		List<DailyStep> list = qb.list();

		if (list != null && list.size() > 0)
		{
			for (DailyStep dailyStepRec : list)
			{
				mLocalDailyStepList.add(dailyStepRec);
			}
		}
	}

	/**
	 * 处理非完成状态的数据
	 */
	private void initStepRecFinishState()
	{
		Log.d("up", "DataService=================>initStepRecFinishState");
		List<DailyStep> list = mDailyStepDao.loadAll();
		Iterator<DailyStep> iterator = list.iterator();
		Date date = new Date(System.currentTimeMillis());
		date.setHours(0);
		date.setMinutes(0);
		date.setSeconds(0);
		Calendar c = Calendar.getInstance();
		long todayTime = date.getTime();
		while (iterator.hasNext())
		{
			DailyStep dailyStepRec = iterator.next();
			long startTime = dailyStepRec.getStartTime();
			if (startTime < todayTime)
			{
				if (dailyStepRec.getIsFinished() != null && dailyStepRec.getIsFinished() == true)
				{
					continue;
				}
				dailyStepRec.setIsFinished(true);
				mDailyStepDao.update(dailyStepRec);
			}
			else
			{
				if (dailyStepRec.getIsFinished() == true)
				{
					dailyStepRec.setIsFinished(false);
					mDailyStepDao.update(dailyStepRec);
				}
			}
		}
	}

	/**
	 * Collects the event id of every local record, including records that were never uploaded,
	 * whose id may be null. The list is compared against incoming event ids during the download.
	 */
	private void initEventList()
	{
		mEventIdList.clear();
		List<DailyStep> list = mDailyStepDao.loadAll();
		Iterator<DailyStep> iterator = list.iterator();
		while (iterator.hasNext())
		{
			DailyStep dailyStepRec = iterator.next();
			mEventIdList.add(dailyStepRec.getEventId());
		}
	}

	/**
	 * 数据上传处理
	 * 
	 * @param dailyStepRec
	 */
	private void uploadDataToCloud(DailyStep dailyStepRec)
	{
		Log.d("up", "uploadDataToCloud======>" + dailyStepRec.getStep());
		int sourceId = SourceIdKeeper.readSourceId(getApplicationContext());
		if (sourceId == -1)
		{
			return;
		}
		
		long startTime, endTime;
		// A start time of 0 or 1 is replaced by the current time. The event always spans 1000 ms:
		// a start of 1700000000000 gives an end of 1700000001000.
		if (dailyStepRec.getStartTime() > 1)
		{
			startTime = dailyStepRec.getStartTime();
		}
		else
		{
			startTime = System.currentTimeMillis();
		}
		endTime = startTime + 1000;

		// -- builds FitData ---
		FitDataPoint targetStepData = new FitDataPoint("com.lenovo.target");
		targetStepData.setFitDataSourceId(sourceId);
		targetStepData.setStartTime(startTime);
		targetStepData.setEndTime(endTime);
		targetStepData.addDouble(dailyStepRec.getTargetstep());
		targetStepData.addIntValue(0);

		FitDataPoint totalStepData = new FitDataPoint("com.lenovo.step.total");
		// ======设置 本地数据需要上传的内容==============
		totalStepData.setFitDataSourceId(sourceId);
		totalStepData.setStartTime(startTime);
		totalStepData.setEndTime(endTime);
		totalStepData.addFloatValue(0);
		totalStepData.addFloatValue(0);
		totalStepData.addFloatValue(0);
		totalStepData.addFloatValue(dailyStepRec.getCalories());
		totalStepData.addFloatValue(dailyStepRec.getDistance());
		totalStepData.addIntValue((int) dailyStepRec.getStep().longValue());
		totalStepData.addDouble(0);
		totalStepData.addIntValue((int) (dailyStepRec.getStep() * 1.1));

		FitDataSet detailStepfitDataSet = new FitDataSet(sourceId, FitDataType.TYPE_STEP_COUNT_DELTA.getName());
		// Builds 24 hourly points, all sharing the event's time span. Loop index i carries
		// Step(i+1)h, so index 0 is Step1h and index 23 is Step24h. The download rebuilds the
		// hours by position and only does so when exactly 24 points arrive.
		for (int i = 0; i < 24; i++)
		{
			FitDataPoint detailStepData = new FitDataPoint(FitDataType.TYPE_STEP_COUNT_DELTA.getName());
			detailStepData.setFitDataSourceId(sourceId);
			detailStepData.setStartTime(startTime);
			detailStepData.setEndTime(endTime);
			switch (i)
			{
				case 0 :
					detailStepData.addIntValue((int) dailyStepRec.getStep1h().longValue());
					break;
				case 1 :
					detailStepData.addIntValue((int) dailyStepRec.getStep2h().longValue());
					break;
				case 2 :
					detailStepData.addIntValue((int) dailyStepRec.getStep3h().longValue());
					break;
				case 3 :
					detailStepData.addIntValue((int) dailyStepRec.getStep4h().longValue());
					break;
				case 4 :
					detailStepData.addIntValue((int) dailyStepRec.getStep5h().longValue());
					break;
				case 5 :
					detailStepData.addIntValue((int) dailyStepRec.getStep6h().longValue());
					break;
				case 6 :
					detailStepData.addIntValue((int) dailyStepRec.getStep7h().longValue());
					break;
				case 7 :
					detailStepData.addIntValue((int) dailyStepRec.getStep8h().longValue());
					break;
				case 8 :
					detailStepData.addIntValue((int) dailyStepRec.getStep9h().longValue());
					break;
				case 9 :
					detailStepData.addIntValue((int) dailyStepRec.getStep10h().longValue());
					break;
				case 10 :
					detailStepData.addIntValue((int) dailyStepRec.getStep11h().longValue());
					break;
				case 11 :
					detailStepData.addIntValue((int) dailyStepRec.getStep12h().longValue());
					break;
				case 12 :
					detailStepData.addIntValue((int) dailyStepRec.getStep13h().longValue());
					break;
				case 13 :
					detailStepData.addIntValue((int) dailyStepRec.getStep14h().longValue());
					break;
				case 14 :
					detailStepData.addIntValue((int) dailyStepRec.getStep15h().longValue());
					break;
				case 15 :
					detailStepData.addIntValue((int) dailyStepRec.getStep16h().longValue());
					break;
				case 16 :
					detailStepData.addIntValue((int) dailyStepRec.getStep17h().longValue());
					break;
				case 17 :
					detailStepData.addIntValue((int) dailyStepRec.getStep18h().longValue());
					break;
				case 18 :
					detailStepData.addIntValue((int) dailyStepRec.getStep19h().longValue());
					break;
				case 19 :
					detailStepData.addIntValue((int) dailyStepRec.getStep20h().longValue());
					break;
				case 20 :
					detailStepData.addIntValue((int) dailyStepRec.getStep21h().longValue());
					break;
				case 21 :
					detailStepData.addIntValue((int) dailyStepRec.getStep22h().longValue());
					break;
				case 22 :
					detailStepData.addIntValue((int) dailyStepRec.getStep23h().longValue());
					break;
				case 23 :
					detailStepData.addIntValue((int) dailyStepRec.getStep24h().longValue());
					break;
			}
			detailStepfitDataSet.addFitDataPoint(detailStepData);
		}

		// The activity type "walking" must match the type the download asks for, or uploaded days
		// would not come back.
		FitEvent event = new FitEvent.Builder().setStartTime(startTime).setEndTime(endTime)
				.setName("y@_day_walk_step_data").setDescription("walk step data").setActivityType("walking")
				.setFitDataSourceId(sourceId).build();
		FitEventInsertRequest eventInsertRequest = new FitEventInsertRequest.Builder().setEvent(event)
				.addDataSet(detailStepfitDataSet).addDataPoints(targetStepData).addDataPoints(totalStepData).build();

		// The record is marked 1 before the request is sent, so a restart while the upload is
		// pending will not queue it again.
		mUploadingdailyStepRec = dailyStepRec;
		if (mUploadingdailyStepRec != null && mDailyStepDao != null)
		{
			mUploadingdailyStepRec.setSyncStatus(1L);
			mDailyStepDao.update(mUploadingdailyStepRec);
		}
		Log.i("up", "======start To upLoadData  uploadDataToCloud===>");
		CloudServiceApi.getInstance(getApplicationContext()).insertFitEventReturnEventId(eventInsertRequest,
				new ResultCallback<FitEventInsertResult>()
				{
					@Override
					public void onResult(FitEventInsertResult result)
					{
						// On success the record is stored as 200 together with the event id the
						// cloud assigned, which removes it from later upload queues and lets the
						// download skip it.
						if (mUploadingdailyStepRec != null && mDailyStepDao != null)
						{
							mUploadingdailyStepRec.setSyncStatus(200L);
							mUploadingdailyStepRec.setEventId(result.getEventId());
							mDailyStepDao.update(mUploadingdailyStepRec);
							mUploadingdailyStepRec = null;
						}
						Log.d("up", "uploadDataToCloud======================>success");
						// Posting the message again is what moves the queue forward. Each of the
						// three callbacks posts it, so one failure does not stall the remaining
						// records.
						mHandler.sendEmptyMessage(UPLOAD_STEP_REC_ACTION);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error)
					{
						if (mUploadingdailyStepRec != null && mDailyStepDao != null)
						{
							// The HTTP status is stored as the sync status. Any value other than
							// 200 or 1 leaves the record eligible for the next upload pass.
							mUploadingdailyStepRec.setSyncStatus((long) statusCode);
							mDailyStepDao.update(mUploadingdailyStepRec);
						}
						Log.i("up", "uploadDataToCloud==error2==" + statusCode + "error==" + error.toString());
						mHandler.sendEmptyMessage(UPLOAD_STEP_REC_ACTION);

					}

					@Override
					public void onFailure(int statusCode, String message)
					{
						if (mUploadingdailyStepRec != null && mDailyStepDao != null)
						{
							mUploadingdailyStepRec.setSyncStatus((long) statusCode);
							mDailyStepDao.update(mUploadingdailyStepRec);
						}
						Log.d("up", "uploadDataToCloud======================>failure");
						mHandler.sendEmptyMessage(UPLOAD_STEP_REC_ACTION);
					}
				});
	}

	/**
	 * Initialises the SDK for the current user and asks for walking events between the last sync
	 * time and now. The last sync time is stored per user under "SysDataTime" plus the user id and
	 * defaults to 0. When no finished local record exists, the window starts at 0 and the whole
	 * history is requested.
	 */
	private void getRunningDataFromCloud()
	{
		Log.d("up", "DataService==============>getRunningDataFromCloud");
		if (mDailyStepRecMap == null)
		{
			return;
		}
		if (UserInfoDataHelper.getUserInfo().getUserId() == null)
		{
			return;
		}
		mDailyStepRecMap.clear();
		CloudServiceApi.getInstance(this).init(SynchFitConstr.lenovoSDKKey, mUser.getUserId(), mUser.getUser_type());
		// 该设备 上次同步的系统时间
		mDownLoadDataTime = LenovoGPSSharedPreference.getPrefInstance(getApplicationContext()).getLong(
				"SysDataTime" + mUser.getUserId(), 0);
		if (mLocalDailyStepList.size() <= 0)
		{
			mDownLoadDataTime = 0;
		}
		mCurrentTime = System.currentTimeMillis();
		// The id list must be rebuilt after the uploads, because successful uploads have just
		// written new event ids into the records.
		initEventList();

		FitEventReadRequest eventReadRequest = new FitEventReadRequest.Builder().setStartTime(mDownLoadDataTime)
				.setEndTime(mCurrentTime).setActivityType("walking").build();
		CloudServiceApi.getInstance(getApplicationContext()).getFitEvent(eventReadRequest,
				new ResultCallback<FitEventReadResult>()
				{
					// Neither failure path broadcasts anything, so the completion broadcast is
					// only sent from onResult.
					@Override
					public void onFailure(int statusCode, String message)
					{
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error)
					{
					}

					@Override
					public void onResult(FitEventReadResult result)
					{
						Log.i("up",
							"getRunningDataFromCloud=========result num======"
								+ result.getFitEventDetails().size());
						// Sent before any record is processed.
						Intent i = new Intent(MainActivity.DOWNLOAD_START_ACTION);
						sendBroadcast(i);
						for (FitEventDetail eventDetail : result.getFitEventDetails())
						{
							List<FitDataSet> fitDataSets = eventDetail.getFitDataSets();
							List<FitDataPoint> dataPoints = eventDetail.getFitDataPoints();
							// Only events with exactly two points, target and total, are accepted;
							// all others are skipped.
							if (dataPoints.size() != 2)
							{
								continue;
							}

							// The first data set is taken as the hourly detail; with none, every hour stays 0.
							List<FitDataPoint> detailSteps = fitDataSets.isEmpty() ? new ArrayList<FitDataPoint>()
									: fitDataSets.get(0).getFitDataPoints();
							DailyStep dailyStepData = new DailyStep();

							FitDataPoint targetStep = null;
							FitDataPoint totalStepData = null;
							// The two points may come in either order, and the type name of the
							// first one decides which is which. When neither name matches, both
							// stay null and every value stays 0.
							if (dataPoints.get(0).getFitDataTypeName().equals("com.lenovo.target"))
							{
								targetStep = dataPoints.get(0);
								totalStepData = dataPoints.get(1);
							}
							else if (dataPoints.get(0).getFitDataTypeName().equals("com.lenovo.step.total"))
							{
								targetStep = dataPoints.get(1);
								totalStepData = dataPoints.get(0);
							}

							String userId, date, eventId;
							long step, targetstep, activetime, startTime, endTime, syncTime, syncStatus, step1h, step2h, step3h, step4h, step5h, step6h, step7h, step8h, step9h, step10h, step11h, step12h, step13h, step14h, step15h, step16h, step17h, step18h, step19h, step20h, step21h, step22h, step23h, step24h;
							float distance, altitude, calories;
							int count = 0;
							Boolean isFinished;
							step = 0;
							targetstep = 0;
							distance = 0;
							altitude = 0;
							calories = 0;
							activetime = 0;

							step1h = step2h = step3h = step4h = step5h = step6h = step7h = step8h = step9h = step10h = step11h = step12h = step13h = step14h = step15h = step16h = step17h = step18h = step19h = step20h = step21h = step22h = step23h = step24h = 0;
							if (targetStep != null)
							{
								List<FitValue> tempPoint = targetStep.getFitValues();
								// The target is parsed as a double and truncated, so a stored
								// 8000.0 becomes 8000.
								double ts = Double.valueOf(tempPoint.get(0).getValue());
								targetstep = (long) ts;
							}
							// Without a user the callback returns at once, before later events are
							// processed and before DOWNLOAD_COMPLETE is posted.
							if (UserInfoDataHelper.getUserInfo() == null)
							{
								return;
							}
							userId = UserInfoDataHelper.getUserInfo().getUserId();
							eventId = eventDetail.getFitEvent().getId();
							startTime = eventDetail.getFitEvent().getStartTime();
							endTime = eventDetail.getFitEvent().getEndTime();
							syncTime = System.currentTimeMillis();
							// Downloaded records are stored as synced (200) and finished, so they
							// never enter the upload queue.
							syncStatus = 200;
							isFinished = true;
							if (totalStepData != null)
							{
								List<FitValue> tempPoint = totalStepData.getFitValues();
								// These indexes mirror the layout written in uploadDataToCloud:
								// calories at 3, distance at 4, steps at 5 and activetime at 7.
								// Steps and activetime are parsed as ints.
								calories = Float.valueOf(tempPoint.get(3).getValue());
								distance = Float.valueOf(tempPoint.get(4).getValue());
								step = Integer.valueOf(tempPoint.get(5).getValue());
								activetime = Integer.valueOf(tempPoint.get(7).getValue());
							}
							int hourIndex = 0;
							// The hours are filled in order only when exactly 24 points are
							// present; with any other count every hour stays 0.
							if (detailSteps.size() == 24)
							{
								for (FitDataPoint data : detailSteps)
								{
									List<FitValue> tempPoint = data.getFitValues();

									switch (hourIndex)
									{
										case 0 :
											step1h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 1 :
											step2h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 2 :
											step3h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 3 :
											step4h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 4 :
											step5h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 5 :
											step6h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 6 :
											step7h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 7 :
											step8h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 8 :
											step9h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 9 :
											step10h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 10 :
											step11h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 11 :
											step12h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 12 :
											step13h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 13 :
											step14h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 14 :
											step15h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 15 :
											step16h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 16 :
											step17h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 17 :
											step18h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 18 :
											step19h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 19 :
											step20h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 20 :
											step21h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 21 :
											step22h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 22 :
											step23h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
										case 23 :
											step24h = Integer.valueOf(tempPoint.get(0).getValue());
											break;
									}
									hourIndex++;
								}
							}

							// The day string is formatted from the event start time using format
							// type 1 of DateFormatUtils. Altitude and count are always 0 for
							// downloaded records.
							date = DateFormatUtils.getSpecialTypeFormat(1).format(new Date(startTime));
							dailyStepData.setUserId(userId);
							dailyStepData.setDate(date);
							dailyStepData.setEventId(eventId);
							dailyStepData.setStep(step);
							dailyStepData.setTargetstep(targetstep);
							dailyStepData.setDistance(distance);
							dailyStepData.setAltitude(altitude);
							dailyStepData.setCalories(calories);
							dailyStepData.setActivetime(activetime);
							dailyStepData.setCount(count);
							dailyStepData.setStartTime(startTime);
							dailyStepData.setEndTime(endTime);
							dailyStepData.setSyncTime(syncTime);
							dailyStepData.setSyncStatus(syncStatus);
							dailyStepData.setIsFinished(isFinished);
							dailyStepData.setStep1h(step1h);
							dailyStepData.setStep2h(step2h);
							dailyStepData.setStep3h(step3h);
							dailyStepData.setStep4h(step4h);
							dailyStepData.setStep5h(step5h);
							dailyStepData.setStep6h(step6h);
							dailyStepData.setStep7h(step7h);
							dailyStepData.setStep8h(step8h);
							dailyStepData.setStep9h(step9h);
							dailyStepData.setStep10h(step10h);
							dailyStepData.setStep11h(step11h);
							dailyStepData.setStep12h(step12h);
							dailyStepData.setStep13h(step13h);
							dailyStepData.setStep14h(step14h);
							dailyStepData.setStep15h(step15h);
							dailyStepData.setStep16h(step16h);
							dailyStepData.setStep17h(step17h);
							dailyStepData.setStep18h(step18h);
							dailyStepData.setStep19h(step19h);
							dailyStepData.setStep20h(step20h);
							dailyStepData.setStep21h(step21h);
							dailyStepData.setStep22h(step22h);
							dailyStepData.setStep23h(step23h);
							dailyStepData.setStep24h(step24h);
							// 不在记录中 则 此数据为新数据，创建并存入本地数据库
							if (!mEventIdList.contains(eventId))
							{
								mDailyStepDao.insertOrReplace(dailyStepData);
							}
						}
						// Posted once, after every event in the result has been handled; the
						// handler turns it into the DOWNLOAD_COMPLETED_ACTION broadcast.
						mHandler.sendEmptyMessage(DOWNLOAD_COMPLETE);
					}
				});
	}

}
