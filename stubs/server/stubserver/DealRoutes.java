// Stand-in for the app's backend (https://api.service.example), written for tests and local runs.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import stubserver.StubServer.ApiException;
import stubserver.StubServer.Reply;
import stubserver.StubServer.User;

/**
 * Deals: a draft (12) gets pages and the sender's signs, is sent to signers (2), is signed by all (3)
 * and confirmed by the sender (4); it may be withdrawn (9) or refused (10). Past the signing deadline
 * a sent deal reads 7, past the deal's end a finished one reads 8; to a signer whose turn it is a
 * sent deal reads 1.
 */
final class DealRoutes {

    static final int WAIT_ME = 1, SIGNING = 2, CONFIRM = 3, DONE = 4, CLOSED = 7, EXPIRED = 8, UNDONE = 9, REFUSED = 10, DRAFT = 12;
    static final Map<Integer, String> LABELS = Map.of(1, "待我签", 2, "待他人签", 3, "待确认", 4, "已完成", 7, "签署已截止",
            8, "合同到期", 9, "已撤回", 10, "已拒签", 12, "未发送");
    static final String[] FINISHED = {"未签署", "已签署", "已拒签", "已查看"};
    static final int BATCH = 5;
    static final Duration SOON = Duration.ofDays(7);

    static final class Deal {
        int id;
        User owner;
        String title = "";
        String keyName;
        String serial;
        int status = DRAFT;
        boolean company;
        int sort;
        String remindTime = "";
        String expireTime = "";
        Instant created;
        Instant effect;
        boolean senderSigned;
        String pdf = "";
        final List<String> pages = new ArrayList<>();
        final List<Member> members = new ArrayList<>();
        final List<Placed> placed = new ArrayList<>();
        final List<JSONObject> history = new ArrayList<>();
        final List<JSONObject> ca = new ArrayList<>();
    }

    static final class Member {
        int id;
        String phone;
        String name;
        boolean company;
        String type;
        int finished;
        Instant created;
        Instant finishedAt;
    }

    /** A sign placed on a page: an image (signature or seal file) or a text, top-left at the ratios. */
    static final class Placed {
        User by;
        int page;
        String type;
        double x;
        double y;
        String image;
        String text;
    }

    private final StubServer s;
    private final Map<String, Deal> deals = new LinkedHashMap<>();
    private int nextId = 1001;
    private int nextMemberId = 1;

    DealRoutes(StubServer server) {
        s = server;
        newDeals();
        lists();
        detail();
        sending();
        actions();
    }

    // ---- creating a deal and its pages

    private void newDeals() {
        s.route("/api/v1/sign/identity", (body, query, user) -> {
            Deal d = newDeal(user != null ? user : s.newGuest());
            return List.of(obj("signId", String.valueOf(d.id), "sId", d.serial, "type", d.company ? "2" : "1"));
        });
        s.route("/api/v1/file/sign/upload/img", (body, query, user) -> {
            Deal d = draft(own(body, user));
            List<BufferedImage> images = new ArrayList<>();
            for (Multipart.Part part : uploaded()) {
                images.add(image(part.data));
            }
            images.forEach(image -> addPage(d, image));
            return d.keyName;
        });
        s.route("/api/v1/sign/adddocu", (body, query, user) -> {
            Deal d = draft(own(body, user));
            for (Multipart.Part part : uploaded()) {
                addDocument(d, part);
            }
            return d.keyName;
        });
    }

    Deal newDeal(User owner) {
        Deal d = new Deal();
        d.id = nextId++;
        d.owner = owner;
        d.keyName = "sign/" + d.id + "/" + s.randomToken().substring(0, 12);
        d.created = s.now();
        d.serial = "SY" + s.time(d.created).substring(0, 10).replace("-", "") + d.id;
        d.company = owner.companyValidate == 1;
        deals.put(String.valueOf(d.id), d);
        history(d, "1", owner.name() + "创建了合同");
        return d;
    }

    private List<Multipart.Part> uploaded() {
        if (s.uploads.isEmpty()) {
            throw fail("请选择要上传的文件");
        }
        return s.uploads;
    }

