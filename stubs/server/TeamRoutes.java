// Stand-in for the app's backend, "game" host part: teams with invite codes and members, team
// push messages, the team rating and team / member statistics.
//
// Teams endpoints chosen here (the app's TeamsApi interface is missing; it must use these).
// Every call needs "Authorization: Token <token>". Fields may come as JSON, multipart parts or a
// url-encoded form; the avatar is a multipart file part named "avatar". Each returns the team
// object below unless noted.
//   GET    api/v1/team/my                                  my team (404 {"message"} when in none)
//   POST   api/v1/team/create        name, fcm_token[, avatar file]   create; creator is owner
//   POST   api/v1/team/join          code, fcm_token                  join by invite code
//   PATCH  api/v1/team/{team_id}     name[, avatar file]              owner only (PUT/POST too)
//   POST   api/v1/team/{team_id}/invite-code                          owner renews the code
//   POST   api/v1/team/{team_id}/remove-member   {"member_id": N}     owner removes anyone;
//          a member removes himself (= leave; the owner leaving hands the team on or ends it)
//   POST   api/v1/team/{team_id}/push   {"title","message","user_id"?}  to one member or all
//   GET    api/v1/team/{team_id}/push   pushes sent in the team;  GET api/v1/team/push  my inbox
//   GET    api/v1/team?limit&offset&week&month   team rating (TeamRatingApi)
// Team object: {id, name, avatar_url, image, invite_code, code, owner_id, owner: member,
//   members: [member], points, sum_point, rank, rating_position, points_count}
// member: {id, first_name, last_name, name, surname, avatar, last_trained ("yyyy-MM-dd" or ""),
//   app_metrica_id, is_owner}
package server;

import server.StandInServer.HttpError;
import server.StandInServer.Req;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import static server.StandInServer.obj;

final class TeamRoutes {
    private final Store st;

    TeamRoutes(StandInServer srv, Store st) {
        this.st = st;
        srv.route("GET", "api/v1/team", r -> {
            int limit = Math.max(1, Objects.requireNonNullElse(r.intOpt("limit"), 10));
            int offset = Math.max(0, Objects.requireNonNullElse(r.intOpt("offset"), 0));
            LocalDate from = since(r);
            List<Store.Team> ranked = ranked(from);
            List<Object> out = new ArrayList<>();
            for (int i = offset; i < Math.min(ranked.size(), offset + limit); i++) {
                Store.Team t = ranked.get(i);
                out.add(obj("avatar_url", avatar(r, t), "id", t.id, "name", t.name, "rank", i + 1, "sum_point", points(t, from)));
            }
            return out;
        });
        srv.route("GET", "api/v1/team/my", r -> {
            Store.Team t = teamOf(UserRoutes.requireUser(st, r).id);
            if (t == null) throw new HttpError(404, "you are not in a team");
            return dto(r, t);
        });
        srv.route("POST", "api/v1/team/create", this::create);
        srv.route("POST", "api/v1/team/join", this::join);
        srv.route("PATCH", "api/v1/team/{team_id}", this::update);
        srv.route("PUT", "api/v1/team/{team_id}", this::update);
        srv.route("POST", "api/v1/team/{team_id}", this::update);
        srv.route("POST", "api/v1/team/{team_id}/invite-code", r -> {
            Store.Team t = owned(r);
            t.code = newCode();
            return dto(r, t);
        });
        srv.route("POST", "api/v1/team/{team_id}/remove-member", this::removeMember);
        srv.route("POST", "api/v1/team/{team_id}/push", this::push);
        srv.route("GET", "api/v1/team/{team_id}/push", r -> {
            Store.Team t = member(r);
            return st.pushes.stream().filter(p -> p.team == t.id).map(this::pushDto).toList();
        });
        srv.route("GET", "api/v1/team/push", r -> {
            Store.User u = UserRoutes.requireUser(st, r);
            return st.pushes.stream().filter(p -> p.from != u.id && (Objects.equals(p.to, u.id)
                    || p.to == null && st.teams.containsKey(p.team) && st.teams.get(p.team).members.contains(u.id))).map(this::pushDto).toList();
        });
        srv.route("GET", "api/v1/statistic/student_activity/{student_id}", r -> activity(r, List.of(student(r))));
        srv.route("GET", "api/v1/statistic/student_performance/{student_id}", r -> performance(r, List.of(student(r))));
        srv.route("GET", "api/v1/statistic/team_activity/{team_id}", r -> activity(r, member(r).members));
        srv.route("GET", "api/v1/statistic/team_performance/{team_id}", r -> performance(r, member(r).members));
    }

