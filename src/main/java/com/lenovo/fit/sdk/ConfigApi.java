/*
 * Exposes configuration calls of the fitness service as static methods that hold no state: each
 * gets the AsyncHttpImpl instance for the given Context and forwards the request and callback, so
 * results arrive only through the callback. The calls cover creating and reading data sources and
 * creating data types.
 */
package com.lenovo.fit.sdk;

import android.content.Context;

import com.lenovo.fit.sdk.callback.ResultCallback;
import com.lenovo.fit.sdk.request.FitDataSourceCreateRequest;
import com.lenovo.fit.sdk.request.FitDataSourceReadRequest;
import com.lenovo.fit.sdk.request.FitDataTypeCreateRequest;
import com.lenovo.fit.sdk.result.FitDataSourceReadMultiResult;
import com.lenovo.fit.sdk.result.FitDataSourceResult;
import com.lenovo.fit.sdk.result.FitDataTypeResult;

/**
 * 配置API接口
 *
 */
public class ConfigApi {
	//==============================================================================================
	//创建数据源
	//==============================================================================================
	public static void createFitDataSource(Context context, FitDataSourceCreateRequest createRequest,
										   ResultCallback<FitDataSourceResult> fitDataSourceResultResultCallback) {
		// Creation takes the request object as built by the caller; the created source is reported
		// as a FitDataSourceResult.
		AsyncHttpImpl.getInstance(context).createFitDataSource(createRequest,fitDataSourceResultResultCallback);
	}

	//==============================================================================================
	//读取数据源
	//==============================================================================================
	/**
	 * 根据ID读取数据源信息
	 * @param context
	 * @param fitDataSourceId
	 * @param fitDataSourceResultResultCallback
	 */
	public static void getFitDataSource(Context context, int fitDataSourceId,
								  ResultCallback<FitDataSourceResult> fitDataSourceResultResultCallback) {
		// Reading by numeric id yields a single FitDataSourceResult, whereas the overload below
		// takes a request object and yields a FitDataSourceReadMultiResult.
		AsyncHttpImpl.getInstance(context).getFitDataSource(fitDataSourceId,fitDataSourceResultResultCallback);
	}

	/**
	 * 根据条件读取数据源信息
	 * @param context
	 * @param readRequest
	 * @param fitDataSourceReadMultiResultResultCallback
	 */
	public static void getFitDataSource(Context context, FitDataSourceReadRequest readRequest,
								 ResultCallback<FitDataSourceReadMultiResult> fitDataSourceReadMultiResultResultCallback) {
		AsyncHttpImpl.getInstance(context).getFitDataSource(readRequest,fitDataSourceReadMultiResultResultCallback);
	}

	/**
	 * 获取该应用所属的所有数据源
	 * @param context
	 * @param fitDataSourceReadMultiResultResultCallback
	 */
	public static void getAllFitDataSource(Context context,
								  ResultCallback<FitDataSourceReadMultiResult> fitDataSourceReadMultiResultResultCallback) {
		// No filter is passed, so which sources come back is decided inside
		// AsyncHttpImpl.getAllFitDataSource.
		AsyncHttpImpl.getInstance(context).getAllFitDataSource(fitDataSourceReadMultiResultResultCallback);
	}
	//==============================================================================================
	//创建类型
	//==============================================================================================
	public static void createFitDataType(Context context, FitDataTypeCreateRequest createRequest,
										 ResultCallback<FitDataTypeResult> fitDataTypeResultResultCallback){
		// Data type creation follows the same forwarding pattern, reporting a FitDataTypeResult.
		AsyncHttpImpl.getInstance(context).createFitDataType(createRequest,fitDataTypeResultResultCallback);

	}

}
