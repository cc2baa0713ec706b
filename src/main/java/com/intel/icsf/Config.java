/*
 * Holds build-wide flags for the library; here only a dogfood-build switch.
 */
package com.intel.icsf;

/** ICSF configuration */
public class Config {
    public static final boolean IS_DOGFOOD_BUILD = false;
}
