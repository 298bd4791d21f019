// Stand-in for the app's backend: sign-in (captcha, call password, VK), the user's data,
// subscriptions and payment links (payments always stay unpaid here).
package server;

import server.StandInServer.HttpError;
import server.StandInServer.Raw;
import server.StandInServer.Req;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.StandInServer.obj;

/**
 * Registers every handler with the server when constructed, and all handlers read and change the
 * shared Store. Sign-in runs as a chain: the captcha route issues a token and draws its four-digit
 * answer as a PNG; the call-password route uses up that captcha once and issues a call uid with a
 * code; the call-password-auth route uses up the code once, then finds or creates the user by
 * phone and returns a profile carrying the token. Routes that need a user resolve it from the
 * request token and answer 401 when it is unknown. Payment routes only record orders with status
 * unpaid, which the form page then shows.
 */
final class UserRoutes {
    private static final Pattern TOKEN = Pattern.compile("[0-9a-f]{32}");
    private final Store st;

    UserRoutes(StandInServer srv, Store st) {
        this.st = st;
        srv.route("GET", "api/v1/user/captcha", r -> captcha());
        srv.route("POST", "api/v1/user/call-password", this::callPassword);
        srv.route("POST", "api/v1/user/call-password-auth", this::callPasswordAuth);
        srv.route("POST", "api/v1/user/auth/vk", this::vkAuth);
        srv.route("GET", "api/v1/user/info", r -> {
            Store.User u = user(r);
            return obj("is_have_subs", u.premium, "subs_end_date", endDate(u), "tariff_type_id", u.premium ? 3 : 2,
                    "is_trial", false, "end_date", endDate(u), "id", u.id);
        });
        srv.route("GET", "api/v2/subscription/info", r -> { Store.User u = user(r); return obj("is_trial", false, "end_date", endDate(u), "id", u.id); });
        srv.route("GET", "api/v2/subscription", r -> {
            Store.User u = user(r);
            if (!u.premium) return List.of();
            return List.of(obj("end_at_subs", endDate(u), "id", u.id, "is_active", true,
                    "subjects", st.subjects.values().stream().map(s -> obj("id", s.id, "name", s.name)).toList()));
        });
        srv.route("GET", "api/v2/growth-subscription/subscription", r -> {
            Store.User u = user(r);
            return obj("end_date", endDate(u), "id", u.id, "is_active", u.premium, "type", r.str("type") == null ? "TRAIN_PREMIUM" : r.str("type"));
        });
        srv.route("POST", "api/v2/payment", r -> payLink(r, "course"));
        srv.route("POST", "api/v2/growth-payment", r -> payLink(r, "growth"));
        srv.route("GET", "pay/form", this::payForm);
        srv.route("POST", "api/v2/payment/trial", r -> {
            Store.User u = user(r);
            u.usedTrial = true;
            st.record("trial", "user", u.id, "auth_type", r.intOpt("auth_type"), "body", r.json);
            return obj();
        });
        srv.route("GET", "api/v2/offer", r -> st.seed.offers);
        srv.route("POST", "api/v2/forms/send", r -> {
            String name = r.str("name"), phone = r.str("phone_number", "phone");
            if (name == null || phone == null) throw new HttpError(400, "name and phone_number are required");
            st.record("form", "name", name, "phone_number", phone, "number_class", r.intOpt("number_class"), "tag", r.str("tag"),
                    "utm_campaign", r.str("utm_campaign"), "utm_content", r.str("utm_content"), "utm_term", r.str("utm_term"));
            return obj();
        });
        srv.route("GET", "api/v2/forms", r -> st.records("form"));
        srv.route("PUT", "api/v1/student/{id}", this::putStudent);
        srv.route("PATCH", "api/v1/student/{id}", this::putStudent);
        srv.route("GET", "api/v1/student/{id}", r -> { user(r); return student(student(r)); });
        srv.route("GET", "api/v1/student/{id}/train-streak", r -> obj("train_streak", st.streak(student(r).id)));
    }

