/*
 * Wraps one object of many possible kinds and exposes, per kind, a small set of operations. The
 * constructor records a role code in type and stores the object in delegate, and each method casts
 * delegate back to the kind it expects, so a method called on an instance built for another role
 * fails with ClassCastException. The largest group reads notification payload values from a
 * Bundle, routes each key through resolveKey, and logs a warning rather than throwing when a value
 * is malformed. then(Task) switches on type to choose between report enqueue handling, latch
 * release and registration response parsing.
 */
package notification;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import adapter.ItemAdapter;

import cache.SimpleCache;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.instabug.library.internal.utils.stability.handler.penalty.PenaltyHandler;

import config.ConfigSource;

import connection.IdleConnectionPool;

import crashreport.LoginFragmentComponent;
import crashreport.PlaybackMode;
import crashreport.ReportCoordinator;
import crashreport.ReportFiles;

import drawable.BitmapDrawableResource;

import encoding.DataEncoder;
import encoding.EncodingOptions;

import events.DeviceIds;
import events.EventsKey;
import events.SessionEvents;

import instanceid.RpcClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import logging.ErrorLogger;

import migration.DefaultMigration;
import migration.Migration;

import model.ItemSource;
import model.ItemView;

import org.json.JSONArray;
import org.json.JSONException;

import pool.ArrayPool;

import resource.Resource;

import scheduling.TaskScheduler;

import settings.SettingsStore;

import app.text.WordIterator;

import transcoding.Transcoder;

import util.StringBuilders;

import validation.Validator;

import vector.DenseVector;

/**
 * Each interface method works only for the role whose delegate it casts to.
 */
