package com.belnerel.dingdong.testing;

import com.belnerel.dingdong.stubserver.StubServer;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.function.BooleanSupplier;

/** Test harness: starts the backend stand-in on a free port and points the app at it. */
public final class Backend {
    public static StubServer server;

    private Backend() {
    }

    /**
     * A freshly seeded stand-in for each call, so tests don't see each other's writes. Also lets
     * ButterKnife take clicks again: it blocks them until a frame after the last one, which a test
     * that ends right after a click never reaches. And a new event bus, as a new process has: the
     * screens of earlier tests stay subscribed to the old one (a refresh there would request again).
     */
    public static StubServer start() throws Exception {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(com.belnerel.dingdong.module_common.utils.RxBus.class, "instance", null);
        if (server != null) server.stop();
        server = new StubServer();
        System.setProperty("dingdong.server", server.start(0));
        return server;
    }

    /** Runs the main looper until the condition holds (requests come back on other threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }
}
