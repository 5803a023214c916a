package com.ibm.ccw.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helpers that run CICS commands, read their output and read the region's auto stanza.
 */
public class CCUtilities {
	
	/**
	 * Logging for the CCUtilities
	 */
	private static String thisClassName = CCUtilities.class.getPackage()
			.getName();

	private final static Logger logger = Logger.getLogger(thisClassName);
	
	/**
	 * Windows or Unix
	 */
	private static  String fileSeparator = System.getProperty("file.separator");
	
	public static String returnFromCCCommand(ArrayList<String> commandWords) {
		return returnCCWPortMessageFromStream((InputStream) returnStreamFromCCCommand(commandWords, 'I'));
	}
	
	public static String returnErrorFromCCCommand(ArrayList<String> commandWords) {
		return returnMessagesFromStream((InputStream) returnStreamFromCCCommand(commandWords, 'E'));
	}
	
	/**
	 * recordFlag selects the child's stdout ('I'), stderr ('E') or stdin ('O'). Any other flag, a
	 * start failure or an interrupt returns null, which the stream readers here read as no lines.
	 * 'O' yields an OutputStream, so callers that cast to InputStream must not pass it.
	 */
	public static Object returnStreamFromCCCommand(ArrayList<String> commandWords, char recordFlag) {
		logger.entering(thisClassName, "returnISFromCCCommand",
				commandWords);
		Object objReturn = null;
		/*************** Run the command *************************/
		ProcessBuilder b = new ProcessBuilder(commandWords);

		logger.log(Level.FINE, CCConstants.CC_JCA_LOG_PREFIX +
				"Running the command: " + commandWords);
		Process p = null;
		try {
			p = b.start();
			// Both output pipes are read to their end while the child runs, stderr on a thread of
			// its own, so output larger than a pipe holds cannot block it. The child runs to
			// completion before a copy of its output is handed back.
			final InputStream childError = p.getErrorStream();
			FutureTask<byte[]> error = new FutureTask<byte[]>(() -> readToEnd(childError));
			new Thread(error).start();
			byte[] output = readToEnd(p.getInputStream());
			p.waitFor();
			switch(recordFlag) {
			case 'I': // Input record
				objReturn = new ByteArrayInputStream(output);
				closeProcess(p);
				break;
			case 'E': // Error record
				objReturn = new ByteArrayInputStream(error.get());
				closeProcess(p);
				break;
			case 'O': // Output record
				objReturn = p.getOutputStream();
				break;
			}
		} catch (IOException e1) {
			closeProcess(p);
			logger.log(Level.SEVERE, CCConstants.CC_JCA_LOG_PREFIX +
					"Could not execute the commandScript : "
							+ commandWords, e1);
		} catch (InterruptedException | ExecutionException e1) {
			closeProcess(p);
			logger.log(Level.SEVERE, CCConstants.CC_JCA_LOG_PREFIX +
					"Interrupted while executing the commandScript : "
							+ commandWords, e1);
		}

		/*************** done running the command *************************/

		logger.exiting(thisClassName, "returnISFromCCCommand");

		return objReturn;
	}
	
	/**
	 * DO NOT FORGET TO CALL THIS METHOD WITH PROCESS OBJECTS otherwise we might leak resources.
	 * @param p
	 */
	private static void closeProcess(Process p) {
		// p is null when start() threw.
		if (p == null) {
			return;
		}
		try {
			// An IOException on one close skips the closes after it.
			p.getErrorStream().close();			
			p.getInputStream().close();
			p.getOutputStream().close();
		} catch (IOException e) {			
			e.printStackTrace();
		}		
	}
	
	/**
	 * Reads the stream to its end.
	 */
	public static byte[] readToEnd(InputStream inputStream) throws IOException {
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		for (int length; (length = inputStream.read(chunk)) != -1; ) {
			content.write(chunk, 0, length);
		}
		return content.toByteArray();
	}

	/**
	 * From the stream, extract the message corresponding to CCWPort
	 * 
	 * @param inputStream
	 * @return String
	 */
	private static String returnCCWPortMessageFromStream(InputStream inputStream) {
		logger.entering(thisClassName, "returnCCWPortMessageFromStream");
		StringBuffer returnBuffer = new StringBuffer();
		// The reader decodes with the platform default charset.
		InputStreamReader isr = new InputStreamReader(inputStream != null ? inputStream : new ByteArrayInputStream(new byte[0]));
		BufferedReader br = new BufferedReader(isr);
		String line = null;
		try {
			// A read error is logged, and the lines gathered so far are returned.
			while ((line = br.readLine()) != null) {
				if (line.startsWith("CCWPort")) {
					returnBuffer.append(line);
				}
			}
		} catch (IOException e) {
			logger.log(Level.SEVERE, CCConstants.CC_JCA_LOG_PREFIX +
					"Could not read stream data from the inputStream", e);
		}
		logger.exiting(thisClassName, "returnCCWPortMessageFromStream");

		return returnBuffer.toString();
	}
	
