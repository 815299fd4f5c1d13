// The stand-in for the app's REST server (and the video API), which can't be had here.
// This part is the in-memory store: users, tokens, and what each user saved.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** Everything the server keeps, in memory. Callers hold the store's lock (see BackendServer). */
final class Store {
    static final DateTimeFormatter COMPLETION = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss'+00:00'");
    static final DateTimeFormatter PLAN_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    final Seed seed;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<Integer, Completion> completions = new LinkedHashMap<>();
    final Map<String, byte[]> pictures = new HashMap<>();
    final List<String> passwordResets = new ArrayList<>();
    private long nextUser = 1;
    private int nextCompletion = 1;

    Store(Seed seed) {
        this.seed = seed;
    }

    static final class User {
        long id;
        String email, salt, passwordHash, firstName, source;
        String dateDue, dateBirth, ttcDate, miscarriage;
        boolean emailDaily = true, emailWeekly = true, emailAnnouncement;
        String facebookId, googleId, picture, appsflyerId, distinctId;
        boolean onboardingLogged;
        List<Integer> interests = new ArrayList<>();
        JsonObject fitness;
        JsonObject notifications;
        final Set<Integer> bookmarks = new LinkedHashSet<>();
        final Set<Integer> completedBundles = new LinkedHashSet<>();
        final Set<String> completedContent = new LinkedHashSet<>();
        final List<JsonObject> ratings = new ArrayList<>();
        final String joined = LocalDateTime.now(ZoneOffset.UTC).format(PLAN_DATE);

        /** Which date is set tells the stage, as the app's Profile.userType does. */
        String stage() {
            return dateDue != null ? "PREGNANT" : dateBirth != null ? "NEW_MOM" : "TRYING_TO_CONCEIVE";
        }
    }

    static final class Completion {
        int id;
        long userId;
        JsonObject data = new JsonObject();
        Instant updated = Instant.now();
    }

    // ------------------------------------------------------------------ users and tokens

    User byEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User byToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String tokenFor(User u) {
        for (Map.Entry<String, Long> e : tokens.entrySet()) if (e.getValue() == u.id) return e.getKey();
        byte[] b = new byte[20];
        RANDOM.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        tokens.put(token, u.id);
        return token;
    }

    User create(String email, String name, String password, String source) {
        User u = new User();
        u.id = nextUser++;
        u.email = email.trim();
        u.firstName = name;
        u.source = source;
        if (password != null) setPassword(u, password);
        users.put(u.id, u);
        return u;
    }

    void setPassword(User u, String password) {
        byte[] s = new byte[8];
        RANDOM.nextBytes(s);
        u.salt = HexFormat.of().formatHex(s);
        u.passwordHash = hash(u.salt, password);
    }

