// Stands in for the courier app server's station side: parcels left at a station for recipients, their sources and SMS.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.UserApi.mine;
import static backend.UserApi.page;

/**
 * Parcel opt_status: 1 in stock → 10 out (picked up) or −2 returned; an in-stock parcel older than 2 days is
 * −1 overdue (is_timeout 1). The pick-up code is the last 4 digits of the recipient's mobile.
 */
class DispatchApi {

    static final long OVERDUE = 2 * 24 * 3600;

    static String label(int opt) {
        return opt == 1 ? "已入库" : opt == -1 ? "已入库(滞留)" : opt == 10 ? "已出库" : opt == -2 ? "已退回" : "未知";
    }

    static void register(BackendServer srv) {
        Store st = srv.store;

        // ---- the pick-up site and the sources (delivery people of an express company)
        srv.on("/order/dispatch/get-dispatch-pick-up-site", r -> site(st, r.user).copy());
        srv.on("/order/dispatch/add-or-update-pick-up-site", r -> {
            Rec s = site(st, r.user).with("site_address", r.need("site_address"));
            if (r.has("mobile")) s.put("mobile", r.s("mobile"));
            return Rec.of("msg", "保存成功");
        });
        srv.on("/order/dispatch/source-list", r -> {
            List<Rec> l = new ArrayList<>();
            for (Rec s : mine(st.sources, "user_id", r.user)) l.add(source(st, s));
            return page(r, l);
        });
        srv.on("/order/dispatch/add-or-update-source", r -> {
            Rec s = r.has("id") ? UserApi.owned(st.sources, r, "id", "user_id") : null;
            int ch = r.i("express_channel_id", 0);
            if (ch < 1 || ch > OrderApi.CHANNELS.length) throw fail("请选择快递公司");
            if (!r.need("mobile").matches("1\\d{10}")) throw fail("手机号格式错误");
            if (s == null) {
                s = Rec.of("id", st.id("source"), "user_id", r.user.l("id"), "created_at", String.valueOf(Store.now()),
                        "created_by", r.user.s("id"));
                st.sources.add(s);
            }
            s.with("name", r.need("name")).with("mobile", r.s("mobile")).with("base_express_channel_id", (long) ch)
                    .with("updated_at", String.valueOf(Store.now())).with("updated_by", r.user.s("id"));
            return source(st, s).with("msg", "保存成功");
        });
        srv.on("/order/dispatch/delete-source", r -> {
            Rec s = UserApi.owned(st.sources, r, "id", "user_id");
            st.checkPassword(r.user, r.s("password"));
            for (Rec p : st.parcels) if (p.l("dispatch_source_id") == s.l("id") && inStock(p)) throw fail("该来源还有库存包裹，不能删除");
            st.sources.remove(s);
            return Rec.of("msg", "删除成功");
        });

        // ---- in and out
        srv.on("/order/dispatch/get-info-by-express-orderno", r -> {
            Rec p = latest(st, r.user, r.need("express_orderno"));
            if (p == null) return Rec.of("o_status", 1, "express_orderno", r.s("express_orderno"), "msg", "未入库");
            return view(st, p).with("o_status", inStock(p) ? 2 : 3).with("msg", label(p.i("opt_status")));
        });
        srv.on("/order/dispatch/place", r -> {
            Rec src = Rec.find(st.sources, "id", r.needId("source_id"));
            if (src == null || src.l("user_id") != r.user.l("id")) throw fail("请选择来源");
            String no = r.need("express_orderno"), mobile = r.need("to_mobile");
            if (!mobile.matches("1\\d{10}")) throw fail("手机号格式错误");
            Rec old = latest(st, r.user, no);
            if (old != null && inStock(old)) throw fail("该快递已入库");
            String siteAddr = r.has("dispatch_site_address") ? r.s("dispatch_site_address") : site(st, r.user).s("site_address");
            long now = Store.now();
            Rec p = Rec.of("id", st.id("parcel"), "user_id", r.user.l("id"), "dispatch_source_id", src.i("id"),
                    "express_orderno", no, "express_orderno_backup", "", "to_name", r.s("to_name"), "to_mobile", mobile,
                    "to_full_address", r.s("to_full_address"), "opt_status", 1, "is_timeout", 0, "type", 1,
                    "pick_up_code", mobile.substring(7), "pick_up_code_back", r.s("place_code") + "-" + mobile.substring(7),
                    "place_code", r.s("place_code"), "code_backup", "", "dispatch_site_address", siteAddr,
                    "send_sms_to_recipient_times", 0, "created_at", now, "updated_at", now, "ru_ku_at", now, "wan_cheng_at", 0L,
                    "tui_ku_at", 0L, "send_sms_to_recipient_at", 0L, "created_by", r.user.s("id"), "updated_by", r.user.s("id"),
                    "hidden", 0);
            st.parcels.add(p);
            log(st, r.user, p, 1, "入库", "货架 " + p.s("place_code"));
            return Rec.of("msg", "入库成功", "model", view(st, p));
        });
        srv.on("/order/dispatch/print", r -> {
            Rec p = latest(st, r.user, r.need("express_orderno"));
            if (p == null) throw fail("该快递未入库");
            return Rec.of("print_command", OrderApi.printCommand(r.s("command_type"), p.s("express_orderno"), new String[]{
                    "取件码: " + p.s("pick_up_code_back"), "收件人: " + p.s("to_mobile"), p.s("dispatch_site_address")}),
                    "orderDispatch", view(st, p));
        });
        srv.on("/order/dispatch/success", r -> {
            Rec p = r.has("order_id") ? parcel(st, r) : latest(st, r.user, r.need("express_orderno"));
            if (p == null) throw fail("该快递未入库");
            if (!inStock(p)) throw fail("该快递" + label(p.i("opt_status")));
            p.with("opt_status", 10).with("is_timeout", 0).with("wan_cheng_at", Store.now()).with("updated_at", Store.now());
            log(st, r.user, p, 10, "出库", "已签收");
            return Rec.of("msg", "出库成功");
        });
        srv.on("/order/dispatch/back", r -> {
            Rec p = parcel(st, r);
            if (!inStock(p)) throw fail("该快递" + label(p.i("opt_status")));
            p.with("opt_status", -2).with("is_timeout", 0).with("tui_ku_at", Store.now()).with("updated_at", Store.now());
            log(st, r.user, p, -2, "退库", r.s("note"));
            return Rec.of("msg", "退库成功");
        });
        srv.on("/order/dispatch/delete", r -> {
            st.parcels.remove(parcel(st, r));
            return Rec.of("msg", "删除成功");
        });
        srv.on("/order/dispatch/info", r -> info(st, parcel(st, r)));
        srv.on("/order/dispatch/opt-info", r -> Rec.of("list", logs(st, parcel(st, r))));
        srv.on("/order/dispatch/search", r -> {
            Rec p = latest(st, r.user, r.need("express_orderno"));
            if (p == null) throw fail("该快递未入库");
            return view(st, p);
        });

        // ---- SMS to recipients (printed on stdout; a registered recipient also gets a message)
        srv.on("/order/dispatch/send-sms-to-recipient", r -> {
            Rec p = parcel(st, r);
            if (r.s("onlyShowSendMsg").equals("1")) return Rec.of("sendMsg", smsText(st, p));
            if (!inStock(p)) throw fail("该快递" + label(p.i("opt_status")));
            notify(st, r.user, p);
            return Rec.of("msg", "短信已发送");
        });
        srv.on("/order/dispatch/batch-send-sms-to-recipient", r -> {
            int n = 0;
            for (String no : r.need("express_ordernoes").split("[\\[\\]\",\\s]+")) {
                Rec p = no.isEmpty() ? null : latest(st, r.user, no);
                if (p != null && inStock(p)) {
                    notify(st, r.user, p);
                    n++;
                }
            }
            if (n == 0) throw fail("没有可通知的库存包裹");
            return Rec.of("msg", "已发送" + n + "条短信", "count", n);
        });

        // ---- lists and counts
        srv.on("/order/dispatch/order-list", r -> {
            List<String> opts = r.has("opt_statuses") ? nums(r.s("opt_statuses")) : r.has("opt_status") ? nums(r.s("opt_status")) : null;
            List<Rec> l = new ArrayList<>();
            for (Rec p : parcels(st, r.user, r))
                if ((opts == null || opts.contains(p.s("opt_status"))) && (!r.s("inventory").equals("1") || inStock(p))
                        && (!r.has("isSendSms") || (p.i("send_sms_to_recipient_times") > 0) == r.s("isSendSms").equals("1")))
                    l.add(view(st, p));
            return page(r, l);
        });
        srv.on("/order/dispatch/search-log", r -> {
            List<String> opts = r.has("opt_statuses") ? nums(r.s("opt_statuses")) : null;
            List<Rec> l = new ArrayList<>();
            for (Rec p : parcels(st, r.user, r))
                if ((opts == null || opts.contains(p.s("opt_status"))) && (!r.has("mobile") || p.is("to_mobile", r.s("mobile")))
                        && (!r.has("pick_up_code") || p.is("pick_up_code", r.s("pick_up_code")))
                        && (!r.has("express_orderno") || p.is("express_orderno", r.s("express_orderno")))) l.add(view(st, p));
            return Rec.of("list", l);
        });
        srv.on("/order/dispatch/statistics", r -> {
            long day = startOfDay();
            int ready = 0, success = 0, todaySuccess = 0, todayReady = 0, timeout = 0, back = 0, sms = 0, todayUnsent = 0;
            for (Rec p : parcels(st, r.user, null)) {
                int o = p.i("opt_status");
                if (inStock(p)) ready++;
                if (o == -1) timeout++;
                if (o == 10) success++;
                if (o == 10 && p.l("wan_cheng_at") >= day) todaySuccess++;
                if (o == -2) back++;
                if (p.l("ru_ku_at") >= day) todayReady++;
                sms += p.i("send_sms_to_recipient_times");
                if (inStock(p) && p.l("ru_ku_at") >= day && p.i("send_sms_to_recipient_times") == 0) todayUnsent++;
            }
            return Rec.of("readyCount", ready, "successCount", success, "todaySuccessCount", todaySuccess, "todayReadyCount", todayReady,
                    "timeoutCount", timeout, "backCount", back, "kuCunCount", ready, "smsSendCount", sms, "todayUnSendSmsCount", todayUnsent);
        });
        srv.on("/order/dispatch/get-today-dispatch", r -> {
            long day = startOfDay();
            List<Rec> l = new ArrayList<>();
            for (Rec p : parcels(st, r.user, r))
                if (p.l("ru_ku_at") >= day)
                    l.add(Rec.of("id", p.l("id"), "_express_orderno", p.s("express_orderno"), "_opt_status", label(p.i("opt_status")),
                            "_created_at", Store.time(p.l("ru_ku_at"))));
            return page(r, l);
        });
        srv.on("/order/dispatch/month-statistics", r -> {
            Map<String, Rec> months = new LinkedHashMap<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
            for (Rec p : parcels(st, r.user, r)) {
                String m = f.format(new Date(p.l("ru_ku_at") * 1000));
                Rec x = months.computeIfAbsent(m, k -> Rec.of("month", k, "start", k + "-01", "end", k + "-31", "smsSendCount", 0,
                        "readyCount", 0, "successCount", 0, "backCount", 0, "timeoutCount", 0));
                x.put("smsSendCount", x.i("smsSendCount") + p.i("send_sms_to_recipient_times"));
                // each parcel counts once, by its state (ready = waiting in stock)
                int o = p.i("opt_status");
                String k = o == 10 ? "successCount" : o == -2 ? "backCount" : o == -1 ? "timeoutCount" : "readyCount";
                x.put(k, x.i(k) + 1);
            }
            return page(r, new ArrayList<>(months.values()));
        });
        srv.on("/order/dispatch/stage-commonly-used-mobiles", r -> {
            Map<String, Integer> n = new LinkedHashMap<>();
            for (Rec p : parcels(st, r.user, null)) n.merge(p.s("to_mobile"), 1, Integer::sum);
            List<String> l = new ArrayList<>(n.keySet());
            l.sort((a, b) -> n.get(b) - n.get(a));
            return Rec.of("mobiles", new ArrayList<>(l.subList(0, Math.min(10, l.size()))));
        });

        // ---- the recipient's side: parcels whose to_mobile is my mobile
        srv.on("/user/dispatch/get-your-orders", r -> {
            List<String> opts = r.has("opt_statuses") ? nums(r.s("opt_statuses")) : null;
            List<Rec> l = new ArrayList<>();
            for (Rec p : received(st, r.user))
                if (opts == null || opts.contains(p.s("opt_status")))
                    l.add(view(st, p).with("dispatchUserSite", site(st, st.userById(p.l("user_id"))).copy()));
            return page(r, l);
        });
        srv.on("/user/dispatch/order-info", r -> info(st, mineAsRecipient(st, r)));
        srv.on("/user/dispatch/order-opt-info", r -> Rec.of("list", logs(st, mineAsRecipient(st, r))));
        srv.on("/user/dispatch/order-delete", r -> {
            mineAsRecipient(st, r).put("hidden", 1);
            return Rec.of("msg", "删除成功");
        });
        srv.on("/user/dispatch/stage-search", r -> {
            Rec p = null;
            for (Rec x : st.parcels)
                if (x.is("express_orderno", r.need("express_orderno")) && (x.is("to_mobile", r.user.s("mobile")) || x.l("user_id") == r.user.l("id")))
                    p = x;
            if (p == null) throw fail("未找到该快递");
            refresh(p);
            Rec src = Rec.find(st.sources, "id", p.l("dispatch_source_id"));
            Rec s = src == null ? Rec.of("name", "未知来源", "mobile", "") : source(st, src);
            return Rec.of("orderDispatch", view(st, p), "dispatchSource", s, "expressChannel", s.get("expressChannelInfo"));
        });
    }

