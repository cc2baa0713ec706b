package com.lenovo.fit.sdk;

class AsynHttpUrl {
	// The one server setting: the system property smartshoes.server (a base URL such as
	// http://127.0.0.1:8080) replaces scheme, host and port of each address below; unset, the
	// addresses stay as given.
	static String onServer(String url) {
		String server = System.getProperty("smartshoes.server");
		if (server == null || server.length() == 0) {
			return url;
		}
		int path = url.indexOf('/', url.indexOf("://") + 3);
		return server + (path < 0 ? "" : url.substring(path));
	}

	// 获取配置的location
	public static final String HTTP_GET_LOCATION = onServer("http://iot.example/Fitness/getFitLocation");
	// 上传图片
	public static final String HTTP_UPLOAD_PICTURE = onServer("http://iot.example/attachment/image/upload");
	// 返回状态码
	public static int HTTP_STATUS_SUCCESS = 0;

	public static String VERSION = "1.0";
	public static String SERVER = onServer("http://iot.example/fitness");
	// 新协议
	public static String SERVER2 = onServer("http://iot.example/fitness2");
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
