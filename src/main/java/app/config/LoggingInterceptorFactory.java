/*
 * Builds an OkHttp HTTP logging interceptor; because the two compared strings are identical, the
 * level is always NONE and nothing is logged.
 */
package app.config;

import di.InstanceFactory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements InstanceFactory {

  public static HttpLoggingInterceptor createLogger() {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    interceptor.setLevel("release".equals("release") ? HttpLoggingInterceptor.Level.NONE
        : HttpLoggingInterceptor.Level.BODY);
    return interceptor;
  }
}
