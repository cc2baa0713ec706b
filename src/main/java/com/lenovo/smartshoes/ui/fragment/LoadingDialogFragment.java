/*
 * A DialogFragment with no title and a transparent window background that shows the loading
 * layout. Touches outside it do not close it.
 */
package com.lenovo.smartshoes.ui.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lenovo.smartshoes.R;

/**
 * Modal waiting spinner shown while a request to the cloud runs; the caller dismisses it.
 */
public class LoadingDialogFragment extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_loading, container);
		// Requested before DialogFragment gives the dialog its content view, which happens after
		// onCreateView.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		// Only outside touches are blocked here; cancelling with the back key is not turned off.
		getDialog().setCanceledOnTouchOutside(false);
		return view;
	}
}
