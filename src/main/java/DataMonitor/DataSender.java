package DataMonitor;

import java.io.DataOutputStream;
import java.io.IOException;

// Responsible for getting data from FallingObject, 
// waiting for request and then tasking applet or direct routines 
// to provide data.

class DataSender extends Thread 

{
    DataServer s;
    public int index;
    DataOutputStream doutput;
    
    boolean keepRunning = true;

    public DataSender(DataServer s,int index)
    {
	this.s=s;
	this.index = index;
    }

    
    public void run()
    {
	setPriority(MIN_PRIORITY);
	// obtain required number of data points.
	int numData = DataServer.FOApplet.getNumData();
	// create data stream for FLOATS
	doutput = new DataOutputStream(s.net_output[index]);
	while(keepRunning) 
	{

	    // A null request means the stream ended or failed, which ends this client.
	    String request = s.read_net_input_line(s.net_input[index]);
			
	    if(request == null)
		break;
				
	    System.out.println(new StringBuffer("Client " ) .append(index).append(" message = ").append(request).toString());

	    try
		{
		    // first send number of data pts as an int
		    s.write_net_output_int(doutput,numData);
		}
	    catch (IOException e)
		{
		    break;
		}

	    // obtain floats
	    float[] data = DataServer.FOApplet.detector.getData();
	    for(int i= 0; i < numData; i++)
		{

		
		    try
			{
			    s.write_net_output_float(doutput,data[i]);
			}
		    catch (IOException e2)
			{
			    // This leaves only the float loop; the next request read decides whether the
			    // client is gone.
			    break;
			}

		}
						


	}

	System.out.println(new StringBuffer(String.valueOf(s.user[index])) .append(" has disconnected.").toString());
	keepRunning = false;
	
	// Logoff shifts later clients down and renumbers their senders, so the index is read under
	// the lock on the slot arrays, after any logoff that is moving this client.
	synchronized(s.senders) { s.clientLogoff(index); }
    }

}
