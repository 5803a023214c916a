/*
 * Checks the stream handling of JavaBytesRecord and JavaStringRecord. An empty stream reads as
 * empty content, and a stream split into pieces is read to its end. An IOException from the output
 * stream reaches the caller.
 */
package com.ibm.ccw.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.io.SequenceInputStream;

import org.junit.Test;

public class JavaRecordTest {

	@Test
	public void anEmptyStreamReadsAsEmpty() throws Exception {
		JavaBytesRecord bytes = new JavaBytesRecord();
		bytes.read(new ByteArrayInputStream(new byte[0]));
		assertArrayEquals(new byte[0], bytes.getContents());

		JavaStringRecord string = new JavaStringRecord();
		string.setText("earlier reply");
		// An empty read replaces the earlier text instead of keeping it.
		string.read(new ByteArrayInputStream(new byte[0]));
		assertEquals("", string.getText());
	}

	@Test
	public void aStreamArrivingInPiecesIsReadToItsEnd() throws Exception {
		JavaBytesRecord bytes = new JavaBytesRecord();
		bytes.read(new SequenceInputStream(new ByteArrayInputStream(new byte[] { 1, 2 }), new ByteArrayInputStream(new byte[] { 3 })));
		assertArrayEquals(new byte[] { 1, 2, 3 }, bytes.getContents());
	}

	@Test
	public void aFailedWriteIsThrown() {
		try {
			// An unconnected PipedOutputStream throws IOException on write.
			new JavaStringRecord().write(new PipedOutputStream());
			fail();
		} catch (IOException expected) {
		}
	}
}
