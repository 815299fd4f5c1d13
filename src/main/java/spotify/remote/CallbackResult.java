/*
 * Pending result that passes a successful value to one listener, whether the result arrives before
 * or after the listener is set. Errors are never passed to this listener.
 */
package spotify.remote;

import params.ParameterId;

public class CallbackResult<T> extends PendingResult<T> {

    public interface ResultListener<T> {
        void accept(T value);
    }

    public ResultListener<T> listener;

    public CallbackResult(ParameterId parameterId) { }

    @Override
    public void onResultReady() {
        if (listener != null && result.isSuccess()) {
            listener.accept(result.getValue());
        }
    }

    /**
     * Replaces any earlier listener and returns this for chaining. Setting a listener again after
     * success delivers the value again.
     */
    public CallbackResult<T> setListener(ResultListener<T> listener) {
        this.listener = listener;

        // If we already have the result then deliver it as well
        if (this.result != null && this.result.isSuccess()) {
            if (this.listener != null) {
                this.listener.accept(this.result.getValue());
            }
        }
        return this;
    }
}
