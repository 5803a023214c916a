/*
 * Holds a raw XOCTET byte payload as a streamable record. Each constructor and setter replaces the
 * array and passes its length and the XOCTET type to InitializeRecord. write emits the superclass
 * data and then the bytes; read takes the superclass data and then exactly as many bytes as the
 * metadata size says. The two getters wrap the record's own array without copying it, so a change
 * made through either side is seen by both.
 */
package com.ibm.ccw.imat;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.logging.Logger;

import javax.resource.cci.Record;
import javax.resource.cci.Streamable;

public class TuxedoXOctetRecord extends TuxedoRecord implements
		Streamable, Record, Serializable, Cloneable {

	private static final long serialVersionUID = 1607337941184680757L;
	// Fields:
	private byte [] obyteArray;
	
	// internal members:
	//
	// Logging
	String thisClassName = this.getClass().getName();
	Logger logger = Logger.getLogger(thisClassName);

	public TuxedoXOctetRecord() {
		obyteArray = new byte[0];
		InitializeRecord(0, TuxedoTPTypes.TPTypes.XOCTET);
	}
	public TuxedoXOctetRecord(int iArrayLength) {
		obyteArray = new byte[iArrayLength];
		InitializeRecord(obyteArray.length, TuxedoTPTypes.TPTypes.XOCTET);
	}
	public TuxedoXOctetRecord(TypedXOctet xOctetToRecord)  {
		obyteArray = xOctetToRecord.carray;
		InitializeRecord(obyteArray.length, TuxedoTPTypes.TPTypes.XOCTET);
	}
	public byte[] getByteArray() {
		return obyteArray;
	}
	@Override
	public TypedBuffer getTypedBuffer() {
		// The array the constructor allocates is replaced at once, but its send size stays equal
		// to the record's length.
		TypedXOctet xOctet = new TypedXOctet(this.obyteArray.length);
		xOctet.carray = obyteArray;
		return xOctet;
	}
	public TypedXOctet getTypedXOctet() {
		TypedXOctet xOctet = new TypedXOctet(this.obyteArray.length);
		xOctet.carray = obyteArray;
		return xOctet;
	}
	@Override
	public void read(InputStream stream) throws IOException {
		super.read(stream);
		// Payload length is the metadata's size after the superclass read, read in full. Zero reads
		// as an empty array.
		int octetLength = this.getBuff_CommAreaMetadata().getSize();
		// A negative size also skips the read and leaves an empty array.
		byte [] octetData = new byte[0];
		if (octetLength > 0) {
			octetData = new byte[octetLength];
			new DataInputStream(stream).readFully(octetData);
		}
		this.obyteArray = octetData;
	}
	public void setByteArray(byte[] obyteArray) {
		this.obyteArray = obyteArray;
		InitializeRecord(this.obyteArray.length, TuxedoTPTypes.TPTypes.XOCTET);
	}
	@Override
	public void setTypedBuffer(TypedBuffer buff) throws TPException {
		// The type is checked before the cast, so a buffer of another type is refused with
		// TPEITYPE and the record is left unchanged.
		if (buff.getHintIndex() != TuxedoTPTypes.TPTypes.XOCTET.getCode()) {
			throw new TPException(TPException.TPEITYPE);
		}
		this.obyteArray = ((TypedXOctet)buff).carray;
		InitializeRecord(this.obyteArray.length, TuxedoTPTypes.TPTypes.XOCTET);
	}
	public void setTypedXOctet(TypedXOctet xOctetToRecord) {
		this.obyteArray = xOctetToRecord.carray;
		InitializeRecord(this.obyteArray.length, TuxedoTPTypes.TPTypes.XOCTET);
	}
	@Override
	public void write(OutputStream stream) throws IOException {
		// Superclass data comes first, then the payload, which is the order read expects.
		super.write(stream);
		stream.write(this.obyteArray);
	}
}