    private static BufferedImage image(byte[] data) {
        BufferedImage image = Media.read(data);
        if (image == null) {
            throw fail("图片格式不正确");
        }
        return image;
    }

    private void addPage(Deal d, BufferedImage image) {
        d.pages.add(s.store(Media.encode(image, "jpg"), "jpg"));
    }

    /** An image becomes a page; a PDF one placeholder page per page it holds; a Word or text file one placeholder page. */
    private void addDocument(Deal d, Multipart.Part part) {
        String name = part.filename.isEmpty() ? "合同文件" : part.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        if (part.data.length == 0) {
            throw fail("文件为空: " + name);
        }
        BufferedImage image = Media.read(part.data);
        if (image != null) {
            addPage(d, image);
        } else if (ext.equals("pdf") || new String(part.data, 0, Math.min(5, part.data.length), StandardCharsets.ISO_8859_1).equals("%PDF-")) {
            Matcher pages = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(new String(part.data, StandardCharsets.ISO_8859_1));
            int count = 0;
            while (pages.find()) {
                count++;
            }
            count = Math.max(1, Math.min(count, 50));
            for (int i = 1; i <= count; i++) {
                addPage(d, Media.placeholderPage(name, i, count));
            }
        } else if (List.of("doc", "docx", "wps", "rtf", "txt").contains(ext)) {
            addPage(d, Media.placeholderPage(name, 1, 1));
        } else {
            throw fail("不支持的文件类型: " + name);
        }
        if (d.title.isEmpty()) {
            d.title = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        }
    }

