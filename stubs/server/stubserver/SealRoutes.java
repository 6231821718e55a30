// Stand-in for the app's backend (https://api.service.example), written for tests and local runs.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;

import com.alibaba.fastjson.JSONObject;
import java.awt.image.BufferedImage;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import stubserver.StubServer.Reply;
import stubserver.StubServer.User;

/** Seals of users, applications to use another's seal, and handwritten signatures. */
final class SealRoutes {

    /** The seal types the server offers for drawing a seal. */
    static final List<String> TYPES = List.of("公章", "合同专用章", "财务专用章", "人事专用章", "法定代表人章");

    static final class Seal {
        int id;
        User owner;
        String name;
        String file;
        boolean company;
        boolean valid = true;
    }

    /** An application to use a seal: result "0" pending, "1" approved once (for its deal), "2" refused, "3" approved always. */
    static final class Apply {
        int id;
        Seal seal;
        User applicant;
        DealRoutes.Deal deal;
        String remark;
        String result = "0";
        Instant created;
    }

    private final StubServer s;
    private final Map<String, Seal> seals = new LinkedHashMap<>();
    private final List<Apply> applies = new ArrayList<>();
    private int nextSeal = 501;
    private int nextApply = 1;

    SealRoutes(StubServer server) {
        s = server;
        s.userRoute("/api/v1/seal/types", (body, query, user) -> obj("types", TYPES));
        s.userRoute("/api/v1/seal/create", (body, query, user) -> {
            String name = text(body, "seal_name");
            String type = text(body, "create_type");
            String code = text(body, "seal_code");
            if (name.isEmpty() || name.length() > 20) {
                throw fail("印章名称应为1至20个字");
            }
            if (!code.isEmpty() && !code.matches("[0-9A-Za-z]{13}")) {
                throw fail("印章编码应为13位数字或字母");
            }
            return obj("url", s.url(s.store(Media.seal(name, type, code, TYPES.contains(type)), "png")));
        });
        s.userRoute("/api/v1/seal/add", (body, query, user) -> {
            String name = text(body, "seal_name");
            if (!"1".equals(body.getString("add_type")) || name.isEmpty()) {
                throw fail(name.isEmpty() ? "请填写印章名称" : "上传类型不正确");
            }
            Seal seal = add(user, name, "1".equals(body.getString("seal_type")), Media.encode(uploadedImage(), "png"));
            return new Reply("印章添加成功", obj("seal_id", String.valueOf(seal.id)));
        });
        s.userRoute("/api/v1/signature/add", (body, query, user) -> {
            if (!"2".equals(body.getString("add_type"))) {
                throw fail("上传类型不正确");
            }
            user.signature = s.url(s.store(Media.encode(uploadedImage(), "png"), "png"));
            return new Reply("签名已保存", null);
        });
        s.userRoute("/api/v1/seal/invalid", (body, query, user) -> {
            Seal seal = seals.get(String.valueOf(body.getString("company_seal_id")));
            if (seal == null || !seal.valid || seal.owner != user) {
                throw fail("印章不存在或无权操作");
            }
            seal.valid = false;
            for (Apply a : applies) {
                if (a.seal == seal && a.result.equals("0")) {
                    a.result = "2";
                }
            }
            return new Reply("印章已作废", null);
        });
        s.userRoute("/api/v1/seal/list", (body, query, user) -> {
            List<JSONObject> list = new ArrayList<>();
            for (Seal seal : seals.values()) {
                List<String> owners = new ArrayList<>(List.of(seal.owner.name()));
                applies.stream().filter(a -> a.seal == seal && a.result.equals("3")).forEach(a -> owners.add(a.applicant.name()));
                boolean shared = applies.stream().anyMatch(a -> a.seal == seal && a.applicant == user && a.result.equals("3"));
                if (seal.valid && (seal.owner == user || shared)) {
                    list.add(obj("company_seal_id", String.valueOf(seal.id), "seal_name", seal.name, "seal_img", s.url(seal.file),
                            "seal_status", "1", "seal_type", seal.company ? 1 : 0, "sign_name", seal.owner.name(), "owners", owners));
                }
            }
            long pending = applies.stream().filter(a -> a.seal.owner == user && a.result.equals("0")).count();
            return obj("admin", admin(user) ? "1" : "0", "list", list, "subscribe", pending);
        });
        s.userRoute("/api/v1/seal/sign/list", (body, query, user) -> {
            DealRoutes.Deal deal = s.deals.party(body, user);
            List<JSONObject> list = new ArrayList<>();
            for (Seal seal : seals.values()) {
                if (seal.valid && granted(seal, user, deal)) {
                    list.add(obj("company_seal_id", String.valueOf(seal.id), "seal_name", seal.name, "seal_img", s.url(seal.file), "seal_status", 1));
                }
            }
            JSONObject page = obj("admin", admin(user) ? 1 : 0, "list", list);
            return list.isEmpty() ? new Reply("暂无可用印章", page) : page;
        });
        s.userRoute("/api/v1/miniProgram/sealApplyList", (body, query, user) -> {
            List<Apply> mine = applies.stream().filter(a -> a.seal.owner == user)
                    .sorted((a, b) -> b.id - a.id).collect(Collectors.toList());
            int page = Math.max(body.getIntValue("page"), 1);
            List<JSONObject> rows = StubServer.slice(mine, page, MessageRoutes.LIMIT).stream().map(a -> obj(
                    "deal_result", a.result, "last_name", MessageRoutes.initial(a.applicant.name()), "name", a.applicant.name(),
                    "remark", a.remark, "seal_img", s.url(a.seal.file), "seal_name", a.seal.name,
                    "sign_file_name", a.deal == null ? "" : a.deal.title, "sign_name", a.deal == null ? "" : a.deal.serial,
                    "status", a.result.equals("0") ? 0 : 1, "time", s.time(a.created), "user_seal_id", a.id)).collect(Collectors.toList());
            return obj("admin", admin(user) ? 1 : 0, "list", rows, "page", StubServer.paging(mine.size(), MessageRoutes.LIMIT, page));
        });
        s.userRoute("/api/v1/seal/apply/deal", (body, query, user) -> {
            String id = String.valueOf(body.getString("user_seal_id"));
            Apply a = applies.stream().filter(x -> String.valueOf(x.id).equals(id) && x.seal.owner == user).findFirst()
                    .orElseThrow(() -> fail("申请不存在"));
            String agree = body.getString("agree");
            String type = body.getString("type");
            if (!a.result.equals("0")) {
                throw fail("该申请已处理");
            }
            if (!"2".equals(agree) && !("1".equals(agree) && ("0".equals(type) || "1".equals(type)))) {
                throw fail("审批结果不正确");
            }
            a.result = "2".equals(agree) ? "2" : "0".equals(type) ? "1" : "3";
            String outcome = a.result.equals("2") ? "被拒绝" : a.result.equals("1") ? "已获单次同意" : "已获长期同意";
            s.messages.post(a.applicant, null, "account", "印章使用申请" + outcome, "您使用" + a.seal.name + "的申请" + outcome, a.deal);
            return obj("deal_result", a.result, "status", "1");
        });
    }

