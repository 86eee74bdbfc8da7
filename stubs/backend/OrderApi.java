// Stands in for the courier app server's order side: reference data, areas, addresses, express orders, exclusive packages.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendServer.fail;
import static backend.UserApi.mine;
import static backend.UserApi.page;

/**
 * Order status: 1 waiting (hall) → 3 grabbed → 5 priced → 8 picked up → 11 at the dot → 13 collected → 16 shipped;
 * −2 cancelled, −10 deleted. status_trade 1 unpaid, 2 paid (only the wallet pays).
 */
class OrderApi {

    static final String[] CARGO = {"文件", "日用品", "数码产品", "衣物", "食品", "其他"};
    static final Object[][] REASONS = {{1, "不想寄了", 0.0, 1}, {2, "信息填写错误", 0.0, 1}, {3, "快递员未按时上门", 0.0, 1},
            {11, "联系不上寄件人", 0.0, 3}, {12, "物品不符合寄递要求", 0.0, 3}, {13, "个人原因无法取件", 2.0, 3}};
    static final String[] CHANNELS = {"东方快递", "南方速运", "北方物流"};

    static Rec list(Object... items) {
        return Rec.of("list", new ArrayList<>(Arrays.asList(items)));
    }

    static void register(BackendServer srv) {
        Store st = srv.store;

        // ---- reference data
        srv.on("/public/get-cargo-types", r -> {
            List<Rec> l = new ArrayList<>();
            for (int i = 0; i < CARGO.length; i++) l.add(Rec.of("id", i + 1, "name", CARGO[i]));
            return Rec.of("list", l);
        });
        srv.on("/public/cancel-reason-list", r -> {
            List<Rec> l = new ArrayList<>();
            for (Object[] x : REASONS)
                if (!r.has("user_type") || r.i("user_type", 0) == (int) x[3])
                    l.add(Rec.of("id", x[0], "reason", x[1], "fine", x[2], "sort", x[0], "user_type", String.valueOf(x[3])));
            return Rec.of("list", l);
        });
        srv.on("/public/get-express-channels", r -> {
            List<Rec> l = new ArrayList<>();
            for (int i = 0; i < CHANNELS.length; i++)
                l.add(Rec.of("id", i + 1, "name", CHANNELS[i], "logo", "", "show_logo", "", "mobile", "", "tel", "",
                        "sort", i + 1, "company_code", "C" + (i + 1), "web_site", "", "created_at", st.startedAt, "updated_at", st.startedAt));
            return Rec.of("list", l);
        });
        srv.on("/public/get-area-tree", r -> Rec.of("citylist", tree(st, 0, 1)));
        srv.on("/public/get-areas", r -> {
            Rec p = st.area(r.need("pid"));
            List<Rec> l = new ArrayList<>();
            if (p != null) for (Rec a : st.areas) if (a.s("pid").equals(p.s("id"))) l.add(a.copy().with("id", a.l("id")));
            return Rec.of("list", l);
        });
        srv.on("/public/get-api-data-update-info", r -> {
            Rec info = new Rec();
            for (String k : new String[]{"getCargoTypes", "getCancelReasonList", "getExpressChannels", "getAreaTree", "getAreas",
                    "getCalcParams", "getCompanyInfo", "getApiExceptionCodeDesc", "getEnumDesc", "getJsonFilterParams"})
                info.put(k, Rec.of("route", k, "desc", k, "lastUpdateAt", st.startedAt));
            return Rec.of("info", info);
        });
        srv.on("/public/last-app-version", r -> st.appVersion == null ? new Rec() : Rec.of("model", st.appVersion.copy()));
        // smart paste: the mobile is an 11-digit number, the address the part naming a built-in area, the name the rest
        srv.on("/public/identify-user-address", r -> {
            String text = r.need("address");
            Matcher m = Pattern.compile("1\\d{10}").matcher(text);
            String mobile = m.find() ? m.group() : "";
            Rec county = null;
            for (Rec a : st.areas) if (a.s("level").equals("3") && text.contains(a.s("name"))) county = a;
            if (county == null) throw fail("未能识别地址");
            String rest = text.replace(mobile, " ");
            int at = rest.indexOf(county.s("name")) + county.s("name").length();
            String before = rest.substring(0, rest.indexOf(county.s("name"))), detail = rest.substring(at);
            for (String part : county.s("merger_name").split(",")) before = before.replace(part, " ");
            String[] words = detail.trim().split("[\\s,，]+");
            String name = before.trim().split("[\\s,，]+")[0];
            if (name.isEmpty() && words.length > 1 && words[words.length - 1].length() <= 4) {
                name = words[words.length - 1];
                detail = detail.substring(0, detail.lastIndexOf(name));
            }
            return Rec.of("name", name, "mobile", mobile, "county_id", county.s("id") + "000000",
                    "county_name", county.s("merger_name").replace(",", " "), "addr_detail", detail.replaceAll("^[\\s,，]+|[\\s,，]+$", ""),
                    "tel", "", "postcode", "", "idn", "");
        });

        // ---- address book (is_from: sender list, is_to: receiver list; one default per list)
        srv.on("/user/area/list-address", r -> {
            boolean from = r.s("is_from").equals("1"), to = r.s("is_to").equals("1");
            String q = r.s("search");
            List<Rec> l = new ArrayList<>();
            for (Rec a : mine(st.addresses, "created_by", r.user))
                if ((!from || a.is("is_from", "1")) && (!to || a.is("is_to", "1")) && (q.isEmpty()
                        || a.s("name").contains(q) || a.s("mobile").contains(q) || a.s("full_address_detail").contains(q)))
                    l.add(a.copy());
            l.sort((a, b) -> b.i("is_default") - a.i("is_default"));
            return page(r, l);
        });
        BackendServer.H save = r -> {
            Rec a = r.has("id") ? UserApi.owned(st.addresses, r, "id", "created_by") : null;
            Rec area = st.area(r.need("area_id"));
            if (area == null) throw fail("所选地区不存在");
            if (!r.need("mobile").matches("[\\d-]{7,15}")) throw fail("手机号格式错误");
            String name = r.need("name"), detail = r.need("address_detail");
            if (a == null) {
                a = Rec.of("id", st.id("address"), "created_at", String.valueOf(Store.now()), "created_by", r.user.s("id"),
                        "is_from", "0", "is_to", "0", "is_from_limit", 0, "from_limit_reason", "", "is_to_limit", 0,
                        "to_limit_reason", "", "is_dot_store", "0");
                st.addresses.add(a);
            }
            if (r.has("is_from")) a.put("is_from", r.s("is_from").equals("1") ? "1" : "0");
            if (r.has("is_to")) a.put("is_to", r.s("is_to").equals("1") ? "1" : "0");
            if (!a.is("is_from", "1") && !a.is("is_to", "1")) a.put("is_to", "1");
            a.with("name", name).with("mobile", r.s("mobile")).with("area_id", (area.s("id") + "000000").substring(0, 12))
                    .with("area_merger_name", area.s("merger_name")).with("area_level", area.s("level"))
                    .with("address_detail", detail).with("full_address_detail", area.s("merger_name").replace(",", "") + detail)
                    .with("lat", r.s("lat")).with("lng", r.s("lng")).with("is_default", r.i("is_default", a.i("is_default")));
            if (a.i("is_default") == 1)
                for (Rec o : st.addresses)
                    if (o != a && o.is("created_by", a.s("created_by")) && (o.is("is_from", "1") && a.is("is_from", "1")
                            || o.is("is_to", "1") && a.is("is_to", "1"))) o.put("is_default", 0);
            return Rec.of("msg", "保存成功", "user_address", a.copy());
        };
        srv.on("/user/area/add-address", save);
        srv.on("/user/area/update-address", save);
        // type 1 takes it off the sender list, 2 off the receiver list; gone when on neither
        srv.on("/user/area/delete-address", r -> {
            Rec a = UserApi.owned(st.addresses, r, "id", "created_by");
            a.put(r.i("type", 1) == 2 ? "is_to" : "is_from", "0");
            if (!a.is("is_from", "1") && !a.is("is_to", "1")) st.addresses.remove(a);
            return Rec.of("msg", "删除成功");
        });

        // ---- express orders
        srv.on("/order/express/calc-price", r -> {
            quotable(st, r, r.s("from_address"));
            quotable(st, r, r.s("to_address"));
            return Store.price(r.d("weight", 1), r.d("insured_price", 0));
        });
        srv.on("/order/express/place", r -> {
            Rec from = address(st, r, r.need("from_address")), to = address(st, r, r.need("to_address"));
            if (from.l("created_by") != r.user.l("id") || to.l("created_by") != r.user.l("id")) throw fail("地址不存在");
            long start = r.l("appointment_take_time_start", Store.now()), end = r.l("appointment_take_time_end", start + 7200);
            if (end < start) throw fail("预约时间错误");
            int cargo = r.i("cargo_type_id", 0);
            if (cargo < 1 || cargo > CARGO.length) throw fail("请选择物品类型");
            double weight = r.d("predicted_weight", 1), insured = r.d("insured_price", 0);
            if (weight <= 0) throw fail("请填写预估重量");
            Rec o = newOrder(st, r.user.l("id"), weight, insured, cargo, r.s("note"), start, end);
            snapshot(st, o, "from", from);
            snapshot(st, o, "to", to);
            st.orders.add(o);
            st.message(r.user, 0, "下单成功", "订单 " + o.s("orderno") + " 已提交，等待快递员接单。");
            return Rec.of("msg", "下单成功", "order", Rec.of("id", o.l("id"), "orderno", o.s("orderno")));
        });
        srv.on("/order/express/list", r -> orderList(st, r, r.i("is_courier", 0) == 1, false));
        srv.on("/user/courier/express-list", r -> orderList(st, r, true, true));
        srv.on("/order/express/info", r -> Rec.of("info", view(st, visible(st, r))));
        srv.on("/order/express/trail-info", r -> {
            Rec o = visible(st, r);
            List<Rec> l = new ArrayList<>();
            String[][] steps = {{"created_at", "订单已提交"}, {"grab_at", "快递员已接单"}, {"pricing_at", "快递员已核价"},
                    {"pay_at", "订单已支付"}, {"pick_up_at", "快递员已取件"}, {"song_da_dot_at", "包裹已送达网点"},
                    {"collect_at", "网点已揽件"}, {"ji_chu_at", "包裹已寄出，运单号 " + o.s("express_orderno")},
                    {"cancel_at", "订单已取消"}};
            for (String[] s : steps)
                if (o.l(s[0]) > 0) l.add(Rec.of("content", s[1], "time", Store.time(o.l(s[0])), "t", o.l(s[0])));
            l.sort((a, b) -> Long.compare(a.l("t"), b.l("t")));
            Rec d = st.dot(o.l("dot_belong"));
            return Rec.of("express_channel", CHANNELS[0], "express_channel_show_logo", "", "express_channel_tel", "",
                    "dot_mobile", d == null ? "" : d.s("apply_mobile"), "list", l);
        });
        // the sender cancels in 1–3 (or 5 when paid), the courier in 3–5 (paying the reason's fine); paid → refund
        srv.on("/order/express/cancel", r -> {
            Rec o = visible(st, r);
            int s = o.i("status");
            boolean courier = o.l("courier_id") == r.user.l("id") && o.l("created_by") != r.user.l("id");
            if (courier ? s < 3 || s > 5 : !(s >= 1 && s <= 3 || s == 5 && o.i("status_trade") == 2)) throw fail("当前状态不能取消");
            String rid = r.has("cancel_reason_id") ? r.s("cancel_reason_id") : r.s("reason_id");
            String msg = r.has("cancel_msg") ? r.s("cancel_msg") : r.s("reason");
            double fine = 0;
            for (Object[] x : REASONS)
                if (String.valueOf(x[0]).equals(rid)) {
                    fine = courier ? (double) x[2] : 0;
                    if (msg.isEmpty()) msg = (String) x[1];
                }
            double charged = Math.min(fine, r.user.d("amount")); // the fine, as far as the balance covers it
            if (charged > 0) {
                st.debit(r.user, charged);
                st.ledger(r.user, 41, "取消订单罚款", charged, "6", o.s("orderno"), o.s("id"));
            }
            refund(st, o);
            o.with("status", -2).with("cancel_at", Store.now()).with("cancel_msg", msg).with("courier_cancel_fine", fine)
                    .with("updated_at", Store.now());
            Rec sender = st.userById(o.l("created_by"));
            if (sender != null && sender != r.user) st.message(sender, 0, "订单已取消", "订单 " + o.s("orderno") + " 已被快递员取消：" + msg);
            return Rec.of("msg", "订单已取消");
        });
        srv.on("/order/express/delete", r -> {
            Rec o = visible(st, r);
            if (o.l("created_by") != r.user.l("id")) throw fail("只能删除自己的订单");
            if (!Arrays.asList(-1, -2, 16, -10).contains(o.i("status"))) throw fail("当前状态不能删除");
            o.with("status", -10).with("delete_at", Store.now());
            return Rec.of("msg", "删除成功");
        });
        // the payer is the caller (sender or courier); platform 6 debits the wallet, 1 and 2 stay unpaid
        srv.on("/order/express/pay", r -> {
            Rec o = Rec.find(st.orders, r.has("orderno") ? "orderno" : "id", r.has("orderno") ? r.s("orderno") : r.need("id"));
            if (o == null || o.l("created_by") != r.user.l("id") && o.l("courier_id") != r.user.l("id")) throw fail("订单不存在");
            if (o.i("status_trade") == 2) return Rec.of("status", 2, "msg", "订单已支付");
            if (o.i("status") < 5) throw fail("订单尚未核价，不能支付");
            double amount = o.d("price");
            String pf = r.need("pay_platform");
            Rec pay = Rec.of("out_trade_no", o.s("orderno"), "total_amount", Store.money(amount), "subject", "快递费");
            if (!pf.equals("6"))
                return Rec.of("pay_order_string", UserApi.payString(st, pf, o.s("orderno"), amount, "快递费"),
                        "ali_order_string", pf.equals("1") ? UserApi.payString(st, pf, o.s("orderno"), amount, "快递费") : "", "order", pay);
            st.debit(r.user, amount);
            st.ledger(r.user, 51, "订单支付", amount, "6", o.s("orderno"), o.s("id"));
            o.with("status_trade", 2).with("pay_at", Store.now()).with("pay_platform", "6").with("paid_by", r.user.l("id"))
                    .with("pay_note", "余额支付").with("updated_at", Store.now());
            return Rec.of("msg", "支付成功", "order", pay, "pay_order_string", "", "ali_order_string", "");
        });
        srv.on("/order/express/grab", r -> {
            Rec o = order(st, r);
            int cs = r.user.r("courier_apply").i("status");
            if (cs != 2) throw fail(cs == -22 ? "注销审核中，不能接单" : "您还不是骑手");
            if (o.i("status") != 1 || o.l("courier_id") != 0) throw fail("该订单已被接单");
            o.with("status", 3).with("courier_id", r.user.s("id")).with("grab_at", Store.now()).with("jie_dan_at", Store.now())
                    .with("pick_up_code", st.digits(4)).with("updated_at", Store.now());
            Rec sender = st.userById(o.l("created_by"));
            if (sender != null) st.message(sender, 0, "快递员已接单", "订单 " + o.s("orderno") + " 已被接单，取件码 " + o.s("pick_up_code"));
            return Rec.of("msg", "接单成功");
        });
        // pricing recomputes the price by the rule from the weighed weight and the insured value
        srv.on("/order/express/pricing", r -> {
            Rec o = courierOrder(st, r, 3);
            double w = r.d("single_weight", 0);
            if (w <= 0) throw fail("请填写重量");
            Rec p = Store.price(w, o.d("insured_price"));
            o.with("status", 5).with("single_weight", r.s("single_weight")).with("freight", Store.money(p.d("freight")))
                    .with("pick_up_price", p.d("pick_up_price"))
                    .with("price", Store.money(p.d("price"))).with("insured_price_pay", Store.money(p.d("insured_price_pay")))
                    .with("pricing_at", Store.now()).with("updated_at", Store.now());
            Rec sender = st.userById(o.l("created_by"));
            if (sender != null) st.message(sender, 0, "订单待支付", "订单 " + o.s("orderno") + " 已核价，费用 " + o.s("price") + " 元。");
            return Rec.of("msg", "核价成功", "price", o.s("price"));
        });
        srv.on("/order/express/pick-up", r -> {
            Rec o = courierOrder(st, r, 5);
            o.with("status", 8).with("pick_up_at", Store.now()).with("updated_at", Store.now());
            return Rec.of("msg", "取件成功");
        });
        srv.on("/order/express/song-da-dot", r -> {
            Rec o = courierOrder(st, r, 8);
            Rec d = st.dot(r.user.l("dot_id"));
            o.with("status", 11).with("song_da_dot_at", Store.now()).with("updated_at", Store.now());
            if (d != null) o.with("dot_belong", d.s("id")).with("_dot_belong_id", d.d("id"));
            return Rec.of("msg", "已送达网点");
        });
        srv.on("/order/express/one-key-print", r -> {
            Rec o = order(st, r);
            if (o.l("courier_id") != r.user.l("id")) throw fail("订单不存在");
            if (st.dot(r.user.l("dot_id")) == null) throw fail("未绑定网点，不能一键打印");
            return Rec.of("printCommand", printCommand(r.s("command_type"), o.s("orderno"), new String[]{
                    "寄件: " + o.s("from_address_name") + " " + o.s("from_address_mobile"), o.s("from_address_full_detail"),
                    "收件: " + o.s("to_address_name") + " " + o.s("to_address_mobile"), o.s("to_address_full_detail")}));
        });
        srv.on("/order/express/one-key-print-success", r -> {
            Rec o = order(st, r);
            if (o.l("courier_id") != r.user.l("id")) throw fail("订单不存在");
            o.put("is_one_key_print_success", 1);
            return Rec.of("msg", "打印成功");
        });

        // ---- courier earnings and exclusive packages
        srv.on("/user/courier/estimate-tobe-income", r -> {
            double tobe = 0;
            int done = 0, cancelled = 0, open = 0;
            for (Rec o : st.orders)
                if (o.l("courier_id") == r.user.l("id")) {
                    int s = o.i("status");
                    if (s >= 3 && s < 16) {
                        tobe += o.d("freight");
                        open++;
                    } else if (s == 16) done++;
                    else if (s == -2) cancelled++;
                }
            return Rec.of("tobe_income", Store.round2(tobe), "done_count", String.valueOf(done), "cancel_count",
                    String.valueOf(cancelled), "count", open);
        });
        srv.on("/user/courier/generate-agent-place-express-order-url", r -> Rec.of("url",
                st.base + "/api/public/place-exclusive-package?courier_id=" + r.user.s("id"), "exclusive_price", r.user.d("exclusive_price")));
        srv.on("/user/courier/set-exclusive-package-price", r -> {
            double p = r.d("price", -1);
            if (p < 0) throw fail("价格错误");
            r.user.put("exclusive_price", Store.round2(p));
            return Rec.of("msg", "设置成功");
        });
        // what the courier's QR page posts: a customer's package for this courier (estimate = rule price + exclusive price;
        // income = freight + exclusive price, the pick-up price that the exclusive fee is later taken from)
        srv.on("/public/place-exclusive-package", r -> {
            Rec c = st.userById(r.l("courier_id", 0));
            if (c == null || c.r("courier_apply").i("status") != 2) throw fail("快递员不存在");
            Rec from = st.area(r.need("from_county_id")), to = st.area(r.need("to_county_id"));
            if (from == null || to == null) throw fail("所选地区不存在");
            double w = r.d("estimate_weight", 1), ins = r.d("insured_price", 0);
            Rec q = Store.price(w, ins);
            Rec p = Rec.of("id", st.id("package"), "courier_id", c.s("id"), "create_user_name", r.need("create_user_name"),
                    "create_user_mobile", r.need("create_user_mobile"), "from_county_id", from.s("id"),
                    "from_addr_detail", r.need("from_addr_detail"), "to_name", r.need("to_name"), "to_mobile", r.need("to_mobile"),
                    "to_county_id", to.s("id"), "to_addr_detail", r.need("to_addr_detail"), "estimate_weight", Store.money(w),
                    "insured_price", Store.money(ins), "estimate_price", Store.money(q.d("price") + c.d("exclusive_price")),
                    "take_at", r.l("appointment_take_time", Store.now()), "note", r.s("note"),
                    "order_express_id", "", "status", 1, "_status", "待接单", "_pick_up_income", Store.money(q.d("freight") + c.d("exclusive_price")),
                    "cargo_type_id", r.i("cargo_type_id", 6), "created_at", Store.now(), "updated_at", Store.now());
            // the list shows the pick-up window as "start - end" (two hours)
            p.put("appointment_take_time", Store.time(p.l("take_at")) + " - " + Store.time(p.l("take_at") + 7200));
            st.packages.add(p);
            st.message(c, 1, "新的专送单", p.s("create_user_name") + " 给您下了一个专送单。");
            return Rec.of("msg", "下单成功", "id", p.l("id"));
        });
        srv.on("/user/courier/get-exclusive-package-list", r -> {
            List<String> want = new ArrayList<>();
            for (String x : r.s("statuses").split("[^-\\d]+")) if (!x.isEmpty()) want.add(x);
            List<Rec> l = new ArrayList<>();
            for (Rec p : mine(st.packages, "courier_id", r.user))
                if (want.isEmpty() || want.contains(p.s("status"))) l.add(p.copy().with("status", 200));
            return page(r, l);
        });
        srv.on("/user/courier/take-order-exclusive-package", r -> {
            Rec p = pkg(st, r);
            boolean grab = r.i("is_grab", 0) == 1;
            Rec sender = st.userByMobile(p.s("create_user_mobile"));
            double w = p.d("estimate_weight"), ins = p.d("insured_price");
            long t = p.l("take_at");
            Rec o = newOrder(st, sender == null ? 0 : sender.l("id"), w, ins, p.i("cargo_type_id"), p.s("note"), t, t + 7200);
            double income = p.d("_pick_up_income");
            o.with("type", 2).with("_courier_exclusive_package_id", p.s("id")).with("exclusive_fee", Store.round2(income - o.d("freight")))
                    .with("pick_up_price", income).with("estimate_pick_up_price", income)
                    .with("estimate_price", p.s("estimate_price"));
            snapshot(st, o, "from", Rec.of("name", p.s("create_user_name"), "mobile", p.s("create_user_mobile"),
                    "area_id", p.s("from_county_id"), "address_detail", p.s("from_addr_detail"), "id", 0));
            snapshot(st, o, "to", Rec.of("name", p.s("to_name"), "mobile", p.s("to_mobile"),
                    "area_id", p.s("to_county_id"), "address_detail", p.s("to_addr_detail"), "id", 0));
            if (grab) o.with("status", 3).with("courier_id", r.user.s("id")).with("grab_at", Store.now())
                    .with("jie_dan_at", Store.now()).with("pick_up_code", st.digits(4));
            st.orders.add(o);
            p.with("status", 2).with("_status", "已接单").with("order_express_id", o.s("id")).with("updated_at", Store.now());
            return Rec.of("msg", "接单成功", "order", Rec.of("id", o.l("id")));
        });
        srv.on("/user/courier/cancel-exclusive-package", r -> {
            pkg(st, r).with("status", -1).with("_status", "已取消").with("updated_at", Store.now());
            return Rec.of("msg", "已取消");
        });
    }

