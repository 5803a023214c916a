package com.ibm.ccw.comm;

import java.nio.ByteBuffer;

/**
 * This class is used to define and generate the CCCM structure and its related utilities. 
 * <p> 
 * This class wraps the IS43 and IS7 structures and is flagged as default Scope(package-private)
 *  
 *
 */
class CCCMStructure {

	/*
	 * The CCCM Structure is made by the following attributes: 
	 * Magic Number (int/4-bytes), Content Length (int/4-bytes), 
	 * and the rest of the structure
	 */

	// Magic Number integer
	private int magicNumber;

	// Content Length integer
	private int contentLength;

	// Base Structure related stuff
	private BaseStructure baseStructure;

	//Byte Buffer
	private ByteBuffer cccmBuffer;

	/*
	 * Constructors: 
	 * 	Default constructor for empty object creation
	 * 	The second one should be used to populate the object
	 */
	public CCCMStructure() {
	}

	public CCCMStructure(final int size) {
		//Initializing the backend Byte Buffer
		this.cccmBuffer = ByteBuffer.allocate(size);
	}

	/*
	 * Getters and setters
	 */
	public int getMagicNumber() {
		return magicNumber;
	}

	public void setMagicNumber(final int magicNumber) {
		this.magicNumber = magicNumber;
		this.cccmBuffer.putInt(this.magicNumber);
	}

	public int getContentLength() {
		return contentLength;
	}

	public void setContentLength(final int contentLength) {
		this.contentLength = contentLength;
		this.cccmBuffer.putInt(this.contentLength);
	}

	public ByteBuffer getCccmBuffer() {

		return cccmBuffer;
	}

	public void setCccmBuffer(final ByteBuffer cccmBuffer) {
		this.cccmBuffer = cccmBuffer;
	}
	
	public BaseStructure getBaseStructure() {
		return baseStructure;
	}

	public void setBaseStructure(final BaseStructure baseStructure) {
		this.baseStructure = baseStructure;
		
		// Fill the CCCM bytes buffer with the base Structure (bytes-wise)
		this.cccmBuffer.position(8);
		baseStructure.buffer.position(0);
		this.cccmBuffer.put(baseStructure.buffer);
	}

	protected void parse() throws ISParseException {

		// Extract the magic number and content length from the buffer
		this.cccmBuffer.position(0);
		this.magicNumber = this.cccmBuffer.getInt();
		this.contentLength = this.cccmBuffer.getInt();
		
		// Create and extract the actual data from the structure.
		this.baseStructure = new BaseStructure(this.cccmBuffer);
		
		short structureType = this.cccmBuffer.getShort(this.cccmBuffer.position());
		
		// Based on the Structure type we create either an IS7 or an IS43 Structure
		if (structureType == BaseStructure.IS43_STRUCTURE_TYPE){
			this.baseStructure = new IS43Structure(this.cccmBuffer.slice());
			this.baseStructure.parse();
		} else if (structureType == BaseStructure.IS7_STRUCTURE_TYPE){
			this.baseStructure = new IS7Structure(this.cccmBuffer.slice());
			this.baseStructure.parse();
		}		
		
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("CCCM Structure ---------start----------\n");
		sb.append("Magic Number : " + this.magicNumber);
		sb.append("Content Length : " + this.contentLength);
		sb.append("CCCM Structure --------- end ----------\n");
		return sb.toString();
	}

}
