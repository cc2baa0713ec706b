/*
 * Sends the fitness SDK's requests to a remote HTTP service and turns the JSON replies into result
 * objects delivered through callbacks. A single instance, obtained from getInstance, keeps four
 * credential strings in a private SharedPreferences file. init stores them, and every request
 * method reads them back and posts them with AsynHttpUrl.VERSION and its own form fields; before
 * init the reads return null. Most methods post through one lazily built static AsyncHttpClient,
 * while event inserts and the location download are queued on a cached thread pool and use a
 * blocking SyncHttpClient. Nearly every success handler rejects HTML pages as failure 500, reads a
 * BaseBean envelope, and either parses its content text into the matching result type or reports
 * the envelope's state and message as a failure; the location download instead parses the body
 * directly as a point list.
 */
package com.lenovo.fit.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lenovo.fit.sdk.callback.ProgressResultCallback;
import com.lenovo.fit.sdk.callback.ResultCallback;
import com.lenovo.fit.sdk.data.FitDataPoint;
import com.lenovo.fit.sdk.data.FitDataSet;
import com.lenovo.fit.sdk.data.FitDataSource;
import com.lenovo.fit.sdk.data.FitDataType;
import com.lenovo.fit.sdk.data.FitEventDetail;
import com.lenovo.fit.sdk.data.FitUploadImage;
import com.lenovo.smartshoes.utils.http.LogHttp;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lenovo.fit.sdk.request.FitDataReadRequest;
import com.lenovo.fit.sdk.request.FitDataSourceCreateRequest;
import com.lenovo.fit.sdk.request.FitDataSourceReadRequest;
import com.lenovo.fit.sdk.request.FitDataTypeCreateRequest;
import com.lenovo.fit.sdk.request.FitEventInsertRequest;
import com.lenovo.fit.sdk.request.FitEventReadRequest;
import com.lenovo.fit.sdk.request.FitStatisticsReadRequest;
import com.lenovo.fit.sdk.result.FitDataReadResult;
import com.lenovo.fit.sdk.result.FitDataSourceReadMultiResult;
import com.lenovo.fit.sdk.result.FitDataSourceResult;
import com.lenovo.fit.sdk.result.FitDataTypeResult;
import com.lenovo.fit.sdk.result.FitEventInsertResult;
import com.lenovo.fit.sdk.result.FitEventReadResult;
import com.lenovo.fit.sdk.result.FitLocationResult;
import com.lenovo.fit.sdk.result.FitStatisticsResult;
import com.lenovo.fit.sdk.result.Status;
import com.lenovo.fit.sdk.result.UploadResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is package-private, so only code in this package can use it. The private constructor
 * leaves getInstance as the only way to obtain an instance.
 */
class AsyncHttpImpl {

    /**
     * Connect timeout in milliseconds: 60 * 1000 = 60000, or 60 seconds. It is applied only when
     * the shared AsyncHttpClient is first built, and neither SyncHttpClient receives it.
     */
    public static final int SOCKET_CONNECTION_TIMEOUT = 60 * 1000;

    /**
     * Set once in the constructor, this private preferences file is the only store of the
     * credentials that every request reads.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Static, so one AsyncHttpClient is shared by all request methods. Whichever method finds it
     * still null creates it, and the connect timeout is set at that moment only.
     */
    private static AsyncHttpClient client = null;

    /**
     * Blocking client shared by the two event-insert tasks and created on first use. The location
     * task builds its own local SyncHttpClient instead of using this one.
     */
    private static SyncHttpClient clientSync = null;

    //创建一个线程池
    private static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    //Debug信息
    private String TAG = this.getClass().getName();

    /**
     * Lazily created single instance returned by getInstance.
     */
    private static AsyncHttpImpl mInstance = null;

    /**
     * Creates the instance on the first call only. Later calls return it unchanged and ignore
     * their context argument, so the preferences always come from the first context passed in.
     */
    public static AsyncHttpImpl getInstance (Context context){
        if(mInstance == null){
            mInstance = new AsyncHttpImpl(context);

        }
        return mInstance;
    }


    /**
     * Opens the preferences file in private mode without reading anything. Credentials therefore
     * come only from an earlier init, which may have run in a previous session because preferences
     * persist.
     */
    private AsyncHttpImpl(Context context) {
        sharedPreferences = context.getSharedPreferences("lenovoFit", Context.MODE_PRIVATE);
    }

    /**
     * Stores the four credentials under app_key, app_signature, open_id and user_type, the same
     * names later sent as form fields. Each save uses commit, which finishes writing before it
     * returns, so a request issued right after init already sees the new values.
     */
    public void init(String app_key,String app_signature,String OpenID,String userType){
        saveAppKeyFromSharedPreferences(app_key);
        saveApp_signatureFromSharedPreferences(app_signature);
        saveOpenIDFromSharedPreferences(OpenID);
        saveuserTypeFromSharedPreferences(userType);
    }