    // ---- helpers

    static List<Rec> tree(Store st, long pid, int level) {
        List<Rec> out = new ArrayList<>();
        for (Rec a : st.areas)
            if (a.l("pid") == pid && a.s("level").equals(String.valueOf(level))) {
                Rec n = Rec.of("text", a.s("name"), "value", a.l("id"));
                if (level < 3) n.put("children", tree(st, a.l("id"), level + 1));
                out.add(n);
            }
        return out;
    }

    static Rec address(Store st, Req r, String id) throws Fail {
        Rec a = id.isEmpty() ? null : Rec.find(st.addresses, "id", Rec.of("x", id).l("x"));
        if (a == null || a.l("created_by") != r.user.l("id")) throw fail("请选择地址");
        return a;
    }

    /** The caller's own address, or one of an order the caller took as its courier (the price check). */
    static void quotable(Store st, Req r, String id) throws Fail {
        for (Rec o : st.orders)
            if (o.l("courier_id") == r.user.l("id") && (o.s("from_address").equals(id) || o.s("to_address").equals(id))) return;
        address(st, r, id);
    }

    static Rec newOrder(Store st, long by, double weight, double insured, int cargo, String note, long start, long end) {
        Rec p = Store.price(weight, insured);
        long now = Store.now();
        return Rec.of("id", st.id("order"), "orderno", st.orderno("E"), "express_orderno", "", "status", 1, "status_trade", 1,
                "type", 1, "price", Store.money(p.d("price")), "freight", Store.money(p.d("freight")), "discount_price", "0.00",
                "single_weight", Store.money(weight), "single_predicted_weight", (int) Math.ceil(weight), "insured_price", p.d("insured_price"),
                "is_insured_price", insured > 0 ? "1" : "0", "insured_price_pay", Store.money(p.d("insured_price_pay")),
                "severe_weather_price", "0.00", "special_period_price", "0.00", "pick_up_price", p.d("pick_up_price"), "pick_up_init_price", 0.0,
                "pick_up_per_weight_price", 0.0, "estimate_price", Store.money(p.d("price")), "estimate_pick_up_price", p.d("pick_up_price"),
                "exclusive_fee", 0.0, "_to_pay_exclusive_fee", 0.0, "_courier_exclusive_package_id", "", "cargo_type_id", cargo,
                "note", note, "pick_up_code", "", "mailing_code", st.digits(6), "courier_id", "", "courier_cancel_fine", 0.0,
                "cancel_msg", "", "zuo_fei_msg", "", "pay_platform", "", "pay_note", "", "dot_belong", "", "_dot_belong_id", 0.0,
                "is_one_key_print_success", 0, "total_number", "1", "created_by", by, "updated_by", by, "created_at", now,
                "updated_at", now, "appointment_take_time_start", start, "appointment_take_time_end", end);
    }

