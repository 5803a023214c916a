/*
 * Reads and writes a structure of a sense code, a short length and an error message over a
 * ByteBuffer held by the base class. The setters append at the buffer's current position, so
 * calling them in field order builds the layout, while parse reads a type short, 8 sense-code
 * bytes, the length and then the message.
 */
package com.ibm.ccw.comm;

import java.nio.ByteBuffer;

class IS7Structure extends BaseStructure {
	private String senseCode;
	private short errorMessageLength;
	private byte[] errorMessage;

	public IS7Structure(){
	}

	public IS7Structure(int len){
		buffer = ByteBuffer.allocate(len);
	}

	public IS7Structure(ByteBuffer buf){
		buffer = buf;
	}

	public String getSenseCode() {
		return senseCode;
	}

	public void setSenseCode(String senseCode) {
		this.senseCode = senseCode;
		// Writes as many bytes as the string encodes to in the platform charset, while parse
		// always reads back exactly 8.
		buffer.put(this.senseCode.getBytes());
	}

	public short getErrorMessageLength() {
		return errorMessageLength;
	}

	public void setErrorMessageLength(short errorMessageLength) {
		this.errorMessageLength = errorMessageLength;
		buffer.putShort(this.errorMessageLength);
	}

	public byte[] getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(byte[] errorMessage) {
		this.errorMessage = errorMessage;
		buffer.put(this.errorMessage);
	}

	public void parse() throws ISParseException {
		if (buffer == null) {
			throw new ISParseException();
		}

		structureType = buffer.getShort();
		
		byte temp[] = new byte[8];
		buffer.get(temp);
		senseCode = new String(temp);

		errorMessageLength = buffer.getShort();

		// A negative length, or one past the bytes left, fails here; for example a length of 5
		// with 3 bytes remaining throws ISParseException instead of letting get underflow.
		if (errorMessageLength < 0 || errorMessageLength > buffer.remaining()) {
			throw new ISParseException();
		}

		errorMessage = new byte[errorMessageLength];
		buffer.get(errorMessage);
	}

	public String toString() {
		StringBuffer respBuf = new StringBuffer();

		respBuf.append("-------------------------\n");
		respBuf.append("Structure Type : " +getStructureType()+"\n");
		respBuf.append("Sense Code : " +getSenseCode()+"\n");
		respBuf.append("Error Message Length : " +getErrorMessageLength()+"\n");
		respBuf.append("Error Message : " +(getErrorMessage() != null ? new String(getErrorMessage()) : null)+"\n");
		respBuf.append("-------------------------\n");

		return respBuf.toString();
	}
}
