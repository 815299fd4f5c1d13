/*
 * Protocol side of a connection. On construction it builds hello details from HelloParams and
 * registers itself as the protocol of the transport, which must be a RemoteConnection. sendMessage
 * serializes a payload array as a list with the codec's mapper, encodes it as UTF-8 and posts it
 * in a Bundle through the connection's messenger. It refuses to send in two connection states.
 * When delivery fails or no messenger exists, it only logs.
 */
package spotify.remote;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import codec.Codec;
import codec.CodecException;

import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.HelloDetails;
import com.spotify.protocol.types.Info;
import com.spotify.protocol.types.Roles;

import connection.RemoteConnection;

import dispatch.Queue;

import errors.ConnectionTerminatedException;
import errors.NotConnectedException;

import mapper.CodecFactory;

import protocol.ProtocolException;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

public class SpotifyMessenger implements Transport.Protocol {
    public final Transport transport;
    public final HelloDetails helloDetails;
    public final Queue queue;
    public final Codec channel;

    public SpotifyMessenger(HelloParams authParameters, Codec  channel, Transport transport) {
        this.channel = channel;
        this.transport = transport;
        this.queue = new Queue(3);

        // Only the last two roles are set, each to an Empty value; the first two are null.
        Roles roles = new Roles(
            null,
            null,
            new Empty(),
            new Empty());

        // Features, client id, package name, version and name come from the parameters; the other
        // arguments are fixed as written.
        Info info = new Info(
            1,
            authParameters.features,
            authParameters.clientId,
            authParameters.packageName,
            null,
            authParameters.version,
            authParameters.name,
            null,
            0,
            0,
            0,
            0);
        this.helloDetails = new HelloDetails(
            roles,
            info,
            authParameters.scopes,
            authParameters.redirectUri,
            authParameters.extras);
        ((RemoteConnection)transport).protocol = this;
    }


    /**
     * The payload is serialized before the state check, so a codec failure raises
     * ProtocolException even on a closed connection.
     */
    public final void sendMessage(Object[] payload) throws ProtocolException {
        byte[] messageBytes;
        try {
            List<Object> message = Arrays.asList(payload);
            // channel must be a CodecFactory for this cast. Codec errors are wrapped in
            // ProtocolException.
            messageBytes = ((CodecFactory) channel).mapper.serialize(message).getBytes(Charset.forName("UTF-8"));        } catch (CodecException e) {
            throw new ProtocolException(e);
        }

        RemoteConnection connection = (RemoteConnection) transport;
        int state = connection.state;
        // sending is refused in connection states 4 and 1
        if (state == 4) {
            throw new ConnectionTerminatedException();
        }
        if (state == 1) {
            throw new NotConnectedException();
        }
        // Any other state goes on to send; with no messenger, the message is dropped after a debug
        // log.
        if (connection.outgoingMessenger != null) {
            Bundle bundle = new Bundle();
            // The encoded bytes travel under the MESSAGE_BODY key.
            bundle.putByteArray("MESSAGE_BODY", messageBytes);
            Message outgoing = Message.obtain();
            outgoing.setData(bundle);
            try {
                // A RemoteException is logged at debug level and not rethrown, so sendMessage
                // returns normally.
                connection.outgoingMessenger.send(outgoing);
            } catch (RemoteException e) {
                Logging.logger.debug("Couldn't send message to Spotify App: %s", e.getMessage());
            }
        } else {
            Logging.logger.debug("No outgoing messenger");
        }

    }
}