    // ---- lookups ------------------------------------------------------------------------------
    private Store.Team teamOf(int user) { return st.teams.values().stream().filter(t -> t.members.contains(user)).findFirst().orElse(null); }

    private Store.Team team(Req r) {
        Store.Team t = st.teams.get(r.intReq("team_id"));
        if (t == null) throw new HttpError(404, "no such team");
        return t;
    }

    private Store.Team member(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        Store.Team t = team(r);
        if (!t.members.contains(u.id)) throw new HttpError(403, "not a member of this team");
        return t;
    }

    private Store.Team owned(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        Store.Team t = team(r);
        if (t.owner != u.id) throw new HttpError(403, "only the team's creator can do this");
        return t;
    }

    /** A student the caller may look at: himself or someone from his team. */
    private int student(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        int id = r.intReq("student_id");
        Store.Team t = teamOf(u.id);
        if (id != u.id && (t == null || !t.members.contains(id))) throw new HttpError(403, "not a member of your team");
        return id;
    }

    private String newCode() {
        while (true) {
            String c = String.format("%06d", st.rnd(1_000_000));
            if (st.teams.values().stream().noneMatch(t -> c.equals(t.code))) return c;
        }
    }

    private LocalDate since(Req r) {
        if (r.bool("week", false)) return st.today().minusDays(6);
        if (r.bool("month", false)) return st.today().minusDays(29);
        return LocalDate.MIN;
    }

    private int points(Store.Team t, LocalDate from) { return t.members.stream().mapToInt(m -> st.pointsSince(m, from)).sum(); }

    private List<Store.Team> ranked(LocalDate from) {
        return st.teams.values().stream().sorted(Comparator.<Store.Team>comparingInt(t -> -points(t, from)).thenComparingInt(t -> t.id)).collect(Collectors.toList());
    }

    private String avatar(Req r, Store.Team t) { return st.fileUrl(r.base(), t.avatar); }

    // ---- team object ---------------------------------------------------------------------------
    private Map<String, Object> memberDto(Store.Team t, int id) {
        Store.User u = st.users.get(id);
        String last = st.answersOf(id).stream().map(a -> a.date).max(LocalDate::compareTo).map(LocalDate::toString).orElse("");
        // app_metrica_id is always null in this stub, whatever the user's real identifier would
        // be.
        return obj("id", u.id, "first_name", u.firstName, "last_name", u.lastName, "name", u.firstName, "surname", u.lastName,
                "avatar", u.avatar, "last_trained", last, "app_metrica_id", null, "is_owner", u.id == t.owner);
    }

    Map<String, Object> dto(Req r, Store.Team t) {
        int points = points(t, LocalDate.MIN);
        int rank = ranked(LocalDate.MIN).indexOf(t) + 1;
        return obj("id", t.id, "name", t.name, "avatar_url", avatar(r, t), "image", avatar(r, t), "invite_code", t.code, "code", t.code,
                "owner_id", t.owner, "owner", memberDto(t, t.owner), "members", t.members.stream().map(m -> memberDto(t, m)).toList(),
                "points", points, "sum_point", points, "rank", rank, "rating_position", rank, "points_count", points);
    }

    // ---- changes -------------------------------------------------------------------------------
    private void setAvatar(Req r, Store.Team t, int owner) {
        Req.Upload up = r.files.get("avatar");
        if (up == null) return;
        Store.FileRec f = new Store.FileRec();
        f.id = st.id(); f.owner = owner; f.created = st.now(); f.data = up.data();
        f.name = up.filename() == null || up.filename().isBlank() ? "avatar" : up.filename().replaceAll("[^A-Za-z0-9._-]", "_");
        f.contentType = up.contentType().isEmpty() ? "application/octet-stream" : up.contentType();
        st.files.put(f.id, f);
        t.avatar = f.id;
    }

