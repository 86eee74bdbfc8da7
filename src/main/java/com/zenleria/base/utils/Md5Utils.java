/*
 * Computes MD5 digests as lowercase hex strings, either streamed from a file or taken from a
 * string's bytes, and builds parameter signatures. Both wxSign overloads collect the non-null keys
 * and sort them. They then join them as key=value pairs separated by "&" and pass the result to
 * md5. Exceptions are caught and printed before any hex is appended, so the digest methods then
 * return an empty string.
 */
package com.zenleria.base.utils;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class Md5Utils {
	/**
	 * 计算文件MD5
	 * @param path 文件绝对路径
	 * @return MD5值
     */
	public static String getFileMD5(String path) {
		StringBuilder sb = new StringBuilder();
		// Try-with-resources closes the stream on success or error. A missing file or a read error
		// leaves sb empty, so the result is "".
		try (FileInputStream fis = new FileInputStream(new File(path))) {

			MessageDigest digest = MessageDigest.getInstance("md5");
			// Reads in 10 KB chunks, so a large file is never held in memory all at once.
			byte[] buff = new byte[1024 * 10];
			int temp = -1;
			while ((temp = fis.read(buff)) != -1) {
				digest.update(buff, 0, temp);
			}
			byte[] result = digest.digest();
			for (byte b : result) {
				// The mask turns a signed byte into 0 to 255, so -1 becomes "ff". A single digit
				// such as "a" is padded to "0a", which keeps 16 bytes at 32 characters.
				String a = Integer.toHexString(b & 0xff);
				if (a.length() == 1) {
					a = "0" + a;
				}
				sb.append(a);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * 字符串MD5摘要，使用平台默认编码处理
	 * @param content 字符串
	 * @return MD5值
	 */
	public static String md5(String content){
		StringBuilder sb = new StringBuilder();
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.update(content.getBytes());
			byte[] result = digest.digest();
			for (byte b : result) {
				String a = Integer.toHexString(b & 0xff);
				if (a.length() == 1) {
					a = "0" + a;
				}
				sb.append(a);
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * 微信支付数字签名
	 * @param params 支付请求参数
	 * @param key 未使用
	 * @return 签名字符串，无参数时为null
	 */
	public static String wxSign(HttpParams params,String key) {

		List<String> keys = new ArrayList<String>();
		Set<String> keySet = params.urlParamsMap.keySet();
		StringBuffer buffer = new StringBuffer();
		// Keys are copied as strings and sorted in String natural order, which is case-sensitive.
		for (Object o : keySet.toArray()) {
			if (o != null) {
				keys.add(o.toString());
			}
		}

		// Returning here also avoids trimming an empty buffer below.
		if (keys.size() == 0) {
			return null;
		}
		Collections.sort(keys);

		for (int i = 0; i < keys.size(); i++) {
			// Only the first value of each key is used. For example, {b:[2], a:[1]} becomes
			// "a=1&b=2".
			String url = params.urlParamsMap.get(keys.get(i)).get(0);

			buffer.append(keys.get(i)).append("=").append(url).append("&");

		}

		String sign = buffer.toString();

		// 去掉末尾多余的"&"
		sign = sign.substring(0, sign.length() - 1);
		// Writes the string to be signed to standard output.
		System.out.println("待签名字符串 -> " + sign);

		String sign1 = Md5Utils.md5(sign);
		System.out.println("签名字符串 sign1-> " + sign1);
		return sign1;
	}

	public static String wxSign(HashMap map,String key) {

		List<String> keys = new ArrayList<String>();
		Set keySet = map.keySet();
		StringBuffer buffer = new StringBuffer();
		for (Object o : keySet.toArray()) {
			if (o != null) {
				keys.add(o.toString());
			}
		}

		if (keys.size() == 0) {
			return null;
		}
		Collections.sort(keys);

		for (int i = 0; i < keys.size(); i++) {
			// Each value is rendered with toString.
			String url = map.get(keys.get(i)).toString();

			buffer.append(keys.get(i)).append("=").append(url).append("&");

		}

		String sign = buffer.toString();

		// 去掉末尾多余的"&"
		sign = sign.substring(0, sign.length() - 1);
		System.out.println("待签名字符串 -> " + sign);

		String sign1 = Md5Utils.md5(sign);
		System.out.println("签名字符串 sign1-> " + sign1);
		return sign1;
	}
}
