package app.config;

import di.InstanceFactory;

import httplogging.LoggingInterceptor;

public final class LoggingInterceptorFactory implements InstanceFactory {

  public static LoggingInterceptor createLogger() {
    LoggingInterceptor interceptor = new LoggingInterceptor(null, 1);
    // Both literals are equal, so the level is always NONE and BODY is never chosen.
    interceptor.logLevel = "release".equals("release") ? LoggingInterceptor.LogLevel.NONE
        : LoggingInterceptor.LogLevel.BODY;
    return interceptor;
  }
}
