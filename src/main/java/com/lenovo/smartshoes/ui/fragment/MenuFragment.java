/*
 * Builds a side menu that shows the stored user's nickname and round avatar, and six entries that
 * each forward a click to a single listener. setUserInfo fills the header when the view is
 * created. updateUserInfo can be called later to refresh it from storage. The avatar URL is kept
 * as the image view's tag, and the placeholder path clears it. Clicks are ignored while no
 * listener has been set.
 */
package com.lenovo.smartshoes.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.utils.BitmapUtils;

public class MenuFragment extends Fragment {
	private MenuItemOnClik mListener;
	private ImageView userImage;
	private TextView userNameText;
	/**
	 * Holds whichever user record was read last, or null when none is stored.
	 */
	UserInfo userInfo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		return inflater.inflate(R.layout.layout_menu, null, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		userImage = (ImageView) view.findViewById(R.id.user_icon);
		userNameText = (TextView) view.findViewById(R.id.user_name);
		setUserInfo();
		setMenuItemClickListener(view);
	}
	
	private void setUserInfo(){
		userInfo = UserInfoDataHelper.getUserInfo();
		if(userInfo != null){
			// Appending an empty string makes a null nickname show as the text "null".
			userNameText.setText(userInfo.getNickName()+"");
			// The URL stored in the tag is what updateUserInfo later compares against.
			userImage.setTag(userInfo.getAvatarMiddleUrl());
			BitmapUtils.displayImage2Circle(userImage, userInfo.getAvatarMiddleUrl(), getActivity(), 35);
		}else{
			userNameText.setText("nickname");
			userImage.setImageResource(R.drawable.default_head_image);
			userImage.setTag(null);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	public void onResume() {
		super.onResume();
	}
	
	
	/**
	 * Reads the stored user again and redraws the header. It needs onViewCreated to have run
	 * first, because it uses the views found there.
	 */
	public void updateUserInfo(){
		userInfo = UserInfoDataHelper.getUserInfo();
		if(userInfo != null){
			userNameText.setText(userInfo.getNickName());
			// Both branches load the same URL whenever the tag matches. Neither branch changes the
			// tag, so it keeps the URL set in setUserInfo or stays null.
			if(userImage.getTag() != null && userImage.getTag().equals(userInfo.getAvatarMiddleUrl())){
				BitmapUtils.displayImage2Circle(userImage, userImage.getTag().toString(), getActivity(), 35);
			}else{
				BitmapUtils.displayImage2Circle(userImage, userInfo.getAvatarMiddleUrl(), getActivity(), 35);
			}
		}else{
			userNameText.setText("nickname");
			userImage.setImageResource(R.drawable.default_head_image);
			userImage.setTag(null);
		}
	}
	
	private void setMenuItemClickListener(View view){
		view.findViewById(R.id.user_info).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
				// Each entry checks the listener first, so clicks made before setOnClikListener do
				// nothing.
				if(mListener != null)
					mListener.onPersonalCenterItemOnclick();
				
			}
			
		});
		view.findViewById(R.id.fashion_information).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
				if(mListener != null)
					mListener.onFashionItemOnClik();
			}
			
		});
		view.findViewById(R.id.light_sport).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(mListener != null)
					mListener.onLightSportItemOnClick();
			}
			
		});
		view.findViewById(R.id.motion_game).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(mListener != null)
					mListener.onMotionGameItemOnClick();
			}
			
		});
		view.findViewById(R.id.smartligting).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(mListener != null)
					mListener.onSmartLightingItemOnClick();
			}
			
		});
		// The "about" entry is reported through onSettingItemOnClick.
		view.findViewById(R.id.app_about).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
				if(mListener != null)
					mListener.onSettingItemOnClick();
			}
			
		});
	}
	
	public void setOnClikListener(MenuItemOnClik listener){
		this.mListener = listener;
	}
	
	/**
	 * Has one callback for each menu entry, and each is called on the main thread from a click.
	 */
	public interface MenuItemOnClik{
		public void onPersonalCenterItemOnclick();
		public void onFashionItemOnClik();
		public void onLightSportItemOnClick();
		public void onMotionGameItemOnClick();
		public void onSmartLightingItemOnClick();
		public void onSettingItemOnClick();
	}
}
