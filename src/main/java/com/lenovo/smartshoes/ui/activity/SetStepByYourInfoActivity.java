/*
 * Walks the user through a four-page profile wizard held in a ViewFlipper and turns the answers
 * into a recommended daily step range. Gender, height, weight and birth year are kept as strings
 * in the yourInfo map. The map is seeded from the stored user record, then overwritten by the
 * radio group, the two scrolling rulers and the number picker. A layout-change listener positions
 * each ruler or picker once, the first time its page is shown: at the stored value, or at the
 * start of its range on a first login. On the last page the next button parses the map, asks
 * SmartShoeAlgorithm for the range, starts an asynchronous profile upload and returns the range to
 * the caller as the activity result.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.config.SynchFitConstr;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.fitbean.ZbsFitDataPoint;
import com.lenovo.smartshoes.fitbean.ZbsFitValues;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.ui.fragment.LoadingDialogFragment;
import com.lenovo.smartshoes.ui.widget.ObservableHorizontalScrollView;
import com.lenovo.smartshoes.ui.widget.ObservableScrollView;
import com.lenovo.smartshoes.utils.DateFormatUtils;
import com.lenovo.smartshoes.utils.SmartShoeAlgorithm;
import com.lenovo.smartshoes.utils.http.AsyncHttpImpl;
import com.lenovo.smartshoes.utils.http.IAsyncHttpResultCallback;
import com.lenovo.smartshoes.utils.sharepreference.SourceIdKeeper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetStepByYourInfoActivity extends Activity {

	private ViewFlipper viewFlipper;
	private ObservableScrollView heightScrollView;
	private ObservableHorizontalScrollView ageScrollView;
	private TextView height_value, age_value, weight_value, actionbar_title;
	/**
	 * True while the last flipper page (child 3) is shown; the next button then submits instead of
	 * advancing.
	 */
	private boolean isCompletedFlag = false;
	/**
	 * These three flags make the layout listener position each page's control only once, since
	 * layout changes can fire many times.
	 */
	private boolean isHeightFirstflag = true;
	private boolean isWeightFirstflag = true;
	private boolean isAgeFirstflag = true;
	/**
	 * Read from the launching intent; chooses between restoring stored values and starting each
	 * control at its range start.
	 */
	private boolean isFirstLogin = false;
	private ImageView userHeightIcon, userAgeIcon, userWeightIcon, img_back;
	private TextView nextText;
	/**
	 * Keys are "gender", "height", "weight" and "age", all held as strings and parsed only when
	 * the wizard completes.
	 */
	private Map<String, String> yourInfo;
	private RadioGroup radioGroup;
	private RadioButton rb_boy;
	private RadioButton rb_girl;
	private NumberPicker weightNumberPicker;
	private LoadingDialogFragment loadingDialog;
	private RelativeLayout nextRelative;
	/**
	 * Set only by initData from the stored record; the layout listener reads height, weight and
	 * age from here when not a first login.
	 */
	String gender, height, weight, age;
	/**
	 * Parsed with Integer.parseInt wherever it is used, so the formatted date must be a bare
	 * number.
	 */
	String current_YEAR;

	private Context mContext = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_base_userinfo_set);

		// initView must run first because initData writes into yourInfo and the widgets it
		// creates; listeners are attached last.
		initView();
		initData();
		setUiListener();
	}

	private void initView() {
		mContext = this;
		viewFlipper = (ViewFlipper) this.findViewById(R.id.myview_switcher_id);
		nextText = (TextView) this.findViewById(R.id.userinfo_next_text_id);
		nextRelative = (RelativeLayout) this.findViewById(R.id.next_relative_id);
		actionbar_title = (TextView) this.findViewById(R.id.action_bar_title);
		img_back = (ImageView) findViewById(R.id.image_back);

		nextText.setText(getResources().getString(R.string.next_step));
		actionbar_title
				.setText(getResources().getString(R.string.str_set_profile));
		viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.left_in));
		viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.right_out));
		yourInfo = new HashMap<String, String>();

		/**
		 * 男/女
		 */
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		rb_boy = (RadioButton) findViewById(R.id.radio_boy);
		rb_girl = (RadioButton) findViewById(R.id.radio_girl);
		/**
		 * 身高
		 */
		heightScrollView = (ObservableScrollView) findViewById(R.id.height_scrollview);
		height_value = (TextView) findViewById(R.id.height_value);
		userHeightIcon = (ImageView) findViewById(R.id.userinfo_body_heiht);

		/**
		 * 体重
		 */
		weightNumberPicker = (NumberPicker) findViewById(R.id.numberpicker_weight);
		weight_value = (TextView) findViewById(R.id.txt_value_weight);
		userWeightIcon = (ImageView) findViewById(R.id.imgview_weight);

		// The picker offers whole kilograms from 20 to 220.
		weightNumberPicker.setMaxValue(220);
		weightNumberPicker.setMinValue(20);

		/**
		 * 年龄
		 */
		ageScrollView = (ObservableHorizontalScrollView) findViewById(R.id.age_scrollview);
		age_value = (TextView) findViewById(R.id.age_value);
		userAgeIcon = (ImageView) findViewById(R.id.userinfo_body_age);

		// Without extras isFirstLogin stays false, so the pages are positioned at the stored
		// values.
		if (getIntent().getExtras() != null) {
			isFirstLogin = getIntent().getExtras().getBoolean("isFirstLogin");
		}

		current_YEAR = DateFormatUtils.convertDate(
				DateFormatUtils.DFORMAT_TYPE.TYPE_TWO,
				System.currentTimeMillis());

	}

	private void initData() {
		UserInfo userInfo = UserInfoDataHelper.getUserInfo();
		if (userInfo != null) {
			// "#0" drops the fraction with rounding, so a stored height of 170.6 becomes "171".
			DecimalFormat df = new DecimalFormat("#0");
			gender = userInfo.getGender() + "";
			height = df.format(userInfo.getHeight()) + "";
			weight = df.format(userInfo.getWeight()) + "";
			age = userInfo.getAge() + "";
			yourInfo.put("gender", gender);
			yourInfo.put("height", height);
			yourInfo.put("weight", weight);
			// "age" in yourInfo holds the year of birth, as the age ruler writes it.
			yourInfo.put("age", (Integer.parseInt(current_YEAR) - userInfo.getAge()) + "");

			// Any code other than "1" checks the girl button.
			if(gender.equals("1")){
				rb_boy.setChecked(true);
			}else {
				rb_girl.setChecked(true);
			}
			weight_value.setText(weight);
		}




	}

	private void setUiListener() {
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The codes written here also drive the page icons, where "0" selects the girl
				// images and anything else the boy images.
				if (checkedId == R.id.radio_boy) {
					yourInfo.put("gender", "1");
				} else if (checkedId == R.id.radio_girl) {
					yourInfo.put("gender", "0");
				}
			}
		});

		heightScrollView.setOnScrollListner(new ObservableScrollView.onVScrollListner() {
			@Override
			public void onScrollChange(int index) {

				// The listener gets a pixel offset, converted to dp before use. The reading is 50
				// + (680 - dp) / 4, so 200 dp gives 170 and the top of the ruler (0) gives 220;
				// getPxFromHeight is the inverse.
				int value = px2dip(SetStepByYourInfoActivity.this, index);
				height_value
						.setText(Math.round(50 + (680 - value) / 4.0f) + "");
				yourInfo.put("height", height_value.getText().toString());
			}
		});

		weightNumberPicker
				.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					@Override
					public void onValueChange(NumberPicker picker, int oldVal,
							int newVal) {
						weight_value.setText(newVal + "");
						yourInfo.put("weight", weight_value.getText()
								.toString());
					}
				});

		ageScrollView.setOnScrollListner(new ObservableHorizontalScrollView.onHScrollListner() {
			@Override
			public void onScrollChange(int index) {

				int value = px2dip(SetStepByYourInfoActivity.this, index);
				// The ruler maps 4.95 dp to one year counted from 1930, so 297 dp gives 1990. The
				// value stored under "age" is that year, not an age.
				age_value
						.setText(Math.round(1930 + (float) value / 4.95f) + "");
				yourInfo.put("age", age_value.getText().toString());
			}
		});

		nextRelative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Before the last page a click just advances; the loop below then decides whether
				// the page now shown is the last one.
				if (isCompletedFlag == false) {
					viewFlipper.showNext();
				} else {
					int gender = Integer
							.parseInt(yourInfo.get("gender"));
					float weight = Float
							.parseFloat(yourInfo.get("weight"));
					float height = Float
							.parseFloat(yourInfo.get("height"));
					// Parsing fails with a NumberFormatException if any map entry is missing or
					// not numeric.
					int age = Integer.parseInt(current_YEAR) - Integer.parseInt(yourInfo.get("age"));

					// "1" is stored for the boy radio button
					SmartShoeAlgorithm.Gender gender1 = gender == 1 ? SmartShoeAlgorithm.Gender.Man
							: SmartShoeAlgorithm.Gender.Girl;
					Log.d("goal", "SetStepByyourInfo=====>weight:" + weight
							+ "height:" + height + "age:" + age + "===gender=="
							+ gender);
					// The returned array is read as minimum at index 0 and maximum at index 1.
					int[] steps = SmartShoeAlgorithm.calRecomendStep(weight,
							height, age, gender1);
					int minRecoStep = steps[0];
					int maxRecoStep = steps[1];

					// age is the current year minus the year read off the age ruler, the age in
					// years that uploadUserInfo stores.
					uploadUserInfo(gender, height, weight, age);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();

					bundle.putInt("minstep", minRecoStep);
					bundle.putInt("maxstep", maxRecoStep);
					intent.putExtra("bundle", bundle);
					SetStepByYourInfoActivity.this.setResult(RESULT_OK, intent);
					SetStepByYourInfoActivity.this.finish();
				}

				// For whichever child is now shown, the body icons are redrawn for the chosen
				// gender and the button resets to "next". If child 3 is shown, the button switches
				// to its finish label, so the following click submits.
				for (int i = 0; i < viewFlipper.getChildCount(); i++) {

					if (viewFlipper.getChildAt(i).isShown()) {

						if (yourInfo.get("gender").equals("0")) {
							userHeightIcon.setImageResource(R.drawable.girl_body);
						} else {
							userHeightIcon.setImageResource(R.drawable.boy_body);
						}

						if (yourInfo.get("gender").equals("0")) {
							userWeightIcon.setImageResource(R.drawable.girl_body);
						} else {
							userWeightIcon.setImageResource(R.drawable.boy_body);
						}

						if (yourInfo.get("gender").equals("0")) {
							userAgeIcon.setImageResource(R.drawable.girl_body);
						} else {
							userAgeIcon.setImageResource(R.drawable.boy_body);
						}
						nextText.setText(getResources().getString(
								R.string.next_step));
						isCompletedFlag = false;
					}

					if (viewFlipper.getChildAt(3).isShown()) {
						nextText.setText("完成");
						isCompletedFlag = true;
					}
				}
			}
		});

		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// On the first page the activity finishes; otherwise the flipper steps back and
				// the same icon and label refresh runs as for the next button.
				if (viewFlipper.getChildAt(0).isShown()) {
					SetStepByYourInfoActivity.this.finish();
				}
				viewFlipper.showPrevious();

				for (int i = 0; i < viewFlipper.getChildCount(); i++) {

					if (viewFlipper.getChildAt(i).isShown()) {

						if (yourInfo.get("gender").equals("0")) {
							userHeightIcon.setImageResource(R.drawable.girl_body);
						} else {
							userHeightIcon.setImageResource(R.drawable.boy_body);
						}

						if (yourInfo.get("gender").equals("0")) {
							userWeightIcon.setImageResource(R.drawable.girl_body);
						} else {
							userWeightIcon.setImageResource(R.drawable.boy_body);
						}

						if (yourInfo.get("gender").equals("0")) {
							userAgeIcon.setImageResource(R.drawable.girl_body);
						} else {
							userAgeIcon.setImageResource(R.drawable.boy_body);
						}
						nextText.setText(getResources().getString(
								R.string.next_step));
						isCompletedFlag = false;
					}
					if (viewFlipper.getChildAt(3).isShown()) {
						nextText.setText(getResources().getString(
								R.string.weight_scale_setting_over));
						isCompletedFlag = true;
					}
				}
			}
		});

		viewFlipper.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {

				// Each branch waits until its page (1 height, 2 weight, 3 age) is actually shown,
				// because the scroll views only accept a position once laid out; post defers the
				// scroll until after the current layout pass.
				if (!isFirstLogin) {

					if (viewFlipper.getChildAt(1).isShown()
							&& isHeightFirstflag) {
						heightScrollView.post(new Runnable() {
							@Override
							public void run() {

								// Converts the stored height back to the scroll offset that the
								// height listener would read as that height.
								int MOVE_POSITION = getPxFromHeight(
										SetStepByYourInfoActivity.this,
										Float.parseFloat(height));
								heightScrollView.smoothScrollTo(0,
										MOVE_POSITION);
							}
						});
						isHeightFirstflag = false;
					}
					if (viewFlipper.getChildAt(2).isShown()
							&& isWeightFirstflag) {

						weightNumberPicker.post(new Runnable() {

							@Override
							public void run() {

								weightNumberPicker.setValue(Integer
										.parseInt(weight));
							}
						});
						isWeightFirstflag = false;
					}

					if (viewFlipper.getChildAt(3).isShown()
							&& isAgeFirstflag) {

						ageScrollView.post(new Runnable() {
							@Override
							public void run() {
								// current_YEAR minus the stored age gives the birth year, which is
								// then offset from 1930 at 4.95 dp per year. A birth year of 2000
								// gives 70 * 4.95 = 346.5, rounded to 347 dp.
								int MOVE_POSITION = Math.round((Integer
										.parseInt(current_YEAR) - Integer
										.parseInt(age) - 1930) * 4.95f);
								ageScrollView
										.smoothScrollTo(
												dip2px(
														SetStepByYourInfoActivity.this,
														MOVE_POSITION), 0);
							}
						});
						isAgeFirstflag = false;
					}

				} else {
					if (viewFlipper.getChildAt(1).isShown()
							&& isHeightFirstflag) {
						heightScrollView.post(new Runnable() {
							@Override
							public void run() {

								int MOVE_POSITION = 0;
								heightScrollView.smoothScrollTo(0,
										MOVE_POSITION);
							}
						});
						isHeightFirstflag = false;
					}
					if (viewFlipper.getChildAt(2).isShown()
							&& isWeightFirstflag) {
						weightNumberPicker.post(new Runnable() {
							@Override
							public void run() {
								// NumberPicker.setValue does not call the value-change listener,
								// so the label and the map are updated here by hand.
								weightNumberPicker.setValue(Integer
										.parseInt("20"));
								weight_value.setText(weightNumberPicker.getValue() + "");
								yourInfo.put("weight", weight_value.getText()
										.toString());
							}
						});
						isWeightFirstflag = false;
					}

					if (viewFlipper.getChildAt(3).isShown()
							&& isAgeFirstflag) {
						ageScrollView.post(new Runnable() {
							@Override
							public void run() {
								// Offset 0 is the left end of the age ruler, read as 1930.
								int MOVE_POSITION = 0;
								ageScrollView.smoothScrollTo(dip2px(
										SetStepByYourInfoActivity.this,
										MOVE_POSITION), 0);
							}
						});
						isAgeFirstflag = false;
					}
				}
			}
		});
	}

	/**
	 * Copies the answers into the stored user record and sends it to the server as one fit data
	 * point. Nine values are packed in a fixed order: user id, user type, age, height, weight,
	 * gender, nickname, the app sign constant and "other". Each value carries the format code
	 * passed with it. Nothing is sent when no stored record exists.
	 */
	private void uploadUserInfo(int gender, float height, float weight, int age) {
		final UserInfo userInfo = UserInfoDataHelper.getUserInfo();
		if (userInfo != null) {
			userInfo.setGender(gender);
			userInfo.setHeight(height);
			userInfo.setWeight(weight);
			userInfo.setAge(age);

			ZbsFitDataPoint fitDataPoint = new ZbsFitDataPoint();
			ArrayList<ZbsFitValues> list_fitvalues = new ArrayList<ZbsFitValues>();
			ZbsFitValues fitValues = new ZbsFitValues();
			fitValues.setValue(userInfo.getUserId());
			fitValues.setFormat(2);

			ZbsFitValues fitValues02 = new ZbsFitValues();
			fitValues02.setValue(userInfo.getUser_type());
			fitValues02.setFormat(2);

			ZbsFitValues fitValues03 = new ZbsFitValues();
			fitValues03.setValue(userInfo.getAge() + "");
			fitValues03.setFormat(1);

			ZbsFitValues fitValues04 = new ZbsFitValues();
			fitValues04.setValue(userInfo.getHeight() + "");
			fitValues04.setFormat(0);

			ZbsFitValues fitValues05 = new ZbsFitValues();
			fitValues05.setValue(userInfo.getWeight() + "");
			fitValues05.setFormat(0);

			ZbsFitValues fitValues06 = new ZbsFitValues();
			fitValues06.setValue(userInfo.getGender() + "");
			fitValues06.setFormat(1);

			ZbsFitValues fitValues07 = new ZbsFitValues();
			fitValues07.setValue(userInfo.getNickName());
			fitValues07.setFormat(2);

			ZbsFitValues fitValues08 = new ZbsFitValues();
			fitValues08.setValue(SynchFitConstr.lenovoAPPSIGN);
			fitValues08.setFormat(2);

			ZbsFitValues fitValues09 = new ZbsFitValues();
			fitValues09.setValue("other");
			fitValues09.setFormat(2);

			// Explicit indices fix each value's position in the list.
			list_fitvalues.add(0, fitValues);
			list_fitvalues.add(1, fitValues02);
			list_fitvalues.add(2, fitValues03);
			list_fitvalues.add(3, fitValues04);
			list_fitvalues.add(4, fitValues05);
			list_fitvalues.add(5, fitValues06);
			list_fitvalues.add(6, fitValues07);
			list_fitvalues.add(7, fitValues08);
			list_fitvalues.add(8, fitValues09);

			// The point spans from 1 ms to now, and is tagged with the saved source id and the
			// "com.lenovo.userinfo" type name.
			fitDataPoint.setStartTime(1L);
			fitDataPoint.setEndTime(System.currentTimeMillis());
			fitDataPoint.setFitDataSourceId(SourceIdKeeper
					.readSourceId(mContext));
			fitDataPoint.setFitDataTypeName("com.lenovo.userinfo");
			fitDataPoint.setFitValues(list_fitvalues);

			String txt_fitdatapoint = JSON.toJSONString(fitDataPoint);
			Log.d("update",
					"sourceId:" + SourceIdKeeper.readSourceId(mContext));
			AsyncHttpImpl.getInstance(mContext).updateUserInfo(
					userInfo.getUserId(), userInfo.getUser_type(),
					txt_fitdatapoint, new IAsyncHttpResultCallback() {

						@Override
						public void onSuccess(Object response) {

							// A toast appears only for state 0, yet the record is saved locally
							// for any response that parses; a JSONException skips both the save
							// and the dialog dismissal.
							final String txt_json = response.toString();
							Log.d("update", "success:" + txt_json);
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(txt_json);
								int state = jsonObject.getInt("state");
								if (state == 0) {
									Toast.makeText(
											mContext,
											mContext.getString(R.string.txt_update_success),
											Toast.LENGTH_SHORT).show();
								}
								UserInfoDataHelper.saveUserInfo(userInfo,
										mContext);
								if (loadingDialog.isVisible()) {
									loadingDialog.dismiss();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onStart() {
							// The dialog created here is the one the success and failure callbacks
							// dismiss.
							loadingDialog = new LoadingDialogFragment();
							loadingDialog.show(
									((Activity) mContext).getFragmentManager(),
									"LoadingFragment");
						}

						@Override
						public void onFailure(Object response) {
							// On failure the local record is not saved, so the changed fields stay
							// only in this in-memory object.
							if (loadingDialog.isVisible()) {
								loadingDialog.dismiss();
							}
							Toast.makeText(mContext,
									mContext.getString(R.string.update_failed),
									Toast.LENGTH_SHORT).show();
						}
					});
		}
	}

	/**
	 * Divides by screen density and rounds to nearest: 300 px at density 2.0 gives 150 dp.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Multiplies by screen density and rounds to nearest: 200 dp at density 3.0 gives 600 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Inverse of the height ruler reading: 170 gives 680 - 120 * 4 = 200 dp, then converted to
	 * pixels.
	 */
	public int getPxFromHeight(Context context, float m) {
		int px = dip2px(context, 680 - (m - 50) * 4.0f);
		return px;
	}

	/**
	 * Maps 4 dp per kilogram above 20, so 70 gives 200 dp before conversion to pixels.
	 */
	public int getPxFromWeight(Context context, float weight) {
		int px = dip2px(context, (weight - 20) * 4.0f);
		return px;
	}

	/**
	 * The argument is offset by 1930 like the age ruler, so it takes a year: 2000 gives 347 dp
	 * before conversion to pixels.
	 */
	public int getPxFromAge(Context context, float age) {
		int px = dip2px(context,
				Math.round((age - 1930) * 4.95f));
		return px;
	}

	/**
	 * Any result outside 5 to 86 is replaced by 20; a difference of 90 returns 20.
	 */
	public int getYourAge(int birth) {
		Calendar calendar = Calendar.getInstance();
		int currentYears = calendar.get(Calendar.YEAR);
		int age = currentYears - birth;
		if (age < 5 || age > 86) {
			age = 20;
		}
		return age;
	}

	/**
	 * Any birth year after 2010 or before 1930 is replaced by 1990.
	 */
	public int getYoutBirthYear(int age) {
		Calendar calendar = Calendar.getInstance();
		int currentYears = calendar.get(Calendar.YEAR);
		int birth = currentYears - age;
		if (birth > 2010 || birth < 1930) {
			birth = 1990;
		}
		return birth;
	}

}
