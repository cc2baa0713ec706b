/*
 * Introduces a shoe model before binding. The intent's "type" extra picks the picture, brief and
 * title. Two buttons either start the capture screen to bind the shoes or open the product page in
 * a browser. The share icon in the title bar is hidden on this screen.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.zxing.CaptureActivity;

public class BindShoes extends Activity implements View.OnClickListener {
	ImageView backImage;
	ImageView myShoesImage;
	TextView bundBUtton;
	TextView buyButton;

	private TextView txt_title;
	private ImageView img_back;
	private TextView txt_brief;
	private ImageView img_share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bindshoes_seting);

		img_back = (ImageView) findViewById(R.id.image_back);
		txt_title = (TextView) findViewById(R.id.TextView_TitleBar_Title);
		img_share = (ImageView) findViewById(R.id.image_share);
		txt_brief = (TextView) findViewById(R.id.txt_brief);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		img_share.setVisibility(View.GONE);
		myShoesImage = (ImageView) this.findViewById(R.id.myshoes_image);
		bundBUtton = (TextView) this.findViewById(R.id.now_bindshoes);
		buyButton = (TextView) this.findViewById(R.id.now_buyshoes);

		bundBUtton.setOnClickListener(this);
		buyButton.setOnClickListener(this);

		// type 2: Vibram 鞋款，其他为默认鞋款
		int type = getIntent().getIntExtra("type", 1);
		if (type == 2) {
			myShoesImage.setImageResource(R.drawable.icon_shoe_black_big);
			txt_brief.setText(getResources().getString(R.string.str_brief_m2));
			txt_title.setText(getResources().getString(R.string.vibram_shoes_title));
		} else {
			myShoesImage.setImageResource(R.drawable.bg_shoe_while_big);
			txt_brief.setText(getResources().getString(R.string.str_brief_yaoat));
			txt_title.setText(getResources().getString(R.string.yat_shoes_title));
		}

	}

	/**
	 * These lifecycle overrides only call super and add no behavior.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.now_bindshoes:
			Intent tobindshoes = new Intent(this, CaptureActivity.class);
			// Calling finish() right after startActivity means pressing back on the capture screen
			// does not return here. CLEAR_TOP reuses an existing capture screen in the task by
			// clearing the activities above it.
			tobindshoes.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(tobindshoes);
			finish();
			break;
		case R.id.now_buyshoes:
			Uri uri = Uri.parse("http://www.shoes-maker.example/products/p000009");
			// ACTION_VIEW on an http URI hands the page to whichever browser the system resolves,
			// not to an in-app WebView.
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
			break;
		}
	}
}
