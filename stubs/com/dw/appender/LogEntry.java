/*
 * Unlike a Thrift-generated struct, which leaves a null field out of what it writes, this write
 * always writes both fields.
 */
package com.dw.appender;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Stand-in for the LogEntry struct of scribe's Thrift interface, written by hand: field 1 is the
 * category and field 2 the message, both strings.
 */
public class LogEntry {

	public String category;
	public String message;

	public LogEntry() {
	}

	public LogEntry(String category, String message) {
		this.category = category;
		this.message = message;
	}

	public void write(TProtocol oprot) throws TException {
		oprot.writeStructBegin(new TStruct("LogEntry"));
		oprot.writeFieldBegin(new TField("category", TType.STRING, (short) 1));
		oprot.writeString(category);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(new TField("message", TType.STRING, (short) 2));
		oprot.writeString(message);
		oprot.writeFieldEnd();
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	public void read(TProtocol iprot) throws TException {
		iprot.readStructBegin();
		for (TField field = iprot.readFieldBegin(); field.type != TType.STOP; field = iprot.readFieldBegin()) {
			if (field.id == 1 && field.type == TType.STRING) {
				category = iprot.readString();
			} else if (field.id == 2 && field.type == TType.STRING) {
				message = iprot.readString();
			} else {
				TProtocolUtil.skip(iprot, field.type);
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();
	}

}
