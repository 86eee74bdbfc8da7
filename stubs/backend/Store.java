// Stands in for the courier app server's database: every record in memory, with the shared rules.
package backend;

import backend.BackendServer.Fail;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;

/** All state; callers hold its lock (the server synchronizes on it). */
public class Store {
    final SecureRandom rnd = new SecureRandom();
    String base = "http://127.0.0.1";
    final long startedAt = now();
    private final Map<String, Long> seq = new HashMap<>();

    final List<Rec> users = new ArrayList<>(), addresses = new ArrayList<>(), orders = new ArrayList<>(),
            cards = new ArrayList<>(), txOrders = new ArrayList<>(), ledger = new ArrayList<>(),
            deposits = new ArrayList<>(), invoices = new ArrayList<>(), messages = new ArrayList<>(),
            dots = new ArrayList<>(), packages = new ArrayList<>(), sources = new ArrayList<>(),
            parcels = new ArrayList<>(), optLogs = new ArrayList<>(), sites = new ArrayList<>();
    /** phone → last code sent (any purpose); purpose:phone → {code, sent_at}. */
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, Rec> sms = new HashMap<>();
    final Map<String, File> files = new HashMap<>();
    final Map<String, String> wxTokens = new HashMap<>();
    /** WeChat auth code → the WeChat user it stands for (single use). */
    final Map<String, String> wxCodes = new HashMap<>();
    /** The published app version (none = up to date). */
    Rec appVersion;

    static class File {
        final String type;
        final byte[] data;

