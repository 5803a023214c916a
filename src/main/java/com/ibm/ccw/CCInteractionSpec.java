package com.ibm.ccw;

import javax.resource.cci.InteractionSpec;

/**
 * The interaction spec class: names the region program that an interaction runs.
 */
public class CCInteractionSpec implements InteractionSpec {

	private static final long serialVersionUID = 4187604409431587311L;

	private String programName;

	/**
	 * Gets program name
	 * 
	 * @return program name
	 */
	public String getProgramName() {
		return programName;
	}

	/**
	 * Sets program name
	 */
	public void setProgramName(String programName) {
		this.programName = programName;
	}
}