    // ---- helpers

    static boolean inStock(Rec p) {
        refresh(p);
        return p.i("opt_status") == 1 || p.i("opt_status") == -1;
    }

    /** An in-stock parcel turns overdue 2 days after it came in. */
    static void refresh(Rec p) {
        if (p.i("opt_status") == 1 && Store.now() - p.l("ru_ku_at") > OVERDUE) p.with("opt_status", -1).with("is_timeout", 1);
    }

    static long startOfDay() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static List<String> nums(String s) {
        List<String> l = new ArrayList<>();
        for (String x : s.split("[^-\\d.]+")) if (!x.isEmpty()) l.add(String.valueOf(Rec.of("x", x).l("x")));
        return l;
    }

    static Rec site(Store st, Rec u) {
        Rec s = u == null ? null : Rec.find(st.sites, "user_id", u.l("id"));
        if (s == null && u != null) st.sites.add(s = Rec.of("user_id", u.l("id"), "site_address", "", "mobile", u.s("mobile")));
        return s == null ? Rec.of("site_address", "", "mobile", "") : s;
    }

    static Rec source(Store st, Rec s) {
        Rec v = s.copy();
        int ch = s.i("base_express_channel_id");
        v.put("expressChannelInfo", Rec.of("id", ch, "name", ch >= 1 && ch <= OrderApi.CHANNELS.length ? OrderApi.CHANNELS[ch - 1] : "",
                "logo", "", "show_logo", ""));
        long month = startOfDay() - 31L * 24 * 3600, day = startOfDay();
        Rec n = new Rec();
        for (String[] k : new String[][]{{"totalOrderDispatch", "0"}, {"orderDispatchCount", "0"}, {"thisMonthOrderDispatch", "" + month},
                {"todayOrderDispatch", "" + day}})
            for (String sfx : new String[]{"", "Ready", "Success", "Timeout", "Back"}) n.put(k[0] + sfx, 0L);
        for (Rec p : st.parcels) {
            if (p.l("dispatch_source_id") != s.l("id")) continue;
            refresh(p);
            int o = p.i("opt_status");
            String sfx = o == 1 ? "Ready" : o == 10 ? "Success" : o == -1 ? "Timeout" : "Back";
            for (String k : new String[]{"totalOrderDispatch", "orderDispatchCount", "thisMonthOrderDispatch", "todayOrderDispatch"}) {
                if (k.startsWith("thisMonth") && p.l("ru_ku_at") < month || k.startsWith("today") && p.l("ru_ku_at") < day) continue;
                n.put(k, n.l(k) + 1);
                n.put(k + sfx, n.l(k + sfx) + 1);
            }
        }
        v.put("statistics", n);
        return v;
    }

