/*
 * Lists the motion games and shows, for each one, a download button, a round progress bar, an
 * install icon or an open icon. APKs are downloaded through the system DownloadManager into the
 * game root directory. A click enqueues a download and stores its ID. A scheduled task then
 * queries DownloadManager every two seconds and rebroadcasts the byte counts, which the inner
 * receiver turns into progress-bar updates and the static downloading flags that
 * updateGameButtonStatus reads. On the download-complete broadcast the stored IDs decide which
 * game finished, and that game's installer starts. Installing or opening a game first switches the
 * shoe, when present, to game mode, and returning to this screen sends a reconnect broadcast.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.ble.Utils.BLog;
import com.lenovo.sgd.DataModel.SportsData;
import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.ForrbidResult;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.ISmartShoeCallback;
import com.lenovo.sgd.shoes.LenovoShoe.LenovoShoe;
import com.lenovo.sgd.shoes.LenovoShoe.result.SwitchModeResult;
import com.lenovo.sgd.shoes.Result;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.config.UrlConfig;
import com.lenovo.smartshoes.ui.MainActivity;
import com.lenovo.smartshoes.ui.widget.RoundProgressBar;
import com.lenovo.smartshoes.utils.GameUtil;
import com.lenovo.smartshoes.utils.PathUtils;
import com.lenovo.smartshoes.utils.sharepreference.GameDownLoadKeeper;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Handles its own clicks: one listener serves the back image and the three game buttons, and
 * onClick dispatches on the view ID.
 */
public class MotionGameActivity extends Activity implements View.OnClickListener {
	/**
	 * Request code for the installer launch; REQ_OPEN_APK below is the one for launching an
	 * installed game.
	 */
	private static final int REQ_INSTALL_APK = 0;
	private static final String TAG = "game";
	/**
	 * Static, so these flags and IDs outlive a single instance of this activity within the
	 * process. The receiver sets the downloading flags from progress broadcasts, and onResume uses
	 * them to restart polling on a fresh instance.
	 */
	private static boolean isFathGameDownloading = false;
	/**
	 * Holds -1 until enqueue returns an ID for the subway download in this process.
	 */
	private static long gamesubwayid = -1;
	private static boolean isSubwayGameDownloading = false;
	private static long gamefatherid = -1;
	private ImageView img_back = null, share = null;
	private TextView tv_title = null;

	private RelativeLayout Rel_DownLoad_father = null;
	private RoundProgressBar rpb_father = null;
	private ImageButton imgBtn_download_father = null;
	private RelativeLayout Rel_DownLoad_subway = null;
	private RoundProgressBar rpb_subway = null;
	private ImageButton imgBtn_download_subway = null;
	private ImageButton imgBtn_download_crossroad = null;
	private static final int REQ_OPEN_APK = 1;

