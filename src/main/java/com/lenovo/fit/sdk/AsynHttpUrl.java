/*
 * Holds the endpoint addresses of the fitness service, each built once when the class loads by
 * joining a base address with a path.
 */
package com.lenovo.fit.sdk;

import com.lenovo.smartshoes.config.UrlConfig;

class AsynHttpUrl {
	// Each address takes the one server setting (UrlConfig.server).
	// 获取配置的location
	public static final String HTTP_GET_LOCATION = UrlConfig.server("http://iot.example/Fitness/getFitLocation");
	// 上传图片
	public static final String HTTP_UPLOAD_PICTURE = UrlConfig.server("http://iot.example/attachment/image/upload");
	// 返回状态码
	public static int HTTP_STATUS_SUCCESS = 0;

	public static String VERSION = "1.0";
	/**
	 * SERVER and SERVER2 must stay declared above the constants that use them; since those are
	 * joined at class load, later changes to these non-final fields do not alter them.
	 */
	public static String SERVER = UrlConfig.server("http://iot.example/fitness");
	// 新协议
	public static String SERVER2 = UrlConfig.server("http://iot.example/fitness2");
	/**
	 * Data source creation, point upload, data set reading and event calls use SERVER2; the rest
	 * use SERVER.
	 */
	public static final String HTTP_CREATE_FIT_DATA_SOURCE = SERVER2
			+ "/createFitDataSource";
	public static final String HTTP_GET_FIT_DATA_SOURCE = SERVER
			+ "/getFitDataSource";
	public static final String HTTP_GET_FIT_DATA_SOURCE_BY_CONDITION = SERVER
			+ "/getFitDataSourceByCondition";
	public static final String HTTP_LIST_FIT_DATA_SOURCE = SERVER
			+ "/listFitDataSource";

	public static final String HTTP_CREATE_FIT_DATA_TYPE = SERVER
			+ "/createFitDataType";

	public static final String HTTP_UPLOAD_FIT_DATA_POINT = SERVER2
			+ "/uploadFitDataPoint";
	public static final String HTTP_UPLOAD_FIT_DATA_SET = SERVER
			+ "/uploadFitDataSet";
	public static final String HTTP_GET_FIT_DATA_SET = SERVER2
			+ "/getFitDataSet";

	public static final String HTTP_UPLOAD_FIT_EVENT = SERVER2
			+ "/insertFitEvent";
	public static final String HTTP_GET_FIT_EVENT = SERVER2 + "/getFitEvent";

	public static final String HTTP_GET_STATISTICS = SERVER
			+ "/statistics";
}
