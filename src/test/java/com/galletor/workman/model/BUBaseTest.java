/*
 * Exercises the request path of the app-built BUSystem instance against an embedded HttpServer on
 * an ephemeral loopback port. Each send passes a Recorder as both observer and callback, plus an
 * IO subclass that supplies the body, captures the status and headers and can be told to throw.
 * Results are awaited by idling the main looper until a condition holds. The hold flag and the
 * arrived and release latches keep a request open on the server, so a second send, a stopRequest
 * or a removeObserver can happen while it is in flight. A last test checks BUSyscache's stored
 * download state.
 */
package com.galletor.workman.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The business layer, through BUSystem.busiSystem as the app sets it up. A server on 127.0.0.1
 * answers the requests; with hold set it keeps each response until release opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BUBaseTest {

    /**
     * The shared instance the application built, not a fresh one, so the tests cover the
     * configuration the app sets up.
     */
    private final BUSystem busi = BUSystem.busiSystem;
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * arrived opens on the first request the server sees; release is opened once, by a test or by
     * stopServer, and from then on held handlers no longer wait.
     */
    private final CountDownLatch arrived = new CountDownLatch(1);
    private final CountDownLatch release = new CountDownLatch(1);
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile because the server's pool threads read it in the handler while the test thread sets
     * it.
     */
    private volatile boolean hold;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which url reads back from the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool serves each exchange on its own thread, so one held handler does not stop
        // other requests from being received.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // Records method, X-Token and body as one line; a request without the header would
            // show null in the middle.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Token")
                    + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            arrived.countDown();
            try {
                // The wait is capped at ten seconds so a test that never releases still gets a
                // reply; an interrupt is ignored and the response is sent anyway.
                if (hold) release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // Only /missing answers 404; every other path answers 200. Both carry the body "pong"
            // and the X-Reply header.
            boolean missing = exchange.getRequestURI().getPath().equals("/missing");
            byte[] body = "pong".getBytes("UTF-8");
            exchange.getResponseHeaders().add("X-Reply", "yes");
            exchange.sendResponseHeaders(missing ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Opening release first frees any handler still held before the server is stopped.
        release.countDown();
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Idles the main looper until the condition holds, within ten seconds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline; each pass runs pending main-looper tasks, then sleeps 10 ms so the
        // request and server threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Records each result; tests use it as its own observer, so the request keeps it alive. */
    static class Recorder implements BUCallback {
        /**
         * Each callback appends one entry, so an empty list proves the callback never fired.
         */
        final List<BUError> errors = new ArrayList<>();
        BUBase busiObj;

        @Override
        public void handleResult(BUBase busiObj, BUError error) {
            this.busiObj = busiObj;
            errors.add(error);
        }
    }

    /** Records what the scheduler hands it; throws from input or output when told to. */
    class IO extends BUBase.BUBusiIO {
        final boolean failInput;
        final boolean failOutput;
        volatile int code;
        volatile List<String> reply;
        volatile Boolean ok;
        volatile byte[] data;

        IO(boolean failInput, boolean failOutput) {
            // Qualified superclass call: BUBusiIO is an inner class of BUBase, so each IO is bound
            // to the shared busi instance.
            busi.super();
            this.failInput = failInput;
            this.failOutput = failOutput;
        }

        @Override
        public byte[] input() throws Exception {
            if (failInput) throw new Exception("input");
            return "ping".getBytes("UTF-8");
        }

        @Override
        public void responseHeader(int responseCode, URL url, Map<String, List<String>> headers) {
            code = responseCode;
            // The server sends "X-Reply" and the test expects this lookup to find it, so the
            // header map handed in must match names regardless of case.
            reply = headers.get("X-reply");
        }

        @Override
        public BUBase.BUBaseWrapper output(boolean ok, byte[] data) throws Exception {
            // Fields are set before the optional throw, so a failing output still shows what the
            // scheduler passed in.
            this.data = data;
            this.ok = ok;
            if (failOutput) throw new Exception("output");
            return super.output(ok, data);
        }
    }

    private Recorder send(String id, String path, IO io) {
        Recorder recorder = new Recorder();
        // Every send uses POST with header X-Token set to t1; the recorder doubles as observer and
        // callback.
        busi.sendRequest(id, url(path), "POST", Collections.singletonMap("X-Token", "t1"), recorder, recorder, io);
        return recorder;
    }

    @Test
    public void requestReachesServerAndCallback() throws Exception {
        IO io = new IO(false, false);
        Recorder recorder = send("post", "/ok", io);
        await(() -> !recorder.errors.isEmpty());

        // Exactly one request reached the server, and its body is the "ping" returned by input.
        assertEquals(Collections.singletonList("POST t1 ping"), seen);
        assertEquals(200, io.code);
        assertEquals(Collections.singletonList("yes"), io.reply);
        assertTrue(io.ok);
        assertArrayEquals("pong".getBytes("UTF-8"), io.data);
        // The callback receives the business object that sent the request, and code 0 marks
        // success.
        assertSame(busi, recorder.busiObj);
        assertEquals(0, recorder.errors.get(0).getCode());
    }

    @Test
    public void sameRequestJoinsRunningOne() throws Exception {
        // With hold the first request stays open, so the second send with the same id arrives
        // while it runs; one server hit with both callbacks fired shows the second joined the
        // first.
        hold = true;
        IO io = new IO(false, false);
        Recorder first = send("join", "/ok", io);
        // Waiting on arrived makes sure the first request is actually on the server before the
        // second is sent.
        assertTrue(arrived.await(10, TimeUnit.SECONDS));
        Recorder second = send("join", "/ok", io);
        release.countDown();
        await(() -> !first.errors.isEmpty() && !second.errors.isEmpty());

        assertEquals(1, hits.get());
        assertEquals(0, second.errors.get(0).getCode());
    }

    @Test
    public void failuresReachCallbackAsCodes() throws Exception {
        IO missing = new IO(false, false);
        Recorder notFound = send("404", "/missing", missing);
        await(() -> !notFound.errors.isEmpty());
        assertEquals(404, missing.code);
        // A 404 still reports its code through responseHeader, then reaches output with ok false
        // and null data.
        assertFalse(missing.ok);
        assertNull(missing.data);

        int closedPort;
        // Binding and closing a socket on port 0 yields a port with no listener left, so
        // connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder refused = new Recorder();
        // A GET with null headers is accepted; the refused connection should come back as code -2.
        busi.sendRequest("-2", "http://127.0.0.1:" + closedPort + "/", "GET", null, refused, refused, new IO(false, false));
        Recorder badInput = send("-4", "/ok", new IO(true, false));
        Recorder badOutput = send("-5", "/ok", new IO(false, true));
        // Refused connection, input that throws and output that throws each arrive as their own
        // negative code with their own message.
        await(() -> !refused.errors.isEmpty() && !badInput.errors.isEmpty() && !badOutput.errors.isEmpty());

        assertEquals(-2, refused.errors.get(0).getCode());
        assertEquals("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\u6216\u8d85\u65f6\uff01", refused.errors.get(0).getMessage());
        assertEquals(-4, badInput.errors.get(0).getCode());
        assertEquals("\u8f93\u5165\u6570\u636e\u62fc\u88c5\u5f02\u5e38", badInput.errors.get(0).getMessage());
        assertEquals(-5, badOutput.errors.get(0).getCode());
        assertEquals("\u6570\u636e\u8fd4\u56de\u89e3\u6790\u5f02\u5e38\uff01", badOutput.errors.get(0).getMessage());
    }

    @Test
    public void stopRequestCallsNothing() throws Exception {
        hold = true;
        Recorder stopped = send("stop", "/ok", new IO(false, false));
        assertTrue(arrived.await(10, TimeUnit.SECONDS));
        // Stopped while the server still holds it; after the release, its callback must never
        // fire.
        busi.stopRequest();
        release.countDown();
        // Requests run one at a time, so this one ends after the stopped one.
        Recorder after = send("after", "/ok", new IO(false, false));
        await(() -> !after.errors.isEmpty());

        assertTrue(stopped.errors.isEmpty());
    }

    @Test
    public void removeObserverDropsOnlyThatObserver() throws Exception {
        hold = true;
        IO io = new IO(false, false);
        // alone is held on the server first; dropped and kept share the id "shared", so kept joins
        // dropped's request.
        Recorder alone = send("alone", "/ok", io);
        assertTrue(arrived.await(10, TimeUnit.SECONDS));
        Recorder dropped = send("shared", "/ok", io);
        Recorder kept = send("shared", "/ok", io);
        // Removing one observer must cancel only that observer's result: kept, on the same request
        // as dropped, still gets code 0.
        busi.removeObserver(alone);
        busi.removeObserver(dropped);
        release.countDown();
        await(() -> !kept.errors.isEmpty());

        assertTrue(alone.errors.isEmpty());
        assertTrue(dropped.errors.isEmpty());
        assertEquals(0, kept.errors.get(0).getCode());
    }

    @Test
    public void localRequestPostsErrorLater() throws Exception {
        Recorder given = new Recorder();
        Recorder empty = new Recorder();
        // Local results are not delivered synchronously: nothing is recorded until the looper is
        // idled, and a null error arrives as code 0.
        busi.sendLocalRequest(new BUError(7, "local"), given, given);
        busi.sendLocalRequest(null, empty, empty);
        assertTrue(given.errors.isEmpty());

        await(() -> !given.errors.isEmpty() && !empty.errors.isEmpty());
        assertSame(busi, given.busiObj);
        assertEquals(7, given.errors.get(0).getCode());
        assertEquals("local", given.errors.get(0).getMessage());
        assertEquals(0, empty.errors.get(0).getCode());
    }

    @Test
    public void syscacheStoresDownloadState() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Defaults before any write: breakpoint 0, download not successful, last version "1.0";
        // Robolectric clears preferences between tests, so these hold.
        assertEquals(Long.valueOf(0), BUSyscache.getBreakpoint(ctx));
        assertFalse(BUSyscache.isDownloadSuccess(ctx));
        assertEquals("1.0", BUSyscache.getLastVersion(ctx));

        // The three values are written in one call and each getter reads its own back: 1300, true
        // and "2.1".
        BUSyscache.updateSharedPreferance(ctx, 1300, true, "2.1");
        assertEquals(Long.valueOf(1300), BUSyscache.getBreakpoint(ctx));
        assertTrue(BUSyscache.isDownloadSuccess(ctx));
        assertEquals("2.1", BUSyscache.getLastVersion(ctx));
    }
}
