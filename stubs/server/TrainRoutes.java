// Stand-in for the app's backend: subjects, task selection, tasks, answer checking, bookmarks,
// trainings and mock exams, community solutions, reports, uploaded files and AI explanations.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import server.StandInServer.HttpError;
import server.StandInServer.Raw;
import server.StandInServer.Req;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static server.StandInServer.obj;

final class TrainRoutes {
    private static final Pattern UPLOADED = Pattern.compile("<a class=\"uploaded-file\"(.*?)</a>|<audio(.*?)</audio>", Pattern.DOTALL);
    private static final Pattern DATA_ID = Pattern.compile("data-id=\"(\\d+)\"");
    private final Store st;

    TrainRoutes(StandInServer srv, Store st) {
        this.st = st;
        srv.route("GET", "api/v1/subject/train", this::subjects);
        srv.route("GET", "api/v1/homework/topic", r -> {
            List<Integer> subj = r.ints("subject__in");
            return st.seed.topics.stream().filter(t -> subj.isEmpty() || subj.contains(t.subject)).map(this::topic).toList();
        });
        srv.route("GET", "api/v1/trial-variant-group", r -> {
            Integer subj = r.intOpt("subject");
            return st.seed.variant_groups.stream().filter(g -> subj == null || g.subject == subj)
                    .map(g -> obj("count_trial_variants", g.variants.size(), "id", g.id, "name", g.name, "order", g.order,
                            "trial_variants", g.variants.stream().map(v -> obj("id", v.id, "name", v.name)).toList())).toList();
        });
        srv.route("GET", "api/v1/homework/task/number", r -> {
            Integer subj = r.intOpt("part__subject", "subject");
            List<Object> out = new ArrayList<>();
            // The client drops the first entry for all subjects but one and keeps numbers > 0:
            // a leading "whole subject" entry with value 0 keeps every real number.
            out.add(obj("id", 0, "value", 0));
            st.numbers.values().stream().filter(n -> subj == null || n.subject == subj)
                    .forEach(n -> out.add(obj("id", n.id, "value", n.value)));
            return out;
        });
        srv.route("GET", "api/v1/homework/task/train", this::tasks);
        srv.route("GET", "api/v1/homework/task/file/{id}", r -> fileDto(r, file(r.intReq("id")), false));
        srv.route("GET", "api/v1/homework/task/get-saved-tasks", this::savedTasks);
        srv.route("PATCH", "api/v1/homework/task/{id}/save-task", r -> bookmark(r, true));
        srv.route("PATCH", "api/v1/homework/task/{id}/remove-task-from-saved", r -> bookmark(r, false));
        srv.route("POST", "api/v1/homework/task/train/answer", this::answer);
        srv.route("POST", "api/v1/nps/statistics", r -> {
            Store.User u = st.byToken(r.token());
            st.record("statistic", "user", u != null ? Integer.valueOf(u.id) : r.intOpt("user", "student_id"),
                    "task_number", r.intOpt("task_number", "task_number_id"), "statistic_type", r.str("statistic_type"),
                    "device_id", r.str("device_id", "additional_data"));
            return obj();
        });
        srv.route("POST", "api/v1/student-trainer", this::createTrainer);
        srv.route("PUT", "api/v1/student-trainer/{id}", this::finishTrainer);
        srv.route("POST", "api/v1/student-trial-variant", this::createAttempt);
        srv.route("PUT", "api/v1/student-trial-variant/{id}", this::finishAttempt);
        srv.route("GET", "api/v1/trial-variant/{id}", r -> {
            Store.Variant v = st.variants.get(r.intReq("id"));
            if (v == null) throw new HttpError(404, "no such trial variant");
            Store.User u = st.byToken(r.token());
            Store.Attempt open = u == null ? null : openAttempt(u.id, v.id);
            return obj("tasks", v.tasks.stream().map(st.tasks::get).filter(Objects::nonNull).map(t -> taskDto(r, t)).toList(),
                    "student_trial_variant", open == null ? null : open.id);
        });
        srv.route("GET", "api/v2/train/solution", this::solutions);
        srv.route("POST", "api/v2/train/solution", this::publishSolution);
        srv.route("POST", "api/v2/train/solution/file", r -> {
            Store.User u = UserRoutes.requireUser(st, r);
            Store.FileRec f = new Store.FileRec();
            f.id = st.id(); f.owner = u.id; f.key = st.hex(12); f.created = st.now();
            f.name = Objects.requireNonNullElse(r.str("name"), "file");
            f.contentType = "application/octet-stream";
            st.files.put(f.id, f);
            return fileDto(r, f, true);
        });
        srv.route("PUT", "upload/{id}", r -> {
            Store.FileRec f = file(r.intReq("id"));
            if (f.key == null || !f.key.equals(r.str("key"))) throw new HttpError(403, "bad upload key");
            byte[] data = r.body;
            String ct = r.header("Content-Type");
            if (ct != null && ct.contains("json") && data.length > 0 && data[0] == '[') { // a ByteArray body sent through a JSON converter
                JsonArray arr = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonArray();
                data = new byte[arr.size()];
                for (int i = 0; i < data.length; i++) data[i] = arr.get(i).getAsByte();
                ct = null;
            }
            f.data = data;
            f.contentType = ct != null && !ct.startsWith("application/octet-stream") ? ct : sniff(data);
            return "ok";
        });
        srv.route("GET", "files/{id}", this::serveFile);
        srv.route("GET", "files/{id}/{name}", this::serveFile);
        srv.route("POST", "api/v1/homework/task/{id}/solution-grade", r -> {
            Store.User u = UserRoutes.requireUser(st, r);
            Store.Task t = task(r.intReq("id"));
            int grade = r.intReq("grade");
            if (grade != 0 && grade != 1) throw new HttpError(400, "grade must be 0 (like) or 1 (dislike)");
            st.records.removeIf(m -> "grade".equals(m.get("kind")) && m.get("user").equals(u.id) && m.get("task").equals(t.id));
            st.record("grade", "user", u.id, "task", t.id, "grade", grade);
            return obj();
        });
        srv.route("GET", "api/v1/homework/task/{id}/solution-grade", r -> {
            Store.Task t = task(r.intReq("id"));
            List<Map<String, Object>> g = st.records("grade").stream().filter(m -> m.get("task").equals(t.id)).toList();
            return obj("task", t.id, "likes", g.stream().filter(m -> m.get("grade").equals(0)).count(),
                    "dislikes", g.stream().filter(m -> m.get("grade").equals(1)).count());
        });
        srv.route("POST", "api/v2/train/solution/reaction", this::react);
        srv.route("GET", "api/v2/report-position", r -> {
            String entity = r.str("entity");
            return st.seed.report_reasons.stream().filter(x -> entity == null || x.entity.equals(entity))
                    .map(x -> obj("entity", x.entity, "id", x.id, "name", x.name)).toList();
        });
        srv.route("POST", "api/v2/report", r -> {
            Store.User u = st.byToken(r.token());
            int position = r.intReq("position");
            if (st.seed.report_reasons.stream().noneMatch(x -> x.id == position)) throw new HttpError(400, "unknown report position");
            Integer task = r.intOpt("task_train");
            if (task != null) task(task);
            st.record("report", "user", u == null ? null : u.id, "task_train", task, "position", position, "message", r.str("message"));
            return obj();
        });
        srv.route("GET", "api/v2/report", r -> st.records("report"));
        srv.route("POST", "api/v1/chat-gpt/task/explanation/{task_id}", this::explanation);
    }

