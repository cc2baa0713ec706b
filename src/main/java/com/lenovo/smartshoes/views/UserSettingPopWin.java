/*
 * Shows a full-screen popup that edits one profile field (gender, height, weight or birth year)
 * and uploads the whole profile when the user confirms. The constructor inflates the layout,
 * reveals the panel picked by pagerNumber, seeds each control from the passed UserInfo and then
 * attaches the listeners. Scroll and picker listeners keep the display TextViews current, and the
 * confirm button parses those TextViews back into values. Each upload method reloads the stored
 * user, changes one field, serializes a nine-value data point with fastjson and posts it. On a
 * zero state the user is saved, the host is told through onNotifaceMsg, and the popup closes.
 */
package com.lenovo.smartshoes.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.config.SynchFitConstr;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.fitbean.ZbsFitDataPoint;
import com.lenovo.smartshoes.fitbean.ZbsFitValues;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.ui.fragment.LoadingDialogFragment;
import com.lenovo.smartshoes.ui.widget.ObservableHorizontalScrollView;
import com.lenovo.smartshoes.ui.widget.ObservableScrollView;
import com.lenovo.smartshoes.utils.DateFormatUtils;
import com.lenovo.smartshoes.utils.http.AsyncHttpImpl;
import com.lenovo.smartshoes.utils.http.IAsyncHttpResultCallback;
import com.lenovo.smartshoes.utils.sharepreference.SourceIdKeeper;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改个人信息页面，比如说性别，身高，体重等
 */
public class UserSettingPopWin extends PopupWindow {
    /**
     * Holds the four editor panels as children 0 to 3, in the order gender, height, weight, age;
     * initDatas reveals the child whose index equals pagerNumber.
     */
    private RelativeLayout pop_container;
    /**
     * Bottom panel; a touch release whose y lies above its top edge dismisses the popup.
     */
    private LinearLayout linearyout;
    private Context mContext;
    private View view;
    private TextView txt_cancel;
    private TextView txt_ok;
    private TextView txt_male;
    private TextView txt_female;
    private ObservableScrollView heightScrollView;
    private TextView txt_show_height;
    private NumberPicker numberPicker;
    private TextView txt_show_weight;
    private TextView txt_show_age;
    private ObservableHorizontalScrollView ageScrollView;
    /**
     * Chooses both the panel shown and the field the confirm button uploads. -1 is the unset
     * value, and any value outside 0 to 3 shows no panel and makes confirm do nothing.
     */
    private int pagerNumber = -1;
    private UserInfo userInfo;
    /**
     * Gender chosen in the popup: 1 while the male label is selected, 0 while the female label is.
     * Confirm sends this value for panel 0.
     */
    private int flag = 0;
    /**
     * Offset in dp computed for the height panel; the posted age runnable later writes its own
     * offset here when it runs.
     */
    private int MOVE_POSITION = 0;// 表示将要移动的位置用于显示数据值
    /**
     * Set only when the constructing context implements onNotifaceMsg; it is called after a
     * successful save.
     */
    onNotifaceMsg notif;
    /**
     * Current year as digits, captured once when the popup is built; the age panel converts
     * between birth year and age with it.
     */
    private String current_YEAR;
    /**
     * Created anew by each request's onStart and dismissed on the success and failure paths.
     */
    private LoadingDialogFragment loadingDialog;


    /**
     * @param context      上下文
     * @param pagerNumber  用户设置类型
     */
    public UserSettingPopWin(Context context , int pagerNumber ,UserInfo userInfo) {
        // The context is cast to Activity when a request starts, so it must be one for the loading
        // dialog to show. The views must exist before setUiClickEvent attaches listeners to them,
        // which fixes the order of the two calls below.
        mContext = context;
        if(context instanceof onNotifaceMsg) {
            notif = (UserSettingPopWin.onNotifaceMsg) context;
        }
        this.pagerNumber = pagerNumber;
        this.userInfo = userInfo;
        initViewAndDatas();
        setUiClickEvent();
    }

