/*
 * Checked exception for a failed server connection, always carrying the message "Server connection
 * error".
 */
package app.network2;

public class ServerConnectionException extends Exception {

    public ServerConnectionException() {
        super("Server connection error");
    }
}
