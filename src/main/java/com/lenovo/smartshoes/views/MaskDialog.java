/*
 * Full-screen guide dialog that walks through three overlay panels: tapping the first hides it and
 * shows the second, tapping the second shows the third, and tapping the third hides it and
 * dismisses the dialog.
 */
package com.lenovo.smartshoes.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lenovo.smartshoes.R;

public class MaskDialog extends Dialog {
	RelativeLayout layout_guide_second,layout_guide_first,layout_guide_three;
    private Context context = null;
    
    public MaskDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_mask);

        // The views must be looked up before listeners are attached, and both need the content
        // view set first, since the layout must contain all three panel ids.
        initViewAndDatas();
        setUiClickEvent();

        // Window size is set after the content so the dialog covers the full screen width and
        // height in pixels.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸

        lp.height = d.heightPixels * 1; // 高度设置为屏幕
        lp.width = d.widthPixels * 1; // 宽度设置为屏幕

        dialogWindow.setAttributes(lp);

    } 

    private void initViewAndDatas()
    {
    	layout_guide_first = (RelativeLayout) findViewById(R.id.layout_guide_first);
    	layout_guide_second = (RelativeLayout) findViewById(R.id.layout_guide_second1);
    	layout_guide_three = (RelativeLayout) findViewById(R.id.layout_guide_three);
    }
    
    private void setUiClickEvent()
    {
    	layout_guide_first.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				layout_guide_first.setVisibility(View.GONE);
				layout_guide_second.setVisibility(View.VISIBLE);
			}
		});
    	
    	layout_guide_second.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				layout_guide_second.setVisibility(View.GONE);
				layout_guide_three.setVisibility(View.VISIBLE);
			}
		});
    	
    	layout_guide_three.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				layout_guide_three.setVisibility(View.GONE);
				dismiss();
			}
		});
    }
}
