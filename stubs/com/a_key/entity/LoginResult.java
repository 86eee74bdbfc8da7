// Stand-in for the one-key sign-in helper's login result (a vendor sign-in service); never produced here.
package com.a_key.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResult {
    private final String phone;

    public LoginResult(String phone) {
        this.phone = phone;
    }

    public String toJSONString() {
        try {
            return new JSONObject().put("phone", phone).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
