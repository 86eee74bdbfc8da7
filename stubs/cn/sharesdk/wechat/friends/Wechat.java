// Stand-in for ShareSDK's WeChat platform name (a vendor sharing service).
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
