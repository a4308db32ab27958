/*
 * Checks how NumericSet parses a string of integers.
 */
package ThirdParty.BarChart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumericSetTest
{
    @Test
    public void parsesSpaceSeparatedIntegersUpToTwentyFive()
    {
	NumericSet set = new NumericSet();
	set.setFromString("3 0 12 ");
	assertEquals(3, set.length());
	assertEquals(12, set.value(2));
	// Reading past the parsed values gives 0 instead of failing.
	assertEquals(0, set.value(3));
	assertEquals(12, set.max());

	StringBuffer s = new StringBuffer();
	for(int i=0; i < 30; i++)
	    s.append(i).append(" ");
	set.setFromString(s.toString());
	// Only the first 25 of 30 values are kept, so the largest is 24.
	assertEquals(25, set.length());
	assertEquals(24, set.max());

	set.setFromString("");
	assertEquals(0, set.length());
	assertEquals(0, set.value(0));
    }
}
