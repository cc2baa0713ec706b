package com.lenovo.smartshoes.utils.http;

import android.content.Context;

import com.google.gson.Gson;
import com.lenovo.fit.sdk.request.FitDataReadRequest;
import com.lenovo.fit.sdk.request.FitDataSourceCreateRequest;
import com.lenovo.smartshoes.config.SynchFitConstr;
import com.lenovo.smartshoes.config.UrlConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's own HTTP client: the fitness cloud calls made at login and on a profile change (signed
 * with the app's key and the signed-in account), the feed, the exercise courses and records, the
 * picture and log uploads and the third-party profiles. Each reply body goes to the callback
 * unchanged as a String; the callers parse it themselves.
 */
public class AsyncHttpImpl {

    public static final int SOCKET_CONNECTION_TIMEOUT = 60 * 1000;

    private static final String VERSION = "1.0";

    // The fitness cloud (the SDK's SERVER2), the app's server (ends with "/") and the feed server
    private static final String FIT_SERVER = UrlConfig.server("http://iot.example/fitness2");
    private static final String APP_SERVER = UrlConfig.BASE_URL2;
    private static final String FEED_SERVER = UrlConfig.server("http://feed.example/feed");
    private static final String WEIBO_USER_SHOW = UrlConfig.server("https://api.weibo.com/2/users/show.json");
    private static final String WECHAT_TOKEN = UrlConfig.server("https://api.weixin.qq.com/sns/oauth2/access_token");
    private static final String WECHAT_USER_INFO = UrlConfig.server("https://api.weixin.qq.com/sns/userinfo");

    private static AsyncHttpImpl mInstance = null;

    private AsyncHttpClient client;

    private String TAG = this.getClass().getName();

