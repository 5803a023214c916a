package com.ibm.ccw.comm;

import com.ibm.ccw.utils.CCConstants;
import com.ibm.ccw.utils.CCUtilities;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.resource.ResourceException;

/**
 * <pre>
 * This class is used to create and parse the data for Transmission<br> 
 * over a socket communication. <br>
 * It can be accessed by any client application. <br>
 *  
 * Few methods in this class are used with very specific use cases and<br> 
 * may not be used unless those conditions are met. A general purpose example <br>
 * to use this utility is as follows. <br>
 * 
 * Socket client = new Socket(ip, port); <br>
 * byte[] commAreaData = getDataFromSomeWhere(); <br>
 * CCCommUtilities utility = new CCCommUtilities(); <br> 
 * byte[] response= utility.sendReceiveCommarea(client, commAreaData , "ECITST01"); <br>
 * 
 * </pre>
 * 
 *
 */
public class CCCommUtilities extends Thread{
	
	//Logging related variables
	private static String thisClassName = CCCommUtilities.class.getPackage().getName();
	private static final Logger logger = Logger.getLogger(thisClassName);
	
	
	/**
	 * Magic Number - to match both ends of socket streams
	 */
	private final static int MAGIC_NUMBER = 0xCCCC;
	
	/**
	 * Magic Number length in bytes
	 */
	private final static short MAGIC_NUMBER_LEN_BYTES = 4;  // Bytes
	
	/**
	 * Content length length in bytes
	 */
    private final static short CONTENT_LEN_BYTES = 4; // Bytes
	
	/**
	 * Commarea Length in bytes
	 */
    private final static short COMMAREA_LENGTH_BYTES = 2;    // Bytes
	
	/**
	 * Program Name Length in bytes
	 */
    private final static short PROGRAM_NAME_LENGTH_BYTES = 2; // Bytes	
	
    /**
     * Structure Type length in bytes
     */
    private final static short STRUCTURE_TYPE_BYTES = 2; // Bytes
	
    /**
     * Error message Length in bytes
     */
    private final static short ERROR_MESSAGE_LEN_BYTES = 2; // Bytes
	
	/**
     * Sensecode length in bytes
     */
	private final static short SENSE_CODE_LEN_BYTES = 8; // Bytes
	
	//Socket streams
	DataOutputStream out= null;
	DataInputStream in= null;

	public CCCommUtilities(){
	}

