package com.ibm.ccw;

import com.ibm.ccw.imat.TypedBuffer;

/**
 * Tuxedo reply class
 */
public class TuxedoReply implements Reply{
	
	private int tpurcode = 0;
	private TypedBuffer tBuffer=null;

	/*
	 * Gets the reply typedBuffer
	 * (non-Javadoc)
	 * @see com.ibm.ccw.Reply#getReplyBuffer()
	 */
	@Override
	public TypedBuffer getReplyBuffer(){
		return tBuffer;
	}
	
	/*
	 * Gets the return code
	 * (non-Javadoc)
	 * @see com.ibm.ccw.Reply#gettpurcode()
	 */
	@Override
	public int gettpurcode(){
		return tpurcode;
	}

	/**
	 * Sets the reply buffer
	 * 
	 * @param tBuffer - sets the reply buffer to be used
	 */
	 public void setReplyBuffer(TypedBuffer tBuffer){
		this.tBuffer = tBuffer;
	}
	
	
	/**
	 * Sets the error code 
	 * 
	 * @param tpurcode - error code
	 */
	public void settpurcode(int tpurcode){
		this.tpurcode = tpurcode;
	}
	
	/**
	 * overriding the toString method
	 */
	@Override
	public String toString() {
		 return "TuxedoReply [tpurcode=" + tpurcode + ", tBuffer=" + tBuffer + "]";
	}
	
	
	
}
