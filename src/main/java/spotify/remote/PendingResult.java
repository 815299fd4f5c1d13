/*
 * One-shot holder for an asynchronous result. A producer calls setResult or setError, which
 * releases a latch so that awaitResult returns, and subclasses react through onResultReady. An
 * error listener is told of a stored error whether it registers before or after the failure. Any
 * non-null listener must be an ErrorHandler or the cast fails.
 */
package spotify.remote;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import handlers.ErrorHandler;

public abstract class PendingResult<T> {

    public final CountDownLatch resultLatch = new CountDownLatch(1);

    public volatile ErrorListener errorListener;
    public volatile Result<T> result;

    public Result<T> awaitResult(long timeoutMS, TimeUnit timeUnit) {
        try {
            // After a timeout or interrupt, the stored result is replaced with an error. For
            // example, awaitResult(500, MILLISECONDS) with nothing delivered within 500 ms returns
            // an ErrorResult.
            if (!resultLatch.await(timeoutMS, timeUnit)) {
                result = new ErrorResult<>(new Exception("Result was not delivered on time."));
            }
        } catch (InterruptedException exception) {
            result = new ErrorResult<>(exception);
        }
        return result;
    }

    public void setError(Throwable throwable) {
        result = new ErrorResult<>(throwable);
        // The latch is counted down before the handler runs, so waiting threads are released even
        // if the handler throws.
        resultLatch.countDown();
        if (errorListener != null) {
            ((ErrorHandler) errorListener).handleError(result.getError());
        }
    }

    /**
     * Unlike setError, this runs onResultReady, so subclasses see only results set here.
     */
    public void setResult(Result<T> result) {
        this.result = result;
        resultLatch.countDown();

        onResultReady();
    }

    /**
     * Registering after a failure reports the stored error at once.
     */
    public PendingResult setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        if (this.errorListener != null && result != null && result.getError() != null) {
            ((ErrorHandler) this.errorListener).handleError(result.getError());
        }

        return this;
    }

    public abstract void onResultReady();
}
