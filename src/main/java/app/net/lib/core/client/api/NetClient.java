package app.net.lib.core.client.api;

import io.netty.bootstrap.Bootstrap;

/**
 * A socket client that a ConnectTask connects on a worker thread.
 */
public interface NetClient {

    /** Connects through bootstrap to host:port, blocking until the connection is made or fails. */
    void connect(Bootstrap bootstrap, String host, int port);
}
