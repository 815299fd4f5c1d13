// The stand-in for the app's REST server (and the video API), which can't be had here.
// This part is the HTTP server and its routes; Store keeps the data, Seed holds the content.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A small working replacement for the app's REST server and the video API, on 127.0.0.1. Paths are
 * served from the root, with or without a leading or trailing slash. Users authenticate with
 * {@code Authorization: Token <key>}, the key that sign-up and log-in return.
 */
public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final byte[] PNG = png(600, 400, 0x4F8A8B);

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    /** The Authorization header of the last video API request, "" when it had none (tests read it). */
    public volatile String lastVideoAuthorization;

    private BackendServer(int port) throws IOException {
        Seed seed = Seed.load();
        store = new Store(seed);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        seed.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.port() + "/");
    }

    // ------------------------------------------------------------------ HTTP plumbing

    /** A request: method, path without slashes at either end, query, body, and the user if any. */
    private static final class Req {
        final String method, path, contentType;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final String auth;
        Store.User user;
        int status = 200;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getRawPath();
            // URLDecoder applies form rules, so a "+" in the path becomes a space here, where
            // Django keeps it as a plus sign in the path.
            path = URLDecoder.decode(p, StandardCharsets.UTF_8).replaceAll("^/+|/+$", "").replaceAll("/+", "/");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) continue;
                    int i = pair.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                    query.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            body = ex.getRequestBody().readAllBytes();
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            auth = ex.getRequestHeaders().getFirst("Authorization");
        }

        /**
         * The body is parsed as JSON whatever its Content-Type; DRF picks a parser by
         * Content-Type, also reads form data, and answers 415 for a type it has no parser for.
         */
        JsonElement json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) return new JsonObject();
            try {
                return JsonParser.parseString(s);
            } catch (RuntimeException e) {
                throw new Reply(400, err("detail", "JSON parse error - " + e.getMessage()));
            }
        }

        JsonObject obj() {
            JsonElement e = json();
            // DRF's message goes on to name the type it got, as in "Expected a dictionary, but got
            // list."
            if (!e.isJsonObject()) throw new Reply(400, err("non_field_errors", "Invalid data. Expected a dictionary."));
            return e.getAsJsonObject();
        }

        Integer intParam(String name, boolean required) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) {
                if (required) throw new Reply(400, err(name, "This query parameter is required."));
                return null;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Reply(400, err(name, "A valid integer is required."));
            }
        }
    }

    /** Thrown to answer at once with a status and a JSON body. */
    private static final class Reply extends RuntimeException {
        final int status;
        final JsonElement body;
        final byte[] bytes;
        final String type;

        Reply(int status, JsonElement body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
            this.bytes = null;
            this.type = null;
        }

        Reply(byte[] bytes, String type) {
            super(null, null, false, false);
            this.status = 200;
            this.body = null;
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** DRF's error shape: {"field": ["message"]}; "detail" is a plain string. */
    private static JsonObject err(String field, String message) {
        JsonObject o = new JsonObject();
        if ("detail".equals(field)) {
            o.addProperty(field, message);
        } else {
            JsonArray a = new JsonArray();
            a.add(message);
            o.add(field, a);
        }
        return o;
    }

    private static JsonObject page(JsonArray results, Integer count, String next) {
        JsonObject o = new JsonObject();
        o.addProperty("count", count == null ? results.size() : count);
        o.addProperty("next", next);
        // previous is always null here, even beyond page 1, whereas DRF's page-number pagination
        // links the page before.
        o.add("previous", JsonNull.INSTANCE);
        o.add("results", results);
        return o;
    }

    private static JsonObject detail(String message) {
        return err("detail", message);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status;
        byte[] out;
        String type = "application/json";
        try {
            Req r = new Req(ex);
            JsonElement body;
            synchronized (store) {
                body = route(r);
            }
            status = r.status;
            out = GSON.toJson(body == null ? new JsonObject() : body).getBytes(StandardCharsets.UTF_8);
        } catch (Reply reply) {
            status = reply.status;
            if (reply.bytes != null) {
                out = reply.bytes;
                type = reply.type;
            } else {
                out = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            // An unexpected failure answers 500 with a JSON detail holding the exception text; in
            // a Django server such an error goes to Django's own 500 handling, not to a DRF JSON
            // reply.
            status = 500;
            out = GSON.toJson(detail("Server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type.startsWith("application/json") ? "application/json; charset=utf-8" : type);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Store.User user(Req r) {
        if (r.auth == null || r.auth.isBlank()) throw new Reply(401, detail("Authentication credentials were not provided."));
        String[] parts = r.auth.trim().split("\\s+", 2);
        // Any header that is not "Token <key>" ends as "Invalid token." here; DRF's
        // TokenAuthentication skips a header with another scheme, leaving the request
        // unauthenticated, and rejects "Token" with no key or with extra spaces using messages of
        // its own.
        String token = parts.length == 2 && parts[0].equalsIgnoreCase("Token") ? parts[1] : null;
        Store.User u = store.byToken(token);
        if (u == null) throw new Reply(401, detail("Invalid token."));
        r.user = u;
        return u;
    }

    private static void allow(Req r, String... methods) {
        if (!Arrays.asList(methods).contains(r.method)) {
            // No Allow header is sent with this 405; DRF views list the allowed methods in an
            // Allow header.
            throw new Reply(405, detail("Method \"" + r.method + "\" not allowed."));
        }
    }

    // ------------------------------------------------------------------ routes

    private JsonElement route(Req r) {
        String p = r.path;
        switch (p) {
            case "rest-auth/login": allow(r, "POST"); return login(r);
            case "rest-auth/registration": allow(r, "POST"); return register(r);
            case "rest-auth/facebook": allow(r, "POST"); return social(r, "facebook");
            case "rest-auth/google": allow(r, "POST"); return social(r, "google");
            case "rest-auth/password/reset": allow(r, "POST"); return passwordReset(r);
            case "api/v/2/forget": allow(r, "POST"); return forget(r);
            case "api/v/2/export": allow(r, "POST"); return export(r);
            case "api/v/2/profile": allow(r, "GET", "PUT"); return profile(r);
            case "api/v/2/profile/fitness": allow(r, "GET", "PUT", "POST"); return fitness(r);
            case "api/v/3/dashboard/headlines": allow(r, "GET"); return headlines(r);
            case "api/v/2/consent": allow(r, "GET"); return consent(r);
            case "api/v/2/force-update": allow(r, "GET"); return forceUpdate();
            case "api/v/2/known-issues": allow(r, "GET"); return page(store.seed.knownIssues(), null, null);
            case "notifications": allow(r, "PUT"); return notifications(r);
            case "api/v/2/subscription": allow(r, "GET"); return subscriptions(r);
            case "api/android/receipt": allow(r, "POST"); return receipt(r);
            case "api/v/2/content": allow(r, "GET"); return content(r);
            case "api/v/2/bundles": allow(r, "GET"); return bundles(r);
            case "api/v/2/completed/bundles": allow(r, "POST"); return completeBundles(r);
            case "api/v/2/completed/bundles/content": allow(r, "POST"); return completeContent(r);
            case "api/v/2/bookmark/content": allow(r, "GET", "POST", "DELETE"); return bookmarks(r);
            case "api/v1/rating/content": allow(r, "POST"); return rate(r);
            case "api/v/2/activity": allow(r, "GET"); return page(store.seed.activitiesWire(), null, null);
            case "api/v/3/activity/user/completion": allow(r, "GET", "POST"); return completions(r);
            case "api/v/3/cycle-status": allow(r, "GET"); return cycleStatus(r);
            default: break;
        }
        if (p.startsWith("videos/") && p.indexOf('/', 7) < 0) {
            allow(r, "GET", "HEAD");
            lastVideoAuthorization = r.auth == null ? "" : r.auth;
            JsonObject v = store.seed.video(p.substring(7));
            if (v == null) throw new Reply(404, errVideo());
            return v;
        }
        if (p.startsWith("vimeo/") || p.startsWith("media/")) {
            allow(r, "GET", "HEAD");
            throw media(p);
        }
        throw new Reply(404, detail("Not found."));
    }

    private static JsonObject errVideo() {
        JsonObject o = new JsonObject();
        o.addProperty("error", "The requested video couldn't be found.");
        return o;
    }

    /** Placeholder media: uploaded pictures as stored, any other image a plain 600x400 PNG, pages a short HTML. */
    private Reply media(String p) {
        byte[] picture = store.pictures.get(p);
        if (picture != null) return new Reply(picture, p.endsWith(".png") ? "image/png" : "image/jpeg");
        if (p.startsWith("media/pictures/")) throw new Reply(404, detail("Not found."));
        if (p.endsWith(".html")) {
            String title = p.substring(p.lastIndexOf('/') + 1).replace(".html", "").replace('-', ' ');
            return new Reply(("<!doctype html><html><head><title>" + title + "</title></head><body><h1>" + title
                    + "</h1><p>Placeholder page.</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        if (p.endsWith(".mp3")) return new Reply(new byte[0], "audio/mpeg");
        if (p.startsWith("vimeo/") || p.endsWith(".mp4")) return new Reply(new byte[0], "video/mp4");
        return new Reply(PNG, "image/png");
    }

    /** A PNG of one colour (0xRRGGBB): each row is filter byte 0 and the pixels, deflated into one IDAT chunk. */
    private static byte[] png(int width, int height, int rgb) {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) z.write(row);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ------------------------------------------------------------------ auth

    private static String text(JsonObject o, String key) {
        JsonElement e = Store.valueOf(o, key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString().trim();
    }

    private static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static JsonObject key(String token) {
        JsonObject o = new JsonObject();
        o.addProperty("key", token);
        return o;
    }

    private JsonElement login(Req r) {
        JsonObject in = r.obj();
        String email = text(in, "email");
        String password = text(in, "password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new Reply(400, err("non_field_errors", "Must include \"email\" and \"password\"."));
        }
        Store.User u = store.byEmail(email);
        if (u == null) throw new Reply(400, err("email", "No account found with this email address."));
        if (!store.checkPassword(u, password)) {
            throw new Reply(400, err("non_field_errors", "Unable to log in with provided credentials."));
        }
        return key(store.tokenFor(u));
    }

    private JsonElement register(Req r) {
        JsonObject in = r.obj();
        String email = text(in, "email");
        String name = text(in, "first_name");
        String p1 = text(in, "password1");
        String p2 = text(in, "password2");
        JsonObject errors = new JsonObject();
        if (!validEmail(email)) errors.add("email", err("email", "Enter a valid email address.").get("email"));
        else if (store.byEmail(email) != null) errors.add("email", err("email", "A user is already registered with this e-mail address.").get("email"));
        if (p1 == null || p1.length() < 8) {
            errors.add("password1", err("password1", "This password is too short. It must contain at least 8 characters.").get("password1"));
        }
        if (errors.size() == 0 && p2 != null && !p2.equals(p1)) {
            errors.add("non_field_errors", err("non_field_errors", "The two password fields didn't match.").get("non_field_errors"));
        }
        Map<String, String> dates = new HashMap<>();
        dates.put("date_due", date(in, errors, "date_due"));
        dates.put("date_birth", date(in, errors, "date_birth"));
        dates.put("trying_to_conceive_date", date(in, errors, "trying_to_conceive_date"));
        if (errors.size() > 0) throw new Reply(400, errors);
        Store.User u = store.create(email, name == null || name.isEmpty() ? email.substring(0, email.indexOf('@')) : name, p1, "email");
        u.dateDue = dates.get("date_due");
        u.dateBirth = dates.get("date_birth");
        u.ttcDate = dates.get("trying_to_conceive_date");
        u.interests = interests(in.get("interests"));
        r.status = 201;
        return key(store.tokenFor(u));
    }

    /** A stage date as "yyyy-MM-dd" (a date-time keeps its date), null when absent or "null". */
    private static String date(JsonObject in, JsonObject errors, String key) {
        String v = text(in, key);
        if (v == null || v.isEmpty() || v.equals("null")) return null;
        try {
            // Unlike DRF's DateField, which answers a date-time with the wrong-format error, any
            // value longer than ten characters is cut to its first ten before parsing.
            return LocalDate.parse(v.length() > 10 ? v.substring(0, 10) : v).toString();
        } catch (RuntimeException e) {
            errors.add(key, err(key, "Date has wrong format. Use one of these formats instead: YYYY-MM-DD.").get(key));
            return null;
        }
    }

    private static List<Integer> interests(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) {
                Integer id = Store.intOf(i);
                if (id != null && id >= 1 && id <= 3 && !out.contains(id)) out.add(id);
            }
        }
        return out;
    }

    private JsonElement social(Req r, String provider) {
        JsonObject in = r.obj();
        String token = text(in, "access_token");
        if (token == null || token.isEmpty()) throw new Reply(400, err("non_field_errors", "Incorrect value"));
        // Any non-empty access_token is accepted without asking the provider; the rest-auth social
        // login views send the token to Facebook or Google to check it.
        return key(store.tokenFor(store.social(provider, token)));
    }

    private JsonElement passwordReset(Req r) {
        String email = text(r.obj(), "email");
        if (!validEmail(email)) throw new Reply(400, err("email", "Enter a valid email address."));
        if (store.byEmail(email) == null) throw new Reply(400, err("email", "No account found with this email address."));
        store.passwordResets.add(email);
        return detail("Password reset e-mail has been sent.");
    }

    private void checkPassword(Req r, Store.User u) {
        if (u.passwordHash == null) return; // signed up with Facebook or Google: no password to check
        if (!store.checkPassword(u, text(r.obj(), "password"))) throw new Reply(400, err("password", "Incorrect password."));
    }

    private JsonElement forget(Req r) {
        Store.User u = user(r);
        checkPassword(r, u);
        store.delete(u);
        return detail("Your account and its data have been deleted.");
    }

    private JsonElement export(Req r) {
        Store.User u = user(r);
        checkPassword(r, u);
        return store.export(u);
    }

    // ------------------------------------------------------------------ profile

    private JsonElement profile(Req r) {
        Store.User u = user(r);
        if (r.method.equals("GET")) {
            if ("1".equals(r.query.get("log"))) u.onboardingLogged = true;
            if (r.query.get("appsflyer_id") != null) u.appsflyerId = r.query.get("appsflyer_id");
            if (r.query.get("distinct_id") != null) u.distinctId = r.query.get("distinct_id");
            return store.profile(u);
        }
        if (r.contentType != null && r.contentType.toLowerCase().startsWith("multipart/")) {
            picture(r, u);
            return store.profile(u);
        }
        JsonObject in = r.obj();
        JsonObject errors = new JsonObject();
        String due = date(in, errors, "date_due");
        String birth = date(in, errors, "date_birth");
        String ttc = date(in, errors, "trying_to_conceive_date");
        if (errors.size() > 0) throw new Reply(400, errors);
        if (due != null || birth != null || ttc != null) {
            // One stage date is set per change of stage; the others are cleared.
            u.dateDue = due;
            u.dateBirth = due == null ? birth : null;
            u.ttcDate = due == null && birth == null ? ttc : null;
        }
        String miscarriage = text(in, "miscarriage");
        if (miscarriage != null && !miscarriage.isEmpty() && !miscarriage.equals("null")) {
            u.miscarriage = miscarriage;
            u.dateDue = null; // a reported loss ends the pregnancy
        }
        if (in.has("email_daily_is_enabled") && !in.get("email_daily_is_enabled").isJsonNull()) u.emailDaily = in.get("email_daily_is_enabled").getAsBoolean();
        if (in.has("email_weekly_recap_is_enabled") && !in.get("email_weekly_recap_is_enabled").isJsonNull()) u.emailWeekly = in.get("email_weekly_recap_is_enabled").getAsBoolean();
        if (in.has("email_announcement_is_enabled") && !in.get("email_announcement_is_enabled").isJsonNull()) u.emailAnnouncement = in.get("email_announcement_is_enabled").getAsBoolean();
        return store.profile(u);
    }

    /** Multipart PUT with a "picture" part: stored, and served back under media/pictures/. */
    private void picture(Req r, Store.User u) {
        String ct = r.contentType;
        int b = ct.indexOf("boundary=");
        if (b < 0) throw new Reply(400, err("picture", "No file was submitted."));
        String boundary = ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = r.body;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.ISO_8859_1);
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            if (head.contains("name=\"picture\"")) {
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                if (data.length == 0) throw new Reply(400, err("picture", "The submitted file is empty."));
                String ext = head.toLowerCase().contains(".png") ? ".png" : ".jpg";
                String path = "media/pictures/" + u.id + "-" + (store.pictures.size() + 1) + ext;
                store.pictures.put(path, data);
                u.picture = store.seed.base + path;
                return;
            }
            pos = next;
        }
        throw new Reply(400, err("picture", "No file was submitted."));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private JsonElement fitness(Req r) {
        Store.User u = user(r);
        if (r.method.equals("GET")) {
            if (u.fitness == null) throw new Reply(404, detail("Not found."));
            return store.fitness(u);
        }
        JsonObject in = r.obj();
        JsonElement goal = in.get("exercise_goal_per_week");
        if (goal != null && !goal.isJsonNull()) {
            Integer g = Store.intOf(goal);
            if (g == null || g < 1 || g > 7) throw new Reply(400, err("exercise_goal_per_week", "Ensure this value is between 1 and 7."));
        }
        JsonElement level = in.get("fitness_level");
        if (level != null && !level.isJsonNull() && !List.of("Beginner", "Intermediate", "Advanced").contains(level.getAsString())) {
            throw new Reply(400, err("fitness_level", "\"" + level.getAsString() + "\" is not a valid choice."));
        }
        store.updateFitness(u, in);
        return store.fitness(u);
    }

    private JsonElement headlines(Req r) {
        Store.User u = user(r);
        JsonObject o = new JsonObject();
        String stage = Store.headlineStage(u);
        o.add("headlines", store.seed.headlines(stage, u.firstName));
        o.addProperty("stage", stage);
        return o;
    }

    private JsonElement consent(Req r) {
        return page(store.seed.consents(user(r).emailAnnouncement), null, null);
    }

    private static JsonElement forceUpdate() {
        JsonObject o = new JsonObject();
        o.addProperty("is_force_update", false);
        return o;
    }

    private JsonElement notifications(Req r) {
        Store.User u = user(r);
        JsonObject in = r.obj();
        JsonObject n = u.notifications == null ? new JsonObject() : u.notifications;
        for (String k : new String[]{"notification_time", "token", "notification_enabled", "platform"}) {
            if (in.has(k)) n.add(k, in.get(k).deepCopy());
        }
        u.notifications = n;
        return new JsonObject();
    }

    // ------------------------------------------------------------------ subscriptions

    private JsonElement subscriptions(Req r) {
        Integer variant = r.intParam("variant", false);
        return page(store.seed.subscriptions(variant == null ? 1 : variant), null, null);
    }

    /** The receipt check is a licence check: no receipt is ever accepted here. */
    private JsonElement receipt(Req r) {
        user(r);
        throw new Reply(400, detail("The purchase receipt could not be verified."));
    }

    // ------------------------------------------------------------------ content

    private JsonElement content(Req r) {
        Store.User u = user(r);
        int week = r.intParam("week", true);
        List<String> buckets = new ArrayList<>();
        String b = r.query.get("buckets");
        if (b != null) for (String s : b.split("[,|]")) if (!s.isBlank()) buckets.add(s.trim());
        return page(store.seed.contentForWeek(week, buckets, u), null, null);
    }

    private JsonElement bundles(Req r) {
        Store.User u = user(r);
        String type = r.query.getOrDefault("type", "");
        JsonArray results = new JsonArray();
        if (type.equalsIgnoreCase("Story")) {
            results.add(store.seed.storyForDay(r.intParam("day", true), u));
        } else if (type.equalsIgnoreCase("Fitness")) {
            results = store.seed.fitnessForWeek(r.intParam("week", true), u);
        }
        return page(results, null, null);
    }

    /** The entries of the request body's list [field]. */
    private static List<JsonElement> entries(Req r, String field) {
        List<JsonElement> out = new ArrayList<>();
        JsonElement list = r.obj().get(field);
        if (list == null || !list.isJsonArray()) throw new Reply(400, err(field, "This field is required."));
        list.getAsJsonArray().forEach(out::add);
        return out;
    }

    private JsonElement completeBundles(Req r) {
        Store.User u = user(r);
        Integer day = r.intParam("day", false);
        Integer week = r.intParam("week", false);
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : entries(r, "bundles")) {
            Integer id = e.isJsonObject() ? Store.intOf(e.getAsJsonObject().get("id")) : null;
            boolean story = id != null && id >= 2_000_000 && id < 3_000_000;
            if (id == null || !(story || store.seed.fitnessSeed(id) != null)) {
                throw new Reply(400, err("bundles", "Invalid pk \"" + (id == null ? e : id) + "\" - object does not exist."));
            }
            ids.add(id);
        }
        if (ids.isEmpty()) throw new Reply(400, err("bundles", "This list may not be empty."));
        for (int id : ids) {
            if (!u.completedBundles.add(id)) continue;
            JsonObject fit = store.seed.fitnessSeed(id);
            if (fit != null) {
                int w = week != null ? week : (id - 20_000_000) / 1_000;
                JsonObject wire = store.seed.fitnessBundle(fit, w, u);
                store.systemCompletion(u, "workout-session", wire, Seed.str(fit, "time"));
            } else {
                int d = day != null ? day : (id - 2_000_000) / 100 - 100;
                store.systemCompletion(u, "daily-bite", store.seed.storyForDay(d, u), null);
            }
        }
        r.status = 201;
        return new JsonObject();
    }

    private JsonElement completeContent(Req r) {
        Store.User u = user(r);
        boolean workout = r.query.containsKey("week") && !r.query.containsKey("day");
        r.intParam(workout ? "week" : "day", false);
        List<String> keys = new ArrayList<>();
        for (JsonElement e : entries(r, "contents")) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String content = Seed.str(o, "content_id"), bundle = Seed.str(o, "top_level_id");
            if (content == null || content.isEmpty()) throw new Reply(400, err("content_id", "This field is required."));
            keys.add(workout && bundle != null ? bundle + ":" + content : content);
        }
        if (keys.isEmpty()) throw new Reply(400, err("contents", "This list may not be empty."));
        u.completedContent.addAll(keys);
        r.status = 201;
        return new JsonObject();
    }

    private JsonElement bookmarks(Req r) {
        Store.User u = user(r);
        if (r.method.equals("GET")) {
            JsonArray out = new JsonArray();
            for (int id : u.bookmarks) {
                JsonObject c = store.seed.contentById(id, u);
                if (c != null) out.add(c);
            }
            return page(out, null, null);
        }
        Integer id = Store.intOf(r.obj().get("id"));
        if (id == null) throw new Reply(400, err("id", "This field is required."));
        if (r.method.equals("POST")) {
            if (store.seed.contentById(id, u) == null) throw new Reply(404, detail("Not found."));
            u.bookmarks.add(id);
            r.status = 201;
        } else {
            u.bookmarks.remove(id);
        }
        return new JsonObject();
    }

    /** A rating is kept for the user's data export. */
    private JsonElement rate(Req r) {
        Store.User u = user(r);
        JsonObject in = r.obj();
        Integer content = Store.intOf(in.get("content_id"));
        Integer rating = Store.intOf(in.get("rating"));
        String reason = text(in, "reason");
        if (content == null) throw new Reply(400, err("content_id", "This field is required."));
        if (rating == null || rating < 1 || rating > 5) throw new Reply(400, err("rating", "Ensure this value is between 1 and 5."));
        JsonObject o = new JsonObject();
        o.addProperty("id", u.ratings.size() + 1);
        o.addProperty("content", content);
        o.addProperty("rating", rating);
        o.addProperty("reason", reason == null ? "" : reason);
        o.addProperty("date_added", java.time.Instant.now().toString());
        u.ratings.add(o);
        r.status = 201;
        return new JsonObject();
    }

    // ------------------------------------------------------------------ activity completions and cycle

    private JsonElement completions(Req r) {
        Store.User u = user(r);
        if (r.method.equals("POST")) {
            JsonArray results = new JsonArray();
            for (JsonElement e : entries(r, "completions")) {
                if (!e.isJsonObject()) throw new Reply(400, err("completions", "Expected a list of items."));
                try {
                    results.add(store.completionWire(store.saveCompletion(u, e.getAsJsonObject())));
                } catch (IllegalArgumentException ex) {
                    String[] m = ex.getMessage().split(": ", 2);
                    throw new Reply(400, err(m[0], m[1]));
                }
            }
            r.status = 201;
            return page(results, null, null);
        }
        Integer pageNo = r.intParam("page", false);
        Integer size = r.intParam("page_size", false);
        Integer week = r.intParam("week", false);
        // A page below 1 falls back to page 1 here, and a non-numeric page gets intParam's 400;
        // DRF's page-number pagination answers both with 404 "Invalid page."
        int page = pageNo == null || pageNo < 1 ? 1 : pageNo;
        int pageSize = size == null || size < 1 ? 20 : Math.min(size, 1000);
        java.time.Instant since = Store.instant(r.query.get("last_updated"));
        List<Store.Completion> all = new ArrayList<>();
        for (Store.Completion c : store.completionsOf(u)) {
            if (week != null && !week.equals(Store.intOf(c.data.get("week")))) continue;
            if (since != null && c.updated.isBefore(since)) continue;
            all.add(c);
        }
        int from = (page - 1) * pageSize;
        if (from > 0 && from >= all.size()) throw new Reply(404, detail("Invalid page."));
        JsonArray results = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) results.add(store.completionWire(all.get(i)));
        String next = null;
        if (from + pageSize < all.size()) {
            StringBuilder sb = new StringBuilder(store.seed.base + "api/v/3/activity/user/completion/?page=" + (page + 1));
            if (size != null) sb.append("&page_size=").append(pageSize);
            if (week != null) sb.append("&week=").append(week);
            if (r.query.get("last_updated") != null) sb.append("&last_updated=").append(java.net.URLEncoder.encode(r.query.get("last_updated"), StandardCharsets.UTF_8));
            next = sb.toString();
        }
        return page(results, all.size(), next);
    }

    private JsonElement cycleStatus(Req r) {
        Store.User u = user(r);
        JsonObject o = new JsonObject();
        o.addProperty("count", 1);
        o.add("next", JsonNull.INSTANCE);
        o.add("previous", JsonNull.INSTANCE);
        o.add("results", store.cycleStatus(u));
        return o;
    }
}
