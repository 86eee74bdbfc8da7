// Stand-in for ShareSDK (a vendor sharing service): no platform client is present, so no platform is found.
package cn.sharesdk.framework;

public class ShareSDK {
    /** No sharing client here: always null. */
    public static Platform getPlatform(String name) {
        return null;
    }
}
