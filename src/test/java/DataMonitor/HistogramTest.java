/*
 * Checks Histogram's binning, its hand-off to the chart, and reset.
 */
package DataMonitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HistogramTest
{
    @Test
    public void countsValuesInHalfOpenBinsAndGraphsThem()
    {
	Histogram h = new Histogram(10, 180, 340, 175, 150);
	// Bins are 16 wide: 195.9 maps to 0.99 (bin 0) and 196 to exactly 1, while 179.9, 340 and 500
	// hit no bin.
	double[] values = {179.9, 180, 195.9, 196, 339.9, 340, 500};
	for(int i=0; i < values.length; i++)
	    h.setData(values[i]);
	assertArrayEquals(new int[] {2, 1, 0, 0, 0, 0, 0, 0, 0, 1}, h.bins);

	h.graphIt();
	assertEquals(10, h.chart._set.length());
	for(int i=0; i < 10; i++)
	    assertEquals(h.bins[i], h.chart._set.value(i));

	h.reset();
	assertArrayEquals(new int[10], h.bins);
    }
}