    // ---- catalogue ------------------------------------------------------------------------------
    private Object subjects(Req r) {
        Store.User u = st.byToken(r.token());
        return st.subjects.values().stream().map(s -> {
            Map<String, Object> m = st.subjectDto(s.id);
            // count: tasks of the subject this user has answered (0 when signed out)
            m.put("count", u == null ? 0 : Store.latestByTask(st.answersOf(u.id, a -> a.subject == s.id)).size());
            return m;
        }).toList();
    }

    private Map<String, Object> topic(Store.Topic t) {
        boolean root = t.subtopics != null && !t.subtopics.isEmpty() || t.codifier == null || !t.codifier.contains(".");
        return obj("codifier_fipi", t.codifier, "codifier_new_school", t.codifier, "id", t.id, "is_root", root, "name", t.name,
                "subject", t.subject, "subtopics", t.subtopics == null ? List.of() : t.subtopics.stream().map(this::topic).toList());
    }

    Store.Task task(int id) {
        Store.Task t = st.tasks.get(id);
        if (t == null) throw new HttpError(404, "no such task");
        return t;
    }

    private Store.FileRec file(int id) {
        Store.FileRec f = st.files.get(id);
        if (f == null) throw new HttpError(404, "no such file");
        return f;
    }

    private boolean followOrder(Store.Task t) {
        return t.must_follow_order != null ? t.must_follow_order : st.numbers.get(t.number).must_follow_order;
    }

