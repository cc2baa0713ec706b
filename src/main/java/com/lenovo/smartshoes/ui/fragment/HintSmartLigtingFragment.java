/*
 * A DialogFragment with no title and a transparent window background that shows the hint layout.
 * onResume sets the window to the fixed width and height from the resources. The yes button
 * dismisses the dialog.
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

/**
 * Hint shown by the smart lighting screen when no shoe is connected; its button closes it.
 */
public class HintSmartLigtingFragment extends DialogFragment {

	@Override
	public void onResume() {
		super.onResume();
		// The dimensions are shared with the logout dialog's resources.
		int width = getResources().getDimensionPixelSize(R.dimen.logout_dialog_width);
		int height = getResources().getDimensionPixelSize(R.dimen.logout_dialog_height);
		// Done once the dialog is showing, so the fixed size replaces whatever size the layout
		// would give the window.
		getDialog().getWindow().setLayout(width, height);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_hint_smartlighting, container);
		// Must run before the dialog gets its content view, which DialogFragment sets after
		// onCreateView returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background so only the layout's own drawing shows, without the
		// default dialog frame.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		Button btn_yes = (Button) view.findViewById(R.id.btn_yes);
		btn_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return view;
	}
}
