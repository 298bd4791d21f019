// Stand-in for the app's backend: the short-video feed (videos and accounts from seed.json),
// with views, likes, reposts, comments and the viewer's subject filter kept in memory.
package server;

import server.StandInServer.HttpError;
import server.StandInServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import static server.StandInServer.obj;

final class FeedRoutes {
    private final Store st;

    FeedRoutes(StandInServer srv, Store st) {
        this.st = st;
        srv.route("GET", "api/v2/tiktok", r -> st.videos.values().stream().map(v -> dto(r, v)).toList());
        srv.route("GET", "api/v2/tiktok/{id}", r -> {
            Store.Video v = video(r.intReq("id"));
            view(r, v);
            return dto(r, v);
        });
        srv.route("GET", "api/v2/tiktok/random", this::random);
        srv.route("GET", "api/v2/tiktok/view-comments/{tiktok_id}", r -> comments(r, video(r.intReq("tiktok_id"))));
        srv.route("POST", "api/v2/tiktok/like", r -> {
            Store.Video v = video(r.intReq("tiktok_id"));
            String who = actor(r);
            if (!v.likes.remove(who)) v.likes.add(who);
            return dto(r, v);
        });
        srv.route("POST", "api/v2/tiktok/repost", r -> {
            Store.Video v = video(r.intReq("tiktok_id"));
            v.reposts.add(actor(r) + "#" + st.id()); // every share counts
            return dto(r, v);
        });
        srv.route("POST", "api/v2/tiktok/comments/{tiktok_id}", r -> {
            Store.User u = UserRoutes.requireUser(st, r);
            Store.Video v = video(r.intReq("tiktok_id"));
            String content = r.str("content");
            if (content == null || content.isBlank()) throw new HttpError(400, "comment text is required");
            Integer parent = r.intOpt("parent_comment");
            if (parent != null && (!st.comments.containsKey(parent) || st.comments.get(parent).tok != v.id)) throw new HttpError(400, "no such parent comment");
            Store.Comment c = new Store.Comment();
            c.id = st.id(); c.tok = v.id; c.user = u.id; c.parent = parent; c.content = content.trim(); c.created = st.now();
            st.comments.put(c.id, c);
            return comments(r, v);
        });
        srv.route("PATCH", "api/v2/tiktok/available_subject", r -> {
            List<Integer> subjects = r.ints("subjects");
            for (int s : subjects) if (!st.subjects.containsKey(s)) throw new HttpError(400, "unknown subject " + s);
            st.feedSubjects.put(actor(r), subjects);
            return obj();
        });
        srv.route("GET", "api/v2/tiktok/available_subject", r -> obj("subjects", st.feedSubjects.getOrDefault(actor(r), List.of())));
        srv.route("GET", "api/v2/tiktok/account/{account_id}", r -> {
            Store.Account a = st.accounts.get(r.intReq("account_id"));
            if (a == null) throw new HttpError(404, "no such account");
            int offset = Math.max(0, Objects.requireNonNullElse(r.intOpt("offset"), 0));
            int limit = Math.max(1, Objects.requireNonNullElse(r.intOpt("limit"), 10));
            List<Object> toks = st.videos.values().stream().filter(v -> v.account == a.id).skip(offset).limit(limit)
                    .map(v -> (Object) obj("count_views", v.viewers.size(), "id", v.id, "video", st.fileUrl(r.base(), v.file))).toList();
            return obj("avatar", st.fileUrl(r.base(), a.avatar), "description", a.description, "links", a.links, "name", a.name, "tiktoks", toks, "id", a.id);
        });
    }

    /** Who acts: the signed-in user, else the device id the client sends, else one shared guest. */
    private String actor(Req r) {
        Store.User u = st.byToken(r.token());
        if (u != null) return "user:" + u.id;
        String device = r.str("device_id");
        if (device == null) device = r.header("X-Device-Id");
        return device == null ? "guest" : "device:" + device;
    }

    private Store.Video video(int id) {
        Store.Video v = st.videos.get(id);
        if (v == null) throw new HttpError(404, "no such video");
        return v;
    }

    private void view(Req r, Store.Video v) {
        String device = r.str("device_id");
        v.viewers.add(device != null ? "device:" + device : actor(r));
    }

    private Map<String, Object> dto(Req r, Store.Video v) {
        Store.Account a = st.accounts.get(v.account);
        Store.Subject s = v.subject == null ? null : st.subjects.get(v.subject);
        Store.TaskNumber n = v.task_number == null ? null : st.numbers.get(v.task_number);
        return obj("account", a == null ? null : obj("avatar", st.fileUrl(r.base(), a.avatar), "id", a.id, "name", a.name),
                "count_comments", st.comments.values().stream().filter(c -> c.tok == v.id).count(),
                "count_likes", v.likes.size(), "count_reposts", v.reposts.size(), "count_views", v.viewers.size(),
                "is_liked", v.likes.contains(actor(r)), "description", v.description, "id", v.id,
                "subject", s == null ? null : obj("id", s.id, "name", s.name),
                "task_number", n == null ? null : obj("id", n.id, "value", n.value),
                "video", st.fileUrl(r.base(), v.file));
    }

    /** A video matching the filters, preferring ones this device has not seen yet. */
    private Object random(Req r) {
        List<Integer> subjects = r.ints("subject_ids"), numbers = r.ints("task_number_ids");
        if (subjects.isEmpty()) subjects = st.feedSubjects.getOrDefault(actor(r), List.of());
        List<Integer> subj = subjects;
        List<Store.Video> match = st.videos.values().stream()
                .filter(v -> subj.isEmpty() || subj.contains(v.subject))
                .filter(v -> numbers.isEmpty() || numbers.contains(v.task_number)).collect(Collectors.toList());
        if (match.isEmpty()) throw new HttpError(404, "no video matches the filters");
        String device = r.str("device_id");
        String viewer = device != null ? "device:" + device : actor(r);
        List<Store.Video> unseen = match.stream().filter(v -> !v.viewers.contains(viewer)).collect(Collectors.toList());
        List<Store.Video> pool = unseen.isEmpty() ? match : unseen;
        Store.Video v = pool.get(st.rnd(pool.size()));
        view(r, v);
        return dto(r, v);
    }

    private Map<String, Object> account(Store.User u) {
        return obj("avatar", u.avatar, "id", u.id, "name", (u.firstName + " " + u.lastName).trim());
    }

    private int root(Store.Comment c) {
        while (c.parent != null && st.comments.containsKey(c.parent)) c = st.comments.get(c.parent);
        return c.id;
    }

    private Map<String, Object> commentDto(Store.Comment c, List<Object> sub) {
        Store.Comment parent = c.parent == null ? null : st.comments.get(c.parent);
        return obj("content", c.content, "forward_user", parent == null ? null : account(st.users.get(parent.user)), "id", c.id,
                "subcomments", sub, "tiktok", c.tok, "user", account(st.users.get(c.user)), "created", c.created);
    }

    /** Top-level comments, newest first, each with all replies of its thread oldest first. */
    private List<Object> comments(Req r, Store.Video v) {
        List<Object> out = new ArrayList<>();
        List<Store.Comment> all = st.comments.values().stream().filter(c -> c.tok == v.id).toList();
        for (Store.Comment c : all) {
            if (c.parent != null) continue;
            List<Object> sub = all.stream().filter(x -> x.parent != null && root(x) == c.id).map(x -> (Object) commentDto(x, null)).toList();
            out.add(0, commentDto(c, sub));
        }
        return out;
    }
}
