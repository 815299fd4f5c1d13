package app.util.naming;

import android.annotation.SuppressLint;

public class ClassNames {

    /**
     * Returns the package name of the given class.
     *
     * @param clazz the given class.
     * @return package name.
     */
    @SuppressLint("ERADICATE_CONDITION_REDUNDANT_NONNULL")
    public static String getPackageName(final Class<?> clazz) {
        // Everything from the last "." on is removed, so the last name segment is removed. For
        // example, com.example.Outer$Inner gives com.example, because the $Inner part belongs to
        // the last segment. A class in the default package gives an empty string.
        final String name = clazz.getName();
        final int lastDot = name.lastIndexOf('.');
        return lastDot < 0 ? "" : name.substring(0, lastDot);
    }
}
