/*
 * Profile screen showing the logged-in user's gender, age, height, weight and round avatar, above
 * a word cloud of fixed labels. onResume and the updateUserInfo callback from UserSettingPopWin
 * reload the user through UserInfoDataHelper and close the screen if no one is logged in. Each
 * field row opens a UserSettingPopWin in its own mode, logout removes the stored user and restarts
 * MainActivity in a cleared task, and the "flag" extra decides whether leaving goes back to
 * MainActivity or simply finishes.
 */
package com.lenovo.smartshoes.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.db.UploadDataHelper;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.ui.MainActivity;
import com.lenovo.smartshoes.utils.BitmapUtils;
import com.lenovo.smartshoes.views.CloudWordLayout;
import com.lenovo.smartshoes.views.UserSettingPopWin;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UserSetting extends FragmentActivity implements View.OnClickListener,
		UserSettingPopWin.onNotifaceMsg{
	UploadDataHelper helper;
	ImageView userHeadImage;
	TextView sexText,nameText,heightText,weightText,ageText;
	View headview,sexView,heighyView,weightView,ageView;
	Button logout;
	private CloudWordLayout layout_cloudword;//图云组件    
	List<String> txtLeft=null;
	List<String> txtMid=null;
	List<String> txtRight=null;
	private ImageView image_back = null;
	/**
	 * Stays -1 only when the intent has no extras; with extras but no "flag" key, Bundle.getInt
	 * returns 0. Values -1 and 0 send the user to MainActivity when leaving, 1 just finishes, and
	 * any other value makes the back image do nothing.
	 */
	private int flag=-1;
	ImageView backimage;
	private TextView title;//标题

	private ImageView share;//分享按钮
	
	UserInfo userInfo;
	/**
	 * Mirrors the loaded user's gender; 1 is shown as man and any other value as woman.
	 */
	int gender = 0;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_setting);
		initView();
	}

	public void initView() {
		if (this.getIntent().getExtras()!=null) {
			flag=this.getIntent().getExtras().getInt("flag");
		}

		layout_cloudword=(CloudWordLayout)findViewById(R.id.layout_cloudword);
		txtLeft=new ArrayList<String>();
		txtMid=new ArrayList<String>();
		txtRight=new ArrayList<String>();
		// Must run after layout_cloudword is looked up, since addDatas writes straight into it.
		addDatas();//给字符云赋值

		userHeadImage = (ImageView) findViewById(R.id.user_headimage);
		nameText = (TextView) findViewById(R.id.user_name);
		sexText = (TextView) findViewById(R.id.user_sex);
		heightText = (TextView) findViewById(R.id.user_height);
		weightText = (TextView) findViewById(R.id.user_weight);
		ageText = (TextView) findViewById(R.id.user_age);

		headview = findViewById(R.id.change_head_image);
		sexView = findViewById(R.id.change_user_sex);
		heighyView = findViewById(R.id.change_user_height);
		weightView = findViewById(R.id.change_user_weight);
		ageView = findViewById(R.id.change_user_age);

		logout = (Button) findViewById(R.id.logout);//注销账号按钮
		image_back = (ImageView) findViewById(R.id.image_back);
		title = (TextView) findViewById(R.id.TextView_TitleBar_Title);
		share = (ImageView) findViewById(R.id.image_share);
		title.setText(this.getResources().getString(R.string.str_personal_profile));
		share.setVisibility(View.GONE);
		headview.setOnClickListener(this);
		sexView.setOnClickListener(this);
		heighyView.setOnClickListener(this);
		weightView.setOnClickListener(this);
		ageView.setOnClickListener(this);
		logout.setOnClickListener(this);
		image_back.setOnClickListener(this);
	}
	/**为cloudwordlayout控件添加数据*/
	private void addDatas() {
		txtLeft.add("天才第一步");
		txtLeft.add("好奇宝宝");
		txtLeft.add("采花大盗");

		txtMid.add("一次就好");
		txtMid.add("有点闲");
		txtMid.add("闲人一枚");
		txtMid.add("新的开始");
		txtMid.add("燃脂达人");
		txtMid.add("快走侠");

		txtRight.add("小崽子");
		txtRight.add("细细哒");
		txtRight.add("细细的表哥");


		// Each list feeds its own side of the cloud: left through addLeftText, middle through
		// addText, right through addRightText.
		for (int i = 0; i < txtLeft.size(); i++) {
			layout_cloudword.addLeftText(txtLeft.get(i));
		}
		for (int i = 0; i < txtMid.size(); i++) {
			layout_cloudword.addText(txtMid.get(i));
		}
		for (int i = 0; i < txtRight.size(); i++) {
			layout_cloudword.addRightText(txtRight.get(i));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so values changed elsewhere show up; without a login
		// the screen closes.
		if(UserInfoDataHelper.checkLogin(UserSetting.this)){
			userInfo = UserInfoDataHelper.getUserInfo(); 
			if (userInfo != null) {
				if (userInfo.getGender() == 1) {
					sexText.setText(getString(R.string.weight_scale_setting_sex_man)+"");
				} else{
					sexText.setText(getString(R.string.weight_scale_setting_sex_women)+"");
				}
				gender = userInfo.getGender();
				// "#0" drops the fraction and rounds half-even, so a height of 172.6 shows as
				// "173".
				DecimalFormat df = new DecimalFormat("#0");
				ageText.setText(userInfo.getAge()+"");
				heightText.setText(df.format(userInfo.getHeight())+"");
				weightText.setText(df.format(userInfo.getWeight())+"");
				BitmapUtils.displayImage2Circle(userHeadImage, userInfo.getAvatarTinyUrl(),this,35);
			}
		}else{
			finish();
		}
		
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// For flag -1 or 0 MainActivity is started before finishing; the key still goes on to the
		// default handling afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (flag==-1) {
				Intent intent = new Intent(UserSetting.this,MainActivity.class);
				startActivity(intent); 
				finish();
			}else if(flag==1){
				finish();
			}else if (flag==0) {
				Intent intent = new Intent(UserSetting.this,MainActivity.class);
				startActivity(intent); 
				finish();
			}
			
		}



		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		UserSettingPopWin popwind = null;
		switch (v.getId()) {
		case R.id.image_back:
			if (flag==-1) {
				Intent intent = new Intent(UserSetting.this,MainActivity.class);
				startActivity(intent); 
				finish();
			}else if(flag==1){
				finish();
			}else if(flag==0) {
				Intent intent = new Intent(UserSetting.this,MainActivity.class);
				startActivity(intent); 
				finish();
			}
			break;
		// The popup mode comes from the row: 0 sex, 1 height, 2 weight, 3 age; each is centred on
		// the img_head view and opens only once a user has loaded.
		case R.id.change_user_sex:
			if (userInfo != null) {
				popwind = new UserSettingPopWin(this, 0, userInfo); 
				popwind.showAtLocation((View) findViewById(R.id.img_head), Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.change_user_height:
			if (userInfo != null) {
				popwind = new UserSettingPopWin(this, 1, userInfo); 
				popwind.showAtLocation((View) findViewById(R.id.img_head), Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.change_user_weight:
			if (userInfo != null) {
				popwind = new UserSettingPopWin(this, 2, userInfo); 
				popwind.showAtLocation((View) findViewById(R.id.img_head), Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.change_user_age:
			if (userInfo!= null) {
				popwind = new UserSettingPopWin(this, 3, userInfo); 
				popwind.showAtLocation((View) findViewById(R.id.img_head), Gravity.CENTER, 0, 0);
			}
			break;

		case R.id.logout:		
			// Logout deletes the stored user, tells the screens, and starts MainActivity in a
			// cleared task.
			UserInfoDataHelper.deleteUserInfo();
			sendBroadcast(new Intent("com.lenovo.smartshoes.loginout"));
			Intent intent02 = new Intent(UserSetting.this, MainActivity.class);
			// Clearing the task removes this screen and everything under it, so no separate finish
			// call is needed.
			intent02.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);  
			startActivity(intent02);  
			break;	
		default:
			break;
		}
	}

	/**
	 * Called by UserSettingPopWin after an edit; it repeats the onResume refresh so the fields
	 * show the saved values at once.
	 */
	@Override
	public void updateUserInfo() {
		if(UserInfoDataHelper.checkLogin(UserSetting.this)){
			userInfo = UserInfoDataHelper.getUserInfo(); 
			if (userInfo != null) {
				if (userInfo.getGender() == 1) {
					sexText.setText(getString(R.string.weight_scale_setting_sex_man)+"");
				} else{
					sexText.setText(getString(R.string.weight_scale_setting_sex_women)+"");
				}
				gender = userInfo.getGender();
				DecimalFormat df = new DecimalFormat("#0");
				ageText.setText(userInfo.getAge()+"");
				heightText.setText(df.format(userInfo.getHeight())+"");
				weightText.setText(df.format(userInfo.getWeight())+"");
				BitmapUtils.displayImage2Circle(userHeadImage, userInfo.getAvatarTinyUrl(),this,35);
			}
		}else{
			finish();
		}
		
	}
	@Override
	protected void onDestroy() {
		// The word cloud is stopped before the activity is torn down.
		layout_cloudword.stop();
		super.onDestroy();
	}
}