public class NotificationParams implements DataEncoder, Transcoder, Continuation, OnSuccessListener,
        SuccessContinuation, PenaltyHandler, Migration {

    // Selects which role this instance plays; set by the constructor that was used.
    public int type;

    public static NotificationParams instance;

    // The wrapped object; its type depends on {@code type}.
    public Object delegate;

    /**
     * Role 1 leaves delegate untyped, so only methods whose cast matches its runtime class can be
     * used.
     */
    public NotificationParams(Object delegate) {
        this.type = 1;
        this.delegate = delegate;
    }

    /**
     * Overload resolution sends this(...) to the IdleConnectionPool constructor, so type ends up
     * 26, not 1.
     */
    public NotificationParams(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this(new IdleConnectionPool(TaskScheduler.INSTANCE, maxIdleConnections, keepAliveDuration, timeUnit));
    }

    /**
     * Returns null both when the value is missing or empty and when it does not parse as an int;
     * for example "42" gives 42, while "4.2" logs a warning and gives null.
     */
    public Integer getInteger(String key) {
        String resolvedKey = resolveKey(key);
        String string = ((Bundle) this.delegate).getString(resolvedKey);
        if (!TextUtils.isEmpty(string)) {
            try {
                return Integer.valueOf(Integer.parseInt(string));
            } catch (NumberFormatException e) {
                String strippedKey = stripNotificationPrefix(key);
                int length = String.valueOf(strippedKey).length();
                int length1 = String.valueOf(string).length();
                // Capacity 38 is the fixed text "Couldn't parse value of " (24) plus "(" (1) plus
                // ") into an int" (13).
                StringBuilder builder = new StringBuilder(length + 38 + length1);
                MessageAppender.appendAll(builder, "Couldn't parse value of ", strippedKey, "(", string);
                Log.w("NotificationParams", builder.append(") into an int").toString());
                return null;
            }
        }
        return null;
    }

    /**
     * Runs the supplied migrations in array order; an empty array still migrates the database,
     * through a single DefaultMigration.
     */
    @Override
    public void migrate(SQLiteDatabase database) {
        Migration[] migrations = (Migration[]) this.delegate;
        if (migrations.length == 0) {
            new DefaultMigration().migrate(database);
        } else {
            for (Migration migration : migrations) {
                migration.migrate(database);
            }
        }
    }

    /**
     * Keeps only keys starting with "google.c.a." plus "from"; e.g. {from, google.c.a.x,
     * gcm.n.title} yields {from, google.c.a.x}.
     */
    public Bundle getAnalyticsData() {
        Bundle bundle = new Bundle((Bundle) this.delegate);
        // Keys come from the original bundle while removals hit the copy, so the key set being
        // iterated is not modified during the loop.
        for (String key : ((Bundle) this.delegate).keySet()) {
            if (!(key.startsWith("google.c.a.") || key.equals("from"))) {
                bundle.remove(key);
            }
        }
        return bundle;
    }

    /**
     * The Android-specific link wins; the generic link is read only when the first is missing or
     * empty, and null comes back when both are.
     */
    public Uri getLink() {
        String link = ((Bundle) this.delegate).getString(resolveKey("gcm.n.link_android"));
        if (TextUtils.isEmpty(link)) {
            link = ((Bundle) this.delegate).getString(resolveKey("gcm.n.link"));
        }
        if (!TextUtils.isEmpty(link)) {
            return Uri.parse(link);
        }
        return null;
    }

    /**
     * Expects a JSON array of exactly three entries: a color string for Color.parseColor, then two
     * ints read with optInt. Any failure logs a warning and returns null instead of throwing.
     */
    public int[] getLightSettings() {
        JSONArray jsonArray = getJsonArray("gcm.n.light_settings");
        if (jsonArray == null) {
            return null;
        }
        int[] settings = new int[3];
        try {
            // A wrong length is thrown as JSONException so it shares the logging path of other
            // malformed input.
            if (jsonArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            int color = Color.parseColor(jsonArray.optString(0));
            // A parsed value equal to -16777216 goes to the IllegalArgumentException branch, the
            // same branch an unparseable color string reaches.
            if (color == -16777216) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            settings[0] = color;
            settings[1] = jsonArray.optInt(1);
            settings[2] = jsonArray.optInt(2);
            return settings;
        } catch (JSONException e) {
            String string = String.valueOf(jsonArray);
            int length = string.length();
            // Capacity 58 covers the two fixed pieces, 26 and 32 characters; the array text is the
            // variable part.
            WarningLogger.appendAndWarn(new StringBuilder(length + 58), "LightSettings is invalid: ", string,
                    ". Skipping setting LightSettings", "NotificationParams");
        } catch (IllegalArgumentException e) {
            String string = String.valueOf(jsonArray);
            String message = e.getMessage();
            int length = string.length();
            int length1 = String.valueOf(message).length();
            // Capacity 60 is the same 58 fixed characters plus the two-character ". " before the
            // exception message.
            StringBuilder builder = new StringBuilder(length + 60 + length1);
            MessageAppender.appendAll(builder, "LightSettings is invalid: ", string, ". ", message);
            Log.w("NotificationParams", builder.append(". Skipping setting LightSettings").toString());
        }
        return null;
    }

    /**
     * Returns null for a missing or empty value and for text that is not a JSON array, logging
     * only in the second case.
     */
    public JSONArray getJsonArray(String key) {
        String string = ((Bundle) this.delegate).getString(resolveKey(key));
        if (!TextUtils.isEmpty(string)) {
            try {
                return new JSONArray(string);
            } catch (JSONException e) {
                String strippedKey = stripNotificationPrefix(key);
                int length = String.valueOf(strippedKey).length();
                int length1 = String.valueOf(string).length();
                // Capacity 50 is "Malformed JSON for key " (23) plus ": " (2) plus ", falling back
                // to default" (25).
                StringBuilder builder = new StringBuilder(length + 50 + length1);
                MessageAppender.appendAll(builder, "Malformed JSON for key ", strippedKey, ": ", string);
                Log.w("NotificationParams", builder.append(", falling back to default").toString());
                return null;
            }
        }
        return null;
    }

    /**
     * Reads the derived name through getString, so resolveKey applies to it too; e.g.
     * "gcm.n.title" looks up "gcm.n.title_loc_key", or "gcm.notification.title_loc_key" when only
     * that is present.
     */
    public String getLocKey(String key) {
        return getString(String.valueOf(key).concat("_loc_key"));
    }

    /**
     * "gcm.n.sound2" is preferred; "gcm.n.sound" is read only when it is missing or empty, and
     * that fallback may itself be null.
     */
    public String getSound() {
        String sound = ((Bundle) this.delegate).getString(resolveKey("gcm.n.sound2"));
        return TextUtils.isEmpty(sound) ? ((Bundle) this.delegate).getString(resolveKey("gcm.n.sound")) : sound;
    }

    /**
     * Plain lookup through resolveKey with no parsing; null when neither key form is present.
     */
    public String getString(String key) {
        return ((Bundle) this.delegate).getString(resolveKey(key));
    }

    /**
     * Requires at least two entries; e.g. [0, 300, 200] gives {0, 300, 200}, while [500] or [] is
     * thrown as JSONException, logged, and turned into null.
     */
    public long[] getVibrateTimings() {
        JSONArray jsonArray = getJsonArray("gcm.n.vibrate_timings");
        if (jsonArray == null) {
            return null;
        }
        try {
            if (jsonArray.length() > 1) {
                int length = jsonArray.length();
                long[] timings = new long[length];
                for (int i = 0; i < length; i++) {
                    // optLong returns 0 instead of throwing for an entry it cannot convert.
                    timings[i] = jsonArray.optLong(i);
                }
                return timings;
            }
            throw new JSONException("vibrateTimings have invalid length");
        } catch (JSONException | NumberFormatException e) {
            String string = String.valueOf(jsonArray);
            int length = string.length();
            // Capacity 74 is 40 plus 34, the lengths of the two fixed message pieces.
            WarningLogger.appendAndWarn(new StringBuilder(length + 74), "User defined vibrateTimings is invalid: ",
                    string, ". Skipping setting vibrateTimings.", "NotificationParams");
            return null;
        }
    }

    /**
     * Reads key + "_loc_args" as a JSON array and turns each element into a string with optString;
     * null when that array is missing or malformed.
     */
    public Object[] getLocArgs(String key) {
        JSONArray jsonArray = getJsonArray(String.valueOf(key).concat("_loc_args"));
        if (jsonArray == null) {
            return null;
        }
        int length = jsonArray.length();
        String[] args = new String[length];
        for (int i = 0; i < length; i++) {
            args[i] = jsonArray.optString(i);
        }
        return args;
    }

    /**
     * Resolves text in three steps: a literal value under key wins; otherwise key + "_loc_key"
     * names a string resource in packageName, which is then formatted with the key + "_loc_args"
     * values when present. Null means no literal and no loc key, an unknown resource name, or too
     * few format arguments.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String resolvedKey = resolveKey(key);
        String string = ((Bundle) this.delegate).getString(resolvedKey);
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        String locKey = getLocKey(key);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(locKey, "string", packageName);
        // getIdentifier returns 0 when no resource has that name, so 0 marks the not-found case.
        if (identifier == 0) {
            String strippedKey = stripNotificationPrefix(key.concat("_loc_key"));
            // Capacity 49 is " resource not found: " (21) plus " Default value will be used."
            // (28), with the two variable parts added.
            StringBuilder builder = new StringBuilder(String.valueOf(strippedKey).length() + 49 + key.length());
            builder.append(strippedKey);
            builder.append(" resource not found: ");
            builder.append(key);
            builder.append(" Default value will be used.");
            Log.w("NotificationParams", builder.toString());
            return null;
        }
        Object[] locArgs = getLocArgs(key);
        // Without args the resource text is returned unformatted.
        if (locArgs == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, locArgs);
        } catch (MissingFormatArgumentException e) {
            String strippedKey = stripNotificationPrefix(key);
            String argsText = Arrays.toString(locArgs);
            int length = String.valueOf(strippedKey).length();
            int length1 = String.valueOf(argsText).length();
            // Capacity 58 is "Missing format argument for " (28) plus ": " (2) plus " Default
            // value will be used." (28).
            StringBuilder builder = new StringBuilder(length + 58 + length1);
            MessageAppender.appendAll(builder, "Missing format argument for ", strippedKey, ": ", argsText);
            Log.w("NotificationParams", builder.append(" Default value will be used.").toString(), e);
            return null;
        }
    }

    // Falls back to the "gcm.notification." form of a "gcm.n." key when only that one is present.
    public String resolveKey(String key) {
        // Rewrites only when key is absent and has the short prefix; e.g. with only
        // "gcm.notification.sound" present, "gcm.n.sound" resolves to it. When key is present as
        // given, or neither form is present, key comes back unchanged.
        if (!((Bundle) this.delegate).containsKey(key) && key.startsWith("gcm.n.")) {
            String alternateKey;
            if (!key.startsWith("gcm.n.")) {
                alternateKey = key;
            } else {
                alternateKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (((Bundle) this.delegate).containsKey(alternateKey)) {
                return alternateKey;
            }
        }
        return key;
    }

    /**
     * Drops the six-character "gcm.n." prefix for log text: "gcm.n.title" becomes "title", and
     * other keys, including "gcm.notification." ones, pass through.
     */
    public static String stripNotificationPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    /**
     * Accepts only the exact string "1" under either key form; unlike getBoolean, "true" does not
     * count.
     */
    public static boolean isFlagSet(Bundle bundle) {
        if ("1".equals(bundle.getString("gcm.n.e"))) {
            return true;
        }
        return "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Copies the InputStream to the file through a 65536-byte buffer borrowed from the pooled
     * ArrayPool and returns true only when the whole stream was written and closed; an IOException
     * is logged when debug logging is on and yields false.
     */
    @Override
    public boolean encode(Object data, File file, EncodingOptions options) {
        InputStream inputStream = (InputStream) data;
        ArrayPool pool = (ArrayPool) this.delegate;
        byte[] buffer = pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes a failed close count as failure; the close in finally
            // covers the exception path, and its error is ignored.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool once encode is past the borrow, so it must not be
            // kept after return.
            pool.put(buffer);
        }
        return success;
    }

    /**
     * Role 8: transcode uses these Resources to wrap bitmaps.
     */
    public NotificationParams(Resources resources) {
        this.type = 8;
        this.delegate = resources;
    }

    @Override
    public int getPenaltyType() {
        return 1;
    }

    /**
     * Picks the delegate from the role code: 2 an empty SimpleCache, 9 an empty HashMap as the
     * event methods expect, 26 a pool of 5 idle connections kept 5 minutes, and any other code an
     * empty ArrayDeque.
     */
    public NotificationParams(int type) {
        this.type = type;
        switch (type) {
            case 2:
                this.delegate = new SimpleCache();
                break;
            case 9:
                this.delegate = new HashMap();
                break;
            case 26:
                this.delegate = new IdleConnectionPool(TaskScheduler.INSTANCE, 5, 5L, TimeUnit.MINUTES);
                break;
            default:
                this.delegate = new ArrayDeque();
                break;
        }
    }

    public NotificationParams(Context context) {
        this.type = 13;
        this.delegate = context;
    }

    public NotificationParams(ReportCoordinator coordinator) {
        this.type = 11;
        this.delegate = coordinator;
    }

    public NotificationParams(CountDownLatch countDownLatch) {
        this.type = 12;
        this.delegate = countDownLatch;
    }

    public NotificationParams(ArrayPool arrayPool) {
        this.type = 7;
        this.delegate = arrayPool;
    }

    /**
     * Returns the HashMap's key view, which reflects later puts by getOrCreateEvents.
     */
    public synchronized Set<EventsKey> getKeys() {
        return ((HashMap) this.delegate).keySet();
    }

    /**
     * Valid only for the ViewGroup role, whose delegate is the group's overlay.
     */
    public void removeOverlayView(View view) {
        ((ViewGroupOverlay) this.delegate).remove(view);
    }

    /**
     * Matrix access for the rows-by-columns role: row picks the DenseVector and column indexes its
     * values, which must be a Float array; out-of-range indices throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setValue(int row, int column, float value) {
        ((Float[]) ((DenseVector[]) this.delegate)[row].values)[column] = value;
    }

    public float getValue(int row, int column) {
        return ((Float[]) ((DenseVector[]) this.delegate)[row].values)[column];
    }

    /**
     * Wraps the bitmap resource as a BitmapDrawable resource using the role-8 Resources; options
     * are not consulted.
     */
    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, EncodingOptions options) {
        return BitmapDrawableResource.obtain((Resources) this.delegate, resource);
    }

    /**
     * Null when no events exist for key; unlike getOrCreateEvents it never inserts.
     */
    public synchronized SessionEvents getEvents(EventsKey key) {
        return (SessionEvents) ((HashMap) this.delegate).get(key);
    }

    /**
     * True for "1" or any casing of "true"; a missing key gives null, which Boolean.parseBoolean
     * treats as false.
     */
    public boolean getBoolean(String key) {
        String string = ((Bundle) this.delegate).getString(resolveKey(key));
        return "1".equals(string) || Boolean.parseBoolean(string);
    }

    /**
     * Sums pending events over all sessions; the lock order is this instance first, then each
     * SessionEvents while its list size is read.
     */
    public synchronized int getEventCount() {
        int count = 0;
        for (SessionEvents events : (Collection<SessionEvents>) ((HashMap) this.delegate).values()) {
            synchronized (events) {
                count += events.pendingEvents.size();
            }
        }
        return count;
    }

    /**
     * Logs through the ErrorLogger, substituting a fixed message when the exception has none, so
     * the logged text is never null.
     */
    @Override
    public void handle(Exception e) {
        ((ErrorLogger) this.delegate).logError(e.getMessage() == null ? "An Exception has occurred" : e.getMessage(), e);
    }

    /**
     * Returns the directory under the app files dir, creating it on first use; null when it is
     * absent and mkdirs fails, so callers must check.
     */
    public File getCrashlyticsDir() {
        File file = new File(((Context) this.delegate).getFilesDir(), ".com.google.firebase.crashlytics");
        if (!file.exists() && !file.mkdirs()) {
            Log.w("FirebaseCrashlytics", "Couldn't create file", null);
            file = null;
        }
        return file;
    }

    /**
     * Any RuntimeException from the lookup, such as an index past the end, is swallowed and 0 is
     * returned, so a failed lookup reads the same as a real 0.
     */
    public int getNumberAt(int index) {
        ItemAdapter.Source source = (ItemAdapter.Source) (ItemSource) this.delegate;
        // A null role-25 delegate fails here with NullPointerException, before the guarded lookup.
        Objects.requireNonNull(source);
        int number = 0;
        try {
            number = source.data.items.get(index).getNumber();
        } catch (RuntimeException e) {
        }
        return number;
    }

    /**
     * Calls g(0L) on the result only when both gating checks pass and its g flag, read while
     * holding the subscriber's monitor, is false.
     */
    @Override
    public void onSuccess(Object result) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.delegate;
        com.google.firebase.messaging.c_2 subscriber = (com.google.firebase.messaging.c_2) result;
        if (messaging.c.b() && subscriber.h.a() != null) {
            boolean syncing;
            synchronized (subscriber) {
                syncing = subscriber.g;
            }
            if (!syncing) {
                subscriber.g(0L);
            }
        }
    }

    /**
     * Same rules as getInteger but parses a long; e.g. "9000000000" gives 9000000000, which
     * getInteger would reject.
     */
    public Long getLong(String key) {
        String string = ((Bundle) this.delegate).getString(resolveKey(key));
        if (!TextUtils.isEmpty(string)) {
            try {
                return Long.valueOf(Long.parseLong(string));
            } catch (NumberFormatException e) {
                String strippedKey = stripNotificationPrefix(key);
                int length = String.valueOf(strippedKey).length();
                int length1 = String.valueOf(string).length();
                // Capacity 38 again, since ") into a long" has the same 13 characters as ") into
                // an int".
                StringBuilder builder = new StringBuilder(length + 38 + length1);
                MessageAppender.appendAll(builder, "Couldn't parse value of ", strippedKey, "(", string);
                Log.w("NotificationParams", builder.append(") into a long").toString());
                return null;
            }
        }
        return null;
    }

    /**
     * Builds a new Item from source.owner and the item at index on each call; any RuntimeException
     * gives null.
     */
    public ItemView getItemAt(int index) {
        ItemAdapter.Source source = (ItemAdapter.Source) (ItemSource) this.delegate;
        Objects.requireNonNull(source);
        ItemAdapter.Item item = null;
        try {
            item = new ItemAdapter.Item(source.owner, source.data.items.get(index));
        } catch (RuntimeException e) {
        }
        return item;
    }

    /**
     * Returns the live row, so writes through it show up in getValue.
     */
    public DenseVector getVector(int index) {
        return ((DenseVector[]) this.delegate)[index];
    }

    /**
     * Dispatches on type: 11 handles a crash report enqueue result, 12 releases the latch, and
     * every other role parses a registration response Bundle.
     */
    @Override
    public Object then(Task task) throws Exception {
        switch (type) {
            case 11: {
                ReportCoordinator coordinator = (ReportCoordinator) this.delegate;
                Objects.requireNonNull(coordinator);
                boolean successful = task.isSuccessful();
                boolean enqueued = false;
                // On success the session id is logged and that report is deleted from the store,
                // returning true; a failed task leaves the report in place and returns false.
                if (successful) {
                    LoginFragmentComponent result = (LoginFragmentComponent) task.getResult();
                    String message = StringBuilders.of("Crashlytics report successfully enqueued to DataTransport: ")
                            .append(result.getSessionId()).toString();
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    coordinator.reportStore.deleteReport(result.getSessionId());
                    enqueued = true;
                } else {
                    Exception exception = task.getException();
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics",
                                "Crashlytics report could not be enqueued to DataTransport", exception);
                    }
                }
                return enqueued;
            }
            case 12: {
                CountDownLatch latch = (CountDownLatch) this.delegate;
                FilenameFilter filter = ReportFiles.fileFilter;
                // Counts the latch down whatever the task's outcome; the returned value is always
                // null.
                latch.countDown();
                return null;
            }
            default: {
                Objects.requireNonNull((RpcClient) this.delegate);
                // getResult(IOException.class) rethrows an IOException failure of the task as it
                // is.
                Bundle result = (Bundle) task.getResult(IOException.class);
                if (result == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Precedence is "registration_id", then "unregistered", then "error"; e.g. error
                // "RST" throws INSTANCE_ID_RESET, error "X" throws IOException("X"), and a Bundle
                // with none of the three is logged and reported as SERVICE_NOT_AVAILABLE.
                String string = result.getString("registration_id");
                if (string == null) {
                    string = result.getString("unregistered");
                    if (string == null) {
                        String error = result.getString("error");
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        String resultText = String.valueOf(result);
                        int length = resultText.length();
                        Log.w("FirebaseInstanceId",
                                MessageFormatter.appendAndBuild(new StringBuilder(length + 21), "Unexpected response: ",
                                        resultText),
                                new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return string;
            }
        }
    }

    /**
     * On first request for key, calls Validator.checkInitialized, reads the context, and builds a
     * SessionEvents from it; later calls get the stored one, and the put that follows leaves that
     * mapping as it was.
     */
    public synchronized SessionEvents getOrCreateEvents(EventsKey key) {
        SessionEvents events = (SessionEvents) ((HashMap) this.delegate).get(key);
        if (events == null) {
            HashSet<com.facebook.l_2> behaviors = com.facebook.e_2.a;
            Validator.checkInitialized();
            Context context = com.facebook.e_2.i;
            events = new SessionEvents(com.facebook.internal.a_2.c(context), DeviceIds.get(context));
        }
        ((HashMap) this.delegate).put(key, events);
        return events;
    }

    /**
     * Null for a failed lookup as well as for an item whose text is null.
     */
    public String getTextAt(int index) {
        ItemAdapter.Source source = (ItemAdapter.Source) (ItemSource) this.delegate;
        Objects.requireNonNull(source);
        String text = null;
        try {
            text = source.data.items.get(index).getText();
        } catch (RuntimeException e) {
        }
        return text;
    }

    /**
     * Stores a copy of the bundle's mappings, so later edits to the caller's bundle do not reach
     * the getters; a null bundle throws NullPointerException with message "data".
     */
    public NotificationParams(Bundle bundle) {
        this.type = 16;
        Objects.requireNonNull(bundle, "data");
        this.delegate = new Bundle(bundle);
    }

    public NotificationParams(FirebaseMessaging messaging) {
        this.type = 15;
        this.delegate = messaging;
    }

    public NotificationParams(com.google.firebase.remoteconfig.internal.c_2.a_2 fetchResponse) {
        this.type = 17;
        this.delegate = fetchResponse;
    }

    public NotificationParams(RpcClient rpcClient) {
        this.type = 14;
        this.delegate = rpcClient;
    }

    public NotificationParams(PlaybackMode playbackMode) {
        this.type = 10;
        this.delegate = playbackMode;
    }

    public NotificationParams(Application application) {
        this.type = 21;
        this.delegate = application;
    }

    public NotificationParams(Collection items) {
        this.type = 24;
        this.delegate = items;
        items.isEmpty();
    }

    public NotificationParams(ErrorLogger errorLogger) {
        this.type = 20;
        this.delegate = errorLogger;
    }

    public NotificationParams(SettingsStore settingsStore) {
        this.type = 23;
        this.delegate = settingsStore;
    }

    public NotificationParams(Migration[] migrations) {
        this.type = 22;
        this.delegate = migrations;
    }

    public NotificationParams(ItemSource itemSource) {
        this.type = 25;
        this.delegate = itemSource;
    }

    /**
     * Returns an already completed task holding the fetch response from the constructor; result
     * does not affect the value.
     */
    @Override
    public Task then(Object result) {
        com.google.firebase.remoteconfig.internal.c_2.a_2 fetchResponse =
                (com.google.firebase.remoteconfig.internal.c_2.a_2) this.delegate;
        com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) result;
        int[] backoffDurations = com.google.firebase.remoteconfig.internal.c_2.k;
        return Tasks.forResult(fetchResponse);
    }

    /**
     * Keeps only the group's overlay, which removeOverlayView later edits.
     */
    public NotificationParams(ViewGroup group) {
        this.type = 5;
        this.delegate = group.getOverlay();
    }

    public NotificationParams(ConfigSource configSource) {
        this.type = 18;
        this.delegate = configSource;
    }

    public NotificationParams(IdleConnectionPool connectionPool) {
        this.type = 26;
        this.delegate = connectionPool;
    }

    /**
     * The word iterator spans the whole sequence, from 0 to its length, under the given locale.
     */
    public NotificationParams(Locale locale, CharSequence sequence) {
        this.type = 4;
        this.delegate = new WordIterator(sequence, 0, sequence.length(), locale);
    }

    public NotificationParams(Field field) {
        this.type = 19;
        this.delegate = field;
    }

    /**
     * Allocates rows DenseVectors, one per row, each built with columns; rows of 0 gives an empty
     * array.
     */
    public NotificationParams(int rows, int columns) {
        this.type = 3;
        DenseVector[] vectors = new DenseVector[rows];
        for (int i = 0; i < rows; i++) {
            vectors[i] = new DenseVector(columns, 2);
        }
        this.delegate = vectors;
    }
}
