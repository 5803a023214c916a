package com.ibm.ccw;

import com.ibm.ccw.imat.TPException;

import java.util.logging.Logger;

/**
 * The Tuxedo interaction spec class.
 */
public class TuxedoInteractionSpec extends CCInteractionSpec implements javax.resource.cci.InteractionSpec{
	
	/**
	 * serial version id
	 */
	private static final long serialVersionUID = -9028271353274198725L;
	String thisClassName = this.getClass().getName();
    Logger logger = Logger.getLogger(thisClassName);
	private long exetime =0;
	/**
	 * interaction spec flags
	 */
	private int flags;
	private int verb = SYNC_SEND_RECEIVE;

	/**
	 * constructor
	 */
	public TuxedoInteractionSpec(){
        
		flags = 0;
    }

	/**
	 * Gets the execution time
	 * 
	 * @return execution time
	 */
	public long getExecutionTime() {
		return exetime;
	}

	public int getFlags() {
		
		return flags;
	}

	/**
	 * Gets program name
	 * 
	 * @return program name
	 */
	public String getFunctionName() {
		return super.getProgramName();
	}
	
	public int getInteractionVerb() {
		return verb;
	}

	/**
	 * Get service name 
	 * 
	 * @return service name
	 */
	public String getServiceName() {
		
		return super.getProgramName();
	}
	
	/**
	 * 
	 * @return verb
	 */
	public int getVerb(){
		return verb;
	}
	

	/**
	 * @param exetime - sets the execution time 
	 */
	public void setExecutionTime(long exetime)throws TPException {
		 this.exetime=exetime;
		throw new TPException(TPException.TPEINVAL, "TIMEOUT not supported.");
	}
	
	
	/**
	 *  sets the flags
	 */
	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 *  sets the function name
	 */
	public void setFunctionName(String name) throws TPException {
		setServiceName( name);
	}


	/*
	 * @param verb set interaction verb.
	 * @throws TPException if the verb is not supported.
	 */
	public void setInteractionVerb(int verb) throws TPException {
		if (verb  == SYNC_RECEIVE || verb  == SYNC_SEND ){
			 throw new TPException (TPException.TPEINVAL, "Verb not supported.");
		}
		this.verb = verb;
		
		
	}
	
    /**
     * Setting the service (program) name
     * Program name should be at most 8 characters long and should not contain space. 
     * 
     * @throws TPException if service name invalid
     */
	public void setServiceName( String serviceName) throws TPException{
        
		if (( null == serviceName ) || (serviceName.isEmpty()) || ( serviceName.length() > 8 ) || ( serviceName.contains(" "))){
			throw new TPException (TPException.TPEINVAL, "Not a valid service name");
		}else{
        	super.setProgramName( serviceName );
        }
	}

	public void setVerb(int verb) throws TPException {
		setInteractionVerb(verb);
	}

}