    private static String text(JSONObject body, String key) {
        return body.getString(key) == null ? "" : body.getString(key).trim();
    }

    private BufferedImage uploadedImage() {
        if (s.uploads.isEmpty()) {
            throw fail("请选择图片");
        }
        BufferedImage image = Media.read(s.uploads.get(0).data);
        if (image == null) {
            throw fail("图片格式不正确");
        }
        return image;
    }

    private boolean admin(User user) {
        return user.toManage || seals.values().stream().anyMatch(x -> x.owner == user && x.valid);
    }

    private Seal add(User owner, String name, boolean company, byte[] png) {
        Seal seal = new Seal();
        seal.id = nextSeal++;
        seal.owner = owner;
        seal.name = name;
        seal.company = company;
        seal.file = s.store(png, "png");
        seals.put(String.valueOf(seal.id), seal);
        return seal;
    }

    private boolean granted(Seal seal, User user, DealRoutes.Deal deal) {
        return seal.owner == user || applies.stream().anyMatch(a -> a.seal == seal && a.applicant == user
                && (a.result.equals("3") || (a.result.equals("1") && a.deal == deal)));
    }

    /** A seal the user may place on this deal: their own, or one an approved application lets them use. */
    Seal usable(User user, DealRoutes.Deal deal, String id) {
        Seal seal = seals.get(String.valueOf(id));
        if (seal == null || !seal.valid || user == null || !granted(seal, user, deal)) {
            throw fail("印章不可用");
        }
        return seal;
    }

    void answer(int applyId, String result) {
        applies.stream().filter(a -> a.id == applyId).findFirst().orElseThrow().result = result;
    }

    String seed(User owner, String name, boolean company) {
        return String.valueOf(add(owner, name, company, Media.seal(name, company ? "公章" : "", "", company)).id);
    }

    int apply(String sealId, User applicant, String signId, String remark) {
        Apply a = new Apply();
        a.id = nextApply++;
        a.seal = seals.get(sealId);
        if (a.seal == null) {
            throw new IllegalArgumentException("no seal " + sealId);
        }
        a.applicant = applicant;
        a.deal = signId == null ? null : s.deals.byId(signId);
        a.remark = remark == null ? "" : remark;
        a.created = s.now();
        applies.add(a);
        s.messages.post(a.seal.owner, null, "seal", "印章使用申请", applicant.name() + "申请使用" + a.seal.name, a.deal);
        return a.id;
    }
}
