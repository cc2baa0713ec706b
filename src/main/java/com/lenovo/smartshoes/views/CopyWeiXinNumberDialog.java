/*
 * Shows a full-screen dialog with a copy action and a cancel action. Copy puts a fixed string on
 * the system clipboard, shows a success toast and closes the dialog; cancel only closes it.
 * onCreate must set the layout before initViewAndDatas looks up the views and before
 * setUIClickEvent attaches listeners to them. The window is resized to the screen last.
 */
package com.lenovo.smartshoes.views;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.smartshoes.R;

public class CopyWeiXinNumberDialog extends Dialog {
	private ClipboardManager cm;
	private TextView txt_copy,txt_cancel;
	private RelativeLayout layout;
	/**
	 * Needed by the click handler for the toast and string lookup; it is also how the clipboard
	 * service is obtained.
	 */
	private Context context;
	public CopyWeiXinNumberDialog(Context context) {
		super(context);
		this.context = context;
	}

	public CopyWeiXinNumberDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_copyweixinnumber);
		initViewAndDatas();
		setUIClickEvent();


		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Sizing is applied after setContentView. Multiplying by 1 keeps the full display width
		// and height in pixels.
		DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽高

		lp.height = d.heightPixels * 1; // 高度设置为屏幕的高度
		lp.width = d.widthPixels * 1; // 宽度设置为屏幕的宽度
		dialogWindow.setAttributes(lp);
	}

	/**
	 * 实例化 View 与获取默认数据
	 */
	private void initViewAndDatas() {
		txt_copy = (TextView) findViewById(R.id.txt_copy);
		txt_cancel = (TextView) findViewById(R.id.txt_cancel);
		layout = (RelativeLayout) findViewById(R.id.layout_main);
		cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// setAnimation only attaches the entrance animation; it plays when the layout is first
		// drawn.
		Animation animation = AnimationUtils.loadAnimation(context,R.anim.dialog_in);
		layout.setAnimation(animation);
	}

	private void setUIClickEvent(){
		txt_copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces whatever text the clipboard held before.
				cm.setText("demo_account");
				Toast.makeText(context,context.getString(R.string.txt_copy_success),Toast.LENGTH_SHORT).show();
				dismiss();
			}
		});

		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
