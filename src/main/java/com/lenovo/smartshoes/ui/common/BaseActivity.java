/*
 * Declares an empty class with no fields or methods, so extending it adds no behavior.
 */
package com.lenovo.smartshoes.ui.common;

public class BaseActivity {
}
