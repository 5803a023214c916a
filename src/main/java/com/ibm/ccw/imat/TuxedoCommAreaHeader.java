/*
 * Holds a 44-byte communication-area header and converts it between fields and a ByteBuffer: an
 * 8-byte begin signature, seven big-endian ints (ByteBuffer's default order) and an 8-byte end
 * signature, 8 + 28 + 8 = 44. The field-setting constructors fill the fields and call populate so
 * the buffer already matches. The ByteBuffer constructor stores the buffer only, and its fields
 * stay null or 0 until parse runs. Setters change fields alone, so populate must be called again
 * before the buffer is sent.
 */
package com.ibm.ccw.imat;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

public class TuxedoCommAreaHeader {
	String thisClassName = this.getClass().getName();
	Logger logger = Logger.getLogger(thisClassName);

	public static final short COMMAREA_HEADER_LENGTH = 44;
	public static final String COMMAREA_HEADER_BEGIN = "ERZ93CHS";
	public static final String COMMAREA_HEADER_END = "ERZ93CHE";

	private String BeginSignature;
	private int RetCode;
	private int RetVal;
	private int CicsRc;
	private int RetDataLength;
	private int DataLength;
	private int reserved1;
	private int reserved2;
	private String EndSignature;
	private ByteBuffer buff_header;
	private int buff_header_length;

	public TuxedoCommAreaHeader(){
		this.buff_header = ByteBuffer.allocate(COMMAREA_HEADER_LENGTH);
		this.setBeginSignature(TuxedoCommAreaHeader.COMMAREA_HEADER_BEGIN);
		this.setRetCode(0);
		this.setRetVal(0);
		this.setCicsRc(0);
		this.setRetDataLength(0);
		this.setDataLength(0);
		this.setReserved1(0);
		this.setReserved2(0);
		this.setEndSignature(TuxedoCommAreaHeader.COMMAREA_HEADER_END);
		this.populate();
	}

	/**
	 * Only DataLength differs from the no-argument form; TuxedoRecord.InitializeRecord passes the
	 * body length plus the metadata length here.
	 */
	public TuxedoCommAreaHeader(int Iv_DataLength){
		this.buff_header = ByteBuffer.allocate(COMMAREA_HEADER_LENGTH);
		this.setBeginSignature(TuxedoCommAreaHeader.COMMAREA_HEADER_BEGIN);
		this.setRetCode(0);
		this.setRetVal(0);
		this.setCicsRc(0);
		this.setRetDataLength(0);
		this.setDataLength(Iv_DataLength);
		this.setReserved1(0);
		this.setReserved2(0);
		this.setEndSignature(TuxedoCommAreaHeader.COMMAREA_HEADER_END);
		this.populate();
	}

	/**
	 * Call parse before populate or the getters, as the signature fields start null here and
	 * buff_header_length stays 0.
	 */
	public TuxedoCommAreaHeader(ByteBuffer buffer){
		this.buff_header = buffer;
	}

	public String getBeginSignature() {
		return BeginSignature;
	}
  
	public ByteBuffer getBuff_header() {
		return buff_header;
	}

	public int getBuff_header_length() {
		return buff_header_length;
	}

	public int getCicsRc() {
		return CicsRc;
	}

	public int getDataLength() {
		return DataLength;
	}

	public String getEndSignature() {
		return EndSignature;
	}

	public int getReserved1() {
		return reserved1;
	}

	public int getReserved2() {
		return reserved2;
	}

	public int getRetCode() {
		return RetCode;
	}

	public int getRetDataLength() {
		return RetDataLength;
	}

	public int getRetVal() {
		return RetVal;
	}

	public void parse() throws UnsupportedEncodingException {
		// set the position in buffer to 0 so we get from the beginning
		this.buff_header.position(0);

		// grab the beginning signature and store it
		byte[] temp = new byte[8];
		// The buffer needs all 44 bytes from position 0, or a get throws BufferUnderflowException.
		this.buff_header.get(temp);
		this.BeginSignature = new String(temp,"ASCII");
    
		// Offsets: RetCode 8, RetVal 12, CicsRc 16, RetDataLength 20, DataLength 24, reserved1 28,
		// reserved2 32, end signature 36.
		this.RetCode = this.buff_header.getInt();
		this.RetVal = this.buff_header.getInt();
		this.CicsRc = this.buff_header.getInt();
		this.RetDataLength = this.buff_header.getInt();
		this.DataLength = this.buff_header.getInt();
		this.reserved1 = this.buff_header.getInt();
		this.reserved2 = this.buff_header.getInt();
    
		// grab the ending signature and store it
		this.buff_header.get(temp);
		// new String copies the bytes, so reusing temp for both signatures is harmless.
		this.EndSignature = new String(temp,"ASCII");
	} 

	/**
	 * Rewrites the buffer from position 0 in the order parse reads it. Each signature must encode
	 * to exactly 8 bytes in the platform charset, or the ints shift away from the offsets parse
	 * expects and a longer one overflows the 44 bytes. The saved length is the backing array's
	 * full size, 44 for an allocated header, not a count of bytes written.
	 */
	public void populate() {
		// set the position in buffer to 0 so we put into the beginning
		this.buff_header.position(0);

		// put signature into buffer
		this.buff_header.put(this.BeginSignature.getBytes());
    
		// stuff all those ints in there
		this.buff_header.putInt(this.RetCode);
		this.buff_header.putInt(this.RetVal);
		this.buff_header.putInt(this.CicsRc);
		this.buff_header.putInt(this.RetDataLength);
		this.buff_header.putInt(this.DataLength);
		this.buff_header.putInt(this.reserved1);
		this.buff_header.putInt(this.reserved2);

		// put end signature into buffer
		this.buff_header.put(this.EndSignature.getBytes());
   
		// save total length here too
		this.setBuff_header_length(this.buff_header.array().length);
	}

	public void setBeginSignature(String beginSignature) {
		BeginSignature = beginSignature;
	}

	public void setBuff_header(ByteBuffer buff_header) {
		this.buff_header = buff_header;
	}

	public void setBuff_header_length(int buff_header_length) {
		this.buff_header_length = buff_header_length;
	}

	public void setCicsRc(int cicsRc) {
		CicsRc = cicsRc;
	}

	public void setDataLength(int dataLength) {
		DataLength = dataLength;
	}

	public void setEndSignature(String endSignature) {
		EndSignature = endSignature;
	}

	public void setReserved1(int reserved1) {
		this.reserved1 = reserved1;
	}

	public void setReserved2(int reserved2) {
		this.reserved2 = reserved2;
	}

	public void setRetCode(int retCode) {
		RetCode = retCode;
	}

	public void setRetDataLength(int retDataLength) {
		RetDataLength = retDataLength;
	}

	public void setRetVal(int retVal) {
		RetVal = retVal;
	}
}
