package com.zenleria.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lzy.okgo.model.HttpParams;
import com.zenleria.base.utils.Md5Utils;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

/** The request signature: MD5 (lower-case hex) of "k=v" pairs joined by "&" in sorted key order. */
public class SigningTest {
    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void mapAndHttpParamsAreSignedOverSortedPairs() throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", "t1");
        map.put("page", 2);
        map.put("key", "k9");
        String expected = md5("key=k9&page=2&token=t1");
        assertEquals(expected, Md5Utils.wxSign(map, "k9"));

        HttpParams params = new HttpParams();
        params.put("token", "t1");
        params.put("page", "2");
        params.put("key", "k9");
        assertEquals(expected, Md5Utils.wxSign(params, "k9"));
    }

    @Test
    public void nothingToSignGivesNoSignature() {
        assertNull(Md5Utils.wxSign(new HashMap<String, Object>(), "k"));
    }
}
