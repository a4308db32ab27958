/*
 * Starts the data server once and drives it over plain TCP on port 1111, checking the login
 * exchange, the reply to "send data", the ten-client limit and recovery after hang-ups, and
 * DataClient's own read loop. The client counter and the detector are static state shared by every
 * test, so each test first waits for the counter to reach zero and reads the detector live.
 */
package DataMonitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class DataServerTest
{
    @BeforeClass
    public static void startServer() throws Exception
    {
	// The server runs in a daemon thread so it cannot keep the JVM alive after the tests finish.
	// The wait below lets the tests connect only once the listening socket exists.
	Thread server = new Thread(() -> DataServer.main(new String[0]));
	server.setDaemon(true);
	server.start();
	waitFor(() -> DataServer.dataServeAppletHolder != null && DataServer.dataServeAppletHolder.server_socket != null);
    }

    @Before
    public void noClientLoggedIn() throws Exception
    {
	waitFor(() -> DataServer.client_counter == 0);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException
    {
	// Polls every 100 ms for about ten seconds at most and returns quietly on timeout, so each
	// caller asserts the condition itself afterwards.
	for(int i=0; i < 100 && !done.getAsBoolean(); i++)
	    Thread.sleep(100);
    }

    // a plain TCP client: answers the prompt and returns the stream it reads from
    @SuppressWarnings("deprecation")
    static DataInputStream login(Socket s, String name) throws IOException
    {
	s.setSoTimeout(5000);
	DataInputStream in = new DataInputStream(s.getInputStream());
	assertEquals("Username: ", in.readLine());
	new PrintStream(s.getOutputStream(), true).println(name);
	assertEquals("Login successful", in.readLine());
	return in;
    }

    static float[] sendData(Socket s, DataInputStream in) throws IOException
    {
	new PrintStream(s.getOutputStream(), true).println("send data");
	// The reply is an int count followed by that many floats, the same layout DataClient reads
	// with readInt and readFloat.
	float[] data = new float[in.readInt()];
	for(int i=0; i < data.length; i++)
	    data[i] = in.readFloat();
	return data;
    }

    @Test
    public void loggedInClientGetsTheDetectorCounts() throws Exception
    {
	try(Socket s = new Socket("localhost", 1111))
	    {
		DataInputStream in = login(s, "tester");
		float[] data = sendData(s, in);
		assertEquals(10, data.length);
		assertArrayEquals(DataServer.FOApplet.detector.getData(), data, 0);

		// Recording one reading is expected to raise only channel 1 by one, and the next request
		// must show it.
		DataServer.FOApplet.detector.recordData(200);
		data[1]++;
		assertArrayEquals(data, sendData(s, in), 0);
	    }
    }

    @SuppressWarnings("deprecation")
    @Test
    public void eleventhClientIsRefusedUntilOneHangsUp() throws Exception
    {
	Socket[] s = new Socket[10];
	DataInputStream[] in = new DataInputStream[10];
	for(int i=0; i < 10; i++)
	    {
		s[i] = new Socket("localhost", 1111);
		in[i] = login(s[i], "user" + i);
	    }
	// With ten clients logged in, the eleventh gets a single refusal line instead of the username
	// prompt.
	try(Socket refused = new Socket("localhost", 1111))
	    {
		assertEquals("Sorry, We've reached maximum of 10 clients", new DataInputStream(refused.getInputStream()).readLine());
	    }

	s[0].close();
	// Reconnecting before the counter drops to nine would still meet the limit and be refused.
	waitFor(() -> DataServer.client_counter == 9);
	s[0] = new Socket("localhost", 1111);
	login(s[0], "again");
	// the clients after the one that left are moved down and still served
	assertEquals(10, sendData(s[9], in[9]).length);
	for(int i=0; i < 10; i++)
	    {
		// one at a time, so that no two logoffs shift the slots at once
		final int left = 9 - i;
		waitFor(() -> DataServer.client_counter == left + 1);
		s[i].close();
		waitFor(() -> DataServer.client_counter == left);
	    }
	assertEquals(0, DataServer.client_counter);
    }

    @SuppressWarnings("deprecation")
    @Test
    public void clientThatLeavesDuringAnotherLoginLeavesTheServerWorking() throws Exception
    {
	Socket first = new Socket("localhost", 1111);
	login(first, "first");
	try(Socket second = new Socket("localhost", 1111))
	    {
		second.setSoTimeout(5000);
		DataInputStream in = new DataInputStream(second.getInputStream());
		assertEquals("Username: ", in.readLine());
		// The first client hangs up while the second is still at the prompt. The pause gives the
		// server time to handle that logoff before the second answers.
		first.close();
		Thread.sleep(500);
		new PrintStream(second.getOutputStream(), true).println("second");
		assertEquals("Login successful", in.readLine());
		assertEquals(10, sendData(second, in).length);
		waitFor(() -> DataServer.client_counter == 1);
		assertEquals(1, DataServer.client_counter);
		try(Socket third = new Socket("localhost", 1111))
		    {
			login(third, "third");
		    }
	    }
    }

    @Test
    public void clientReadsTheDetectorCountsUntilDisconnected() throws Exception
    {
	DataClient c = new DataClient();
	c.login("localhost", "monitor");
	assertEquals("Login successful", c.msg_line);
	waitFor(() -> c.data != null);
	assertArrayEquals(DataServer.FOApplet.detector.getData(), c.data, 0);

	c.socket.close();
	waitFor(() -> "disconnected".equals(c.msg_line));
	assertEquals("disconnected", c.msg_line);
    }
}
