/*
 * Shows a two-button confirm dialog with no title bar and a transparent window background, sized
 * from dimension resources each time it resumes. The yes button hands control to the callback set
 * through setPositiveButton, and the no button only dismisses the dialog. setPositiveButton must
 * be called before the user can tap yes, because the click calls the callback without checking it.
 */
package com.lenovo.smartshoes.ui.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.lenovo.smartshoes.R;

public class AppOccurExceptionDialogFragment extends DialogFragment{

	private Button btn_yes;
	private Button btn_no;
	private MyInterface interface01= null;
	
	@Override
	public void onResume() {
		super.onResume();
		// The size is set on every resume, when the dialog window already exists, so the fixed
		// pixel size from resources replaces the window's default layout.
		int width = getResources().getDimensionPixelSize(R.dimen.logout_dialog_width);
		int height = getResources().getDimensionPixelSize(R.dimen.logout_dialog_height);
		getDialog().getWindow().setLayout(width, height);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.item_app_exception, container);
		// The no-title feature is requested while the view is being built, before the fragment's
		// view is set as the dialog's content.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		btn_yes = (Button) view.findViewById(R.id.btn_yes);
		btn_no = (Button) view.findViewById(R.id.btn_no);
		btn_yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicks only act while the dialog is on screen, so a tap arriving during
				// dismissal is ignored.
				if(getDialog().isShowing()){
					interface01.ensureToexit();
				}
			}
		});
		btn_no.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(getDialog().isShowing()){
					getDialog().dismiss();
				}
			}
		});
		return view;
	}
	
	/**自定义的监听事件*/
	public interface MyInterface{
		public void ensureToexit();
	}
	
	/**
	 * 类似于Android中按钮的监听事件
	 */
	public void setPositiveButton(MyInterface interface1){
		// The single registered callback is replaced on each call.
		this.interface01 = interface1;
	}
}
