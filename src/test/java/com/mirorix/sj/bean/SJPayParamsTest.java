/*
 * Checks that SJPayParams.toString prints one name=value line per field, 21 lines in all. It
 * covers set values and untouched defaults, including a null orderID beside an empty guildID.
 */
package com.mirorix.sj.bean;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SJPayParamsTest {

	@Test
	public void toStringListsEveryFieldWithDefaultsAndSetValues() {
		SJPayParams p = new SJPayParams();
		p.setAccountId("u1");
		p.setPrice(6.5f);
		String s = p.toString();
		List<String> lines = Arrays.asList(s.split("\n"));
		assertEquals(s, 21, lines.size());
		assertTrue(s, lines.containsAll(Arrays.asList("accountId=u1", "price=6.5", "buyNum=1", "coinNum=-1",
				"currencyType=unkown", "vip=0", "orderID=null", "guildID=")));
	}
}