    /** Copies an address into the order's from_/to_ fields (the order keeps them if the book changes). */
    static void snapshot(Store st, Rec o, String side, Rec a) {
        Rec area = st.area(a.s("area_id"));
        String[] m = (area == null ? ",,," : area.s("merger_name") + ",,,").split(",", -1);
        String k = side + "_address";
        o.with(k, a.s("id")).with(k + "_name", a.s("name")).with(k + "_mobile", a.s("mobile")).with(k + "_province", m[0])
                .with(k + "_city", m[1]).with(k + "_county", m[2]).with(k + "_county_id", (a.s("area_id") + "000000").substring(0, 6) + "000000")
                .with(k + "_area_id", a.s("area_id")).with(k + "_detail", a.s("address_detail"))
                .with(k + "_full_detail", (area == null ? "" : area.s("merger_name").replace(",", "")) + a.s("address_detail"));
    }

    static Rec person(Rec u) {
        return u == null ? new Rec() : Rec.of("id", u.l("id"), "mobile", u.s("mobile"), "realname", u.s("realname"),
                "apply_mobile", u.s("mobile"), "apply_name", u.s("realname"), "avatar", u.s("avatar"));
    }

    static Rec view(Store st, Rec o) {
        Rec v = o.copy();
        Rec d = st.dot(o.l("dot_belong"));
        Rec detail = Rec.of("_courier", person(st.userById(o.l("courier_id"))),
                "_created_by", person(st.userById(o.l("created_by"))), "_updated_by", person(st.userById(o.l("updated_by"))),
                "_express_info", Rec.of("_express_orderno", o.s("express_orderno"), "_express_channel_name",
                        o.s("express_orderno").isEmpty() ? "" : CHANNELS[0], "_express_channel_logo", "", "_express_channel_show_logo", ""),
                "_courier_exclusive_package_id", o.s("_courier_exclusive_package_id"));
        if (d != null) detail.put("_dotBelong", st.dotView(d)); // none without a branch
        for (String side : new String[]{"from", "to"}) {
            String k = side + "_address";
            Rec area = st.area(o.s(k + "_area_id"));
            detail.put("_" + k, Rec.of("id", o.l(k), "name", o.s(k + "_name"), "mobile", o.s(k + "_mobile"),
                    "area_id", o.s(k + "_area_id"), "address_detail", o.s(k + "_detail"), "full_address_detail",
                    o.s(k + "_full_detail"), "is_default", "0", "created_at", o.l("created_at"), "Area", area == null ? new Rec() : area.copy()));
        }
        v.put("detail", detail);
        v.put("_dot_belong_name", d == null ? "" : d.s("dot_name"));
        return v;
    }

