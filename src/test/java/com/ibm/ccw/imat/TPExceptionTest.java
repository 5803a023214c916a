/*
 * Checks TPException's text forms: the toString layout, and that tpstrerror and tpstrerrordetail
 * name known codes and give null for unknown ones.
 */
package com.ibm.ccw.imat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TPExceptionTest {

	@Test
	public void errorsNameTheirConstants() {
		assertEquals("[x:]4:0:0:0:0", new TPException(TPException.TPEINVAL, "x").toString());
		assertEquals("TPEINVAL", TPException.tpstrerror(TPException.TPEINVAL));
		assertEquals("TPERMERR", TPException.tpstrerror(TPException.TPERMERR));
		assertEquals(null, TPException.tpstrerror(99));
		assertEquals("TPED_TERM", TPException.tpstrerrordetail(TPException.TPED_TERM));
		assertEquals(null, TPException.tpstrerrordetail(0));
	}
}
