/*
 * Checks the argument rules of TuxedoInteractionSpec. Each refused service name or verb, and any
 * execution time, raises TPException with TPEINVAL. An accepted name becomes the program name, and
 * every interaction spec class the adapter metadata lists loads and implements InteractionSpec.
 */
package com.ibm.ccw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ccw.imat.TPException;

import javax.resource.cci.InteractionSpec;

import org.junit.Test;

public class TuxedoInteractionSpecTest {

	/**
	 * fail sits inside the try, and its AssertionError is not a TPException, so an accepted name
	 * escapes the catch and fails the test.
	 */
	private static void refused(String serviceName) {
		try {
			new TuxedoInteractionSpec().setServiceName(serviceName);
			fail(serviceName);
		} catch (TPException e) {
			assertEquals(TPException.TPEINVAL, e.getTperrno());
		}
	}

	@Test
	public void serviceNamesAreAtMostEightCharactersWithoutSpaces() throws Exception {
		refused(null);
		refused("");
		// NINECHARS is nine characters, one past the eight-character limit; TOUPPER1 below has
		// exactly eight and is kept.
		refused("NINECHARS");
		refused("TO UPPER");
		TuxedoInteractionSpec spec = new TuxedoInteractionSpec();
		spec.setServiceName("TOUPPER1");
		assertEquals("TOUPPER1", spec.getProgramName());
	}

	@Test
	public void onlySendReceiveIsSupportedAndNoExecutionTime() throws Exception {
		TuxedoInteractionSpec spec = new TuxedoInteractionSpec();
		// SYNC_SEND_RECEIVE is accepted first, so the loop only tries the other two verbs.
		spec.setVerb(InteractionSpec.SYNC_SEND_RECEIVE);
		for (int verb : new int[] { InteractionSpec.SYNC_SEND, InteractionSpec.SYNC_RECEIVE }) {
			try {
				spec.setVerb(verb);
				fail();
			} catch (TPException e) {
				assertEquals(TPException.TPEINVAL, e.getTperrno());
			}
		}
		try {
			spec.setExecutionTime(10);
			fail();
		} catch (TPException e) {
			assertEquals(TPException.TPEINVAL, e.getTperrno());
		}
	}

	@Test
	public void theAdapterNamesAnInteractionSpecThatExists() throws Exception {
		// Class.forName throws for a listed name that doesn't load, which also fails the test.
		for (String name : new CCResourceAdapterMetaData().getInteractionSpecsSupported()) {
			assertTrue(InteractionSpec.class.isAssignableFrom(Class.forName(name)));
		}
	}
}
