// Stand-in for the app's backend: in-memory state and the seed data (seed.json) it starts from.
package server;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** All state of the stand-in; every handler runs while holding this object's lock. */
final class Store {
    // ---- seed ----------------------------------------------------------------------------------
    static final class Seed {
        Map<String, String> texts = new HashMap<>();
        List<Subject> subjects = new ArrayList<>();
        List<Source> sources = new ArrayList<>();
        List<TaskNumber> task_numbers = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        List<VariantGroup> variant_groups = new ArrayList<>();
        List<SeedFile> files = new ArrayList<>();
        List<Account> feed_accounts = new ArrayList<>();
        List<Video> feed_videos = new ArrayList<>();
        List<Reason> report_reasons = new ArrayList<>();
        List<JsonElement> offers = new ArrayList<>();
    }
    static final class Subject { int id; String name; String slug; int order; }
    static final class Source { int id; String name; }
    static final class Criterion { int number; String name; String description; int max_value; }
    static final class TaskNumber {
        int id, subject, value, level, type, type_answer, part, max_points;
        boolean must_follow_order = true;
        List<Criterion> criteria;
        int maxPoints() {
            return criteria != null && !criteria.isEmpty() ? criteria.stream().mapToInt(c -> c.max_value).sum() : Math.max(1, max_points);
        }
    }
    static final class Topic { int id, subject; String name, codifier; List<Topic> subtopics = new ArrayList<>(); }
    static final class Task {
        int id, subject, number, source;
        String title, content, solution, type;
        List<String> answers = new ArrayList<>();
        List<Integer> topics = new ArrayList<>();
        Boolean must_follow_order;
    }
    static final class Variant { int id; String name; List<Integer> tasks = new ArrayList<>(); }
    static final class VariantGroup { int id, subject, order; String name; List<Variant> variants = new ArrayList<>(); }
    static final class SeedFile { int id; String name, content_type, text, base64; }
    static final class Account { int id, avatar; String name, description; List<String> links = new ArrayList<>(); }
    static final class Video {
        int id, account, file;
        Integer subject, task_number;
        String description;
        transient Set<String> likes, reposts, viewers;
    }
    static final class Reason { int id; String entity, name; }

    // ---- recorded state ------------------------------------------------------------------------
    static final class User {
        int id; String phone, firstName = "", lastName = "", token, vkId, email, avatar = "", created;
        Integer grade;
        boolean premium, usedTrial, isNew = true;
    }
    static final class Answer {
        int id, task, subject, number, valid, points;
        Integer user, trainer, attempt;
        String device, content, time;
        LocalDate date;
    }
    static final class Trainer { int id, user, subject; String type, created, status = "in_progress"; boolean finished; }
    static final class Attempt { int id, user, variant, subject; String created, finished; int primary, secondary; }
    static final class Solution { int id, user, task; String text, created; List<Integer> attachments = new ArrayList<>(); Map<Integer, String> reactions = new HashMap<>(); }
    static final class FileRec { int id; String name, contentType, key, created; byte[] data; Integer owner; }
    static final class Team { int id, owner; String name, code, created; Integer avatar; List<Integer> members = new ArrayList<>(); Map<Integer, String> fcm = new HashMap<>(); }
    static final class Push { int id, team, from; Integer to; String title, message, created; }
    static final class Comment { int id, tok, user; Integer parent; String content, created; }
    static final class Captcha { String token, answer; boolean used; }
    static final class Call { String uid, phone, code; boolean used; }

