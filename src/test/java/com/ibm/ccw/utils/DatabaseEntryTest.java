/*
 * Checks DatabaseEntry. main prints the sample's database, user and password, each on its own
 * line. parse takes the DB, UID and PWD fields in any order, but leaves the fields null when given
 * only two.
 */
package com.ibm.ccw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DatabaseEntryTest {

	@Test
	public void mainPrintsTheSamplesThreeFields() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, so a throwing main can't
		// leave later output captured.
		System.setOut(new PrintStream(out, true));
		try {
			DatabaseEntry.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		// %n matches the line separator that println writes.
		assertEquals(String.format("sample%ncicstest%n<password>%n"), out.toString());
	}

	@Test
	public void theFieldsComeInAnyOrderAndOnlyInThrees() {
		DatabaseEntry entry = new DatabaseEntry();
		entry.parse("PWD=p,DB=d,UID=u");
		assertEquals("d", entry.getDatabaseName());
		assertEquals("u", entry.getDatabaseUser());
		assertEquals("p", entry.getDatabasePwd());

		DatabaseEntry two = new DatabaseEntry();
		two.parse("DB=d,UID=u");
		assertNull(two.getDatabaseName());
		assertNull(two.getDatabaseUser());
	}
}
