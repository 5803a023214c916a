package com.ibm.ccw.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class JavaRecordTest {

	@Test
	public void anEmptyStreamReadsAsEmpty() {
		JavaBytesRecord bytes = new JavaBytesRecord();
		bytes.read(new ByteArrayInputStream(new byte[0]));
		assertArrayEquals(new byte[0], bytes.getContents());

		JavaStringRecord string = new JavaStringRecord();
		string.setText("earlier reply");
		string.read(new ByteArrayInputStream(new byte[0]));
		assertEquals("", string.getText());
	}
}
