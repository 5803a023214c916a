/*
 * A bare CCI record that holds a name and a short description. Record extends Cloneable, so
 * super.clone makes a shallow copy that shares the two String references.
 */
package com.ibm.ccw.utils;

import javax.resource.cci.Record;

public class CCRecord implements Record{


	private static final long serialVersionUID = 7087720485994515108L;
	private String recordName;
	private String desc;
	
	public String getRecordName() {
		return recordName;
	}

    public void setRecordName(String name) {
    	this.recordName = name;
    }

    public void setRecordShortDescription(String description) {
    	this.desc = description;
    }

    public String getRecordShortDescription() {
    	return this.desc;
    }
    
	@Override
	public Object clone() throws CloneNotSupportedException {
    	
		return super.clone();
	}
}
