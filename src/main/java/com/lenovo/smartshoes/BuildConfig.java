package com.lenovo.smartshoes;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
