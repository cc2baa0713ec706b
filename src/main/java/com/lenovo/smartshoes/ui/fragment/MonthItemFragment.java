package com.lenovo.smartshoes.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lenovo.smartshoes.views.MonthItemView;

/**
 * One page of the month view: a bar chart with one bar per day of the month.
 */
public class MonthItemFragment extends Fragment {
	private static final String KEY_PROGRESS = "progress";

	public static MonthItemFragment newInstance(int[] progress) {
		MonthItemFragment f = new MonthItemFragment();
		Bundle args = new Bundle();
		args.putIntArray(KEY_PROGRESS, progress);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		MonthItemView view = new MonthItemView(getActivity());
		view.SetData(getArguments().getIntArray(KEY_PROGRESS));
		return view;
	}
}
