package com.ibm.ccw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.ccw.TestRegion;

import org.junit.Test;

public class RegionSettingsTest {

	@Test
	public void portAndTimeoutComeFromCicsget() throws Exception {
		assertEquals(TestRegion.PORT, CCCICSServices.getWXTRPortNumber());
		assertEquals(1, CCCICSServices.getTimeoutValue());
	}

	@Test
	public void missingSettingsGiveTheirNotFoundExceptions() throws Exception {
		try {
			TestRegion.write(TestRegion.AUTO, "Other=1\n");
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
		} finally {
			TestRegion.write(TestRegion.AUTO, TestRegion.AUTO_TEXT);
			TestRegion.write(TestRegion.TD, TestRegion.TD_TEXT);
		}
	}
}
