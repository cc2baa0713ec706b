/*
 * Holds the identity and descriptive details of the program a piece of fitness data came from; the
 * key is fixed when the object is built, and name, package name, detail link and version are
 * filled in later through setters.
 */
package com.lenovo.fit.sdk.data;

import android.text.TextUtils;

/**
 * 表示健康数据的来源程序。
 * 为保证数据路由正确，每款程序都会被分配一个标识码（appKey）。
 */
public class FitApplication {

    /**
     * 程序标识码（用于区分不同的程序）
     */
    private String appKey;

    /**
     * 程序的名称
     */
    private String name;

    /**
     * 程序包名
     */
    private String packageName;

    /**
     * 程序详情页的链接地址
     */
    private String detailUrl;

    /**
     * 程序版本号
     */
    private String version;


    /**
     * A null or empty key throws an unchecked RuntimeException, so every instance carries a
     * non-empty appKey, and because there is no setter for it the key cannot change afterwards.
     */
    public FitApplication(String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            throw new RuntimeException("The FitApplication appKey must not null!!!");
        } else {
            this.appKey = appKey;
        }
    }

    public String getAppKey() {
        return appKey;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getVersion() {
        return version;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
