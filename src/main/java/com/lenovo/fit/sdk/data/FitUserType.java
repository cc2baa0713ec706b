package com.lenovo.fit.sdk.data;

/**
 * 用户登陆类型，目前支持的登陆类型
 */
public class FitUserType {

    /**
     * Each value equals its constant's name, so a string can be matched back to its constant.
     * Compare with equals() rather than ==, since equal strings from other sources need not be the
     * same object.
     */
    public static final  String  Dropbox = "Dropbox";	//  Oauth dropbox 授权
    public static final  String  Evernote = "Evernote";	//  Oauth 印象笔记授权
    public static final  String  FourSquare = "FourSquare";	//  Oauth 4SQuare 授权
    public static final  String  Wechat = "Wechat";	//  Oauth Wechat 授权
    public static final  String  LinkedIn = "LinkedIn";	//  Oauth LinkedIn 授权
    public static final  String  Instapaper = "Instapaper";	//  Oauth Instapaper 授权

    public static final  String  Flickr = "Flickr";	//  Oauth Flickr 授权
    public static final  String  Instagram = "Instagram";	//  Oauth Instagram 授权

    public static final  String  Douban = "Douban";	//  Oauth Douban 授权

    public static final  String  QQ = "QQ";	//  Oauth QQ 授权
    public static final  String  QZone = "QZone";	//  Oauth QZone 授权
    public static final  String  SinaWeibo = "SinaWeibo";	//  Oauth 新浪微博授权
    public static final  String  TencentWeibo = "TencentWeibo";	//  Oauth 腾讯微博授权
    public static final  String  KaiXin = "KaiXin";	//  Oauth 开心授权
    public static final  String  Facebook = "Facebook";	//  Oauth Facebook 功能
    public static final  String  GooglePlus = "GooglePlus";	//  Oauth Google+ 功能
    public static final  String  Twitter = "Twitter";	//  Oauth Twitter 功能
    public static final  String  Mingdao = "Mingdao";	//  Oauth mingdao 功能
    public static final  String  Renren = "Renren";	//  Oauth Renren 功能
    public static final  String  SohuSuishenkan = "SohuSuishenkan";	//  Oauth SohuSuishenkan 功能
    public static final  String  Tumblr = "Tumblr";	//  Oauth Tumblr 功能
    public static final  String  VKontakte = "VKontakte";	//  Oauth VKontakte 功能
    public static final  String  YouDao = "YouDao";	//  Oauth YouDao 功能

    /**
     * These two are not third-party OAuth logins. The first is an account registration login, and
     * the second covers any login type not listed here.
     */
    public static final  String  LenovoId = "LenovoId";	//  lenovoId 注册登陆
    public static final  String  Other = "Other";	//  其他OAuth登陆
}
