package DataMonitor;

/**
 * Counts values into nBins bins of equal width from min to max, and shows the counts
 * as a bar chart.
 */
public class Histogram
{
    public int[] bins;
    public DataChart chart;
    int min;
    int max;

    public Histogram(int nBins, int min, int max, int width, int height)
    {
	bins = new int[nBins];
	this.min = min;
	this.max = max;
	chart = new DataChart("", width, height);
    }

    // count one value into its bin; a value outside [min,max) falls in no bin
    public void setData(double a)
    {
	// The range is half-open, so the index below never reaches bins.length. If max <= min, every
	// value returns here.
	if(a < min || a >= max)
	    return;
	// With 10 bins from 180 to 340, the value 196 gives (16 * 10 / 160) = 1, the second bin.
	bins[(int) ((a - min) * bins.length / (max - min))]++;
    }

    public void reset()
    {
	for(int i=0; i < bins.length; i++)
	    bins[i] = 0;
    }

    // hand the counts to the chart as a string of integers and graph them
    public void graphIt()
    {
	StringBuffer s = new StringBuffer();
	for(int i=0; i < bins.length; i++)
	    s.append(bins[i]).append(" ");
	// The chart is given one integer per bin, each followed by a space.
	chart.setData(s.toString());
	chart.graphIt();
    }
}