    private Object create(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        if (teamOf(u.id) != null) throw new HttpError(400, "you are already in a team");
        String name = r.str("name");
        if (name == null || name.isBlank()) throw new HttpError(400, "team name is required");
        Store.Team t = new Store.Team();
        t.id = st.id(); t.owner = u.id; t.name = name.trim(); t.code = newCode(); t.created = st.now();
        t.members.add(u.id);
        t.fcm.put(u.id, r.str("fcm_token", "token"));
        setAvatar(r, t, u.id);
        st.teams.put(t.id, t);
        return dto(r, t);
    }

    private Object join(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        String code = Objects.requireNonNullElse(r.str("code", "invite_code"), "").trim();
        Store.Team t = st.teams.values().stream().filter(x -> x.code.equalsIgnoreCase(code)).findFirst()
                .orElseThrow(() -> new HttpError(400, "invalid invite code"));
        Store.Team mine = teamOf(u.id);
        if (mine != null && mine != t) throw new HttpError(400, "leave your current team first");
        if (!t.members.contains(u.id)) t.members.add(u.id);
        t.fcm.put(u.id, r.str("fcm_token", "token"));
        return dto(r, t);
    }

    private Object update(Req r) {
        Store.Team t = owned(r);
        String name = r.str("name");
        if (name != null && !name.isBlank()) t.name = name.trim();
        setAvatar(r, t, t.owner);
        return dto(r, t);
    }

    private Object removeMember(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        Store.Team t = member(r);
        Integer m = r.intOpt("member_id", "memberId", "user_id", "id");
        int target = m == null || m == 0 ? u.id : m; // the client sends 0 for "me" when it lacks the id
        if (target != u.id && t.owner != u.id) throw new HttpError(403, "only the team's creator can remove members");
        if (!t.members.remove((Integer) target)) throw new HttpError(404, "no such member in the team");
        t.fcm.remove(target);
        if (t.members.isEmpty()) {
            st.teams.remove(t.id);
            return obj("id", t.id, "name", t.name, "members", List.of());
        }
        if (t.owner == target) t.owner = t.members.get(0);
        return dto(r, t);
    }

    private Object push(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        Store.Team t = member(r);
        String title = r.str("title"), message = r.str("message");
        if (title == null || message == null) throw new HttpError(400, "title and message are required");
        Integer to = r.intOpt("user_id");
        if (to != null && !t.members.contains(to)) throw new HttpError(404, "no such member in the team");
        Store.Push p = new Store.Push();
        p.id = st.id(); p.team = t.id; p.from = u.id; p.to = to; p.title = title; p.message = message; p.created = st.now();
        st.pushes.add(p);
        // Pushes are only stored and printed to the console in this stub; the fcm tokens saved by
        // create and join are never used, so no message reaches a device, unlike a backend that
        // delivers team pushes through Firebase Cloud Messaging.
        System.out.println("[stand-in] push in team " + t.id + " from " + u.id + " to " + (to == null ? "all" : to) + ": " + title + " / " + message);
        return obj();
    }

    private Map<String, Object> pushDto(Store.Push p) {
        return obj("id", p.id, "team", p.team, "from", p.from, "user_id", p.to, "title", p.title, "message", p.message, "created", p.created);
    }

    // ---- team statistics -----------------------------------------------------------------------
    private List<Store.Answer> monthAnswers(Req r, int user) {
        int month = r.intReq("month"), year = r.intReq("year");
        return st.answersOf(user, a -> a.date.getYear() == year && a.date.getMonthValue() == month);
    }

    private Object activity(Req r, List<Integer> users) {
        Set<LocalDate> days = users.stream().flatMap(u -> monthAnswers(r, u).stream()).map(a -> a.date).collect(Collectors.toSet());
        return Store.monthDays(r.intReq("year"), r.intReq("month")).stream().map(d -> obj("date", d.toString(), "active", days.contains(d))).toList();
    }

    private Object performance(Req r, List<Integer> users) {
        Map<Integer, int[]> sum = new java.util.LinkedHashMap<>();
        for (int u : users) st.resultsBySubject(monthAnswers(r, u)).forEach((s, c) -> {
            int[] acc = sum.computeIfAbsent(s, k -> new int[3]);
            for (int i = 0; i < 3; i++) acc[i] += c[i];
        });
        return st.subjects.keySet().stream().map(id -> st.subjectStatRow(id, sum.getOrDefault(id, new int[3]))).toList();
    }
}