    private static byte[] decode(String dataUri) {
        try {
            return Base64.getMimeDecoder().decode(dataUri.substring(dataUri.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            throw fail("图片数据无效");
        }
    }

    // ---- lists

    private void lists() {
        s.userRoute("/api/v1/sign/manage/app/index/list", (body, query, user) -> {
            int limit = body.getIntValue("limit") > 0 ? body.getIntValue("limit") : 10;
            int page = Math.max(body.getIntValue("page_index"), 1);
            List<Deal> mine = visible(user);
            int[] tally = tally(mine, user);
            return obj("list", StubServer.slice(mine, page, limit).stream().map(d -> row(d, user)).collect(Collectors.toList()),
                    "page", StubServer.paging(mine.size(), limit, page),
                    "group_num", obj("expire_sign", tally[0], "wait_me_sign", tally[1], "wait_other_sign", tally[2], "wait_success", tally[3]));
        });
        s.userRoute("/api/v1/miniProgram/searchSign", (body, query, user) -> {
            int limit = StubServer.number(body.getString("limit"), 10);
            limit = limit > 0 ? limit : 10;
            int page = Math.max(StubServer.number(body.getString("page"), 1), 1);
            String status = body.getString("status") == null ? "all" : body.getString("status");
            String key = body.getString("key") == null ? "" : body.getString("key").trim();
            List<Deal> mine = visible(user);
            List<Deal> found = new ArrayList<>();
            for (Deal d : mine) {
                if (matches(status, d, user) && (key.isEmpty() || d.title.contains(key) || d.serial.contains(key) || counterpart(d, user).contains(key))) {
                    found.add(d);
                }
            }
            int[] tally = tally(mine, user);
            return obj("list", StubServer.slice(found, page, limit).stream().map(d -> row(d, user)).collect(Collectors.toList()),
                    "page", StubServer.paging(found.size(), limit, page),
                    "group_num", obj("all", mine.size(), "draft", tally[4], "expire_sign", tally[0], "success", tally[5],
                            "wait_me_sign", tally[1], "wait_other_sign", tally[2], "wait_success", tally[3]));
        });
    }

    List<Deal> visible(User user) {
        List<Deal> mine = new ArrayList<>();
        for (Deal d : deals.values()) {
            if (d.owner == user || (d.status != DRAFT && member(d, user) != null)) {
                mine.add(0, d);
            }
        }
        return mine;
    }

    /** Counts of: expiring soon, waiting for me, waiting for others, waiting for confirmation, drafts, done. */
    private int[] tally(List<Deal> mine, User user) {
        int[] n = new int[6];
        for (Deal d : mine) {
            int v = view(d, user);
            n[0] += expiring(d) ? 1 : 0;
            n[1] += v == WAIT_ME ? 1 : 0;
            n[2] += v == SIGNING ? 1 : 0;
            n[3] += v == CONFIRM ? 1 : 0;
            n[4] += v == DRAFT ? 1 : 0;
            n[5] += v == DONE || v == EXPIRED ? 1 : 0;
        }
        return n;
    }

    private boolean matches(String status, Deal d, User user) {
        int v = view(d, user);
        switch (status) {
            case "all": case "": return true;
            case "wait_sign": return v == WAIT_ME;
            case "wait_other_sign": return v == SIGNING;
            case "wait_success": return v == CONFIRM;
            case "success": return v == DONE || v == EXPIRED;
            case "notify": return expiring(d);
            case "draft": return v == DRAFT;
            default: throw fail("未知的合同状态: " + status);
        }
    }

    private JSONObject row(Deal d, User user) {
        int v = view(d, user);
        String tip = (v == WAIT_ME || v == SIGNING) && !d.remindTime.isEmpty() ? "签署截止 " + d.remindTime
                : v == DONE && !d.expireTime.isEmpty() ? "合同到期 " + d.expireTime : "";
        return obj("sign_id", String.valueOf(d.id), "title", d.title, "name", counterpart(d, user), "status", String.valueOf(v),
                "btn_msg", LABELS.get(v), "identity", d.owner == user ? "1" : "2", "created_time", s.time(d.created), "tip", tip,
                "sign_state", signed(d, user) ? "1" : "0");
    }

    private String counterpart(Deal d, User user) {
        if (d.owner != user) {
            return d.owner.name();
        }
        return d.members.isEmpty() ? "未添加签署人" : d.members.stream().map(m -> m.name).collect(Collectors.joining("、"));
    }

    int waitingMe(User user) {
        return (int) visible(user).stream().filter(d -> view(d, user) == WAIT_ME).count();
    }

    // ---- one deal

    private void detail() {
        s.route("/api/v1/sign/getkeyname", (body, query, user) -> party(body, user).keyName);
        s.route("/api/v1/sign/baseInfo", (body, query, user) -> {
            Deal d = party(body, user);
            return detail(d, user != null ? user : d.owner);
        });
        s.route("/api/v1/file/downloaddocutoimage", (body, query, user) -> {
            String key = body.getString("keyname");
            Deal d = deals.values().stream().filter(x -> x.keyName.equals(key)).findFirst().orElseThrow(() -> fail("合同文件不存在"));
            int from = Math.max(StubServer.number(body.getString("contd"), 0), 0);
            List<String> urls = new ArrayList<>();
            for (int i = from; i < Math.min(from + BATCH, d.pages.size()); i++) {
                urls.add(s.url(d.pages.get(i)));
            }
            return obj("page_number", String.valueOf(d.pages.size()), "page_array", urls);
        });
        s.route("/api/v1/mini/download/sign/url", (body, query, user) -> {
            Deal d = party(obj("sign_id", query.getOrDefault("sign_id", body.getString("sign_id"))), user);
            if (d.pages.isEmpty()) {
                throw fail("合同没有页面");
            }
            List<BufferedImage> pages = new ArrayList<>();
            for (int i = 0; i < d.pages.size(); i++) {
                BufferedImage page = Media.copy(Media.read(s.file(d.pages.get(i))));
                for (Placed p : d.placed) {
                    if (p.page == i + 1 && p.image != null) {
                        Media.stamp(page, Media.read(s.file(p.image)), p.x, p.y, p.type.equals("seal") ? 0.18 : 0.22);
                    } else if (p.page == i + 1) {
                        Media.text(page, p.text, p.x, p.y);
                    }
                }
                pages.add(page);
            }
            d.pdf = s.store(Media.pdf(pages), "pdf");
            return obj("url", s.url(d.pdf));
        });
    }

    private JSONObject detail(Deal d, User viewer) {
        boolean sender = d.owner == viewer;
        Member me = member(d, viewer);
        if (!sender && me != null && me.finished == 0) {
            me.finished = 3;
        }
        int g = status(d);
        List<JSONObject> members = new ArrayList<>();
        for (Member m : d.members) {
            members.add(obj("id", m.id, "name", m.name, "last_name", MessageRoutes.initial(m.name), "account", m.phone, "avatar", "",
                    "created_time", s.time(m.created), "finished", m.finished, "finished_msg", FINISHED[m.finished],
                    "finished_time", s.time(m.finishedAt), "show_notify", sender && g == SIGNING && m.finished != 1 ? 1 : 0));
        }
        return obj("title", d.title, "type", d.company ? "2" : "1", "is_sender", sender ? "1" : "0",
                "sign_state", signed(d, viewer) ? "1" : "0",
                "finished", sender ? (d.senderSigned ? "1" : "0") : me == null ? "0" : String.valueOf(me.finished),
                "status", g, "status_msg", LABELS.get(view(d, viewer)), "sort", d.sort, "effect_time", s.time(d.effect),
                "expire_time", d.expireTime, "remind_time", d.remindTime, "hash_code", hash(d),
                "onchain", g == DONE || g == EXPIRED ? 1 : 0, "show_undo", sender && g == SIGNING ? 1 : 0,
                "url", d.pdf.isEmpty() ? "" : s.url(d.pdf),
                "send_user", obj("name", d.owner.name(), "last_name", MessageRoutes.initial(d.owner.name()),
                        "account", d.owner.guest() ? "" : d.owner.phone, "created_time", s.time(d.created)),
                "members", members, "sign_history", d.history, "ca_list", d.ca);
    }

    private String hash(Deal d) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (String page : d.pages) {
                digest.update(s.file(page));
            }
            for (Placed p : d.placed) {
                digest.update((p.page + p.type + p.x + p.y + p.text + p.image).getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- signing and sending

    private void sending() {
        s.route("/api/v1/sign/send", (body, query, user) -> {
            Deal d = draft(own(body, user));
            User actor = user != null ? user : d.owner;
            List<Placed> placed = positions(d, actor, body);
            d.placed.removeIf(p -> p.by == actor);
            d.placed.addAll(placed);
            if (!d.senderSigned) {
                ca(d, actor, d.company);
            }
            d.senderSigned = true;
            history(d, "4", actor.name() + "签署了合同");
            return new Reply("签署成功", null);
        });
        s.userRoute("/api/v1/signer/send", (body, query, user) -> {
            Deal d = find(body);
            Member m = member(d, user);
            if (d.owner == user) {
                throw fail("发起方请在发送前签署");
            }
            if (m == null || d.status == DRAFT) {
                throw fail("您不是该合同的签署人");
            }
            checkSignable(d, m);
            List<Placed> placed = positions(d, user, body);
            if (m.company && placed.stream().noneMatch(p -> p.type.equals("seal"))) {
                throw fail("企业签署需加盖印章");
            }
            d.placed.removeIf(p -> p.by == user);
            d.placed.addAll(placed);
            m.finished = 1;
            m.finishedAt = s.now();
            history(d, "4", m.name + "签署了合同");
            ca(d, user, m.company);
            s.messages.post(d.owner, user, "sign", "合同已签署", m.name + "已签署《" + d.title + "》", d);
            if (d.members.stream().allMatch(x -> x.finished == 1)) {
                d.status = CONFIRM;
                history(d, "3", "全部签署人已签署,等待发起方确认");
                s.messages.post(d.owner, user, "sign", "合同待确认", "《" + d.title + "》已全部签署,请确认生效", d);
            }
            return new Reply("签署成功", null);
        });
        s.route("/api/v1/sign/sort", (body, query, user) -> {
            Deal d = draft(own(body, user));
            String sort = body.getString("sort");
            if (!"1".equals(sort) && !"0".equals(sort)) {
                throw fail("签署顺序不正确");
            }
            d.sort = "1".equals(sort) ? 1 : 0;
            return null;
        });
        s.route("/api/v1/sign/send/contacts", (body, query, user) -> {
            Deal d = draft(own(body, user));
            if (!d.senderSigned) {
                throw fail("请先完成签署");
            }
            JSONArray list = body.getJSONArray("list");
            if (list == null || list.isEmpty()) {
                throw fail("请添加签署人");
            }
            List<String> phones = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                JSONObject c = list.getJSONObject(i);
                String name = c.getString("name") == null ? "" : c.getString("name").trim();
                String phone = String.valueOf(c.getString("address")).trim();
                if (name.isEmpty()) {
                    throw fail("请填写签署人姓名");
                }
                if (!phone.matches("\\d{11}") || phones.contains(phone) || phone.equals(d.owner.phone)) {
                    throw fail("签署人手机号不正确: " + phone);
                }
                phones.add(phone);
            }
            for (int i = 0; i < list.size(); i++) {
                JSONObject c = list.getJSONObject(i);
                addMember(d, phones.get(i), c.getString("name").trim(), "1".equals(c.getString("is_company")), c.getString("type"));
            }
            send(d);
            return new Reply("发送成功", null);
        });
        s.route("/api/v1/sign/remind", (body, query, user) -> {
            Deal d = own(body, user);
            int g = status(d);
            if (g != DRAFT && g != SIGNING) {
                throw fail("当前合同状态为" + LABELS.get(g) + ",不能设置日期");
            }
            String remind = body.getString("remind_time") == null ? "" : body.getString("remind_time").trim();
            String expire = body.getString("expire_time") == null ? "" : body.getString("expire_time").trim();
            if (remind.isEmpty() && expire.isEmpty()) {
                throw fail("请选择日期");
            }
            for (String date : List.of(remind, expire)) {
                if (!date.isEmpty() && deadline(date).isBefore(s.now())) {
                    throw fail("日期不能早于今天: " + date);
                }
            }
            d.remindTime = remind;
            d.expireTime = expire;
            history(d, "7", "设置签署截止日期" + (remind.isEmpty() ? "无" : remind) + ",合同到期日期" + (expire.isEmpty() ? "无" : expire));
            return null;
        });
        s.route("/api/v1/sign/settitle", (body, query, user) -> {
            Deal d = draft(own(body, user));
            String title = body.getString("title") == null ? "" : body.getString("title").trim();
            if (title.isEmpty() || title.length() > 50) {
                throw fail("合同名称应为1至50个字");
            }
            d.title = title;
            return null;
        });
    }

    private void send(Deal d) {
        d.status = SIGNING;
        history(d, "3", d.owner.name() + "发送给" + d.members.stream().map(m -> m.name).collect(Collectors.joining("、")) + "签署");
        for (Member m : d.members) {
            s.messages.post(s.userOf(m.phone), d.owner, "sign", "合同签署邀请", d.owner.name() + "邀请您签署《" + d.title + "》", d);
        }
    }

    private Member addMember(Deal d, String phone, String name, boolean company, String type) {
        Member m = new Member();
        m.id = nextMemberId++;
        m.phone = phone;
        m.name = name;
        m.company = company;
        m.type = type;
        m.created = s.now();
        d.members.add(m);
        return m;
    }

    private void checkSignable(Deal d, Member m) {
        int g = status(d);
        if (g != SIGNING) {
            throw fail("当前合同状态为" + LABELS.get(g) + ",不能签署");
        }
        if (m.finished == 1 || m.finished == 2) {
            throw fail(m.finished == 1 ? "您已签署该合同" : "您已拒签该合同");
        }
        if (!turn(d, m)) {
            throw fail("请等待前面的签署人签署");
        }
    }

    /** The signs placed by one party: at least one signature or seal, on pages the deal has. */
    private List<Placed> positions(Deal d, User actor, JSONObject body) {
        JSONArray list = body.getJSONArray("positions");
        if (list == null || list.isEmpty()) {
            throw fail("请先在合同上签署");
        }
        List<Placed> placed = new ArrayList<>();
        String signature = null;
        for (int i = 0; i < list.size(); i++) {
            JSONObject p = list.getJSONObject(i);
            Placed sign = new Placed();
            sign.by = actor;
            sign.type = String.valueOf(p.getString("type"));
            sign.page = p.getIntValue("page");
            sign.x = ratio(p, "xRatio", "XRatio");
            sign.y = ratio(p, "yRatio", "YRatio");
            if (sign.page < 1 || sign.page > d.pages.size()) {
                throw fail("签署位置不在合同页面内");
            }
            switch (sign.type) {
                case "signature":
                    signature = signature != null ? signature : signatureFile(body.getString("imgbase64"), actor);
                    sign.image = signature;
                    break;
                case "seal":
                    String seal = p.getString("company_seal_id");
                    sign.image = seal != null && seal.startsWith("data:") ? imageFile(seal) : s.seals.usable(actor, d, seal).file;
                    break;
                case "write": case "set_point": case "set_prefill":
                    sign.text = sign.type.equals("set_prefill") ? p.getString("placeholder") : p.getString("text");
                    if (sign.text == null || sign.text.trim().isEmpty()) {
                        throw fail("请填写文字内容");
                    }
                    break;
                case "no_sign":
                    continue;
                default:
                    throw fail("未知的签署类型: " + sign.type);
            }
            placed.add(sign);
        }
        if (placed.stream().noneMatch(p -> p.image != null)) {
            throw fail("请至少添加签名或印章");
        }
        return placed;
    }

    private static double ratio(JSONObject p, String... keys) {
        for (String key : keys) {
            Double v = p.getDouble(key);
            if (v != null) {
                if (v < 0 || v > 1) {
                    throw fail("签署位置不在合同页面内");
                }
                return v;
            }
        }
        throw fail("缺少签署位置");
    }

    /** The handwritten signature sent as a data: URI, or the user's stored one when none is sent. */
    private String signatureFile(String data, User actor) {
        if (data != null && !data.isEmpty()) {
            return imageFile(data);
        }
        if (actor.signature.isEmpty()) {
            throw fail("请先设置签名");
        }
        return actor.signature.substring(actor.signature.lastIndexOf('/') + 1);
    }

    private String imageFile(String dataUri) {
        if (!dataUri.startsWith("data:")) {
            throw fail("图片数据无效");
        }
        return s.store(Media.encode(image(decode(dataUri)), "png"), "png");
    }

    // ---- detail actions

    private void actions() {
        s.route("/api/v1/sign/delete", (body, query, user) -> {
            List<Deal> chosen = new ArrayList<>();
            for (String id : ids(body)) {
                Deal d = own(obj("sign_id", id), user);
                if (d.status != DRAFT) {
                    throw fail("《" + d.title + "》已发出,不能删除");
                }
                chosen.add(d);
            }
            chosen.forEach(d -> deals.remove(String.valueOf(d.id)));
            return new Reply("删除成功", null);
        });
        s.userRoute("/api/v1/sign/undo", (body, query, user) -> {
            Deal d = own(body, user);
            if (status(d) != SIGNING) {
                throw fail("当前合同状态为" + LABELS.get(status(d)) + ",不能撤回");
            }
            d.status = UNDONE;
            history(d, "5", user.name() + "撤回了合同");
            for (Member m : d.members) {
                s.messages.post(s.userOf(m.phone), user, "sign", "合同已撤回", user.name() + "撤回了《" + d.title + "》", d);
            }
            return new Reply("撤回成功", null);
        });
        s.userRoute("/api/v1/sign/confirm", (body, query, user) -> {
            Deal d = own(body, user);
            int g = status(d);
            if (g == CLOSED || g == EXPIRED) {
                throw new ApiException(g == CLOSED ? 800002 : 800003, g == CLOSED ? "合同签署已截止" : "合同已到期");
            }
            if (g != CONFIRM) {
                throw fail("当前合同状态为" + LABELS.get(g) + ",不能确认");
            }
            d.status = DONE;
            d.effect = s.now();
            history(d, "6", user.name() + "确认合同生效");
            for (Member m : d.members) {
                s.messages.post(s.userOf(m.phone), user, "sign", "合同已生效", "《" + d.title + "》已确认生效", d);
            }
            return new Reply("合同已生效", null);
        });
        s.userRoute("/api/v1/sign/refuse", (body, query, user) -> {
            List<Deal> chosen = new ArrayList<>();
            for (String id : ids(body)) {
                Deal d = find(obj("sign_id", id));
                if (d.owner == user) {
                    throw fail("发起方不能拒签,可撤回合同");
                }
                Member m = member(d, user);
                if (m == null || d.status == DRAFT) {
                    throw fail("您不是该合同的签署人");
                }
                checkSignable(d, m);
                chosen.add(d);
            }
            String reason = body.getString("msg") == null ? "" : body.getString("msg").trim();
            for (Deal d : chosen) {
                Member m = member(d, user);
                m.finished = 2;
                m.finishedAt = s.now();
                d.status = REFUSED;
                history(d, "2", m.name + "拒签了合同" + (reason.isEmpty() ? "" : ": " + reason));
                s.messages.post(d.owner, user, "sign", "合同被拒签", m.name + "拒签了《" + d.title + "》" + (reason.isEmpty() ? "" : ": " + reason), d);
            }
            return new Reply("已拒签", null);
        });
        s.route("/api/v1/login/free/into", (body, query, user) -> {
            User actor = user;
            StubServer.Session session = null;
            if (actor == null) {
                actor = s.newGuest();
                session = s.newSession(actor);
            }
            List<Deal> chosen = new ArrayList<>();
            for (String id : ids(body)) {
                Deal d = find(obj("sign_id", id));
                if (d.owner != actor && !d.owner.guest()) {
                    throw fail("无权操作该合同");
                }
                chosen.add(d);
            }
            List<String> data = new ArrayList<>();
            for (Deal d : chosen) {
                d.owner = actor;
                JSONObject entry = obj("sign_id", String.valueOf(d.id));
                if (session != null) {
                    entry.putAll(StubServer.tokens(session));
                }
                data.add(entry.toJSONString());
            }
            return data;
        });
    }

    private static List<String> ids(JSONObject body) {
        JSONArray ids = body.getJSONArray("sign_ids");
        if (ids == null || ids.isEmpty()) {
            throw fail("请选择合同");
        }
        return ids.toJavaList(String.class);
    }

    // ---- state

    private Deal find(JSONObject body) {
        Deal d = deals.get(String.valueOf(body.getString("sign_id")));
        if (d == null) {
            throw fail("合同不存在");
        }
        return d;
    }

    Deal byId(String id) {
        return deals.get(String.valueOf(id));
    }

    /** A deal its owner works on: with the owner's token, or with none for a guest's deal. */
    private Deal own(JSONObject body, User user) {
        Deal d = find(body);
        if (user == null && !d.owner.guest()) {
            throw new ApiException(401, "请先登录");
        }
        if (user != null && d.owner != user) {
            throw fail("无权操作该合同");
        }
        return d;
    }

    /** A deal its owner or (once sent) one of its signers may look at. */
    Deal party(JSONObject body, User user) {
        Deal d = find(body);
        if (user == null && !d.owner.guest()) {
            throw new ApiException(401, "请先登录");
        }
        if (user != null && d.owner != user && (d.status == DRAFT || member(d, user) == null)) {
            throw fail("无权查看该合同");
        }
        return d;
    }

    private Deal draft(Deal d) {
        if (d.status != DRAFT) {
            throw fail("合同已发出,不能修改");
        }
        return d;
    }

    Member member(Deal d, User user) {
        if (user == null || user.guest()) {
            return null;
        }
        return d.members.stream().filter(m -> m.phone.equals(user.phone)).findFirst().orElse(null);
    }

    private boolean signed(Deal d, User user) {
        Member m = member(d, user);
        return d.owner == user ? d.senderSigned : m != null && m.finished == 1;
    }

    /** With sequential signing (sort 1) a signer's turn comes once everyone before has signed. */
    private static boolean turn(Deal d, Member m) {
        if (d.sort != 1) {
            return true;
        }
        for (Member before : d.members) {
            if (before == m) {
                return true;
            }
            if (before.finished != 1) {
                return false;
            }
        }
        return true;
    }

    /** The deal's status at the current time (7 past the signing deadline, 8 past the deal's end). */
    int status(Deal d) {
        if (d.status == SIGNING && !d.remindTime.isEmpty() && !s.now().isBefore(deadline(d.remindTime))) {
            return CLOSED;
        }
        if (d.status == DONE && !d.expireTime.isEmpty() && !s.now().isBefore(deadline(d.expireTime))) {
            return EXPIRED;
        }
        return d.status;
    }

    /** The status as the user sees it: 1 while a sent deal waits for this signer. */
    private int view(Deal d, User user) {
        int g = status(d);
        Member m = d.owner == user ? null : member(d, user);
        return g == SIGNING && m != null && (m.finished == 0 || m.finished == 3) && turn(d, m) ? WAIT_ME : g;
    }

    private boolean expiring(Deal d) {
        int g = status(d);
        String date = g == SIGNING ? d.remindTime : g == DONE ? d.expireTime : "";
        return !date.isEmpty() && deadline(date).isBefore(s.now().plus(SOON));
    }

    /** The end of a date "yyyy-MM-dd", or the moment "yyyy-MM-dd HH:mm". */
    private static Instant deadline(String date) {
        try {
            LocalDate day = LocalDate.parse(date.substring(0, Math.min(10, date.length())));
            String rest = date.length() > 10 ? date.substring(10).trim() : "";
            return (rest.isEmpty() ? day.plusDays(1).atStartOfDay() : day.atTime(LocalTime.parse(rest)))
                    .atZone(StubServer.TIME.getZone()).toInstant();
        } catch (RuntimeException e) {
            throw fail("日期格式不正确: " + date);
        }
    }

    private void history(Deal d, String type, String content) {
        d.history.add(obj("type", type, "created_time", s.time(s.now()), "content", content));
    }

    private void ca(Deal d, User signer, boolean company) {
        d.ca.add(obj("title", signer.name() + "的数字证书", "created_time", s.time(s.now()),
                "thames", "CN=" + signer.name() + (company && !signer.companyName.isEmpty() ? ",O=" + signer.companyName : ""),
                "provider", "Syvotra Stand-in CA", "serial_no", s.randomToken().substring(0, 16).toUpperCase(),
                "ident_type", company ? "企业" : "个人"));
    }

    /** A test's deal: owner's, titled, one page, in the given status with these signers. */
    String seed(User owner, String title, int status, String... signerPhones) {
        if (!List.of(DRAFT, SIGNING, CONFIRM, DONE, UNDONE, REFUSED).contains(status)) {
            throw new IllegalArgumentException("seed status " + status);
        }
        Deal d = newDeal(owner);
        d.title = title;
        addPage(d, Media.placeholderPage(title, 1, 1));
        if (status != DRAFT) {
            d.senderSigned = true;
            history(d, "4", owner.name() + "签署了合同");
            ca(d, owner, d.company);
            for (String phone : signerPhones) {
                User signer = s.userOf(StubServer.checkPhone(phone));
                addMember(d, phone, signer.name(), false, "1");
            }
            send(d);
            for (Member m : d.members) {
                if (status == CONFIRM || status == DONE || (status == REFUSED && m == d.members.get(0))) {
                    m.finished = status == REFUSED ? 2 : 1;
                    m.finishedAt = s.now();
                    history(d, status == REFUSED ? "2" : "4", m.name + (status == REFUSED ? "拒签了合同" : "签署了合同"));
                    if (status != REFUSED) {
                        ca(d, s.userOf(m.phone), false);
                    }
                }
            }
            d.effect = status == DONE ? s.now() : null;
            d.status = status;
        }
        return String.valueOf(d.id);
    }
}
