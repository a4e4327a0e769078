/*
 * Serves one accepted HTTP connection on its own thread. It calls handleRequest repeatedly, so a
 * keep-alive client can send several requests over the same socket. The loop ends when the
 * connection is no longer open, the thread is interrupted, or handling throws, and the connection
 * is then shut down.
 */
package com.belnerel.dingdong.module_common.server.webServer;

import java.io.IOException;

import org.apache.http.ConnectionClosedException;
import org.apache.http.HttpException;
import org.apache.http.HttpServerConnection;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpService;

public class WorkerThread extends Thread {

    private final HttpService httpservice;
    private final HttpServerConnection conn;

    public WorkerThread(final HttpService httpservice, final HttpServerConnection conn) {
        super();
        this.httpservice = httpservice;
        this.conn = conn;
    }

    @Override
    public void run() {

        // One context per connection, reused for every request on that connection.
        HttpContext context = new BasicHttpContext();
        try {
            while (!Thread.interrupted() && this.conn.isOpen()) {
                // Handles exactly one request and its response; the connection reuse strategy
                // decides whether conn stays open for the next pass.
                this.httpservice.handleRequest(this.conn, context);
            }
        } catch (ConnectionClosedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (HttpException e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs on every exit path and closes the socket without flushing pending output.
                this.conn.shutdown();
            } catch (IOException ignore) {
                ignore.printStackTrace();
            }
        }
    }
}