    final Seed seed;
    final Map<Integer, Subject> subjects = new LinkedHashMap<>();
    final Map<Integer, TaskNumber> numbers = new LinkedHashMap<>();
    final Map<Integer, Task> tasks = new LinkedHashMap<>();
    final Map<Integer, Topic> topicIndex = new HashMap<>();
    final Map<Integer, Variant> variants = new HashMap<>();
    final Map<Integer, Integer> variantSubject = new HashMap<>();
    final Map<Integer, Video> videos = new LinkedHashMap<>();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Captcha> captchas = new HashMap<>();
    final Map<String, Call> calls = new HashMap<>();
    final Map<String, String> lastCallCode = new HashMap<>();
    String lastCaptchaAnswer;
    final List<Answer> answers = new ArrayList<>();
    final Map<Integer, Trainer> trainers = new LinkedHashMap<>();
    final Map<Integer, Attempt> attempts = new LinkedHashMap<>();
    final Map<Integer, Set<Integer>> bookmarks = new HashMap<>();   // user -> ordered task ids
    final Map<Integer, Solution> solutions = new LinkedHashMap<>();
    final Map<Integer, FileRec> files = new HashMap<>();
    final Map<Integer, Team> teams = new LinkedHashMap<>();
    final List<Push> pushes = new ArrayList<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<String, List<Integer>> feedSubjects = new HashMap<>(); // actor -> chosen subjects
    final List<Map<String, Object>> records = new ArrayList<>();     // reports, forms, grades, stats, orders...
    Clock clock = Clock.systemDefaultZone();
    private int nextId = 5000;
    private final SecureRandom random = new SecureRandom();

    Store(Seed seed) {
        this.seed = seed;
        seed.subjects.forEach(s -> subjects.put(s.id, s));
        seed.task_numbers.forEach(n -> numbers.put(n.id, n));
        seed.tasks.forEach(t -> tasks.put(t.id, t));
        for (Topic t : seed.topics) { topicIndex.put(t.id, t); t.subtopics.forEach(s -> topicIndex.put(s.id, s)); }
        for (VariantGroup g : seed.variant_groups) for (Variant v : g.variants) { variants.put(v.id, v); variantSubject.put(v.id, g.subject); }
        seed.feed_accounts.forEach(a -> accounts.put(a.id, a));
        for (Video v : seed.feed_videos) { v.likes = new HashSet<>(); v.reposts = new HashSet<>(); v.viewers = new HashSet<>(); videos.put(v.id, v); }
        for (SeedFile f : seed.files) {
            FileRec r = new FileRec();
            r.id = f.id; r.name = f.name; r.contentType = f.content_type; r.created = now();
            r.data = f.base64 != null ? Base64.getDecoder().decode(f.base64) : (f.text == null ? "" : f.text).getBytes(StandardCharsets.UTF_8);
            files.put(r.id, r);
        }
    }

    static Seed loadSeed() {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) { throw new IllegalStateException(e); }
        try (Reader r = Files.newBufferedReader(Path.of("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            return parse(r);
        } catch (IOException e) { throw new IllegalStateException("seed.json not found (resource or stubs/server/seed.json)", e); }
    }

    private static Seed parse(Reader r) { return StandInServer.GSON.fromJson(r, Seed.class); }

    // ---- small utilities -----------------------------------------------------------------------
    int id() { return ++nextId; }
    String hex(int bytes) { byte[] b = new byte[bytes]; random.nextBytes(b); StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }
    int rnd(int bound) { return random.nextInt(bound); }
    LocalDate today() { return LocalDate.now(clock); }
    String now() { return LocalDateTime.now(clock).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) + "+03:00"; }
    static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    /** A Russian phone as 11 digits starting with 7 ("+7 999...", "8 999..." and "999..." agree). */
    static String phone(String s) {
        String d = digits(s);
        if (d.length() == 10) return "7" + d;
        return d.length() == 11 && d.charAt(0) == '8' ? "7" + d.substring(1) : d;
    }
    String text(String key) { return seed.texts.getOrDefault(key, key); }
    void record(String kind, Object... kv) { Map<String, Object> m = StandInServer.obj(kv); m.put("kind", kind); m.put("created", now()); records.add(m); }
    List<Map<String, Object>> records(String kind) { return records.stream().filter(m -> kind.equals(m.get("kind"))).collect(Collectors.toList()); }

    User newUser(String first, String last) {
        User u = new User();
        u.id = id(); u.firstName = first == null ? "" : first; u.lastName = last == null ? "" : last;
        u.token = hex(20); u.created = now();
        users.put(u.id, u);
        tokens.put(u.token, u.id);
        return u;
    }

    User byToken(String token) { Integer id = token == null ? null : tokens.get(token); return id == null ? null : users.get(id); }

    String fileUrl(String base, Integer fileId) {
        FileRec f = fileId == null ? null : files.get(fileId);
        return f == null ? "" : base + "files/" + f.id + "/" + f.name;
    }

