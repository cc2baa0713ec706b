/*
 * A two-page introduction pager with a row of dot indicators. Selecting a page highlights its dot
 * and records currentPos. When the activity was opened with the first extra set to true, Back on
 * page 0 returns to SplashVedioActivity, and Back on page 1 scrolls back to page 0. In every other
 * case Back keeps its default behaviour.
 */
package com.lenovo.smartshoes.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.ui.fragment.ExperOneFragment;
import com.lenovo.smartshoes.ui.fragment.ExperTwoFragment;

import java.util.ArrayList;

public class StartExperienceActivity extends FragmentActivity {
	private ArrayList<Fragment> fragments;
	private ViewPager viewPager;
	private MyAdapter adapter;
	private LinearLayout navlinearLayout;
    /**
     * Comes from the boolean extra first and defaults to false when there are no extras.
     */
    private boolean isFirst = false;
    private int currentPos = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start_experience);
		initViewAndDatas();
	}
	
	private void initViewAndDatas() {
        if(getIntent().getExtras()!=null){
            isFirst = getIntent().getBooleanExtra("first",false);
        }


		viewPager = (ViewPager)findViewById(R.id.viewPager);
		navlinearLayout = (LinearLayout)findViewById(R.id.navLayoutId);
		 LinearLayout.LayoutParams navParams =  new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		 navParams.leftMargin = 5;
		 navParams.rightMargin = 5;
		// Exactly two dots are made to match the two fragments in loadFragment. The first dot
		// starts highlighted because the pager opens on page 0, so changing the page count needs
		// this loop changed too.
		for (int i = 0; i < 2; i++) {
			ImageView navImageView = new ImageView(this);
			if (i == 0) {
				navImageView.setImageResource(R.drawable.dot_two);
			} else {
				navImageView.setImageResource(R.drawable.dot_one);
			}
			navImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			navlinearLayout.addView(navImageView, navParams);
		}
		
		// The fragment list must exist before the adapter is set, because getCount and getItem
		// read it.
		loadFragment();
		adapter = new MyAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				selectNavImg(position);
                currentPos = position;

			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	protected void selectNavImg(int position) {
		// Highlights the dot whose index equals position and resets all the others. A position
		// outside the dot range leaves every dot in its default image.
		for (int i = 0; i < navlinearLayout.getChildCount(); i++) {
			ImageView navImage = (ImageView) navlinearLayout.getChildAt(i);
			if (i == position) {
				navImage.setImageResource(R.drawable.dot_two);
			} else {
				navImage.setImageResource(R.drawable.dot_one);
			}
		}
	}
	
	private void loadFragment() {
		fragments = new ArrayList<Fragment>();
		fragments.add(ExperOneFragment.newInstance());
		fragments.add(ExperTwoFragment.newInstance());
	}
	
	/**
	 * Serves pages straight from the fixed fragments list, so page count and order follow
	 * loadFragment.
	 */
	class MyAdapter extends FragmentPagerAdapter{

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int positon) {
			return fragments.get(positon);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
		
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This branch does not return, so after starting the splash video and finishing,
            // super.onKeyDown still handles the Back key.
            if(isFirst && currentPos == 0){
                Intent intent = new Intent();
                intent.setClass(this,SplashVedioActivity.class);
                startActivity(intent);
                finish();
            }else if(isFirst && currentPos ==1){
                // Returning true consumes Back, so the activity stays open and only scrolls back
                // to the first page.
                viewPager.setCurrentItem(0,true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
