package com.zenleria.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.lzy.okgo.model.HttpParams;
import com.zenleria.andi.AppRunner;
import com.zenleria.base.net.RequestTUtils;
import com.zenleria.base.net.RequestUtils;
import com.zenleria.base.utils.Md5Utils;
import com.zenleria.base.utils.SPDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** The request signature: MD5 (lower-case hex) of "k=v" pairs joined by "&" in sorted key order. */
@RunWith(AppRunner.class)
public class SigningTest {
    /** The expected signature, worked out here with the JDK's MD5. */
    private static String signOf(Map<String, String> sorted) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    /** Every param but sign, sorted by name, each value as text. */
    private static Map<String, String> unsigned(Map<?, ?> params) {
        Map<String, String> rest = new TreeMap<>();
        for (Map.Entry<?, ?> e : params.entrySet()) {
            if (!"sign".equals(e.getKey())) {
                rest.put((String) e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return rest;
    }

    @Test
    public void aSignedInRequestCarriesTokenKeyAndTheSortedMd5Sign() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        SPDataUtils.setUserBean(a, FrameworkTest.user("t2", "k2"));
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        HashMap signed = RequestTUtils.wxSignParams(a, params);
        assertEquals("t2", signed.get("token"));
        assertEquals("k2", signed.get("key"));
        assertEquals(signOf(unsigned(signed)), signed.get("sign"));

        // sent again after a new sign-in: the earlier sign is not signed over
        SPDataUtils.setUserBean(a, FrameworkTest.user("t3", "k3"));
        RequestTUtils.wxSignParams(a, signed);
        assertEquals(signOf(unsigned(signed)), signed.get("sign"));
        HttpParams form = RequestUtils.wxSignParams(a, new HttpParams());
        RequestUtils.wxSignParams(a, form);
        HashMap<String, String> formValues = new HashMap<>();
        for (String k : form.urlParamsMap.keySet()) {
            formValues.put(k, form.urlParamsMap.get(k).get(0));
        }
        assertEquals(signOf(unsigned(formValues)), formValues.get("sign"));

        // no stored session: the request goes out unsigned
        SPDataUtils.account_exit(a);
        assertFalse(RequestTUtils.wxSignParams(a, new HashMap()).containsKey("sign"));
    }

    @Test
    public void httpParamsAreSignedOnTheirFirstValues() throws Exception {
        HttpParams params = new HttpParams();
        params.put("token", "t1");
        params.put("page", "2");
        params.put("key", "k9");
        Map<String, String> sorted = new TreeMap<>();
        sorted.put("token", "t1");
        sorted.put("page", "2");
        sorted.put("key", "k9");
        assertEquals(signOf(sorted), Md5Utils.wxSign(params, "k9"));
    }
}