    static List<Rec> parcels(Store st, Rec u, Req r) throws Fail {
        long src = r == null ? 0 : r.l("source_id", 0);
        List<Rec> l = new ArrayList<>();
        for (Rec p : mine(st.parcels, "user_id", u)) {
            refresh(p);
            if (src == 0 || p.l("dispatch_source_id") == src) l.add(p);
        }
        return l;
    }

    static List<Rec> received(Store st, Rec u) {
        List<Rec> l = new ArrayList<>();
        for (int i = st.parcels.size() - 1; i >= 0; i--) {
            Rec p = st.parcels.get(i);
            refresh(p);
            if (p.is("to_mobile", u.s("mobile")) && p.i("hidden") == 0) l.add(p);
        }
        return l;
    }

    static Rec latest(Store st, Rec u, String no) {
        Rec found = null;
        for (Rec p : st.parcels) if (p.l("user_id") == u.l("id") && p.is("express_orderno", no)) found = p;
        return found;
    }

    static Rec parcel(Store st, Req r) throws Fail {
        Rec p = Rec.find(st.parcels, "id", r.needId("order_id"));
        if (p == null || p.l("user_id") != r.user.l("id")) throw fail("包裹不存在");
        refresh(p);
        return p;
    }

    static Rec mineAsRecipient(Store st, Req r) throws Fail {
        Rec p = Rec.find(st.parcels, "id", r.needId("order_id"));
        if (p == null || !p.is("to_mobile", r.user.s("mobile")) || p.i("hidden") == 1) throw fail("包裹不存在");
        refresh(p);
        return p;
    }

