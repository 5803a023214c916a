/*
 * Checks how region settings are read from TestRegion's files. The port and the 1-second Timeout
 * come through CCCICSServices, and the port also comes straight from the auto stanza. CCUtilities
 * returns a command's error or output, and each lookup throws its not-found exception when its
 * setting is absent.
 */
package com.ibm.ccw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.ccw.TestRegion;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class RegionSettingsTest {

	@Test
	public void portAndTimeoutComeFromCicsget() throws Exception {
		assertEquals(TestRegion.PORT, CCCICSServices.getWXTRPortNumber());
		assertEquals(1, CCCICSServices.getTimeoutValue());
	}

	@Test
	public void thePortIsReadFromTheAutoStanza() throws Exception {
		assertEquals(TestRegion.PORT, CCUtilities.readCCWPortFromAutoStanza());
	}

	/**
	 * The 20-second limit turns a hang into a failure, as when one stream is drained to its end
	 * while the other's pipe fills up; the expected result is only the final CCWPort=1 line.
	 */
	@Test(timeout = 20000)
	public void aCommandsStandardErrorIsReturned() {
		assertEquals("oops", CCUtilities.returnErrorFromCCCommand(new ArrayList<String>(Arrays.asList("sh", "-c", "echo oops >&2"))));
		// more output on both streams than a pipe holds
		assertEquals("CCWPort=1", CCUtilities.returnFromCCCommand(new ArrayList<String>(Arrays.asList("sh", "-c", "seq 100000 >&2; seq 100000; echo CCWPort=1"))));
	}

	@Test
	public void missingSettingsGiveTheirNotFoundExceptions() throws Exception {
		try {
			TestRegion.write(TestRegion.AUTO, "Other=1\n");
			// Timeout appears only under OTHR, not under CCWA, so the CCWA Timeout counts as
			// missing.
			TestRegion.write(TestRegion.TD, "CCWA:\n\tOther=1\nOTHR:\n\tTimeout=5\n");
			try {
				CCCICSServices.getWXTRPortNumber();
				fail();
			} catch (WXTRPortNotFoundException expected) {
			}
			try {
				CCCICSServices.getTimeoutValue();
				fail();
			} catch (WXTRTimeoutValueNotFoundException expected) {
			}
			try {
				CCUtilities.readCCWPortFromAutoStanza();
				fail();
			} catch (WXTRPortNotFoundException expected) {
			}
			// With the auto file gone the error must be exactly WXTRException, not the
			// port-not-found kind.
			TestRegion.AUTO.delete();
			try {
				CCUtilities.readCCWPortFromAutoStanza();
				fail();
			} catch (WXTRException e) {
				assertEquals(WXTRException.class, e.getClass());
			}
		} finally {
			// Restored in finally so the shared region keeps its port and Timeout for other tests
			// even when an assertion fails.
			TestRegion.write(TestRegion.AUTO, TestRegion.AUTO_TEXT);
			TestRegion.write(TestRegion.TD, TestRegion.TD_TEXT);
		}
	}
}
