// Stand-in for the app's backend: statistics, trained-days calendars, last trainings, the student
// rating and mock-exam (trial variant) results, all computed from the recorded answers.
package server;

import server.StandInServer.HttpError;
import server.StandInServer.Req;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import static server.StandInServer.obj;

final class StatsRoutes {
    private final Store st;

    StatsRoutes(StandInServer srv, Store st) {
        this.st = st;
        srv.route("GET", "api/v1/homework/task/train/statistic", this::calendar);
        srv.route("GET", "api/v2/academic-performance/by-subjects", r -> {
            Store.User u = UserRoutes.requireUser(st, r);
            Map<Integer, int[]> res = st.resultsBySubject(st.answersOf(u.id));
            return st.subjects.keySet().stream().map(id -> st.subjectStatRow(id, res.getOrDefault(id, new int[3]))).toList();
        });
        srv.route("GET", "api/v2/academic-performance/{subject_id}/task-number", r -> {
            Store.User u = UserRoutes.requireUser(st, r);
            int subject = r.intReq("subject_id");
            int student = Objects.requireNonNullElse(r.intOpt("student_id"), u.id);
            Map<Integer, Store.Answer> latest = Store.latestByTask(st.answersOf(student, a -> a.subject == subject));
            return st.numbers.values().stream().filter(n -> n.subject == subject).map(n -> {
                int[] c = new int[3];
                latest.values().stream().filter(a -> a.number == n.id).forEach(a -> c[a.valid == 1 ? 0 : a.valid == 3 ? 1 : 2]++);
                return obj("completed", c[0] + c[1] + c[2], "id", n.id, "is_partial_right", c[1], "is_right", c[0], "is_wrong", c[2], "value", n.value);
            }).toList();
        });
        srv.route("GET", "api/v1/student-trainer", r -> {
            Store.User u = UserRoutes.requireUser(st, r);
            List<Object> out = new ArrayList<>();
            st.trainers.values().stream().filter(t -> t.user == u.id).forEach(t -> out.add(lastTrain(t, u))); // oldest first
            return out;
        });
        srv.route("GET", "api/v2/train/rating/mobile", this::rating);
        srv.route("GET", "api/v1/student-trial-variant", this::probniks);
    }

    private Object calendar(Req r) {
        int month = r.intReq("month"), year = r.intReq("year");
        if (month < 1 || month > 12) throw new HttpError(400, "month must be 1..12");
        Integer student = r.intOpt("student_id");
        Store.User u = student == null ? st.byToken(r.token()) : st.users.get(student);
        List<Store.Answer> list = u == null ? List.of() : st.answersOf(u.id, a -> a.date.getYear() == year && a.date.getMonthValue() == month);
        Set<LocalDate> days = u == null ? Set.of() : st.trainedDays(u.id);
        List<Object> cal = Store.monthDays(year, month).stream().map(d -> (Object) obj("date", d.toString(), "train", days.contains(d))).toList();
        return obj("calendar", cal, "count_train_day", list.stream().map(a -> a.date).distinct().count(), "count_train_task", list.size());
    }

    Map<String, Object> shortStudent(Store.User u) {
        return obj("id", u.id, "first_name", u.firstName, "last_name", u.lastName, "avatar", u.avatar);
    }

    private Map<String, Object> lastTrain(Store.Trainer t, Store.User u) {
        Map<Integer, Store.Answer> latest = Store.latestByTask(st.answersOf(u.id, a -> Objects.equals(a.trainer, t.id)));
        int[] c = new int[3];
        latest.values().forEach(a -> c[a.valid == 1 ? 0 : a.valid == 3 ? 1 : 2]++);
        return obj("correct", c[0], "count_task", latest.size(), "created", t.created, "exam", "ege", "id", t.id, "mistakes", c[2],
                "partial_correct", c[1], "status", t.status, "student", shortStudent(u), "subject", st.subjectDto(t.subject),
                "total", latest.values().stream().mapToInt(a -> a.points).sum(), "type", t.type);
    }

    private Object rating(Req r) {
        int period = Math.max(1, Objects.requireNonNullElse(r.intOpt("period"), 7));
        int limit = Math.max(1, Objects.requireNonNullElse(r.intOpt("limit"), 10));
        int offset = Math.max(0, Objects.requireNonNullElse(r.intOpt("offset"), 0));
        List<int[]> rows = st.ranking(st.today().minusDays(period - 1L));
        List<Object> users = new ArrayList<>();
        for (int i = offset; i < Math.min(rows.size(), offset + limit); i++) users.add(ratingRow(st.users.get(rows.get(i)[0]), i + 1, rows.get(i)[1]));
        Store.User me = st.byToken(r.token());
        Object student = null;
        if (me != null) {
            int place = rows.size() + 1, points = 0;
            for (int i = 0; i < rows.size(); i++) if (rows.get(i)[0] == me.id) { place = i + 1; points = rows.get(i)[1]; }
            student = ratingRow(me, place, points);
        }
        return obj("student", student, "users", users);
    }

    /** "rating" is the place in the list and "total" the points of the period. */
    private Map<String, Object> ratingRow(Store.User u, int place, int points) {
        return obj("id", u.id, "first_name", u.firstName, "last_name", u.lastName, "avatar", u.avatar, "rating", place, "total", points);
    }

    private Object probniks(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        Integer subject = r.intOpt("subject");
        List<Store.Attempt> done = new ArrayList<>(st.attempts.values().stream()
                .filter(a -> a.user == u.id && a.finished != null && (subject == null || a.subject == subject)).toList());
        Collections.reverse(done); // newest first
        List<Object> results = new ArrayList<>();
        for (Store.Attempt a : done) {
            int best = done.stream().filter(x -> x.subject == a.subject).mapToInt(x -> x.secondary).max().orElse(0);
            Store.VariantGroup g = st.seed.variant_groups.stream().filter(x -> x.variants.stream().anyMatch(v -> v.id == a.variant)).findFirst().orElseThrow();
            Store.Variant v = st.variants.get(a.variant);
            results.add(obj("finished", a.finished, "id", a.id, "secondary_points", a.secondary, "primary_points", a.primary,
                    "student", u.id, "subject", st.subjectDto(a.subject),
                    "trial_variant", obj("group", obj("id", g.id, "name", g.name, "order", g.order), "id", v.id, "name", v.name),
                    "is_max_points", a.secondary == best));
        }
        Integer limit = r.intOpt("limit"), offset = r.intOpt("offset");
        if (limit == null && offset == null) return results;
        int o = Math.max(0, offset == null ? 0 : offset), l = Math.max(1, limit == null ? 10 : limit);
        return obj("max_points", done.stream().mapToInt(x -> x.secondary).max().orElse(0),
                "count", results.size(), "results", results.subList(Math.min(o, results.size()), Math.min(o + l, results.size())));
    }
}
