/*
 * Wraps an XOCTET byte array with its own metadata header. setSendSize keeps the header's size
 * equal to sendSize, and the type indicator is set to the XOCTET code. getType and getSubtype turn
 * that indicator into an offset from the CARRAY code into the inherited tables.
 */
package com.ibm.ccw.imat;

import java.util.logging.Logger;

public class TypedXOctet extends TuxedoTPTypes implements TypedBuffer {
	// Fields:
	public byte[] carray;
	public int sendSize;
	private TuxedoTypesMetadata metadata;
	
	// internal members:
	//
	// Logging
	String thisClassName = this.getClass().getName();
	Logger logger = Logger.getLogger(thisClassName);

	public TypedXOctet() {
		carray = null;
		metadata = new TuxedoTypesMetadata();
		setSendSize(0); // Default binary block of a zero length.
		metadata.setTypeInd(TPTypes.XOCTET.getCode());
	}
	public TypedXOctet(int length) {
		carray = new byte[length];
		metadata = new TuxedoTypesMetadata();
		// The metadata size follows the array length, so new TypedXOctet(10) carries size 10.
		setSendSize(length);     
		metadata.setTypeInd(TPTypes.XOCTET.getCode());
	}

	@Override
	public int getHintIndex() {
		return metadata.getTypeInd();
	}
	@Override
	public String getType() {
		// The offset is measured from the CARRAY code, not from XOCTET. Any code below CARRAY or
		// at least NumberOfTPTypes past it yields null.
		int typeindex = metadata.getTypeInd() - TPTypes.CARRAY.getCode();
		if (typeindex < NumberOfTPTypes && typeindex >= 0)
			return(type[typeindex]);
		else
			return null;
		
	}
	@Override
	public String getSubtype() {
		int typeindex = metadata.getTypeInd() - TPTypes.CARRAY.getCode();
		if (typeindex < NumberOfTPTypes && typeindex >= 0)
			return(subtype[typeindex]);
		else
			return null;
	}
	public int getSendSize() {
		return sendSize;
	}
	public void setSendSize(int sendSize) {
		this.sendSize = sendSize;
		metadata.setSize(this.sendSize);
	}
}