    /** is_courier 0: my orders; 1: the hall (status 1, no courier, in my district when I have one) and orders I took. */
    static Rec orderList(Store st, Req r, boolean courier, boolean takenOnly) throws Fail {
        List<Object[]> f = Store.filter(r.s("json_filter_params"));
        List<String> sts = Store.filterValues(f, "status");
        Rec area = r.user.r("courier_area");
        String district = area == null || area.s("id").length() < 6 ? "" : area.s("id").substring(0, 6);
        List<Rec> l = new ArrayList<>();
        for (int i = st.orders.size() - 1; i >= 0; i--) {
            Rec o = st.orders.get(i);
            boolean mine = courier ? o.l("courier_id") == r.user.l("id") || !takenOnly && o.i("status") == 1
                    && o.l("courier_id") == 0 && o.s("from_address_county_id").startsWith(district)
                    : o.l("created_by") == r.user.l("id");
            if (mine && (o.i("status") != -10 || sts != null && sts.contains("-10")) && Store.matches(o, f)) l.add(view(st, o));
        }
        return page(r, l);
    }

    static Rec order(Store st, Req r) throws Fail {
        Rec o = r.has("id") || r.has("order_id") ? Rec.find(st.orders, "id", r.l(r.has("id") ? "id" : "order_id", 0))
                : Rec.find(st.orders, "orderno", r.need("orderno"));
        if (o == null) throw fail("订单不存在");
        return o;
    }

