/*
 * Shows a single image and starts its frame animation as soon as the view is created. newInstance
 * builds a fragment without arguments.
 */
package com.lenovo.smartshoes.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lenovo.smartshoes.R;

public class ExperOneFragment extends Fragment {
	private ImageView myshoes;
	private AnimationDrawable animationDrawable;
	public static ExperOneFragment newInstance() {
		ExperOneFragment f = new ExperOneFragment();
		return f;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_experience_one, null, false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		myshoes = (ImageView) view.findViewById(R.id.myshoes);
		myshoes.setImageResource(R.drawable.experience_one_shoe);
		// The cast requires the image resource to be a frame animation. Starting it in
		// onViewCreated means the animation runs as soon as the view exists.
		animationDrawable = (AnimationDrawable)myshoes.getDrawable();
		animationDrawable.start();
	}
}
