/*
 * Runs interactions end to end against the listener that TestRegion starts before these tests.
 * tpcall sends STRING and CARRAY buffers through TOUPPER, and CCInteraction.execute runs plain
 * records until the interaction is closed. The tests also check the errors tpcall maps: an IS7
 * sense code to TPESYSTEM, a program outlasting the 1-second Timeout to TPETIME, a non-zero
 * RetCode to TPReplyException carrying the reply, and a bad service name to TPEINVAL.
 */
package com.ibm.ccw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.ccw.imat.TPException;
import com.ibm.ccw.imat.TPReplyException;
import com.ibm.ccw.imat.TypedCArray;
import com.ibm.ccw.imat.TypedString;
import com.ibm.ccw.utils.CCConstants;
import com.ibm.ccw.utils.JavaBytesRecord;
import com.ibm.ccw.utils.JavaStringRecord;

import javax.resource.ResourceException;

import org.junit.BeforeClass;
import org.junit.Test;

public class TuxedoInteractionTest {

	/**
	 * The listener must be serving before any test connects; start() launches it only once, so
	 * other test classes share the same process.
	 */
	@BeforeClass
	public static void startRegion() throws Exception {
		TestRegion.start();
	}

	private static CCInteractionSpec spec(String program) {
		CCInteractionSpec spec = new CCInteractionSpec();
		spec.setProgramName(program);
		return spec;
	}

	private static JavaStringRecord text(String text) {
		JavaStringRecord record = new JavaStringRecord();
		record.setText(text);
		return record;
	}

	/** The tperrno of the TPException that tpcall throws for this service. */
	private static int tpcallError(String service) {
		// A tpcall that returns normally falls through to the AssertionError below, so callers
		// only compare the tperrno.
		try {
			new TuxedoInteraction(null).tpcall(service, new TypedString("x"), 0);
		} catch (TPException e) {
			return e.getTperrno();
		}
		throw new AssertionError("no TPException from " + service);
	}

	@Test
	public void tpcallSendsAStringToTheService() throws Exception {
		TuxedoInteraction interaction = new TuxedoInteraction(null);
		// Checks that TPNOTIME shares no bit with TPNOTRAN or TPNOBLOCK, so the flags can be ORed
		// without overlap.
		assertEquals(0, interaction.TPNOTIME & (interaction.TPNOTRAN | interaction.TPNOBLOCK));
		// TOUPPER runs tr a-z A-Z on the commarea, so the reply is the request upper-cased.
		Reply reply = interaction.tpcall("TOUPPER", new TypedString("hello world"), interaction.TPNOTIME);
		assertEquals("HELLO WORLD", reply.getReplyBuffer().toString());
		assertEquals(0, reply.gettpurcode());
	}

	@Test
	public void tpcallSendsACArrayToTheService() throws Exception {
		TypedCArray request = new TypedCArray(3);
		// carray is replaced after sizing the buffer to 3; TOUPPER maps each byte a-z to A-Z.
		request.carray = new byte[] { 'a', 'b', 'c' };
		Reply reply = new TuxedoInteraction(null).tpcall("TOUPPER", request, 0);
		assertArrayEquals(new byte[] { 'A', 'B', 'C' }, ((TypedCArray) reply.getReplyBuffer()).carray);
	}

	@Test
	public void executeRunsAProgramWithARecordAsCommareaUntilClosed() throws Exception {
		CCInteraction interaction = new CCInteraction(null);
		JavaStringRecord output = new JavaStringRecord();
		// The boolean execute reads the reply commarea into output, and the two-argument form
		// returns it as a JavaBytesRecord.
		assertEquals(true, interaction.execute(spec("TOUPPER"), text("plain text"), output));
		assertEquals("PLAIN TEXT", output.getText());
		JavaBytesRecord bytes = (JavaBytesRecord) interaction.execute(spec("TOUPPER"), text("bytes"));
		assertEquals("BYTES", new String(bytes.getContents(), "US-ASCII"));

		// After close, sendReceive throws CLOSED_ERROR before opening any socket.
		interaction.close();
		try {
			interaction.execute(spec("TOUPPER"), text("closed"));
			fail();
		} catch (ResourceException e) {
			assertEquals(CCConstants.CLOSED_ERROR, e.getMessage());
		}
	}

	@Test
	public void anUnknownProgramGivesTheIS7SenseCodeAndTPESYSTEM() throws Exception {
		try {
			new CCInteraction(null).execute(spec("NOSUCH"), text("x"), new JavaStringRecord());
			fail();
		} catch (ResourceException e) {
			// EP000001 is the sense code the listener puts in its IS7 when bin holds no executable
			// of that name; tpcall turns any ResourceException other than the timeout sense code
			// into TPESYSTEM.
			assertEquals("EP000001", e.getErrorCode());
		}
		assertEquals(TPException.TPESYSTEM, tpcallError("NOSUCH"));
	}

	@Test
	public void aServicePastTheTimeoutGivesTPETIME() throws Exception {
		// SLEEPER sleeps 3 seconds, past the 1-second Timeout, which CCInteraction sets as a 1000
		// ms socket read timeout.
		assertEquals(TPException.TPETIME, tpcallError("SLEEPER"));
	}

	@Test
	public void aNonZeroRetCodeGivesTPReplyExceptionWithTheReply() throws Exception {
		try {
			// RETCODE keeps the first 8 bytes, replaces the next 8 with the ints 5 and 7, and
			// echoes the rest. The exception therefore reports tperrno 5 and tpurcode 7, and its
			// reply buffer still holds body.
			new TuxedoInteraction(null).tpcall("RETCODE", new TypedString("body"), 0);
			fail();
		} catch (TPReplyException e) {
			assertEquals(5, e.getTperrno());
			assertEquals(7, e.getTpurcode());
			assertEquals(7, e.getExceptionReply().gettpurcode());
			assertEquals("body", e.getExceptionReply().getReplyBuffer().toString());
		}
	}

	@Test
	public void aBadServiceNameGivesTPEINVAL() throws Exception {
		// TOO LONG holds a space, which setServiceName refuses inside tpcall before execute runs.
		assertEquals(TPException.TPEINVAL, tpcallError("TOO LONG"));
	}
}
