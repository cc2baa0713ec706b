/*
 * Shows a list of exercise video entries grouped under sticky headers, and keeps a local greenDAO
 * copy of both the catalogue and the logged-in user's per-video records. On create, get() asks the
 * server for the catalogue, inserts rows into the CalorieSpt table through SetDb, then getDb reads
 * that table back, sorts rows into four tag buckets and hands their concatenation to the adapter.
 * Any network absence, failure or HTML reply skips straight to getDb, so the list always comes
 * from the local table. A second request, made only for a logged-in user, merges that user's
 * records into the VedioRecord table. The four tab views scroll to bucket offsets, so they depend
 * on getDb's bucket order.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.adapter.StickListAdapter;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.CalorieSpt;
import com.lenovo.smartshoes.greendao.CalorieSptDao;
import com.lenovo.smartshoes.greendao.DaoSession;
import com.lenovo.smartshoes.greendao.VedioRecord;
import com.lenovo.smartshoes.greendao.VedioRecordDao;
import com.lenovo.smartshoes.utils.http.AsyncHttpImpl;
import com.lenovo.smartshoes.utils.http.IAsyncHttpResultCallback;
import com.lenovo.smartshoes.views.stickylistheaders.StickyListHeadersListView;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class CalorieSptActivity extends Activity   implements AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener,  
StickyListHeadersListView.OnStickyHeaderOffsetChangedListener,  
StickyListHeadersListView.OnStickyHeaderChangedListener {
	
	private StickyListHeadersListView stickyList;
	private TextView txt_exercise;
	
	ImageView mMenuBtn;	
	/**
	 * Adapter created in onCreate before get() runs, since getDb and onResume both call into it.
	 */
	StickListAdapter mAdapter;	
	
	/**
	 * Flattened list in display order; the adapter and onItemClick both index into it, so their
	 * positions must match.
	 */
	ArrayList<CalorieSpt> CalorieSptList = new ArrayList<CalorieSpt>();	
	/**
	 * Per-tag buckets, cleared and refilled on every getDb call; their sizes give the tab scroll
	 * offsets.
	 */
	ArrayList<CalorieSpt> SptList_suxing = new ArrayList<CalorieSpt>();
	ArrayList<CalorieSpt> SptList_lashen = new ArrayList<CalorieSpt>();
	ArrayList<CalorieSpt> SptList_yujia = new ArrayList<CalorieSpt>();
	ArrayList<CalorieSpt> SptList_ranzhi = new ArrayList<CalorieSpt>();	
						
	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_calorie_spt);
		
		mMenuBtn=(ImageView) findViewById(R.id.image_back);
		mMenuBtn.setOnClickListener(new OnClickListener() {					
			@Override
			public void onClick(View v) {
				finish();							
			}
		});
		
		mAdapter = new StickListAdapter(CalorieSptActivity.this);			
		stickyList = (StickyListHeadersListView) findViewById(R.id.my_sticklist);		
		stickyList.setOnItemClickListener(this);	
		stickyList.setOnHeaderClickListener(this);	
		stickyList.setOnStickyHeaderChangedListener(this);	
		stickyList.setOnStickyHeaderOffsetChangedListener(this);	
		stickyList.setEmptyView(findViewById(R.id.empty));	
		stickyList.setDrawingListUnderStickyHeader(true);	
		stickyList.setAreHeadersSticky(true);	
		stickyList.setAdapter(mAdapter);	
		stickyList.setVerticalScrollBarEnabled(false);
		
		text1=(TextView) findViewById(R.id.text1);
		text2=(TextView) findViewById(R.id.text2);
		text3=(TextView) findViewById(R.id.text3);
		text4=(TextView) findViewById(R.id.text4);
		txt_exercise = (TextView) findViewById(R.id.TextView_TitleBar_mysport);
		
		// Each tab scrolls to the first item of its category
		text1.setOnClickListener(new OnClickListener() {					
			@Override
			public void onClick(View v) {				
				stickyList.smoothScrollToPosition(0);
			}
		});	
		text2.setOnClickListener(new OnClickListener() {					
			@Override
			public void onClick(View v) {				
				// Bucket sizes are running offsets into CalorieSptList: with 3, 5 and 2 entries in
				// the first three buckets, text2 scrolls to 3, text3 to 8 and text4 to 10.
				stickyList.smoothScrollToPosition(SptList_suxing.size());
			}
		});	
		text3.setOnClickListener(new OnClickListener() {					
			@Override
			public void onClick(View v) {				
				stickyList.smoothScrollToPosition(SptList_suxing.size()+SptList_lashen.size());
			}
		});
		text4.setOnClickListener(new OnClickListener() {					
			@Override
			public void onClick(View v) {				
				stickyList.smoothScrollToPosition(SptList_suxing.size()+SptList_lashen.size()+SptList_yujia.size());
			}
		});
		txt_exercise.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A logged-in user opens their own exercise screen; otherwise a toast is shown and
				// the login screen opens instead.
				if(UserInfoDataHelper.getUserInfo()!= null){
					Intent intent = new Intent(CalorieSptActivity.this,CaloriesMyExerciseActivity.class);
					startActivity(intent);
				}else{
					Toast.makeText(CalorieSptActivity.this, CalorieSptActivity.this.getResources().getString(R.string.smartshoe_unlogin_tip), Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(CalorieSptActivity.this, LoginActivity.class);
					startActivity(intent);
				}
				
			}
		});
		
		// The DAO must be set before get(), because SetDb and getDb use mCalorieSptDao on every
		// path, including the offline one.
		mDaoSession = DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext());
		mCalorieSptDao = mDaoSession.getCalorieSptDao();
		get();
		
		// Record syncing needs a user id, so it runs only when a user is logged in.
		if(UserInfoDataHelper.getUserInfo() !=null){
			String userId = UserInfoDataHelper.getUserInfo().getUserId();
			getUserVedioExciseRecord(userId);
		}
	}
	private DaoSession mDaoSession;
	private CalorieSptDao mCalorieSptDao;
	/**
	 * Every path ends in getDb, so the list is filled from the local table even without a network
	 * or after a server error.
	 */
	public void get(){			
		if (isNetworkConnected(this)) {
			AsyncHttpImpl.getInstance(this).GetVedioList(0, 0, 0, new IAsyncHttpResultCallback() {
				
				@Override
				public void onSuccess(Object response) {
					ArrayList<CalorieSpt> list = new ArrayList<CalorieSpt>();
					String json = response.toString();
					Log.d("json","Calories===>"+ json);
					// An HTML page instead of JSON means the server returned an error page
					if (json.contains("<!DOCTYPE HTML")) {
						getDb();
					} else {	
						// The reply is parsed as a JSON array of CalorieSpt; each element is
						// offered to SetDb before the table is reread.
						ArrayList<CalorieSpt> firstsptList = (ArrayList<CalorieSpt>) JSON.parseArray(response.toString(),CalorieSpt.class);
			  			for(int i=0;i<firstsptList.size();i++){
			  				SetDb(firstsptList.get(i));
			  			}
			  			getDb();
					}
					
				}
				
				@Override
				public void onStart() {
					
				}
				
				@Override
				public void onFailure(Object response) {
					getDb();
					
				}
			});
		}else{
			getDb();
		}
	}

	public void getUserVedioExciseRecord(String userid){
		if (isNetworkConnected(this)) {
			AsyncHttpImpl.getInstance(this).GetVedioRecordList(userid, new IAsyncHttpResultCallback() {
				
				@Override
				public void onSuccess(Object response) {	
					Log.d("json", "CalorieSptActivity===onSuccess=======>" + response.toString());
					// An HTML reply shows a toast and stores nothing; a JSON reply is parsed into
					// VedioRecord objects and merged one by one.
					if(!response.toString().contains("<!DOCTYPE HTML")) {
						ArrayList<VedioRecord> list = new ArrayList<VedioRecord>();
						list = (ArrayList<VedioRecord>) JSON.parseArray(response.toString(),VedioRecord.class);
			  			for(int i=0;i<list.size();i++){
			  				updateVedioRecord(list.get(i));
			  			}
					}else{
						Toast.makeText(getApplicationContext(), "Net Error!!", Toast.LENGTH_SHORT).show();
					}
					
				}
				
				@Override
				public void onStart() {
					
				}
				
				@Override
				public void onFailure(Object response) {
					Log.d("rr", "record===onFailure=======>" + response.toString());
				}
			});
		}
	}
	
	/**
	 * Upserts one record keyed on video id plus user: with no match the record is inserted as
	 * given, otherwise the first match gets its num, time and user overwritten and the other
	 * matches are left alone.
	 */
	public void updateVedioRecord(VedioRecord vedioRecord){
		VedioRecordDao vedioRecordDao = DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext()).getVedioRecordDao();
		QueryBuilder<VedioRecord> localQueryBuilder = vedioRecordDao.queryBuilder();
		WhereCondition whereCondition1 = VedioRecordDao.Properties.Vedio_id.eq(vedioRecord.getVedio_id());
		WhereCondition whereCondition2 = VedioRecordDao.Properties.User.eq(vedioRecord.getUser());
		localQueryBuilder.where(whereCondition1,whereCondition2);
		List<VedioRecord> list = localQueryBuilder.build().list();
		if (list.size() == 0) {
			vedioRecordDao.insert(vedioRecord);
		} else if (list.size() > 0) {
			VedioRecord veRecord03 = list.get(0);
			veRecord03.setNum(vedioRecord.getNum());
			veRecord03.setTime(vedioRecord.getTime());
			veRecord03.setUser(vedioRecord.getUser());
			vedioRecordDao.update(veRecord03);
		}else{
			mAdapter.notifyDataSetChanged();		
		}
	}
	
	/**
	 * Inserts the entry unless exactly one local row already has its Vedio_id; 0 matches inserts,
	 * 1 skips, 2 or more inserts again. A skipped entry does not refresh the stored row.
	 */
	public void SetDb(CalorieSpt _data){		
		QueryBuilder<CalorieSpt> localQueryBuilder = mCalorieSptDao.queryBuilder();
		WhereCondition whereCondition1 = CalorieSptDao.Properties.Vedio_id.eq(
				_data.getVedio_id());
				localQueryBuilder.where(whereCondition1);

				List<CalorieSpt> mysptDataList = localQueryBuilder.list();
				if (mysptDataList == null || mysptDataList.size() != 1) {
					mCalorieSptDao.insert(_data);
		
				}
	}
	
	/**
	 * Rebuilds the displayed list from the whole table: rows come ordered by Type, then each is
	 * matched against the four tag strings, so within a bucket the Type order is kept.
	 */
	public void getDb(){		
		QueryBuilder<CalorieSpt> localQueryBuilder = mCalorieSptDao.queryBuilder();			
		localQueryBuilder.orderAsc(CalorieSptDao.Properties.Type);			
		ArrayList<CalorieSpt> SptList_all = new ArrayList<CalorieSpt>();			
		SptList_all=(ArrayList<CalorieSpt>) localQueryBuilder.list();
		
		SptList_suxing.clear();
		SptList_lashen.clear();
		SptList_yujia.clear();
		SptList_ranzhi.clear();		
		// A row whose tag equals none of the four strings lands in no bucket and is not shown.
		for(int i=0;i<SptList_all.size();i++){			
			if(SptList_all.get(i).getTag().equals("塑形")){
				SptList_suxing.add(SptList_all.get(i));
			}
			if(SptList_all.get(i).getTag().equals("拉伸")){
				SptList_lashen.add(SptList_all.get(i));
			}
			if(SptList_all.get(i).getTag().equals("瑜伽")){
				SptList_yujia.add(SptList_all.get(i));
			}
			if(SptList_all.get(i).getTag().equals("燃脂")){
				SptList_ranzhi.add(SptList_all.get(i));
			}		
		}		
		// Concatenation order fixes the header order on screen and the offsets the tab listeners
		// compute.
		CalorieSptList.clear();		
		CalorieSptList.addAll(SptList_suxing);
		CalorieSptList.addAll(SptList_lashen);
		CalorieSptList.addAll(SptList_yujia);
		CalorieSptList.addAll(SptList_ranzhi);		
		mAdapter.setdate(CalorieSptList);		
		}
	/**
	 * @param context
	 * @return true if the network is available, otherwise false
	 */
	public boolean isNetworkConnected(Context context) {
		// Returns false for a null context or when there is no active network, otherwise whatever
		// isAvailable reports.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}		
	@Override
	public void onStickyHeaderChanged(StickyListHeadersListView l, View header,
			int itemPosition, long headerId) {
	}
	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l,
			View header, int offset) {
	}
	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {
	}
	/**
	 * The position is used directly as an index into CalorieSptList, and the chosen entry is
	 * passed to the detail screen under the "thespt" extra.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {			
		Intent intent=new Intent(this,CalorieSptItemActivity.class);
		intent.putExtra("thespt", CalorieSptList.get(position));
		startActivity(intent);
		}
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows from the adapter's current data each time the activity returns to the
		// foreground.
		mAdapter.notifyDataSetChanged();
	}
	}