    /** An order its sender, its courier, or (while it waits in the hall) an active courier may see. */
    static Rec visible(Store st, Req r) throws Fail {
        Rec o = order(st, r);
        long me = r.user.l("id");
        if (o.l("created_by") != me && o.l("courier_id") != me
                && !(o.i("status") == 1 && r.user.r("courier_apply").i("status") == 2)) throw fail("订单不存在");
        return o;
    }

    static Rec courierOrder(Store st, Req r, int status) throws Fail {
        Rec o = order(st, r);
        if (o.l("courier_id") != r.user.l("id")) throw fail("订单不存在");
        if (o.i("status") != status) throw fail("订单状态已变化，请刷新");
        return o;
    }

    static Rec pkg(Store st, Req r) throws Fail {
        Rec p = Rec.find(st.packages, "id", r.needId("package_id"));
        if (p == null || p.l("courier_id") != r.user.l("id")) throw fail("专送单不存在");
        if (p.i("status") != 1) throw fail("专送单已处理");
        return p;
    }

    /** A paid order that is cancelled gives the money back to whoever paid. */
    static void refund(Store st, Rec o) {
        if (o.i("status_trade") != 2) return;
        Rec payer = st.userById(o.l("paid_by"));
        double amount = o.d("price");
        if (payer != null) {
            st.credit(payer, amount);
            st.ledger(payer, 12, "订单退款", amount, "6", o.s("orderno"), o.s("id"));
        }
        o.with("status_trade", -1).with("refund_at", Store.now());
    }

