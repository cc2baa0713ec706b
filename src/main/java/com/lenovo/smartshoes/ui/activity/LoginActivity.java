/*
 * Runs third-party sign-in through WeChat, QQ or Weibo, then ties the account to a fit-data
 * backend and routes the user onward. The QQ and Weibo paths each fill a profile map (token, open
 * id, nickname, gender, avatars, user_type) and pass it to getSourceid. getSourceid registers a
 * data source and stores its id; readFitDataSet then reads that source's points. An empty read
 * sends inserUserInfo to write a default profile point and read again. A non-empty read sends
 * updateUserInfo to save the first point locally and call judgeIsNewAccount, which chooses the
 * next screen from the age, Bluetooth state and the saved device address. The WeChat branch only
 * sends an authorization request.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lenovo.fit.sdk.data.FitApplication;
import com.lenovo.fit.sdk.data.FitDevice;
import com.lenovo.fit.sdk.request.FitDataReadRequest;
import com.lenovo.fit.sdk.request.FitDataSourceCreateRequest;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.config.SynchFitConstr;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.fitbean.ZbsFitDataPoint;
import com.lenovo.smartshoes.fitbean.ZbsFitDataSet;
import com.lenovo.smartshoes.fitbean.ZbsFitEvent;
import com.lenovo.smartshoes.fitbean.ZbsFitEventDetail;
import com.lenovo.smartshoes.fitbean.ZbsFitValues;
import com.lenovo.smartshoes.fitbean.ZbsInsert;
import com.lenovo.smartshoes.ui.MainActivity;
import com.lenovo.smartshoes.ui.fragment.LoadingDialogFragment;
import com.lenovo.smartshoes.ui.splash.BinderBluetoothActivity;
import com.lenovo.smartshoes.ui.splash.SplashVedioActivity;
import com.lenovo.smartshoes.utils.http.AsyncHttpImpl;
import com.lenovo.smartshoes.utils.http.ConfigApi;
import com.lenovo.smartshoes.utils.http.IAsyncHttpResultCallback;
import com.lenovo.smartshoes.utils.sharepreference.LenovoGPSSharedPreference;
import com.lenovo.smartshoes.utils.sharepreference.SinaAccessTokenKeeper;
import com.lenovo.smartshoes.utils.sharepreference.SourceIdKeeper;
import com.lenovo.smartshoes.zxing.CaptureActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {
    private TextView txt_login_back, txt_weixin, txt_qq, txt_weibo;// 返回
    private RelativeLayout qqLoginRelative, weiBoLoginRelative, weiXinLoingRelative;
    /**
     * Public and static so the static initQQOpenidAndToken can reach it. It is created in regToQQ
     * during onCreate, and onClickQQLogin dereferences it.
     */
    public static Tencent mTencent;
    private UserInfo qqUserInfo;
    /**
     * Filled by the QQ profile callback and passed to getSourceid. updateUserInfo later reads its
     * avatar URLs back when the stored user_type is "QQ", so it must outlive the async chain.
     */
    private Map<String, String> qqInfoMap = new HashMap<String, String>();
    private String QQ_TAG = "qqlogin";
    /**
     * Weibo counterpart of qqInfoMap. getSinaUserInfo puts the token and uid in first, and the
     * profile fields are added once the user-info request succeeds.
     */
    private Map<String, String> sinaInfoMap = new HashMap<String, String>();
    private Oauth2AccessToken mAccessToken;
    SharedPreferences sharePre;
    /**
     * Read once in initViewAndDatas, defaulting to "". judgeIsNewAccount treats a value longer
     * than 10 characters as an already paired device.
     */
    String deviceAddr;
    private IWXAPI api;
    /**
     * Static handle used by toasts and the HTTP helpers inside async callbacks. It is set in
     * initViewAndDatas and cleared in onDestroy.
     */
    public static Context context;
    /**
     * With these values the view at index i starts after 200*i ms and runs 800 ms. For example,
     * the third view (i = 2) starts at 400 ms and finishes at 1200 ms.
     */
    final long ANIMATION_DURATION = 800;
    final long ANIMATION_OFFSET = 200;
    /**
     * The order of these ids is the order in which the stagger offsets are applied.
     */
    private int[] mAnimationViewIds = new int[]{
            R.id.weixin_login,
            R.id.qq_login,
            R.id.weibo_login,
    };
    /**
     * Set to 1 by the QQ click and 2 by the Weibo click. The WeChat click does not touch it, so it
     * keeps whatever value an earlier click left, even across instances.
     */
    public static int LOGIN_TYPE;
    /**
     * Its only assignment after initialisation is the true in readFitDataSet's empty branch, so
     * once set it stays true for the rest of the process.
     */
    private static boolean isNewUser = false;// 是否是最新用户
    /**
     * Taken from the "first" intent extra. When true, both the back button and the back key return
     * to SplashVedioActivity instead of just closing.
     */
    private boolean isFirst = false;
    /**
     * Assigned only in readFitDataSet's onStart. judgeIsNewAccount and the read failure path call
     * isVisible on it, so they rely on that onStart having run.
     */
    LoadingDialogFragment loadingDialog;//等待页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        setContentView(R.layout.popup_sdk_login);
        // Runs before the SDK registrations so the static context is already set when callbacks
        // fire.
        initViewAndDatas();
        regToWx();
        regToQQ();
        // Must run before any Weibo click, because onClickSinaLogin builds its SsoHandler from
        // mWeiboAuth.
        regToSina();
    }

    @Override
    protected void onDestroy() {
        // Clears the static only while it still points at this instance, so a newer
        // LoginActivity's reference is not wiped.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化页面、读取本地资源
     */
    private void initViewAndDatas() {
        context = this;
        if (getIntent().getExtras() != null) {
            // A missing extra reads as false, so the activity behaves as a non-first entry.
            isFirst = getIntent().getBooleanExtra("first", false);
        }
        txt_login_back = (TextView) this.findViewById(R.id.txt_login_back);
        txt_login_back.setOnClickListener(this);
        txt_weixin = (TextView) this.findViewById(R.id.txt_weixin);
        txt_qq = (TextView) this.findViewById(R.id.txt_qq);
        txt_weibo = (TextView) this.findViewById(R.id.txt_weibo);
        // The font is loaded from the APK assets, and the same Typeface is shared by the three
        // labels.
        Typeface fontface = Typeface.createFromAsset(getAssets(), "fonts/PINGFANG REGULAR.TTF");
        txt_weixin.setTypeface(fontface);
        txt_qq.setTypeface(fontface);
        txt_weibo.setTypeface(fontface);

        qqLoginRelative = (RelativeLayout) this.findViewById(R.id.qq_login);
        weiBoLoginRelative = (RelativeLayout) this.findViewById(R.id.weibo_login);
        weiXinLoingRelative = (RelativeLayout) this.findViewById(R.id.weixin_login);
        qqLoginRelative.setOnClickListener(this);
        weiBoLoginRelative.setOnClickListener(this);
        weiXinLoingRelative.setOnClickListener(this);
        // 获取蓝牙地址
        sharePre = LenovoGPSSharedPreference.getPrefInstance(this);
        // An empty default means no stored address, which later routes to the QR scanner.
        deviceAddr = sharePre.getString("deviceaddr", "");
        // 对开场动画进行加载
        for (int i = 0; i < mAnimationViewIds.length; i++) {
            // A fresh Animation is loaded for each view because each one needs its own start
            // offset.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_guide_items);
            animation.setDuration(ANIMATION_DURATION);
            animation.setStartOffset(ANIMATION_OFFSET * i);
            findViewById(mAnimationViewIds[i]).startAnimation(animation);
        }
    }

    /**
     * 微信注册
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WEIXIN_APP_ID");
    }

    /**
     * qq注册
     */
    private void regToQQ() {
        if (!TextUtils.isEmpty("YOUR_QQ_APP_ID")) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());// 传入全局context
        }
    }

    /**
     * weibo注册
     */
    private void regToSina() {
        // Holds the app key, redirect URL and "all" scope, which every Weibo authorization started
        // from this screen reuses.
        mWeiboAuth = new WeiboAuth(this, "YOUR_SINA_APP_KEY", "https://api.weibo.com/oauth2/default.html", "all");
    }

    @Override
    public void onClick(View v) {
        // The back button mirrors onKeyDown. The QQ and Weibo cases record LOGIN_TYPE before
        // starting their SDK flow.
        switch (v.getId()) {
            case R.id.txt_login_back:
                if (isFirst) {//第一次进入
                    Intent intent_back = new Intent();
                    intent_back.setClass(LoginActivity.this, SplashVedioActivity.class);
                    startActivity(intent_back);
                    finish();
                } else {
                    finish();
                }
                break;

            case R.id.weixin_login:// 微信登录

                onClickWeChatLogin();
                break;
            case R.id.qq_login:// QQ登录
                LOGIN_TYPE = 1;
                onClickQQLogin();
                break;
            case R.id.weibo_login:// weibo登录
                LOGIN_TYPE = 2;
                onClickSinaLogin();
                break;
            default:
                break;
        }

    }

    /**
     * 微信登录
     */
    protected void onClickWeChatLogin() {
        // Without the WeChat app installed only a toast is shown. Otherwise a SendAuth request
        // asks for the snsapi_userinfo scope, carrying a fixed state string.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, getString(R.string.no_weixin_reminder), Toast.LENGTH_SHORT).show();
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    /**
     * qq登录
     */
    private void onClickQQLogin() {
        // Login starts only when there is no valid session. With a valid session a click does
        // nothing, not even a profile refresh.
        if (!mTencent.isSessionValid()) {
            Log.d("fit","0.======================>");
            mTencent.login(this, "all", qqLoginListenr);
        }

    }

    
    /**
     * Completion stores the token and open id first, because updateQQUserInfo checks
     * isSessionValid and reads both back from mTencent. onActivityResult hands this same listener
     * to the SDK.
     */
    IUiListener qqLoginListenr = new qqBaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            Log.d("fit","1.======================>");
            initQQOpenidAndToken(values);
            updateQQUserInfo();
        }
    };

    /**
     * 存储qq登录后openid和token
     *
     * @param jsonObject
     */
    public static void initQQOpenidAndToken(JSONObject jsonObject) {
        // getString throws when a key is absent, and the catch then leaves mTencent untouched.
        // Empty values are also skipped, so the token, expiry and open id are set together or not
        // at all.
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取qq用户信息
     */
    private void updateQQUserInfo() {
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    Log.d("fit", "onError=================>" + e.errorCode + "<===>" + e.errorDetail + "<===>" + e.errorMessage + "<===>" + e.toString());
                }
                @Override
                public void onComplete(final Object response) {
                    // Assumes the profile reply is a JSONObject; any other type makes the cast
                    // throw.
                    JSONObject json = (JSONObject) response;
                    Log.d("fit", "json()==================>" + json);
                    try {
                        // Starts at "1" and becomes "0" only when the reply's gender field equals
                        // 女; any other value leaves "1".
                        String gender = "1";
                        String nickname = json.getString("nickname");
                        String gender01 = json.getString("gender");
                        if ("男".equals(gender)) {
                            gender = "1";
                        } else if ("女".equals(gender01)) {
                            gender = "0";
                        }
                        // figureurl_qq_1 becomes the tiny avatar, and figureurl_qq_2 serves as
                        // both the small and the middle avatar.
                        String figureurl_qq_1 = json.getString("figureurl_qq_1");
                        String figureurl_qq_2 = json.getString("figureurl_qq_2");
                        final String token = mTencent.getAccessToken();
                        String openid = mTencent.getOpenId();
                        String user_type = "QQ";
                        qqInfoMap.put("nickName", nickname);
                        qqInfoMap.put("gender", gender);
                        qqInfoMap.put("avatarTinyUrl", figureurl_qq_1);
                        qqInfoMap.put("avatarSmallUrl", figureurl_qq_2);
                        qqInfoMap.put("avatarMiddleUrl", figureurl_qq_2);
                        qqInfoMap.put("thirdtoken", token);
                        qqInfoMap.put("thirdOpenId", openid);
                        // updateUserInfo later compares the stored user type with "QQ" to decide
                        // which map its avatars come from.
                        qqInfoMap.put("user_type", user_type);//标记登陆方
                        // Starts the shared backend chain. A JSON error earlier in this block
                        // skips it, and the login then stops silently.
                        getSourceid(qqInfoMap);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    Log.d("fit", "onCancel=================>");
                }
            };
            // Built from the token that initQQOpenidAndToken stored, so it must run after that
            // call.
            qqUserInfo = new UserInfo(this, mTencent.getQQToken());
            qqUserInfo.getUserInfo(listener);
        }
    }

    /**
     * Base listener whose subclasses override doComplete. It shows toasts for cancel, error and
     * null or empty replies.
     */
    private class qqBaseUiListener implements IUiListener {
        @Override
        public void onCancel() {
            Toast.makeText(getApplicationContext(), "QQ login Cancel", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Object response) {
            // The toasts only report an empty reply; doComplete is called unless the reply is null.
            if (null == response) {
                Toast.makeText(getApplicationContext(), "return null login failure", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            // An empty object shows the failure toast but still reaches doComplete. There
            // initQQOpenidAndToken hits a JSONException, and updateQQUserInfo then finds no valid
            // session.
            if (null != jsonResponse && jsonResponse.length() == 0) {
                Toast.makeText(getApplicationContext(), "return null login failure", Toast.LENGTH_SHORT).show();
            }
            doComplete(jsonResponse);
        }

        /**
         * Deliberately empty hook that subclasses fill with the work to do on a non-null reply.
         */
        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            Toast.makeText(getApplicationContext(), "QQ login onError", Toast.LENGTH_SHORT).show();
            Log.d(QQ_TAG, "Error.Detail:" + e.errorDetail);
        }
    }

    private WeiboAuth mWeiboAuth;
    /**
     * Kept as a field so onActivityResult can forward the Weibo SSO result to the handler that
     * started it.
     */
    private SsoHandler mSsoHandler;

    /**
     * sina微博登录
     */
    protected void onClickSinaLogin() {
        Log.d("weibo", "1.....................");
        // A new handler is built on each click, so onActivityResult always forwards to the most
        // recent attempt.
        mSsoHandler = new SsoHandler(LoginActivity.this, mWeiboAuth);
        mSsoHandler.authorize(new AuthListener());

    }

    /**
     * Exceptions and cancellation are ignored with no message; only onComplete gives the user
     * feedback.
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onWeiboException(WeiboException arg0) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // A valid token is saved through SinaAccessTokenKeeper and the profile is fetched.
            // Otherwise a failure toast shows, with any returned code appended.
            if (mAccessToken.isSessionValid()) {
                // 保存 Token 到 SharedPreferences
                Toast.makeText(context, "授权成功", Toast.LENGTH_SHORT).show();
                SinaAccessTokenKeeper.writeAccessToken(context, mAccessToken);
                getSinaUserInfo();
            } else {
                String code = values.getString("code");
                String mess = "授权失败";
                if (!TextUtils.isEmpty(code)) {
                    mess = mess + "\nObtained the Code:" + code;
                }
                Toast.makeText(context, mess, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取新浪用户信息
     */
    private void getSinaUserInfo() {
        // The token and uid are stored in the map before the async request, so they are present
        // however the profile request ends.
        String token = mAccessToken.getToken();
        String uid = mAccessToken.getUid();
        sinaInfoMap.put("thirdtoken", token);
        sinaInfoMap.put("thirdOpenId", mAccessToken.getUid());
        ConfigApi.getSinaUserInfo(context, token, uid, new IAsyncHttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object object) {
                // A null body or a JSON error ends the flow without feedback. Gender "m" maps to
                // "1" and anything else, for example "f", to "0". avatar_large is used for all
                // three avatar sizes.
                if (object != null) {
                    Log.d("weibo", "userinfo:" + object.toString());
                    try {
                        JSONObject json = new JSONObject(object.toString());
                        String gender = "0";
                        String nickname = json.getString("name");
                        String avatar = json.getString("avatar_large");
                        String gender01 = json.getString("gender");
                        if ("m".equals(gender01)) {
                            gender = "1";
                        }
                        sinaInfoMap.put("nickName", nickname);
                        sinaInfoMap.put("gender", gender);
                        sinaInfoMap.put("avatarTinyUrl", avatar);
                        sinaInfoMap.put("avatarSmallUrl", avatar);
                        sinaInfoMap.put("avatarMiddleUrl", avatar);
                        sinaInfoMap.put("user_type", "SinaWeibo");
                        getSourceid(sinaInfoMap);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Object object) {
            }

        });
    }

    /**
     * 所有登录都有sourceid参数
     *
     * @param info
     */
    public void getSourceid(final Map<String, String> info) {
        Log.d("fit", "getSourceId==============>");
        // The device is identified by ANDROID_ID and described with type 1 and the model,
        // manufacturer and OS release from Build.
        String devId = Settings.Secure.getString(
                this.getContentResolver(), Settings.Secure.ANDROID_ID
        );
        FitDevice device = new FitDevice(devId);
        device.setType(1);
        device.setModel(Build.MODEL);
        device.setManufacturer(Build.MANUFACTURER);
        device.setVersion(Build.VERSION.RELEASE);
        FitApplication application = new FitApplication(SynchFitConstr.lenovoSDKKey);
        application.setDetailUrl("http://iot.lenovo.com/");
        application.setName("com.lenovo.smartshoes.App");
        application.setPackageName("com.lenovo.smartshoes");
        String version = "1.0";
        // If the package lookup fails the exception is swallowed and the version stays "1.0".
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
        }
        application.setVersion(version);

        FitDataSourceCreateRequest createRequest = new FitDataSourceCreateRequest.Builder()
                .setFitDevice(device)
                .setFitApplication(application)
                .build();

        // The profile map travels with the request and then through the rest of the chain to
        // inserUserInfo.
        AsyncHttpImpl.getInstance(context).createFitDataSource(createRequest, info, new IAsyncHttpResultCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(Object object) {
                // A failure is only logged. No loading dialog exists yet, so the screen simply
                // stays as it is.
                Log.d("fit", "sourceId===failure>" + object.toString());
            }

            @Override
            public void onSuccess(Object object) {
                // The content field holds a JSON string that is parsed a second time. For example,
                // {"content":"{\"fitDataSourceId\":\"42\"}"} yields "42", and 42 is both stored
                // and used for the read. A non-numeric id makes parseInt throw here.
                String re_content = JSON.parseObject(object.toString()).getString("content");
                final String sourceId = JSON.parseObject(re_content).getString("fitDataSourceId");
                SourceIdKeeper.writeSourceId(context, Integer.parseInt(sourceId));
                readFitDataSet(Integer.parseInt(sourceId), info);

            }
        });
    }

    /**
     * Writes the request's dataSourceId, startTime and endTime fields by name through reflection.
     * getDeclaredFields sees only fields declared on the request's own class, so a missing name is
     * skipped silently. A failing set, such as a type mismatch, is printed and ends the loop,
     * leaving later fields unset.
     */
    private void inject(FitDataReadRequest insert, int dataSourceId, long start, long end) {
        Class<?> clz = insert.getClass();
        try {
            Field[] f = ((Class<? extends FitDataReadRequest>) clz).getDeclaredFields();
            for (Field field : f) {
                if (field.getName().equals("dataSourceId")) {
                    field.setAccessible(true);
                    field.set(insert, dataSourceId);
                }
                if (field.getName().equals("startTime")) {
                    field.setAccessible(true);
                    field.set(insert, start);
                }
                if (field.getName().equals("endTime")) {
                    field.setAccessible(true);
                    field.set(insert, end);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过登录返回的sourceid去调用是否有fitdata,去进行区分是否是新用户
     */
    protected void readFitDataSet(final int sourceId, final Map<String, String> info) {
        FitDataReadRequest insert = new FitDataReadRequest();
        // A range from 0 to now covers every point the source has ever recorded.
        inject(insert, sourceId, 0L, System.currentTimeMillis());
        AsyncHttpImpl.getInstance(context).readRequest(insert, info, new IAsyncHttpResultCallback() {

            @Override
            public void onStart() {
                // This is the only place the dialog is created, and each read call makes a new
                // one.
                loadingDialog = new LoadingDialogFragment();
                loadingDialog.show(getFragmentManager(), "LoadingFragment");
            }

            @Override
            public void onFailure(Object object) {
                if (loadingDialog.isVisible()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(Object object) {
                Log.d("fit", "ReadfitData:" + object.toString());
                //解析
                String re_content = JSON.parseObject(object.toString()).getString("content");
                // A non-empty list counts as an existing account. When the list is empty a default
                // profile is inserted, and the insert's success callback calls this method again
                // with the same source id and map.
                JSONArray datas = JSON.parseObject(re_content).getJSONArray("fitDataPoints");
                if (datas.size() > 0) {
                    Log.d("fit", "fit hava data......");
                    Log.d("fit", "========IsnewUser=============>" + isNewUser);
                    updateUserInfo(re_content);

                } else {//没有数据
                    Log.d("fit", "fit not hava data");
                    isNewUser = true;
                    inserUserInfo(sourceId, info);
                }
            }
        });

    }

    /**
     * 解析newfitdata中的data数据
     *
     * @param re_content
     */
    protected void updateUserInfo(String re_content) {
        // Only the first data point is used, and its values are read by position. The positions
        // match the list order built in inserUserInfo: open id, user type, age, height, weight,
        // gender, nickname.
        Log.d("fit", "array.size()" + re_content);
        try {
            JSONObject json = new JSONObject(re_content);
            ArrayList<ZbsFitDataPoint> datas = null;
            org.json.JSONArray array = json.getJSONArray("fitDataPoints");
            String json_str = array.toString();
            Log.d("fit", "=====>" + json_str);
            // fastjson maps each array element onto ZbsFitDataPoint.
            datas = (ArrayList<ZbsFitDataPoint>) JSON.parseArray(json_str, ZbsFitDataPoint.class);
            ArrayList<ZbsFitValues> datas_fitvalue = datas.get(0).getFitValues();
            Log.d("fit", "array.size()" + datas_fitvalue.size());
            // Fewer than seven values makes get throw IndexOutOfBoundsException, which the
            // JSONException catch does not handle.
            String thirdOpenId = datas_fitvalue.get(0).getValue();
            String user_type = datas_fitvalue.get(1).getValue();
            String age = datas_fitvalue.get(2).getValue();
            String height = datas_fitvalue.get(3).getValue();
            String weight = datas_fitvalue.get(4).getValue();
            String gender = datas_fitvalue.get(5).getValue();
            String nickname = datas_fitvalue.get(6).getValue();
            com.lenovo.smartshoes.greendao.UserInfo user = new com.lenovo.smartshoes.greendao.UserInfo();
            //数据库和接口
            user.setUserId(thirdOpenId);
            user.setUser_type(user_type);
            // The inserted defaults parse as follows: "25" gives age 25, and "175" and "60" give
            // 175.0f and 60.0f. A non-numeric value throws NumberFormatException, which is not
            // caught here.
            user.setAge(Integer.parseInt(age));
            user.setHeight(Float.parseFloat(height));
            user.setWeight(Float.parseFloat(weight));
            user.setGender(Integer.parseInt(gender));
            user.setNickName(nickname);
            //本地存储
            if ("QQ".equals(user_type)) {
                user.setAvatarTinyUrl(qqInfoMap.get("avatarTinyUrl"));
                user.setAvatarSmallUrl(qqInfoMap.get("avatarSmallUrl"));
                user.setAvatarMiddleUrl(qqInfoMap.get("avatarSmallUrl"));
            } else if ("SinaWeibo".equals(user_type)) {
                user.setAvatarTinyUrl(sinaInfoMap.get("avatarTinyUrl"));
                user.setAvatarSmallUrl(sinaInfoMap.get("avatarSmallUrl"));
                user.setAvatarMiddleUrl(sinaInfoMap.get("avatarSmallUrl"));
            }
            Log.d("fit", "updateuserinfo===>" + user.toString());
            UserInfoDataHelper.saveUserInfo(user, context);//存储数据库

            // The stored age alone decides between the normal route and the profile wizard.
            judgeIsNewAccount(user.getAge());// jump to wiat or to MainActivity
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入个人信息sourceid对应的fitdata
     *
     * @param sourceId
     * @param info
     */
    protected void inserUserInfo(final int sourceId, final Map<String, String> info) {

        Log.d("fit", "sourceId===>" + sourceId);
        // Builds one event detail holding an event, a single user-info data point and one data set
        // with one point, then serialises it for the insert call.
        ZbsFitEventDetail eventdatail = new ZbsFitEventDetail();
        ZbsFitEvent zbsfitevent = new ZbsFitEvent();
        zbsfitevent.setActivityType("WALKING");
        zbsfitevent.setDescription("running");
        zbsfitevent.setName("yaoat");
        zbsfitevent.setFitDataSourceId(sourceId);
        zbsfitevent.setEndTime(System.currentTimeMillis());
        // Every time span in this payload runs from 1 to the current time.
        zbsfitevent.setStartTime(1);

        /**
         * 设置DataPoint
         */
        ZbsFitDataPoint fitDataPoint = new ZbsFitDataPoint();
        ArrayList<ZbsFitValues> list_fitvalues = new ArrayList<ZbsFitValues>();
        ZbsFitValues fitvalues0 = new ZbsFitValues();//用户唯一标示
        // The string-valued entries use format 2, age and gender use format 1, and height and
        // weight use format 0.
        fitvalues0.setValue(info.get("thirdOpenId"));
        fitvalues0.setFormat(2);
        ZbsFitValues fitvalues01 = new ZbsFitValues();//login type
        fitvalues01.setValue(info.get("user_type"));
        fitvalues01.setFormat(2);
        ZbsFitValues fitvalues1 = new ZbsFitValues();
        fitvalues1.setValue("25");//默认25岁
        fitvalues1.setFormat(1);
        ZbsFitValues fitvalues2 = new ZbsFitValues();
        fitvalues2.setValue("175");//默认身高175cm
        fitvalues2.setFormat(0);
        ZbsFitValues fitvalues3 = new ZbsFitValues();
        fitvalues3.setValue("60");//默认体重60kg
        fitvalues3.setFormat(0);
        ZbsFitValues fitvalues4 = new ZbsFitValues();
        fitvalues4.setValue(info.get("gender"));
        fitvalues4.setFormat(1);
        ZbsFitValues fitvalues5 = new ZbsFitValues();
        fitvalues5.setValue(info.get("nickName"));
        fitvalues5.setFormat(2);
        ZbsFitValues fitvalues6 = new ZbsFitValues();
        fitvalues6.setValue(SynchFitConstr.lenovoAPPSIGN);
        fitvalues6.setFormat(2);
        ZbsFitValues fitvalues7 = new ZbsFitValues();
        fitvalues7.setValue("other");
        fitvalues7.setFormat(2);
        
        // Explicit indices fix the order that updateUserInfo reads back by position. Reordering
        // these lines breaks that parsing.
        list_fitvalues.add(0, fitvalues0);
        list_fitvalues.add(1, fitvalues01);
        list_fitvalues.add(2, fitvalues1);
        list_fitvalues.add(3, fitvalues2);
        list_fitvalues.add(4, fitvalues3);
        list_fitvalues.add(5, fitvalues4);
        list_fitvalues.add(6, fitvalues5);
        list_fitvalues.add(7, fitvalues6);
        list_fitvalues.add(8, fitvalues7);
        fitDataPoint.setStartTime(1);
        fitDataPoint.setEndTime(System.currentTimeMillis());
        fitDataPoint.setFitDataSourceId(sourceId);
        fitDataPoint.setFitDataTypeName("com.lenovo.userinfo");
        fitDataPoint.setFitValues(list_fitvalues);

        /**
         * 设置DataSet
         */
        ZbsFitDataSet fitDataSet = new ZbsFitDataSet();
        fitDataSet.setFitDataSourceId(sourceId);
        fitDataSet.setFitDataTypeName("com.lenovo.sleep");
        fitDataSet.setMinStartTime(1);
        fitDataSet.setMaxEndTime(System.currentTimeMillis());
        fitDataSet.setNextPageIndex("0");

        /**
         * 设置fitDataPoint
         */
        ZbsFitDataPoint fitdataPoint2 = new ZbsFitDataPoint();
        ArrayList<ZbsFitValues> list_fitfavues2 = new ArrayList<ZbsFitValues>();
        ZbsFitValues fitdataValue2 = new ZbsFitValues();
        fitdataValue2.setValue("slee_deep");
        fitdataValue2.setFormat(2);
        list_fitfavues2.add(fitdataValue2);
        fitdataPoint2.setFitValues(list_fitfavues2);
        fitdataPoint2.setFitDataTypeName("com.lenovo.running");
        fitdataPoint2.setStartTime(1);
        fitdataPoint2.setEndTime(System.currentTimeMillis());
        fitdataPoint2.setFitDataSourceId(sourceId);

        ArrayList<ZbsFitDataPoint> lists = new ArrayList<ZbsFitDataPoint>();
        lists.add(fitdataPoint2);
        fitDataSet.setFitDataPoints(lists);

        eventdatail.setFitEvent(zbsfitevent);
        ArrayList<ZbsFitDataPoint> array_fitdatapoint = new ArrayList<ZbsFitDataPoint>();
        array_fitdatapoint.add(fitDataPoint);
        eventdatail.setFitDataPoints(array_fitdatapoint);

        ArrayList<ZbsFitDataSet> array_fitdataset = new ArrayList<ZbsFitDataSet>();
        array_fitdataset.add(fitDataSet);
        eventdatail.setFitDataSets(array_fitdataset);
        ZbsInsert insert = new ZbsInsert();
        insert.setEventDetail(eventdatail);

        // Serialises the payload through fastjson into the JSON string that the insert request
        // sends.
        String json = com.alibaba.fastjson.JSON.toJSONString(insert);
        Log.d("fit", "json===>" + json);
        
        // A failure is only logged, so the chain stops and the loading dialog from the read is
        // left as it was. A success re-reads the same source.
        AsyncHttpImpl.getInstance(context).insertFitDataEventt
        (json, info, new IAsyncHttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(Object object) {
                Log.d("fit","inserFitdataFailure:"+object.toString());
            }

            @Override
            public void onSuccess(Object object) {
                Log.d("fit", "inserFitdataSuccess:" + object.toString());
                readFitDataSet(sourceId, info);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back like the on-screen back button, then still passes the event to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFirst) {//第一次进入
                Intent intent_back = new Intent();
                intent_back.setClass(LoginActivity.this, SplashVedioActivity.class);
                startActivity(intent_back);
                finish();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-null only after a Weibo click, so this forwarding applies only to the Weibo SSO
        // flow.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        // QQ登录的请求码
        if (requestCode == 11101) {
            // Passing the same qqLoginListenr sends the result into doComplete, just as a direct
            // login callback would.
            com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListenr);
        }
    }

    /**
     * Ages 5 to 85 inclusive count as valid. The inserted default of 25 therefore passes, while 0
     * or 90 would open SetStepByYourInfoActivity with isFirstLogin set.
     */
    public void judgeIsNewAccount(int age) {// 判断是否是新用户?
        Intent wizard = null;
        if (age >= 5 && age <= 85) {//判断age
            if (loadingDialog.isVisible()) {
                loadingDialog.dismiss();
            }
            Toast.makeText(LoginActivity.this, getString(R.string.login_success),Toast.LENGTH_LONG).show();
            if (loadingDialog.isVisible()) {
                loadingDialog.dismiss();
            }
        } else {//年龄无效，去设置个人信息
            Intent intent = new Intent(LoginActivity.this, SetStepByYourInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFirstLogin", true);
            intent.putExtras(bundle);
            // started last, so the profile wizard shows on top of the screen routed to below
            wizard = intent;
            if (loadingDialog.isVisible()) {
                loadingDialog.dismiss();
            }
            // finish only marks the activity for closing. The broadcast and routing below still
            // run afterwards.
            finish();

        }
        //发送一个消息去改变FragmentMe里面的用户信息
        Intent broadCast = new Intent();
        // Sent on both branches so that listeners for this action can refresh the user shown after
        // login.
        broadCast.setAction("com.lenovo.smartshoes.loginchange");
        sendBroadcast(broadCast);

        // Without Bluetooth LE support the activity shows a toast and closes. If the wizard was
        // prepared, it is still started at the end.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {// 判断是否支持蓝牙
            Toast.makeText(LoginActivity.this, "该设备版本过低，蓝牙不支持！", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();

            // A null adapter skips this check and falls through to the address test. A disabled
            // adapter opens BinderBluetoothActivity in a cleared task.
            if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {// 判断蓝牙是否打开,没有则提示去打开
                Intent intent = new Intent();
                intent.setClass(this, BinderBluetoothActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {

                // An address longer than 10 characters goes to MainActivity. A shorter one, such
                // as the "" default, opens the QR CaptureActivity with CLEAR_TOP.
                if (deviceAddr.length() > 10) {
                    Intent intent2 = new Intent(this, MainActivity.class);
                    startActivity(intent2);
                    finish();
                } else {
                    Intent intent3 = new Intent();
                    intent3.setClass(this, CaptureActivity.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent3);
                    finish();
                }
            }
        }
        if (wizard != null) {
            startActivity(wizard);
        }
    }
}