    Map<String, Object> subjectDto(int id) {
        Subject s = subjects.get(id);
        return s == null ? null : StandInServer.obj("id", s.id, "name", s.name, "slug", s.slug, "count", tasksOf(s.id).size(), "order", s.order);
    }

    List<Task> tasksOf(int subject) { return tasks.values().stream().filter(t -> t.subject == subject).collect(Collectors.toList()); }

    // ---- answers and what is computed from them ------------------------------------------------
    List<Answer> answersOf(int user) { return answers.stream().filter(a -> a.user != null && a.user == user).collect(Collectors.toList()); }

    List<Answer> answersOf(int user, Predicate<Answer> p) { return answersOf(user).stream().filter(p).collect(Collectors.toList()); }

    /** The last answer given to each task (later answers replace earlier ones). */
    static Map<Integer, Answer> latestByTask(List<Answer> list) {
        Map<Integer, Answer> m = new LinkedHashMap<>();
        for (Answer a : list) m.put(a.task, a);
        return m;
    }

    Set<LocalDate> trainedDays(int user) { return answersOf(user).stream().map(a -> a.date).collect(Collectors.toCollection(TreeSet::new)); }

    /** Consecutive trained days ending today, or yesterday when today has no answers yet. */
    int streak(int user) {
        Set<LocalDate> days = trainedDays(user);
        LocalDate d = today();
        if (!days.contains(d)) d = d.minusDays(1);
        int n = 0;
        while (days.contains(d)) { n++; d = d.minusDays(1); }
        return n;
    }

    boolean solvedCorrectly(int user, int task) {
        Answer a = latestByTask(answersOf(user)).get(task);
        return a != null && a.valid == 1;
    }

    int pointsSince(int user, LocalDate from) {
        return answersOf(user, a -> !a.date.isBefore(from)).stream().mapToInt(a -> a.points).sum();
    }

    /** Right / partly right / wrong counts over the latest answer per task, by subject. */
    Map<Integer, int[]> resultsBySubject(List<Answer> list) {
        Map<Integer, int[]> m = new LinkedHashMap<>();
        for (Answer a : latestByTask(list).values()) {
            int[] c = m.computeIfAbsent(a.subject, k -> new int[3]);
            c[a.valid == 1 ? 0 : a.valid == 3 ? 1 : 2]++;
        }
        return m;
    }

    /** A subject's statistics row; carries the keys of several client DTO shapes. */
    Map<String, Object> subjectStatRow(int subjectId, int[] c) {
        Subject s = subjects.get(subjectId);
        int done = c[0] + c[1] + c[2];
        int total = tasksOf(subjectId).size();
        Map<String, Object> m = StandInServer.obj("id", subjectId, "name", s == null ? "" : s.name, "slug", s == null ? null : s.slug,
                "right", c[0], "partial_right", c[1], "wrong", c[2], "unknown", 0, "completed", done,
                "correct", c[0], "semicorrect", c[1], "incorrect", c[2],
                "percents", StandInServer.obj("right", pct(c[0], done), "partial_right", pct(c[1], done), "wrong", pct(c[2], done)),
                "count_solved_tasks", StandInServer.obj("count", done, "total", total));
        return m;
    }

    static int pct(int part, int whole) { return whole == 0 ? 0 : Math.round(part * 100f / whole); }

    /** All days of a month with the given set of active days, in date order. */
    static List<LocalDate> monthDays(int year, int month) {
        LocalDate first = LocalDate.of(year, month, 1);
        List<LocalDate> out = new ArrayList<>();
        for (LocalDate d = first; d.getMonthValue() == month; d = d.plusDays(1)) out.add(d);
        return out;
    }

    /** Users ordered by points since a date (ties by id), only those who scored. */
    List<int[]> ranking(LocalDate from) {
        List<int[]> rows = new ArrayList<>();
        for (User u : users.values()) {
            int p = pointsSince(u.id, from);
            if (p > 0) rows.add(new int[]{u.id, p});
        }
        rows.sort(Comparator.<int[]>comparingInt(r -> -r[1]).thenComparingInt(r -> r[0]));
        return rows;
    }
}
