/*
 * A support Fragment that puts the step array passed to newInstance into its arguments.
 * onCreateView hands that array to a new WeekItemView.
 */
package com.lenovo.smartshoes.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lenovo.smartshoes.views.WeekItemView;

/**
 * One page of the week view: a bar chart of the seven days' steps, Monday first.
 */
public class WeekItemFragment extends Fragment {
	/**
	 * The bundle key that newInstance and onCreateView share; both must use the same string.
	 */
	private static final String KEY_DAYSTEP = "daystep";

	public static WeekItemFragment newInstance(int[] daystep) {
		WeekItemFragment f = new WeekItemFragment();
		Bundle args = new Bundle();
		// Kept in the arguments rather than a field because the framework restores arguments when
		// it recreates the fragment, so the chart gets its data again.
		args.putIntArray(KEY_DAYSTEP, daystep);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WeekItemView view = new WeekItemView(getActivity());
		// The array goes to the view as given, with no check of its length or of null.
		view.SetData(getArguments().getIntArray(KEY_DAYSTEP));
		return view;
	}
}