    Store.User user(Req r) { return requireUser(st, r); }

    static Store.User requireUser(Store st, Req r) {
        Store.User u = st.byToken(r.token());
        if (u == null) throw new HttpError(401, "authentication required");
        return u;
    }

    private Store.User student(Req r) {
        Store.User u = st.users.get(r.intReq("id"));
        if (u == null) throw new HttpError(404, "no such student");
        return u;
    }

    private String endDate(Store.User u) { return u.premium ? st.today().plusDays(30).toString() : null; }

    // ---- captcha and call password ---------------------------------------------------------------
    private Object captcha() throws Exception {
        Store.Captcha c = new Store.Captcha();
        c.token = st.hex(16);
        c.answer = String.valueOf(1000 + st.rnd(9000));
        st.captchas.put(c.token, c);
        st.lastCaptchaAnswer = c.answer;
        System.out.println("[stand-in] captcha " + c.token + ": " + c.answer);
        String image = "b'" + Base64.getEncoder().encodeToString(png(c.answer)) + "'";
        byte[] body = StandInServer.GSON.toJson(obj("image", image)).getBytes(StandardCharsets.UTF_8);
        // The client keeps this header's whole value and sends it back as "uid".
        return new Raw(200, "application/json; charset=utf-8", body)
                .header("Content-Disposition", "attachment; filename=\"" + c.token + "\"")
                .header("Access-Control-Expose-Headers", "Content-Disposition");
    }

    private Object callPassword(Req r) {
        String phone = r.str("phone_number", "phone"), uid = r.str("uid"), answer = r.str("code");
        if (phone == null || Store.phone(phone).length() != 11) throw new HttpError(400, "invalid phone number");
        Store.Captcha c = null;
        Matcher m = TOKEN.matcher(uid == null ? "" : uid);
        while (c == null && m.find()) c = st.captchas.get(m.group());
        if (c == null || c.used) throw new HttpError(400, "captcha expired, request a new one");
        c.used = true;
        if (answer == null || !answer.trim().equalsIgnoreCase(c.answer)) throw new HttpError(400, "wrong captcha text");
        Store.Call call = new Store.Call();
        call.uid = st.hex(16); call.phone = Store.phone(phone); call.code = String.valueOf(1000 + st.rnd(9000));
        st.calls.put(call.uid, call);
        st.lastCallCode.put(call.phone, call.code);
        System.out.println("[stand-in] calling +" + call.phone + ": code " + call.code);
        return obj("uid", call.uid);
    }

    private Object callPasswordAuth(Req r) {
        Store.Call call = st.calls.get(r.str("uid"));
        if (call == null || call.used) throw new HttpError(400, "code expired, request a new call");
        String code = r.str("code");
        if (code == null || !code.trim().equals(call.code)) throw new HttpError(400, "wrong code");
        call.used = true;
        Store.User u = st.users.values().stream().filter(x -> call.phone.equals(x.phone)).findFirst().orElse(null);
        if (u == null) {
            u = st.newUser(r.str("first_name"), "");
            u.phone = call.phone;
        }
        Integer grade = r.intOpt("class");
        if (grade != null) u.grade = grade;
        return signedIn(u);
    }

    private Object vkAuth(Req r) {
        String code = r.str("code"), token = r.str("access_token");
        if ((code == null || code.isBlank()) && (token == null || token.isBlank())) throw new HttpError(400, "code or access_token is required");
        String vkId = r.str("user_id", "uid");
        String key = vkId != null ? vkId : "code:" + (token != null ? token : code);
        Store.User u = st.users.values().stream().filter(x -> key.equals(x.vkId)).findFirst().orElse(null);
        if (u == null) {
            u = st.newUser(st.text("vk_first_name"), "");
            u.vkId = key;
            u.email = r.str("email");
            String phone = r.str("phone_number");
            if (phone != null) u.phone = Store.phone(phone);
        }
        Integer grade = r.intOpt("class");
        if (grade != null) u.grade = grade;
        return signedIn(u);
    }

