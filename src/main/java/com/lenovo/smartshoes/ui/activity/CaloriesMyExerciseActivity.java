/*
 * Shows a summary of the user's recorded exercise videos. It loads each VedioRecord whose Time is
 * above zero, looks up the matching CalorieSpt by video id, and sums repeat counts, calories and
 * time into three text views. The matched CalorieSpt entries also fill the list adapter. Tapping a
 * row opens CalorieSptItemActivity with that entry passed as a Serializable extra under "thespt".
 * The layout must be set before initViewAndData binds views and runs queryData once, and only then
 * does setUiOnClickEvent attach listeners.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.adapter.MyExerciseAdapter;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.greendao.CalorieSpt;
import com.lenovo.smartshoes.greendao.CalorieSptDao;
import com.lenovo.smartshoes.greendao.DaoSession;
import com.lenovo.smartshoes.greendao.VedioRecord;
import com.lenovo.smartshoes.greendao.VedioRecordDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CaloriesMyExerciseActivity extends Activity {

	private TextView txt_numberExercise = null;
	private TextView txt_commulateCalories = null;
	private TextView txt_commulateTime = null;
	
	private VedioRecordDao vedioRecordDao;
	private CalorieSptDao calorieSptDao;
	private DaoSession mDaoSession;
	private MyExerciseAdapter adapter;	
	
	private ListView listView;	
	private ImageView img_share;
	private ImageView img_back;
	private TextView txt_title;
	private List<VedioRecord> recordDatas;
	private List<CalorieSpt> sptDatas;	
	/**
	 * Running totals filled by queryData. They hold the sum of each record's repeat count, the
	 * calories as per-session calories times repeats, and the time as per-session time times
	 * repeats.
	 */
	private float exerciseTime = 0;
	private float expend_calories=0;
	private float commulate_time=0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_calories_my_exercise);
		initViewAndData();
		setUiOnClickEvent();
	}
	
	private void initViewAndData()
	{
		txt_numberExercise = (TextView)findViewById(R.id.txt_show_number_exercise);
		txt_commulateCalories = (TextView)findViewById(R.id.txt_show_calories);
		txt_commulateTime = (TextView)findViewById(R.id.txt_show_exercise_time);
		img_share = (ImageView)findViewById(R.id.image_share);
		img_back = (ImageView)findViewById(R.id.image_back);
		txt_title = (TextView)findViewById(R.id.TextView_TitleBar_Title);
		listView = (ListView)findViewById(R.id.listview);
		img_share.setVisibility(View.GONE);
		txt_title.setText(getResources().getString(R.string.mysport));
		
		sptDatas = new ArrayList<CalorieSpt>();
		recordDatas = new ArrayList<VedioRecord>();
		adapter = new MyExerciseAdapter(this);
		listView.setAdapter(adapter);
		// The DAOs come from the app-wide session, so queryData can only run after these
		// assignments.
		mDaoSession = DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext());
		vedioRecordDao = mDaoSession.getVedioRecordDao();
		calorieSptDao = mDaoSession.getCalorieSptDao();		
		queryData();
	}
	
	private void setUiOnClickEvent()
	{
		img_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CaloriesMyExerciseActivity.this, CalorieSptItemActivity.class);
				// The row position indexes sptDatas, the same list handed to the adapter in
				// queryData.
				intent.putExtra("thespt", (Serializable)sptDatas.get(position));
				startActivity(intent);
			}			
		});
		
		txt_title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listView.smoothScrollToPosition(0);				
			}
		});
	}
	
	
	private void queryData()
	{
		QueryBuilder<VedioRecord> builder = vedioRecordDao.queryBuilder();
		    
		 // Only records with Time greater than zero count as exercise. When none match, the
		 // summary views keep their layout text and the adapter gets nothing.
		 WhereCondition condition01 = VedioRecordDao.Properties.Time.gt(0);
		 List<VedioRecord> datas = builder.where(condition01).build().list();

		 if (datas.size()>0)
		 {
			 recordDatas.addAll(datas);
			 for (int i=0;i<datas.size();i++)
			 {
				 // getNum is the repeat count for the record. A record whose video has no
				 // CalorieSpt still adds to the count, but it adds no calories, time or list row.
				 int data_numse=datas.get(i).getNum();
				 exerciseTime+=data_numse;
				 
				 QueryBuilder<CalorieSpt> builder1 = calorieSptDao.queryBuilder();	
				 List<CalorieSpt> data1s = builder1.where(CalorieSptDao.Properties.Vedio_id.eq(recordDatas.get(i).getVedio_id())).build().list();
				 
				 if (data1s.size()>0)
				 {				
					 // Only the first matching CalorieSpt is used. For example, calorie 12.5 and
					 // time 3 on a record with num 4 adds 50 to the calories and 12 to the time.
					 expend_calories=expend_calories+data1s.get(0).getCalorie()*data_numse;
					 commulate_time+=data1s.get(0).getTime()*data_numse;
					 sptDatas.add(data1s.get(0));
				 }
			 }
			 
			 // The "#0" pattern prints whole numbers with no decimals, so a total of 49.6 shows as
			 // 50.
			 DecimalFormat df = new DecimalFormat("#0");
			 txt_numberExercise.setText(df.format(exerciseTime)+getResources().getString(R.string.calories_my_exercise_times));
			 txt_commulateCalories.setText(df.format(expend_calories)+getResources().getString(R.string.calories_my_exercise_calorie));
			 txt_commulateTime.setText(df.format(commulate_time)+getResources().getString(R.string.text_minites));
			 adapter.AddList(sptDatas);
		 }
	}
}
