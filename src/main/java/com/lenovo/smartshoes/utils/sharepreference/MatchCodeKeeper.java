/*
 * Empty class with no fields or methods.
 */
package com.lenovo.smartshoes.utils.sharepreference;

public class MatchCodeKeeper {
}
