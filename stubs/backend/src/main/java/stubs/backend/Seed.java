// The stand-in for the app's REST server (and the video API), which can't be had here.
// This part loads the content from seed.json and builds the JSON bodies the app's models parse.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed content, and the wire shapes built from it. A few weeks and days of content are seeded; any
 * week or day the app asks for wraps round onto them. The ids served carry the week or day, so the
 * same seed item served for two weeks is two rows in the app's cache:
 * content of week w: 1_000_000 + w * 10_000 + seed id; story of day d: 2_000_000 + (d + 100) * 100 +
 * seed id; slide of day d: 3_000_000 + (d + 100) * 10_000 + seed id; fitness bundle of week w:
 * 20_000_000 + w * 1_000 + seed id. Workout exercises keep their seed id.
 */
final class Seed {
    static final String DATE = "2026-01-01T00:00:00Z";

    final JsonObject root;
    final Map<Integer, JsonObject> contents = new LinkedHashMap<>();
    final Map<Integer, JsonObject> exercises = new LinkedHashMap<>();
    final Map<Integer, JsonObject> activities = new LinkedHashMap<>();
    final List<JsonObject> stories = new ArrayList<>();
    final List<JsonObject> bundles = new ArrayList<>();
    final int contentWeeks;
    final int fitnessWeeks;
    /** "http://127.0.0.1:port/", put in front of seed paths such as "media/..." . */
    String base = "http://127.0.0.1/";

    Seed(JsonObject root) {
        this.root = root;
        int cw = 1, fw = 1;
        for (JsonElement e : root.getAsJsonArray("contents")) {
            JsonObject o = e.getAsJsonObject();
            contents.put(o.get("id").getAsInt(), o);
            cw = Math.max(cw, o.get("week").getAsInt());
        }
        for (JsonElement e : root.getAsJsonArray("exercises")) exercises.put(id(e), e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("activities")) activities.put(id(e), e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("stories")) stories.add(e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("fitness_bundles")) {
            bundles.add(e.getAsJsonObject());
            fw = Math.max(fw, e.getAsJsonObject().get("week").getAsInt());
        }
        contentWeeks = cw;
        fitnessWeeks = fw;
    }

