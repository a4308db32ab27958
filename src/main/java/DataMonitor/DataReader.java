package DataMonitor;

import java.io.IOException;
import java.util.Arrays;

// Responsible for asking server for # data points 
// obained from detector, reading them in, updating readout and 
// updating chart.

class DataReader extends Thread 
{
    

    String  net_line = "";
    boolean keepRunning = true;
    DataClient c;

    public DataReader(DataClient c)
    {
	this.c = c;
    }
    
    public void run()
    {
	String s="";
	while(keepRunning)
	    { 
	      try
	       {
		    c.write_net_output_line("send data");
		    /// Now read response from server. It should be
		    /// number of data points we asked for; read it first
		    c.numData = c.read_net_input_int();
	       }
	      catch(IOException e)
		  {
		      break;
		  }
	      // A negative count from the server ends the reading loop and marks the client
	      // disconnected.
	      if(c.numData < 0)
		  break;
		// then the number of floats.
	     s=new StringBuffer("Number data pts= ").append(c.numData).append("\n").toString();
	     System.out.println(s);
	     String s1="";
	     // storage grows as values actually arrive
	     float[] values = new float[Math.min(c.numData, 1024)];
	     int count = 0;
	     for(int i=0; i < c.numData; i++)
	       {
		   try
		   {
		       if(count == values.length)
			   values = Arrays.copyOf(values, (int) Math.min((long) c.numData, 2L * values.length));
		       values[count] = c.read_net_input_float();
		       count++;
		       // send the monitored channel to the histogram
		       if(i == c.monitorChan)
			   c.hist.setData(values[i]);
		   }
		   catch(IOException e)
		       {
			   break;
		       }
		   
		   // now convert data to string, to send to chart


		   s = new StringBuffer(s).append(values[i]).append(" ").toString();
		   
		   s1 = new StringBuffer(s1).append((int) values[i]).append(" ").toString();
	       }
	     // If a read fails part way, count is below the requested number, so numData and data hold
	     // only the values received.
	     c.numData = count;
	     c.data = (count == values.length) ? values : Arrays.copyOf(values, count);
	     c.data_line = new StringBuffer(s).append("\n").toString();
	// send data to chart
	     c.chart.setData(s1);
	     c.repaint();
	     try {
			Thread.sleep(c.TimeUpdate);  // time between updates
		    }
	    catch(InterruptedException e) { }
	}
	c.data_line = new StringBuffer(s).append("\n").toString();
	c.msg_line = "disconnected";
	c.repaint();
    }

    
}