    static Rec view(Store st, Rec p) {
        Rec v = p.copy();
        v.put("o_status", inStock(p) ? 2 : 3);
        return v;
    }

    static Rec info(Store st, Rec p) {
        Rec owner = st.userById(p.l("user_id"));
        return Rec.of("model", view(st, p), "dispatchUserSite", site(st, owner).copy(),
                "dispatchUser", owner == null ? new Rec() : Rec.of("id", owner.l("id"), "realname", owner.s("realname"), "mobile", owner.s("mobile")));
    }

    static void log(Store st, Rec u, Rec p, int type, String label, String note) {
        st.optLogs.add(Rec.of("id", st.id("optlog"), "order_dispatch_id", p.s("id"), "type", String.valueOf(type), "_type", label,
                "note", note, "created_at", String.valueOf(Store.now()), "_created_at", Store.time(Store.now()),
                "created_by", u.s("id"), "platform_data", ""));
    }

    static List<Rec> logs(Store st, Rec p) {
        List<Rec> l = new ArrayList<>();
        for (Rec x : st.optLogs) if (x.is("order_dispatch_id", p.s("id"))) l.add(x.copy());
        return l;
    }

    static String smsText(Store st, Rec p) {
        Rec src = Rec.find(st.sources, "id", p.l("dispatch_source_id"));
        String ch = src == null ? "" : source(st, src).r("expressChannelInfo").s("name");
        return "【驿站】您的" + ch + "包裹(运单尾号" + p.s("express_orderno").substring(Math.max(0, p.s("express_orderno").length() - 4))
                + ")已到" + p.s("dispatch_site_address") + "，取件码 " + p.s("pick_up_code_back") + "。";
    }

    static void notify(Store st, Rec u, Rec p) {
        String text = smsText(st, p);
        System.out.println("SMS notice to " + p.s("to_mobile") + ": " + text);
        p.with("send_sms_to_recipient_times", p.i("send_sms_to_recipient_times") + 1).with("send_sms_to_recipient_at", Store.now());
        log(st, u, p, 20, "短信通知", text);
        Rec to = st.userByMobile(p.s("to_mobile"));
        if (to != null) st.message(to, 0, "包裹到站", text);
    }
}
