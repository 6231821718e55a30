// Stand-in for the app's backend (https://api.service.example), written for tests and local runs.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;

import com.alibaba.fastjson.JSONObject;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import stubserver.StubServer.Reply;
import stubserver.StubServer.User;

/** Wallets (user and company), top-up orders, the money log, and Alipay real-name verification requests. */
final class WalletRoutes {

    /** Top-up options the server offers: {money, gift} fixed amounts and {min, max, gift} custom tiers. */
    static final int[][] USER_FIXED = {{50, 0}, {100, 10}, {200, 30}, {500, 100}, {1000, 250}, {2000, 600}};
    static final int[][] COMPANY_FIXED = {{500, 50}, {1000, 150}, {2000, 400}, {5000, 1200}, {10000, 3000}};
    static final int[][] USER_TIERS = {{1, 99, 0}, {100, 499, 10}, {500, 999, 50}, {1000, 50000, 150}};
    static final int[][] COMPANY_TIERS = {{100, 999, 0}, {1000, 4999, 100}, {5000, 100000, 1000}};
    static final String MERCHANT = "1600000001";
    static final String APP_ID = "2021000000000001";

    static final class Order {
        String id;
        User user;
        boolean company;
        String method;
        BigDecimal money;
        BigDecimal give;
        boolean paid;
    }

    static final class Entry {
        User user;
        String title;
        int accountType;
        int type;
        BigDecimal money;
        BigDecimal balance;
        Instant created;
    }

    static final class Certify {
        String id;
        User user;
        String name;
        String idNum;
        boolean passed;
    }

    private final StubServer s;
    private final String secret;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Entry> log = new ArrayList<>();
    private final Map<String, Certify> certifies = new LinkedHashMap<>();
    private int nextOrder = 1;

