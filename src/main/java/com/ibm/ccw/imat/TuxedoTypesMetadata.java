/*
 * Builds and reads a 14-byte header that tags a payload: an 8-byte signature, a 4-byte size, a
 * type indicator byte and an application-type byte, in that order. The first two constructors set
 * the fields and then call populate to write them into a fresh 14-byte buffer. The last two only
 * wrap or allocate a buffer and leave parse to fill the fields from it. populate and parse both
 * start at position 0 and use the same layout, so bytes written by one read back through the
 * other.
 */
package com.ibm.ccw.imat;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

public class TuxedoTypesMetadata {
	// internal members:
	//
	// Logging
	String thisClassName = this.getClass().getName();
	Logger logger = Logger.getLogger(thisClassName);
	
	// Fields:
	public static final short METADATA_HEADER_LENGTH = 14;
	public static final String METADATA_SIGNATURE = "IMATSTRS";
	private String Signature;
	private int size;
	private byte TypeInd;
	private byte AppType;
	
	private ByteBuffer buff_metadata;
	private int buff_metadata_length;

	public TuxedoTypesMetadata() {
		buff_metadata = ByteBuffer.allocate(METADATA_HEADER_LENGTH);
		setSignature(METADATA_SIGNATURE);
		setSize(0);
		setTypeInd((byte) 42);
		setAppType((byte)'2');  // IMAT apptype. Type ind tells what sort of data it is
		populate();
	}
	public TuxedoTypesMetadata(int size, TuxedoTPTypes.TPTypes codetypeind)
	{
		buff_metadata = ByteBuffer.allocate(METADATA_HEADER_LENGTH);
		setSignature(METADATA_SIGNATURE);
		setSize(size);
		setTypeInd(codetypeind.getCode());
		setAppType((byte)'2');  // IMAT apptype. Type ind tells what sort of data it is
		populate();
	}
	/**
	 * Only Signature is set here: size, TypeInd and AppType stay 0 until parse or the setters run,
	 * and populate on this buffer needs a capacity of at least 14.
	 */
	public TuxedoTypesMetadata(int length) {
		setBuff_metadata(ByteBuffer.allocate(length));
		Signature = METADATA_SIGNATURE;
	}
	public TuxedoTypesMetadata(ByteBuffer buff) {
		buff_metadata = buff;
		Signature = METADATA_SIGNATURE;
	}
	public String getSignature() {
		return Signature;
	}
	public void setSignature(String signature) {
		Signature = signature;
	}
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public byte getTypeInd() {
		return TypeInd;
	}
	public void setTypeInd(byte typeInd) {
		TypeInd = typeInd;
	}
	public byte getAppType() {
		return AppType;
	}
	public void setAppType(byte appType) {
		AppType = appType;
	}
	public void setBuff_metadata(ByteBuffer buff_metadata) {
		this.buff_metadata = buff_metadata;
	}
	public ByteBuffer getBuff_metadata() {
		return buff_metadata;
	}
	public void setBuff_metadata_length(int buff_metadata_length) {
		this.buff_metadata_length = buff_metadata_length;
	}
	public int getBuff_metadata_length() {
		return buff_metadata_length;
	}
	public void populate()
	{
		// Rewinding to 0 makes a repeat call overwrite the header in place instead of running past
		// the end; ByteBuffer writes the int big-endian, so size 5 becomes 00 00 00 05.
		buff_metadata.position(0);
		buff_metadata.put(Signature.getBytes()); 
		buff_metadata.putInt(size);
		buff_metadata.put(TypeInd);
		buff_metadata.put(AppType);
		// array().length is the full capacity of the backing array, not the count of bytes
		// written; for the 14-byte buffers allocated above it is 14.
		setBuff_metadata_length(buff_metadata.array().length);
	}
	public void parse() throws UnsupportedEncodingException
	{
		buff_metadata.position(0);
		byte[] bMetadataSignatureString = new byte[8];
		buff_metadata.get(bMetadataSignatureString);
		Signature = new String(bMetadataSignatureString, "ASCII");
		size = buff_metadata.getInt();
		TypeInd = buff_metadata.get();
		AppType = buff_metadata.get();
	}
}