    Map<String, Object> numberDto(Store.TaskNumber n) {
        Map<String, Object> part = obj("id", n.subject * 10 + n.part, "number", n.part, "subject", st.subjectDto(n.subject));
        List<Object> crit = new ArrayList<>();
        if (n.criteria != null && !n.criteria.isEmpty())
            n.criteria.forEach(c -> crit.add(obj("max_value", c.max_value, "number", c.number, "name", c.name, "description", c.description, "part", part)));
        else // short answers: one automatic-check criterion, which tells the client there is nothing to self-assess
            crit.add(obj("max_value", n.maxPoints(), "number", 1, "name", st.text("auto_criterion"), "description", st.text("auto_criterion_description"), "part", part));
        return obj("id", n.id, "level", n.level, "must_follow_order", n.must_follow_order, "type", n.type,
                "type_answer", n.type_answer, "value", n.value, "criteria_set", crit);
    }

    Map<String, Object> taskDto(Req r, Store.Task t) {
        Store.TaskNumber n = st.numbers.get(t.number);
        List<Object> attachments = new ArrayList<>();
        Matcher m = UPLOADED.matcher(t.content);
        while (m.find()) {
            Matcher id = DATA_ID.matcher(m.group());
            while (id.find()) { Store.FileRec f = st.files.get(Integer.parseInt(id.group(1))); if (f != null) attachments.add(fileDto(r, f, false)); }
        }
        List<Object> valid = new ArrayList<>();
        for (int i = 0; i < t.answers.size(); i++) valid.add(obj("id", t.id * 10 + i, "valid_answer", t.answers.get(i)));
        Store.Source src = st.seed.sources.stream().filter(s -> s.id == t.source).findFirst().orElse(null);
        return obj("content", t.content, "content_attachments", attachments, "id", t.id, "solution", t.solution,
                "solution_attachments", List.of(), "source", src == null ? obj("id", 0, "name", "") : obj("id", src.id, "name", src.name),
                "task_number", numberDto(n), "title", t.title,
                "topics", t.topics.stream().map(st.topicIndex::get).filter(Objects::nonNull).map(x -> obj("id", x.id, "name", x.name)).toList(),
                "type", t.type != null ? t.type : n.part == 2 ? "detailed" : "short", "valid_answers", valid,
                "must_follow_order", followOrder(t), "count_student_solution", st.solutions.values().stream().filter(s -> s.task == t.id).count());
    }

