/*
 * Shows one day's step record in a full-screen dialog. The constructor stores the record, and
 * onCreate sizes the window, inflates the layout, looks up the views, fills them from the record,
 * then wires the close button. The record supplies the date, step progress, distance, calories,
 * active time and histogram. The user's avatar comes from UserInfoDataHelper instead. Every fill
 * method reads the shared dailyStep field, so it must be non-null before the dialog is shown.
 */
package com.lenovo.smartshoes.ui.shareactivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.db.DailyStepHelper;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.utils.BitmapUtils;
import com.lenovo.smartshoes.utils.DateFormatUtils;
import com.lenovo.smartshoes.utils.DecimalFormatUtil;
import com.lenovo.smartshoes.utils.SwitchUtil;
import com.lenovo.smartshoes.views.HistoryDayStepHistogram;
import com.lenovo.smartshoes.views.HistoryProgressView;

public class DailgStepShowDialog extends Dialog{
	
	/**context*/
	private Context mContext = null;

	/**close imgbtn*/
	private ImageButton imgbtn_close = null;
	
	/**user headicon*/
	private ImageView imgView_headIcon = null;
	
	/**current date*/
	private TextView txt_current_date = null;
	
	/**user step*/
	private ProgressBar step_bar = null;
	
	/**progress view*/
	private HistoryProgressView pgView = null;
	
	/**totalDistance*/
	private TextView txt_show_dis = null;
	
	/**totalCalories*/
	private TextView txt_show_calories = null;
	
	/**activetime*/
	private TextView txt_show_mins = null;
	
	/**histogramView*/
	private HistoryDayStepHistogram dayStepHistogram = null;
	
	/**special watcher*/
	private ImageView imgView_watcher = null;
	
	/**current dailyStep Obj*/
	private DailyStep dailyStep = null;
	
	/**userInfo*/
	private UserInfo userInfo = null;
	
	/**watcher progressArr*/
	int progress_watcher [] ={
			R.drawable.bg_history_01,R.drawable.bg_history_02,R.drawable.bg_history_03,
			R.drawable.bg_history_04,R.drawable.bg_history_05,R.drawable.bg_history_06,
			R.drawable.bg_history_07,R.drawable.bg_history_08,R.drawable.bg_history_9,
			R.drawable.bg_history_10,R.drawable.bg_history_11,R.drawable.bg_history_12
	};
	
	/**
	 * The record is kept for onCreate, which reads it without a null check.
	 */
	public DailgStepShowDialog(Context context, int theme,DailyStep dailyStep) {
		super(context, theme);
		this.mContext = context;
		this.dailyStep = dailyStep;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViewAndDatas, because every findViewById there depends
		// on it.
		setContentView(R.layout.dialog_show_step);
		activityConfig();
		initViewAndDatas();
		// This runs last because imgbtn_close is only assigned inside initViewAndDatas.
		setUiListener();
	}
	
	private void initViewAndDatas(){
		imgbtn_close = (ImageButton)findViewById(R.id.imgbtn_close);
		imgView_headIcon = (ImageView)findViewById(R.id.imgview_headicon);
		txt_current_date = (TextView)findViewById(R.id.txt_current_date);
		step_bar = (ProgressBar)findViewById(R.id.pg_step_proress);
		pgView = (HistoryProgressView)findViewById(R.id.pg_dailystepview);
		txt_show_dis = (TextView)findViewById(R.id.txt_show_distance);
		txt_show_calories = (TextView)findViewById(R.id.txt_show_calories);
		txt_show_mins = (TextView)findViewById(R.id.txt_show_mins);
		dayStepHistogram = (HistoryDayStepHistogram)findViewById(R.id.id_historyhistogram);
		imgView_watcher = (ImageView)findViewById(R.id.bg_history_watcher);
		// The fill calls come after all lookups, since each of them writes into the views found
		// above.
		setTitleDate();
		setUserHeadIcon();
		setStepProgressBarAndProgressView();
		setDisCaloriesmins();
		setDayStepHistogram();
	}
	
