/*
 * Starts cleanup of stored traces through executors. Each method takes its dependency from the
 * service locator, wraps it in a cleanup task and submits it to a named executor. App-launch work
 * and UI-trace work go to their own executors.
 */
package app.trace.cleanup;

import java.util.concurrent.Executor;

import launch.LaunchCleanupContext;

import settings.SettingsStore;

import locator.ApmServiceLocator;

import uitrace.UiTraceRecorder;

public class CleanupScheduler {

    public SettingsStore traceContext;

    public CleanupScheduler(SettingsStore traceContext) {
        this.traceContext = traceContext;
    }

    /**
     * initiate on clean up for app launch
     */
    public void scheduleAppLaunchCleanup() {
        final LaunchCleanupContext launchCleanupContext = ApmServiceLocator.getLaunchCleanupContext();
        // The task runs on that executor, so this call may return before the tables are emptied.
        final Executor executor = ApmServiceLocator.getExecutor("app_launch_thread_executor");
        executor.execute(new AppLaunchCleanupTask(launchCleanupContext));
    }

    public void scheduleUiTraceCleanup() {
        final UiTraceRecorder uiTraceRecorder = ApmServiceLocator.getUiTraceRecorder();
        final Executor executor = ApmServiceLocator.getExecutor("ui_trace_thread_executor");
        executor.execute(new UiTraceCleanupTask(uiTraceRecorder));
    }
}
