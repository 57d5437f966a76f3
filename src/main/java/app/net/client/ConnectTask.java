/*
 * The fields are public and are read only when run executes, so values changed before then are the
 * ones used; a null client makes run do nothing.
 */
package app.net.client;

import app.net.lib.core.client.api.NetClient;

import io.netty.bootstrap.Bootstrap;

/**
 * 在线程中调用客户端连接的任务。
 */
public class ConnectTask implements Runnable {
    public NetClient client;
    public Bootstrap bootstrap;
    public String host;
    public int port;

    public ConnectTask(NetClient mClient, Bootstrap bootstrap, String host, int port) {
        this.client = mClient;
        this.bootstrap = bootstrap;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        if (this.client != null) {
            this.client.connect(this.bootstrap, this.host, this.port);
        }
    }
}
