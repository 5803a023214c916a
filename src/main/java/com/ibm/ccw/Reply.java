package com.ibm.ccw;

import com.ibm.ccw.imat.TypedBuffer;

/**
 * The reply interface
 */
public interface Reply{

	/**
	 * Returns the typed buffer with the reply data
	 */
	public TypedBuffer getReplyBuffer();
	
	/**
	 * Returns the return code
	 */
	public int gettpurcode();
}
