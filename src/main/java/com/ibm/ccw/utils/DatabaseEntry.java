/*
 * Holds the database name, user and password taken from a comma-separated string. parse needs
 * exactly three non-empty tokens, and each must begin with DB=, UID= or PWD=; the text after the
 * prefix becomes the field.
 */
package com.ibm.ccw.utils;

import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DatabaseEntry {
	
	private Logger logger = Logger.getLogger(getClass().getName());

	private String databaseName;
	private String databaseUser;
	private String databasePwd;
	
	public String getDatabaseName() {
		return databaseName;
	}
	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}
	public String getDatabaseUser() {
		return databaseUser;
	}
	public void setDatabaseUser(String databaseUser) {
		this.databaseUser = databaseUser;
	}
	public String getDatabasePwd() {
		return databasePwd;
	}
	public void setDatabasePwd(String databasePwd) {
		this.databasePwd = databasePwd;
	}
	
	/**
	 * This method parses an xaOpen string to get database name, user and password
	 * @param xaOpen
	 */
	public void parse(String xaOpen) {
		StringTokenizer st = new StringTokenizer(xaOpen, ",");
		// StringTokenizer skips empty tokens, so "DB=a,,UID=u,PWD=p" still counts 3. A wrong count
		// returns before any field is set.
		if (st.countTokens() != 3)
		{
			logger.log(Level.SEVERE, "CCW:XAOpen parameter does not have appropriate value");
			return;
		}
		while (st.hasMoreElements()) {
			String token = st.nextToken();
			// Prefixes are case-sensitive and spaces are kept, so " UID=u" fails here. A repeated
			// prefix overwrites the earlier value: "DB=a,DB=b,UID=u" leaves name b and the
			// password unchanged.
			if (token.startsWith("DB=")) {
				setDatabaseName(token.substring("DB=".length()));
			} else if (token.startsWith("UID=")) {
				setDatabaseUser(token.substring("UID=".length()));
			} else if (token.startsWith("PWD=")) {
				setDatabasePwd(token.substring("PWD=".length()));
			} else {
				logger.log(Level.SEVERE, "CCW:XAOpen parameter does not have appropriate value");
				// Fields set from earlier tokens are kept when a later token is rejected.
				return;
			}
		}
		
	}
	
	/**
	 * Some quick sample test case for the main() class.
	 * @param args
	 */
	public static void main(String[] args) {
		// Parses one three-part string and prints the three fields it sets.
		DatabaseEntry dbEntry = new DatabaseEntry();
		dbEntry.parse("DB=sample,UID=cicstest,PWD=<password>");
		System.out.println(dbEntry.getDatabaseName());
		System.out.println(dbEntry.getDatabaseUser());
		System.out.println(dbEntry.getDatabasePwd());
	}

}
