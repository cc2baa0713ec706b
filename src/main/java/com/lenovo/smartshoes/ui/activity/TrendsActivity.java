/*
 * Shows a pull-to-refresh list of trend items fetched through AsyncHttpImpl, in one of three
 * feeds: the custom feed without a stored user, the custom feed with one (which also sends gender,
 * age and today's steps), or the fashion feed. Two id cursors mark the top and bottom items shown.
 * A pull-down sends the top id and puts new items above the list; a pull-up sends the bottom id
 * and appends. Each response is parsed twice with fastjson: once into Fashion beans, and once as
 * raw objects whose fields are copied onto the beans by index. A banner TextView reports results
 * and is hidden again two seconds later by a message posted to this activity's own Handler.
 */
package com.lenovo.smartshoes.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.adapter.TrendAdapter;
import com.lenovo.smartshoes.config.TrendsConstr;
import com.lenovo.smartshoes.db.TrendDataHelper;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.Fashion;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.utils.http.AsyncHttpImpl;
import com.lenovo.smartshoes.utils.http.IAsyncHttpResultCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements Handler.Callback so that messages posted with a delay to mHandler come back to
 * handleMessage here.
 */
public class TrendsActivity extends Activity implements Handler.Callback {
	private TextView tv_title = null;
	private PullToRefreshListView ptrlistView = null;
	private TrendAdapter trendAdapter = null;
	private TextView txt_showrefresh = null;
	private ImageButton btn_downToup = null;
	private Context context = null;
	private UserInfo mUser = null;

	private ImageView img_back;
	private ImageView share;

	/**
	 * Id of the first (top) item in the list, sent as the cursor on pull-down; stays 0 until a
	 * load or cache read sets it.
	 */
	private long MAX_PULLDOWN_ID = 0;
	/**
	 * Id of the last (bottom) item, sent as the cursor on pull-up.
	 */
	private long MIN_PULLDOWN_ID = 0;

	// request direction: initial load, older items, newer items
	private int DEFAULT_UP = 0;
	private int DEFAULT_PULLUP = 1;
	private int DEFAULT_PULLDOWN = 2;
	/**
	 * Passed unchanged as the flag argument of every getTrendsInfo and getTrendsLoginInfo request.
	 */
	private int DEDAULT_TOTAL_FALG = 1;
	/**
	 * Holds the "total" field of the last object in the latest non-empty response; it is built
	 * into the banner text after a pull-down.
	 */
	private String total_nums = null;

	/**
	 * Message code whose arrival hides the banner; every show of the banner posts it with a 2000
	 * ms delay.
	 */
	private static int REQ_FRESH_NEWDATA = 1;

	/**
	 * Built during field initialisation, so it uses the looper of the thread that creates the
	 * activity, which is the main thread; the delayed banner hide therefore runs on the UI thread.
	 */
	private Handler mHandler = new Handler(this);
	/**
	 * Set from the "flagoftrends" extra; true selects the custom trend feeds, false the fashion
	 * feed.
	 */
	boolean isNews = false;

	/**
	 * Reassigned with a new pattern each time a label timestamp is formatted.
	 */
	private SimpleDateFormat format = null;

