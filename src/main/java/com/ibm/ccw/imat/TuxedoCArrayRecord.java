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

public class TuxedoCArrayRecord extends TuxedoRecord implements Streamable, Record, Serializable, Cloneable {
	private static final long serialVersionUID = 1607337941184680757L;
	String thisClassName = this.getClass().getName();
	Logger logger = Logger.getLogger(thisClassName);
	private byte byteArray[];

	/**
	 * Create a new Generic IMAT CArray record to contain CArray data.
	 */
	public TuxedoCArrayRecord(){
		this.byteArray = new byte[0];
		this.InitializeRecord(0, TPTypes.CARRAY);
	}
  
	/**
	 * The header and metadata lengths follow the allocated array's length.
	 */
	public TuxedoCArrayRecord(int arraySize) {
		this.byteArray = new byte[arraySize];
		this.InitializeRecord(this.byteArray.length, TPTypes.CARRAY);
	}

	public TuxedoCArrayRecord(TypedCArray cArray) {
		this.byteArray = cArray.carray;
		// Header and metadata lengths are derived from the array length. Every setter that
		// replaces the array re-runs InitializeRecord to keep them in step.
		this.InitializeRecord(this.byteArray.length, TPTypes.CARRAY);
	}

	public byte[] getByteArray() {
		return byteArray;
	}

	public TypedBuffer getTypedBuffer() {
		TypedCArray cArray = new TypedCArray(this.byteArray.length);
		// The array is shared, not copied, so changes made through the returned TypedCArray show
		// in this record.
		cArray.carray = this.byteArray;
		return cArray;
	}

	public TypedCArray getTypedCArray(){
		TypedCArray cArray = new TypedCArray(this.byteArray.length);
		cArray.carray = this.byteArray;
		return cArray;
	}

	@Override
	public void read(InputStream in) throws IOException {
		super.read(in);
		// By this point the header and metadata have been consumed; the body is the metadata's
		// size in bytes, read in full. A size of 0 reads as an empty array.
		int inputAvailable = this.getBuff_CommAreaMetadata().getSize();
		byte[] returnByteArray = new byte[0];
		if (inputAvailable > 0) {
			returnByteArray = new byte[inputAvailable];
			new DataInputStream(in).readFully(returnByteArray);
		}
		this.byteArray = returnByteArray;
	}

	public void setByteArray(byte bArr[]) {
		this.byteArray = bArr;
		this.InitializeRecord(this.byteArray.length, TPTypes.CARRAY);
	}

	public void setTypedBuffer(TypedBuffer typedBuffer) throws TPException {
		// first check that we got the right type of TypedBuffer
		if (typedBuffer.getHintIndex() != TPTypes.CARRAY.getCode()) {
        throw new TPException(TPException.TPEITYPE);
    } else {
    	this.byteArray = ((TypedCArray)typedBuffer).carray;
        	
    }
		
		this.InitializeRecord(this.byteArray.length, TPTypes.CARRAY);
	}

	public void setTypedCArray(TypedCArray ca){
		this.byteArray = ca.carray;
		this.InitializeRecord(this.byteArray.length, TPTypes.CARRAY); 	
	}

	@Override
	public void write(OutputStream out) throws IOException {
		super.write(out);
		out.write(this.byteArray);
	}
}
