/*
 * Shows the settings screen with a back arrow and an upload-log row. Tapping the row first dumps
 * the app's system log to a file through saveLog, then hands that file's path to the shared
 * AsyncHttpImpl for upload.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.utils.http.AsyncHttpImpl;
import com.lenovo.smartshoes.utils.http.IAsyncHttpResultCallback;

import java.io.File;

public class SettingActivity extends Activity {
	private ImageView img_back = null;
	private ImageView share = null;
	private TextView tv_title = null;
	private Context mContext = null;
	private RelativeLayout layouUploadLog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);
		initViewAndDatas();
		setUiClickListener();
	}

	private void initViewAndDatas() {
		mContext = this;
		img_back = (ImageView) findViewById(R.id.image_back);
		tv_title = (TextView) findViewById(R.id.TextView_TitleBar_Title);
        share = (ImageView) findViewById(R.id.image_share);
        tv_title.setText(mContext.getString(R.string.txt_setting));
        share.setVisibility(View.GONE);
        layouUploadLog = (RelativeLayout)findViewById(R.id.layout_upload_log);
	}

	private void setUiClickListener(){
		img_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layouUploadLog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// saveLog blocks the main thread until logcat exits, so the upload always starts
				// after the dump has finished.
				uploadLog(saveLog());
			}
		});
	}

	/**
	 * Writes the system log of the app so far to log.txt in the app's external cache folder and
	 * returns its path; where the system log can't be read, the file keeps what it held.
	 */
	private String saveLog() {
		File file = new File(mContext.getExternalCacheDir(), "log.txt");
		try {
			// With -d, logcat prints the buffered log and exits instead of streaming, which lets
			// waitFor return; -f writes the output to the given file. Any exception, interruption
			// included, is only printed, and the path is still returned.
			Runtime.getRuntime().exec(new String[] { "logcat", "-d", "-f", file.getAbsolutePath() }).waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}
	
	/**
	 * The outcome does not change this screen, since none of the three callbacks does anything.
	 */
	protected void uploadLog(String filePath) {
		AsyncHttpImpl.getInstance(mContext).uploadLog(filePath, new IAsyncHttpResultCallback() {
			@Override
			public void onSuccess(Object result) {
				
			}
			@Override
			public void onStart() {
				
			}
			@Override
			public void onFailure(Object error) {
				
			}
		});
	}
}
