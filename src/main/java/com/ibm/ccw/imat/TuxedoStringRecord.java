/*
 * Carries a string body in a Tuxedo-style record whose header and metadata come from the parent
 * class. Every content setter and constructor calls InitializeRecord, replacing header and
 * metadata so their lengths match the new string. write then emits header, metadata and the body
 * as ASCII bytes, and read consumes them in the same order.
 */
package com.ibm.ccw.imat;

import com.ibm.ccw.imat.TuxedoTPTypes.TPTypes;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.logging.Logger;

import javax.resource.cci.Record;
import javax.resource.cci.Streamable;

public class TuxedoStringRecord extends TuxedoRecord implements Streamable, Record, Serializable, Cloneable {
  private static final long serialVersionUID = 1607337941184680757L;  
  String thisClassName = this.getClass().getName();
  Logger logger = Logger.getLogger(thisClassName);

  private String strContent;
  /**
   * Used both for encoding on write and for decoding on read, so the two stay symmetric.
   */
  private String enc = "ASCII";

  /**
   * Create a new Generic IMAT String record to contain String data.
   */
  public TuxedoStringRecord() {
	this.strContent = "";
	this.InitializeRecord(0, TPTypes.STRING);
  }
  
  public TuxedoStringRecord(int stringSize) {
	this.strContent = "";
	this.InitializeRecord(0, TPTypes.STRING);
  }

  public TuxedoStringRecord(String strContent) {
	this.strContent = strContent;
	// The length is the char count; for "hello" the metadata gets 5 and the header DataLength 5
	// plus the metadata length.
	this.InitializeRecord(this.strContent.length(), TPTypes.STRING);
  }

  public TuxedoStringRecord(TypedString typedStr) {
	this.strContent = typedStr.toString();
	this.InitializeRecord(this.strContent.length(),	TPTypes.STRING);
  }

  public String getString() {
	return this.strContent;
  }

  public TypedBuffer getTypedBuffer() {
	return new TypedString(this.strContent);
  }

  public TypedString getTypedString() {
	return new TypedString(this.strContent);
  }

  public void read(InputStream in) throws IOException {
	super.read(in);
	// The body is the metadata's size in bytes, read in full; a size of 0 reads as the empty string.
	int inputAvailable = this.getBuff_CommAreaMetadata().getSize();
	byte[] returnByteArray = new byte[0];
	if (inputAvailable > 0) {
		returnByteArray = new byte[inputAvailable];
		new DataInputStream(in).readFully(returnByteArray);
	}
	this.strContent = new String(returnByteArray, this.enc);
  }

  public void setString(String strBuf) {
	this.strContent = strBuf; 
	this.InitializeRecord(this.strContent.length(), TPTypes.STRING);
  }

  public void setTypedBuffer(TypedBuffer typedBuffer) throws TPException {
	// Only a buffer whose hint equals STRING's code passes; any other throws TPEITYPE before the
	// cast and leaves the record unchanged.
	if (typedBuffer.getHintIndex() != TPTypes.STRING.getCode()) {
		throw new TPException(TPException.TPEITYPE);
	} else {
		this.strContent =((TypedString)typedBuffer).getStringBuffer().toString();
	}

  	this.InitializeRecord(this.strContent.length(), TPTypes.STRING);
  }

  public void setTypedString(TypedString typedStr) {
	this.strContent = typedStr.toString();
	this.InitializeRecord(this.strContent.length(),	TPTypes.STRING);
  }

  public void write(OutputStream out) throws IOException {
  	super.write(out);
	out.write(this.strContent.getBytes(this.enc));
  }
}
