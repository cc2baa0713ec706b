/*
 * Shows a screen with one button. The button opens the main screen and closes the current
 * activity.
 */
package com.lenovo.smartshoes.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.ui.MainActivity;

public class ExperTwoFragment extends Fragment {
	private Button btn_experience;
	
	public static ExperTwoFragment newInstance() {
		ExperTwoFragment f = new ExperTwoFragment();
		return f;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_experience_two, null, false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The button is looked up after inflation and wired once per created view.
		btn_experience = (Button) view.findViewById(R.id.btn_enterhome);
		setUiClickEvent();
	}
	
	private void setUiClickEvent(){
		btn_experience.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),MainActivity.class);
				// CLEAR_TOP brings an existing main screen forward and removes the activities
				// above it in the task. Finishing the host activity afterwards removes it too, so
				// Back does not return to this screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				getActivity().startActivity(intent);
				getActivity().finish();
			}
		});
	}
}
