/*
 * Lets the user pick a daily step goal on a seek bar, shows the matching calorie estimate, and
 * stores the goal. On creation the last saved goal is read from the SettingData preferences. On
 * each resume, until the first flag is set, a goal recommended from the stored user's height,
 * weight, age and gender is shown instead. The reset link opens SetStepByYourInfoActivity, whose
 * min/max result comes back through onActivityResult. OK writes the goal to the user's database
 * row and to preferences, then closes the screen.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.utils.SmartShoeAlgorithm;
import com.lenovo.smartshoes.utils.SmartShoeAlgorithm.Gender;

import java.text.DecimalFormat;

public class SetYourTargetActivity extends Activity {

	private ImageView img_back; // 返回
	private TextView txt_title; // 顶部标题
	private ImageView img_share; // 分享

	private TextView txt_targetStep; // 目标步数
	private SeekBar seekbar; // 滑动条
	private TextView txt_calories; // 每日卡路里
	private TextView txt_reset; // 重置步数目标
	private Button btn_ok; // ok按钮

	/**
	 * The SettingData preferences hold three keys: step (the goal as a string), progress (the seek
	 * bar position) and first (set once updateUIData has shown a goal); editor writes all three.
	 */
	SharedPreferences sp; // sharepreference
	Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 窗口样式
		setContentView(R.layout.activity_set_your_target);

		// 初始化控件及数据
		initViewAndDatas();
		// 读取设置的保存数据 (once here: onResume follows the reset screen's result and must keep it)
		showSettingDatas();

		// 设置点击事件
		setUiClickEvent();
	}

	private void initViewAndDatas() {
		img_back = (ImageView) findViewById(R.id.image_back);
		txt_title = (TextView) findViewById(R.id.TextView_TitleBar_Title);
		img_share = (ImageView) findViewById(R.id.image_share);
		txt_title.setText(getResources().getString(R.string.str_set_goal));
		img_share.setVisibility(View.GONE);

		txt_targetStep = (TextView) findViewById(R.id.txt_target);
		txt_calories = (TextView) findViewById(R.id.txt_calories);
		seekbar = (SeekBar) findViewById(R.id.seekbar);
		txt_reset = (TextView) findViewById(R.id.txt_reset);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		SpannableString spannableString = new SpannableString(getResources()
				.getString(R.string.str_reset));
		UnderlineSpan underlineSpan = new UnderlineSpan();
		spannableString.setSpan(underlineSpan, 0, spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txt_reset.setText(spannableString);
		sp = getSharedPreferences("SettingData", MODE_PRIVATE);
		editor = sp.edit();
	}

	private void setUiClickEvent() {
		// 返回
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 拖动滑动条，改变文本
		seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			/**
			 * 
			 * 当进度条发生变化的时候
			 * 
			 * seekbar :当前操作的进度条
			 * 
			 * progress；当前进度条的值
			 */
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// 改变文本步数
				txt_targetStep.setText(progress + "");
				// 改变卡路里
				txt_calories.setText(new StringBuilder(String.valueOf((progress * 383) / 12700))
						.append(getResources().getString(R.string.calores))
						.toString());
			}
		});

		// 重置目标步数
		txt_reset.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(SetYourTargetActivity.this,
						SetStepByYourInfoActivity.class);
				startActivityForResult(intent, 1000);
			}
		});

		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 保存本次设置的 目标步数，进度
				UserInfo userInfo = UserInfoDataHelper.getUserInfo();
				// With no stored user, only the preferences are updated.
				if(userInfo!=null){
					// The text holds digits here because it is only ever set from the seek bar
					// progress, a saved step string or an averaged step.
					userInfo.setTargetStep(Integer.parseInt(txt_targetStep.getText().toString()));
					DataBaseHelper.getDaoSessionInstance(BaseApp.Instance()).getUserInfoDao().update(userInfo);
				}
				saveSettingDatas(txt_targetStep.getText().toString(),seekbar.getProgress());
				// commit has already returned, so the goal is on disk before the screen closes.
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 显示推荐步数
		showRecommendStep();
	}

	// 显示推荐步数
	private void showRecommendStep() {
		// 如果第一次进入设置界面应该显示推荐的步数
		boolean isFirst = sp.getBoolean("first", false);
		// updateUIData sets first to true, so the recommendation is computed only until a goal has
		// once been shown; later resumes keep the saved or chosen goal.
		if (!isFirst) {
			// 读取人物信息 算法计算 显示推荐步数
			UserInfo userInfo = UserInfoDataHelper.getUserInfo();
			if(userInfo!=null){
				DecimalFormat df = new DecimalFormat("#0");
				// Formatting with pattern #0 and parsing back rounds height and weight to whole
				// numbers, so 172.6 becomes 173.
				float height = Float.parseFloat(df.format(userInfo.getHeight()));
				float weight = Float.parseFloat(df.format(userInfo.getWeight()));
				// Gender code 1 maps to Man; any other value, including 0, maps to Girl.
				Gender gender = userInfo.getGender()==1?Gender.Man:Gender.Girl;
				int age = userInfo.getAge();
				// arr[0] and arr[1] are passed on as the low and high ends of the recommended
				// range.
				int[] arr = SmartShoeAlgorithm.calRecomendStep(weight, height,age, gender);
				updateUIData(arr[0], arr[1]);
			}
		}
	}

	// 保存本次设置的 目标步数，进度
	protected void saveSettingDatas(String step, int progress) {
		editor.putString("step", step);
		editor.putInt("progress", progress);
		editor.commit();
	}

	// 读取设置的保存数据
	private void showSettingDatas() {
		String step = sp.getString("step", "0");
		int progress = sp.getInt("progress", 0);

		txt_targetStep.setText(step);
		txt_calories.setText(new StringBuilder(String.valueOf((Integer.parseInt(step) * 383) / 12700)).append(
				getResources().getString(R.string.calores)).toString());
		// This runs before setUiClickEvent registers the listener, so setProgress fires no
		// onProgressChanged here; text and calories are set by hand above. With nothing saved,
		// both show 0.
		seekbar.setProgress(progress);
	}

	// 显示算法推荐步数
	private void updateUIData(int min, int max) {
		// 改变文本步数(取平均值)
		int step = (min + max) / 2;
		// The integer average truncates, so min 7001 and max 8000 give 7500. The listener is
		// registered by now, so setProgress also runs onProgressChanged, and the lines below then
		// overwrite its text.
		seekbar.setProgress(step);
		txt_targetStep.setText(step + "");
		// Calories are step*383/12700 in integer arithmetic, the same formula as in
		// onProgressChanged and showSettingDatas; 10000 steps gives 3830000/12700 = 301.
		txt_calories.setText(new StringBuilder(String.valueOf((step * 383) / 12700))
				.append(getResources().getString(R.string.calores))
				.toString());
		// Setting first stops showRecommendStep from recomputing on later resumes; commit writes
		// synchronously.
		editor.putBoolean("first", true).commit();
	}

	// 接收重置之后的数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1000, started by the reset link, is handled. The extras are expected to
		// carry a Bundle under the key bundle with int minstep and maxstep; an absent int reads as
		// 0.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1000:
				Bundle bundle = data.getExtras().getBundle("bundle");
				int minstep = bundle.getInt("minstep");
				int maxstep = bundle.getInt("maxstep");
				Log.d("goal", "=========onActivityResult==========>" + minstep
						+ "===" + maxstep);
				updateUIData(minstep, maxstep);
				break;
			}
		}
	}
}
