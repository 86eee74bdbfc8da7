/*
 * Splits pasted text into address and contact fields in a map. The text loses its region suffixes,
 * spaces and commas. Province, city and district names from the stored AddRessVO are stripped the
 * same way and matched as substrings, and each level is searched only under the previous match.
 * Text after the district, up to "备注" if present, becomes the detail address, and a phone number
 * found by isPhone, or a digit-based fallback, marks where the user name ends.
 */
package com.zenleria.andi.home.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenleria.andi.home.bean.AddRessVO;
import com.zenleria.andi.request.SPUBean;
import com.zenleria.base.utils.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Identify {

    public static HashMap<String, String> discernAddressInfo(Context context, String text) {
        String details = "";
        if (!TextUtils.isEmpty(details)) {
            int index = text.indexOf(details);
            text = text.replace(details, "");
        }
        // Stored names are stripped below in the same way, so "X省" and "X" in the input match
        // alike; everything after works on this reduced text.
        text = text.replace("自治区", "");
        text = text.replace("省", "");
        text = text.replace("自治州", "");
        text = text.replace("市", "");
        text = text.replace("区", "");
        text = text.replace(" ", "");
        text = text.replace(",", "");
        text = text.replace("，", "");
        AddRessVO vo = SPUBean.getAddRess(context);
        Iterator keys = vo.provinceMap.keySet().iterator();
        String hint_pro = "";
        // The first province whose stripped name occurs in the text wins, so when names overlap
        // the result depends on the key order.
        while (keys.hasNext()) {
            String key = (String) keys.next();
            String indexStr = key;
            if (key.contains("自治区")) {
                indexStr = key.replace("自治区", "");
            } else if (key.contains("省")) {
                indexStr = key.replace("省", "");
            }
            if (text.contains(indexStr)) {
                int index = text.indexOf(indexStr);
                hint_pro = key;
                break;
            }

        }
        String hint_cit = "";
        Iterator cits;

        if (!TextUtils.isEmpty(hint_pro)) {
            // Only the matched province's cities are searched.
            cits = vo.provinceMap.get(hint_pro).iterator();
            while (cits.hasNext()) {
                String city = (String) cits.next();
                String indexStr = city;
                if (city.contains("自治州")) {
                    indexStr = city.replace("自治州", "");
                } else {
                    indexStr = city.replace("市", "").replace("区", "");
                }
                if (text.contains(indexStr)) {
                    int index = text.indexOf(indexStr);
                    hint_cit = city;
                    break;
                }
            }
        } else {
            // 未识别出省份时，通过城市反查省份
            cits = vo.cityMap.keySet().iterator();
            while (cits.hasNext()) {
                String city = (String) cits.next();
                String indexStr = city;
                if (city.contains("自治州")) {
                    indexStr = city.replace("自治州", "");
                } else {
                    indexStr = city.replace("市", "").replace("区", "");
                }
                if (text.contains(indexStr)) {
                    int index = text.indexOf(indexStr);
                    hint_cit = city;
                    hint_pro = vo.cityMap.get(city).province;
                    break;
                }
            }
        }

        String hint_are = "";
        HashMap<String, String> address = new HashMap<>();
        if (!TextUtils.isEmpty(hint_cit)) {
            Iterator ares = vo.cityMap.get(hint_cit).list.iterator();
            while (ares.hasNext()) {
                AddRessVO.AreaVO areaVO = (AddRessVO.AreaVO) ares.next();
                String indexStr = areaVO.text;
                if (areaVO.text.contains("自治")) {
                    indexStr = areaVO.text.replace("自治", "");
                } else if (areaVO.text.contains("区")) {
                    indexStr = areaVO.text.replace("区", "");
                } else if (areaVO.text.contains("市")) {
                    indexStr = areaVO.text.replace("市", "");
                }
                if (text.contains(indexStr)) {
                    hint_are = areaVO.text;
                    // "county" holds the district's value as text, while its name goes into the
                    // address string.
                    address.put("county", String.valueOf(areaVO.value));
                    break;
                }
            }
        }
        String fullAddress = hint_pro + " " + hint_cit + " " + hint_are;
        int addressEnd = text.indexOf("备注");
        // Below 1 covers a missing marker (-1) and one at index 0; in both cases the details run
        // to the end.
        if (addressEnd < 1) {
            addressEnd = text.length();
        }
        if (!TextUtils.isEmpty(hint_are)) {
            // The text no longer has these suffixes, so the name is stripped before it is located.
            hint_are = hint_are.replace("市", "").replace("区", "");
        }
        // If no district matched, hint_are is "", which is found at index 0, so details starts at
        // the beginning; it is stored only when a district was found.
        if (text.contains(hint_are)) {
            int index = text.indexOf(hint_are) + hint_are.length();
            if (index <= text.length()) {
                // If "备注" comes before the end of the district, addressEnd < index and the rest of
                // the text is used instead.
                details = text.substring(index, addressEnd < index ? text.length() : addressEnd);
            }
        }

        // Address fields are stored only when both a city and a district matched; a city alone
        // shows a toast instead.
        if (!TextUtils.isEmpty(hint_cit)) {
            if (TextUtils.isEmpty(hint_are)) {
                ToastUtils.showToast("信息缺少区域或县级地址", context);
            } else {
                address.put("address", fullAddress);
                if (!TextUtils.isEmpty(details))
                    address.put("addressInfo", details);
            }
        }

        if (!TextUtils.isEmpty(hint_pro)) {
            if (text.contains(hint_pro)) {
                int index = text.indexOf(hint_pro);
            }
        }
        String PHONE = isPhone(text);
        if (!TextUtils.isEmpty(PHONE)) {
            address.put("phone", PHONE);
            // The number is used as a regex, which matches it literally because it holds only
            // digits and at most "-" or whitespace. userName is the text before its first
            // occurrence; a text that is only the number yields no pieces, hence the length check.
            String[] split = text.split(PHONE);
            if (split.length > 0) {
                address.put("userName", split[0]);
            }
        } else {
            // Fallback: the earlier of the first "0" and the first "1" marks where the phone
            // starts. Example: "AB1234" has no "0" and a "1" at 2, giving userName "AB" and phone
            // "1234"; a start below 2 or above 19 adds neither.
            int index0 = text.indexOf("0");
            int index1 = text.indexOf("1");
            if (index0 >= 0 && (index0 < index1 || index1 < 0)) {
                if (index0 > 1 && index0 < 20) {
                    String username = text.substring(0, index0);
                    String phone = text.substring(index0);
                    address.put("userName", username);
                    address.put("phone", phone);
                }
            } else {
                if (index1 > 1 && index1 < 20) {
                    String username = text.substring(0, index1);
                    String phone = text.substring(index1);
                    address.put("userName", username);
                    address.put("phone", phone);
                }
            }
        }
        return address;
    }

    public static String isPhone(String str) {
        // Landline: 0, two or three digits, an optional "-" or space, then seven or eight digits;
        // mobile: 1, a digit 3 to 9, then nine more digits. Only the first match is returned, else
        // null.
        String regex1 = "0\\d{2,3}[-]?\\d{7,8}|0\\d{2,3}\\s?\\d{7,8}";
        String regex2 = "1[3-9]\\d{9}";
        String regex = regex1 + "|" + regex2;
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        StringBuffer sb = new StringBuffer(64);
        if (m.find()) {
            sb.append(m.group());
            return sb.toString();
        } else
            return null;
    }
    public static String isPhone1(String str) {
        // Accepts only the eleven-digit mobile form.
        String regex2 = "1[3-9]\\d{9}";
        String regex = regex2;
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        StringBuffer sb = new StringBuffer(64);
        if (m.find()) {
            sb.append(m.group());
            return sb.toString();
        } else
            return null;
    }

}