    WalletRoutes(StubServer server) {
        s = server;
        secret = s.randomToken();
        s.userRoute("/api/v1/pay/fixed/amount", (body, query, user) -> {
            boolean company = userType(query.getOrDefault("user_type", "user"));
            List<JSONObject> fixed = new ArrayList<>();
            int[][] items = company ? COMPANY_FIXED : USER_FIXED;
            for (int i = 0; i < items.length; i++) {
                fixed.add(obj("item_id", (company ? "company-" : "user-") + (i + 1), "money", items[i][0], "give_money", items[i][1]));
            }
            List<JSONObject> custom = new ArrayList<>();
            for (int[] tier : company ? COMPANY_TIERS : USER_TIERS) {
                custom.add(obj("min", tier[0], "max", tier[1], "give_money", String.valueOf(tier[2])));
            }
            return obj("fixed", fixed, "custom", custom);
        });
        s.userRoute("/api/v1/pay/order/create", (body, query, user) -> {
            boolean company = userType(String.valueOf(body.getString("item_id")));
            String method = body.getString("method");
            if (!"1".equals(method) && !"2".equals(method)) {
                throw fail("支付方式不正确");
            }
            Order order = new Order();
            order.money = money(body.getString("money"));
            order.give = gift(order.money, company);
            order.id = "P" + s.time(s.now()).replaceAll("[^0-9]", "") + String.format("%04d", nextOrder++);
            order.user = user;
            order.company = company;
            order.method = method;
            orders.put(order.id, order);
            String timestamp = String.valueOf(s.now().getEpochSecond());
            String nonce = s.randomToken().substring(0, 16);
            if (method.equals("1")) {
                String prepay = "wx" + s.randomToken().substring(0, 28);
                // WeChat's app-pay signature covers only appid, noncestr, package, partnerid,
                // prepayid and timestamp, with the merchant's API key appended. This string also
                // takes out_trade_no and is signed with the server's random HMAC secret.
                String sign = hmac("appid=" + APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + MERCHANT
                        + "&prepayid=" + prepay + "&timestamp=" + timestamp + "&out_trade_no=" + order.id);
                return obj("partnerid", MERCHANT, "prepay_id", prepay, "nonce", nonce, "signType", "HMAC-SHA256", "sign", sign,
                        "timestamp", timestamp, "uri", "");
            }
            String content = obj("out_trade_no", order.id, "total_amount", StubServer.amount(order.money), "subject", "账户充值",
                    "product_code", "QUICK_MSECURITY_PAY").toJSONString();
            String unsigned = "app_id=" + APP_ID + "&biz_content=" + URLEncoder.encode(content, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(s.time(s.now()), StandardCharsets.UTF_8) + "&version=1.0";
            return obj("partnerid", "", "prepay_id", "", "nonce", nonce, "signType", "RSA2", "sign", "", "timestamp", timestamp,
                    "uri", unsigned + "&sign=" + hmac(unsigned));
        });
        s.userRoute("/api/v1/pay/money/log/list", (body, query, user) -> {
            String type = body.getString("type") == null ? "" : body.getString("type");
            int limit = body.getIntValue("limit") > 0 ? body.getIntValue("limit") : 10;
            int page = Math.max(body.getIntValue("page_index"), 1);
            List<Entry> rows = new ArrayList<>();
            for (Entry e : log) {
                if (e.user == user && (type.isEmpty() || (type.equals("1") ? e.type == 1 : e.type != 1))) {
                    rows.add(0, e);
                }
            }
            return obj("list", StubServer.slice(rows, page, limit).stream().map(e -> obj("title", e.title, "account_type", e.accountType,
                    "type", e.type, "money", StubServer.amount(e.money), "balance", StubServer.amount(e.balance),
                    "created_time", s.time(e.created), "sign_id", "")).collect(Collectors.toList()),
                    "page", StubServer.paging(rows.size(), limit, page));
        });
        s.userRoute("/api/v1/validation/user/alipay/init", (body, query, user) -> {
            String name = body.getString("name") == null ? "" : body.getString("name").trim();
            String idNum = body.getString("idNum") == null ? "" : body.getString("idNum").trim().toUpperCase();
            if (user.idCardVerified == 1) {
                throw fail("您已完成实名认证");
            }
            if (name.isEmpty() || name.length() > 30) {
                throw fail("请填写真实姓名");
            }
            if (!idNum.matches("\\d{17}[0-9X]")) {
                throw fail("身份证号码格式不正确");
            }
            Certify c = new Certify();
            c.id = "CF" + s.randomToken().substring(0, 24);
            c.user = user;
            c.name = name;
            c.idNum = idNum;
            certifies.put(c.id, c);
            String content = obj("certify_id", c.id).toJSONString();
            String timestamp = s.time(s.now());
            // The sign covers the certify id, the biz_content and the timestamp, joined with no
            // separators and signed with the stub's HMAC, though the answer names RSA2 as its sign
            // type.
            return obj("certify_id", c.id, "uri", page(c), "uri_for_app", page(c), "app_id", APP_ID, "biz_content", content,
                    "charset", "UTF-8", "format", "JSON", "method", "alipay.user.certify.open.certify",
                    "sign", hmac(c.id + content + timestamp),
                    "sign_type", "RSA2", "timestamp", timestamp, "version", "1.0");
        });
        s.userRoute("/api/v1/validation/user/alipay/check", (body, query, user) -> {
            Certify c = certifies.get(String.valueOf(body.getString("certify_id")));
            if (c == null || c.user != user) {
                throw fail("认证记录不存在");
            }
            if (c.passed && user.idCardVerified != 1) {
                user.validate = 1;
                user.idCardVerified = 1;
                user.userName = c.name;
                s.messages.post(user, null, "account", "实名认证成功", "您已通过实名认证: " + c.name, null);
            }
            JSONObject status = obj("statusCode", c.passed ? "1" : "0", "certify_id", c.id, "uri", page(c), "uri_for_app", page(c));
            return c.passed ? status : new Reply("尚未通过实名认证", status);
        });
    }

    private String page(Certify c) {
        return s.baseUrl() + "/certify/" + c.id;
    }

    private static boolean userType(String type) {
        if (!type.equals("company") && !type.equals("user")) {
            throw fail("账户类型不正确");
        }
        return type.equals("company");
    }

    private static BigDecimal money(String text) {
        try {
            BigDecimal money = new BigDecimal(String.valueOf(text).trim()).stripTrailingZeros();
            if (money.signum() > 0 && money.scale() <= 2) {
                return money;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw fail("充值金额不正确");
    }

    /** The gift of a fixed amount, else of the custom tier the amount falls in. */
    private static BigDecimal gift(BigDecimal money, boolean company) {
        for (int[] item : company ? COMPANY_FIXED : USER_FIXED) {
            if (money.compareTo(BigDecimal.valueOf(item[0])) == 0) {
                return BigDecimal.valueOf(item[1]);
            }
        }
        for (int[] tier : company ? COMPANY_TIERS : USER_TIERS) {
            if (money.compareTo(BigDecimal.valueOf(tier[0])) >= 0 && money.compareTo(BigDecimal.valueOf(tier[1])) <= 0) {
                return BigDecimal.valueOf(tier[2]);
            }
        }
        throw fail("充值金额不在可选范围内");
    }

    /**
     * Every sign this stub hands out comes from here: an uppercase hex HMAC-SHA256 keyed with the
     * random secret that each server makes once in its constructor. The real payment services
     * would not accept these signs. Where the answer labels one RSA2, it still is not the
     * SHA-256-with-RSA signature that Alipay means by that type.
     */
    private String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null || order.paid) {
            throw new IllegalArgumentException(order == null ? "no order " + orderId : "order already paid: " + orderId);
        }
        order.paid = true;
        User u = order.user;
        if (order.company) {
            u.comMoney = u.comMoney.add(order.money);
            entry(u, "账户充值", 2, order.money, u.comMoney.add(u.comGiveMoney));
            u.comGiveMoney = u.comGiveMoney.add(order.give);
        } else {
            u.money = u.money.add(order.money);
            entry(u, "账户充值", 1, order.money, u.money.add(u.giveMoney));
            u.giveMoney = u.giveMoney.add(order.give);
        }
        if (order.give.signum() > 0) {
            entry(u, "充值赠送", order.company ? 2 : 1, order.give, order.company ? u.comMoney.add(u.comGiveMoney) : u.money.add(u.giveMoney));
        }
        String way = order.method.equals("1") ? "微信支付" : "支付宝";
        s.messages.post(u, null, "pay", "充值成功", "您已成功充值" + StubServer.amount(order.money) + "元"
                        + (order.give.signum() > 0 ? ",赠送" + StubServer.amount(order.give) + "元" : ""), null).payment =
                obj("order_id", order.id, "product_name", "账户充值", "money", StubServer.amount(order.money), "type", way,
                        "pay_time", s.time(s.now()));
    }

    private void entry(User u, String title, int accountType, BigDecimal money, BigDecimal balance) {
        Entry e = new Entry();
        e.user = u;
        e.title = title;
        e.accountType = accountType;
        e.type = 1;
        e.money = money;
        e.balance = balance;
        e.created = s.now();
        log.add(e);
    }

    String lastOrder(User u) {
        return orders.values().stream().filter(o -> o.user == u).reduce((a, b) -> b).map(o -> o.id).orElse(null);
    }

    void pass(String certifyId) {
        Certify c = certifies.get(certifyId);
        if (c == null) {
            throw new IllegalArgumentException("no certify id " + certifyId);
        }
        c.passed = true;
    }

    String lastCertify(User u) {
        return certifies.values().stream().filter(c -> c.user == u).reduce((a, b) -> b).map(c -> c.id).orElse(null);
    }
}
