/*
 * Shows a two-button exit confirmation with no title bar and a transparent window background,
 * sized from dimension resources on each resume. The yes button calls the callback registered
 * through setPositiveButton, and the no button only dismisses the dialog. The callback must be
 * registered before the dialog can be confirmed, since the yes click calls it without a check.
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

public class VedioExitFragmentDialog extends DialogFragment{

	private Button btn_yes;
	private Button btn_no;
	private MyInterface interface01= null;
	
	@Override
	public void onResume() {
		super.onResume();
		// Setting the layout on resume, once the dialog window exists, makes the pixel size from
		// resources replace the window's default size.
		int width = getResources().getDimensionPixelSize(R.dimen.logout_dialog_width);
		int height = getResources().getDimensionPixelSize(R.dimen.logout_dialog_height);
		getDialog().getWindow().setLayout(width, height);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.fragemnt_vedioexit, container);
		// The title bar is removed while the content view is built, before the fragment attaches
		// that view to the dialog.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		btn_yes = (Button) view.findViewById(R.id.btn_yes);
		btn_no = (Button) view.findViewById(R.id.btn_no);
		btn_yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acting only while the dialog is showing ignores taps that come in during
				// dismissal.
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
		// Only one callback is kept, and a later call replaces the earlier one.
		this.interface01 = interface1;
	}
}
