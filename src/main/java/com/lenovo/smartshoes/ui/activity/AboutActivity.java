/*
 * Shows the About screen: the app version, links to feedback, the WeChat ID, the website and
 * settings, and an app-update row. On creation it reads the server version cached in
 * VersionUtil.info and the installed version, then labels the update row. Tapping the row leads
 * through two confirm dialogs before VersionUtil.downLoadApk starts. Download results come back as
 * messages on mHandler, and this activity handles them as its own Handler.Callback: it shows a
 * toast on failure or launches the package installer on the finished file.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.utils.AppVersionInfo;
import com.lenovo.smartshoes.utils.PathUtils;
import com.lenovo.smartshoes.utils.VersionUtil;
import com.lenovo.smartshoes.views.CopyWeiXinNumberDialog;

import java.io.File;

public class AboutActivity extends Activity implements Handler.Callback {
	private TextView titleText;
	private ImageView imageBack;
	private RelativeLayout aboutSuggestion;
	private RelativeLayout aboutWechatID;
	private ImageButton imgBtn_setting;
	private TextView versionText;
	private RelativeLayout officewebsize;
	private TextView txt_policy;
	private RelativeLayout aboutUpdateApp;
	private TextView txt_update_app;

	/**
	 * Stays null when VersionUtil.info or its version is absent. It is compared with localVersion
	 * both when the row is labeled and when the update row is tapped.
	 */
	private String serverVersion = null;
	private String localVersion = null;

	/**
	 * Uses this activity as its callback and is created on the thread that builds the activity, so
	 * handleMessage runs on that thread.
	 */
	private Handler mHandler = new Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features have to be requested before the
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_lerun);
		initView();
		setUiClickListener();
	}

	private void initView() {
		imageBack = (ImageView) findViewById(R.id.image_back);
		titleText = (TextView) findViewById(R.id.action_bar_title);
		aboutSuggestion = (RelativeLayout) findViewById(R.id.about_suggestion);
		txt_policy = (TextView) findViewById(R.id.txt_privacy_policy);
		imgBtn_setting = (ImageButton) findViewById(R.id.imgbtn_setting);

		SpannableString spannableString = new SpannableString(getResources().getString(R.string.about_privacy));
		UnderlineSpan underlineSpan = new UnderlineSpan();
		// Underlines the whole privacy text, from index 0 to its length.
		spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		txt_policy.setText(spannableString);

		aboutWechatID = (RelativeLayout) findViewById(R.id.about_weixin);
		titleText.setText(getString(R.string.title_about_lerun));
		versionText = (TextView) findViewById(R.id.about_lerun_version_text);
		officewebsize = (RelativeLayout) findViewById(R.id.about_officewebsize);
		aboutUpdateApp = (RelativeLayout) findViewById(R.id.about_update_app);
		txt_update_app = (TextView) findViewById(R.id.textview_update_app);
		// A failed version lookup is only logged, so the label keeps its layout text, though the
		// color may already be applied.
		try {
			versionText.setTextColor(Color.parseColor("#ff5860"));
			versionText.setText("V " + PathUtils.getVersionName(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 当前版本与服务器版本信息
		if (VersionUtil.info != null && VersionUtil.info.getVersion() != null) {
			serverVersion = VersionUtil.info.getVersion();
		}
		try {
			localVersion = VersionUtil.getVersionName(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Missing server info counts as up to date: the row then reads as newest and its indicator
		// image is hidden. Otherwise the row announces a new version.
		if (VersionUtil.info == null || VersionUtil.isAppVersionNewest(serverVersion, localVersion)) {
			txt_update_app.setText("当前版本已是最新版本");
			findViewById(R.id.about_imageview2).setVisibility(View.INVISIBLE);
		} else {
			txt_update_app.setText("有新版本");
		}

	}

	private void setUiClickListener() {
		imageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				AboutActivity.this.finish();
			}
		});
		imgBtn_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutActivity.this, SettingActivity.class);
				startActivity(intent);
			}
		});

		aboutSuggestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent intent = new Intent(AboutActivity.this, AboutSuggestionActivity.class);
				startActivity(intent);
			}
		});

		aboutWechatID.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				CopyWeiXinNumberDialog dialog = new CopyWeiXinNumberDialog(AboutActivity.this, R.style.VedioShareDialog);
				dialog.show();

			}
		});

		officewebsize.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AboutActivity.this, AboutWebsizeAcitivity.class));
			}
		});

		aboutUpdateApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Uses the same condition as the label, so a tap does nothing when the row says
				// the app is current.
				if (VersionUtil.info != null && !VersionUtil.isAppVersionNewest(serverVersion, localVersion)) {
					showUpdataDialog(VersionUtil.info);

				}

			}
		});
	}

	/**
	 * The first dialog shows the server's update notes. Confirming opens showSureDialog, and
	 * cancelling just dismisses the dialog.
	 */
	protected void showUpdataDialog(final AppVersionInfo info) {
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setTitle("版本升级");
		builer.setMessage(info.getUpdateInfo());
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				showSureDialog(info);

			}
		});
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();
	}

	protected void showSureDialog(final AppVersionInfo info) {
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setMessage("确定要升级吗？");
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The download runs through VersionUtil with mHandler, so its results arrive in
				// handleMessage.
				VersionUtil.downLoadApk(info, mHandler, AboutActivity.this);
			}
		});
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only what values 1 and 32 are acted on; any other value is ignored. Returning false lets
		// the Handler's own handleMessage run as well.
		switch (msg.what) {
		case 1:// 下载出错
			Toast.makeText(getApplicationContext(), "下载apk出现异常", Toast.LENGTH_SHORT).show();
			break;
		case 32:// 下载完成，安装apk
			File file = (File) msg.obj;
			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			// Hands the downloaded file to the system installer as a file URI with the APK MIME
			// type; msg.obj must be a File.
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			startActivity(intent);
			break;
		}
		return false;
	}

}
