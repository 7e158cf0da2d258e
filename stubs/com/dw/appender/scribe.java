package com.dw.appender;

import java.util.List;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Stand-in for the client of scribe's Thrift service, written by hand: one call,
 * {@code ResultCode Log(1: list<LogEntry> messages)}, where ResultCode 0 is OK and 1 TRY_LATER.
 */
public class scribe {

	/**
	 * Result codes are plain ints here; a generated client uses a ResultCode enum.
	 */
	public static final int OK = 0;

	public static class Client {

		private final TProtocol iprot;
		private final TProtocol oprot;
		private int seqid;

		public Client(TProtocol iprot, TProtocol oprot) {
			this.iprot = iprot;
			this.oprot = oprot;
		}

		/**
		 * Sends the entries and waits for the server's answer.
		 *
		 * @return the server's ResultCode
		 */
		public int Log(List<LogEntry> messages) throws TException {
			oprot.writeMessageBegin(new TMessage("Log", TMessageType.CALL, ++seqid));
			oprot.writeStructBegin(new TStruct("Log_args"));
			oprot.writeFieldBegin(new TField("messages", TType.LIST, (short) 1));
			oprot.writeListBegin(new TList(TType.STRUCT, messages.size()));
			for (LogEntry entry : messages) {
				entry.write(oprot);
			}
			oprot.writeListEnd();
			oprot.writeFieldEnd();
			oprot.writeFieldStop();
			oprot.writeStructEnd();
			oprot.writeMessageEnd();
			oprot.getTransport().flush();

			// The reply's seqid is not compared with the call's, unlike Thrift-generated clients,
			// which throw on a mismatch.
			TMessage reply = iprot.readMessageBegin();
			if (reply.type == TMessageType.EXCEPTION) {
				TApplicationException e = TApplicationException.readFrom(iprot);
				iprot.readMessageEnd();
				throw e;
			}
			Integer resultCode = null;
			iprot.readStructBegin();
			for (TField field = iprot.readFieldBegin(); field.type != TType.STOP; field = iprot.readFieldBegin()) {
				if (field.id == 0 && field.type == TType.I32) {
					resultCode = iprot.readI32();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			iprot.readMessageEnd();
			if (resultCode == null) {
				throw new TApplicationException(TApplicationException.MISSING_RESULT, "Log failed: unknown result");
			}
			return resultCode;
		}

	}

}