    /**
     * Inflates the layout, configures the window, looks up every view and only then fills them
     * through initDatas, so the lookups must come first.
     */
    private void initViewAndDatas() {
        // Inflated without a parent because the view becomes the popup's own content root.
        view = LayoutInflater.from(mContext).inflate(R.layout.popwind_parent_usersetting, null,
                false);
        setContentView(view);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        // 设置弹出窗体显示时的动画
        setAnimationStyle(R.style.Popupwindow_Type_One);

        linearyout = (LinearLayout) view.findViewById(R.id.pop_layout);
        pop_container = (RelativeLayout) view.findViewById(R.id.pop_container);
        txt_cancel = (TextView) view.findViewById(R.id.pop_cancel);
        txt_ok = (TextView) view.findViewById(R.id.pop_ok);
        txt_male = (TextView) view.findViewById(R.id.txt_male);
        txt_female = (TextView) view.findViewById(R.id.txt_female);
        heightScrollView = (ObservableScrollView) view.findViewById(R.id.height_scrollview);
        txt_show_height = (TextView) view.findViewById(R.id.txt_show_height);
        numberPicker = (NumberPicker) view.findViewById(R.id.numberpicker_weight);
        txt_show_weight = (TextView) view.findViewById(R.id.txt_show_weight);
        txt_show_age = (TextView) view.findViewById(R.id.txt_show_age);
        ageScrollView = (ObservableHorizontalScrollView) view.findViewById(R.id.age_scrollview);
        // The result goes to Integer.parseInt in the age conversions, so the format chosen by type
        // 2 must yield plain digits.
        current_YEAR = DateFormatUtils.getSpecialTypeFormat(2).format(new Date(System.
                currentTimeMillis()));
        initDatas();
    }

    /**
     * Reveals the selected panel and, when a user is given, sets the gender highlight, both scroll
     * offsets and the weight picker from the stored values. With a null user the controls keep
     * their layout defaults.
     */
    private void initDatas() {
        if(pagerNumber != -1) {
            switch (pagerNumber) {
                case 0:// 性别
                    // Only the matching child is made visible here; the others keep whatever
                    // visibility the layout gives them.
                    pop_container.getChildAt(0).setVisibility(View.VISIBLE);
                    break;
                case 1:// 身高
                    pop_container.getChildAt(1).setVisibility(View.VISIBLE);
                    break;
                case 2:// 体重
                    pop_container.getChildAt(2).setVisibility(View.VISIBLE);
                    break;
                case 3:// 年龄
                    pop_container.getChildAt(3).setVisibility(View.VISIBLE);
                    break;
            }
        }
        if(userInfo != null) {
            // Gender is compared as text, so only a value whose string form is "1" selects the
            // male label; every other value, 0 included, selects the female one.
            if((userInfo.getGender() + "").equals("1")) {
                flag = 1;
                txt_male.setTextColor(mContext.getResources().getColor(R.color.bp_text));
                txt_female.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                flag = 0;
                txt_male.setTextColor(mContext.getResources().getColor(R.color.black));
                txt_female.setTextColor(mContext.getResources().getColor(R.color.bp_text));
            }
            // "#0" drops the fraction using DecimalFormat's default half-even rounding, so 170.4
            // gives "170" and 64.5 gives "64", text that Integer.parseInt can read.
            DecimalFormat df = new DecimalFormat("#0");
            String height = df.format(userInfo.getHeight());
            // Maps a height to a vertical offset in dp at 4 dp per unit, with 50 at offset 680. A
            // height of 170 gives 680 - (170 - 50) * 4 = 200. The scroll listener in
            // setUiClickEvent inverts this.
            MOVE_POSITION = 680 -(Integer.parseInt(height) - 50) * 4;// 计算出移动的位置
            // Posted rather than called directly so the scroll runs after the view has been laid
            // out and has a measured child to move through.
            heightScrollView.post(new Runnable() {
                @Override
                public void run() {
                    // smoothScrollTo takes pixels, so the dp offset is converted with the screen
                    // density first.
                    heightScrollView.smoothScrollTo(0,dip2px(mContext , MOVE_POSITION));
                }
            });// 滚动到指定的位置
            // The range is set before setValue because NumberPicker judges a new value against its
            // current bounds.
            numberPicker.setMinValue(20);
            numberPicker.setMaxValue(220);
            String weight = df.format(userInfo.getWeight());
            // The label is filled directly because setValue does not fire the value-change
            // listener, which is attached only later.
            txt_show_weight.setText(weight);
            numberPicker.setValue(Integer.parseInt(weight));
            // 设置NumebrPicker 的内置中划线颜色为黑色
            setNumberPickerDividerColor(numberPicker);
            // Kept as a final string so the anonymous runnable can read it when it runs later.
            final String age = userInfo.getAge() + "";
            ageScrollView.post(new Runnable() {
                @Override
                public void run() {
                    // Turns the stored age into a birth year and counts the years after 1930. If
                    // current_YEAR - age is 1930 + 60, differ_age is 60.
                    int differ_age = Integer.parseInt(current_YEAR)  - Integer.parseInt(age) - 1930;
                    // 4.95 dp per year: 60 years gives Math.round(297.0) = 297 dp, and the
                    // horizontal scroll listener maps 297 back to 1930 + 60.
                    MOVE_POSITION = Math.round(4.95f * differ_age);
                    ageScrollView.smoothScrollTo(dip2px(mContext , MOVE_POSITION) ,0);
                }
            });// 滚动到指定的位置

        }

    }