	/**
	 * Every install and launch path switches this to game mode only when it is non-null; onDestroy
	 * switches it back to run mode and then nulls it.
	 */
	public ISmartShoe mSmarShoe = null;
	/**
	 * isGameMode marks that an installer or game was started from here. wakeupFromGame marks a
	 * later onRestart. onResume needs both before it reconnects, then clears both.
	 */
	private boolean isGameMode = false;
	private boolean wakeupFromGame = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; the platform throws if a feature
		// is requested after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 让activity显示为无title形式
		setContentView(R.layout.activity_motion_game);
		// Also registers the receiver, so progress broadcasts from any later poll have a listener.
		initViewsAndDatas();
	}

	private DownloadManager downManager = null;

	/**
	 * Rebuilt by configDownManager right before each enqueue; enqueue reads whatever request was
	 * configured last, so that order must hold.
	 */
	private DownloadManager.Request request = null;;

	private void initViewsAndDatas() {
		// Kept for the GameDownLoadKeeper writes in the download start methods.
		context = this;
		img_back = (ImageView) findViewById(R.id.image_back);
		tv_title = (TextView) findViewById(R.id.TextView_TitleBar_Title);
		share = (ImageView) findViewById(R.id.image_share);
		tv_title.setText(getResources().getString(R.string.text_body_feeling_game));
		share.setVisibility(View.GONE);
		img_back.setOnClickListener(this);

		imgBtn_download_subway = (ImageButton) findViewById(R.id.imgb_downloadorioropen_subway);
		rpb_subway = (RoundProgressBar) findViewById(R.id.roundProgressBar_subway);
		Rel_DownLoad_subway = (RelativeLayout) findViewById(R.id.id_download_layout_subway);

		imgBtn_download_father = (ImageButton) findViewById(R.id.imgb_downloadorioropen_father);
		rpb_father = (RoundProgressBar) findViewById(R.id.roundProgressBar);
		Rel_DownLoad_father = (RelativeLayout) findViewById(R.id.id_download_layout);

		imgBtn_download_crossroad = (ImageButton) findViewById(R.id.imgb_downloadorioropen_crossyroad);

		imgBtn_download_subway.setOnClickListener(this);
		imgBtn_download_father.setOnClickListener(this);
		imgBtn_download_crossroad.setOnClickListener(this);
		downManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		// One receiver per instance, registered here and unregistered in onDestroy.
		registerReceiver();
	}

	/**
	 * Picks one of four states per game: downloading shows the progress layout,
	 * downloaded-but-not-installed with the file still cached shows the install icon, downloaded
	 * and installed shows the open icon, and anything else shows the plain download button.
	 */
	private void updateGameButtonStatus() {
		if (isSubwayGameDownloading) {
			imgBtn_download_subway.setVisibility(View.GONE);
			Rel_DownLoad_subway.setVisibility(View.VISIBLE);
		} else {
			// All three checks must pass: the completion flag is stored, the package is absent,
			// and the APK file is still in the cache directory.
			if (GameUtil.isGameApkDownloadCompleted(getApplicationContext(), "subway.apk")
					&& GameUtil.judgeIsApkIsInstalled(getApplicationContext(), "com.kiloo.subwaysurf") == false
					&& GameUtil.isCacheIsExitApk("subway.apk")) {
				Rel_DownLoad_subway.setVisibility(View.GONE);
				imgBtn_download_subway.setVisibility(View.VISIBLE);
				imgBtn_download_subway.setBackgroundResource(R.drawable.bg_install_game);
			} else if (GameUtil.isGameApkDownloadCompleted(getApplicationContext(), "subway.apk")
					&& GameUtil.judgeIsApkIsInstalled(getApplicationContext(), "com.kiloo.subwaysurf") == true) {
				Rel_DownLoad_subway.setVisibility(View.GONE);
				imgBtn_download_subway.setVisibility(View.VISIBLE);
				imgBtn_download_subway.setBackgroundResource(R.drawable.icon_game_open);
			} else {
				// INVISIBLE rather than GONE keeps the progress layout's space, so the button does
				// not shift.
				imgBtn_download_subway.setVisibility(View.VISIBLE);
				Rel_DownLoad_subway.setVisibility(View.INVISIBLE);
			}
		}

		// Same four-state choice for the father game, using its own flag, file name and package.
		if (isFathGameDownloading) {
			imgBtn_download_father.setVisibility(View.GONE);
			Rel_DownLoad_father.setVisibility(View.VISIBLE);
		} else {
			if (GameUtil.isGameApkDownloadCompleted(getApplicationContext(), "babaqunaer.apk")
					&& GameUtil.judgeIsApkIsInstalled(getApplicationContext(), "com.kunpo.babaqunaer2m") == false
					&& GameUtil.isCacheIsExitApk("babaqunaer.apk")) {
				Rel_DownLoad_father.setVisibility(View.GONE);
				imgBtn_download_father.setVisibility(View.VISIBLE);
				imgBtn_download_father.setBackgroundResource(R.drawable.bg_install_game);
			} else if (GameUtil.isGameApkDownloadCompleted(getApplicationContext(), "babaqunaer.apk")
					&& GameUtil.judgeIsApkIsInstalled(getApplicationContext(), "com.kunpo.babaqunaer2m") == true) {
				Rel_DownLoad_father.setVisibility(View.GONE);
				imgBtn_download_father.setVisibility(View.VISIBLE);
				imgBtn_download_father.setBackgroundResource(R.drawable.icon_game_open);
			} else {
				imgBtn_download_father.setVisibility(View.VISIBLE);
				Rel_DownLoad_father.setVisibility(View.INVISIBLE);
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Each game button repeats the conditions of updateGameButtonStatus, so the action matches
		// the icon the button shows: install, open, or start a new download.
		switch (v.getId()) {
		case R.id.imgb_downloadorioropen_subway:
			if (GameUtil.isGameApkDownloadCompleted(getApplicationContext(), "subway.apk")
					&& GameUtil.judgeIsApkIsInstalled(getApplicationContext(), "com.kiloo.subwaysurf") == false
					&& GameUtil.isCacheIsExitApk("subway.apk")) {
				intallApk2("subway.apk");
			} else if (GameUtil.isGameApkDownloadCompleted(getApplicationContext(), "subway.apk")
					&& GameUtil.judgeIsApkIsInstalled(getApplicationContext(), "com.kiloo.subwaysurf") == true) {
				openApk("com.kiloo.subwaysurf");
			} else {
				startDownloadSubwayrGameOrOpenGame();
			}

			break;

		case R.id.imgb_downloadorioropen_father:
			if (GameUtil.isGameApkDownloadCompleted(getApplicationContext(), "babaqunaer.apk")
					&& GameUtil.judgeIsApkIsInstalled(getApplicationContext(), "com.kunpo.babaqunaer2m") == false
					&& GameUtil.isCacheIsExitApk("babaqunaer.apk")) {
				intallApk2("babaqunaer.apk");
			} else if (GameUtil.isGameApkDownloadCompleted(getApplicationContext(), "babaqunaer.apk")
					&& GameUtil.judgeIsApkIsInstalled(getApplicationContext(), "com.kunpo.babaqunaer2m") == true) {
				openApk("com.kunpo.babaqunaer2m");
			} else {
				startDownloadFatherGameOrOpenGame();
			}
			break;

		case R.id.imgb_downloadorioropen_crossyroad:
			// This button never downloads; it only shows a toast.
			Toast.makeText(getApplicationContext(), "该游戏尚未发布", Toast.LENGTH_SHORT).show();
			break;

		case R.id.image_back:
			finish();
			break;
		}
	}

	private Context context = null;
	private ScheduledExecutorService subwayExecutor = null;
	private ScheduledExecutorService fatherExecutor = null;

	/**
	 * Switches the subway slot to its progress layout before enqueueing, so the bar is visible
	 * when the first progress broadcast arrives.
	 */
	private void startDownloadSubwayrGameOrOpenGame() {
		Rel_DownLoad_subway.setVisibility(View.VISIBLE);
		imgBtn_download_subway.setVisibility(View.GONE);

		configDownManager(UrlConfig.GAME_SUBWAY, "subway.apk");

		// enqueue returns the new ID. It is saved so the completion broadcast can be matched to
		// this game even after the static field resets in a new process.
		gamesubwayid = downManager.enqueue(request);

		// 保存游戏的downloadID
		if (gamesubwayid != -1) {
			GameDownLoadKeeper.writeGameOfSubwayDownloadID(context, gamesubwayid);

		}
		// 更新进度条
		pollSubwayDownload();
	}

	/**
	 * Starts a fresh two-second poll of the subway download. The task keeps running until the next
	 * call here or onDestroy shuts it down.
	 */
	private void pollSubwayDownload() {
		if (subwayExecutor != null) {
			// Stops any earlier poll, so at most one subway poll is active per instance.
			subwayExecutor.shutdownNow();
		}
		ScheduledExecutorService ses = Executors.newScheduledThreadPool(2);
		subwayExecutor = ses;
		// Runs at once and then every 2 seconds on a pool thread. Views are not touched here;
		// results reach the UI thread through the broadcast that updateGameDownloadingStatus
		// sends.
		ses.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				try {
					if (gamesubwayid != -1) {
						updateGameDownloadingStatus(gamesubwayid, "action_subway_downloading");

					} else {
						updateGameDownloadingStatus(gamesubwayid, "action_subway_downloading");
					}

				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}, 0, 2, TimeUnit.SECONDS);
	}

	private void startDownloadFatherGameOrOpenGame() {

		Rel_DownLoad_father.setVisibility(View.VISIBLE);
		imgBtn_download_father.setVisibility(View.GONE);

		configDownManager(UrlConfig.GAME_WHERE_FATHER, "babaqunaer.apk");

		gamefatherid = downManager.enqueue(request);

		// 保存游戏的downloadID
		if (gamefatherid != -1) {
			GameDownLoadKeeper.writeGameOfFatherDownloadID(context, gamefatherid);
		}
		// 更新进度条
		pollFatherDownload();
	}

	/**
	 * Same polling loop as the subway one, but tied to the father download ID and its progress
	 * action.
	 */
	private void pollFatherDownload() {
		if (fatherExecutor != null) {
			fatherExecutor.shutdownNow();
		}
		ScheduledExecutorService ses = Executors.newScheduledThreadPool(2);
		fatherExecutor = ses;
		ses.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				try {
					if (gamefatherid != -1) {
						updateGameDownloadingStatus(gamefatherid, "action_father_downloading");

					} else {
						// When the static ID is -1, as in a new process, the ID saved in
						// preferences is polled instead.
						updateGameDownloadingStatus(
								GameDownLoadKeeper.readGameOfFatherDownloadID(getApplicationContext()),
								"action_father_downloading");
					}

				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}, 0, 2, TimeUnit.SECONDS);
	}

	/**
	 * 
	 * 当点击下载按钮以后，把download id保存到文件中，然后在广播中通过downid来区分
	 * 
	 * 更新游戏的下载状态
	 * 
	 * 
	 * @param downid
	 *            当前下载的游戏Downid
	 * @param action
	 *            游戏的actionIntent
	 */
	private void updateGameDownloadingStatus(long downid, String action) {
		// These defaults make a query with no row parse to 0, which sends no broadcast.
		String currentSize = "0";
		String maxSize = "0";
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downid);

		Cursor cursor = downManager.query(query);
		// Filtering by a single ID yields at most one row, so only the first row is read.
		if (cursor.moveToNext()) {
			currentSize = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
			maxSize = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
			// 这两个下载事件从0开始，需要剔除状态
		}
		cursor.close();
		// Before the total is known, DownloadManager reports it as -1. That fails the check below,
		// so no broadcast is sent until both counts are positive.
		int tempCurrentSize = Integer.valueOf(currentSize).intValue();
		int tempmaxSize = Integer.valueOf(maxSize).intValue();
		// Example: 524288 of 1048576 bytes passes and is broadcast. The receiver sees the two
		// values differ and marks the game as downloading; when they are equal it clears the flag.
		if ((tempCurrentSize > 0) && (tempmaxSize > 0)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putLong("current_game_progress", Long.parseLong(currentSize));
			bundle.putLong("max_game_progress", Long.parseLong(maxSize));
			intent.putExtras(bundle);
			intent.setAction(action);
			sendBroadcast(intent);
		}
	}

	/**
	 * Builds the shared request field for one APK: a visible notification, no downloads while
	 * roaming, and a file named apkname under the game root directory.
	 */
	private void configDownManager(String url, String apkname) {
		request = new DownloadManager.Request(Uri.parse(url));
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setTitle(getResources().getString(R.string.smartshoe_download));
		request.setDescription(getResources().getString(R.string.is_downloading));
		request.setAllowedOverRoaming(false);
		// 设置文件存储目录
		request.setDestinationUri(Uri.fromFile(new File(String.valueOf(PathUtils.getGameRootDir()) + apkname)));
	}

	/**
	 * Starts the installer only when the completion flag for this APK is stored. The receiver
	 * writes that flag just before calling here.
	 */
	private void installApk(String apkname) {
		if (GameUtil.isGameApkDownloadCompleted(getApplicationContext(), apkname)) {
			Toast.makeText(getApplicationContext(), "开始安装Apk", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(PathUtils.getGameRootDir(), apkname)),
					"application/vnd.android.package-archive");
			// 安装完成以后
			if (mSmarShoe != null) {
				isGameMode = true;
				mSmarShoe.switchMode(Constants.MODE.GAME_MODE);
			}
			startActivityForResult(intent, REQ_INSTALL_APK);
		}
	}

	/***
	 * 当监测到游戏存在本地，自动安装游戏
	 * 
	 * @param apkname
	 */
	private void intallApk2(String apkname) {
		Toast.makeText(getApplicationContext(), "开始安装Apk", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(PathUtils.getGameRootDir(), apkname)),
				"application/vnd.android.package-archive");
		// 安装完成以后
		if (mSmarShoe != null) {
			isGameMode = true;
			mSmarShoe.switchMode(Constants.MODE.GAME_MODE);
		}
		startActivityForResult(intent, REQ_INSTALL_APK);
	}

	private void openApk(String packagename) {
		PackageManager pm = getPackageManager();
		new Intent();
		// Uses the package's launcher intent and sets the same game-mode state as the install
		// paths before starting it.
		Intent intent = pm.getLaunchIntentForPackage(packagename);

		if (mSmarShoe != null) {
			isGameMode = true;
			mSmarShoe.switchMode(Constants.MODE.GAME_MODE);
		}
		startActivityForResult(intent, REQ_OPEN_APK);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (isGameMode) {
			wakeupFromGame = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 更新下载游戏的状态
		updateGameButtonStatus();
		// A download started on an earlier screen is followed again; its poll ended with that screen.
		if (isSubwayGameDownloading && subwayExecutor == null) {
			pollSubwayDownload();
		}
		if (isFathGameDownloading && fatherExecutor == null) {
			pollFatherDownload();
		}
		// Both flags must be set. The manual-disconnect flag is cleared and the connect broadcast
		// is sent, then the flags reset so the reconnect happens once per return.
		if (isGameMode && wakeupFromGame) {
			Log.i(TAG, "onResume(), isGameMode:" + isGameMode);
			MainActivity.setDisconnectManually(false);
			sendBroadcast(new Intent("com.lenovo.shoe.broadcast.action.connectble"));
			isGameMode = false;
			wakeupFromGame = false;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// A missing key defaults to true, so a restored bundle without these entries counts as
		// returning from a game.
		isGameMode = savedInstanceState.getBoolean("GameMode", true);
		wakeupFromGame = savedInstanceState.getBoolean("wakeupFromGame", true);
		BLog.I(TAG, "onRestoreInstanceState:" + isGameMode);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves both game-mode flags so the reconnect check in onResume survives the activity
		// being recreated.
		outState.putBoolean("GameMode", isGameMode);
		outState.putBoolean("wakeupFromGame", wakeupFromGame);
		BLog.I(TAG, "onSaveInstanceState:" + isGameMode);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (subwayExecutor != null) {
			subwayExecutor.shutdownNow();
		}
		if (fatherExecutor != null) {
			fatherExecutor.shutdownNow();
		}
		unRegisterReceiver();
		MainActivity.setDisconnectManually(false);
		if (mSmarShoe != null) {
			mSmarShoe.switchMode(Constants.MODE.RUN_MODE);
			mSmarShoe.unregistCallback(mCallback);
		}
		mSmarShoe = null;
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		updateGameButtonStatus();
		super.onActionModeFinished(mode);
	}

	/**
	 * Listens for the download-complete broadcast and both custom progress actions. Only those
	 * three are handled in onReceive; the other two actions are ignored.
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
		filter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
		filter.addAction("action_subway_downloading");
		filter.addAction("action_father_downloading");
		receiver = new DownLoadCompleteReceiver();
		registerReceiver(receiver, filter);
	}

	private void unRegisterReceiver() {
		if (receiver != null) {
			// Skips unregistering when the receiver was never created.
			unregisterReceiver(receiver);
		}
	}

	/**
	 * 
	 * 下载完成广播接收者
	 */
	private DownLoadCompleteReceiver receiver = null;

	/**
	 * Registered without a handler, so onReceive runs on the main thread. That is why progress
	 * bars and icons can be updated here directly.
	 */
	private class DownLoadCompleteReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

				// A missing extra gives 0. A match needs a stored ID other than -1 that equals
				// this value.
				long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
				// 接受SUBWay的广播
				long gameid = GameDownLoadKeeper.readGameOfSubwayDownloadId(getApplicationContext());
				// The subway ID is checked first; the father ID is checked only when the subway ID
				// does not match.
				if (gameid != -1 && id == gameid) {
					Log.d(TAG, "Game_subway-download_complete");
					GameDownLoadKeeper.writeGameOfSubwayComplete(getApplicationContext(), true);
					updateGameOfSubwayButtonDownLoadStatus();
					installApk("subway.apk");
				} else {
					// 接受父亲的广播
					long gameid2 = GameDownLoadKeeper.readGameOfFatherDownloadID(getApplicationContext());
					if (gameid2 != -1 && id == gameid2) {
						Log.d(TAG, "Game_father-download_complete");
						GameDownLoadKeeper.writeGameOfFatherComplete(getApplicationContext(), true);
						updateGameOfFatherButtonDownloadStatus();
						installApk("babaqunaer.apk");

						Log.d("ff",
								"==gb==>" + GameDownLoadKeeper.readGameOfFatherComplete(getApplicationContext()) + "");
					}
				}
			} else if (intent.getAction().equals("action_subway_downloading")) {
				// 刷新GameOfSubway游戏的进度条
				long currentsize = intent.getExtras().getLong("current_game_progress");
				long maxsize = intent.getExtras().getLong("max_game_progress");
				Log.d(TAG, "subway_receiver_currentsize:maxSize===" + currentsize + ":" + maxsize);
				// Equal counts mean the download finished. With the flag cleared,
				// updateGameButtonStatus stops showing this slot's progress layout.
				if (currentsize != maxsize) {
					isSubwayGameDownloading = true;
				} else {
					isSubwayGameDownloading = false;
				}
				// The progress is set before the max, in this order for both bars.
				rpb_subway.setProgress(currentsize);
				rpb_subway.setMax(maxsize);

			} else if (intent.getAction().equals("action_father_downloading")) {
				// 刷新GameOfFather游戏的进度条
				long currentsize = intent.getExtras().getLong("current_game_progress");
				long maxsize = intent.getExtras().getLong("max_game_progress");
				Log.d(TAG, "father_receiver_currentsize:maxSize===" + currentsize + ":" + maxsize);
				if (currentsize != maxsize) {
					isFathGameDownloading = true;
				} else {
					isFathGameDownloading = false;
				}
				rpb_father.setProgress(currentsize);
				rpb_father.setMax(maxsize);

			}
		}
	}

	/**
	 * Shows the install icon right away on completion, without waiting for the next
	 * updateGameButtonStatus call.
	 */
	private void updateGameOfSubwayButtonDownLoadStatus() {
		Rel_DownLoad_subway.setVisibility(View.GONE);
		imgBtn_download_subway.setVisibility(View.VISIBLE);
		imgBtn_download_subway.setBackgroundResource(R.drawable.bg_install_game);
	}

	private void updateGameOfFatherButtonDownloadStatus() {
		Rel_DownLoad_father.setVisibility(View.GONE);
		imgBtn_download_father.setVisibility(View.VISIBLE);
		imgBtn_download_father.setBackgroundResource(R.drawable.bg_install_game);
	}

	/**
	 * Shoe callback for this screen. Only result and connection-state events do anything; the
	 * other handlers are empty.
	 */
	private ISmartShoeCallback<SportsData, Result, ForrbidResult> mCallback = new ISmartShoeCallback<SportsData, Result, ForrbidResult>() {

		@Override
		public void onNotification(ISmartShoe device, SportsData data) {
		}

		@Override
		public void onResult(ISmartShoe ishoe, Result result) {
			int status = result.getStatus();
			switch (result.getRequestID()) {
			// 切换模式的请求
			case 7:
				// On status 0 with a SwitchModeResult, the new mode is logged; nothing else
				// changes.
				if (status == 0) {
					if (result instanceof SwitchModeResult) {
						Constants.MODE mode = ((SwitchModeResult) result).getMode();
						Log.d(TAG, "mode===>" + mode);
					}
					if (!isGameMode) {
					}
				}
				break;
			}
		}

		@Override
		public void onConnectionStateChanged(ISmartShoe device, int connState, int status) {
			// When the shoe reports connected, it is switched to run mode through the mSmarShoe
			// field, not through the device argument.
			if (device.getState() == LenovoShoe.STATE_CONNECTED) {
				mSmarShoe.switchMode(Constants.MODE.RUN_MODE);
			}
		}

		@Override
		public void onProgress(ISmartShoe device, int requestID, Constants.LOCATION location, int percentage) {
		}

		@Override
		public void onBatteryLevelNotification(ISmartShoe ishoe, Result result) {

		}

		@Override
		public void onForrbidAppSendNotification(ISmartShoe ishoe, ForrbidResult result) {

		}
	};

}
