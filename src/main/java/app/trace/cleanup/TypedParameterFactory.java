/*
 * Builds an Api.Parameter that carries the given name and type.
 */
package app.trace.cleanup;

import com.instabug.library.analytics.model.Api;

public final class TypedParameterFactory {

    public static Api.Parameter create(String name, Class<?> type) {
        return new Api.Parameter().setName(name).setType(type);
    }
}