    boolean checkPassword(User u, String password) {
        return u.passwordHash != null && password != null && u.passwordHash.equals(hash(u.salt, password));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Facebook or Google: the same sign-in token always finds the same user. */
    User social(String provider, String signInToken) {
        String socialId = provider.charAt(0) + "-" + HexFormat.of().formatHex(sha(signInToken)).substring(0, 16);
        for (User u : users.values()) {
            if (socialId.equals("facebook".equals(provider) ? u.facebookId : u.googleId)) return u;
        }
        String email = signInToken.contains("@") && !signInToken.contains(" ") ? signInToken : socialId + "@" + provider + ".example";
        User u = byEmail(email);
        if (u == null) {
            String local = email.substring(0, email.indexOf('@'));
            String name = signInToken.contains("@") ? Character.toUpperCase(local.charAt(0)) + local.substring(1)
                    : ("facebook".equals(provider) ? "Facebook" : "Google") + " user";
            u = create(email, name, null, provider);
        }
        if ("facebook".equals(provider)) u.facebookId = socialId; else u.googleId = socialId;
        return u;
    }

    private static byte[] sha(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void delete(User u) {
        users.remove(u.id);
        tokens.values().removeIf(id -> id == u.id);
        completions.values().removeIf(c -> c.userId == u.id);
    }

    // ------------------------------------------------------------------ profile

    JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        o.add("city", JsonNull.INSTANCE);
        o.addProperty("consent_compliant", true);
        o.add("current_day", JsonNull.INSTANCE);
        o.addProperty("date_birth", u.dateBirth);
        o.addProperty("date_due", u.dateDue);
        o.addProperty("display_age_human", ageText(u));
        o.addProperty("email", u.email);
        o.addProperty("email_announcement_is_enabled", u.emailAnnouncement);
        o.addProperty("email_daily_is_enabled", u.emailDaily);
        o.addProperty("email_weekly_recap_is_enabled", u.emailWeekly);
        o.addProperty("facebook_id", u.facebookId);
        o.addProperty("google_id", u.googleId);
        o.addProperty("first_name", u.firstName);
        o.addProperty("fitness_profile_id", u.fitness == null ? null : u.id);
        o.addProperty("id", u.id);
        o.add("interests", seed.interests(u.interests));
        o.addProperty("miscarriage", u.miscarriage);
        o.add("mobile_conv", JsonNull.INSTANCE);
        o.addProperty("notifications", u.notifications == null ? null : u.id);
        o.addProperty("picture", u.picture);
        // No receipt is accepted (see BackendServer.receipt), so no user is premium.
        o.addProperty("premium_counter", 0);
        o.addProperty("premium_enabled", false);
        o.add("premium_from", JsonNull.INSTANCE);
        o.add("premium_to", JsonNull.INSTANCE);
        o.add("premium_type", JsonNull.INSTANCE);
        o.add("ref", JsonNull.INSTANCE);
        o.addProperty("source", u.source);
        o.addProperty("trying_to_conceive_date", u.ttcDate);
        o.addProperty("user", u.id);
        o.add("user_date_birth", JsonNull.INSTANCE);
        o.addProperty("user_id", u.id);
        return o;
    }

    private static String ageText(User u) {
        if (u.dateBirth == null) return null;
        long days = ChronoUnit.DAYS.between(LocalDate.parse(u.dateBirth), LocalDate.now());
        if (days < 0) return null;
        if (days < 14) return days + (days == 1 ? " day" : " days");
        if (days < 61) return days / 7 + " weeks";
        long months = ChronoUnit.MONTHS.between(LocalDate.parse(u.dateBirth), LocalDate.now());
        return months < 24 ? months + " months" : months / 12 + " years";
    }

    /** Headline stage names, as HeadlinesResponse.toDomain reads them. */
    static String headlineStage(User u) {
        return switch (u.stage()) {
            case "PREGNANT" -> "pregnancy";
            case "NEW_MOM" -> "mom";
            default -> "ttc";
        };
    }

    // ------------------------------------------------------------------ fitness profile

    JsonObject fitness(User u) {
        JsonObject o = u.fitness.deepCopy();
        LocalDateTime added = LocalDateTime.parse(Seed.str(o, "date_added"), PLAN_DATE);
        o.addProperty("current_week", (int) (ChronoUnit.DAYS.between(added.toLocalDate(), LocalDate.now()) / 7) + 1);
        return o;
    }

    static final String[] FITNESS_KEYS = {"current_expecting", "during_preg_i_exercised", "during_preg_i_had_a",
            "exercise_goal_per_week", "current_exercise", "pregnancy_count", "fitness_level"};

    void updateFitness(User u, JsonObject in) {
        if (u.fitness == null) {
            u.fitness = new JsonObject();
            u.fitness.addProperty("exercise_goal_per_week", 3);
            u.fitness.addProperty("fitness_level", "Beginner");
            for (String k : FITNESS_KEYS) if (!u.fitness.has(k)) u.fitness.add(k, JsonNull.INSTANCE);
            u.fitness.addProperty("date_added", LocalDateTime.now(ZoneOffset.UTC).format(PLAN_DATE));
        }
        for (String k : FITNESS_KEYS) {
            JsonElement v = in.get(k);
            if (v != null && !v.isJsonNull()) u.fitness.add(k, v.deepCopy());
        }
    }

    // ------------------------------------------------------------------ activity completions

    /**
     * Saves one completion of the app's UserActivityCompletion shape: a new one without id, an
     * update (or a delete, is_deleted=true) with the id of one of the user's completions.
     */
    Completion saveCompletion(User u, JsonObject in) {
        Completion c;
        Integer id = intOf(valueOf(in, "id"));
        if (id != null && completions.containsKey(id)) {
            c = completions.get(id);
            if (c.userId != u.id) throw new IllegalArgumentException("id: Not found.");
        } else {
            c = new Completion();
            c.userId = u.id;
        }
        Integer activity = intOf(valueOf(in, "activity_id"));
        if (activity != null) {
            if (seed.activity(activity) == null) throw new IllegalArgumentException("activity_id: Invalid pk \"" + activity + "\".");
            c.data.addProperty("activity_id", activity);
        }
        if (!c.data.has("activity_id")) throw new IllegalArgumentException("activity_id: This field is required.");
        JsonElement deleted = valueOf(in, "is_deleted");
        if (deleted != null) c.data.addProperty("is_deleted", deleted.getAsBoolean());
        else if (!c.data.has("is_deleted")) c.data.addProperty("is_deleted", false);
        JsonElement date = valueOf(in, "date_completion");
        if (date != null) c.data.addProperty("date_completion", completionDate(date.getAsString()));
        else if (!c.data.has("date_completion")) c.data.addProperty("date_completion", LocalDateTime.now(ZoneOffset.UTC).format(COMPLETION));
        copy(in, c.data, "number", "number");
        copy(in, c.data, "text", "text");
        copy(in, c.data, "time", "time");
        copy(in, c.data, "week", "week");
        copy(in, c.data, "reference_id", "reference_id");
        copy(in, c.data, "is_system_generated", "is_system_generated");
        copy(in, c.data, "is_cancelled", "is_cancelled");
        copy(in, c.data, "points", "points");
        copy(in, c.data, "count", "count");
        copy(in, c.data, "type_id", "type_id");
        JsonElement unit = valueOf(in, "unit_id");
        if (unit != null) c.data.add("unit_id", unit.deepCopy());
        JsonElement answers = valueOf(in, "activity_answer_id");
        if (answers != null && answers.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement e : answers.getAsJsonArray()) a.add(e.getAsString());
            c.data.add("activity_answer_ids", a);
        }
        if (c.id == 0) {
            c.id = nextCompletion++;
            completions.put(c.id, c);
        }
        c.updated = Instant.now();
        return c;
    }