    private Object signedIn(Store.User u) {
        Map<String, Object> dto = obj("avatar", u.avatar, "city", null, "educont_info", null, "first_name", u.firstName,
                "groups", List.of(), "is_have_subs", u.premium, "is_new", u.isNew, "is_trial_now", false,
                "is_used_trial", u.usedTrial, "last_name", u.lastName, "token", u.token, "user_id", u.id);
        u.isNew = false;
        return dto;
    }

    private Object putStudent(Req r) {
        Store.User me = user(r), u = student(r);
        if (me.id != u.id) throw new HttpError(403, "cannot change another student");
        String first = r.str("first_name"), last = r.str("last_name");
        if (first != null) u.firstName = first;
        if (last != null) u.lastName = last;
        Integer grade = r.intOpt("grade", "class");
        if (grade != null) u.grade = grade;
        return student(u);
    }

    Map<String, Object> student(Store.User u) {
        return obj("birth_day", "", "city", null, "email", u.email, "first_name", u.firstName, "grade", u.grade, "id", u.id,
                "is_active_notification", false, "last_name", u.lastName, "passing_subjects", List.of(),
                "phone_number", u.phone == null ? "" : u.phone, "promo_code", "", "vk_id", vkNumber(u),
                "want_point_in_exam", 0, "want_to_enter", null);
    }

    static Integer vkNumber(Store.User u) {
        try { return u.vkId == null ? null : Integer.valueOf(u.vkId); } catch (NumberFormatException e) { return null; }
    }

    // ---- payments (never completed here) ----------------------------------------------------------
    private Object payLink(Req r, String kind) {
        Store.User u = st.byToken(r.token());
        int order = st.id();
        st.record("order", "id", order, "type", kind, "user", u == null ? null : u.id, "body", r.json, "status", "unpaid");
        return obj("form_url", r.base() + "pay/form?order=" + order);
    }

    private Object payForm(Req r) {
        Integer order = r.intOpt("order");
        Map<String, Object> o = st.records("order").stream().filter(m -> m.get("id").equals(order)).findFirst()
                .orElseThrow(() -> new HttpError(404, "no such order"));
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>Payment (stand-in)</title></head><body>"
                + "<h1>Order " + order + "</h1><p>Type: " + o.get("type") + "</p><p>Status: " + o.get("status") + "</p>"
                + "<p>This is the backend stand-in: no payment can be made here.</p></body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- captcha picture: the digits drawn as seven-segment glyphs, no fonts needed -----------------
    private static final int[] SEGMENTS = {0x7E, 0x30, 0x6D, 0x79, 0x33, 0x5B, 0x5F, 0x70, 0x7F, 0x7B};

    private byte[] png(String text) throws Exception {
        BufferedImage img = new BufferedImage(28 * text.length() + 16, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(238, 238, 232));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(170, 170, 190));
        for (int i = 0; i < 6; i++) g.drawLine(st.rnd(img.getWidth()), st.rnd(60), st.rnd(img.getWidth()), st.rnd(60));
        g.setColor(new Color(40, 40, 90));
        for (int i = 0; i < text.length(); i++) {
            int bits = SEGMENTS[text.charAt(i) - '0'], x = 10 + i * 28, y = 6 + st.rnd(4);
            int[][] seg = {{4, 0, 16, 4}, {20, 4, 4, 18}, {20, 26, 4, 18}, {4, 44, 16, 4}, {0, 26, 4, 18}, {0, 4, 4, 18}, {4, 22, 16, 4}};
            for (int s = 0; s < 7; s++) if ((bits & (0x40 >> s)) != 0) g.fillRect(x + seg[s][0], y + seg[s][1], seg[s][2], seg[s][3]);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
