package DataMonitor;

import ThirdParty.BarChart.BarChart;
import ThirdParty.BarChart.NumericSet;

public class DataChart
{
    NumericSet _set;
    public BarChart _barChart;
    String dataString;
  


    DataChart(String data, int width, int height)
    {
	// Data is kept as a string and parsed into the numeric set when graphed.
	dataString = data; // here no conversion to INT: all is in string

	 _set = new NumericSet();
	// Setup BarChart
	_barChart = new BarChart(_set, width, height);
    }

     void setData(String data)
   {
        dataString = data;
   }

    public void graphIt()
    {
	// Parsing happens only here, so a string passed to setData reaches the chart on the next
	// graphIt call.
	_set.setFromString(dataString);
	_barChart.numericSet(_set);
    }
   
}
