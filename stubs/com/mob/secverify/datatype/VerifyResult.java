// Stand-in for Mob one-key sign-in's token (a vendor sign-in service); never produced here.
package com.mob.secverify.datatype;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyResult {
    private final String opToken;
    private final String token;
    private final String operator;

    public VerifyResult(String opToken, String token, String operator) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
    }

    public String toJSONString() {
        try {
            return new JSONObject().put("opToken", opToken).put("token", token).put("operator", operator).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