    private static void copy(JsonObject in, JsonObject out, String from, String to) {
        JsonElement v = in.get(from);
        if (v != null && !v.isJsonNull()) out.add(to, v.deepCopy());
    }

    /** The value under [key], or null when it is absent or JSON null. */
    static JsonElement valueOf(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? null : v;
    }

    static Integer intOf(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) return intOf(e.getAsJsonObject().get("id"));
        try {
            return (int) Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /** Any date or date-time the app sends, as "yyyy-MM-dd HH:mm:ss+00:00" in UTC. */
    static String completionDate(String s) {
        Instant t = instant(s);
        if (t == null) throw new IllegalArgumentException("date_completion: Datetime has wrong format.");
        return t.atOffset(ZoneOffset.UTC).format(COMPLETION);
    }

    static Instant instant(String s) {
        if (s == null || s.isBlank()) return null;
        String t = s.trim().replace(' ', 'T');
        try {
            return OffsetDateTime.parse(t).toInstant();
        } catch (RuntimeException ignored) { }
        try {
            return OffsetDateTime.parse(t.replaceAll("([+-]\\d\\d)(\\d\\d)$", "$1:$2")).toInstant();
        } catch (RuntimeException ignored) { }
        try {
            return LocalDateTime.parse(t).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException ignored) { }
        try {
            return LocalDate.parse(t.length() > 10 ? t.substring(0, 10) : t).atStartOfDay().toInstant(ZoneOffset.UTC);
        } catch (RuntimeException ignored) { }
        return null;
    }

    List<Completion> completionsOf(User u) {
        List<Completion> out = new ArrayList<>();
        for (Completion c : completions.values()) if (c.userId == u.id) out.add(c);
        return out;
    }

    /** One completion in the UserActivityCompletionResponse shape. */
    JsonObject completionWire(Completion c) {
        JsonObject d = c.data;
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        JsonObject activity = seed.activity(d.get("activity_id").getAsInt());
        o.add("activity", activity);
        Integer ref = intOf(d.get("reference_id"));
        if (ref != null) {
            JsonObject r = new JsonObject();
            r.addProperty("id", ref);
            r.addProperty("name", "reference " + ref);
            o.add("reference", r);
        } else {
            o.add("reference", JsonNull.INSTANCE);
        }
        o.addProperty("is_system_generated", d.has("is_system_generated") && d.get("is_system_generated").getAsBoolean());
        o.add("time", d.has("time") ? d.get("time") : JsonNull.INSTANCE);
        o.add("number", d.has("number") ? new com.google.gson.JsonPrimitive(d.get("number").getAsString()) : JsonNull.INSTANCE);
        JsonElement unit = activity.get("unit");
        o.add("unit", unit == null || unit.isJsonNull() ? JsonNull.INSTANCE : unit.deepCopy());
        o.add("text", d.has("text") ? d.get("text") : JsonNull.INSTANCE);
        o.add("image_url", JsonNull.INSTANCE);
        o.add("video_url", JsonNull.INSTANCE);
        o.add("content", JsonNull.INSTANCE);
        o.add("bundle", d.has("bundle") ? d.get("bundle").deepCopy() : JsonNull.INSTANCE);
        o.add("date_completion", d.get("date_completion"));
        Integer week = intOf(d.get("week"));
        if (week != null) {
            User u = users.get(c.userId);
            JsonObject w = new JsonObject();
            w.addProperty("id", week);
            w.addProperty("week", week);
            w.add("content_period", seed.period(u == null ? "PREGNANT" : u.stage()));
            o.add("content_week", w);
        } else {
            o.add("content_week", JsonNull.INSTANCE);
        }
        o.addProperty("is_deleted", d.get("is_deleted").getAsBoolean());
        o.addProperty("user_skipped", false);
        o.add("activity_answer_ids", d.has("activity_answer_ids") ? d.get("activity_answer_ids").deepCopy() : new JsonArray());
        return o;
    }

    /** A completion the server itself adds (a finished story or workout), shown on the timeline. */
    void systemCompletion(User u, String activityKey, JsonObject bundle, String time) {
        JsonObject a = seed.activityByKey(activityKey);
        if (a == null) return;
        JsonObject in = new JsonObject();
        in.addProperty("activity_id", a.get("id").getAsInt());
        in.addProperty("is_system_generated", true);
        if (time != null) in.addProperty("time", time);
        Completion c = saveCompletion(u, in);
        if (bundle != null) {
            JsonObject b = new JsonObject();
            for (String k : new String[]{"id", "title", "placeholder_image", "summary", "time", "created_by", "date_added", "date_modified"}) {
                b.add(k, bundle.has(k) ? bundle.get(k).deepCopy() : JsonNull.INSTANCE);
            }
            c.data.add("bundle", b);
        }
    }

    // ------------------------------------------------------------------ cycle status

    /** Periods from the logged period days, with predictions from their average lengths. */
    JsonObject cycleStatus(User u) {
        TreeSet<LocalDate> days = new TreeSet<>();
        for (Completion c : completionsOf(u)) {
            JsonObject a = seed.activity(c.data.get("activity_id").getAsInt());
            if (!"cycle-tracking".equals(Seed.str(a, "key")) || c.data.get("is_deleted").getAsBoolean()) continue;
            days.add(LocalDate.parse(c.data.get("date_completion").getAsString().substring(0, 10)));
        }
        List<LocalDate[]> periods = new ArrayList<>();
        for (LocalDate d : days) {
            LocalDate[] last = periods.isEmpty() ? null : periods.get(periods.size() - 1);
            if (last != null && !d.isAfter(last[1].plusDays(1))) last[1] = d;
            else periods.add(new LocalDate[]{d, d});
        }
        JsonObject o = new JsonObject();
        JsonArray ps = new JsonArray();
        for (LocalDate[] p : periods) {
            JsonArray pair = new JsonArray();
            pair.add(dt(p[0]));
            pair.add(dt(p[1]));
            ps.add(pair);
        }
        JsonArray predictions = new JsonArray();
        JsonArray windows = new JsonArray();
        if (periods.isEmpty()) {
            o.addProperty("hint_message", "Log the first day of your last period to see your predictions.");
        } else {
            long cycle = 28, length = 0, gaps = 0, gapSum = 0;
            for (int i = 0; i < periods.size(); i++) {
                length += ChronoUnit.DAYS.between(periods.get(i)[0], periods.get(i)[1]) + 1;
                if (i > 0) {
                    long gap = ChronoUnit.DAYS.between(periods.get(i - 1)[0], periods.get(i)[0]);
                    if (gap >= 15 && gap <= 60) { gapSum += gap; gaps++; }
                }
            }
            if (gaps > 0) cycle = Math.round((double) gapSum / gaps);
            length = Math.max(1, Math.round((double) length / periods.size()));
            LocalDate today = LocalDate.now();
            LocalDate next = periods.get(periods.size() - 1)[0].plusDays(cycle);
            while (next.plusDays(length - 1).isBefore(today)) next = next.plusDays(cycle);
            for (int i = 0; i < 3; i++) {
                LocalDate start = next.plusDays(i * cycle);
                JsonObject p = new JsonObject();
                p.addProperty("period_start", dt(start));
                p.addProperty("period_end", dt(start.plusDays(length - 1)));
                predictions.add(p);
                LocalDate ovulation = start.minusDays(14);
                JsonObject w = new JsonObject();
                w.addProperty("fertile_window_starts", dt(ovulation.minusDays(5)));
                w.addProperty("peak_date", dt(ovulation));
                w.addProperty("fertile_window_ends", dt(ovulation.plusDays(1)));
                windows.add(w);
            }
            o.addProperty("hint_message", "Your next period is expected on "
                    + next.format(DateTimeFormatter.ofPattern("MMMM d")) + ".");
        }
        o.add("fertile_windows", windows);
        o.add("period_predictions", predictions);
        o.add("periods", ps);
        return o;
    }

    private static String dt(LocalDate d) {
        return d + "T00:00:00Z";
    }

    // ------------------------------------------------------------------ export

    JsonObject export(User u) {
        JsonObject o = new JsonObject();
        o.add("profile", profile(u));
        if (u.fitness != null) o.add("fitness_profile", fitness(u));
        JsonArray b = new JsonArray();
        for (int id : u.bookmarks) b.add(id);
        o.add("bookmarks", b);
        JsonArray c = new JsonArray();
        for (Completion x : completionsOf(u)) c.add(completionWire(x));
        o.add("completions", c);
        JsonArray r = new JsonArray();
        u.ratings.forEach(r::add);
        o.add("ratings", r);
        if (u.notifications != null) o.add("notifications", u.notifications.deepCopy());
        return o;
    }
}
