// Stands in for the courier app server's records: one JSON object (kept in memory, sent as it is).
package backend;

import java.util.LinkedHashMap;
import java.util.List;

/** A JSON object with typed getters that coerce strings and numbers. */
public class Rec extends LinkedHashMap<String, Object> {

    public static Rec of(Object... kv) {
        Rec r = new Rec();
        for (int i = 0; i + 1 < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    /** Puts and returns this, for chains. */
    public Rec with(String k, Object v) {
        put(k, v);
        return this;
    }

    public String s(String k) {
        Object v = get(k);
        return v == null ? "" : String.valueOf(v);
    }

    public double d(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null ? 0 : Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long l(String k) {
        return (long) d(k);
    }

    public int i(String k) {
        return (int) d(k);
    }

    public Rec r(String k) {
        Object v = get(k);
        return v instanceof Rec ? (Rec) v : null;
    }

    /** Shallow copy, so a view can be changed without touching the state. */
    public Rec copy() {
        Rec c = new Rec();
        c.putAll(this);
        return c;
    }

    public boolean is(String k, Object v) {
        return s(k).equals(String.valueOf(v));
    }

    public static Rec find(List<Rec> list, String k, Object v) {
        for (Rec r : list) if (r.is(k, v)) return r;
        return null;
    }
}
