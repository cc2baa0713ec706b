package com.lenovo.smartshoes.config;

/**
 * The app's credentials at the fitness cloud: the app key that signs every request and the app
 * signature, also stored as a value of the user's profile point.
 */
public class SynchFitConstr {

	public static final String lenovoSDKKey = "YOUR_FIT_SDK_KEY";

	public static final String lenovoAPPSIGN = "YOUR_FIT_APP_SIGN";
}
