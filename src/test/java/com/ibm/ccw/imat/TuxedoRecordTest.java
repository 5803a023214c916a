/*
 * Checks the stream format of the STRING, CARRAY and X_OCTET records. Each writes a 44-byte header
 * and a body, and reads back its buffer and the header's RetCode and RetVal even when bytes arrive
 * one at a time. Each refuses a typed buffer of another type with TPEITYPE, and empty content
 * comes back empty.
 */
package com.ibm.ccw.imat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.ByteBuffer;
import java.util.Vector;

import org.junit.Test;

public class TuxedoRecordTest {

	/**
	 * Writes the record, sets the header's RetCode to 3 and RetVal to 9, and reads it into reply
	 * from a stream that delivers one byte at a time, as a slow network may.
	 */
	private static void roundTrip(TuxedoRecord request, TuxedoRecord reply) throws Exception {
		byte[] bytes = written(request);
		// RetCode is the int at offset 8 and RetVal the int at offset 12; absolute puts change
		// only those 8 bytes, and the reply reports them as tperrno 3 and tpurcode 9.
		ByteBuffer.wrap(bytes).putInt(8, 3).putInt(12, 9);
		Vector<InputStream> pieces = new Vector<InputStream>();
		// One single-byte stream per byte makes each read return at most one byte, so a reader
		// assuming full reads fails here.
		for (int i = 0; i < bytes.length; i++) {
			pieces.add(new ByteArrayInputStream(bytes, i, 1));
		}
		reply.read(new SequenceInputStream(pieces.elements()));
		assertEquals(3, reply.getTperrno());
		assertEquals(9, reply.getTpurcode());
	}

	private static byte[] written(TuxedoRecord record) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		record.write(out);
		return out.toByteArray();
	}

	@Test
	public void recordsAreWrittenAndReadBack() throws Exception {
		TuxedoStringRecord string = new TuxedoStringRecord();
		roundTrip(new TuxedoStringRecord("text"), string);
		assertEquals("text", string.getString());

		TuxedoCArrayRecord carray = new TuxedoCArrayRecord();
		roundTrip(new TuxedoCArrayRecord(new TypedCArray(2)), carray);
		// carray is never set on TypedCArray(2), so the record carries two zero bytes.
		assertArrayEquals(new byte[2], carray.getByteArray());

		TuxedoXOctetRecord xoctet = new TuxedoXOctetRecord();
		TypedXOctet octets = new TypedXOctet(3);
		octets.carray = new byte[] { 7, 8, 9 };
		roundTrip(new TuxedoXOctetRecord(octets), xoctet);
		assertArrayEquals(new byte[] { 7, 8, 9 }, xoctet.getByteArray());
	}

	@Test
	public void aBufferOfAnotherTypeGivesTPEITYPE() {
		TuxedoRecord[] records = { new TuxedoStringRecord(), new TuxedoCArrayRecord(), new TuxedoXOctetRecord() };
		// Each record is paired with a type it doesn't take: STRING with CARRAY, CARRAY with
		// X_OCTET, X_OCTET with STRING.
		TypedBuffer[] wrong = { new TypedCArray(1), new TypedXOctet(1), new TypedString("x") };
		for (int i = 0; i < records.length; i++) {
			try {
				records[i].setTypedBuffer(wrong[i]);
				fail();
			} catch (TPException e) {
				assertEquals(TPException.TPEITYPE, e.getTperrno());
			}
		}
	}

	@Test
	public void aSizedCArrayRecordCountsItsBodyInTheHeader() throws Exception {
		ByteBuffer bytes = ByteBuffer.wrap(written(new TuxedoCArrayRecord(5)));
		// 63 bytes: a 44-byte header, a 14-byte body header and 5 data bytes.
		assertEquals(44 + 14 + 5, bytes.capacity());
		// The int at offset 24 counts only the body, 14 + 5 = 19.
		assertEquals(14 + 5, bytes.getInt(24));
		// The data length 5 sits 8 bytes into the body header, at offset 52.
		assertEquals(5, bytes.getInt(44 + 8));
	}

	@Test
	public void anEmptyRecordIsWrittenAndReadBackAsEmpty() throws Exception {
		TuxedoStringRecord reply = new TuxedoStringRecord();
		reply.read(new ByteArrayInputStream(written(new TuxedoStringRecord(""))));
		assertEquals("", reply.getString());

		TuxedoCArrayRecord carray = new TuxedoCArrayRecord();
		carray.read(new ByteArrayInputStream(written(new TuxedoCArrayRecord())));
		assertArrayEquals(new byte[0], ((TypedCArray) carray.getTypedBuffer()).carray);

		TuxedoXOctetRecord xoctet = new TuxedoXOctetRecord();
		xoctet.read(new ByteArrayInputStream(written(new TuxedoXOctetRecord())));
		assertArrayEquals(new byte[0], ((TypedXOctet) xoctet.getTypedBuffer()).carray);
	}

	@Test
	public void typedBuffersTellTheirHintTypeAndSubtype() {
		TypedBuffer[] buffers = { new TypedCArray(), new TypedString(), new TypedXOctet() };
		String[] types = { "CARRAY", "STRING", "X_OCTET" };
		for (int i = 0; i < buffers.length; i++) {
			// '0' + i is an int, so the hint indexes expected are 48, 49 and 50 for CARRAY, STRING
			// and X_OCTET.
			assertEquals('0' + i, buffers[i].getHintIndex());
			assertEquals(types[i], buffers[i].getType());
			assertEquals("*", buffers[i].getSubtype());
		}
	}
}
