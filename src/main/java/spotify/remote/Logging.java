/*
 * Global logging hooks. The static logger and trace sink start as no-op implementations that
 * discard everything, and they can be reassigned to send output elsewhere. Code such as
 * SpotifyMessenger logs through Logging.logger directly.
 */
package spotify.remote;

public class Logging {
    public static LogSink logger = NoOpLogSink.INSTANCE;
    public static TraceSink traceSink = NoOpTraceSink.INSTANCE;

    /**
     * Messages take format-style parameters, as in "%s" with one argument. warning and error also
     * carry the throwable that caused them.
     */
    public interface LogSink {
        void verbose(String message, Object... params);

        void warning(Throwable throwable, String message, Object... params);

        void debug(String message, Object... params);

        void error(Throwable throwable, String message, Object... params);
    }

    /**
     * Single shared stateless instance whose methods all return at once.
     */
    public static class NoOpLogSink implements LogSink {
        public static final NoOpLogSink INSTANCE = new NoOpLogSink();

        @Override
        public void verbose(String message, Object... params) {
        }

        @Override
        public void warning(Throwable throwable, String message, Object... params) {
        }

        @Override
        public void debug(String message, Object... params) {
        }

        @Override
        public void error(Throwable throwable, String message, Object... params) {
        }
    }

    /**
     * Receives trace markers, each a boolean flag with a section name; the default sink drops
     * them.
     */
    public interface TraceSink {
        void log(boolean started, String sectionName);
    }

    public static class NoOpTraceSink implements TraceSink {
        public static final NoOpTraceSink INSTANCE = new NoOpTraceSink();

        @Override
        public void log(boolean started, String sectionName) {
        }
    }
}
