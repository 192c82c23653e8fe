/*
 * Checks that ProfilingRunDetail returns the two run keys it was given. It also checks that each
 * of its four key maps, filled through its getter, still holds its entry on a later call, so each
 * getter must hand back a map that keeps what was put in it.
 */
package com.valmeto.profiling.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProfilingRunDetailTest {

	@Test
	public void keepsRunKeysAndMapsFilledInPlace() {
		ProfilingRunDetail detail = new ProfilingRunDetail();
		detail.setProfileRunKey(7);
		detail.setProfileVersionKey(3);
		detail.getRecordKeyMap().put("CUSTOMERS", 11);
		detail.getFieldKeyMap().put("ID", 12);
		detail.getFunctionKeyMap().put("SFN_ROWCOUNT", 13);
		detail.getDataDomainKeyMap().put("Email", 14);
		assertEquals(7, detail.getProfileRunKey());
		assertEquals(3, detail.getProfileVersionKey());
		assertEquals(Integer.valueOf(11), detail.getRecordKeyMap().get("CUSTOMERS"));
		assertEquals(Integer.valueOf(12), detail.getFieldKeyMap().get("ID"));
		assertEquals(Integer.valueOf(13), detail.getFunctionKeyMap().get("SFN_ROWCOUNT"));
		assertEquals(Integer.valueOf(14), detail.getDataDomainKeyMap().get("Email"));
	}
}