    /** A label in the printer's language: tspl (TSC-style) or cpcl. */
    static String printCommand(String type, String code, String[] lines) {
        StringBuilder sb = new StringBuilder();
        if ("cpcl".equals(type)) {
            sb.append("! 0 200 200 ").append(120 + 40 * lines.length).append(" 1\r\n");
            sb.append("BARCODE 128 1 1 60 20 20 ").append(code).append("\r\n");
            for (int i = 0; i < lines.length; i++) sb.append("TEXT 24 0 20 ").append(100 + 40 * i).append(' ').append(lines[i]).append("\r\n");
            sb.append("PRINT\r\n");
        } else {
            sb.append("SIZE 76 mm,130 mm\r\nCLS\r\n");
            sb.append("BARCODE 20,20,\"128\",80,1,0,2,2,\"").append(code).append("\"\r\n");
            for (int i = 0; i < lines.length; i++) sb.append("TEXT 20,").append(140 + 40 * i).append(",\"TSS24.BF2\",0,1,1,\"").append(lines[i]).append("\"\r\n");
            sb.append("PRINT 1\r\n");
        }
        return sb.toString();
    }

    /** The WeChat web sign-in: a code gives an access token and its WeChat user's open id (one id per user); the token gives the user. */
    static Rec wechat(Store st, Req r) {
        // This stub reads only the code, never the appid, secret or grant_type that WeChat's real
        // access_token endpoint requires and checks, so any app credentials pass here. Each code
        // works once, as in WeChat, but it never expires, whereas WeChat rejects a code after
        // about five minutes.
        if (r.path.endsWith("/oauth2/access_token")) {
            String user = st.wxCodes.remove(r.s("code"));
            if (user == null) return Rec.of("errcode", 40029, "errmsg", "invalid code");
            // WeChat issues its own openid for each app and user. Here the openid comes from an
            // MD5 of the stored user, so the same user always gets the same id. The unionid is
            // always returned, while WeChat gives one only for apps bound to an Open Platform
            // account.
            String openid = "o" + BackendServer.md5("wx:" + user).substring(0, 27), token = st.hex(16);
            // Tokens stay in the map for good. The reply promises expires_in 7200, but nothing
            // later removes or rejects the token, unlike WeChat, where an access token lapses
            // after two hours.
            st.wxTokens.put(token, openid);
            return Rec.of("access_token", token, "expires_in", 7200, "refresh_token", st.hex(16), "openid", openid,
                    "scope", "snsapi_userinfo", "unionid", "u" + openid.substring(1));
        }
        if (r.path.endsWith("/userinfo")) {
            String openid = st.wxTokens.get(r.s("access_token"));
            if (openid == null || !openid.equals(r.s("openid"))) return Rec.of("errcode", 40001, "errmsg", "invalid credential");
            // The lang parameter that WeChat's userinfo endpoint accepts is ignored here, so
            // language is always zh_CN and the nickname is built from the last four characters of
            // the openid.
            return Rec.of("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4), "sex", "0",
                    "province", "", "city", "", "country", "CN", "headimgurl", "", "language", "zh_CN",
                    "privilege", new ArrayList<>(), "unionid", "u" + openid.substring(1));
        }
        return Rec.of("errcode", 404, "errmsg", "not found");
    }
}
