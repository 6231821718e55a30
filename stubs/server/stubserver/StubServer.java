// Stand-in for the app's backend (https://api.service.example), written for tests and local runs.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's backend in memory, on the JDK's HTTP server. Every answer is HTTP 200 with the
 * envelope {"code":200,"msg":"ok","data":...}, or {"code":other,"msg":...} on failure.
 * Add a path with {@link #route} (no login needed) or {@link #userRoute} (answers 401 without one).
 */
public class StubServer {

    /** One path: gets the JSON body (empty when none), the query parameters and the current user or null. */
    public interface Handler {
        Object handle(JSONObject body, Map<String, String> query, User user);
    }

    /** A failure answered in the envelope as {"code":code,"msg":msg}. */
    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class User {
        public final int id;
        /** Null for a guest, who works on its deals by their sign ids alone. */
        public final String phone;
        public String userName = "";
        public String email = "";
        public String companyName = "";
        public String signature = "";
        public BigDecimal money = BigDecimal.ZERO;
        public BigDecimal giveMoney = BigDecimal.ZERO;
        public BigDecimal comMoney = BigDecimal.ZERO;
        public BigDecimal comGiveMoney = BigDecimal.ZERO;
        public int validate;
        public int companyState;
        public int companyValidate;
        public int idCardVerified;
        public boolean toManage;

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }

        boolean guest() {
            return phone == null;
        }

        /** The name shown to others: the real name once known, else the phone. */
        String name() {
            return guest() ? "访客" : userName.isEmpty() ? phone : userName;
        }
    }

    /** A handler's answer with its own envelope msg instead of "ok". */
    static final class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** An access/refresh token pair of one user. */
    static class Session {
        final User user;
        final String access;
        final String refresh;
        final Instant accessExpires;
        final Instant refreshExpires;

        Session(User user, String access, String refresh, Instant now) {
            this.user = user;
            this.access = access;
            this.refresh = refresh;
            this.accessExpires = now.plus(ACCESS_LIFE);
            this.refreshExpires = now.plus(REFRESH_LIFE);
        }
    }

    static class SmsCode {
        final String code;
        final Instant expires;

        SmsCode(String code, Instant expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    static final Duration ACCESS_LIFE = Duration.ofHours(2);
    static final Duration REFRESH_LIFE = Duration.ofDays(30);
    static final Duration SMS_LIFE = Duration.ofMinutes(5);
    static final String RELOGIN = "登录已失效,请重新登录";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.of("Asia/Shanghai"));

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> carrierTokens = new HashMap<>();
    /** Stored files (pages, seals, signatures, PDFs) by their unique name, served under /files/. */
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUserId = 10001;
    private volatile Clock clock = Clock.systemUTC();
    /** The file parts of the multipart request being handled (empty for other requests). */
    List<Multipart.Part> uploads = List.of();

    final DealRoutes deals;
    final MessageRoutes messages;
    final SealRoutes seals;
    final WalletRoutes wallet;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        accountRoutes();
        messages = new MessageRoutes(this);
        deals = new DealRoutes(this);
        seals = new SealRoutes(this);
        wallet = new WalletRoutes(this);
    }

    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on port " + port, e);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server listening on " + server.baseUrl());
        System.out.flush();
        // the server's own thread keeps the JVM running
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Lets a test move time: token and SMS code lifetimes are measured on this clock. */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    /** Creates (or reuses) the user of this phone and returns a new {accessToken, refreshToken}. */
    public synchronized String[] createSession(String phone) {
        Session session = newSession(userOf(phone));
        return new String[] {session.access, session.refresh};
    }

    /** The SMS code last issued for this phone and not used yet, or null. */
    public synchronized String lastSmsCode(String phone) {
        SmsCode sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    // ---- seed methods for tests and the start command

    /** The user of this phone (created when new), whose fields a test may set directly. */
    public synchronized User user(String phone) {
        return userOf(checkPhone(phone));
    }

    /** Seed: the user's stored signature image (as if uploaded before). */
    public synchronized void setSignature(String phone, byte[] png) {
        user(phone).signature = url(store(png, "png"));
    }

    /** A one-click login token as the carrier would hand it to the app; /api/v1/login/direct/phone takes it once. */
    public synchronized String issueCarrierToken(String phone) {
        String token = randomToken();
        carrierTokens.put(token, checkPhone(phone));
        return token;
    }

    /**
     * A deal of the owner's with one page, in status 12 (draft), 2 (sent), 3 (signed by all), 4 (done),
     * 9 (withdrawn) or 10 (refused); signers are phones. Returns the sign id.
     */
    public synchronized String createDeal(String ownerPhone, String title, int status, String... signerPhones) {
        return deals.seed(user(ownerPhone), title, status, signerPhones);
    }

    /** A message to the user: type sign (from fromPhone), account, pay or seal. */
    public synchronized void addMessage(String phone, String type, String fromPhone, String title, String details) {
        messages.post(user(phone), fromPhone == null ? null : user(fromPhone), type, title, details, null);
    }

    /** A valid seal of the user's (image drawn from the name); returns its id. */
    public synchronized String addSeal(String phone, String name, boolean company) {
        return seals.seed(user(phone), name, company);
    }

    /** An application by applicantPhone to use a seal for a deal (signId may be null); returns its id. */
    public synchronized int addSealApply(String sealId, String applicantPhone, String signId, String remark) {
        return seals.apply(sealId, user(applicantPhone), signId, remark);
    }

    /** The seal owner's answer to an application: "1" approved once (for its deal), "2" refused, "3" approved always. */
    public synchronized void answerSealApply(int applyId, String result) {
        seals.answer(applyId, result);
    }

    /** Marks a payment order paid: credits the wallet, writes the money log and a pay message. */
    public synchronized void markOrderPaid(String orderId) {
        wallet.markPaid(orderId);
    }

    /** The id of the user's last payment order, or null. */
    public synchronized String lastOrderId(String phone) {
        return wallet.lastOrder(user(phone));
    }

    /** Lets the next /api/v1/validation/user/alipay/check of this certify id answer passed. */
    public synchronized void passCertification(String certifyId) {
        wallet.pass(certifyId);
    }

    /** The certify id of the user's last real-name request, or null. */
    public synchronized String lastCertifyId(String phone) {
        return wallet.lastCertify(user(phone));
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A path for logged-in users only: without a valid access token it answers 401. */
    void userRoute(String path, Handler handler) {
        routes.put(path, (body, query, user) -> {
            if (user == null) {
                throw new ApiException(401, "请先登录");
            }
            return handler.handle(body, query, user);
        });
    }

    // ---- login and account

    private void accountRoutes() {
        route("/api/v1/sms/login", (body, query, user) -> {
            String phone = checkPhone(body.getString("phone"));
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(phone, new SmsCode(code, now().plus(SMS_LIFE)));
            System.out.println("SMS code for " + phone + ": " + code);
            System.out.flush();
            return null;
        });
        route("/api/v1/login/code", (body, query, user) -> {
            String phone = body.getString("phone");
            SmsCode sms = phone == null ? null : smsCodes.get(phone);
            if (sms == null || !sms.code.equals(body.getString("code")) || !now().isBefore(sms.expires)) {
                throw new ApiException(400, "验证码错误");
            }
            smsCodes.remove(phone);
            return tokens(newSession(userOf(phone)));
        });
        route("/api/v1/login/direct/phone", (body, query, user) -> {
            String phone = carrierTokens.remove(String.valueOf(body.getString("device_token")));
            if (phone == null) {
                throw new ApiException(400, "一键登录失败");
            }
            return tokens(newSession(userOf(phone)));
        });
        route("/api/v1/refresh", (body, query, user) -> {
            String refresh = body.getString("refresh");
            Session old = refresh == null ? null : byRefresh.get(refresh);
            if (old == null) {
                throw new ApiException(900007, RELOGIN);
            }
            if (!now().isBefore(old.refreshExpires)) {
                throw new ApiException(900006, RELOGIN);
            }
            byRefresh.remove(old.refresh);
            byAccess.remove(old.access);
            return tokens(newSession(old.user));
        });
        route("/api/v1/index/detail", (body, query, user) -> {
            User owner = user != null ? user : userOfAccess(body.getString("token"));
            if (owner == null) {
                throw new ApiException(900008, RELOGIN);
            }
            return accountInfo(owner);
        });
    }

    private JSONObject accountInfo(User u) {
        JSONObject data = new JSONObject(true);
        data.put("money", amount(u.money));
        data.put("give_money", amount(u.giveMoney));
        data.put("com_money", amount(u.comMoney));
        data.put("com_give_money", amount(u.comGiveMoney));
        data.put("validate", u.validate);
        data.put("company_state", u.companyState);
        data.put("phone", u.phone);
        data.put("email", u.email);
        data.put("user_name", u.userName);
        data.put("company_name", u.companyName);
        data.put("company_validate", u.companyValidate);
        data.put("notify_num", String.valueOf(messages.unread(u)));
        data.put("to_manage", u.toManage);
        data.put("balance", amount(u.money.add(u.giveMoney)));
        data.put("com_balance", amount(u.comMoney.add(u.comGiveMoney)));
        data.put("signature", u.signature);
        data.put("is_idCardVerified", u.idCardVerified);
        data.put("wait_sign_num", deals.waitingMe(u));
        data.put("sign_num", String.valueOf(deals.visible(u).size()));
        return data;
    }

    static String amount(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String checkPhone(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            throw new ApiException(400, "手机号格式不正确");
        }
        return phone;
    }

    // ---- state

    Instant now() {
        return clock.instant();
    }

    String time(Instant instant) {
        return instant == null ? "" : TIME.format(instant);
    }

    User userOf(String phone) {
        return users.computeIfAbsent(phone, p -> new User(nextUserId++, p));
    }

    User newGuest() {
        return new User(nextUserId++, null);
    }

    /** Keeps the bytes under a new unique name (the app caches downloads by the URL's last segment). */
    String store(byte[] data, String extension) {
        String name = randomToken().substring(0, 20) + "." + extension;
        files.put(name, data);
        return name;
    }

    String url(String name) {
        return baseUrl() + "/files/" + name;
    }

    /** The bytes of a stored file, by its name or any URL ending in it, or null. */
    byte[] file(String nameOrUrl) {
        return nameOrUrl == null ? null : files.get(nameOrUrl.substring(nameOrUrl.lastIndexOf('/') + 1));
    }

    static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    static ApiException fail(String msg) {
        return new ApiException(400, msg);
    }

    static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** One page (1-based) of the rows. */
    static <T> List<T> slice(List<T> rows, int page, int limit) {
        int from = Math.max(page - 1, 0) * limit;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(from + limit, rows.size())));
    }

    static JSONObject paging(int total, int limit, int page) {
        return obj("total", total, "limit", limit, "start", Math.max(page - 1, 0) * limit, "mark", page, "total_page", (total + limit - 1) / limit);
    }

    /** The user of a known access token that has not expired, or null. */
    private User userOfAccess(String access) {
        Session session = access == null ? null : byAccess.get(access);
        return session == null || !now().isBefore(session.accessExpires) ? null : session.user;
    }

    Session newSession(User user) {
        Session session = new Session(user, randomToken(), randomToken(), now());
        byAccess.put(session.access, session);
        byRefresh.put(session.refresh, session);
        return session;
    }

    static JSONObject tokens(Session session) {
        JSONObject data = new JSONObject(true);
        data.put("access_token", session.access);
        data.put("refresh_token", session.refresh);
        return data;
    }

    String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    // ---- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JSONObject body = new JSONObject();
            List<Multipart.Part> fileParts = new ArrayList<>();
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                for (Multipart.Part part : Multipart.parse(raw, type)) {
                    if (part.filename == null) {
                        body.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                    } else {
                        fileParts.add(part);
                    }
                }
            } else {
                String text = new String(raw, StandardCharsets.UTF_8);
                body = text.isBlank() ? null : JSON.parseObject(text);
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            Object data;
            synchronized (this) {
                Handler handler = routes.get(path);
                if (handler == null) {
                    System.err.println("stub server: no path " + ex.getRequestMethod() + " " + path);
                    throw new ApiException(404, "no such path: " + path);
                }
                uploads = fileParts;
                try {
                    data = handler.handle(body == null ? new JSONObject() : body, query, userOfAccess(bearer(ex)));
                } finally {
                    uploads = List.of();
                }
            }
            answer.put("code", 200);
            if (data instanceof Reply) {
                answer.put("msg", ((Reply) data).msg);
                answer.put("data", ((Reply) data).data);
            } else {
                answer.put("msg", "ok");
                answer.put("data", data);
            }
        } catch (ApiException e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        } catch (com.alibaba.fastjson.JSONException | ClassCastException e) {
            answer.put("code", 400);
            answer.put("msg", "bad request body: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.put("code", 500);
            answer.put("msg", String.valueOf(e));
        }
        byte[] out = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(name);
        }
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1);
        ex.getResponseHeaders().set("Content-Type", ext.equals("pdf") ? "application/pdf" : ext.equals("png") ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        String token = auth.substring(7).trim();
        return token.isEmpty() ? null : token;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