	private void setUiListener(){
		imgbtn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	/**set title date*/
	private void setTitleDate(){
		String current_date = dailyStep.getDate();
		txt_current_date.setText(DateFormatUtils.convertNotBeginWithZoneDate(current_date));
	}
	
	/**set headicon*/
	private void setUserHeadIcon(){
		userInfo = UserInfoDataHelper.getUserInfo();
		// When no user info is stored, the avatar view keeps whatever the layout gives it.
		if(userInfo != null){
			// If the view's tag already equals the avatar URL, the tag string is passed; otherwise
			// the URL is. Either way the image is drawn as a circle with the value 35.
			if(imgView_headIcon.getTag() != null && imgView_headIcon.getTag().equals(userInfo.getAvatarMiddleUrl())){
				BitmapUtils.displayImage2Circle(imgView_headIcon, imgView_headIcon.getTag().toString(), mContext, 35);
			}else{
				BitmapUtils.displayImage2Circle(imgView_headIcon, userInfo.getAvatarMiddleUrl(), mContext, 35);
			}
		}
	}
	
	/**set history main stepbar and progressview*/
	private void setStepProgressBarAndProgressView(){
		long step = dailyStep.getStep();
		long targetStep = dailyStep.getTargetstep();
		Log.d("gg", "step:targetStep=="+step+":"+targetStep);
		// Both values are cast to int, so the bar's max equals the target; with a target of 0 the
		// max is 0.
		step_bar.setMax((int)targetStep);
		step_bar.setProgress((int)step);
		// A zero target shows the "set your goal" text instead of a number. A negative target
		// matches neither branch, so pgView is left unchanged.
		if(targetStep == 0){
			pgView.setProgress(step, true, targetStep, mContext.getString(R.string.txt_set_your_goal));
		}else if(targetStep > 0){
			pgView.setProgress(step,true,targetStep,targetStep+"");
		}
		isSwitchSpecialProgressWatcher(step, targetStep);
	}
	
	
	/**switch special watcher by normal get bg color*/
	private void isSwitchSpecialProgressWatcher(long current_step,long current_target){
		// An index into the 12-entry progress_watcher array is only computed when both step and
		// target are non-zero; otherwise the normal watcher background is used.
		if(current_step != 0 && current_target != 0){
			imgView_watcher.setBackgroundResource(progress_watcher[SwitchUtil.judgeSwichWatcher(current_step,current_target)]);
		}else{
			imgView_watcher.setBackgroundResource(R.drawable.bg_main_watcher_normal);
		}
	}
	
	/**set distance,calories,mins*/
	private void setDisCaloriesmins(){
		float current_dis = dailyStep.getDistance();
		float current_cal = dailyStep.getCalories();
		long current_activetime = dailyStep.getActivetime();
		txt_show_dis.setText(DecimalFormatUtil.getFormatDatas(
				DecimalFormatUtil.FORMAT_TYPE.TYPE_ONE, current_dis * 0.001));
		txt_show_calories.setText(DecimalFormatUtil.getFormatDatas(
				DecimalFormatUtil.FORMAT_TYPE.TYPE_ONE, current_cal));
		txt_show_mins.setText(DecimalFormatUtil.getFormatDatas(
				DecimalFormatUtil.FORMAT_TYPE.TYPE_ONE, (float) current_activetime / 10 / 60));
	}
	
	/**draw dayhistogram*/
	private void setDayStepHistogram(){
		// The histogram data is derived from the same record by DailyStepHelper and handed to the
		// view in one update.
		dayStepHistogram.updateDaySteps(DailyStepHelper.newInstance().createDaySteps(dailyStep));
	}
	
	
	/**make the dialog fill the screen*/
	private void activityConfig() {
		Window window = getWindow();
		// The current window attributes are changed and written back, setting width and height to
		// the display's full pixel size.
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		lp.width = dm.widthPixels;
		lp.height = dm.heightPixels;
		window.setAttributes(lp);
	}

}
