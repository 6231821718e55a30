// Stand-in for the app's backend (https://api.service.example), written for tests and local runs.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;

import com.alibaba.fastjson.JSONObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import stubserver.StubServer.User;

/** Messages of each user (sign, account, pay, seal) with read flags, and the inbox and conversation lists. */
final class MessageRoutes {

    static final int LIMIT = 10;

    static final class Message {
        int id;
        User to;
        User from;
        String type;
        String title;
        String details;
        Instant created;
        boolean read;
        String signId;
        String fileName;
        JSONObject payment;
    }

    private final StubServer s;
    private final List<Message> all = new ArrayList<>();
    private int nextId = 1;

    MessageRoutes(StubServer server) {
        s = server;
        s.userRoute("/api/v1/miniProgram/message", (body, query, user) ->
                page(groups(mine(user, m -> true)), body.getIntValue("page"), e -> e));
        s.userRoute("/api/v1/miniProgram/message/search", (body, query, user) -> {
            String key = body.getString("key") == null ? "" : body.getString("key").trim();
            return page(groups(mine(user, m -> key.isEmpty() || m.title.contains(key) || m.details.contains(key)
                    || (m.from != null && m.from.name().contains(key)))), body.getIntValue("page"), e -> e);
        });
        // the account list is asked for with a 0-based page
        s.userRoute("/api/v1/miniProgram/message/account", (body, query, user) ->
                page(mine(user, m -> m.type.equals("account")), body.getIntValue("page") + 1,
                        m -> obj("title", m.title, "details", m.details, "created_time", s.time(m.created))));
        s.userRoute("/api/v1/miniProgram/message/pay", (body, query, user) ->
                page(mine(user, m -> m.type.equals("pay")), body.getIntValue("page"),
                        m -> obj("title", m.title, "details", m.details, "created_time", s.time(m.created), "event_type", "pay", "payment", m.payment)));
        s.userRoute("/api/v1/miniProgram/message/friend", (body, query, user) -> {
            String other = String.valueOf(body.getString("from_id"));
            List<Message> talk = all.stream().filter(m -> m.type.equals("sign") && m.from != null
                    && ((m.to == user && other.equals(String.valueOf(m.from.id))) || (m.from == user && other.equals(String.valueOf(m.to.id)))))
                    .sorted((a, b) -> b.id - a.id).collect(Collectors.toList());
            return page(talk, body.getIntValue("page"), m -> obj("title", m.title, "to", m.from == user ? 1 : 0,
                    "name", m.from.name(), "details", m.details, "last_name", initial(m.from.name()),
                    "created_time", s.time(m.created), "event_id", m.signId, "sign_file_name", m.fileName));
        });
        s.userRoute("/api/v1/message/type/read", (body, query, user) -> {
            String type = body.getString("type");
            String from = body.getString("from_id");
            if (type == null || type.isEmpty()) {
                throw fail("缺少消息类型");
            }
            int marked = 0;
            for (Message m : mine(user, m -> m.type.equals(type) && !m.read)) {
                if (!type.equals("sign") || from == null || from.isEmpty() || (m.from != null && from.equals(String.valueOf(m.from.id)))) {
                    m.read = true;
                    marked++;
                }
            }
            return new StubServer.Reply("已读" + marked + "条", null);
        });
    }

    /** Adds a message for the user; from is the other party of a sign message (null for notices). */
    Message post(User to, User from, String type, String title, String details, DealRoutes.Deal deal) {
        if (!List.of("sign", "account", "pay", "seal", "chain").contains(type)) {
            throw new IllegalArgumentException("message type " + type);
        }
        Message m = new Message();
        m.id = nextId++;
        m.to = to;
        m.from = type.equals("sign") ? from : null;
        m.type = type;
        m.title = title;
        m.details = details;
        m.created = s.now();
        if (deal != null) {
            m.signId = String.valueOf(deal.id);
            m.fileName = deal.title;
        }
        all.add(m);
        return m;
    }

    int unread(User user) {
        return (int) all.stream().filter(m -> m.to == user && !m.read).count();
    }

    private List<Message> mine(User user, Predicate<Message> filter) {
        return all.stream().filter(m -> m.to == user && filter.test(m))
                .sorted((a, b) -> b.id - a.id).collect(Collectors.toList());
    }

    /** Inbox entries: one per notice type, and one per other party for sign messages; newest first. */
    private List<JSONObject> groups(List<Message> messages) {
        Map<String, List<Message>> byKey = new LinkedHashMap<>();
        for (Message m : messages) {
            byKey.computeIfAbsent(m.type + (m.from == null ? "" : "-" + m.from.id), k -> new ArrayList<>()).add(m);
        }
        List<JSONObject> entries = new ArrayList<>();
        for (List<Message> group : byKey.values()) {
            Message last = group.get(0);
            String name = last.from == null ? "" : last.from.name();
            entries.add(obj("unReadNum", (int) group.stream().filter(m -> !m.read).count(), "num", group.size(),
                    "type", last.type, "title", last.title, "details", last.details,
                    "from_id", last.from == null ? "0" : String.valueOf(last.from.id), "name", name, "last_name", initial(name),
                    "created_time", s.time(last.created), "event_id", last.signId, "event", last.signId == null ? "" : "sign"));
        }
        return entries;
    }

    private <T> JSONObject page(List<T> rows, int page, java.util.function.Function<T, JSONObject> row) {
        int p = Math.max(page, 1);
        return obj("list", StubServer.slice(rows, p, LIMIT).stream().map(row).collect(Collectors.toList()),
                "page", StubServer.paging(rows.size(), LIMIT, p));
    }

    static String initial(String name) {
        return name == null || name.isEmpty() ? "" : name.substring(0, 1);
    }
}
