package app.network2;

import com.instabug.library.network.Request;
import com.instabug.library.network.RequestResponse;

import reactive.Observable;

public interface NetworkClient {

    /**
     * The response comes through the returned Observable rather than as a return value.
     */
    Observable<RequestResponse> doRequest(final Request request);
}
