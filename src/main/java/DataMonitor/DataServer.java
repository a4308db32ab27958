package DataMonitor;

import EvdeRia.FallingObject;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * <p> Description: DataServer</p>
 * <p> Description: Uses FallingObject as a data source, and builds a server on top of it.</p>
 * <p> Description: Allows up to maxUsers clients able to receive data. </p>
 */
public class DataServer extends Frame 
    implements ActionListener
{
    ServerSocket server_socket;
    
    /**
     * These arrays are parallel and indexed by slot. Slots 0 to client_counter-1 are in use, and
     * clientLogoff keeps them contiguous.
     */
    String[] user;
    BufferedReader[] net_input;
    OutputStream[] net_output;
    
    int DataServerPort = 1111;
    DataSender[] senders;
    static int client_counter;
    static int maxUsers = 10; // maximum number of clients
    static int NumDataVals = 10;
    // data source applet and the frame holding it
    static FallingObject FOApplet = null;
    static DataServer dataServeAppletHolder = null;

    public static void main(String args[]){
	// Create framework Frame, the FallingObject and a DataServer.
	dataServeAppletHolder = new DataServer();
	FOApplet = new FallingObject();

	//add applet to Frame
	dataServeAppletHolder.add("Center",FOApplet);    
    
	FOApplet.init();
       
	FOApplet.start();
	dataServeAppletHolder.addWindowListener( new WindowAdapter(){
	    public void windowClosing( WindowEvent event ){
	    // make sure we stop all threads in applet
	    FOApplet.stop();
	    dataServeAppletHolder.dispose();
	    System.exit( 0 );	
	    }
	}); 
	dataServeAppletHolder.setSize( 525,550);

	dataServeAppletHolder.pack();

	dataServeAppletHolder.show();

	// and finally start server functionality:
	dataServeAppletHolder.startServing();

    }

	/* constructor method: just sets title, menu and handlers */
	public DataServer(){
		setTitle("DataServer & FallingObject Applet");
		Menu fileMenu = new Menu("File");
		MenuItem quitMenuItem = new MenuItem("Quit");
		quitMenuItem.addActionListener( this );
		fileMenu.add( quitMenuItem );
	
		MenuBar theMenuBar = new MenuBar();
		theMenuBar.add( fileMenu );

		setMenuBar( theMenuBar );
	}

    // Routine that runs data server
	
	public void startServing()
    {
	// All per-client arrays are sized maxUsers, which bounds client_counter.
	user = new String[maxUsers];
	net_input = new BufferedReader[maxUsers];
	net_output = new OutputStream[maxUsers];
	    
	senders = new DataSender[maxUsers];
	    
	try
	    { 
		server_socket = new  ServerSocket(DataServerPort); 
	    }
	catch(IOException e)
	    {
		System.out.println("Error in server socket");
		return;
	    }
	// serve client requests
	    
	System.out.println("Waiting for users..."); 
	try
	    {			
		while(true)
		    {
			Socket s = server_socket.accept();
			// Login runs on this thread, so a client that is slow to send its name holds up the
			// next accept, and logoffs, which wait for the same lock on the slot arrays.
			synchronized(senders) { service_request(s); }
		    }
	    } 
	catch(IOException e)
	    {
		System.out.println(new StringBuffer("Exception: <") .append(e).append(">").toString());
		return;
	    }
    }

    public void actionPerformed( ActionEvent event )
	{
	String menuName = event.getActionCommand();
	if ( menuName.equals( "Quit" ) ){
	// make sure we stop all threads in applet
	FOApplet.stop();
	dispose();
	System.exit( 0 );
	}
    
	}


    
    
    
    public void service_request(Socket s)
    {
	InputStream in;
	OutputStream out;
	
	try
	    {
		in=s.getInputStream();
		out=s.getOutputStream();
	    }
	catch(IOException e)
	    {
		System.out.println("Unable to get input/output streams");
		return;
	    }

	// Nothing is stored for a refused client, so the count stays unchanged.
	if(client_counter >= maxUsers)
	    {
	    	try
		    {
			write_net_output_line(new PrintStream(out),new StringBuffer("Sorry, We've reached maximum of ").append(maxUsers).append(" clients").toString());
			s.close();
			return;
		    }
	    	catch(IOException e)
		    {
			System.out.println("Connection fails during login");
			return;
		    }
	    }
	// The slot is filled before login completes. If login fails, client_counter is not advanced
	// and the next client reuses the slot.
	net_input[client_counter] = new BufferedReader(new InputStreamReader(in));
	net_output[client_counter] = out;
	
	try
	    {
		
 		write_net_output_line(net_output[client_counter],"Username: ");
	    }
	catch(IOException e)
	    {
		System.out.println("Connection fails during login");
		try { s.close(); } catch(IOException e2) { }
		return;
	    }
	
	user[client_counter] = read_net_input_line(net_input[client_counter]);
	
	if(user[client_counter] == null)
	    {
		System.out.println("Connection fails during login");
		try { s.close(); } catch(IOException e) { }
		return;
	    }
	try
	    {
		write_net_output_line(net_output[client_counter],"Login successful");
	    }
	catch(IOException e)
	    {
		System.out.println("Connection fails during login");
		try { s.close(); } catch(IOException e2) { }
		return;
	    }
	System.out.println(new StringBuffer(user[client_counter]).append(" Connected! ").toString());

	System.out.println(s.toString());
	senders[client_counter] = new DataSender(this,client_counter);
	senders[client_counter].start();
	
	System.out.println(new StringBuffer("DataReader ").append(client_counter).append(" started").toString());
	// The counter advances only after the sender thread has started for this slot.
	client_counter++;
	}

    /**
     * Later entries move down one slot and their senders get the new index. For example, with 3
     * clients, logoff(0) moves slots 1 and 2 to 0 and 1, and the count becomes 2. Callers hold
     * the lock on senders, as login does.
     */
    public void clientLogoff(int index)
    {
	// close and remove the client and shift the remaining ones down
	try { net_output[index].close(); } catch(IOException e) { }

	net_input[index] = null;
	net_output[index] = null;
	senders[index] = null;
	
	for(int i=index;i < client_counter-1; i++)
	    {
		net_input[i] = net_input[i+1];
		net_output[i] = net_output[i+1];
		senders[i] = senders[i+1];
		senders[i].index = i;
		user[i] = user[i+1];
	    }
	client_counter--;
    }

    /**
     * Returns null both at end of stream and on a read error; callers treat either as a
     * disconnect.
     */
    String read_net_input_line(BufferedReader in)
    {
	try
	    {
		return(in.readLine());
	    }
	catch(IOException e)
	    {
		return(null);
	    }
    }
		
    static void write_net_output_line(OutputStream out, String s) throws IOException
    {
	PrintWriter o;
	// The writer encodes in ISO-8859-1 and is never closed, so the socket stream stays open.
	// PrintWriter hides write failures, so checkError is turned into IOException.
	o = new PrintWriter(new OutputStreamWriter(out,"8859_1"),true);
	o.println(s);
	if (o.checkError())
	    throw new IOException();
	o.flush();
	if (o.checkError())
	    throw new IOException();
    }

   void write_net_output_int(DataOutputStream out, int i) throws IOException
    {
	out.writeInt(i);
	// Flushing after each value sends it at once instead of waiting for the buffer to fill.
	out.flush();
    }

    void write_net_output_float(DataOutputStream out, float f) throws IOException
    {
	out.writeFloat(f);
	out.flush();
    }
	

}
