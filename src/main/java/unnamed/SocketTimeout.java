/*
 * Adapts Okio's AsyncTimeout to a socket: when the timeout fires, timedOut closes the socket, and
 * newTimeoutException turns an IOException cause into a SocketTimeoutException.
 */
package unnamed;

import okio.AsyncTimeout;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SocketTimeout extends AsyncTimeout {
    public final Logger logger;
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        super();
        this.logger = Logger.getLogger("okio.Okio");
        this.socket = socket;
    }

    @Override
    public void timedOut() {
        // Closing the socket makes blocked reads or writes on it fail. AssertionError is an Error,
        // not an Exception, so it skips the first catch and reaches the second.
        try {
            socket.close();
        } catch (Exception e) {
            logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError error) {
            // Only assertion errors accepted by the check are logged; all others propagate.
            if (!SocketErrors.isAndroidGetsocknameError(error)) {
                throw error;
            }
            logger.log(Level.WARNING, "Failed to close timed out socket " + socket, error);
        }
    }

    @Override
    public IOException newTimeoutException(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A null cause leaves the new exception without one.
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }
}