    /**
     * 上传FitDataPoint
     * @param fitDataPoint 用户的一个具体FitDataPoint
     * @param callback      ResultCallback 包含 Status的返回对象，可根据返回对象判断是否插入成功。
     */
    public void insertFitDataPoint(FitDataPoint fitDataPoint,final ResultCallback<Status> callback){
        // One Gson serializes the point here and is captured by the handler below to parse the
        // reply.
        final Gson gson = new Gson();
        String JsonRequest = gson.toJson(fitDataPoint);
        final RequestParams requestParams = new RequestParams();
        // Every request starts with the same five fields: the four stored credentials, any of
        // which is null if init never ran, and the protocol version.
        requestParams.put("app_key", readAppKeyFromSharedPreferences());
        requestParams.put("app_signature", readApp_signatureFromSharedPreferences());
        requestParams.put("open_id", readOpenIDFromSharedPreferences());
        requestParams.put("user_type", readuserTypFromSharedPreferences());
        requestParams.put("version", AsynHttpUrl.VERSION);
        // The whole data point travels as one JSON text field rather than as separate form fields.
        requestParams.put("fitDataPoint", JsonRequest);
        final String URL = AsynHttpUrl.HTTP_UPLOAD_FIT_DATA_POINT;
        // The first caller creates the shared client. Later calls reuse it with the timeout
        // already set.
        if (client == null){
            client = new AsyncHttpClient();
            client.setConnectTimeout(AsyncHttpImpl.SOCKET_CONNECTION_TIMEOUT);
        }
        // Posts the form and returns immediately; the handler's methods run later, after this
        // method has already returned.
        client.post(URL,requestParams,new AsyncHttpResponseHandler(){
            @Override
            public void onStart() {
                LogHttp.onStart(TAG,URL,requestParams.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes the body with the platform default charset, which is UTF-8 on Android.
                String result = new String(responseBody);
                LogHttp.onSuccess(TAG,URL,result);
                // A reply whose first ten characters contain <html> is treated as an error page
                // and reported as failure 500, with the page text as the message.
                if(IsHtmlPage(result)){
                    callback.onFailure(500, result);
                }else{
                    // The envelope's state decides the outcome. Its content field holds a nested
                    // JSON text that parseState reads a second time for isSuccess.
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    // Even with a success state, the Status handed to onResult can still report
                    // false when isSuccess inside content is not 0.
                    if (baseBean.state == AsynHttpUrl.HTTP_STATUS_SUCCESS){
                        callback.onResult(parseState(baseBean.content));
                    }else{
                        callback.onFailure(baseBean.state, baseBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogHttp.onFailure(TAG, URL, String.valueOf(statusCode));
                // Transport and HTTP errors pass through to the four-argument onFailure unchanged,
                // with status, headers, body and exception.
                callback.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    //异步
    public void insertFitDataSet(FitDataSet fitDataSet,final ResultCallback<Status> callback){
        // Same flow as insertFitDataPoint, except the set is sent in the fitDataSet field to its
        // own endpoint.
        final Gson gson = new Gson();
        String JsonRequest = gson.toJson(fitDataSet);
        final RequestParams requestParams = new RequestParams();
        requestParams.put("app_key",readAppKeyFromSharedPreferences());
        requestParams.put("app_signature", readApp_signatureFromSharedPreferences());
        requestParams.put("open_id", readOpenIDFromSharedPreferences());
        requestParams.put("user_type", readuserTypFromSharedPreferences());
        requestParams.put("version", AsynHttpUrl.VERSION);
        requestParams.put("fitDataSet",JsonRequest);
        final String URL = AsynHttpUrl.HTTP_UPLOAD_FIT_DATA_SET;
        if (client == null){
            client = new AsyncHttpClient();
            client.setConnectTimeout(AsyncHttpImpl.SOCKET_CONNECTION_TIMEOUT);
        }
        client.post(URL,requestParams,new AsyncHttpResponseHandler(){
            @Override
            public void onStart() {
                LogHttp.onStart(TAG, URL, requestParams.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogHttp.onSuccess(TAG, URL, result);
                if(IsHtmlPage(result)){
                    callback.onFailure(500, result);
                }else{
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    // As with a single point, success is decided twice: first by the envelope
                    // state, then by isSuccess inside content.
                    if (baseBean.state == AsynHttpUrl.HTTP_STATUS_SUCCESS){
                        callback.onResult(parseState(baseBean.content));
                    }else{
                        callback.onFailure(baseBean.state, baseBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogHttp.onFailure(TAG,URL,String.valueOf(statusCode));
                callback.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * 读取FitDataSet
     * @param readRequest readRequest 包含dataSourceId，startTime，endTime，fitDataTypeName，nextPageIndex等的
     * @param callback callback 返回FIT数据包含 FitDataSet
     */
    public void readFitData(final FitDataReadRequest readRequest,final ResultCallback<FitDataReadResult> callback){
        // Builds the query from the request's getters. This Gson is used only to parse the reply.
        final Gson gson = new Gson();
        final RequestParams requestParams = new RequestParams();
        requestParams.put("app_key",readAppKeyFromSharedPreferences());
        requestParams.put("app_signature", readApp_signatureFromSharedPreferences());
        requestParams.put("open_id",readOpenIDFromSharedPreferences());
        requestParams.put("user_type",readuserTypFromSharedPreferences());
        requestParams.put("version", AsynHttpUrl.VERSION);

        // With a null request, no filter fields are sent at all, only the credentials and version.
        if(readRequest != null){
            requestParams.put("dataSourceId",readRequest.getDataSourceId());
            requestParams.put("startTime",readRequest.getStartTime());
            requestParams.put("endTime",readRequest.getEndTime());
            requestParams.put("fitDataTypeName", readRequest.getFitDataTypeName());
            requestParams.put("nextPageIndex", readRequest.getNextPageIndex());
        }
        final String URL = AsynHttpUrl.HTTP_GET_FIT_DATA_SET;
        if (client == null){
            client = new AsyncHttpClient();
            client.setConnectTimeout(AsyncHttpImpl.SOCKET_CONNECTION_TIMEOUT);
        }
        client.post(URL,requestParams,new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                LogHttp.onStart(TAG, URL, requestParams.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogHttp.onSuccess(TAG, URL, result);
                if (IsHtmlPage(result)) {
                    callback.onFailure(500, result);
                }else{
                    // The envelope is parsed into BaseBean first. Any state other than success is
                    // passed on together with the server's message.
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    if (baseBean.state == AsynHttpUrl.HTTP_STATUS_SUCCESS) {
                        FitDataReadResult fitDataReadResult = new FitDataReadResult();
                        // content is parsed as a single FitDataSet and wrapped in a new
                        // FitDataReadResult.
                        fitDataReadResult.setFitDataSet(gson.fromJson(baseBean.content, FitDataSet.class));
                        callback.onResult(fitDataReadResult);
                    } else {
                        callback.onFailure(baseBean.state, baseBean.message);
                    }
                }

            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogHttp.onFailure(TAG,URL,String.valueOf(statusCode));
                callback.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * 插入事件
     * @param request request
     * @param callback callback
     */
    public void insertFitEvent(FitEventInsertRequest request,final ResultCallback<Status> callback){
       // Returns at once. The insert runs on a pool thread through the blocking client, so the
       // callback methods are invoked on that pool thread rather than on the caller's thread.
       cachedThreadPool.execute(new InsertEventThread(request, callback));
    }

    /**
     * 插入事件,返回事件ID
     * @param request request
     * @param callback callback
     */
    public void insertFitEventReturnEventId(FitEventInsertRequest request,final ResultCallback<FitEventInsertResult> callback){
        // Same as insertFitEvent, but the task reads both isSuccess and eventId from the reply
        // into a FitEventInsertResult.
        cachedThreadPool.execute(new InsertEventReturnEventId(request,callback));
    }

    /**
     * 读取事件
     * @param readRequest
     * @param callback
     */
    public void readFitEventDetails(FitEventReadRequest readRequest, final ResultCallback<FitEventReadResult> callback){
        final Gson gson = new Gson();
        final RequestParams requestParams = new RequestParams();
        requestParams.put("app_key",readAppKeyFromSharedPreferences());
        requestParams.put("app_signature", readApp_signatureFromSharedPreferences());
        requestParams.put("open_id", readOpenIDFromSharedPreferences());
        requestParams.put("user_type", readuserTypFromSharedPreferences());
        requestParams.put("version", AsynHttpUrl.VERSION);
        // Only a non-null request contributes filters; a null request sends just the credentials
        // and version.
        if(readRequest != null){
            requestParams.put("startTime",readRequest.getStartTime());
            requestParams.put("endTime",readRequest.getEndTime());
            requestParams.put("activityType",readRequest.getActivityType());
            requestParams.put("nextPageIndex", readRequest.getNextPageIndex());
        }
        final String URL = AsynHttpUrl.HTTP_GET_FIT_EVENT;
        if (client == null){
            client = new AsyncHttpClient();
            client.setConnectTimeout(AsyncHttpImpl.SOCKET_CONNECTION_TIMEOUT);
        }
        client.post(URL,requestParams,new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                LogHttp.onStart(TAG, URL, requestParams.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogHttp.onSuccess(TAG, URL, result);
                if (IsHtmlPage(result)) {
                    callback.onFailure(500, result);
                }else{
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    if (baseBean.state == AsynHttpUrl.HTTP_STATUS_SUCCESS) {
                        FitEventReadResult fitEventReadResult = new FitEventReadResult();
                        // TypeToken preserves the element type that erasure would drop, so Gson
                        // builds FitEventDetail objects instead of generic maps.
                        Type listType = new TypeToken<List<FitEventDetail>>(){}.getType();
                        // Assigning to ArrayList relies on Gson creating an ArrayList when asked
                        // for a List type.
                        ArrayList<FitEventDetail> fitEventDetails = gson.fromJson(baseBean.content, listType);
                        fitEventReadResult.setFitEventDetails(fitEventDetails);
                        callback.onResult(fitEventReadResult);
                    } else {
                        callback.onFailure(baseBean.state, baseBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogHttp.onFailure(TAG, URL, String.valueOf(statusCode));
                callback.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * 获取运动轨迹
     * @param eventId 运动事件的ID
     * @param callback 返回轨迹的回调
     */
    public void getLocationByEventId(final int eventId,final ProgressResultCallback<FitLocationResult> callback){
        // Runs the download on a pool thread. Progress, result and failure callbacks all arrive on
        // that thread.
        cachedThreadPool.execute(new GetLocationThread(eventId, callback));
    }

    /**
     * 创建fitDataSource
     * @param request
     * @param callback
     */
    public void createFitDataSource(FitDataSourceCreateRequest request,final ResultCallback<FitDataSourceResult> callback){
        final Gson gson = new Gson();
        // The whole create request is serialized by Gson into the single fitDataSource field.
        String JsonRequest = gson.toJson(request);
        final RequestParams requestParams = new RequestParams();
        requestParams.put("app_key",readAppKeyFromSharedPreferences());
        requestParams.put("app_signature", readApp_signatureFromSharedPreferences());
        requestParams.put("open_id",readOpenIDFromSharedPreferences());
        requestParams.put("user_type",readuserTypFromSharedPreferences());
        requestParams.put("version", AsynHttpUrl.VERSION);
        requestParams.put("fitDataSource",JsonRequest);
        final String URL = AsynHttpUrl.HTTP_CREATE_FIT_DATA_SOURCE;

        if(client == null){
            client = new AsyncHttpClient();
            client.setConnectTimeout(AsyncHttpImpl.SOCKET_CONNECTION_TIMEOUT);
        }

        client.post(URL,requestParams,new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                LogHttp.onStart(TAG, URL, requestParams.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogHttp.onSuccess(TAG, URL, result);
                if (IsHtmlPage(result)) {
                    callback.onFailure(500, result);
                }else{
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    if (baseBean.state == AsynHttpUrl.HTTP_STATUS_SUCCESS) {
                        FitDataSourceResult fitDataSourceResult = new FitDataSourceResult();
                        // content must be one FitDataSource object in JSON form.
                        fitDataSourceResult.setFitDataSource(gson.fromJson(baseBean.content,FitDataSource.class));
                        callback.onResult(fitDataSourceResult);
                    } else {
                        callback.onFailure(baseBean.state, baseBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogHttp.onFailure(TAG, URL, String.valueOf(statusCode));
                callback.onFailure(statusCode, headers, responseBody, error);
            }
        });

    }

    /**
     * 根据fitDataSourceId获取fitDataSource
     * @param fitDataSourceId
     * @param callback
     */
    public void getFitDataSource(int fitDataSourceId,final ResultCallback<FitDataSourceResult> callback){
        // This overload builds its form without Gson. The id is sent as its decimal string, so 42
        // becomes "42".
        final RequestParams requestParams = new RequestParams();
        requestParams.put("app_key",readAppKeyFromSharedPreferences());
        requestParams.put("app_signature", readApp_signatureFromSharedPreferences());
        requestParams.put("open_id",readOpenIDFromSharedPreferences());
        requestParams.put("user_type",readuserTypFromSharedPreferences());
        requestParams.put("version", AsynHttpUrl.VERSION);
        requestParams.put("fitDataSourceId",String.valueOf(fitDataSourceId));
        final String URL = AsynHttpUrl.HTTP_GET_FIT_DATA_SOURCE;
        if(client == null){
            client = new AsyncHttpClient();
            client.setConnectTimeout(AsyncHttpImpl.SOCKET_CONNECTION_TIMEOUT);
        }
        client.post(URL,requestParams,new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                LogHttp.onStart(TAG, URL, requestParams.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogHttp.onSuccess(TAG, URL, result);
                if(IsHtmlPage(result)){
                    callback.onFailure(500, result);
                }else{
                    // A fresh Gson is created inside the handler because this method has none to
                    // capture.
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    if (baseBean.state == AsynHttpUrl.HTTP_STATUS_SUCCESS){
                        FitDataSourceResult fitDataSourceResult = new FitDataSourceResult();
                        fitDataSourceResult.setFitDataSource(gson.fromJson(baseBean.content,FitDataSource.class));
                        callback.onResult(fitDataSourceResult);
                    }else{
                        callback.onFailure(baseBean.state, baseBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Unlike the other handlers, this failure log appends the response body when one
                // was received.
                if (responseBody != null){
                    LogHttp.onFailure(TAG, URL, String.valueOf(statusCode) + new String(responseBody));
                }else{
                    LogHttp.onFailure(TAG, URL, String.valueOf(statusCode));
                }
                callback.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * 根据fitDevice查询用户所有的fitDataSource
     * @param readRequest
     * @param callback
     */
    public void getFitDataSource(FitDataSourceReadRequest readRequest,final ResultCallback<FitDataSourceReadMultiResult> callback){
        // readRequest must not be null, because getFitDevice is called on it without a check. The
        // device is sent as Gson JSON in the fitDevice field.
        final Gson gson = new Gson();
        final RequestParams requestParams = new RequestParams();
        requestParams.put("app_key",readAppKeyFromSharedPreferences());
        requestParams.put("app_signature", readApp_signatureFromSharedPreferences());
        requestParams.put("open_id",readOpenIDFromSharedPreferences());
        requestParams.put("user_type",readuserTypFromSharedPreferences());
        requestParams.put("version", AsynHttpUrl.VERSION);
        requestParams.put("fitDevice",gson.toJson(readRequest.getFitDevice()));
        final String URL = AsynHttpUrl.HTTP_GET_FIT_DATA_SOURCE_BY_CONDITION;
        if(client == null){
            client = new AsyncHttpClient();
            client.setConnectTimeout(AsyncHttpImpl.SOCKET_CONNECTION_TIMEOUT);
        }
        client.post(URL,requestParams,new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                LogHttp.onStart(TAG, URL, requestParams.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogHttp.onSuccess(TAG, URL, result);
                if (IsHtmlPage(result)) {
                    callback.onFailure(500, result);
                }else{
                    // This local Gson shadows the one captured from the enclosing method.
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    if (baseBean.state == AsynHttpUrl.HTTP_STATUS_SUCCESS) {
                        // content must be a JSON array; each element becomes one FitDataSource in
                        // the result list.
                        ArrayList<FitDataSource> fitDataSourceArrayList = gson.fromJson(baseBean.content, new TypeToken<ArrayList<FitDataSource>>() {
                        }.getType());
                        FitDataSourceReadMultiResult fitDataSourceAllReadResult = new FitDataSourceReadMultiResult();
                        fitDataSourceAllReadResult.setFitDataSources(fitDataSourceArrayList);
                        callback.onResult(fitDataSourceAllReadResult);
                    } else {
                        callback.onFailure(baseBean.state, baseBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogHttp.onFailure(TAG, URL, String.valueOf(statusCode));
                callback.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * 获取用户所有的fitDataSource
     * @param callback
     */
    public void getAllFitDataSource(final ResultCallback<FitDataSourceReadMultiResult> callback){
        // Lists all of the user's data sources. Only the credential and version fields are sent,
        // with no filter.
        final RequestParams requestParams = new RequestParams();
        requestParams.put("app_key",readAppKeyFromSharedPreferences());
        requestParams.put("app_signature", readApp_signatureFromSharedPreferences());
        requestParams.put("open_id",readOpenIDFromSharedPreferences());
        requestParams.put("user_type",readuserTypFromSharedPreferences());
        requestParams.put("version", AsynHttpUrl.VERSION);
        final String URL = AsynHttpUrl.HTTP_LIST_FIT_DATA_SOURCE;
        if(client == null){
            client = new AsyncHttpClient();
            client.setConnectTimeout(AsyncHttpImpl.SOCKET_CONNECTION_TIMEOUT);
        }
        client.post(URL,requestParams,new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                LogHttp.onStart(TAG, URL, requestParams.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogHttp.onSuccess(TAG, URL, result);
                if (IsHtmlPage(result)) {
                    callback.onFailure(500, result);
                }else{
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    if (baseBean.state == AsynHttpUrl.HTTP_STATUS_SUCCESS) {
                        // Same array parsing as the filtered lookup above; an empty JSON array
                        // yields an empty list.
                        ArrayList<FitDataSource> fitDataSourceArrayList = gson.fromJson(baseBean.content, new TypeToken<ArrayList<FitDataSource>>() {
                        }.getType());
                        FitDataSourceReadMultiResult fitDataSourceAllReadResult = new FitDataSourceReadMultiResult();
                        fitDataSourceAllReadResult.setFitDataSources(fitDataSourceArrayList);
                        callback.onResult(fitDataSourceAllReadResult);
                    } else {
                        callback.onFailure(baseBean.state, baseBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogHttp.onFailure(TAG, URL, String.valueOf(statusCode));
                callback.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * 创建一个自定义的fitDataType
     * @param request
     * @param callback
     */
    public void createFitDataType(FitDataTypeCreateRequest request,final ResultCallback<FitDataTypeResult> callback){
        final Gson gson = new Gson();
        final RequestParams requestParams = new RequestParams();
        requestParams.put("app_key",readAppKeyFromSharedPreferences());
        requestParams.put("app_signature", readApp_signatureFromSharedPreferences());
        requestParams.put("open_id",readOpenIDFromSharedPreferences());
        requestParams.put("user_type",readuserTypFromSharedPreferences());
        requestParams.put("version", AsynHttpUrl.VERSION);
        // A null request omits the fitDataType field entirely instead of sending a null JSON
        // value.
        if(request != null){
            requestParams.put("fitDataType",gson.toJson(request));
        }
        final String URL = AsynHttpUrl.HTTP_CREATE_FIT_DATA_TYPE;
        if(client == null){
            client = new AsyncHttpClient();
            client.setConnectTimeout(AsyncHttpImpl.SOCKET_CONNECTION_TIMEOUT);
        }
        client.post(URL,requestParams,new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                LogHttp.onStart(TAG, URL, requestParams.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogHttp.onSuccess(TAG, URL, result);
                if(IsHtmlPage(result)){
                    callback.onFailure(500, result);
                }else{
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    if (baseBean.state == AsynHttpUrl.HTTP_STATUS_SUCCESS) {
                        FitDataTypeResult fitDataTypeResult = new FitDataTypeResult();
                        // content is parsed as one FitDataType.
                        fitDataTypeResult.setFitDataType(gson.fromJson(baseBean.content,FitDataType.class));
                        callback.onResult(fitDataTypeResult);
                    } else {
                        callback.onFailure(baseBean.state, baseBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogHttp.onFailure(TAG, URL, String.valueOf(statusCode));
                callback.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * 获取用户运动的统计信息
     * @param request
     * @param callback
     */
    public void getStatistics(FitStatisticsReadRequest request,final ResultCallback<FitStatisticsResult> callback){
        final RequestParams requestParams = new RequestParams();
        requestParams.put("app_key",readAppKeyFromSharedPreferences());
        requestParams.put("app_signature", readApp_signatureFromSharedPreferences());
        requestParams.put("open_id",readOpenIDFromSharedPreferences());
        requestParams.put("user_type",readuserTypFromSharedPreferences());
        requestParams.put("version", AsynHttpUrl.VERSION);
        // Each filter is sent only when the request exists and the value is non-empty.
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the server.
        if(request != null && !TextUtils.isEmpty(request.getFitDataTypeName())){
            requestParams.put("fitDataTypeName",request.getFitDataTypeName());
        }
        if(request != null && !TextUtils.isEmpty(request.getPeriod())){
            requestParams.put("period",request.getPeriod());
        }
        final String URL = AsynHttpUrl.HTTP_GET_STATISTICS;
        if(client == null){
            client = new AsyncHttpClient();
            client.setConnectTimeout(AsyncHttpImpl.SOCKET_CONNECTION_TIMEOUT);
        }
        client.post(URL,requestParams,new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                LogHttp.onStart(TAG, URL, requestParams.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogHttp.onSuccess(TAG, URL, result);
                if (IsHtmlPage(result)) {
                    callback.onFailure(500, result);
                }else{
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    if (baseBean.state == AsynHttpUrl.HTTP_STATUS_SUCCESS) {
                        FitStatisticsResult statisticsReadResult = new FitStatisticsResult();
                        // content is a JSON array of FitDataPoint objects, read through a
                        // TypeToken for the same erasure reason as the event list.
                        Type listType = new TypeToken<List<FitDataPoint>>(){}.getType();
                        ArrayList<FitDataPoint> fitDataPoints = gson.fromJson(baseBean.content, listType);
                        statisticsReadResult.setFitDataPoints(fitDataPoints);
                        callback.onResult(statisticsReadResult);
                    } else {
                        callback.onFailure(baseBean.state, baseBean.message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogHttp.onFailure(TAG, URL, String.valueOf(statusCode));
                callback.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * Uploads the image at filePath as a multipart file part, together with the requested
     * thumbnail size, and reports upload progress as a percentage with one decimal place.
     */
    public void uploadPictureFun(String filePath,int thumbWidth,int thumbHeight, final ProgressResultCallback<UploadResult> callback){

        try {
            final RequestParams requestParams = new RequestParams();
            requestParams.put("app_key",readAppKeyFromSharedPreferences());
            requestParams.put("app_signature", readApp_signatureFromSharedPreferences());
            requestParams.put("open_id",readOpenIDFromSharedPreferences());
            requestParams.put("user_type",readuserTypFromSharedPreferences());
            requestParams.put("version", AsynHttpUrl.VERSION);
            File file = new File(filePath);
            // RequestParams.put throws FileNotFoundException when the file does not exist. That
            // skips the post entirely and jumps to the 404 branch below.
            requestParams.put("file",file);
            // Thumbnail dimensions are sent as plain integer form values.
            requestParams.put("thumb_width",thumbWidth);
            requestParams.put("thumb_height",thumbHeight);
            final String URL = AsynHttpUrl.HTTP_UPLOAD_PICTURE;
            if(client == null){
                client = new AsyncHttpClient();
                client.setConnectTimeout(AsyncHttpImpl.SOCKET_CONNECTION_TIMEOUT);
            }
            client.post(URL,requestParams,new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    LogHttp.onStart(TAG, URL, requestParams.toString());
                }

                // Called repeatedly while the file is written out; it turns bytes written into a
                // clamped percentage.
                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                    //保留一位小数
                    DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
                    // Multiplying by 100L keeps the product in long arithmetic before the float
                    // division. For example, 512 of 2048 bytes gives 51200 / 2048.0 = 25.0.
                    float result = 100L * bytesWritten / (totalSize * 1.0f);
                    // Clamps the value to 0..100. A zero total with bytes written divides to
                    // Infinity and becomes 100, and a negative total gives a negative ratio that
                    // becomes 0.
                    if( result >=100){
                        result = 100.0f;
                    }else if(result <=0){
                        result = 0.0f;
                    }
                    // The round trip through the format rounds to one decimal: 33.333 is formatted
                    // as "33.3" and handed to the callback as 33.3f.
                    callback.onProgress(Float.valueOf(df.format(result)));
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Gson gson = new Gson();
                    String result = new String(responseBody);
                    if(IsHtmlPage(result)){
                        callback.onFailure(500, result);
                    }else{
                        // Here logging happens only after the HTML check, so error pages are not
                        // logged as successful replies.
                        LogHttp.onSuccess(TAG, URL, result);
                        BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                        if (baseBean.state == AsynHttpUrl.HTTP_STATUS_SUCCESS) {
                            UploadResult uploadResult = new UploadResult();
                            // content is parsed as one FitUploadImage and wrapped in a new
                            // UploadResult.
                            uploadResult.setFitUploadImage(gson.fromJson(baseBean.content, FitUploadImage.class));
                            callback.onResult(uploadResult);
                        } else {
                            callback.onFailure(baseBean.state, baseBean.message);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    LogHttp.onFailure(TAG, URL, String.valueOf(statusCode));
                    callback.onFailure(statusCode, headers, responseBody, error);
                }
            });
        } catch (FileNotFoundException e) {
            // A missing file is reported as failure 404 synchronously, before this method returns,
            // rather than through the HTTP handler.
            callback.onFailure(404, "upLoad Picture can't be found!");
        }
    }


    // 服务端返回HTML页面(如错误页)时视为失败
    private boolean IsHtmlPage(String result) {
        // Bodies shorter than ten characters are never treated as HTML; the length check also
        // keeps substring(0, 10) in range.
        if(result.length() >= 10){
            // Only a lowercase <html> inside the first ten characters counts. "  <html><b"
            // matches, while "<!DOCTYPE html>" begins with "<!DOCTYPE " and does not.
            if(result.substring(0,10).contains("<html>")){
                return true;
            }
        }
        return false;
    }

    /**
     * Each save method writes one key with commit, which returns only after the write completes.
     * The matching read returns null for a key never saved.
     */
    private void saveAppKeyFromSharedPreferences(String app_key){
        sharedPreferences.edit().putString("app_key",app_key).commit();
    }

    private String readAppKeyFromSharedPreferences(){
        return sharedPreferences.getString("app_key",null);
    }

    private void saveOpenIDFromSharedPreferences(String OpenID){
        sharedPreferences.edit().putString("open_id",OpenID).commit();
    }

    private String readOpenIDFromSharedPreferences(){
        return sharedPreferences.getString("open_id",null);
    }

    private void saveuserTypeFromSharedPreferences(String userType){
        sharedPreferences.edit().putString("user_type",userType).commit();
    }

    /**
     * Reads the value stored under user_type, the same key name sent as a form field with every
     * request.
     */
    private String readuserTypFromSharedPreferences(){
        return sharedPreferences.getString("user_type",null);
    }


    private void saveApp_signatureFromSharedPreferences(String app_signature){
        sharedPreferences.edit().putString("app_signature",app_signature).commit();
    }

    private String readApp_signatureFromSharedPreferences(){
        return sharedPreferences.getString("app_signature",null);
    }


    /**
     * Turns the envelope's content into a Status: isSuccess 0 means success and any other value
     * means failure. For example, {"isSuccess":0} gives true, {"isSuccess":2} gives false, and
     * content without the key throws JSONException and also gives false.
     */
    private Status parseState(String body) {
        int isSuccess = 1;
        try {
            JSONObject json = new JSONObject(body);
            isSuccess = json.getInt("isSuccess");
        } catch (JSONException e) {
            e.printStackTrace();
            isSuccess = 1;
        }
        Status status = new Status();
        if (isSuccess == 0){
            status.setSuccess(true);
        }
        else status.setSuccess(false);
        return status;
    }

    /**
     * Works like parseState but also extracts eventId. Because the catch resets isSuccess to 1,
     * content {"isSuccess":0} without an eventId still yields false, and eventId stays "0".
     */
    private FitEventInsertResult parseFitEvent(String body){
        int isSuccess = 1;
        String eventId = "0";
        try {
            JSONObject json = new JSONObject(body);
            isSuccess = json.getInt("isSuccess");
            // getString also accepts a numeric eventId and returns its text, so 17 becomes "17".
            eventId = json.getString("eventId");
        } catch (JSONException e) {
            e.printStackTrace();
            isSuccess = 1;
        }
        FitEventInsertResult fitEventInsertResult = new FitEventInsertResult();
        if (isSuccess == 0){
            fitEventInsertResult.setIsSuccess(true);
        }
        else fitEventInsertResult.setIsSuccess(false);
        // eventId is set even on failure; it holds "0" unless the JSON supplied a value.
        fitEventInsertResult.setEventId(eventId);
        return fitEventInsertResult;
    }



    /**
     * An inner rather than static class, so run can read the enclosing instance's credentials and
     * call its IsHtmlPage and parseState. It carries the request and callback from insertFitEvent
     * onto a pool thread.
     */
    class InsertEventThread implements Runnable{
        private FitEventInsertRequest request;
        private ResultCallback<Status> callback;

        public InsertEventThread(FitEventInsertRequest request, ResultCallback<Status> callback){
            super();
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void run() {
            // This path serializes with fastjson instead of Gson and sends the resulting event
            // JSON in the fitEventDetail field.
            String JsonRequest = JSON.toJSONString(request);
            final RequestParams requestParams = new RequestParams();
            requestParams.put("app_key",readAppKeyFromSharedPreferences());
            requestParams.put("app_signature", readApp_signatureFromSharedPreferences());
            requestParams.put("open_id",readOpenIDFromSharedPreferences());
            requestParams.put("user_type",readuserTypFromSharedPreferences());
            requestParams.put("version", AsynHttpUrl.VERSION);
            requestParams.put("fitEventDetail",JsonRequest);
            final String URL = AsynHttpUrl.HTTP_UPLOAD_FIT_EVENT;
            // Creates the shared blocking client on first use; no connect timeout is set on it.
            if (clientSync == null){
                clientSync = new SyncHttpClient();
            }
            // SyncHttpClient performs the post on this pool thread and runs the handler's
            // callbacks before post returns, so the task finishes only after the callback has run.
            clientSync.post(URL,requestParams,new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    LogHttp.onStart(TAG, URL, requestParams.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result = new String(responseBody);
                    LogHttp.onSuccess(TAG, URL, result);
                    if(IsHtmlPage(result)){
                        callback.onFailure(500, result);
                    }else{
                        // fastjson also parses the envelope here, matching the serializer used for
                        // the request.
                        BaseBean baseBean = JSON.parseObject(result,BaseBean.class);
                        if(baseBean.state == AsynHttpUrl.HTTP_STATUS_SUCCESS){
                            callback.onResult(parseState(baseBean.content));
                        }else{
                            callback.onFailure(baseBean.state,baseBean.message);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    LogHttp.onFailure(TAG, URL, String.valueOf(statusCode));
                    callback.onFailure(statusCode, headers, responseBody, error);
                }
            });
        }
    }

    /**
     * Sends the same request as InsertEventThread to the same endpoint. Only the parsing of
     * content differs, going through parseFitEvent.
     */
    class InsertEventReturnEventId implements Runnable{
        private FitEventInsertRequest request;
        private ResultCallback<FitEventInsertResult> callback;

        public InsertEventReturnEventId(FitEventInsertRequest request, ResultCallback<FitEventInsertResult> callback) {
            super();
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void run() {
            String JsonRequest = JSON.toJSONString(request);
            final RequestParams requestParams = new RequestParams();
            requestParams.put("app_key",readAppKeyFromSharedPreferences());
            requestParams.put("app_signature", readApp_signatureFromSharedPreferences());
            requestParams.put("open_id",readOpenIDFromSharedPreferences());
            requestParams.put("user_type",readuserTypFromSharedPreferences());
            requestParams.put("version", AsynHttpUrl.VERSION);
            requestParams.put("fitEventDetail",JsonRequest);
            final String URL = AsynHttpUrl.HTTP_UPLOAD_FIT_EVENT;
            if (clientSync == null){
                clientSync = new SyncHttpClient();
            }
            clientSync.post(URL,requestParams,new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    LogHttp.onStart(TAG, URL, requestParams.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String result = new String(responseBody);
                    LogHttp.onSuccess(TAG, URL, result);
                    if(IsHtmlPage(result)){
                        callback.onFailure(500, result);
                    }else{
                        BaseBean baseBean = JSON.parseObject(result,BaseBean.class);
                        if(baseBean.state == AsynHttpUrl.HTTP_STATUS_SUCCESS){
                            // The result carries both isSuccess and eventId; parseFitEvent
                            // supplies defaults when either is missing.
                            callback.onResult(parseFitEvent(baseBean.content));
                        }else{
                            callback.onFailure(baseBean.state,baseBean.message);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    LogHttp.onFailure(TAG, URL, String.valueOf(statusCode));
                    callback.onFailure(statusCode, headers, responseBody, error);
                }
            });
        }
    }

    /**
     * Downloads the track points of one event on a pool thread and reports progress as a rounded
     * percentage, the same way as the picture upload.
     */
    class GetLocationThread implements Runnable{
        private int eventId;
        private ProgressResultCallback<FitLocationResult> callback;

        public GetLocationThread(int eventId, ProgressResultCallback<FitLocationResult> callback) {
            super();
            this.eventId = eventId;
            this.callback = callback;
        }

        @Override
        public void run() {
            final RequestParams requestParams = new RequestParams();
            requestParams.put("app_key",readAppKeyFromSharedPreferences());
            requestParams.put("app_signature", readApp_signatureFromSharedPreferences());
            requestParams.put("open_id",readOpenIDFromSharedPreferences());
            requestParams.put("user_type",readuserTypFromSharedPreferences());
            requestParams.put("version", AsynHttpUrl.VERSION);
            // event_id is sent as an integer form value.
            requestParams.put("event_id",eventId);
            // The pattern ".*" matches any content type, so BinaryHttpResponseHandler accepts the
            // reply whatever type the server declares.
            String[] allowedContentTypes = new String[] {".*"};
            // Creates a new local client for each call. It shadows the static clientSync, which is
            // left untouched here.
            SyncHttpClient clientSync = new SyncHttpClient();
            // The URL is passed inline and this handler has no onStart, so unlike the other
            // requests nothing is logged.
            clientSync.post(AsynHttpUrl.HTTP_GET_LOCATION,requestParams,new BinaryHttpResponseHandler(allowedContentTypes) {
                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                    //保留一位小数
                    DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
                    // Same clamped percentage as the upload: 300 of 1200 bytes gives 30000 /
                    // 1200.0 = 25.0.
                    float result = 100L * bytesWritten / (totalSize * 1.0f);
                    if( result >=100){
                        result = 100.0f;
                    }else if(result <=0){
                        result = 0.0f;
                    }
                    callback.onProgress(Float.valueOf(df.format(result)));
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                }

                // The body is the point list itself, not a BaseBean envelope, so no state or
                // message is checked.
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                    String res = new String(binaryData);
                    if (IsHtmlPage(res)) {
                        callback.onFailure(500, res);
                    } else {
                        // fastjson maps the JSON array to FitDataPoint objects, which become the
                        // location list of the result.
                        List<FitDataPoint> fitDataPointList = JSON.parseArray(res,FitDataPoint.class);
                        FitLocationResult locationResult = new FitLocationResult();
                        locationResult.setLocationList(fitDataPointList);
                        callback.onResult(locationResult);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                    // Failures go straight to the callback without being logged.
                    callback.onFailure(statusCode, headers, binaryData, error);
                }
            });
        }
    }

}
