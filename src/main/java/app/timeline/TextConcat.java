/*
 * Joins two strings around an ActivityType's string form; null parts become "null".
 */
package app.timeline;

import app.tracking.ActivityType;

public final class TextConcat {

    public static String concat(String s, ActivityType arg, String s2) {
        return s + arg + s2;
    }
}
