package DataMonitor;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

/**
 * <p> Description: DataClient</p>
 * <p> Description: Logs in to a DataServer and lets a DataReader ask it for data.</p>
 * <p> Description: Shows a readout, a chart of all channels and a histogram of the
 * values read on the monitored channel. </p>
 */
public class DataClient extends Frame
{
    Socket socket;
    BufferedReader net_input;
    OutputStream net_output;
    DataInputStream dinput;

    int DataServerPort = 1111;
    int TimeUpdate = 1000; // ms between requests

    // filled in by the DataReader
    int numData;
    float[] data;
    String data_line = "";
    String msg_line = "";

    int monitorChan = 1; // channel whose values fill hist
    DataChart chart;
    Histogram hist;

    public static void main(String args[]){
	if(args.length < 1)
	    {
		System.out.println("Usage: DataClient username [host] [channel]");
		return;
	    }
	final DataClient dataClient = new DataClient();
	// A third argument that is not a number throws NumberFormatException before the window opens.
	if(args.length > 2)
	    dataClient.monitorChan = Integer.parseInt(args[2]);
	dataClient.addWindowListener( new WindowAdapter(){
	    public void windowClosing( WindowEvent event ){
	    dataClient.dispose();
	    System.exit( 0 );
	    }
	});
	dataClient.setSize( 540,320);
	dataClient.show();

	try
	    {
		dataClient.login(args.length > 1 ? args[1] : "localhost", args[0]);
	    }
	catch(IOException e)
	    {
		// A failed connect is shown in the window rather than ending the program.
		dataClient.msg_line = new StringBuffer("Unable to connect: ").append(e).toString();
		dataClient.repaint();
	    }
    }

	/* constructor method: sets title and the two charts */
	public DataClient(){
		setTitle("DataClient");
		chart = new DataChart("", 250, 150);
		// 10 bins from 0 to 20, each 2 wide.
		hist = new Histogram(10, 0, 20, 250, 150);
		Panel charts = new Panel();
		charts.add(chart._barChart);
		charts.add(hist.chart._barChart);
		add("South", charts);
	}

    // Logs in as username and starts the DataReader; a refused client keeps the
    // server's answer in msg_line.
    public void login(String host, String username) throws IOException
    {
	socket = new Socket(host, DataServerPort);
	// Both readers wrap the same socket stream. The login's text lines go through net_input, and
	// the ints and floats go through dinput.
	net_input = new BufferedReader(new InputStreamReader(socket.getInputStream(),"8859_1"));
	net_output = socket.getOutputStream();
	dinput = new DataInputStream(socket.getInputStream());

	msg_line = net_input.readLine();
	// The name is sent only after the server's prompt. Any other first line, such as the refusal
	// when the server is full, stays in msg_line and no DataReader is started.
	if("Username: ".equals(msg_line))
	    {
		write_net_output_line(username);
		// This second line is the server's answer to the name, e.g. "Login successful".
		msg_line = net_input.readLine();
		new DataReader(this).start();
	    }
	repaint();
    }

    public void paint(Graphics g)
    {
	int y = getInsets().top + 20;
	// msg_line is null when readLine hits end of stream, and valueOf draws it as "null" instead of
	// throwing.
	g.drawString(String.valueOf(msg_line), 10, y);
	// drawString does not break at newlines, so each line of data_line is drawn 20 px lower.
	String[] lines = data_line.split("\n");
	for(int i=0; i < lines.length; i++)
	    g.drawString(lines[i], 10, y + 20*(i+1));
	g.drawString(new StringBuffer("Left: all channels.  Right: channel ").append(monitorChan).append(" readings, ").append(hist.bins.length).append(" bins from ").append(hist.min).append(" to ").append(hist.max).append(".").toString(), 10, y + 60);
	chart.graphIt();
	hist.graphIt();
    }

    void write_net_output_line(String s) throws IOException
    {
	DataServer.write_net_output_line(net_output, s);
    }

    int read_net_input_int() throws IOException
    {
	return(dinput.readInt());
    }

    float read_net_input_float() throws IOException
    {
	return(dinput.readFloat());
    }
}
