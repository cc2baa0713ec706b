/*
 * Shows a grid of nine achievement icons with their names, and lets the user open a share screen
 * for the first six. initViewAndDatas binds the image and text views by index from the parallel id
 * arrays and sets the default pictures. It then reads the earned flags from MyAchievementHelper
 * and swaps icons 1 to 5 to their earned drawables. setUIClickEvent must run after that, because
 * its listeners use the view array filled there. Each click puts the icon index under "which" and
 * an earned flag under "achive" in a Bundle, then starts AchieventShareActivity.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.ui.shareactivity.AchieventDialog;
import com.lenovo.smartshoes.ui.shareactivity.AchieventShareActivity;
import com.lenovo.smartshoes.utils.MyAchievementHelper;

import java.util.Map;

public class MyAchievementActivity extends Activity {

	AchieventDialog dialog;

	/* 成就头像 */
	private int[] picArray = { R.drawable.icon_cj_yes_normal, R.drawable.icon_rz_no_normal, R.drawable.icon_kz_no_normal, R.drawable.icon_sdx_no_normal, R.drawable.icon_xfx_no_normal,
			R.drawable.icon_jkdr_no_normal, R.drawable.icon_egg_one, R.drawable.icon_egg_two, R.drawable.icon_egg_three };
	/* 成就头像id */
	private int[] imgId = { R.id.img_icon_01, R.id.img_icon_02, R.id.img_icon_03, R.id.img_icon_04, R.id.img_icon_05, R.id.img_icon_06, R.id.img_icon_07,
			R.id.img_icon_08, R.id.img_icon_09 };
	/* 成就文字id */
	private int[] txtId = { R.id.txt_name_01, R.id.txt_name_02, R.id.txt_name_03, R.id.txt_name_04, R.id.txt_name_05, R.id.txt_name_06, R.id.txt_name_07,
			R.id.txt_name_08, R.id.txt_name_09 };
	/* 成就头像数组 */
	private ImageView[] imgevies = new ImageView[imgId.length];
	/* 成就文字数组 */
	private TextView[] txtviews = new TextView[txtId.length];

	/**
	 * Filled from a string-array resource, where entry j labels txtviews[j], so the resource needs
	 * at least nine entries.
	 */
	private String[] iconName;// 文字名称

	private ImageView img_back;
	private TextView txt_title;
	private ImageView img_share;
	/**
	 * Earned flags for icon slots 1 to 5. They stay false until the helper map is read, and the
	 * click listeners read them at click time.
	 */
	private boolean state01 = false;// 成就的状态
	private boolean state02 = false;// 成就的状态
	private boolean state03 = false;// 成就的状态
	private boolean state04 = false;// 成就的状态
	private boolean state05 = false;// 成就的状态

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_achievement);
		initViewAndDatas();
		setUIClickEvent();
	}
	

	/**
	 * 初始化控件和数据
	 */
	private void initViewAndDatas() {
		img_back = (ImageView) findViewById(R.id.image_back);
		txt_title = (TextView) findViewById(R.id.TextView_TitleBar_Title);
		img_share = (ImageView) findViewById(R.id.image_share);
		txt_title.setText(getResources().getString(R.string.str_me_achivement));
		img_share.setVisibility(View.GONE);
    	
		iconName = getResources().getStringArray(R.array.name_achieve_icon);
		for (int i = 0; i < imgId.length; i++) {
			imgevies[i] = (ImageView) findViewById(imgId[i]);
			imgevies[i].setImageResource(picArray[i]);
		}

		for (int j = 0; j < txtviews.length; j++) {
			txtviews[j] = (TextView) findViewById(txtId[j]);
			txtviews[j].setText(iconName[j] + "");
		}

		 Map<String, Boolean> mapState =
		 MyAchievementHelper.getAchievementState();
		 Log.d("ac","MyAchievementActivity============>"+mapState);
		 // An empty map leaves all five flags false, so icons 1 to 5 keep their default pictures
		 // and their share screens receive achive false.
		 if(!mapState.isEmpty()){
			// Each key stateNN maps to icon slot NN; for example, state03 true switches
			// imgevies[3] to the earned sdx picture.
			state01 = mapState.get("state01");
			state02 = mapState.get("state02");
			state03 = mapState.get("state03");
			state04 = mapState.get("state04");
			state05 = mapState.get("state05");
			
			if (state01) {
				imgevies[1].setImageResource(R.drawable.icon_rz_yes_normal);
			}
			if (state02) {
				imgevies[2].setImageResource(R.drawable.icon_kz_yes_normal);
			}
			if (state03) {
				imgevies[3].setImageResource(R.drawable.icon_sdx_yes_normal);
			}
			if (state04) {
				imgevies[4].setImageResource(R.drawable.icon_xfx_yes_normal);
			}
			 if (state05) {
			 imgevies[5].setImageResource(R.drawable.icon_jkdr_yes_normal);
			 }
		 }

	}

	/**
	 * 设置控件的点击事件
	 */
	private void setUIClickEvent() {

		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Slot 0 always sends achive true, which matches the earned picture it is given by
		// default.
		imgevies[0].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyAchievementActivity.this,AchieventShareActivity.class);
				Bundle bundle = new Bundle();
				
				bundle.putInt("which", 0);
				bundle.putBoolean("achive", true);
				intent.putExtra("Bundle", bundle);
				startActivity(intent);
			}
		});
		// Slots 1 to 5 send their own stored flag, so the share screen can tell an earned
		// achievement from an unearned one.
		imgevies[1].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyAchievementActivity.this,AchieventShareActivity.class);
				Bundle bundle = new Bundle();
				
				bundle.putInt("which", 1);
				bundle.putBoolean("achive", state01);
				intent.putExtra("Bundle", bundle);
				startActivity(intent);
			}
		});
		imgevies[2].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyAchievementActivity.this,AchieventShareActivity.class);
				Bundle bundle = new Bundle();
				
				bundle.putInt("which", 2);
				bundle.putBoolean("achive", state02);
				intent.putExtra("Bundle", bundle);
				startActivity(intent);
			}
		});
		imgevies[3].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyAchievementActivity.this,AchieventShareActivity.class);
				Bundle bundle = new Bundle();
				
				bundle.putInt("which", 3);
				bundle.putBoolean("achive", state03);
				intent.putExtra("Bundle", bundle);
				startActivity(intent);
			}
		});
		imgevies[4].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyAchievementActivity.this,AchieventShareActivity.class);
				Bundle bundle = new Bundle();
				
				bundle.putInt("which", 4);
				bundle.putBoolean("achive", state04);
				intent.putExtra("Bundle", bundle);
				startActivity(intent);
			}
		});
		imgevies[5].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyAchievementActivity.this,AchieventShareActivity.class);
				Bundle bundle = new Bundle();
				
				bundle.putInt("which", 5);
				bundle.putBoolean("achive", state05);
				intent.putExtra("Bundle", bundle);
				startActivity(intent);
				
			}
		});

	}
	
}