	/**
	 * From the stream, extract the message corresponding to Timeout
	 * 
	 * @param inputStream
	 * @return String
	 */
	public static String returnCCWTimeoutMessageFromStream(InputStream inputStream) {
		logger.entering(thisClassName, "returnCCWTimeoutMessageFromStream");
		StringBuffer returnBuffer = new StringBuffer();
		InputStreamReader isr = new InputStreamReader(inputStream != null ? inputStream : new ByteArrayInputStream(new byte[0]));
		BufferedReader br = new BufferedReader(isr);
		String line = null;
		try {
			while ((line = br.readLine()) != null) {
				// Unlike the CCWPort filter, this prefix includes the '='.
				if (line.startsWith("Timeout=")) {
					returnBuffer.append(line);
				}
			}
		} catch (IOException e) {
			logger.log(Level.SEVERE, CCConstants.CC_JCA_LOG_PREFIX +
					"Could not read stream data from the inputStream", e);
		}
		logger.exiting(thisClassName, "returnCCWTimeoutMessageFromStream");

		return returnBuffer.toString();
	}	
	
	/**
	 * From the stream, extract any messages that are there
	 * 
	 * @param inputStream
	 * @return String
	 */
	private static String returnMessagesFromStream(InputStream inputStream) {
		logger.entering(thisClassName, "returnMessagesFromStream");
		StringBuffer returnBuffer = new StringBuffer();
		InputStreamReader isr = new InputStreamReader(inputStream != null ? inputStream : new ByteArrayInputStream(new byte[0]));
		BufferedReader br = new BufferedReader(isr);
		String line = null;
		try {
			while ((line = br.readLine()) != null) {
				// Lines are concatenated with no separator, so line breaks are lost.
				returnBuffer.append(line);
			}
		} catch (IOException e) {
			logger.log(Level.SEVERE, CCConstants.CC_JCA_LOG_PREFIX +
					"Could not read stream data from the inputStream", e);
		}
		logger.exiting(thisClassName, "returnMessagesFromStream");

		return returnBuffer.toString();
	}
		
	
	/**
	 * This method checks if a string has valid data or not
	 * 
	 * @param inputString
	 * @return
	 */
	public static synchronized boolean isValidString(String inputString) {
		// Rejects null, blank, and "null" in any case with surrounding spaces, e.g. " NULL ".
		return (null != inputString && !inputString.trim().equals("") && !inputString
				.trim().equalsIgnoreCase("null"));
	}

	/**
	 * Return the port number from the auto stanza
	 * 
	 * @return
	 * @throws WXTRException
	 */
	public static int readCCWPortFromAutoStanza() throws WXTRException {
		// CCW_REGION must name the directory that holds the region.
		String ccRegionDir = System.getenv("CCW_REGION");
		if (!isValidString(ccRegionDir)) {
			String msg = "Environment variable CCW_REGION is not set";
			logger.log(Level.SEVERE, CCConstants.CC_JCA_LOG_PREFIX + msg);
			throw new WXTRException(msg);
		}
		// With "/" as separator: <dir>/WXTR0001/database/RD/RD.WXTR0001/RD.auto.
		String autoStanzaFile = ccRegionDir + fileSeparator + CCConstants.regionName + fileSeparator +
			"database" + fileSeparator + "RD" + fileSeparator + "RD." + CCConstants.regionName + fileSeparator + "RD.auto";
		FileInputStream autoInputStream = null;

		try {
			autoInputStream = new FileInputStream(new File(autoStanzaFile));
		} catch (FileNotFoundException e1) {
			String msg = "Error in reading file " + autoStanzaFile;
			logger.log(Level.SEVERE, CCConstants.CC_JCA_LOG_PREFIX + msg, e1);
			throw new WXTRException(msg);
		}
		Properties autoProps = new Properties();
		try (InputStream autoStanza = autoInputStream) {
			autoProps.load(autoStanza);
		} catch (IOException e) {
			String msg = "Error in loading file " + autoStanzaFile;
			logger.log(Level.SEVERE, CCConstants.CC_JCA_LOG_PREFIX + msg, e);
			throw new WXTRException("Could not load file " + autoStanzaFile);
		}
		String portString = autoProps.getProperty("CCWPort");
		if (!isValidString(portString))
		{
			String msg = "CCWPort property not found in the auto stanza of WXTR service";
			logger.log(Level.SEVERE, CCConstants.CC_JCA_LOG_PREFIX + msg);
			throw new WXTRPortNotFoundException(msg);			
		}
		// Properties keeps trailing spaces, so the value is trimmed as on the cicsget path.
		return Integer.parseInt(portString.trim());
	}
}
