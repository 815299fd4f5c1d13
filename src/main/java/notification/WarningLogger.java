/*
 * Concatenates three strings into the builder and logs the result as a warning under tag.
 */
package notification;

import android.util.Log;

public final class WarningLogger {
    public static void appendAndWarn(StringBuilder builder, String first, String second, String third, String tag) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        Log.w(tag, builder.toString());
    }
}
