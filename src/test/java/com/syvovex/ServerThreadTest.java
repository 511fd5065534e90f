/*
 * Starts ServerThread before each test and stops it after, judging its behaviour by what it prints
 * to System.out and by a real socket on port 8989. One test sends a line from a client and gets
 * data back; the other checks that stopServer ends the thread.
 */
package com.syvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class ServerThreadTest {

    /**
     * System.out is redirected into this buffer because the server reports connections and
     * messages only by printing them.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private final ServerThread server = new ServerThread();

    @Before
    public void startServer() throws InterruptedException {
        System.setOut(new PrintStream(printed, true));
        server.start();
        // The server is known to be listening only once it prints this line.
        awaitPrinted("Server started");
    }

    @After
    public void stopServer() throws InterruptedException {
        server.stopServer();
        // Waits up to five seconds for the thread to end before restoring System.out.
        server.join(5000);
        System.setOut(stdout);
    }

    private void awaitPrinted(String line) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds; the assert message is the whole
        // output, which shows what came instead when the line never appears.
        for (int i = 0; i < 100 && !printed.toString().contains(line); i++) {
            Thread.sleep(50);
        }
        assertTrue(printed.toString(), printed.toString().contains(line));
    }

    @Test
    public void printsEachClientsLineAndSendsDataToTheClientAfterItsLine() throws Exception {
        try (Socket client = new Socket("127.0.0.1", 8989)) {
            awaitPrinted("Client connected");
            new PrintWriter(client.getOutputStream(), true).println("hello server");
            awaitPrinted("Received message from client: hello server");
            // sendData is called only after the server has printed the client's line, so the
            // connection is known to be accepted.
            server.sendData("welcome");
            assertEquals("welcome", new BufferedReader(new InputStreamReader(client.getInputStream())).readLine());
        }
        // A connection closed without sending anything is expected to be printed with null as its
        // message.
        new Socket("127.0.0.1", 8989).close();
        awaitPrinted("Received message from client: null");
    }

    @Test
    public void stopServerEndsTheThread() throws InterruptedException {
        // The @After method then calls stopServer a second time on the finished thread.
        server.stopServer();
        server.join(5000);
        assertFalse(server.isAlive());
    }
}
