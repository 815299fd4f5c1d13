/*
 * Builds an Api.Parameter that carries only the given name.
 */
package app.trace.cleanup;

import com.instabug.library.analytics.model.Api;

public final class ParameterNamer {

    public static Api.Parameter create(String name) {
        return new Api.Parameter().setName(name);
    }
}