	/**
	 * Becomes true after a default first page loads successfully; until then, a pull-down in the
	 * custom feeds repeats the default load instead of a cursor refresh.
	 */
	private boolean isLoadDefaultData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android throws if a window feature is requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_trends);
		// Views must be looked up before setUiListener attaches listeners to them.
		initViewAndDatas();
		setUiListener();
	}

	private void initViewAndDatas() {
		context = this;
		img_back = (ImageView) findViewById(R.id.image_back);
		tv_title = (TextView) findViewById(R.id.TextView_TitleBar_Title);
		share = (ImageView) findViewById(R.id.image_share);
		tv_title.setText(context.getResources().getString(
				R.string.text_fashion_information));
		share.setVisibility(View.GONE);
		ptrlistView = (PullToRefreshListView) findViewById(R.id.ptrListViewId);
		txt_showrefresh = (TextView) findViewById(R.id.show_refreshdata);
		btn_downToup = (ImageButton) findViewById(R.id.imgbtn_down_top);
		// Enables both pull directions, so both callbacks of the OnRefreshListener2 set in
		// setUiListener can fire.
		ptrlistView.setMode(Mode.BOTH);
		trendAdapter = new TrendAdapter(context);
		ptrlistView.setAdapter(trendAdapter);

		if (getIntent() != null) {
			isNews = getIntent().getBooleanExtra("flagoftrends", false);
		}

		// A null user sends the custom feed down the anonymous request path; otherwise the login
		// path, with profile data, is used.
		mUser = UserInfoDataHelper.getUserInfo();

		// Custom feeds always start a network load; the fashion feed first tries its cache and
		// goes to the network only when that returns null.
		if (isNews) {
			tv_title.setText(context.getString(R.string.txt_custom_trends));
			if (mUser == null) {
				loadDefaultData();
			} else {
				loadLoginCacheDatas();
			}
		} else {
			loadFashionCacheDatas();
		}
	}

	private void setUiListener() {
		img_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TrendsActivity.this.finish();
			}
		});

		btn_downToup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ptrlistView.getRefreshableView()
						.smoothScrollToPosition(0);
				btn_downToup.setVisibility(View.GONE);
			}
		});
		ptrlistView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent inttentItem = new Intent(TrendsActivity.this,
						TrendsItemDetailActivity.class);
				// Row positions are shifted by one from adapter indices, so row 1 opens adapter
				// item 0.
				inttentItem.putExtra("fashionitem",
						(Fashion) trendAdapter.getItem(position - 1));
				startActivity(inttentItem);
			}
		});
		ptrlistView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Only shows the banner and ends the refresh animation when offline; the
						// request below is still sent.
						dealNetError();
						long show_time = System.currentTimeMillis();
						Log.d("trend", "MAXID===>" + MAX_PULLDOWN_ID);
						if (isNews) {
							if (mUser == null) {
								// While no default page has loaded, the pull-down fetches the
								// first page (cursor 0) instead of asking for items above
								// MAX_PULLDOWN_ID.
								if (!isLoadDefaultData) {
									loadDefaultData();
								} else {
									refreshNewData(MAX_PULLDOWN_ID, show_time,
											DEFAULT_PULLDOWN);
								}
							}else{
								if (!isLoadDefaultData) {
									LoadDefaultLoginData();
								} else {
									refreshNewLoginData(MAX_PULLDOWN_ID, show_time,
											DEFAULT_PULLDOWN);
								}
							}
						} else {
							// Sends direction 0, which refreshFashionData handles the same way as
							// a pull-down.
							refreshFashionData(MAX_PULLDOWN_ID, 0);
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						long show_time = System.currentTimeMillis();
						Log.d("trend", "MIN===>" + MIN_PULLDOWN_ID);
						if (isNews) {
							if (mUser == null) {
								// Older items are requested with the bottom cursor and direction
								// 1.
								refreshNewData(MIN_PULLDOWN_ID, show_time,
										DEFAULT_PULLUP);
							} else {
								refreshNewLoginData(MIN_PULLDOWN_ID,
										show_time, DEFAULT_PULLUP);
							}
						} else {
							refreshFashionData(MIN_PULLDOWN_ID, DEFAULT_PULLUP);
						}
					}
				});
		ptrlistView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Shows the back-to-top button once the first visible row index reaches 10 (row 12
				// shows it, row 9 hides it).
				if (firstVisibleItem >= 10) {
					btn_downToup.setVisibility(View.VISIBLE);
				} else if (firstVisibleItem < 10) {
					btn_downToup.setVisibility(View.GONE);
				}
			}
		});
	}

	private void loadDefaultData() {
		// Cursor 0 with direction 0 asks for the first page; the request time is the current
		// clock.
		final long MAXID = 0;
		final int UP = 0;
		final long TIME = System.currentTimeMillis();

		AsyncHttpImpl.getInstance(context).getTrendsInfo(MAXID, TIME, UP,
				DEDAULT_TOTAL_FALG, new IAsyncHttpResultCallback() {
					@Override
					public void onSuccess(Object response) {
						isLoadDefaultData = true;
						Log.d("trend", "notlogin-" + response.toString());
						String txt_json = response.toString();
						// Beans and raw objects come from the same JSON text, so index i in both
						// refers to the same item; the raw object supplies the "abstract" value
						// passed to setAbstracts.
						ArrayList<Fashion> fashionDatas = (ArrayList<Fashion>) JSON
								.parseArray(txt_json, Fashion.class);
						JSONArray jsonarry = JSON.parseArray(response
								.toString());
						if (jsonarry.size() != 0) {
							for (int i = 0; i < jsonarry.size(); i++) {
								JSONObject object = jsonarry.getJSONObject(i);
								fashionDatas.get(i).setAbstracts(
										object.getString("abstract"));
							}

							// The list is taken as ordered top to bottom: for ids 120 down to 101,
							// MAX becomes 120 and MIN 101.
							MIN_PULLDOWN_ID = fashionDatas.get(
									fashionDatas.size() - 1).getId();
							MAX_PULLDOWN_ID = fashionDatas.get(0).getId();
							trendAdapter.addTrendsDatas(fashionDatas, false);
						}
						// Runs for an empty response too, so the pull animation always ends after
						// a success.
						ptrlistView.onRefreshComplete();
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(Object response) {
						ptrlistView.onRefreshComplete();
					}
				});
	}

	@SuppressLint("SimpleDateFormat")
	private void LoadDefaultLoginData() {
		// Reads from mUser, so it needs a stored user; both callers reach it only when mUser is
		// non-null.
		final int gender = mUser.getGender();
		final int age = mUser.getAge();
		final long steps = UserInfoDataHelper.getTodayStep();
		final int MAXID = 0;
		final int UP = 0;
		final long TIME = System.currentTimeMillis();
		AsyncHttpImpl.getInstance(context)
				.getTrendsLoginInfo(MAXID, TIME, UP, DEDAULT_TOTAL_FALG,
						gender, age, steps, new IAsyncHttpResultCallback() {
							@Override
							public void onSuccess(Object response) {

								isLoadDefaultData = true;
								Log.d("trend", "login_trend->"
										+ response.toString());
								String txt_json = response.toString();

								ArrayList<Fashion> fashionDatas = (ArrayList<Fashion>) JSON
										.parseArray(txt_json, Fashion.class);
								JSONArray jsonarry = JSON.parseArray(response
										.toString());
								if (jsonarry.size() != 0) {
									for (int i = 0; i < jsonarry.size(); i++) {
										JSONObject object = jsonarry
												.getJSONObject(i);
										fashionDatas.get(i).setAbstracts(
												object.getString("abstract"));
										// Marks each item as a login trend before it is handed to
										// the cache step.
										fashionDatas
												.get(i)
												.setTrendflag(
														TrendsConstr.FLAG_LOGIN_TREND);
									}
									// Cursors and adapter updates for this page are made in
									// pushDefaultLoginTrendDataToCache.
									pushDefaultLoginTrendDataToCache(fashionDatas);

								}

							}

							@Override
							public void onStart() {

							}

							@Override
							public void onFailure(Object response) {
								ptrlistView.onRefreshComplete();
							}
						});
	}

	/**
	 * MAXID is whichever cursor the caller passes: MAX_PULLDOWN_ID with direction 2,
	 * MIN_PULLDOWN_ID with direction 1.
	 */
	private void refreshNewData(long MAXID, long TIME, final int UP) {

		AsyncHttpImpl.getInstance(context).getTrendsInfo(MAXID, TIME, UP,
				DEDAULT_TOTAL_FALG, new IAsyncHttpResultCallback() {
					@Override
					public void onSuccess(Object response) {
						Log.d("trend", response.toString());
						String txt_json = response.toString();
						ArrayList<Fashion> fashionDatas = (ArrayList<Fashion>) JSON
								.parseArray(txt_json, Fashion.class);
						JSONArray jsonarry = JSON.parseArray(response
								.toString());
						// An empty pull-up sets the footer label and stamps the header label with
						// the current time to the minute.
						if (UP == DEFAULT_PULLUP && jsonarry.size() == 0) {
							ptrlistView
									.getLoadingLayoutProxy(false, true)
									.setLastUpdatedLabel(
											"\u65e0\u66f4\u591a\u8d44\u8baf");
							format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							String date = format.format(new Date(System
									.currentTimeMillis()));
							ptrlistView
									.getLoadingLayoutProxy(true, false)
									.setLastUpdatedLabel(
											"\u6700\u65b0\u8ddf\u65b0\u65f6\u95f4\uff1a"
													+ date);
							ptrlistView.onRefreshComplete();

						} else if (UP == DEFAULT_PULLDOWN
								&& jsonarry.size() == 0) {
							// An empty pull-down shows the banner with its current text and hides
							// it after 2000 ms.
							Log.d("trend", "=====>" + jsonarry.size());
							txt_showrefresh.setVisibility(View.VISIBLE);
							ptrlistView.onRefreshComplete();
							mHandler.sendEmptyMessageDelayed(REQ_FRESH_NEWDATA,
									2000);
						} else {
							for (int i = 0; i < jsonarry.size(); i++) {
								JSONObject object = jsonarry.getJSONObject(i);
								fashionDatas.get(i).setAbstracts(
										object.getString("abstract"));
								// Overwritten on every pass, so only the last object's "total" is
								// kept.
								total_nums = object.getString("total");
							}
							Log.d("trend", "total_nums" + total_nums);

							// Set on pull-up, or while no lower cursor is set, so a pull-down leaves
							// the lower cursor at the oldest item already shown.
							if (UP == DEFAULT_PULLUP || MIN_PULLDOWN_ID == 0) {
								MIN_PULLDOWN_ID = fashionDatas.get(
										fashionDatas.size() - 1).getId();
							}
							if (UP == DEFAULT_PULLDOWN) {
								// New items go above the current list, and MAX then moves to the
								// first new item.
								trendAdapter.addTrendsDatasNews(fashionDatas);
								ptrlistView.onRefreshComplete();
								txt_showrefresh.setText("有" + total_nums
										+ "\u6761\u5b9a\u5236\u8d44\u8baf\u66f4\u65b0");
								txt_showrefresh.setVisibility(View.VISIBLE);
								ptrlistView.onRefreshComplete();
								mHandler.sendEmptyMessageDelayed(
										REQ_FRESH_NEWDATA, 2000);
								MAX_PULLDOWN_ID = fashionDatas.get(0).getId();
								format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
								String date = format.format(new Date(System
										.currentTimeMillis()));
								ptrlistView
										.getLoadingLayoutProxy(true, false)
										.setLastUpdatedLabel(
												"\u6700\u65b0\u8ddf\u65b0\u65f6\u95f4\uff1a"
														+ date);
							} else if (UP == DEFAULT_PULLUP) {
								// Older items are appended below; MIN was already moved to the
								// last of them above.
								trendAdapter
										.addTrendsDatas(fashionDatas, false);
								ptrlistView.onRefreshComplete();
							}
						}

					}

					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(Object response) {
						ptrlistView.onRefreshComplete();
					}
				});
	}

	private void refreshNewLoginData(long MAXID, long TIME, final int UP) {

		// Profile values are read when the request is built, so each refresh sends the current
		// step count.
		final int gender = mUser.getGender();
		final int age = mUser.getAge();
		final long steps = UserInfoDataHelper.getTodayStep();

		AsyncHttpImpl.getInstance(context)
				.getTrendsLoginInfo(MAXID, TIME, UP, DEDAULT_TOTAL_FALG,
						gender, age, steps, new IAsyncHttpResultCallback() {
							@Override
							public void onSuccess(Object response) {
								// Runs on success, so an offline state seen at that moment also
								// shows the banner.
								dealNetError();
								Log.d("trend", response.toString());
								String txt_json = response.toString();
								ArrayList<Fashion> fashionDatas = (ArrayList<Fashion>) JSON
										.parseArray(txt_json, Fashion.class);
								JSONArray jsonarry = JSON.parseArray(response
										.toString());
								if (UP == DEFAULT_PULLUP && jsonarry.size() == 0) {
									ptrlistView
											.getLoadingLayoutProxy(false, true)
											.setLastUpdatedLabel(
													"\u65e0\u66f4\u591a\u8d44\u8baf");
									ptrlistView.onRefreshComplete();
								} else if (UP == DEFAULT_PULLDOWN
										&& jsonarry.size() == 0) {
									Log.d("trend", "=====>" + jsonarry.size());
									txt_showrefresh.setVisibility(View.VISIBLE);
									ptrlistView.onRefreshComplete();
									mHandler.sendEmptyMessageDelayed(
											REQ_FRESH_NEWDATA, 2000);
									format = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm");
									String date = format.format(new Date(
											System.currentTimeMillis()));
									ptrlistView
											.getLoadingLayoutProxy(true, false)
											.setLastUpdatedLabel(
													"\u6700\u65b0\u8ddf\u65b0\u65f6\u95f4\uff1a"
															+ date);
									ptrlistView.onRefreshComplete();
								} else {
									// Copies each abstract, keeps the last "total" for the banner
									// and marks every item as a login trend.
									for (int i = 0; i < jsonarry.size(); i++) {
										JSONObject object = jsonarry
												.getJSONObject(i);
										fashionDatas.get(i).setAbstracts(
												object.getString("abstract"));
										total_nums = object.getString("total");
										fashionDatas
												.get(i)
												.setTrendflag(
														TrendsConstr.FLAG_LOGIN_TREND);
									}
									Log.d("trend", "total_nums" + total_nums);

									if (UP == DEFAULT_PULLDOWN) {
										txt_showrefresh.setText("有"
												+ total_nums
												+ "\u6761\u5b9a\u5236\u8d44\u8baf\u66f4\u65b0");
										txt_showrefresh
												.setVisibility(View.VISIBLE);
										ptrlistView.onRefreshComplete();
										mHandler.sendEmptyMessageDelayed(
												REQ_FRESH_NEWDATA, 2000);
										format = new SimpleDateFormat(
												"yyyy-MM-dd HH:mm");
										String date = format.format(new Date(
												System.currentTimeMillis()));

										ptrlistView
												.getLoadingLayoutProxy(true,
														false)
												.setLastUpdatedLabel(
														"\u6700\u65b0\u8ddf\u65b0\u65f6\u95f4\uff1a"
																+ date);
										// Storing, prepending and moving MAX happen in this
										// helper, which also ends the refresh.
										pushPullDownLoginTrendDataToCache(fashionDatas);

									} else if (UP == DEFAULT_PULLUP) {
										// Storing, appending and moving MIN happen in this helper.
										pushPullUpLoginTrendDataToCache(fashionDatas);
									}
								}

							}

							@Override
							public void onStart() {
							}

							@Override
							public void onFailure(Object response) {
								ptrlistView.onRefreshComplete();
							}
						});
	}

	/**
	 * Stores the page with the same insert used for pull-ups, puts it above the list and moves MAX
	 * to its first item; the list must be non-empty.
	 */
	protected void pushPullDownLoginTrendDataToCache(
			ArrayList<Fashion> fashionDatas) {
		TrendDataHelper.insertPullUpLoginTrendDatas(fashionDatas);
		trendAdapter.addTrendsDatasNews(fashionDatas);
		MAX_PULLDOWN_ID = fashionDatas.get(0).getId();
		Log.d("trend", "pulldownMaxId===========>" + MAX_PULLDOWN_ID);
		ptrlistView.onRefreshComplete();
	}

	/**
	 * Stores the page, moves MIN to its last item and appends it; the list must be non-empty.
	 */
	protected void pushPullUpLoginTrendDataToCache(
			ArrayList<Fashion> fashionDatas) {
		TrendDataHelper.insertPullUpLoginTrendDatas(fashionDatas);
		MIN_PULLDOWN_ID = fashionDatas.get(fashionDatas.size() - 1).getId();
		Log.d("trend", "pullUpMinId=========>" + MIN_PULLDOWN_ID);
		trendAdapter.addTrendsDatas(fashionDatas, false);
		ptrlistView.onRefreshComplete();
	}

	/**
	 * Runs only when the fashion cache read returns null; it asks for id 0, type 0 and direction
	 * 0.
	 */
	private void loadDefaultFashionInfo() {

		final long DEFAULT_ID = 0;
		final int DEFAULT_TYPE = 0;
		final int DEFAULT_UP = 0;
		AsyncHttpImpl.getInstance(context).GetFashionList(DEFAULT_ID,
				DEFAULT_TYPE, DEFAULT_UP, new IAsyncHttpResultCallback() {
					@Override
					public void onSuccess(Object response) {
						isLoadDefaultData = true;
						Log.d("trend", "fashinfault===>" + response.toString());
						String txt_json = response.toString();
						ArrayList<Fashion> fashionDatas = (ArrayList<Fashion>) JSON
								.parseArray(txt_json, Fashion.class);
						JSONArray jsonarry = JSON.parseArray(response
								.toString());
						if (jsonarry.size() != 0) {
							for (int i = 0; i < jsonarry.size(); i++) {
								JSONObject object = jsonarry.getJSONObject(i);
								fashionDatas.get(i).setAbstracts(
										object.getString("abstract"));
								// Marks each item as fashion before pushFashionToCache stores it.
								fashionDatas.get(i).setFashionflag(TrendsConstr.FLAG_FASHION);
							}
							pushFashionToCache(fashionDatas);
						}
					}

					@Override
					public void onStart() {
					}

					// A failure leaves the list empty without further action.
					@Override
					public void onFailure(Object response) {
					}
				});
	}

	/**
	 * Expects a non-empty list; both cursors come from its ends. The items go to the fashion
	 * cache that the next visit shows.
	 */
	protected void pushFashionToCache(ArrayList<Fashion> fashionDatas) {
		TrendDataHelper.insertPullUpLoginTrendDatas(fashionDatas);
		MIN_PULLDOWN_ID = fashionDatas.get(fashionDatas.size() - 1).getId();
		MAX_PULLDOWN_ID = fashionDatas.get(0).getId();
		trendAdapter.addTrendsDatas(fashionDatas, false);
		ptrlistView.onRefreshComplete();
	}

	/**
	 * The type sent is always 0; TYPE is used as the direction (0 for pull-down, 1 for pull-up).
	 */
	private void refreshFashionData(long MAXD, final int TYPE) {

		final int DEFAULT_TYPE = 0;
		final long ID = MAXD;
		final int UP = TYPE;
		AsyncHttpImpl.getInstance(context).GetFashionList(ID, DEFAULT_TYPE, UP,
				new IAsyncHttpResultCallback() {
					@Override
					public void onSuccess(Object response) {
						Log.d("trend", "fashin===>" + response.toString());
						String txt_json = response.toString();
						ArrayList<Fashion> fashionDatas = (ArrayList<Fashion>) JSON
								.parseArray(txt_json, Fashion.class);
						JSONArray jsonarry = JSON.parseArray(response
								.toString());

						// An empty pull-up only sets the footer label and ends the refresh.
						if (UP == DEFAULT_PULLUP && jsonarry.size() == 0) {
							ptrlistView
									.getLoadingLayoutProxy(false, true)
									.setLastUpdatedLabel(
											"\u65e0\u66f4\u591a\u8d44\u8baf");
							ptrlistView.onRefreshComplete();
						} else if (UP == DEFAULT_UP && jsonarry.size() == 0) {
							Log.d("trend", "============>" + jsonarry.size());
							txt_showrefresh.setVisibility(View.VISIBLE);
							ptrlistView.onRefreshComplete();
							mHandler.sendEmptyMessageDelayed(REQ_FRESH_NEWDATA,
									2000);
						} else {
							for (int i = 0; i < jsonarry.size(); i++) {
								JSONObject object = jsonarry.getJSONObject(i);
								fashionDatas.get(i).setAbstracts(
										object.getString("abstract"));
								total_nums = object.getString("total");
							}
							// A pull-down (sent as direction 0) puts the newer items on top; a
							// pull-up appends the older ones.
							if (UP == DEFAULT_PULLDOWN || UP == DEFAULT_UP) {
								trendAdapter.addTrendsDatasNews(fashionDatas);
								ptrlistView.onRefreshComplete();
								MAX_PULLDOWN_ID = fashionDatas.get(0).getId();
								format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
								String date = format.format(new Date(System
										.currentTimeMillis()));
								ptrlistView
										.getLoadingLayoutProxy(true, false)
										.setLastUpdatedLabel(
												"\u6700\u65b0\u8ddf\u65b0\u65f6\u95f4\uff1a"
														+ date);
							} else if (UP == DEFAULT_PULLUP) {
								// Older items are appended, and MIN moves to the last of them.
								MIN_PULLDOWN_ID = fashionDatas.get(
										fashionDatas.size() - 1).getId();
								trendAdapter
										.addTrendsDatas(fashionDatas, false);
								ptrlistView.onRefreshComplete();
							}
						}

					}

					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(Object response) {
						ptrlistView.onRefreshComplete();
					}
				});
	}

	/**
	 * Hides the banner for REQ_FRESH_NEWDATA; returning false lets the Handler also run its own
	 * handleMessage.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == REQ_FRESH_NEWDATA) {
			txt_showrefresh.setVisibility(View.GONE);
		}
		return false;
	}

	/**
	 * When offline, replaces the banner text, ends any running refresh and hides the banner after
	 * 2000 ms.
	 */
	private void dealNetError() {
		if (!isNetworkConnected(context)) {
			txt_showrefresh.setText("\u5f53\u524d\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5...");
			txt_showrefresh.setVisibility(View.VISIBLE);
			ptrlistView.onRefreshComplete();
			mHandler.sendEmptyMessageDelayed(REQ_FRESH_NEWDATA, 2000);
		}
	}

	/**
	 * Cached login trends are shown at once with cursors taken from their ends, then a fresh
	 * default login page is still requested.
	 */
	private void loadLoginCacheDatas() {
		ArrayList<Fashion> trends = (ArrayList<Fashion>) TrendDataHelper
				.loadLoginTrendCahceDatas();
		if (trends != null) {
			MAX_PULLDOWN_ID = trends.get(0).getId();
			MIN_PULLDOWN_ID = trends.get(trends.size() - 1).getId();
			trendAdapter.addTrendsDatas(trends, true);
		}
		Log.d("trend", "default_login===>" + MAX_PULLDOWN_ID + "==="
				+ MIN_PULLDOWN_ID);
		dealNetError();
		LoadDefaultLoginData();
	}

	/**
	 * A non-null cache is shown with no network request; a pull is then needed to fetch newer or
	 * older items.
	 */
	private void loadFashionCacheDatas() {
		ArrayList<Fashion> fashions = (ArrayList<Fashion>) TrendDataHelper
				.loadFashionCacheDatas();

		if (fashions != null) {
			MIN_PULLDOWN_ID = fashions.get(fashions.size() - 1).getId();
			MAX_PULLDOWN_ID = fashions.get(0).getId();
			trendAdapter.addTrendsDatas(fashions, false);
		} else {
			loadDefaultFashionInfo();
		}
	}

	/**
	 * MAX always moves to the first received item; a non-null result from queryIsPushDB is parsed
	 * as a long and becomes MIN without the page being added, while a null result adds the page to
	 * the adapter.
	 */
	protected void pushDefaultLoginTrendDataToCache(
			ArrayList<Fashion> fashionDatas) {
		MAX_PULLDOWN_ID = fashionDatas.get(0).getId();
		if (TrendDataHelper.queryIsPushDB(fashionDatas) != null) {
			// Long.parseLong throws NumberFormatException if the returned string is not a decimal
			// number.
			long min_id = Long.parseLong(TrendDataHelper
					.queryIsPushDB(fashionDatas));
			MIN_PULLDOWN_ID = min_id;
			Log.d("trend", "Min=========>" + min_id);

		} else {
			trendAdapter.addTrendsDatas(fashionDatas, true);
		}
		ptrlistView.onRefreshComplete();
	}

	/**
	 * Returns false for a null context or when there is no active network; otherwise reports
	 * whether the active network is available.
	 */
	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
}
