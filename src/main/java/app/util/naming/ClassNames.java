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
        // The "." matches any character and the match must reach the end, so the last name segment
        // is removed. For example, com.example.Outer$Inner gives com.example, because [^.]+ also
        // takes the $Inner part.
        return clazz.getName().split("." + "\\w+[^.]+" + "$" + "\\Z")[0];
    }
}
