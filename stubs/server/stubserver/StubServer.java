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
import java.util.HashMap;
import java.util.LinkedHashMap;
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

        User(String phone) {
            this.phone = phone;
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

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private volatile Clock clock = Clock.systemUTC();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        accountRoutes();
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
        data.put("notify_num", String.valueOf(0)); // no messages are kept yet
        data.put("to_manage", u.toManage);
        data.put("balance", amount(u.money.add(u.giveMoney)));
        data.put("com_balance", amount(u.comMoney.add(u.comGiveMoney)));
        data.put("signature", u.signature);
        data.put("is_idCardVerified", u.idCardVerified);
        data.put("wait_sign_num", 0); // no deals are kept yet
        return data;
    }

    private static String amount(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String checkPhone(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            throw new ApiException(400, "手机号格式不正确");
        }
        return phone;
    }

    // ---- state

    private Instant now() {
        return clock.instant();
    }

    private User userOf(String phone) {
        return users.computeIfAbsent(phone, User::new);
    }

    /** The user of a known access token that has not expired, or null. */
    private User userOfAccess(String access) {
        Session session = access == null ? null : byAccess.get(access);
        return session == null || !now().isBefore(session.accessExpires) ? null : session.user;
    }

    private Session newSession(User user) {
        Session session = new Session(user, randomToken(), randomToken(), now());
        byAccess.put(session.access, session);
        byRefresh.put(session.refresh, session);
        return session;
    }

    private static JSONObject tokens(Session session) {
        JSONObject data = new JSONObject(true);
        data.put("access_token", session.access);
        data.put("refresh_token", session.refresh);
        return data;
    }

    private String randomToken() {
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
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = text.isBlank() ? new JSONObject() : JSON.parseObject(text);
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            Object data;
            synchronized (this) {
                Handler handler = routes.get(path);
                if (handler == null) {
                    System.err.println("stub server: no path " + ex.getRequestMethod() + " " + path);
                    throw new ApiException(404, "no such path: " + path);
                }
                data = handler.handle(body == null ? new JSONObject() : body, query, userOfAccess(bearer(ex)));
            }
            answer.put("code", 200);
            answer.put("msg", "ok");
            answer.put("data", data);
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