    public static AsyncHttpImpl getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AsyncHttpImpl();
        }
        return mInstance;
    }

    private AsyncHttpImpl() {
        client = new AsyncHttpClient();
        client.setConnectTimeout(SOCKET_CONNECTION_TIMEOUT);
    }

    /** 注册数据源: the body's content holds fitDataSourceId. */
    public void createFitDataSource(FitDataSourceCreateRequest request, Map<String, String> info,
                                    IAsyncHttpResultCallback callback) {
        RequestParams params = signed(info.get("thirdOpenId"), info.get("user_type"));
        params.put("fitDataSource", new Gson().toJson(request));
        post(FIT_SERVER + "/createFitDataSource", params, callback);
    }

    /** 读取数据源的数据: the body's content is a FitDataSet. */
    public void readRequest(FitDataReadRequest request, Map<String, String> info,
                            IAsyncHttpResultCallback callback) {
        RequestParams params = signed(info.get("thirdOpenId"), info.get("user_type"));
        params.put("dataSourceId", request.getDataSourceId());
        params.put("startTime", request.getStartTime());
        params.put("endTime", request.getEndTime());
        params.put("fitDataTypeName", request.getFitDataTypeName());
        params.put("nextPageIndex", request.getNextPageIndex());
        post(FIT_SERVER + "/getFitDataSet", params, callback);
    }

    /** 插入事件: json is the whole {"eventDetail":{...}} request. */
    public void insertFitDataEventt(String json, Map<String, String> info, IAsyncHttpResultCallback callback) {
        RequestParams params = signed(info.get("thirdOpenId"), info.get("user_type"));
        params.put("fitEventDetail", json);
        post(FIT_SERVER + "/insertFitEvent", params, callback);
    }

    /** 上传用户信息: one com.lenovo.userinfo data point. */
    public void updateUserInfo(String userId, String userType, String fitDataPoint,
                               IAsyncHttpResultCallback callback) {
        RequestParams params = signed(userId, userType);
        params.put("fitDataPoint", fitDataPoint);
        post(FIT_SERVER + "/uploadFitDataPoint", params, callback);
    }

    /**
     * 资讯: up 0 is the first page, 1 the items older than maxId, 2 the items newer than maxId.
     * The body is a JSON array.
     */
    public void getTrendsInfo(long maxId, long time, int up, int totalFlag, IAsyncHttpResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", maxId);
        params.put("time", time);
        params.put("up", up);
        params.put("total", totalFlag);
        get(FEED_SERVER + "/trends", params, callback);
    }

    /** 登录用户的定制资讯, chosen by gender, age and today's steps. */
    public void getTrendsLoginInfo(long maxId, long time, int up, int totalFlag, int gender, int age,
                                   long steps, IAsyncHttpResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", maxId);
        params.put("time", time);
        params.put("up", up);
        params.put("total", totalFlag);
        params.put("gender", gender);
        params.put("age", age);
        params.put("steps", steps);
        get(FEED_SERVER + "/trends", params, callback);
    }

    /** 时尚: paged like the trends. */
    public void GetFashionList(long id, int type, int up, IAsyncHttpResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        params.put("up", up);
        get(FEED_SERVER + "/fashion", params, callback);
    }

    /** 课程列表: type 0 is every type. */
    public void GetVedioList(int type, int id, int up, IAsyncHttpResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("id", id);
        params.put("up", up);
        get(APP_SERVER + "vedio/list", params, callback);
    }

    /** 用户的锻炼记录 */
    public void GetVedioRecordList(String userId, IAsyncHttpResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("user", userId);
        get(APP_SERVER + "vedio/record", params, callback);
    }

    /** 课程详情: the steps of one course. */
    public void GetVedioinfoList(int id, IAsyncHttpResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("vedio_id", id);
        get(APP_SERVER + "vedio/info", params, callback);
    }

    /** 更新锻炼记录: how many times the user finished the course, and when last. */
    public void updateUserExciseRecord(String userId, String vedioId, String time, int num,
                                       IAsyncHttpResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("user", userId);
        params.put("vedio_id", vedioId);
        params.put("time", time);
        params.put("num", num);
        post(APP_SERVER + "vedio/record/update", params, callback);
    }

    /** 上传分享图片: the body's content is the picture's public address. */
    public void uploadSharePic(String filePath, IAsyncHttpResultCallback callback) {
        upload(APP_SERVER + "share/upload", filePath, callback);
    }

    /** 上传日志 */
    public void uploadLog(String filePath, IAsyncHttpResultCallback callback) {
        upload(APP_SERVER + "log/upload", filePath, callback);
    }

    /** 新浪用户信息: name, avatar_large and gender. */
    public void getSinaUserInfoByToken(String accessToken, String uid, IAsyncHttpResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        params.put("uid", uid);
        get(WEIBO_USER_SHOW, params, callback);
    }

    /** 微信: the code from the sign-in for an access token. */
    public void getWeChatAccessTokenByCodeFun(String appid, String secret, String code,
                                              IAsyncHttpResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("appid", appid);
        params.put("secret", secret);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        get(WECHAT_TOKEN, params, callback);
    }

    /** 微信用户信息 */
    public void getWeChatUserInfo(String accessToken, String openId, IAsyncHttpResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        get(WECHAT_USER_INFO, params, callback);
    }

    /** 更新用户身体信息 */
    public void UpdateUserInfo(String userId, int height, float weight, int sex, int age,
                               IAsyncHttpResultCallback callback) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("userId", userId);
        json.put("height", height);
        json.put("weight", (double) weight);
        json.put("gender", sex);
        json.put("age", age);
        RequestParams params = new RequestParams();
        params.put("userInfo", json.toString());
        post(APP_SERVER + "user/update", params, callback);
    }

    /** The fitness cloud's sign parameters, for the given account. */
    private RequestParams signed(String openId, String userType) {
        RequestParams params = new RequestParams();
        params.put("app_key", SynchFitConstr.lenovoSDKKey);
        params.put("app_signature", SynchFitConstr.lenovoAPPSIGN);
        params.put("open_id", openId);
        params.put("user_type", userType);
        params.put("version", VERSION);
        return params;
    }

    private void upload(String url, String filePath, IAsyncHttpResultCallback callback) {
        RequestParams params = new RequestParams();
        try {
            params.put("file", new File(filePath));
        } catch (FileNotFoundException e) {
            callback.onFailure("file not found: " + filePath);
            return;
        }
        post(url, params, callback);
    }

    private void post(String url, RequestParams params, IAsyncHttpResultCallback callback) {
        client.post(url, params, new Handler(url, params, callback));
    }

    private void get(String url, RequestParams params, IAsyncHttpResultCallback callback) {
        client.get(url, params, new Handler(url, params, callback));
    }

    /** Hands the body on as a String; a failure hands on the body, or the status when there is none. */
    private class Handler extends AsyncHttpResponseHandler {
        private final String url;
        private final RequestParams params;
        private final IAsyncHttpResultCallback callback;

        Handler(String url, RequestParams params, IAsyncHttpResultCallback callback) {
            this.url = url;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void onStart() {
            LogHttp.onStart(TAG, url, params.toString());
            callback.onStart();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String result = responseBody == null ? "" : new String(responseBody);
            LogHttp.onSuccess(TAG, url, result);
            callback.onSuccess(result);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            String result = responseBody != null ? new String(responseBody) : String.valueOf(statusCode);
            LogHttp.onFailure(TAG, url, result);
            callback.onFailure(result);
        }
    }
}
