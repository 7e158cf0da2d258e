package com.dw.appender;

import java.net.InetSocketAddress;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;

/**
 * Stand-in for a scribe server, which no registry serves: listens on localhost:1463 with the framed
 * transport and binary protocol, prints each entry of a Log call as "category&lt;TAB&gt;message" on
 * standard output and answers OK. It keeps nothing.
 */
public class ScribeServer implements TProcessor {

	public static final int PORT = 1463;

	@Override
	public void process(TProtocol in, TProtocol out) throws TException {
		TMessage call = in.readMessageBegin();
		in.readStructBegin();
		for (TField field = in.readFieldBegin(); field.type != TType.STOP; field = in.readFieldBegin()) {
			if (field.id == 1 && field.type == TType.LIST) {
				TList list = in.readListBegin();
				for (int i = 0; i < list.size; i++) {
					LogEntry entry = new LogEntry();
					entry.read(in);
					System.out.println(entry.category + "\t" + entry.message);
				}
				in.readListEnd();
			} else {
				TProtocolUtil.skip(in, field.type);
			}
			in.readFieldEnd();
		}
		in.readStructEnd();
		in.readMessageEnd();

		// Every call is read as Log, whatever its name, and always answered OK. A generated Thrift
		// processor answers an unknown method with a TApplicationException.
		out.writeMessageBegin(new TMessage(call.name, TMessageType.REPLY, call.seqid));
		out.writeStructBegin(new TStruct("Log_result"));
		out.writeFieldBegin(new TField("success", TType.I32, (short) 0));
		// A real scribe server can also answer TRY_LATER.
		out.writeI32(scribe.OK);
		out.writeFieldEnd();
		out.writeFieldStop();
		out.writeStructEnd();
		out.writeMessageEnd();
		out.getTransport().flush();
	}

	/**
	 * Binds localhost:1463 and serves on a thread of its own.
	 */
	public static TServer start() throws TTransportException {
		TServerSocket socket = new TServerSocket(new InetSocketAddress("localhost", PORT));
		final TServer server = new TThreadPoolServer(new TThreadPoolServer.Args(socket).processor(new ScribeServer())
				.transportFactory(new TFramedTransport.Factory()).protocolFactory(new TBinaryProtocol.Factory()));
		new Thread(server::serve, "scribe-server").start();
		return server;
	}

	public static void main(String[] args) throws TTransportException {
		start();
		System.out.println("scribe stand-in listening on localhost:" + PORT);
	}

}
