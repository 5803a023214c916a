/*
 * Gives a CCI interaction over a given Connection whose tpcall forwards to CCInteraction; the
 * class itself only adds flag constants and a logger.
 */
package com.ibm.ccw;

import com.ibm.ccw.imat.TPException;
import com.ibm.ccw.imat.TPReplyException;
import com.ibm.ccw.imat.TypedBuffer;

import java.util.logging.Logger;

import javax.resource.cci.Connection;

/**
 * The Tuxedo interaction class
 */
public class TuxedoInteraction extends CCInteraction implements javax.resource.cci.Interaction{
	
	//Flags
	public final int TPNOTRAN = 0x00000001;
	/**
	 * Each flag is a single distinct bit, so callers can combine them with bitwise OR in the flags
	 * argument.
	 */
	public final int TPNOBLOCK =  0x00000002;
	public final int TPNOTIME =  0x00000004;
	/**
	 * Uses the runtime class, so a subclass logs under its own name.
	 */
	String thisClassName = this.getClass().getName();
	Logger logger = Logger.getLogger(thisClassName);
	
	/**
	 * The constructor
	 */
	public TuxedoInteraction(Connection connection){
		

		super(connection);
		
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.ccw.CCInteraction#tpcall(java.lang.String, com.ibm.ccw.imat.TypedBuffer, int)
	 */
	@Override
	public Reply tpcall(String service, TypedBuffer obuf, int flags) throws TPException, TPReplyException{
 		
		// Service, buffer and flags pass through unchanged.
		return super.tpcall(service, obuf, flags);
	}
	
}
