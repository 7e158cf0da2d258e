/*
 * Sends one category and message pair as a single-entry batch to a scribe Thrift service at host,
 * port 1463, over a framed socket with the binary protocol. Each thread keeps its own transport in
 * a ThreadLocal, reuses it across runs, and opens a new one when none is stored or the stored one
 * has closed. Connection and send errors are printed and the entry is dropped.
 */
package com.belrevex.lepao.common.util;

import com.dw.appender.LogEntry;
import com.dw.appender.scribe;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

public class ScribedJob implements Runnable {
	/**
	 * One connection per thread, so concurrent runs on different threads never share a socket.
	 */
	private static final ThreadLocal<TFramedTransport> transport = new ThreadLocal<TFramedTransport>();
	private final String category;
	private final String msg;
	public static String host = "localhost";
	
	public ScribedJob(String event, String message) {
		this.msg = message;
		this.category = event;
	}

	@Override
	public void run() {
		try {
			LogEntry entry = new LogEntry(category, msg);
			List<LogEntry> entries = new ArrayList<LogEntry>();
			entries.add(entry);
			scribe.Client client = initClient();
			try {
				client.Log(entries);
			} catch (TException e) {
				e.printStackTrace();
				// Closing and clearing the transport makes the next run on this thread open a new connection.
				transport.get().close();
				transport.set(null);
			}
		} catch (TTransportException e) {
			e.printStackTrace();
		}
	}

	private scribe.Client initClient() throws TTransportException {
		if (transport.get() == null || !transport.get().isOpen()) {
			TSocket socket = new TSocket(host, 1463);
			socket.setTimeout(500);
			TFramedTransport trans = new TFramedTransport(socket);
			trans.open();
			transport.set(trans);
		}
		TBinaryProtocol protocol = new TBinaryProtocol(transport.get(), false, false);
		return new scribe.Client(protocol, protocol);
	}

}