    /**
     * Attaches every listener. The scroll and picker listeners keep the display TextViews in step
     * with the controls, and confirm parses those same TextViews, so a label that is never updated
     * is what gets uploaded.
     */
    private void setUiClickEvent() {
        // 点击弹窗内容以上的空白处时关闭弹窗
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // y is taken relative to the root view and compared with the bottom panel's top
                // edge, so only taps in the blank area above the panel close the window.
                int height = linearyout.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true claims the gesture at ACTION_DOWN; without that the root would
                // not receive the ACTION_UP that is checked above.
                return true;
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each panel uploads what its control produced: the flag for gender, and the
                // parsed text labels for height, weight and birth year.
                if(pagerNumber == 0) {
                    uploadUserInfoForGender(flag);
                } else if(pagerNumber == 1) {
                    uploadUserInfoForHeight(Float.parseFloat(txt_show_height.getText().toString()));
                } else if(pagerNumber == 2) {
                    uploadUserInfoForWeight(txt_show_weight.getText().toString());
                } else if(pagerNumber == 3) {
                    // The age label shows a birth year, so age is current_YEAR minus it; a label
                    // 30 below the current year uploads an age of 30.
                    uploadUserInfo(Integer.parseInt(current_YEAR) - Integer.parseInt(txt_show_age.getText().toString
                            ()));
                }
            }
        });
        txt_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a label only changes flag and the colors; nothing is sent until
                // confirm.
                flag = 1;
                txt_male.setTextColor(mContext.getResources().getColor(R.color.bp_text));
                txt_female.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        });
        txt_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 0;
                txt_male.setTextColor(mContext.getResources().getColor(R.color.black));
                txt_female.setTextColor(mContext.getResources().getColor(R.color.bp_text));
            }
        });
        heightScrollView.setOnScrollListner(new ObservableScrollView.onVScrollListner() {
            @Override
            public void onScrollChange(int index) {
                // The scroll view reports pixels; converting to dp makes the same formula hold on
                // every screen density.
                int value = px2dip(mContext , index);
                // Inverse of the offset in initDatas: 200 dp gives (680 - 200) / 4 + 50 = 170,
                // offset 0 gives 220 and offset 680 gives 50.
                txt_show_height.setText(new StringBuilder(String.valueOf(Math.round((680 - value) / 4.0f + 50))).toString());
            }
        });// 当上下滚动的scrlview滚动时显示身高值
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only the label changes here; the weight is read back from it when confirm is
                // pressed.
                txt_show_weight.setText(new StringBuilder(String.valueOf(newVal)).toString());
            }
        });// 当用户在numberpicker底部选择数字时候自动显示
        ageScrollView.setOnScrollListner(new ObservableHorizontalScrollView.onHScrollListner() {
            @Override
            public void onScrollChange(int index) {
                int value = px2dip(mContext , index);
                // Inverse of the age offset: 297 dp gives round(1930 + 297 / 4.95) = 1930 + 60,
                // and offset 0 shows 1930.
                txt_show_age.setText(new StringBuilder(String.valueOf(Math.round(1930 + value / 4.95f))).toString
                        ());
            }
        });// 当左右滚动的scrollview时候滚动时显示出生年份
    }

    /**
     * 更新性别
     *
     * @param sex 要上传的性别
     */
    private void uploadUserInfoForGender(int sex) {
        // Works on the user returned by UserInfoDataHelper, not the one passed to the constructor,
        // and changes it in memory before the request is sent. The three other upload methods
        // repeat this body and differ only in which field is set first.
        UserInfo userInfo = UserInfoDataHelper.getUserInfo();
        if(userInfo != null) {
            userInfo.setGender(sex);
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
            // The positions are fixed: user id, user type, age, height, weight, gender, nickname,
            // the app signature constant and "other". Format 1 goes with the int fields age and
            // gender, 0 with the float height and weight, and 2 with the rest.
            list_fitvalues.add(0, fitValues);
            list_fitvalues.add(1, fitValues02);
            list_fitvalues.add(2, fitValues03);
            list_fitvalues.add(3, fitValues04);
            list_fitvalues.add(4, fitValues05);
            list_fitvalues.add(5, fitValues06);
            list_fitvalues.add(6, fitValues07);
            list_fitvalues.add(7, fitValues08);
            list_fitvalues.add(8, fitValues09);
            // The point spans from 1 ms up to the moment of upload.
            fitDataPoint.setStartTime(1L);
            fitDataPoint.setEndTime(System.currentTimeMillis());
            // The source id is read through SourceIdKeeper both here and in the log line below.
            fitDataPoint.setFitDataSourceId(SourceIdKeeper.readSourceId(mContext));
            fitDataPoint.setFitDataTypeName("com.lenovo.userinfo");
            fitDataPoint.setFitValues(list_fitvalues);
            // fastjson serializes the point, value list included, into the text body that
            // updateUserInfo sends.
            String txt_fitdatapoint = JSON.toJSONString(fitDataPoint);
            Log.d("update", "sourceId:" + SourceIdKeeper.readSourceId(mContext));
            Log.d("update", txt_fitdatapoint);
            // Sent with the user's id and type; the callback drives the loading dialog and decides
            // whether the in-memory change is kept.
            AsyncHttpImpl.getInstance(mContext).updateUserInfo(userInfo.getUserId(), userInfo.getUser_type(),
                    txt_fitdatapoint, new IAsyncHttpResultCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // A reply that is not JSON, or that lacks an integer state, throws
                            // JSONException; the catch below reports it as a failure and leaves
                            // the popup open.
                            String txt_json = response.toString();
                            Log.d("update", "success:" + txt_json);
                            try {
                                JSONObject json_data = new JSONObject(txt_json);
                                int state = json_data.getInt("state");
                                // A state other than 0 means the server rejected the change, so
                                // the local copy is not saved and the popup stays open.
                                if(state == 0) {
                                    // 显示用户信息更新成功
                                    Toast.makeText(mContext, mContext.getString(R.string.txt_update_success), Toast
                                            .LENGTH_SHORT).show();
                                } else {
                                    // getUserInfo hands out the session's cached user, so it is
                                    // reloaded from the database to drop the rejected change.
                                    DataBaseHelper.getDaoSessionInstance(mContext).getUserInfoDao().refresh(userInfo);
                                    showUpdateFailed();
                                    return;
                                }
                                // Written only after the server accepted the change, so the
                                // database stores only accepted values.
                                UserInfoDataHelper.saveUserInfo(userInfo, mContext);
                                if(loadingDialog.isVisible()) {
                                    loadingDialog.dismiss();
                                }
                                // The host is notified before the popup closes so its profile view
                                // can show the new value.
                                notif.updateUserInfo();
                                dismiss();// 关闭对话框
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showUpdateFailed();
                            }
                        }

                        // Runs as the request begins and creates the dialog that the success and
                        // failure paths dismiss, so it has to run before either of them.
                        @Override
                        public void onStart() {
                            loadingDialog = new LoadingDialogFragment();
                            loadingDialog.show(((Activity) mContext).getFragmentManager(), "LoadingFragment");
                        }

                        @Override
                        public void onFailure(Object response) {
                            showUpdateFailed();
                        }
                    });
        }
    }

    /**
     * 更新身高
     *
     * @param height 要上传的身高
     */
    private void uploadUserInfoForHeight(float height) {
        // Same flow as the gender upload, with the height from the label set before the list is
        // built, so position 3 carries the new height.
        UserInfo userInfo = UserInfoDataHelper.getUserInfo();
        if(userInfo != null) {
            userInfo.setHeight(height);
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
            list_fitvalues.add(0, fitValues);
            list_fitvalues.add(1, fitValues02);
            list_fitvalues.add(2, fitValues03);
            list_fitvalues.add(3, fitValues04);
            list_fitvalues.add(4, fitValues05);
            list_fitvalues.add(5, fitValues06);
            list_fitvalues.add(6, fitValues07);
            list_fitvalues.add(7, fitValues08);
            list_fitvalues.add(8, fitValues09);
            fitDataPoint.setStartTime(1L);
            fitDataPoint.setEndTime(System.currentTimeMillis());
            fitDataPoint.setFitDataSourceId(SourceIdKeeper.readSourceId(mContext));
            fitDataPoint.setFitDataTypeName("com.lenovo.userinfo");
            fitDataPoint.setFitValues(list_fitvalues);
            String txt_fitdatapoint = JSON.toJSONString(fitDataPoint);
            Log.d("update", "sourceId:" + SourceIdKeeper.readSourceId(mContext));
            Log.d("update", txt_fitdatapoint);
            AsyncHttpImpl.getInstance(mContext).updateUserInfo(userInfo.getUserId(), userInfo.getUser_type(),
                    txt_fitdatapoint, new IAsyncHttpResultCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            String txt_json = response.toString();
                            Log.d("update", "success:" + txt_json);
                            try {
                                JSONObject json_data = new JSONObject(txt_json);
                                int state = json_data.getInt("state");
                                if(state == 0) {
                                    // 显示用户信息更新成功
                                    Toast.makeText(mContext, mContext.getString(R.string.txt_update_success), Toast
                                            .LENGTH_SHORT).show();
                                } else {
                                    // On rejection, refresh reloads the entity's fields from the
                                    // database, undoing the setHeight made before the request.
                                    DataBaseHelper.getDaoSessionInstance(mContext).getUserInfoDao().refresh(userInfo);
                                    showUpdateFailed();
                                    return;
                                }
                                // 保存更新后的用户信息
                                UserInfoDataHelper.saveUserInfo(userInfo, mContext);
                                if(loadingDialog.isVisible()) {
                                    loadingDialog.dismiss();
                                }
                                notif.updateUserInfo();
                                dismiss();// 关闭对话框
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showUpdateFailed();
                            }
                        }

                        @Override
                        public void onStart() {
                            loadingDialog = new LoadingDialogFragment();
                            loadingDialog.show(((Activity) mContext).getFragmentManager(), "LoadingFragment");
                        }

                        @Override
                        public void onFailure(Object response) {
                            showUpdateFailed();
                        }
                    });
        }
    }

    /**
     * 更新体重
     *
     * @param weight 要上传的体重
     */
    private void uploadUserInfoForWeight(String weight) {
        UserInfo userInfo = UserInfoDataHelper.getUserInfo();
        if(userInfo != null) {
            // Weight arrives as label text and is parsed here; the picker only produces whole
            // numbers from 20 to 220.
            userInfo.setWeight(Float.parseFloat(weight));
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
            list_fitvalues.add(0, fitValues);
            list_fitvalues.add(1, fitValues02);
            list_fitvalues.add(2, fitValues03);
            list_fitvalues.add(3, fitValues04);
            list_fitvalues.add(4, fitValues05);
            list_fitvalues.add(5, fitValues06);
            list_fitvalues.add(6, fitValues07);
            list_fitvalues.add(7, fitValues08);
            list_fitvalues.add(8, fitValues09);
            fitDataPoint.setStartTime(1L);
            fitDataPoint.setEndTime(System.currentTimeMillis());
            fitDataPoint.setFitDataSourceId(SourceIdKeeper.readSourceId(mContext));
            fitDataPoint.setFitDataTypeName("com.lenovo.userinfo");
            fitDataPoint.setFitValues(list_fitvalues);
            String txt_fitdatapoint = JSON.toJSONString(fitDataPoint);
            Log.d("update", "sourceId:" + SourceIdKeeper.readSourceId(mContext));
            Log.d("update", txt_fitdatapoint);
            AsyncHttpImpl.getInstance(mContext).updateUserInfo(userInfo.getUserId(), userInfo.getUser_type(),
                    txt_fitdatapoint, new IAsyncHttpResultCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            String txt_json = response.toString();
                            Log.d("update", "success:" + txt_json);
                            try {
                                JSONObject json_data = new JSONObject(txt_json);
                                int state = json_data.getInt("state");
                                if(state == 0) {
                                    // 显示用户信息更新成功
                                    Toast.makeText(mContext, mContext.getString(R.string.txt_update_success), Toast
                                            .LENGTH_SHORT).show();
                                } else {
                                    // Reloading from the database undoes the setWeight applied
                                    // before the request.
                                    DataBaseHelper.getDaoSessionInstance(mContext).getUserInfoDao().refresh(userInfo);
                                    showUpdateFailed();
                                    return;
                                }
                                // 保存更新后的用户信息
                                UserInfoDataHelper.saveUserInfo(userInfo, mContext);
                                if(loadingDialog.isVisible()) {
                                    loadingDialog.dismiss();
                                }
                                notif.updateUserInfo();
                                dismiss();// 关闭对话框
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showUpdateFailed();
                            }
                        }

                        @Override
                        public void onStart() {
                            loadingDialog = new LoadingDialogFragment();
                            loadingDialog.show(((Activity) mContext).getFragmentManager(), "LoadingFragment");
                        }

                        @Override
                        public void onFailure(Object response) {
                            showUpdateFailed();
                        }
                    });
        }
    }

    /**
     * 更新年龄
     *
     * @param age 要上传的年龄
     */
    private void uploadUserInfo(int age) {
        UserInfo userInfo = UserInfoDataHelper.getUserInfo();
        if(userInfo != null) {
            // Unlike the other three, this method takes a computed age rather than a label value,
            // and it lands at position 2 of the list.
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
            list_fitvalues.add(0, fitValues);
            list_fitvalues.add(1, fitValues02);
            list_fitvalues.add(2, fitValues03);
            list_fitvalues.add(3, fitValues04);
            list_fitvalues.add(4, fitValues05);
            list_fitvalues.add(5, fitValues06);
            list_fitvalues.add(6, fitValues07);
            list_fitvalues.add(7, fitValues08);
            list_fitvalues.add(8, fitValues09);
            fitDataPoint.setStartTime(1L);
            fitDataPoint.setEndTime(System.currentTimeMillis());
            fitDataPoint.setFitDataSourceId(SourceIdKeeper.readSourceId(mContext));
            fitDataPoint.setFitDataTypeName("com.lenovo.userinfo");
            fitDataPoint.setFitValues(list_fitvalues);
            String txt_fitdatapoint = JSON.toJSONString(fitDataPoint);
            Log.d("update", "sourceId:" + SourceIdKeeper.readSourceId(mContext));
            Log.d("update", txt_fitdatapoint);
            AsyncHttpImpl.getInstance(mContext).updateUserInfo(userInfo.getUserId(), userInfo.getUser_type(),
                    txt_fitdatapoint, new IAsyncHttpResultCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            String txt_json = response.toString();
                            Log.d("update", "success:" + txt_json);
                            try {
                                JSONObject json_data = new JSONObject(txt_json);
                                int state = json_data.getInt("state");
                                if(state == 0) {
                                    // 显示用户信息更新成功
                                    Toast.makeText(mContext, mContext.getString(R.string.txt_update_success), Toast
                                            .LENGTH_SHORT).show();
                                } else {
                                    // Reloading from the database undoes the setAge applied before
                                    // the request.
                                    DataBaseHelper.getDaoSessionInstance(mContext).getUserInfoDao().refresh(userInfo);
                                    showUpdateFailed();
                                    return;
                                }
                                // 保存更新后的用户信息
                                UserInfoDataHelper.saveUserInfo(userInfo, mContext);
                                if(loadingDialog.isVisible()) {
                                    loadingDialog.dismiss();
                                }
                                notif.updateUserInfo();
                                dismiss();// 关闭对话框
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showUpdateFailed();
                            }
                        }

                        @Override
                        public void onStart() {
                            loadingDialog = new LoadingDialogFragment();
                            // Shown through the host Activity's fragment manager under the tag
                            // "LoadingFragment".
                            loadingDialog.show(((Activity) mContext).getFragmentManager(), "LoadingFragment");
                        }

                        @Override
                        public void onFailure(Object response) {
                            showUpdateFailed();
                        }
                    });
        }
    }

    /**
     * Closes the loading dialog and tells the user that the update failed.
     */
    private void showUpdateFailed() {
        // Shared by every failure path: server rejection, an unparsable reply and a failed
        // request. The dialog is dismissed only while visible, and the popup itself stays open so
        // confirm can be pressed again.
        if(loadingDialog.isVisible()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(mContext, mContext.getString(R.string.update_failed), Toast
                .LENGTH_SHORT).show();
    }

    /**
     * PX转为dip
     */
    public static int px2dip(Context context, float pxValue) {
        // Divides by display density and adds 0.5 before truncation to round. For example, 401 px
        // at density 2.0 gives (int)(200.5 + 0.5) = 201 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dip转为PX
     */
    public static int dip2px(Context context, float dpValue) {
        // Inverse of px2dip: 200 dp at density 3.0 gives (int)(600 + 0.5) = 600 px. The result
        // feeds smoothScrollTo, which works in pixels.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 通过反射设置上下线的颜色
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {

        // Scans NumberPicker's own declared fields for one named mSelectionDivider and replaces it
        // with a black ColorDrawable. If no field has that name, the loop matches nothing and the
        // picker keeps its default divider.
        NumberPicker picker = numberPicker;

        Field[] picFields = NumberPicker.class.getDeclaredFields();

        for (Field pf : picFields) {

            if (pf.getName().equals("mSelectionDivider")) {

                // The field is private, so access checks must be lifted before set can write it.
                pf.setAccessible(true);

                try {

                    // The replacement drawable is a plain black ColorDrawable; the picker draws
                    // its selection lines with it.
                    pf.set(picker, new ColorDrawable(Color.BLACK));

                } catch (IllegalAccessException e) {

                    // Every caught error is only logged, leaving the picker with its default
                    // divider.
                    e.printStackTrace();

                } catch (IllegalArgumentException e) {

                    e.printStackTrace();

                } catch (Resources.NotFoundException e) {

                    e.printStackTrace();

                }

            }

        }

    }


    /**
     * 该接口用于更新完个人信息后用来唤醒更新个人界面
     */
    public interface onNotifaceMsg {
        /**
         *更新
         */
       void updateUserInfo();
    }
}
