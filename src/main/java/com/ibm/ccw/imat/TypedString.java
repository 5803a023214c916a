/*
 * Wraps a StringBuffer as a STRING typed buffer and sets a metadata size for it. The size is 16 by
 * default, the given capacity, or the string's length. It is set only at construction, so later
 * edits made through getStringBuffer leave it unchanged. getHintIndex returns the STRING code
 * directly, while getType and getSubtype derive their index from the metadata's type indicator.
 */
package com.ibm.ccw.imat;

import java.util.logging.Logger;

public class TypedString extends TuxedoTPTypes implements TypedBuffer {
	// Fields:
	private StringBuffer strBuffer;
	private TuxedoTypesMetadata metadata;
	
	// internal members:
	//
	// Logging
	String thisClassName = this.getClass().getName();
	Logger logger = Logger.getLogger(thisClassName);
	
	public TypedString() {
		strBuffer = new StringBuffer(16);
		metadata = new TuxedoTypesMetadata();
		metadata.setSize(16);
		metadata.setTypeInd(TPTypes.STRING.getCode());
	}
	public TypedString(int capacity) {
		strBuffer = new StringBuffer(capacity);
		metadata = new TuxedoTypesMetadata();
		metadata.setSize(capacity);
		metadata.setTypeInd(TPTypes.STRING.getCode());
	}
	public TypedString(java.lang.String string) {
		strBuffer = new StringBuffer(string);
		metadata = new TuxedoTypesMetadata();
		// length() counts UTF-16 chars, not encoded bytes; a null string throws
		// NullPointerException in the StringBuffer constructor before this line runs.
		metadata.setSize(string.length());
		metadata.setTypeInd(TPTypes.STRING.getCode());
	}
	@Override
	public int getHintIndex() {
		return TPTypes.STRING.getCode();
	}
	@Override
	public String getType() {
		// The offset still counts from the CARRAY code, so the STRING entry is picked by how far
		// its code lies past CARRAY; codes outside the table return null.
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
	public StringBuffer getStringBuffer() {
		return strBuffer;
	}
	@Override
	public java.lang.String toString() {
		return strBuffer.toString();
	}
}
