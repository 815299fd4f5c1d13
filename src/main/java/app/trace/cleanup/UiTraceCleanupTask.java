/*
 * A Runnable that asks the held UI trace recorder to clear its traces when an executor runs it.
 * The recorder must be non-null.
 */
package app.trace.cleanup;

import uitrace.UiTraceRecorder;

public class UiTraceCleanupTask implements Runnable {
    public final UiTraceRecorder traceRecorder;

    public UiTraceCleanupTask(UiTraceRecorder traceRecorder) {
        this.traceRecorder = traceRecorder;
    }

    @Override
    public void run() {
        traceRecorder.clearTraces();
    }
}