        File(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    long id(String kind) {
        long n = seq.getOrDefault(kind, 0L) + 1;
        seq.put(kind, n);
        return n;
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(rnd.nextInt(10));
        return sb.toString();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A number like E20261216000012 (prefix, date, 6-digit sequence). */
    String orderno(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id("no:" + prefix));
    }

    static String time(long secs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(secs * 1000));
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String hash(String pw) {
        try {
            byte[] b = MessageDigest.getInstance("SHA-256").digest(("andi:" + pw).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : b) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- SMS codes: 6 random digits, valid 10 minutes, one send per purpose and phone every 60 s, used once.

    String sendSms(String purpose, String mobile) throws Fail {
        if (!mobile.matches("1\\d{10}")) throw fail("手机号格式错误");
        Rec last = sms.get(purpose + ":" + mobile);
        if (last != null && now() - last.l("sent_at") < 60) throw fail("发送太频繁，请" + (60 - (now() - last.l("sent_at"))) + "秒后再试");
        String code = digits(6);
        sms.put(purpose + ":" + mobile, Rec.of("code", code, "sent_at", now()));
        lastSms.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    void checkSms(String purpose, String mobile, String code) throws Fail {
        Rec r = sms.get(purpose + ":" + mobile);
        if (r == null || !r.s("code").equals(code)) throw fail("验证码错误");
        if (now() - r.l("sent_at") > 600) throw fail("验证码已过期，请重新获取");
        sms.remove(purpose + ":" + mobile);
    }

    // ---- users

    Rec userByMobile(String mobile) {
        return Rec.find(users, "mobile", mobile);
    }

    Rec userById(long id) {
        return Rec.find(users, "id", id);
    }

    static Rec apply(int status, String show) {
        return Rec.of("status", status, "statusShow", show, "lastLog", new Rec());
    }

    static Rec deposit(int type) {
        return Rec.of("amount", 0.0, "type", type, "_type", type == 1 ? "网点费用" : "骑手保证金", "_type_sz", "-",
                "platform", "", "status_trade", 1, "pay_at", 0L, "created_at", 0L);
    }

    Rec newUser(String mobile, String password) {
        Rec u = Rec.of("id", id("user"), "mobile", mobile, "password", hash(password), "avatar", "", "realname", "",
                "idcard", "", "wechat_openid", "", "amount", 0.0, "is_courier", "0", "dot_belong", "", "deposit", "0",
                "frozen", "0", "created_at", now(), "exclusive_price", 0.0, "dot_id", 0L, "own_dot_id", 0L,
                "realname_validate", apply(-10, "未认证"), "courier_apply", apply(-10, "未申请"),
                "dot_apply", apply(-10, "未申请"), "courier_deposit", deposit(2), "dot_deposit", deposit(1),
                "courier_area", new Rec());
        users.add(u);
        message(u, 0, "注册成功", "欢迎使用，您的账号 " + mobile + " 已注册。");
        return u;
    }

    /** A session lasts this long after its sign-in; then its token answers 600 (sign in again). */
    static final long SESSION_SECS = 7 * 24 * 3600;

    /** token → {user_id, key, at}: every sign-in's session, valid for its own 7 days. */
    final Map<String, Rec> sessions = new HashMap<>();

    /** Each sign-in issues a new token and key; the account's other sessions stay valid until their own end. */
    Rec login(Rec u) {
        u.put("token", hex(16));
        u.put("key", hex(8));
        sessions.put(u.s("token"), Rec.of("user_id", u.l("id"), "key", u.s("key"), "at", now()));
        return Rec.of("user", userView(u), "msg", "登录成功");
    }

    Rec userView(Rec u) {
        Rec v = u.copy();
        v.remove("password");
        v.remove("pay_password");
        Rec dot = dot(u.l("own_dot_id"));
        if (dot == null) dot = dot(u.l("dot_id"));
        if (dot != null) v.put("dot", dotView(dot));
        return v;
    }

    void checkPassword(Rec u, String pw) throws Fail {
        if (!u.s("password").equals(hash(pw))) throw fail("密码错误");
    }

    /** A system message to a user; courier = 1 for the courier side's list. */
    void message(Rec u, int courier, String title, String text) {
        messages.add(Rec.of("id", id("msg"), "type", 1, "title", title, "message", text, "from_platform", "system",
                "from_user_id", "0", "at_user_id", u.s("id"), "is_courier", courier, "status", 1,
                "created_at", now(), "updated_at", now()));
    }

    /** A wallet ledger entry; amount is always positive, the type gives the sign (§4.7). */
    Rec ledger(Rec u, int type, String label, double amount, String platform, String orderno, String typeOrderId) {
        boolean minus = type == 2 || type == 51 || type == 61 || (type >= 41 && type <= 43);
        Rec e = Rec.of("id", id("ledger"), "orderno", orderno, "amount", round2(amount), "type", type, "_type", label,
                "_type_sz", minus ? "-" : "+", "platform", platform, "status_trade", 2, "pay_at", now(), "refund_at", 0L,
                "created_at", now(), "updated_at", now(), "type_order_id", typeOrderId, "note", label,
                "created_by", u.s("id"), "user_id", u.l("id"));
        ledger.add(e);
        return e;
    }

    void credit(Rec u, double amount) {
        u.put("amount", round2(u.d("amount") + amount));
    }

    void debit(Rec u, double amount) throws Fail {
        if (u.d("amount") + 1e-9 < amount) throw fail("余额不足");
        u.put("amount", round2(u.d("amount") - amount));
    }

    // ---- dots (branches / stations)

    Rec dot(long id) {
        return id <= 0 ? null : Rec.find(dots, "id", id);
    }

    Rec dotView(Rec d) {
        Rec v = d.copy();
        v.remove("d_b_key");
        v.remove("owner_id");
        return v;
    }

    // ---- price. Rule: freight = 10 yuan for the first kg + 2 yuan per further started kg (weight under 1 kg
    // counts as 1 kg); insurance fee = 0.5% of the insured value; price = freight + insurance fee; the courier earns the freight.

    static final double FIRST_PRICE = 10, SECOND_PRICE = 2, INSURED_RATE = 0.005;

    static Rec price(double weight, double insured) {
        double w = Math.max(1, Math.ceil(weight - 1e-9));
        double freight = FIRST_PRICE + SECOND_PRICE * (w - 1);
        double ins = round2(Math.max(0, insured) * INSURED_RATE);
        double price = round2(freight + ins);
        return Rec.of("weight", weight, "first_weight", 1.0, "first_price", FIRST_PRICE, "second_weight", w - 1,
                "second_price", SECOND_PRICE, "freight", freight, "insured_price", Math.max(0, insured),
                "insured_price_rate", INSURED_RATE, "insured_price_pay", ins, "price", price, "sys_use_price", price,
                "pick_up_price", freight, "pick_up_init_price", 0.0, "pick_up_per_weight_price", 0.0, "dispatch_price", 0.0,
                "other_price", 0.0, "discount_price", 0.0, "storage_price", 0.0, "severe_weather_price", 0.0,
                "special_period_price", 0.0, "print_price", 0.0, "dot_income", money(0),
                "info_text", "首重1kg " + money(FIRST_PRICE) + "元，续重每kg " + money(SECOND_PRICE) + "元，保价费" + INSURED_RATE * 100 + "%",
                "freight_alloc_text", "运费" + money(freight) + "元 + 保价费" + money(ins) + "元");
    }

    // ---- areas: a small built-in tree (6-digit province/city/district codes, 12-digit streets)

    final List<Rec> areas = new ArrayList<>();

    {
        String[][] tree = {
                {"110000", "北京市", "110100", "北京市", "110101", "东城区", "110105", "朝阳区"},
                {"310000", "上海市", "310100", "上海市", "310101", "黄浦区", "310115", "浦东新区"},
                {"440000", "广东省", "440100", "广州市", "440104", "越秀区", "440106", "天河区"},
                {"440000", "广东省", "440300", "深圳市", "440304", "福田区", "440305", "南山区"},
                {"330000", "浙江省", "330100", "杭州市", "330102", "上城区", "330106", "西湖区"}};
        for (String[] t : tree) {
            if (area(t[0]) == null) addArea(t[0], 0, t[1], t[1], 1);
            addArea(t[2], Long.parseLong(t[0]), t[3], t[1] + "," + t[3], 2);
            for (int i = 4; i < t.length; i += 2) {
                String m = t[1] + "," + t[3] + "," + t[i + 1];
                addArea(t[i], Long.parseLong(t[2]), t[i + 1], m, 3);
                addArea(t[i] + "001000", Long.parseLong(t[i]), "中心街道", m + ",中心街道", 4);
                addArea(t[i] + "002000", Long.parseLong(t[i]), "新城街道", m + ",新城街道", 4);
            }
        }
    }

    private void addArea(String id, long pid, String name, String merger, int level) {
        areas.add(Rec.of("id", id, "pid", pid, "name", name, "short_name", name, "merger_name", merger,
                "level", String.valueOf(level), "lat", "", "lng", "", "pinyin", "", "prefix", "", "zip_code", "",
                "city_code", ""));
    }

    /** By id: 6 or 12 digits, also "110101000000" (a padded district) or "110101.0". */
    Rec area(String id) {
        String s = id.trim();
        if (s.contains(".") || s.contains("E")) s = String.valueOf(Rec.of("x", s).l("x")); // "12.0", "4.40305E11"
        Rec a = Rec.find(areas, "id", s);
        if (a == null && s.length() == 12 && s.endsWith("000000")) a = Rec.find(areas, "id", s.substring(0, 6));
        return a;
    }

    // ---- json_filter_params: conditions ["=", f, v] / ["in", f, [..]] joined by "and" (brackets may be
    // stripped by the client, so the text is read as a flat token list: op, field, values...).

    static List<Object[]> filter(String text) {
        List<Object[]> conds = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return conds;
        String[] toks = text.replace("[", ",").replace("]", ",").split(",");
        Object[] cur = null;
        List<String> vals = null;
        for (String raw : toks) {
            String t = raw.trim().replace("\"", "");
            if (t.isEmpty() || t.equals("and")) continue;
            if (t.equals("=") || t.equals("in") || t.equals("!=") || t.equals("not in")) {
                vals = new ArrayList<>();
                cur = new Object[]{t, null, vals};
                conds.add(cur);
            } else if (cur != null && cur[1] == null) {
                cur[1] = t;
            } else if (vals != null) {
                vals.add(t);
            }
        }
        return conds;
    }

    @SuppressWarnings("unchecked")
    static boolean matches(Rec r, List<Object[]> conds) {
        for (Object[] c : conds) {
            if (c[1] == null) continue;
            String v = String.valueOf(r.l((String) c[1]));
            boolean in = false;
            for (String x : (List<String>) c[2]) in |= String.valueOf(Rec.of("x", x).l("x")).equals(v);
            if (((String) c[0]).startsWith("!") || ((String) c[0]).startsWith("not") ? in : !in) return false;
        }
        return true;
    }

    /** Status values a filter allows for a field, or null when it does not name the field. */
    @SuppressWarnings("unchecked")
    static List<String> filterValues(List<Object[]> conds, String field) {
        for (Object[] c : conds) if (field.equals(c[1]) && !((String) c[0]).startsWith("!")) return (List<String>) c[2];
        return null;
    }
}
