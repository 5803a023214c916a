package com.ibm.ccw.comm;

import java.nio.ByteBuffer;

/**
 * The IS43 Structure class extends from the Base Structure and implements the specific functionalities <br>
 * for the IS43 Structure.
 * 
 *
 */
class IS43Structure extends BaseStructure { 
	
	/*IS43 structure fields are as below
	 * 	Lengthofprogramname\ProgramName\CommareaLength\Commarea
	 */
	private short lengthOfProgramName;
	private String programName;
	private short commareaLength;
	private byte[] commarea;

	public IS43Structure(){	
	}

	public IS43Structure(final ByteBuffer byteBuff){
		this.buffer=byteBuff;
		// The Structure Type will be obtained from the Parse method or from creation
	}

	public IS43Structure(final int size){
		//Initializing the backend Byte Buffer
		this.buffer = ByteBuffer.allocate(size);
	}

	// Attributes Getters and Setters
	public short getLengthOfProgramName() {
		return lengthOfProgramName;
	}

	public void setLengthOfProgramName(final short lengthOfProgramName)  {
		this.lengthOfProgramName = lengthOfProgramName;
		this.buffer.putShort(this.lengthOfProgramName);
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(final String programName)  {
		this.programName = programName;
		this.buffer.put(programName.getBytes());
	}

	public short getCommareaLength() {
		return commareaLength;
	}

	public void setCommareaLength(final short commareaLength)  {
		this.commareaLength = commareaLength;
		this.buffer.putShort(commareaLength);
	}

	public byte[] getCommarea() {
		return commarea;
	}

	public void setCommarea(final byte[] commarea) {
		this.commarea = commarea;
		this.buffer.put(commarea);
	}

	// Will be used by the CCC Communication Utilities
	@Override
	public void parse() throws ISParseException{
		
		if (this.buffer != null){
			this.structureType = this.buffer.getShort();
			this.lengthOfProgramName = this.buffer.getShort();
			byte[] progNameArr = new byte [this.lengthOfProgramName];
			this.buffer.get(progNameArr);
			this.programName = new String(progNameArr);
			this.commareaLength = this.buffer.getShort();
			this.commarea = new byte[this.commareaLength];
			this.buffer.get(this.commarea);
		}else {
			throw new ISParseException(); 
		}
		
	}
	
	// Overridden toString method
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("------------------------\n");
		sb.append("Structure Type :"+this.getStructureType()+"\n");
		sb.append("Program Name Length :" + this.getLengthOfProgramName()+"\n");
		sb.append("Program Name :" + this.getProgramName()+"\n");
		sb.append("COMMAREA Length :" + this.getCommareaLength()+"\n");
		sb.append("COMMAREA :" + (this.getCommarea() != null ? new String(this.getCommarea()) : null)+"\n");
		sb.append("------------------------\n");
		return sb.toString();
	}

}
