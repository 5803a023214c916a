package com.ibm.ccw.comm;

import java.nio.ByteBuffer;

/**
 * Base Structure is the parent class for the IS43 and IS7 structures. 
 * This class is flagged as package-private because Base structure need not be used inside an application. 
 *
 */
class BaseStructure {
	// IS43 Structure's type identifier
	public static final short  IS43_STRUCTURE_TYPE = 0x43;
	
	// IS7 Structure's type identifier
	public static final short IS7_STRUCTURE_TYPE = 0x07;
	
	// Type of the Structure: to be populated by child classes
	protected short structureType;
	
	// Byte Buffer to put the whole Structure (including lower level structures)
	protected ByteBuffer buffer;
	
	// Constructors
	public BaseStructure(){
		
	}
	
	public BaseStructure(final ByteBuffer buffer){
		this.buffer = buffer;
	}
	
	// Getters and Seters
	public short getStructureType() {
		return structureType;
	}

	public void setStructureType(final short structureType) {
		this.structureType = structureType;
		this.buffer.putShort(this.structureType);
	}
	
	public ByteBuffer getBuffer() {
		return buffer ;
	}

	public void  setBuffer(final ByteBuffer buffer) {
		this.buffer = buffer;
	}
	
	
	public void parse() throws ISParseException{}
		
	
	
}
