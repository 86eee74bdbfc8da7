package com.zenleria.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.zenleria.andi.home.bean.UserBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences 存取。String、Integer、Boolean、Long、Float 按原类型保存；集合以序列化保存，
 * 其他对象（bean）以 Gson 的 json 连同类名保存。get 返回保存时的类型，没有保存过时返回默认值。
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";
    /** Marks a stored object; no text typed by a user starts with it. */
    private static final String OBJ = "\u0000obj:";
    private static final String SER = "\u0000ser:";
    private static final Gson gson = new Gson();

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Collection || object instanceof Map) {
            editor.putString(key, SER + serialize(copy(object)));
        } else {
            editor.putString(key, OBJ + object.getClass().getName() + "\n" + gson.toJson(object));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        Object value = sp(context).getAll().get(key);
        if (value == null) {
            return defaultObject;
        }
        if (value instanceof String) {
            String s = (String) value;
            if (s.startsWith(SER)) {
                return deserialize(s.substring(SER.length()));
            }
            if (s.startsWith(OBJ)) {
                int nl = s.indexOf('\n');
                try {
                    return gson.fromJson(s.substring(nl + 1), Class.forName(s.substring(OBJ.length(), nl)));
                } catch (ClassNotFoundException e) {
                    return defaultObject;
                }
            }
        }
        return value;
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    public static UserBean getUserBean(Context context) {
        return SPDataUtils.getUserBean(context);
    }

    /** Copies into plain serializable collections (a subList is not serializable). */
    private static Serializable copy(Object object) {
        if (object instanceof Map) {
            return new HashMap<>((Map<?, ?>) object);
        }
        if (object instanceof Set) {
            return new HashSet<>((Set<?>) object);
        }
        return new ArrayList<>((Collection<?>) object);
    }

    private static String serialize(Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot store " + object.getClass().getName(), e);
        }
    }

    private static Object deserialize(String data) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
