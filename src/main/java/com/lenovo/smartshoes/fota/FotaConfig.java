/*
 * Holds two compile-time firmware-update flags, both set to false.
 */
package com.lenovo.smartshoes.fota;

public class FotaConfig {

	final static boolean FOTA_FROM_LOCAL = false;

	final static boolean ALWAYS_FOTA = false;
}
