// Stands in for the courier app server's account side: sign-in, profile, roles, wallet, cards, deposits, invoices, messages.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.fail;

/** Handlers under /site, /user (but courier orders and dispatch), /order/deposit, /order/wallet. */
class UserApi {

    static Rec page(Req r, List<Rec> all) throws Fail {
        int page = Math.max(1, r.i("page", 1)), size = r.i("page_size", 20);
        if (size <= 0) size = 20;
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        return Rec.of("page", page, "total", all.size(), "list", new ArrayList<>(all.subList(from, to)));
    }

    static List<Rec> mine(List<Rec> l, String field, Rec u) {
        List<Rec> out = new ArrayList<>();
        for (Rec x : l) if (x.l(field) == u.l("id")) out.add(x);
        out.sort(Comparator.comparingLong((Rec x) -> x.l("id")).reversed());
        return out;
    }

    static Rec owned(List<Rec> l, Req r, String idParam, String field) throws Fail {
        Rec x = Rec.find(l, "id", r.needId(idParam));
        if (x == null || x.l(field) != r.user.l("id")) throw fail("记录不存在");
        return x;
    }

    static void password(String pw) throws Fail {
        if (pw.length() < 6 || pw.length() > 15) throw fail("密码长度应为6-15位");
    }

    /** GB 11643 check: 17 digits and a check character. */
    static boolean idcardOk(String id) {
        // Only the pattern and the check character are tested here. GB 11643 also defines the
        // first six digits as an address code and the next eight as a birth date; neither is
        // validated, so any 17 digits whose weighted sum picks the matching character pass. For
        // example, 17 zeros give sum 0, and 0 % 11 = 0 selects '1', so "000000000000000001" is
        // accepted.
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    static void register(BackendServer srv) {
        Store st = srv.store;

        // ---- sign-up, codes, sign-in
        srv.on("/site/send-signup-code", r -> {
            String m = r.need("mobile");
            if (st.userByMobile(m) != null) throw fail("该手机号已注册，请直接登录");
            st.sendSms("signup", m);
            return Rec.of("msg", "验证码已发送");
        });
        srv.on("/site/signup", r -> {
            String m = r.need("mobile");
            if (st.userByMobile(m) != null) throw fail("该手机号已注册");
            password(r.s("password"));
            st.checkSms("signup", m, r.s("code"));
            st.newUser(m, r.s("password"));
            return Rec.of("msg", "注册成功，请登录");
        });
        srv.on("/site/login1", r -> {
            String acc = r.has("account") ? r.s("account") : r.s("username");
            Rec u = st.userByMobile(acc);
            if (u == null || !u.s("password").equals(Store.hash(r.s("password")))) throw fail("账号或密码错误");
            return st.login(u);
        });
        srv.on("/site/send-login-code", r -> {
            String m = r.need("mobile");
            if (st.userByMobile(m) == null) throw fail("该手机号未注册，请先注册");
            st.sendSms("login", m);
            return Rec.of("msg", "验证码已发送");
        });
        srv.on("/site/login2", r -> {
            String m = r.need("mobile");
            Rec u = st.userByMobile(m);
            if (u == null) throw fail("该手机号未注册，请先注册");
            st.checkSms("login", m, r.s("code"));
            return st.login(u);
        });
        srv.on("/site/login3", r -> {
            Rec u = Rec.find(st.users, "wechat_openid", r.need("wechat_openid"));
            if (u == null) return Rec.of("status", 0, "msg", "该微信未绑定手机号"); // the client then opens phone binding
            return st.login(u);
        });
        srv.on("/site/send-reset-password-code", r -> {
            String m = r.need("mobile");
            if (st.userByMobile(m) == null) throw fail("该手机号未注册");
            st.sendSms("reset", m);
            return Rec.of("msg", "验证码已发送");
        });
        srv.on("/site/reset-password", r -> {
            String m = r.need("mobile");
            Rec u = st.userByMobile(m);
            if (u == null) throw fail("该手机号未注册");
            password(r.s("new_password"));
            st.checkSms("reset", m, r.s("code"));
            u.put("password", Store.hash(r.s("new_password")));
            st.sessions.values().removeIf(x -> x.l("user_id") == u.l("id"));
            return Rec.of("msg", "密码已重置，请重新登录");
        });
        srv.on("/site/send-wechat-bind-code", r -> {
            r.need("wechat_openid");
            st.sendSms("wechat", r.need("mobile"));
            return Rec.of("msg", "验证码已发送");
        });
        srv.on("/site/wechat-bind", r -> {
            String m = r.need("mobile"), openid = r.need("wechat_openid");
            password(r.s("password"));
            Rec u = st.userByMobile(m), other = Rec.find(st.users, "wechat_openid", openid);
            if (other != null && other != u) throw fail("该微信已绑定其他账号");
            if (u != null) st.checkPassword(u, r.s("password"));
            st.checkSms("wechat", m, r.s("code"));
            if (u == null) u = st.newUser(m, r.s("password"));
            u.put("wechat_openid", openid);
            if (u.s("avatar").isEmpty()) u.put("avatar", r.s("avatar"));
            return st.login(u);
        });

        // ---- profile and settings
        srv.on("/user/info/index", r -> st.userView(r.user));
        srv.on("/user/setting/send-update-mobile-code", r -> {
            String m = r.need("mobile");
            if (st.userByMobile(m) != null) throw fail("该手机号已被使用");
            st.sendSms("mobile", m);
            return Rec.of("msg", "验证码已发送");
        });
        srv.on("/user/setting/update-mobile", r -> {
            String m = r.need("mobile");
            if (st.userByMobile(m) != null) throw fail("该手机号已被使用");
            st.checkSms("mobile", m, r.s("code"));
            r.user.put("mobile", m);
            return Rec.of("msg", "手机号已修改");
        });
        srv.on("/user/setting/update-avatar", r -> {
            r.user.put("avatar", r.need("url"));
            return Rec.of("avatar_url", r.s("url"), "msg", "头像已更新");
        });
        srv.on("/user/setting/bind-wechat", r -> {
            String openid = r.need("wechat_openid");
            Rec other = Rec.find(st.users, "wechat_openid", openid);
            if (other != null && other != r.user) throw fail("该微信已绑定其他账号");
            r.user.put("wechat_openid", openid);
            if (r.user.s("avatar").isEmpty() && r.has("avatar")) r.user.put("avatar", r.s("avatar"));
            return Rec.of("msg", "绑定成功");
        });
        srv.on("/user/setting/ubind-wechat", r -> {
            st.checkPassword(r.user, r.s("password"));
            r.user.put("wechat_openid", "");
            return Rec.of("msg", "已解除绑定");
        });
        BackendServer.H delete = r -> {
            st.checkPassword(r.user, r.s("password"));
            if (r.user.d("amount") > 0) throw fail("钱包余额不为零，请先提现");
            st.users.remove(r.user);
            st.addresses.removeIf(a -> a.l("created_by") == r.user.l("id"));
            return Rec.of("msg", "账号已注销");
        };
        srv.on("/user/setting/delete", delete);
        srv.on("/user/setting/log-off", delete);
        srv.on("/user/file/upload", r -> {
            List<String> urls = new ArrayList<>();
            for (BackendServer.Part p : r.files) {
                String name = st.id("file") + (p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')) : "");
                st.files.put(name, new Store.File(p.type, p.data));
                urls.add(st.base + "/files/" + name);
            }
            if (urls.isEmpty()) throw fail("请选择文件");
            return Rec.of("urls", urls);
        });
        // real-name: approved at once when the ID number passes the GB 11643 check, else rejected
        srv.on("/user/validate/realname", r -> {
            String name = r.need("realname"), idc = r.need("idcard");
            boolean ok = idcardOk(idc);
            Rec log = Rec.of("id", String.valueOf(st.id("realname")), "name", name, "idcard", idc,
                    "idcard_f", r.s("idcard_f_url"), "idcard_b", r.s("idcard_b_url"),
                    "idcard_invalid_date", r.s("idcard_invalid_date"), "created_at", String.valueOf(Store.now()),
                    "created_by", r.user.s("id"), "replyed_at", String.valueOf(Store.now()), "replyed_by", "0",
                    "replyed_msg", ok ? "审核通过" : "身份证号码校验失败");
            r.user.put("realname_validate", Store.apply(ok ? 1 : -1, ok ? "已认证" : "认证失败").with("lastLog", log));
            if (!ok) throw fail("身份证号码校验失败，请检查后重新提交");
            r.user.put("realname", name);
            r.user.put("idcard", idc);
            return Rec.of("msg", "实名认证已通过");
        });
        srv.on("/user/validate/get-status-realname", r -> r.user.r("realname_validate").copy());

        // ---- courier account: apply (pending, 1) → active (2) once the courier deposit is paid
        srv.on("/user/courier/apply", r -> {
            if (r.user.r("realname_validate").i("status") != 1) throw fail("请先完成实名认证");
            int s = r.user.r("courier_apply").i("status");
            // an unpaid application (1) may be sent again: the app applies before each payment try
            if (s == 2 || s == -22) throw fail("您已申请过骑手");
            Rec town = st.area(r.need("town_id"));
            if (town == null) throw fail("所选区域不存在");
            Rec log = Rec.of("id", String.valueOf(st.id("capply")), "apply_name", r.s("apply_name"),
                    "apply_idcard", r.s("apply_idcard"), "apply_mobile", r.s("apply_mobile"), "town_id", town.s("id"),
                    "county_id", town.s("id").substring(0, 6) + "000000", "created_at", String.valueOf(Store.now()),
                    "created_by", r.user.s("id"), "courier_id", r.user.s("id"));
            r.user.put("courier_apply", Store.apply(1, "待缴纳保证金").with("lastLog", log));
            r.user.put("courier_area", town.copy());
            activate(st, r.user);
            return Rec.of("msg", "申请已提交");
        });
        srv.on("/user/courier/logoff", r -> {
            st.checkPassword(r.user, r.s("password"));
            if (r.user.r("courier_apply").i("status") != 2) throw fail("当前状态不能注销");
            r.user.r("courier_apply").with("status", -22).with("statusShow", "注销审核中");
            return Rec.of("msg", "注销申请已提交");
        });
        srv.on("/user/courier/cancel-logoff", r -> {
            if (r.user.r("courier_apply").i("status") != -22) throw fail("没有注销申请");
            r.user.r("courier_apply").with("status", 2).with("statusShow", "已通过");
            return Rec.of("msg", "已取消注销");
        });
        srv.on("/user/courier/update-town", r -> {
            Rec town = st.area(r.need("town_id"));
            if (town == null) throw fail("所选区域不存在");
            r.user.put("courier_area", town.copy());
            return Rec.of("msg", "接单区域已更新");
        });
        srv.on("/user/courier/can-one-key-print", r -> st.dot(r.user.l("dot_id")) != null
                ? Rec.of("msg", "可以一键打印") : Rec.of("status", 0, "msg", "未绑定网点，不能一键打印"));
        srv.on("/user/courier/is-bind-dot", r -> Rec.of("isBindDot", st.dot(r.user.l("dot_id")) != null ? 1 : 0));
        srv.on("/user/courier/get-dot", r -> {
            Rec d = st.dot(r.user.l("dot_id"));
            return d == null ? new Rec() : Rec.of("dot", st.dotView(d));
        });
        srv.on("/user/courier/get-dots", r -> {
            List<Rec> ok = new ArrayList<>();
            for (Rec d : st.dots) if (d.i("status") == 2) ok.add(st.dotView(d));
            Rec pg = page(r, ok);
            return pg.with("dots", pg.get("list"));
        });
        srv.on("/user/courier/bind-dot", r -> {
            Rec d = st.dot(r.l("dot_id", 0));
            if (d == null || d.i("status") != 2) throw fail("网点不存在");
            if (!d.s("d_b_key").equals(r.s("d_b_key"))) throw fail("绑定码错误");
            r.user.put("dot_id", d.l("id"));
            r.user.put("dot_belong", d.s("id"));
            return Rec.of("msg", "绑定成功");
        });
        srv.on("/user/courier/ubind-dot", r -> {
            st.checkPassword(r.user, r.s("password"));
            if (r.user.l("dot_id") == 0) throw fail("未绑定网点");
            r.user.put("dot_id", 0L);
            r.user.put("dot_belong", "");
            return Rec.of("msg", "已解除绑定");
        });

        // ---- dots: apply (1) → approved (2) once the dot fee is paid; the bind key goes to the owner by message
        srv.on("/user/dot/apply", r -> {
            if (r.user.r("realname_validate").i("status") != 1) throw fail("请先完成实名认证");
            int s = r.user.r("dot_apply").i("status");
            if (s == 2) throw fail("您已申请过网点");
            Rec county = st.area(r.need("county_id"));
            if (county == null) throw fail("所选区域不存在");
            if (s == 1) st.dots.remove(st.dot(r.user.l("own_dot_id"))); // unpaid: the new application replaces it
            // no store address sent (the branch form has no field): the county's full name until the owner sets one
            long id = st.id("dot");
            Rec d = Rec.of("id", id, "dot_id", String.valueOf(id), "dot_name", r.need("dot_name"),
                    "apply_name", r.s("apply_name"), "apply_idcard", r.s("apply_idcard"), "apply_mobile", r.s("apply_mobile"),
                    "town_id", county.s("id"), "county_id", (county.s("id") + "000000").substring(0, 12),
                    "area_detail", r.has("area_detail") ? r.s("area_detail") : county.s("merger_name"), "area_merger_name", county.s("merger_name"),
                    "dot_store_address_id", r.s("dot_store_address_id"), "created_at", String.valueOf(Store.now()),
                    "created_by", r.user.s("id"), "owner_id", r.user.l("id"), "d_b_key", st.digits(6), "status", 1);
            st.dots.add(d);
            r.user.put("own_dot_id", id);
            r.user.put("dot_apply", Store.apply(1, "待缴费").with("lastLog", st.dotView(d)));
            activate(st, r.user);
            return Rec.of("msg", "申请已提交");
        });
        srv.on("/user/dot/update", r -> {
            Rec d = st.dot(r.l("id", 0));
            if (d == null || d.l("owner_id") != r.user.l("id")) throw fail("网点不存在");
            d.put("area_detail", r.s("area_detail"));
            if (r.has("dot_name")) d.put("dot_name", r.s("dot_name"));
            r.user.r("dot_apply").put("lastLog", st.dotView(d));
            return Rec.of("msg", "网点已更新");
        });
        srv.on("/user/dot/get-dot-info-by-id", r -> {
            Rec d = st.dot(r.l("dot_id", 0));
            if (d == null) throw fail("网点不存在");
            return Rec.of("dot", st.dotView(d));
        });

        // ---- wallet
        srv.on("/public/get-calc-params", r -> Rec.of("txServiceRate", TX_RATE, "insuredPriceRate", Store.INSURED_RATE));
        srv.on("/user/wallet/get-amount", r -> Rec.of("amount", r.user.d("amount")));
        srv.on("/user/wallet/get-orders", r -> page(r, mine(st.ledger, "user_id", r.user)));
        // top-up order: amount > 0, placed unpaid (only Alipay/WeChat would pay it, and they never do here)
        srv.on("/user/wallet/place-order", r -> {
            double amount = r.d("amount", 0);
            if (amount <= 0) throw fail("金额错误");
            Rec o = Rec.of("id", st.id("tx"), "orderno", st.orderno("R"), "amount", Store.money(amount), "type", "1",
                    "explain", "充值", "status_trade", "1", "created_at", Store.now(), "user_id", r.user.l("id"));
            st.txOrders.add(o);
            return Rec.of("order", o.copy(), "msg", "充值订单已创建");
        });
        // withdrawal: 10 ≤ amount ≤ balance; the amount leaves the wallet at once; fee = 0.6%, a flat 0.10 for 10 yuan or less
        srv.on("/user/wallet/tx-apply", r -> {
            double amount = r.d("amount", 0);
            Rec card = Rec.find(st.cards, "id", r.needId("bank_card_id"));
            if (card == null || card.l("created_by") != r.user.l("id")) throw fail("请选择银行卡");
            if (amount < 10) throw fail("提现金额不能少于10元");
            if (amount > r.user.d("amount")) throw fail("提现金额不能大于余额");
            st.debit(r.user, amount);
            double fee = amount <= 10 ? 0.1 : Store.round2(amount * TX_RATE);
            Rec tx = Rec.of("id", st.id("tx"), "orderno", st.orderno("T"), "amount", Store.money(amount),
                    "tx_service_rate", String.valueOf(TX_RATE), "tx_service_fee", Store.money(fee),
                    "tx_actual_amount", Store.money(amount - fee), "tx_bank_card_id", card.s("id"), "tx_refuse_msg", "",
                    "type", "2", "status_tx", "to-audit", "platform", "4", "explain", "提现", "status_trade", "1",
                    "created_at", Store.now(), "updated_at", Store.now(), "user_id", r.user.l("id"));
            st.txOrders.add(tx);
            st.ledger(r.user, 2, "提现", amount, "4", tx.s("orderno"), tx.s("id"));
            return Rec.of("msg", "提现申请已提交");
        });
        srv.on("/order/wallet/tx-info", r -> {
            Rec e = Rec.find(st.ledger, "id", r.needId("id")), tx = null;
            if (e != null && e.l("user_id") == r.user.l("id") && e.i("type") == 2)
                tx = Rec.find(st.txOrders, "id", e.s("type_order_id"));
            if (tx == null) throw fail("提现记录不存在");
            Rec v = tx.copy();
            Rec card = Rec.find(st.cards, "id", tx.s("tx_bank_card_id"));
            if (card != null) v.put("bankCard", card.copy());
            return Rec.of("txOrder", v);
        });

        // ---- bank cards (the withdrawal card, is_tx_card 1, is listed first)
        srv.on("/user/bank-card/list", r -> {
            List<Rec> l = mine(st.cards, "created_by", r.user);
            l.sort(Comparator.comparingInt((Rec c) -> -c.i("is_tx_card")));
            return page(r, l);
        });
        BackendServer.H saveCard = r -> {
            Rec c = r.has("id") ? owned(st.cards, r, "id", "created_by") : null;
            String no = r.need("number").replace(" ", "");
            if (!no.matches("\\d{16,19}")) throw fail("银行卡号格式错误");
            if (c == null) {
                c = Rec.of("id", st.id("card"), "created_at", Store.now(), "created_by", r.user.l("id"));
                st.cards.add(c);
            }
            c.with("number", no).with("card_holder", r.need("card_holder")).with("opened_bank", r.need("opened_bank"))
                    .with("opened_city", r.s("opened_city")).with("is_tx_card", r.has("is_tx_card") ? r.i("is_tx_card", 0) : 1);
            if (c.i("is_tx_card") == 1)
                for (Rec o : st.cards) if (o != c && o.l("created_by") == r.user.l("id")) o.put("is_tx_card", 0);
            return Rec.of("msg", "保存成功");
        };
        srv.on("/user/bank-card/add", saveCard);
        srv.on("/user/bank-card/update", saveCard);
        srv.on("/user/bank-card/delete", r -> {
            st.cards.remove(owned(st.cards, r, "id", "created_by"));
            return Rec.of("msg", "删除成功");
        });
        srv.on("/user/bank-card/get-tx-card", r -> {
            List<Rec> l = mine(st.cards, "created_by", r.user);
            l.sort(Comparator.comparingInt((Rec c) -> -c.i("is_tx_card")));
            if (l.isEmpty()) throw fail("请先添加银行卡");
            return Rec.of("bank_card", l.get(0).copy().with("status", 200).with("msg", "ok"));
        });

        // ---- deposits: type 1 = dot fee, 2 = courier deposit; only the balance (platform 6) pays
        srv.on("/order/deposit/place", r -> {
            int type = r.i("type", 0);
            double amount = r.d("amount", 0);
            if (type != 1 && type != 2) throw fail("缴费类型错误");
            if (amount <= 0) throw fail("金额错误");
            Rec d = Rec.of("id", st.id("deposit"), "orderno", st.orderno("D"), "amount", amount, "type", type,
                    "_type", type == 1 ? "网点费用" : "骑手保证金", "_type_sz", "-", "platform", r.s("platform"),
                    "status_trade", 1, "pay_at", 0L, "refund_at", 0L, "created_at", Store.now(), "updated_at", Store.now(),
                    "created_by", r.user.s("id"), "user_id", r.user.l("id"));
            st.deposits.add(d);
            return Rec.of("order", d.copy(), "log", new Rec());
        });
        srv.on("/order/deposit/pay", r -> {
            Rec d = Rec.find(st.deposits, "orderno", r.need("orderno"));
            if (d == null || d.l("user_id") != r.user.l("id")) throw fail("缴费订单不存在");
            if (d.i("status_trade") == 2) return Rec.of("status", 2, "msg", "已支付");
            String pf = r.s("platform");
            if (!pf.equals("6")) return Rec.of("pay_order_string", payString(st, pf, d.s("orderno"), d.d("amount"), d.s("_type")));
            st.debit(r.user, d.d("amount"));
            d.with("status_trade", 2).with("platform", "6").with("pay_at", Store.now()).with("updated_at", Store.now());
            st.ledger(r.user, 61, d.s("_type"), d.d("amount"), "6", d.s("orderno"), d.s("id"));
            Rec held = r.user.r(d.i("type") == 1 ? "dot_deposit" : "courier_deposit");
            held.with("status_trade", 2).with("amount", Store.round2(held.d("amount") + d.d("amount")))
                    .with("pay_at", Store.now()).with("orderno", d.s("orderno")).with("platform", "6").with("id", d.l("id"))
                    .with("created_at", d.l("created_at"));
            activate(st, r.user);
            return Rec.of("msg", "余额支付成功", "pay_order_string", "");
        });

        // ---- invoices: type 1 company (tax number required), 2 personal
        srv.on("/user/invoice/list", r -> page(r, mine(st.invoices, "created_by", r.user)));
        BackendServer.H saveInvoice = r -> {
            Rec v = r.has("id") ? owned(st.invoices, r, "id", "created_by") : null;
            long type = r.l("type", 0);
            if (type != 1 && type != 2) throw fail("发票类型错误");
            r.need("name");
            if (type == 1) r.need("tax_number");
            if (v == null) {
                v = Rec.of("id", st.id("invoice"), "created_by", r.user.l("id"), "created_at", Store.now());
                st.invoices.add(v);
            }
            v.put("type", type);
            for (String k : new String[]{"name", "mobile", "email", "idcard", "tax_number", "company_area", "tel",
                    "opened_bank", "bank_account"}) v.put(k, r.s(k));
            return Rec.of("msg", "保存成功");
        };
        srv.on("/user/invoice/add", saveInvoice);
        srv.on("/user/invoice/update", saveInvoice);
        srv.on("/user/invoice/delete", r -> {
            st.invoices.remove(owned(st.invoices, r, "id", "created_by"));
            return Rec.of("msg", "删除成功");
        });

        // ---- messages: status 1 unread, 2 read
        srv.on("/user/message/list", r -> {
            List<Rec> l = new ArrayList<>();
            List<Object[]> f = Store.filter(r.s("json_filter_params"));
            for (Rec m : mine(st.messages, "at_user_id", r.user))
                if ((!r.has("is_courier") || m.i("is_courier") == r.i("is_courier", 0)) && Store.matches(m, f)) l.add(m.copy());
            return page(r, l);
        });
        srv.on("/user/message/unread", r -> {
            int n = 0;
            for (Rec m : st.messages) if (m.l("at_user_id") == r.user.l("id") && m.i("status") == 1) n++;
            return Rec.of("count", n);
        });
        srv.on("/user/message/info", r -> {
            Rec m = owned(st.messages, r, "id", "at_user_id");
            m.put("status", 2);
            return Rec.of("info", m.copy());
        });
    }

    static final double TX_RATE = 0.006;

    /** Applications become active once their deposit is paid. */
    static void activate(Store st, Rec u) {
        Rec ca = u.r("courier_apply");
        if (ca.i("status") == 1 && u.r("courier_deposit").i("status_trade") == 2) {
            ca.with("status", 2).with("statusShow", "已通过");
            u.put("is_courier", "1");
            st.message(u, 1, "骑手申请已通过", "保证金已缴纳，您已成为骑手。");
        }
        Rec da = u.r("dot_apply"), d = st.dot(u.l("own_dot_id"));
        if (da.i("status") == 1 && d != null && u.r("dot_deposit").i("status_trade") == 2) {
            d.put("status", 2);
            da.with("status", 2).with("statusShow", "已通过").with("lastLog", st.dotView(d));
            st.message(u, 0, "网点申请已通过", "网点「" + d.s("dot_name") + "」已开通，骑手绑定码：" + d.s("d_b_key"));
        }
    }

    /** What a third-party payment app would be handed; nothing marks the order paid on its behalf. */
    static String payString(Store st, String platform, String orderno, double amount, String subject) throws Fail {
        // Platform 1 returns only out_trade_no, total_amount and subject as plain text, with no
        // app id, method, biz_content or RSA sign field, unlike a real Alipay app order string.
        // The subject is also joined unencoded.
        if (platform.equals("1"))
            return "out_trade_no=" + orderno + "&total_amount=" + Store.money(amount) + "&subject=" + subject;
        // Platform 2 returns empty appid and partnerid values and puts "wx" plus the order number
        // in prepayid, without asking WeChat Pay for a prepay id. Its sign is an MD5 of the order
        // number joined to the amount, unlike WeChat Pay, whose app payment sign covers the listed
        // parameters and the merchant key.
        if (platform.equals("2"))
            return "{\"appid\":\"\",\"partnerid\":\"\",\"prepayid\":\"wx" + orderno + "\",\"noncestr\":\"" + st.hex(8)
                    + "\",\"timestamp\":\"" + Store.now() + "\",\"package\":\"Sign=WXPay\",\"sign\":\""
                    + BackendServer.md5(orderno + amount) + "\"}";
        throw fail("不支持的支付方式");
    }
}
