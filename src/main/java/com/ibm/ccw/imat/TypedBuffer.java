package com.ibm.ccw.imat;

/**
 * Common view of a typed buffer: its hint index and its type and subtype names.
 */
public interface TypedBuffer {
	/**
	 * 
	 * @return hint index
	 */
	public int getHintIndex();
	
	/**
	 * 
	 * @return type string
	 */
	public String getType();
	
	/**
	 * @return subtype string
	 */
	public String getSubtype();
}