    static Seed load() {
        try (InputStream in = Seed.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not on the class path");
            return new Seed(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsInt();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** Seed paths ("media/...", "vimeo/...") become URLs on this server; other text is kept. */
    String url(String path) {
        if (path == null) return null;
        return path.startsWith("media/") || path.startsWith("vimeo/") ? base + path : path;
    }

    static int wrap(int n, int size) {
        return ((n - 1) % size + size) % size + 1;
    }

    JsonObject period(String stage) {
        return root.getAsJsonObject("content_periods").getAsJsonObject(stage).deepCopy();
    }

    private JsonObject named(String list, String name) {
        for (JsonElement e : root.getAsJsonArray(list)) {
            if (name != null && name.equals(str(e.getAsJsonObject(), "name"))) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    private JsonObject creator(JsonObject item) {
        if (!item.has("creator")) return null;
        int id = item.get("creator").getAsInt();
        for (JsonElement e : root.getAsJsonArray("creators")) if (id(e) == id) return e.getAsJsonObject().deepCopy();
        return null;
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        if (e != null) a.add(e);
        return a;
    }

    private static JsonObject nameObj(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        return o;
    }

    // ------------------------------------------------------------------ content (ContentDataModel)

    /** One content item (kitchen, zen den, story slide) in the ContentDataModel shape. */
    JsonObject content(JsonObject item, int servedId, Integer week, Integer day, Store.User u) {
        String stage = u == null ? "PREGNANT" : u.stage();
        JsonObject o = new JsonObject();
        o.addProperty("id", servedId);
        o.add("content_bucket", one(named("buckets", str(item, "bucket"))));
        JsonArray days = new JsonArray();
        if (day != null) {
            JsonObject d = new JsonObject();
            d.addProperty("id", day + 100);
            d.addProperty("day", day);
            d.add("content_period", period(stage));
            days.add(d);
        }
        o.add("content_day", days);
        JsonArray weeks = new JsonArray();
        if (week != null) {
            JsonObject w = new JsonObject();
            w.addProperty("id", week);
            w.addProperty("week", week);
            w.add("content_period", period(stage));
            weeks.add(w);
        }
        o.add("content_week", weeks);
        o.add("content_tag", one(item.has("tag") ? named("tags", str(item, "tag")) : null));
        JsonObject type = nameObj(str(item, "type"));
        o.add("content_type", type);
        JsonArray ingredients = new JsonArray();
        if (item.has("ingredients")) {
            for (JsonElement i : item.getAsJsonArray("ingredients")) {
                JsonObject ing = new JsonObject();
                ing.addProperty("ingredient", i.getAsString());
                ingredients.add(ing);
            }
        }
        o.add("ingredients", ingredients);
        o.add("fitness_category", new JsonArray());
        o.add("content_navigation", item.has("navigation") ? nameObj(str(item, "navigation")) : JsonNull.INSTANCE);
        o.addProperty("title", str(item, "title"));
        o.addProperty("video_url", item.has("video") ? base + "vimeo/" + str(item, "video") : null);
        o.addProperty("content_file", url(item.has("audio") ? str(item, "audio") : str(item, "image")));
        o.addProperty("is_premium_content", bool(item, "premium"));
        o.addProperty("premium_placeholder_image", url(str(item, "image")));
        o.addProperty("slug", slug(str(item, "title")));
        o.addProperty("summary", str(item, "summary"));
        o.addProperty("content", str(item, "content"));
        o.addProperty("active", true);
        o.addProperty("created_by", "editor");
        o.add("content_creator", one(creator(item)));
        JsonElement payload = item.get("navigation_payload"); // a breathing exercise's payload object, or a web page's path
        o.addProperty("content_navigation_payload", payload != null && payload.isJsonObject() ? payload.toString() : url(str(item, "navigation_payload")));
        o.addProperty("time", str(item, "time") == null ? "00:01:00" : str(item, "time"));
        o.addProperty("is_bookmarked", u != null && u.bookmarks.contains(servedId));
        o.addProperty("date_added", DATE);
        o.addProperty("date_modified", DATE);
        o.addProperty("sort_value", item.has("sort") ? item.get("sort").getAsInt() : 0);
        o.addProperty("user_completed", u != null && u.completedContent.contains(String.valueOf(servedId)));
        o.add("dup_index", JsonNull.INSTANCE);
        return o;
    }

    static String slug(String title) {
        return title == null ? null : title.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    /** GET /api/v/2/content/?week=&buckets= : that week's items of the named buckets. */
    JsonArray contentForWeek(int week, List<String> buckets, Store.User u) {
        int seedWeek = wrap(week, contentWeeks);
        JsonArray out = new JsonArray();
        for (JsonObject item : contents.values()) {
            if (item.get("week").getAsInt() != seedWeek) continue;
            if (!buckets.isEmpty() && !buckets.contains(str(item, "bucket"))) continue;
            out.add(content(item, 1_000_000 + week * 10_000 + item.get("id").getAsInt(), week, null, u));
        }
        return out;
    }

    /** Any content id the app may hold (bookmarks): resolves the id back to its seed item. */
    JsonObject contentById(int id, Store.User u) {
        if (id >= 1_000_000 && id < 2_000_000) {
            int week = (id - 1_000_000) / 10_000;
            JsonObject item = contents.get(id % 10_000);
            return item == null ? null : content(item, id, week, null, u);
        }
        if (id >= 3_000_000 && id < 20_000_000) {
            int day = (id - 3_000_000) / 10_000 - 100;
            JsonObject slide = slide(id % 10_000);
            return slide == null ? null : content(slide, id, null, day, u);
        }
        JsonObject item = contents.get(id);
        if (item != null) return content(item, id, item.get("week").getAsInt(), null, u);
        JsonObject slide = slide(id);
        return slide == null ? null : content(slide, id, null, null, u);
    }

    private JsonObject slide(int seedId) {
        for (JsonObject s : stories)
            for (JsonElement e : s.getAsJsonArray("slides")) if (id(e) == seedId) return e.getAsJsonObject();
        return null;
    }

    // ------------------------------------------------------------------ stories (StoryDataModel)

    JsonObject storyForDay(int day, Store.User u) {
        JsonObject s = stories.get(((day % stories.size()) + stories.size()) % stories.size());
        int storyId = 2_000_000 + (day + 100) * 100 + s.get("id").getAsInt() % 100;
        JsonObject o = new JsonObject();
        o.addProperty("id", storyId);
        JsonArray slides = new JsonArray();
        int sort = 1;
        for (JsonElement e : s.getAsJsonArray("slides")) {
            JsonObject slide = e.getAsJsonObject().deepCopy();
            slide.addProperty("sort", sort++);
            slides.add(content(slide, 3_000_000 + (day + 100) * 10_000 + id(e), null, day, u));
        }
        o.add("content", slides);
        o.addProperty("location", "home");
        JsonObject d = new JsonObject();
        d.addProperty("id", day + 100);
        d.addProperty("day", day);
        d.add("content_period", period(u == null ? "PREGNANT" : u.stage()));
        o.add("content_day", one(d));
        o.addProperty("placeholder_image", url(str(s, "image")));
        o.addProperty("title", str(s, "title"));
        o.addProperty("sort_index", 1);
        o.addProperty("summary", str(s, "summary"));
        o.addProperty("time", str(s, "time"));
        o.addProperty("created_by", "editor");
        o.addProperty("date_added", DATE);
        o.addProperty("date_modified", DATE);
        o.addProperty("user_completed", u != null && u.completedBundles.contains(storyId));
        return o;
    }

    // ------------------------------------------------------------------ fitness (FitnessBundleDataModel)

    JsonArray fitnessForWeek(int week, Store.User u) {
        int seedWeek = wrap(week, fitnessWeeks);
        JsonArray out = new JsonArray();
        for (JsonObject b : bundles) if (b.get("week").getAsInt() == seedWeek) out.add(fitnessBundle(b, week, u));
        return out;
    }

    /** The seed bundle behind a served fitness bundle id, or null. */
    JsonObject fitnessSeed(int servedId) {
        if (servedId < 20_000_000) return null;
        for (JsonObject b : bundles) if (b.get("id").getAsInt() == servedId % 1_000) return b;
        return null;
    }

    JsonObject fitnessBundle(JsonObject b, int week, Store.User u) {
        int bundleId = 20_000_000 + week * 1_000 + b.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", bundleId);
        o.add("equipment", b.getAsJsonArray("equipment").deepCopy());
        o.addProperty("level", str(b, "level"));
        o.add("category", b.getAsJsonObject("category").deepCopy());
        o.add("tags", b.getAsJsonArray("tags").deepCopy());
        JsonArray content = new JsonArray();
        int sort = 1;
        for (JsonElement e : b.getAsJsonArray("exercises")) {
            JsonObject ex = exercises.get(e.getAsInt());
            if (ex != null) content.add(exercise(ex, bundleId, week, sort++, bool(b, "premium"), u));
        }
        o.add("content", content);
        o.addProperty("type", "Fitness");
        o.addProperty("location", "home");
        o.add("content_day", new JsonArray());
        o.add("content_creator", one(creator(b)));
        o.addProperty("placeholder_image", url(str(b, "image")));
        o.addProperty("title", str(b, "title"));
        o.addProperty("sort_index", b.get("id").getAsInt() % 10);
        o.addProperty("summary", str(b, "summary"));
        o.addProperty("time", str(b, "time"));
        o.addProperty("created_by", "editor");
        o.addProperty("date_added", DATE);
        o.addProperty("date_modified", DATE);
        JsonArray weeks = new JsonArray();
        weeks.add(week);
        o.add("content_week", weeks);
        o.addProperty("user_completed", u != null && u.completedBundles.contains(bundleId));
        o.addProperty("week_bundle", week);
        return o;
    }

    /** One workout exercise in the BundleContentDataModel shape. */
    private JsonObject exercise(JsonObject ex, int bundleId, int week, int sort, boolean premium, Store.User u) {
        int id = ex.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("serverId", String.valueOf(id));
        o.addProperty("id", id);
        o.addProperty("sort_value", sort);
        o.add("content_bucket", one(named("buckets", "My Fitness")));
        o.add("content_day", new JsonArray());
        o.add("content_day_post_joined", new JsonArray());
        JsonObject w = new JsonObject();
        w.addProperty("id", week);
        w.addProperty("week", week);
        w.add("content_period", period(u == null ? "PREGNANT" : u.stage()));
        o.add("content_week", one(w));
        o.add("content_tag", new JsonArray());
        o.add("content_creator", new JsonArray());
        o.add("ingredients", new JsonArray());
        JsonArray cat = new JsonArray();
        cat.add(str(ex, "category"));
        o.add("fitness_category", cat);
        o.addProperty("location", "home");
        o.addProperty("title", str(ex, "title"));
        o.addProperty("video_url", str(ex, "video")); // the video API id: the app reads the first path segment
        o.addProperty("content_file", base + "media/images/exercise-" + id + ".png");
        o.addProperty("is_premium_content", premium);
        o.addProperty("premium_placeholder_image", base + "media/images/exercise-" + id + ".png");
        o.addProperty("slug", slug(str(ex, "title")));
        o.addProperty("summary", str(ex, "title"));
        o.addProperty("content", "");
        o.addProperty("date_added", DATE);
        o.addProperty("date_modified", DATE);
        o.addProperty("time", str(ex, "time"));
        o.addProperty("active", true);
        o.addProperty("created_by", "editor");
        o.add("content_navigation_payload", JsonNull.INSTANCE);
        o.addProperty("is_bookmarked", false);
        o.addProperty("user_completed", u != null && (u.completedContent.contains(bundleId + ":" + id)
                || u.completedContent.contains(bundleId + ":" + bundleId + week + id + "0")));
        o.add("dup_index", JsonNull.INSTANCE);
        return o;
    }

    // ------------------------------------------------------------------ activities (ActivityResponse)

    JsonObject activity(int id) {
        JsonObject a = activities.get(id);
        return a == null ? null : activityWire(a);
    }

    JsonObject activityByKey(String key) {
        for (JsonObject a : activities.values()) if (key.equals(str(a, "key"))) return a;
        return null;
    }

    JsonArray activitiesWire() {
        JsonArray out = new JsonArray();
        activities.values().stream().sorted(Comparator.comparingInt(a -> a.get("sort_index").getAsInt()))
                .forEach(a -> out.add(activityWire(a)));
        return out;
    }

    private JsonObject activityWire(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.get("id").getAsInt());
        o.addProperty("name", str(a, "name"));
        o.addProperty("key", str(a, "key"));
        JsonObject type = new JsonObject();
        type.addProperty("id", a.get("id").getAsInt());
        type.addProperty("name", str(a, "type"));
        o.add("activity_type", type);
        o.addProperty("is_premium_activity", "false");
        JsonArray stages = new JsonArray();
        for (JsonElement s : a.getAsJsonArray("stages")) {
            JsonObject st = new JsonObject();
            st.addProperty("stage_name", s.getAsString());
            stages.add(st);
        }
        o.add("stage", stages);
        o.addProperty("is_active", true);
        o.add("activity_answer", a.has("answers") ? a.getAsJsonArray("answers").deepCopy() : new JsonArray());
        o.addProperty("is_preference_allowed", true);
        o.add("unit", a.get("unit").isJsonNull() ? JsonNull.INSTANCE : a.get("unit").deepCopy());
        o.addProperty("sort_index", a.get("sort_index").getAsInt());
        o.addProperty("goal_points", a.get("goal_points").getAsInt());
        for (JsonElement c : root.getAsJsonArray("activity_categories")) {
            if (str(c.getAsJsonObject(), "key").equals(str(a, "category"))) o.add("activity_category", c.deepCopy());
        }
        JsonObject method = new JsonObject();
        method.addProperty("id", 1);
        method.addProperty("name", "sum");
        o.add("progress_calculation_method", method);
        o.addProperty("is_allowed_on_timeline", bool(a, "timeline"));
        o.addProperty("user_disabled", false);
        return o;
    }

    // ------------------------------------------------------------------ the rest

    JsonArray subscriptions(int variant) {
        JsonArray out = new JsonArray();
        for (JsonElement e : root.getAsJsonArray("subscriptions")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("variant").getAsInt() == variant && bool(s, "active")) out.add(s.deepCopy());
        }
        return out;
    }

    /** The active known issues (AnnouncementResponse). */
    JsonArray knownIssues() {
        JsonArray out = new JsonArray();
        for (JsonElement e : root.getAsJsonArray("known_issues")) {
            JsonObject k = e.getAsJsonObject();
            if (!bool(k, "active")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("user_message", str(k, "message"));
            out.add(o);
        }
        return out;
    }

    /**
     * The consent forms (ConsentResponse). The required ones were agreed to at sign-up; the one
     * that is not required, the e-mail announcements, follows the user's [announcements] choice.
     */
    JsonArray consents(boolean announcements) {
        JsonArray out = new JsonArray();
        for (JsonElement e : root.getAsJsonArray("consents")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("consentCompliant", bool(o, "required") || announcements);
            out.add(o);
        }
        return out;
    }

    JsonArray headlines(String stageKey, String firstName) {
        JsonArray out = new JsonArray();
        for (JsonElement e : root.getAsJsonObject("headlines").getAsJsonArray(stageKey)) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            h.addProperty("text", str(h, "text").replace("{first_name}", firstName == null ? "" : firstName));
            out.add(h);
        }
        return out;
    }

    JsonArray interests(List<Integer> ids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : root.getAsJsonArray("interests")) if (ids.contains(id(e))) out.add(nameObj(str(e.getAsJsonObject(), "name")));
        return out;
    }

    /** The video API's answer for one video (VimeoVideoInfo), or null for an unknown id. */
    JsonObject video(String id) {
        for (JsonElement e : root.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (!id.equals(str(v, "id"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("uri", "/videos/" + id);
            o.addProperty("name", str(v, "name"));
            o.addProperty("description", str(v, "description"));
            o.addProperty("type", "video");
            // The video API gives the video's page on its own site in "link"; this one points at
            // the vimeo/ path on this server. Every video is also reported as 1920 by 1080 and
            // "available", whatever the seed says.
            o.addProperty("link", base + "vimeo/" + id);
            o.addProperty("duration", v.get("duration").getAsInt());
            o.addProperty("width", 1920);
            o.addProperty("height", 1080);
            o.addProperty("status", "available");
            JsonArray download = new JsonArray();
            int[][] sizes = {{480, 270}, {640, 360}, {960, 540}, {1280, 720}, {1920, 1080}};
            for (int[] s : sizes) {
                JsonObject d = new JsonObject();
                d.addProperty("quality", s[1] >= 720 ? "hd" : "sd");
                d.addProperty("type", "video/mp4");
                d.addProperty("width", s[0]);
                d.addProperty("height", s[1]);
                // Each download entry gets the same fixed expiry and created time, and its size is
                // simply the height times 1000, so 720p reads as 720000. The video API instead
                // reports the real file's byte size and a link that expires.
                d.addProperty("expires", "2099-01-01T00:00:00+00:00");
                d.addProperty("link", base + "media/videos/" + id + "-" + s[1] + ".mp4");
                d.addProperty("created_time", DATE);
                d.addProperty("fps", 30.0);
                d.addProperty("size", s[1] * 1000);
                // This md5 is not a checksum of any file, unlike the video API's. The id's
                // hashCode is multiplied by the height, the result is kept to its low 32 bits, and
                // it is printed as 32 zero-padded hex digits. The same id and size therefore
                // always give the same text.
                d.addProperty("md5", String.format("%032x", (long) id.hashCode() * s[1] & 0xffffffffL));
                d.addProperty("public_name", (s[1] >= 720 ? "HD " : "SD ") + s[1] + "p");
                d.addProperty("size_short", (s[1] / 100) + " MB");
                download.add(d);
            }
            o.add("download", download);
            JsonObject pictures = new JsonObject();
            pictures.addProperty("uri", "/videos/" + id + "/pictures/1");
            pictures.addProperty("active", true);
            pictures.addProperty("type", "custom");
            JsonArray pics = new JsonArray();
            for (int w : new int[]{640, 1280, 1920}) {
                JsonObject p = new JsonObject();
                p.addProperty("width", w);
                p.addProperty("height", w * 9 / 16);
                p.addProperty("link", base + "media/images/video-" + id + "-" + w + ".png");
                pics.add(p);
            }
            pictures.add("sizes", pics);
            pictures.addProperty("resource_key", "rk" + id);
            o.add("pictures", pictures);
            return o;
        }
        return null;
    }
}
