/*
 * Checks CCCommUtilities' framing. A CCCM frame is an int magic 0xCCCC, an int content length and
 * one structure. IS43 structures (program name and commarea) and IS7 structures (8-character sense
 * code and message) are built and parsed back, both directly and from a copy of the frame's bytes.
 * It also checks that an IS7 message length reaching past the buffer is refused, and that the
 * timeout IS7 carries ET000001.
 */
package com.ibm.ccw.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

public class CCCommUtilitiesTest {

	private final CCCommUtilities utilities = new CCCommUtilities();

	/** The structure behind a CCCM frame's magic number and content length. */
	private static ByteBuffer content(CCCMStructure cccm) {
		// Rewinds so the two header ints are read from the frame's start; slice() then begins at
		// byte 8, where the structure starts.
		ByteBuffer frame = cccm.getCccmBuffer();
		frame.position(0);
		assertEquals(0xCCCC, frame.getInt());
		// The length excludes the 8 header bytes.
		assertEquals(frame.capacity() - 8, frame.getInt());
		return frame.slice();
	}

	/** The structure that parsing a copy of the frame's bytes finds, as a received frame is parsed. */
	private static BaseStructure received(CCCMStructure cccm) throws ISParseException {
		CCCMStructure received = new CCCMStructure();
		// Cloning the backing array lets parse start from a fresh buffer, as bytes read off a
		// socket would.
		received.setCccmBuffer(ByteBuffer.wrap(cccm.getCccmBuffer().array().clone()));
		received.parse();
		return received.getBaseStructure();
	}

	@Test
	public void anIS43FrameIsBuiltAndParsedBack() throws Exception {
		CCCMStructure cccm = utilities.createCccmStructure("PROG1", new byte[] { 1, 2, 3 });
		// Length 14 = 2 type + 2 name length + 5 for PROG1 + 2 commarea length + 3 commarea bytes,
		// after the magic 0000CCCC.
		assertArrayEquals(new byte[] { 0, 0, (byte) 0xCC, (byte) 0xCC, 0, 0, 0, 14, 0, 0x43, 0, 5, 'P', 'R', 'O', 'G', '1', 0, 3, 1, 2, 3 },
				cccm.getCccmBuffer().array());

		IS43Structure is43 = utilities.parseIS43Structure(content(cccm));
		assertEquals(BaseStructure.IS43_STRUCTURE_TYPE, is43.getStructureType());
		assertEquals("PROG1", is43.getProgramName());
		assertArrayEquals(new byte[] { 1, 2, 3 }, is43.getCommarea());

		IS43Structure parsed = (IS43Structure) received(cccm);
		assertEquals("PROG1", parsed.getProgramName());
		assertArrayEquals(new byte[] { 1, 2, 3 }, parsed.getCommarea());
	}

	@Test
	public void anIS7IsBuiltAndParsedBack() throws Exception {
		IS7Structure is7 = utilities.parseIS7Structure(utilities.createIS7Structure("ES000042", "failed").getBuffer());
		assertEquals(BaseStructure.IS7_STRUCTURE_TYPE, is7.getStructureType());
		assertEquals("ES000042", is7.getSenseCode());
		assertEquals("failed", new String(is7.getErrorMessage()));

		IS7Structure parsed = (IS7Structure) received(utilities.createCccmStructure("ES000042", "failed"));
		assertEquals("ES000042", parsed.getSenseCode());
		assertEquals("failed", new String(parsed.getErrorMessage()));
	}

	@Test(expected = ISParseException.class)
	public void anIS7MessageLengthPastTheBufferIsRefused() throws Exception {
		ByteBuffer buffer = ByteBuffer.allocate(16);
		// Type, sense code and length fill 12 of the 16 bytes, so a 5-byte message would need one
		// byte more than the 4 left.
		buffer.putShort(BaseStructure.IS7_STRUCTURE_TYPE).put("ES000042".getBytes()).putShort((short) 5);
		utilities.parseIS7Structure(buffer);
	}

	@Test
	public void theTimeoutIS7CarriesItsSenseCode() throws Exception {
		IS7Structure is7 = utilities.parseIS7Structure(content(utilities.createTimeoutIS7Structure()));
		assertEquals("ET000001", is7.getSenseCode());
		// The declared message length must equal the bytes the message actually holds.
		assertEquals(is7.getErrorMessageLength(), is7.getErrorMessage().length);
	}
}
