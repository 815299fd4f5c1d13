/*
 * Contract for sending one request and receiving its response as an Observable stream.
 */
package app.network2;

import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.RequestResponse;

import io.reactivexport.Observable;

public interface NetworkClient {

    Observable<RequestResponse> doRequest(final Request request);
}
