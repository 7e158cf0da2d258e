/*
 * Checks that a ScribedJob run does not throw when nothing listens on the scribe port. It then
 * starts the local scribe server and checks that the entry reaches it. The server prints each
 * entry as category, tab and message on standard output, which the test captures.
 */
package com.belrevex.lepao.common.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.thrift.server.TServer;
import org.junit.Test;

import com.dw.appender.ScribeServer;

public class ScribedJobTest {

	@Test
	public void runDeliversEntryToScribeAndSurvivesNoServer() throws Exception {
		// nothing listens on localhost:1463 yet
		new ScribedJob("run", "lost").run();

		TServer server = ScribeServer.start();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// Waits at most 100 × 50 ms, five seconds, for the server thread to start serving.
			for (int i = 0; i < 100 && !server.isServing(); i++) {
				Thread.sleep(50);
			}
			// System.out is global, so the server's printing on its own thread lands in this
			// buffer too; it is restored before the server stops.
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			new ScribedJob("run", "hello 乐泡").run();
		} finally {
			System.setOut(out);
			server.stop();
		}
		assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("run\thello 乐泡\n"));
	}

}
