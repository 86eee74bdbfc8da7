// Stand-in for Huawei ML Kit's bank-card recognition result; the stand-in capture makes none.
package com.huawei.hms.mlplugin.card.bcr;

public class MLBcrCaptureResult {
    private final String number;
    private final String issuer;
    private final String expire;
    private final String type;
    private final String organization;

    public MLBcrCaptureResult(String number, String issuer, String expire, String type, String organization) {
        this.number = number;
        this.issuer = issuer;
        this.expire = expire;
        this.type = type;
        this.organization = organization;
    }

    public String getNumber() {
        return number;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getExpire() {
        return expire;
    }

    public String getType() {
        return type;
    }

    public String getOrganization() {
        return organization;
    }
}
