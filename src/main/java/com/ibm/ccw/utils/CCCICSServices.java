/*
 * Reads two integers from the region's settings by running the cicsget command through CCUtilities
 * and parsing the one line kept from its output. The port comes from the region definition and the
 * timeout from the definition of the WXTR transaction. Each value is the text after the first '=',
 * trimmed and parsed. A missing line or an empty value is logged and raised as the method's own
 * exception; a value that is not numeric escapes as NumberFormatException.
 */
package com.ibm.ccw.utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CCCICSServices {
	
	/**
	 * Logging for the CCCICSServices
	 */
	private static String thisClassName = "CCCICSServices";
	private static Logger logger = Logger.getLogger(thisClassName);


	/**
	 * Read Port number from CICS RD
	 * @throws WXTRPortNotFoundException 
	 * 
	 */
	public static int getWXTRPortNumber() throws WXTRPortNotFoundException {
		// invalidValue is never returned: every path that does not parse a port throws.
		int port = CCConstants.invalidValue;
		boolean exceptionOccurred = false;
		
		ArrayList<String> commandWords = new ArrayList<String>();
		commandWords.add("cicsget");
		commandWords.add("-c");
		commandWords.add("rd");
		commandWords.add("-r");
		commandWords.add(CCConstants.regionName);
		
		// The result holds only stdout lines that start with "CCWPort", run together; if the
		// command fails to start, it comes back as an empty string.
		String result = CCUtilities.returnFromCCCommand(commandWords);
		
		logger.log(Level.FINE, CCConstants.CC_JCA_TRACE_PREFIX + "Result of cicsget for CCWPort is :" + result);
		if (result.startsWith("CCWPort")) {
			// For "CCWPort = 1435" the split gives "CCWPort " and " 1435", and the trim gives
			// 1435. Two matching lines such as "CCWPort=1CCWPort=2" make part 1 "1CCWPort", which
			// parseInt rejects.
			String portStringArray[] = result.split("=");
			String portString = portStringArray.length > 1 ? portStringArray[1] : null;
			if (CCUtilities.isValidString(portString))
				port = Integer.parseInt(portString.trim());
			else {
				exceptionOccurred = true;
			}
		} else {
			exceptionOccurred = true;
		}
		
		if (exceptionOccurred) {
			logger.log(Level.SEVERE, CCConstants.CC_JCA_LOG_PREFIX +"Could not find CCWPort from the region definion");
			throw new WXTRPortNotFoundException("Could not find CCWPort from the region definion");
		}
		return port;
	}	
	/**
	 * method to read CICS TD for timeout value
	 * 	 
	 * @throws WXTRTimeoutValueNotFoundException 
	 */
	public static int getTimeoutValue() throws WXTRTimeoutValueNotFoundException {
	    int timeout = CCConstants.invalidValue;
	    boolean exceptionOccurred = false;
	    
	    ArrayList<String> commandWords = new ArrayList<String>();
		commandWords.add("cicsget");
		commandWords.add("-c");
		commandWords.add("td");
		commandWords.add("-r");
		commandWords.add(CCConstants.regionName);
		// The transaction name is passed after the region, so the lookup is for that one
		// transaction definition.
		commandWords.add(CCConstants.wxtrTransactionName);

		String result = CCUtilities.returnCCWTimeoutMessageFromStream((InputStream) CCUtilities.returnStreamFromCCCommand(commandWords, 'I'));
	    
	    logger.log(Level.FINE, CCConstants.CC_JCA_TRACE_PREFIX + "Result of cicsget for Timeout is :" + result);
	    // For "Timeout=30" the value after '=' is 30; the whole prefix including '=' must lead the
	    // line.
	    if (result.startsWith("Timeout=")) {
			String timeoutStringArray[] = result.split("=");
			String timeoutString = timeoutStringArray.length > 1 ? timeoutStringArray[1] : null;
			if (CCUtilities.isValidString(timeoutString))
				timeout = Integer.parseInt(timeoutString.trim());
			else {
				exceptionOccurred = true;
			}
		} else {
			exceptionOccurred = true;
		}	    
	    if (exceptionOccurred) {
	    	logger.log(Level.SEVERE, CCConstants.CC_JCA_LOG_PREFIX +"Could not find Container Timeout Value from the transaction definion.");
			throw new WXTRTimeoutValueNotFoundException("Could not find Timeout Value from the transaction definition.");
		}
		return timeout;
	}
}