    private Map<String, Object> page(Req r, List<Store.Task> list) {
        int offset = Math.max(0, Objects.requireNonNullElse(r.intOpt("offset"), 0));
        int limit = Math.max(1, Objects.requireNonNullElse(r.intOpt("limit"), 10));
        List<Store.Task> slice = list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()));
        return obj("count", list.size(),
                "next", offset + limit < list.size() ? pageUrl(r, offset + limit, limit) : "",
                "previous", offset > 0 ? pageUrl(r, Math.max(0, offset - limit), limit) : "",
                "results", slice.stream().map(t -> taskDto(r, t)).toList());
    }

    /** The same request with another offset, for the "next"/"previous" links. */
    static String pageUrl(Req r, int offset, int limit) {
        StringBuilder q = new StringBuilder();
        r.query.forEach((k, vs) -> {
            if (!k.equals("offset") && !k.equals("limit"))
                vs.forEach(v -> q.append(URLEncoder.encode(k, StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&'));
        });
        return r.base() + String.join("/", r.segs) + "/?" + q + "limit=" + limit + "&offset=" + offset;
    }

    private Object tasks(Req r) {
        Store.User u = st.byToken(r.token());
        List<Integer> subjects = r.ints("subject_id__in"), numbers = r.ints("task_number__in");
        Set<Integer> topics = new LinkedHashSet<>();
        for (int id : r.ints("topic_id__in")) {
            topics.add(id);
            Store.Topic t = st.topicIndex.get(id);
            if (t != null && t.subtopics != null) t.subtopics.forEach(s -> topics.add(s.id));
        }
        boolean withSolved = r.bool("solved_tasks", true);
        List<Store.Task> list = st.tasks.values().stream()
                .filter(t -> subjects.isEmpty() || subjects.contains(t.subject))
                .filter(t -> numbers.isEmpty() || numbers.contains(t.number))
                .filter(t -> topics.isEmpty() || t.topics.stream().anyMatch(topics::contains))
                .filter(t -> withSolved || u == null || !st.solvedCorrectly(u.id, t.id))
                .collect(Collectors.toList());
        if (r.bool("random", false)) // stable across the pages of one day's session
            Collections.shuffle(list, new Random(Objects.hash(u == null ? 0 : u.id, subjects, numbers, topics, st.today())));
        return page(r, list);
    }

    private Object savedTasks(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        Integer subject = r.intOpt("subject_id");
        List<Store.Task> list = st.bookmarks.getOrDefault(u.id, Set.of()).stream().map(st.tasks::get)
                .filter(t -> t != null && (subject == null || t.subject == subject)).collect(Collectors.toList());
        Collections.reverse(list); // newest bookmark first
        return page(r, list);
    }

    private Object bookmark(Req r, boolean add) {
        Store.User u = UserRoutes.requireUser(st, r);
        Store.Task t = task(r.intReq("id"));
        Set<Integer> set = st.bookmarks.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
        if (add) { set.remove(t.id); set.add(t.id); } else set.remove(t.id);
        return obj();
    }

    // ---- answers ----------------------------------------------------------------------------------
    private static String norm(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT).replace('\u0451', '\u0435').replace(',', '.').replaceAll("\\s+", "");
    }

    private static String sortedChars(String s) {
        return s.codePoints().filter(Character::isLetterOrDigit).sorted()
                .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
    }

    /** Mismatched characters between two answers taken as multisets (one wrong digit counts 2). */
    private static int mismatch(String a, String b) {
        List<Integer> x = a.codePoints().boxed().collect(Collectors.toList());
        int extra = 0;
        for (int c : b.codePoints().toArray()) if (!x.remove((Integer) c)) extra++;
        return extra + x.size();
    }

    /** {valid_option, points}: 1 correct, 2 incorrect, 3 partly correct. */
    int[] check(Store.Task t, String content) {
        Store.TaskNumber n = st.numbers.get(t.number);
        int max = n.maxPoints();
        String given = norm(content);
        if (t.answers.isEmpty()) { // long answer: the content is the self-assessed score by the criteria
            Integer score = null;
            try { score = Integer.parseInt(given); } catch (NumberFormatException ignored) { }
            if (score == null) return new int[]{3, 0};
            int p = Math.max(0, Math.min(max, score));
            return new int[]{p == max ? 1 : p == 0 ? 2 : 3, p};
        }
        boolean order = followOrder(t);
        int best = Integer.MAX_VALUE;
        for (String v : t.answers) {
            String want = norm(v);
            if (given.equals(want) || !order && !given.isEmpty() && sortedChars(given).equals(sortedChars(want))) return new int[]{1, max};
            if (!order) best = Math.min(best, mismatch(sortedChars(given), sortedChars(want)));
        }
        if (!order && max >= 2 && !given.isEmpty() && best <= 2) return new int[]{3, max - 1};
        return new int[]{2, 0};
    }

    private Object answer(Req r) {
        Store.User u = st.byToken(r.token());
        Store.Task t = task(r.intReq("task", "task_id"));
        String content = Objects.requireNonNullElse(r.str("content", "answer"), "");
        int[] res = check(t, content);
        Store.Answer a = new Store.Answer();
        a.id = st.id(); a.user = u == null ? null : u.id; a.device = r.str("device_id", "uuid");
        a.task = t.id; a.subject = t.subject; a.number = t.number; a.content = content;
        a.valid = res[0]; a.points = res[1]; a.date = st.today(); a.time = st.now();
        if (u != null) {
            Integer trainer = r.intOpt("student_trainer", "train_id");
            Store.Trainer tr = trainer == null ? null : st.trainers.get(trainer);
            if (tr != null && tr.user == u.id) a.trainer = tr.id;
            Integer attempt = r.intOpt("student_trial_variant", "trial_train_id");
            Store.Attempt at = attempt == null ? null : resolveAttempt(u.id, attempt);
            if (at != null && at.finished == null) a.attempt = at.id;
        }
        st.answers.add(a);
        return obj("content", content, "points", a.points, "task", t.id, "valid_option", a.valid);
    }

    // ---- trainings and mock exams --------------------------------------------------------------------
    private Object createTrainer(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        int subject = r.intReq("subject", "subject_id");
        if (!st.subjects.containsKey(subject)) throw new HttpError(400, "unknown subject");
        Store.Trainer t = new Store.Trainer();
        t.id = st.id(); t.user = u.id; t.subject = subject; t.type = r.str("type"); t.created = st.now();
        st.trainers.put(t.id, t);
        return obj("id", t.id);
    }

    private Object finishTrainer(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        Store.Trainer t = st.trainers.get(r.intReq("id"));
        if (t == null || t.user != u.id) throw new HttpError(404, "no such training");
        t.finished = r.bool("finished", true);
        t.status = Objects.requireNonNullElse(r.str("status"), t.finished ? "completed" : t.status);
        return obj();
    }

    Store.Attempt openAttempt(int user, int variant) {
        return st.attempts.values().stream().filter(a -> a.user == user && a.variant == variant && a.finished == null)
                .reduce((a, b) -> b).orElse(null);
    }

    /** By attempt id; the client may also send the variant id, which means its open attempt. */
    private Store.Attempt resolveAttempt(int user, int id) {
        Store.Attempt a = st.attempts.get(id);
        if (a != null && a.user == user) return a;
        return openAttempt(user, id);
    }

    private Object createAttempt(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        int variant = r.intReq("trial_variant");
        if (!st.variants.containsKey(variant)) throw new HttpError(400, "unknown trial variant");
        Store.Attempt a = new Store.Attempt();
        a.id = st.id(); a.user = u.id; a.variant = variant; a.subject = st.variantSubject.get(variant); a.created = st.now();
        st.attempts.put(a.id, a);
        return obj("id", a.id);
    }

    private Object finishAttempt(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        Store.Attempt a = resolveAttempt(u.id, r.intReq("id"));
        if (a == null) throw new HttpError(404, "no such trial variant attempt");
        if (a.finished == null && r.bool("finished", true)) {
            Store.Variant v = st.variants.get(a.variant);
            Map<Integer, Store.Answer> latest = Store.latestByTask(st.answersOf(u.id, x -> Objects.equals(x.attempt, a.id)));
            int max = v.tasks.stream().map(st.tasks::get).filter(Objects::nonNull).mapToInt(t -> st.numbers.get(t.number).maxPoints()).sum();
            a.primary = v.tasks.stream().mapToInt(id -> latest.containsKey(id) ? latest.get(id).points : 0).sum();
            a.secondary = max == 0 ? 0 : Math.round(a.primary * 100f / max);
            a.finished = st.now();
        }
        return obj();
    }

    // ---- community solutions ------------------------------------------------------------------------
    Map<String, Object> fileDto(Req r, Store.FileRec f, boolean withUpload) {
        Map<String, Object> m = obj("file_size", f.data == null ? 0 : f.data.length, "id", f.id, "name", f.name,
                "s3_get_url", r.base() + "files/" + f.id + "/" + f.name);
        if (withUpload) m.put("s3_upload_url", f.key == null ? "" : r.base() + "upload/" + f.id + "?key=" + f.key);
        return m;
    }

    private static String sniff(byte[] d) {
        if (d.length > 3 && (d[0] & 0xFF) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "image/png";
        if (d.length > 2 && (d[0] & 0xFF) == 0xFF && (d[1] & 0xFF) == 0xD8) return "image/jpeg";
        return "application/octet-stream";
    }

    private Object serveFile(Req r) {
        Store.FileRec f = file(r.intReq("id"));
        if (f.data == null) throw new HttpError(404, "file not uploaded yet");
        return new Raw(200, f.contentType == null ? "application/octet-stream" : f.contentType, f.data);
    }

    private Map<String, Object> solutionDto(Req r, Store.Solution s, Store.User viewer) {
        Store.User a = st.users.get(s.user);
        String mine = viewer == null ? null : s.reactions.get(viewer.id);
        Integer vk = UserRoutes.vkNumber(a);
        return obj("attachments", s.attachments.stream().map(st.files::get).filter(Objects::nonNull).map(f -> fileDto(r, f, true)).toList(),
                "can_edit", viewer != null && viewer.id == s.user, "count_comment", 0,
                "count_dislike", s.reactions.values().stream().filter("dislike"::equals).count(),
                "count_like", s.reactions.values().stream().filter("like"::equals).count(),
                "created", s.created, "id", s.id, "reaction_id", mine == null ? null : mine.equals("like") ? 1 : 2,
                "solution", s.text, "student", obj("avatar", a.avatar, "first_name", a.firstName, "id", a.id, "last_name", a.lastName, "vk_id", vk == null ? 0 : vk),
                "task", s.task);
    }

    private List<Map<String, Object>> solutionsOf(Req r, int task) {
        Store.User viewer = st.byToken(r.token());
        List<Map<String, Object>> list = st.solutions.values().stream().filter(s -> s.task == task).map(s -> solutionDto(r, s, viewer)).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    private Object solutions(Req r) {
        List<Map<String, Object>> list = solutionsOf(r, task(r.intReq("task")).id);
        Integer limit = r.intOpt("limit"), offset = r.intOpt("offset");
        if (limit == null && offset == null) return list;
        int o = Math.max(0, offset == null ? 0 : offset), l = Math.max(1, limit == null ? 10 : limit);
        return obj("count", list.size(), "next", o + l < list.size() ? pageUrl(r, o + l, l) : "", "previous", o > 0 ? pageUrl(r, Math.max(0, o - l), l) : "",
                "results", list.subList(Math.min(o, list.size()), Math.min(o + l, list.size())));
    }

    private Object publishSolution(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        Store.Task t = task(r.intReq("task"));
        String text = r.str("solution");
        if (text == null || text.isBlank()) throw new HttpError(400, "solution text is required");
        Store.Solution s = new Store.Solution();
        s.id = st.id(); s.user = u.id; s.task = t.id; s.text = text; s.created = st.now();
        for (int id : r.ints("attachments")) {
            Store.FileRec f = st.files.get(id);
            if (f == null || !Objects.equals(f.owner, u.id)) throw new HttpError(400, "unknown attachment " + id);
            s.attachments.add(id);
        }
        st.solutions.put(s.id, s);
        return solutionsOf(r, t.id);
    }

    private Object react(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        Store.Solution s = st.solutions.get(r.intReq("student_solution"));
        if (s == null) throw new HttpError(404, "no such solution");
        String reaction = Objects.requireNonNullElse(r.str("reaction"), "");
        if (!reaction.equals("like") && !reaction.equals("dislike")) throw new HttpError(400, "reaction must be like or dislike");
        if (reaction.equals(s.reactions.get(u.id))) s.reactions.remove(u.id); else s.reactions.put(u.id, reaction);
        return obj();
    }

    // ---- explanation ------------------------------------------------------------------------------
    private Object explanation(Req r) {
        Store.User u = UserRoutes.requireUser(st, r);
        Store.Task t = task(r.intReq("task_id"));
        String answer = Objects.requireNonNullElse(r.str("answer"), ""), question = r.str("question");
        List<String> parts = new ArrayList<>();
        // No language model is called here: the response is assembled from fixed text templates,
        // the local answer check and the task's stored solution with HTML tags stripped, so the
        // same task, answer and question always give the same text.
        parts.add(String.format(st.text("explanation_intro"), st.numbers.get(t.number).value));
        if (!t.answers.isEmpty() && !answer.isBlank())
            parts.add(check(t, answer)[0] == 1 ? String.format(st.text("explanation_correct"), answer.trim())
                    : String.format(st.text("explanation_wrong"), answer.trim(), String.join(" / ", t.answers)));
        if (question != null && !question.isBlank()) parts.add(String.format(st.text("explanation_question"), question.trim()));
        parts.add(String.format(st.text("explanation_solution"), t.solution.replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim()));
        int id = st.id();
        String response = String.join("\n\n", parts);
        st.record("explanation", "id", id, "user", u.id, "task", t.id, "request", question == null ? answer : question, "response", response);
        return obj("id", id, "rating", 0, "request", question == null ? answer : question, "response", response, "task", t.id, "user", u.id);
    }
}
