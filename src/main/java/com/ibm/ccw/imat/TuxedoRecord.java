package com.ibm.ccw.imat;

import com.ibm.ccw.imat.TuxedoTPTypes.TPTypes;
import com.ibm.ccw.utils.CCRecord;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

import javax.resource.cci.Record;
import javax.resource.cci.Streamable;

/**
 * 
 * The Tuxedo Record Base class represents a Tuxedo service request or reply as an IMAT Record
 * object. A specific Record type is built on this base class to represent a Tuxedo buffer type,
 * e.g. CArray, STRING, etc.
 *
 */
public abstract class TuxedoRecord extends CCRecord implements Record, Streamable, Cloneable {

  private static final long serialVersionUID = 1172495793313864975L;

  String thisClassName = this.getClass().getName();
  Logger logger = Logger.getLogger(thisClassName);
    
  private int Diagnostic;
  private int Tperrordetail;
  private int Uunixerr;
  private int Tperrno;
  private int Tpurcode;
  private TuxedoCommAreaHeader buff_CommAreaHeader = null;
  private TuxedoTypesMetadata buff_TypesMetadata = null;

  public TuxedoRecord() {
	this.buff_CommAreaHeader = new TuxedoCommAreaHeader();
	this.buff_TypesMetadata = new TuxedoTypesMetadata();
  }
  	  
  public TuxedoCommAreaHeader getBuff_CommAreaHeader() {
	return buff_CommAreaHeader;
  }

  public TuxedoTypesMetadata getBuff_CommAreaMetadata() {
	return buff_TypesMetadata;
  }

  public int getDiagnostic() {
	return Diagnostic;
  }

  public int getTperrno() {
	return Tperrno;
  }

  public int getTperrordetail() {
	return Tperrordetail;
  }

  public int getTpurcode() {
	return Tpurcode;
  }

  public abstract TypedBuffer getTypedBuffer();

  public int getUunixesrr() {
	return Uunixerr;
  }

  /**
   * The metadata is created first because the header's data length reads its size: header data
   * length = commAreaLength + metadata length.
   */
  public final void InitializeRecord(int commAreaLength, TPTypes commAreaType) {
	this.setBuff_CommAreaMetadata(new TuxedoTypesMetadata(commAreaLength, commAreaType));
	this.setBuff_CommAreaHeader(new TuxedoCommAreaHeader(commAreaLength + this.buff_TypesMetadata.getBuff_metadata_length()));
  }

  /**
   * The header and then the metadata are read in the same order write() emits them. The subclass
   * reads the body afterwards.
   */
  public void read(InputStream inp) throws IOException {
	// set up some locals for reading the comm area header into
	// A header built by a constructor gives 44 here. One replaced through setBuff_header from a
	// wrapped buffer would give 0.
	int headerLength = this.buff_CommAreaHeader.getBuff_header_length();

	// read into a byte array and then shunt the byte array off to the ByteBuffer
	byte[] headerBytes = new byte[headerLength];
	new DataInputStream(inp).readFully(headerBytes, 0, headerLength);
	this.buff_CommAreaHeader.setBuff_header(ByteBuffer.wrap(headerBytes));
    
	// this handles the parsing of the comm area header
	this.buff_CommAreaHeader.parse();

	// RetCode becomes tperrno and RetVal becomes tpurcode. The other error fields are reset to 0
	// on every read.
	this.setTperrno(this.buff_CommAreaHeader.getRetCode());
	this.setTpurcode(this.buff_CommAreaHeader.getRetVal());
	this.setDiagnostic(0); // for now set all of these flags to all 0's, and run that way
	this.setUunixerr(0);
	this.setTperrordetail(0);

	// set up some locals for reading the comm area metadata into
	// The metadata size comes from the existing metadata object, not from anything in the incoming
	// header.
	int metadataLength = this.buff_TypesMetadata.getBuff_metadata_length();

	// read into a byte array and then shunt the byte array off to the ByteBuffer
	byte[] metadataBytes = new byte[metadataLength];
	new DataInputStream(inp).readFully(metadataBytes, 0, metadataLength);
	this.buff_TypesMetadata.setBuff_metadata(ByteBuffer.wrap(metadataBytes));
    
	// this handles the parsing of the comm area metadata to find out what type of record was returned
	this.buff_TypesMetadata.parse();
  }

  private void setBuff_CommAreaHeader(TuxedoCommAreaHeader buff_CommAreaHeader) {
	this.buff_CommAreaHeader = buff_CommAreaHeader;
  }

  private void setBuff_CommAreaMetadata(TuxedoTypesMetadata buff_CommAreaMetadata) {
	this.buff_TypesMetadata = buff_CommAreaMetadata;
  }

  public void setDiagnostic(int diagnostic) {
	Diagnostic = diagnostic;
  }

  public void setTperrno(int tperrno) {
	Tperrno = tperrno;
  }

  public void setTperrordetail(int tperrordetail) {
	Tperrordetail = tperrordetail;
  }

  public void setTpurcode(int tpurcode) {
	Tpurcode = tpurcode;
  }

  public abstract void setTypedBuffer(TypedBuffer typedBuffer) throws TPException;

  public void setUunixerr(int uunixerr) {
	Uunixerr = uunixerr;
  }

  public void write(OutputStream out) throws IOException {
	// populate() rebuilds the buffer from the current field values, so changes made by setters
	// since construction are written out.
	this.buff_CommAreaHeader.populate();
	out.write(this.buff_CommAreaHeader.getBuff_header().array());
    
	this.buff_TypesMetadata.populate();
	out.write(this.buff_TypesMetadata.getBuff_metadata().array());
  }
}
