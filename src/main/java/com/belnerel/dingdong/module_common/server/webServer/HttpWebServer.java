/*
 * Runs a small HTTP server on its own thread that serves files under a root directory to clients
 * on the loopback interface. The constructor builds one HttpService before the thread starts, with
 * response interceptors, connection parameters and a single catch-all file handler. run() binds
 * the socket and accepts connections, and hands each one to a daemon WorkerThread that shares the
 * same HttpService and params. close() may be called from another thread; the volatile flags,
 * together with closing the socket, end the accept loop.
 */
package com.belnerel.dingdong.module_common.server.webServer;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.ResponseServer;

public class HttpWebServer extends Thread {

    /**
     * Shared by every WorkerThread; it is built once in init() and only read after that.
     */
    private HttpService httpService;
    /**
     * Applied both to the service and to each accepted connection in run(), so both see the same
     * timeout and buffer settings.
     */
    private HttpParams params;
    /**
     * Volatile so that close() on another thread sees the socket created in run() and can close it
     * to unblock accept().
     */
    private volatile ServerSocket serverSocket;
    private int port;
    private String webRoot;
    /**
     * Becomes true only after the socket is bound; close() or an I/O error sets it back to false.
     */
    private volatile boolean isLoop = false;
    /**
     * Records a close() that arrives before run() has bound the socket, so that run() skips the
     * loop once it has bound.
     */
    private volatile boolean closed = false;

    /**
     * 构造方法
     * @param port 与网页服务端口对应
     * @param webRoot html 文件的根目录
     */
    public HttpWebServer(int port, String webRoot) {
        super();
        this.port = port;
        this.webRoot = webRoot;
        // init() must run after webRoot is set, because the file handler is created with it.
        init();
    }

    /**
     * Must run before start(), since run() reads httpService and params.
     */
    public void init() {
        // 设置请求、响应拦截器
        BasicHttpProcessor httpproc = new BasicHttpProcessor();
        // These add Date, Server, content-length or transfer-encoding, and Connection headers to
        // every response.
        httpproc.addInterceptor(new ResponseDate());
        httpproc.addInterceptor(new ResponseServer());
        httpproc.addInterceptor(new ResponseContent());
        httpproc.addInterceptor(new ResponseConnControl());

        // 设置请求、响应工厂
        httpService = new HttpService(httpproc, new DefaultConnectionReuseStrategy(), new DefaultHttpResponseFactory());

        // 设置连接参数
        params = new BasicHttpParams();
        // Each accepted socket gets a 5000 ms read timeout, so an idle keep-alive client ends its
        // worker with an exception; the buffer is 8*1024*128 = 1,048,576 bytes; ORIGIN_SERVER is
        // the value ResponseServer writes into the Server header.
        params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 5000)
                .setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE, 8 * 1024 * 128)
                .setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, false)
                .setBooleanParameter(CoreConnectionPNames.TCP_NODELAY, true)
                .setParameter(CoreProtocolPNames.ORIGIN_SERVER, "WebServer/1.1");
        httpService.setParams(params);

        // 添加请求拦截处理器
        HttpRequestHandlerRegistry handlerRegistry = new HttpRequestHandlerRegistry();

        // 所有请求都交给文件处理器
        handlerRegistry.register("*", new HttpFileRequestHandler(webRoot));

        httpService.setHandlerResolver(handlerRegistry);
    }

    @Override
    public void run() {

        try {

            Log.i("HTML", "HttpWebServer Thead");
            // The socket is created unbound so that setReuseAddress takes effect, because it must
            // be set before bind.
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            // Binding to loopback means only clients on the same device can connect.
            serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            // If close() ran before this point, the loop is skipped and the finally block closes
            // the socket.
            isLoop = !closed;

            // accept() blocks, so the flags are checked again only after a connection arrives.
            // close() ends the wait by closing the socket, which makes accept() throw an
            // IOException that the catch below handles.
            while (isLoop && !Thread.interrupted() && !serverSocket.isClosed() ) {

                // 客户端建立连接之后，为该次连接打开一个新线程，此即与Socket传输编程类似
                Socket socket = serverSocket.accept();
                DefaultHttpServerConnection serverConnection = new DefaultHttpServerConnection();
                serverConnection.bind(socket, params);

                // 启动一个新的线程处理本次连接
                Thread t = new WorkerThread(httpService, serverConnection);
                // Workers are daemon threads, so open connections do not keep the JVM alive.
                t.setDaemon(true);
                t.start();
            }

        } catch (IOException e) {
            // A close() from another thread also ends up here, because accept() throws when the
            // socket is closed.
            isLoop = false;
            e.printStackTrace();
        } finally {
            // The socket is closed however the loop ended; closing an already closed ServerSocket
            // has no effect.
            try {
                if ( null != serverSocket ){
                    serverSocket.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Sets both flags and then closes the socket. Worker threads that are already serving
     * connections keep running.
     */
    public void close() {
        closed = true;
        isLoop = false;
        if ( null != serverSocket ){
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