	/**
	 * Creates a Time out IS7 structure with Apt values<br> 
	 * and returns the CCCM Structure.
	 * 
	 * @return the IS7 structure with timeout values
	 */
	public CCCMStructure createTimeoutIS7Structure(){
		long threadId = getId();
		String errorMsg = "Timed out while waiting for response from the WXTR container. Thread ID: "+threadId;
		//CCCM Header length 4 + 4 = 8
		//IS7 -> Structure Type = 2 bytes, Error Message Length = 2 bytes,
		//       Sense Code = 8 bytes, Error Message
		int totalLength = MAGIC_NUMBER_LEN_BYTES + CONTENT_LEN_BYTES + STRUCTURE_TYPE_BYTES + ERROR_MESSAGE_LEN_BYTES + errorMsg.length() + SENSE_CODE_LEN_BYTES ;
		CCCMStructure cccm = new CCCMStructure(totalLength);
		cccm.setMagicNumber(MAGIC_NUMBER);
		cccm.setContentLength(totalLength-8);

		IS7Structure is7 = new IS7Structure(ByteBuffer.allocate(totalLength - 8));
		is7.setStructureType(BaseStructure.IS7_STRUCTURE_TYPE);
		
		is7.setSenseCode(CCConstants.wxtrTimeOutSenseCode);
		is7.setErrorMessageLength((short)errorMsg.length());
		is7.setErrorMessage(errorMsg.getBytes());
		cccm.setBaseStructure(is7);
		return cccm;

	}
	
	
	/**
	 * This is an advanced method which will send the given data using the socket client 
	 * and parse the response from it.<br>
	 *  It will return the Base structure class object to check the instance.<br>
	 *   It will throw a resource exception in case of following errors<br>
	 *   a) Magic Number does not match<br>
	 *   b) Timeout while reading the response<br>
	 *   If the Content Length from server is 0, null is returned.<br>
	 *   
	 * @param socket the socket to send the data through
	 * @param data the data to send
	 * 
	 * @return the IS43 or IS7 structure of the response
	 * @throws ResourceException
	 */
	public BaseStructure sendReceiveData(Socket socket, byte[] data) throws ResourceException{	
		logger.entering(thisClassName,"sendReceiveData");
		
		// Parsed response structure
		BaseStructure base = null;
		
		// Write to the Socket
		try {
			out = new DataOutputStream(socket.getOutputStream());
		} catch (IOException e1) {
			e1.printStackTrace();
			throw new ResourceException(e1);
		}
		
		try {
			logger.log(Level.FINE, "CCWT:Reading  from socket about to start");
			in = new DataInputStream(socket.getInputStream());
			logger.log(Level.FINE, "CCWT:Reading  from socket completed.");
		} catch (IOException e1) {
			e1.printStackTrace();
			throw new ResourceException(e1);
		}
		
		try {
			
			String sData = " No Commarea";
			if (data != null) {
				sData = new String(data);
			}
			
			logger.log(Level.FINE,"CCWT:Writing  to socket :" + sData);
			StringWriter reqSws = new StringWriter();
			HexDump.dump(data, 0, reqSws, 0);
			logger.log(Level.FINE, "CCWT:Request HEXDUMP: " + reqSws.toString());
			logger.log(Level.FINE, "CCWT:About to start writing to socket.");
			out.write(data != null ? data : sData.getBytes());
			out.flush();
			logger.log(Level.FINE, "CCWT:Writing to socket completed");
		} catch (IOException e1) {
			e1.printStackTrace();
			throw new ResourceException(e1);
		}		
		
		try {
			logger.log(Level.FINE, "CCWT:Available data : " + in.available());
			logger.log(Level.FINE, "CCWT:About to read magic number from socket stream");
			int magicNo = in.readInt();
			logger.log(Level.FINE, "CCWT:Magic number read successfully from socket stream");
			if (magicNo != MAGIC_NUMBER) {
				throw new ResourceException("Magic Number does not match, Make sure sending the appropriate magic number");
			}

			int contentLength = in.readInt();
			
			logger.log(Level.FINE, "CCWT:Magic Number from Socket = " + magicNo + " Content Length = " + contentLength);
			
			if (contentLength > 0) {
				
				byte[] response = readCompleteData(in,contentLength);
				StringWriter responseSws = new StringWriter();
				HexDump.dump(response, 0, responseSws, 0);
				logger.log(Level.FINE, "CCWT:Response HEXDUMP(without Magic number and Content length): Start ");
				logger.log(Level.FINE, "CCWT:"+ responseSws.toString());
				logger.log(Level.FINE, "CCWT:Response HEXDUMP(without Magic number and Content length): End. ");
				ByteBuffer bb = ByteBuffer.wrap(response);
				short structureType = bb.getShort();	
					
				switch (structureType) {
					case BaseStructure.IS7_STRUCTURE_TYPE:
						logger.log(Level.FINE, "CCWT:IS7 structure received.");
						base = parseIS7Structure(bb);
						break;
					case BaseStructure.IS43_STRUCTURE_TYPE:
						logger.log(Level.FINE, "CCWT:IS43 structure received.");
						base = parseIS43Structure(bb);
						break;
					default:
						
						break;
				}
				
			} else {
				logger.log(Level.SEVERE,"CCW:Structure received with contentLength = 0. Make sure either IS43/IS7 is sent from server.");
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			
			CCCMStructure timeoutStructure = createTimeoutIS7Structure();
			
			try{
				out.write(timeoutStructure.getCccmBuffer().array());
				out.flush();
				socket.close();			
				
				IS7Structure is7=(IS7Structure) timeoutStructure.getBaseStructure();
				
				String errorMessage =  new String(is7.getErrorMessage());
				String sCode = is7.getSenseCode();

				if(CCUtilities.isValidString(errorMessage)) {
					errorMessage = errorMessage.trim();
				} else {
					errorMessage ="";
				}
				if(CCUtilities.isValidString(sCode)) {
					sCode = sCode.trim();
				} else {
					sCode ="";
				}				
				
				throw new ResourceException(errorMessage,sCode);
			}catch(IOException sse){
				sse.printStackTrace();
				throw new ResourceException(sse);
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			throw new ResourceException(e);
		} catch (ISParseException e) {
			e.printStackTrace();
			throw new ResourceException(e);
		}
		
		logger.exiting(thisClassName,"sendReceiveData");
		
		return base;
		
	}

	
	/**
	 * This method is used to parse the IS7 structure  <br> 
	 * fields from the given buffer and return an object<br>
	 * of type IS7 structure
	 *  
	 * @param byteBuff  ByteBuffer with all the commarea data
	 * @return IS7Structure object with all fields are populated
	 */
	
	public IS7Structure parseIS7Structure(ByteBuffer byteBuff) throws ISParseException{
	
		logger.entering(thisClassName,"parseIS7Structure");
		byteBuff.position(0);
		IS7Structure is7 = new IS7Structure(byteBuff);
		is7.parse();
		logger.exiting(thisClassName,"parseIS7Structure");
		return is7;
			
	}	


	/**
	 * This method is used to parse the IS43 structure  <br> 
	 * fields from the given buffer and return an object<br>
	 * of type IS43 structure
	 *  
	 * @param byteBuff  ByteBuffer with all the commarea data
	 * @return IS43Structure object with all fields are populated
	 */
	public IS43Structure parseIS43Structure(ByteBuffer byteBuff) throws ISParseException{
	
		logger.entering(thisClassName,"parseIS43Structure");
		byteBuff.position(0);
		IS43Structure is43 = new IS43Structure(byteBuff);
		is43.parse();
		logger.exiting(thisClassName,"parseIS43Structure");
		return is43;
			
	}

	/**
	 * This advanced method is  same as createIS7Structure but creates the CCCM<br>
	 * Structure in addition of creating the IS7 structure which is embedded inside.<br>
	 * 
	 * @param sCode a 8byte string for the sense code to be put in the IS7 structure
	 * @param errorMsg a string descibng the sense code in detail
	 * @return the CCCM structure for the IS7 exception
	 */	
	public CCCMStructure createCccmStructure(final String sCode, final String errorMsg){
		
		logger.entering(thisClassName,"createCccmStructure", new Object[]{sCode,errorMsg});
		//Calculate the CCCM structure length
		int cccmLen = 0;
		cccmLen += MAGIC_NUMBER_LEN_BYTES;
		cccmLen += CONTENT_LEN_BYTES;
		IS7Structure is7 = createIS7Structure(sCode, errorMsg);
		int is7Len = is7.buffer.capacity();		
		cccmLen += is7Len;

		// Create the CCCM Structure
		CCCMStructure cccm = new CCCMStructure(cccmLen);
		// Set the Magic and Content Length numbers 
		cccm.setMagicNumber(MAGIC_NUMBER);
		cccm.setContentLength(is7Len);	
		cccm.setBaseStructure(is7);
		
		logger.exiting(thisClassName,"createCccmStructure");
		return cccm;
	}
	/**
	 * This advanced method is used to create the  IS7 structure with the<br>
	 * given sense code and error message. It will return the IS7 structure object
	 * 
	 * @param sCode a 8byte string for the sense code to be put in the IS7 structure
	 * @param errorMsg a string descibng the sense code in detail
	 * 
	 * @return the IS7Structure object
	 */	

	public IS7Structure createIS7Structure(final String sCode, final String errorMsg){
		
		logger.entering(thisClassName,"createIS7Structure", new Object[]{sCode,errorMsg});
		
		//Calculate the IS7 structure length
		int is7BuffLen = 0;
		is7BuffLen += errorMsg.length();
		is7BuffLen += ERROR_MESSAGE_LEN_BYTES;	
		is7BuffLen += SENSE_CODE_LEN_BYTES;
		is7BuffLen += STRUCTURE_TYPE_BYTES;	
		
		IS7Structure is7 = new IS7Structure(is7BuffLen);
		is7.setStructureType(BaseStructure.IS7_STRUCTURE_TYPE);
		is7.setSenseCode(sCode);
		is7.setErrorMessageLength((short)errorMsg.length());
		is7.setErrorMessage(errorMsg.getBytes());
		logger.exiting(thisClassName,"createIS7Structure");
		return is7;
	}
	
	
	/**
	 * This advanced method is same as createIS43Structure but creates the CCCM<br>
	 * Structure in addition of creating the IS43 structure which is embedded inside as a whole.<br>
	 * 
	 * @param progName the name of the program to be added in the structure
	 * @param commArea  the commarea data as byte array
	 *  
	 * @return the CCCM structure for IS43 Structure
	 */
	public CCCMStructure createCccmStructure(final String progName, final byte[] commArea){
		logger.entering(thisClassName,"createCccmStructure", new Object[]{progName,commArea});
		//Calculate the CCCM structure length
		int cccmLen = 0;
		cccmLen += MAGIC_NUMBER_LEN_BYTES;
		cccmLen += CONTENT_LEN_BYTES;
		IS43Structure is43 = createIS43Structure(progName, commArea);
		int is43Len = is43.buffer.capacity();		
		cccmLen += is43Len;

		// Create the CCCM Structure
		CCCMStructure cccm = new CCCMStructure(cccmLen);
		// Set the Magic and Content Length numbers 
		cccm.setMagicNumber(MAGIC_NUMBER);
		cccm.setContentLength(is43Len);	
		cccm.setBaseStructure(is43);
		
		logger.exiting(thisClassName,"createCccmStructure");
		return cccm;
	}
	
	
	/**
	 * This  method is used to create the IS43Structure with the given<br>
	 * program name and commarea data in its respective fields and <br>return<br>
	 * the IS43 Structure class object
	 * 
	 * @param progName the name of the program to be added in the structure
	 * @param commArea  the commarea data as byte array
	 *  
	 * @return the object of type IS43Structure
	 */
	
	public IS43Structure createIS43Structure(final String progName, final byte[] commArea){
		
		logger.entering(thisClassName,"createIS43Structure", new Object[]{progName,commArea});
		int commLength=0;
		
		if (commArea!=null){
			commLength=commArea.length;
		}
			
		//Calculate the IS43 structure length
		int is43BuffLen = 0;
		is43BuffLen += commLength;
		is43BuffLen += COMMAREA_LENGTH_BYTES;	
		is43BuffLen += progName.length();
		is43BuffLen += PROGRAM_NAME_LENGTH_BYTES;
		is43BuffLen += STRUCTURE_TYPE_BYTES;	

		// Create the IS43 structure
		IS43Structure is43=new IS43Structure(is43BuffLen);
		
		/* Attach the  required program and data to the IS43 structure
		 * Fill the elements of the IS43 Structure
		 */
		is43.setStructureType(BaseStructure.IS43_STRUCTURE_TYPE);
		is43.setLengthOfProgramName((short)progName.length());	
		is43.setProgramName(progName);
		is43.setCommareaLength((short)commLength);
		if (commLength>0){
			is43.setCommarea(commArea);
		}
		logger.exiting(thisClassName,"createIS43Structure");
		return is43;
	}
	
	
	/**
	 * This advanced method is used to send the program name and commarea data<br> 
	 * to the host through the given socket client connection and retrieve the<br> 
	 * response from the host. It will return the commarea data from the host response 
	 * if it is successful. <br>It will throw a resource exception in case of IS7 structure 
	 * received 
	 *  
	 * @param socket  the socket connection for the client to send and receive the data 
	 * @param commarea the commarea byte array which is to be sent to host 
	 * @param progName this should be the program name to be included in the request
	 * @return the commarea data as byte array retrieved from host response
	 */
	
	public byte[] sendReceiveCommarea(Socket socket, byte[] commarea, String progName) throws ResourceException{
		
		logger.entering(thisClassName,"sendReceiveCommarea", new Object[]{socket,commarea,progName});
		byte[] responseCommArea = null;
		
		CCCMStructure cccm = createCccmStructure(progName, commarea);

		// Invoke the exposed sendReceiveData method of this utility
		BaseStructure inStructure = sendReceiveData(socket, cccm.getCccmBuffer().array());
		
		if(inStructure instanceof IS43Structure ){
			// Populate the Commarea from the retrieved IS43 structure 
			IS43Structure is43=(IS43Structure)inStructure;
			responseCommArea = is43.getCommarea();
			
		}else if (inStructure instanceof IS7Structure){
			// Form the IS7 Structure and throw the Resource Exception
			IS7Structure is7 = (IS7Structure)inStructure;	
			String errorMessage = new String(is7.getErrorMessage());
			String sCode = is7.getSenseCode();

			if(CCUtilities.isValidString(errorMessage)) {
				errorMessage = errorMessage.trim();
			} else {
				errorMessage ="";
			}
			if(CCUtilities.isValidString(sCode)) {
				sCode = sCode.trim();
			} else {
				sCode ="";
			}	

			throw new ResourceException(errorMessage,sCode);
			
		}
		
		logger.exiting(thisClassName,"sendReceiveCommarea");
		return responseCommArea;
	}	
	
	
	/*
	 * Read completely the intended length of data from the stream
	 */
	private byte[] readCompleteData(DataInputStream in, int contentLength)throws ResourceException { 

		int bytesRead = 0;
		int remainingLength = contentLength;
		
		logger.log(Level.FINE, "CCWT:Number of bytes remaining for payload:" + remainingLength);
		// The buffer grows with the data actually received rather than with the announced length
		int chunkSize = Math.max(1, Math.min(contentLength, 8192));
		ByteArrayOutputStream bf = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
			
		do { 
			try{
				bytesRead = in.read(chunk, 0, Math.min(chunk.length, remainingLength));
			} catch (IOException e) {
				e.printStackTrace();
				throw new ResourceException(e.getMessage());
			}

			// The stream ended before the whole payload arrived
			if (bytesRead < 0) {
				throw new ResourceException("End of stream reached before the complete payload was read");
			}

			bf.write(chunk, 0, bytesRead);
			remainingLength -= bytesRead; 
			
		} while (remainingLength > 0 ); 
		
		
	  return bf.toByteArray();
	}
}
