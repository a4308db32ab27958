package EvdeRia;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * BoxShoot is an object that plays the role of shooting a ball.
 * 
 */

public class BoxShoot extends Canvas implements Runnable {

  int dY;  // height of shoot
  int dX;  // width of shoot
  int radius; // ball radius

  int nDrops;

  // variable for controlling 
  // time between frames
  int frameRate; // miliseconds
  double deltaT;
  double speedUp; // times real time

  double gPhysical;  // physical g 
  // physical height of this box
  double physicalHeight; // cms 
 
  // graphic:
  Image offScrImg;
  
  // ball to drop on screen


  Circle ball ;

  FallingObject parent;
  Thread drawThread;

  boolean initCanvas = true;

  public BoxShoot(int nDrops,double speedUp, double gPhysical, double physicalHeight,FallingObject parent) 
  {
	super();
        this.parent = parent;
	this.nDrops = nDrops;
	setBackground(Color.white);
	
	// define box height and width
	dY = 240;
	dX = 150;

	setSize(dX,dY);
	
        // calculate parameters:
        // radius of ball is 1/20th of height of shooter
	radius = dY/20; 
	frameRate = 10; // miliseconds
	this.speedUp = speedUp;
 	this.gPhysical = gPhysical;
	this.physicalHeight = physicalHeight; 

    
	init();
  }


  public Dimension getPreferredSize() {
    return new Dimension(dX, dY);
  }
  
// Init will set physical parameters such as ball size, 
// drop parameters, sampling times, etc.
  public void init() 
  {  
	// define delta t sampling for deltaT with speedUp parameter
	deltaT = frameRate/1000.0;
	deltaT = deltaT * speedUp;

	// g in pixels depends on drawBox parameters: dY
	// and experimental one gPhysical.
	double g = gPhysical * (dY/physicalHeight);

	// Circle recenters x horizontally, so only y = 2*radius sets the start height.
	ball = new Circle(radius*2,radius*2,radius,dX,dY,g);
	ball.VxInit=0;
	ball.VyInit=0;
    }
    
    public void start() 
    {
	// Clearing drawThread makes the old run loop exit, and stop waits 250 ms for it.
	if (drawThread!= null)
	    stop();
	// init recomputes deltaT and g, so values from the setters take effect only at the next start.
	init();
	ball.reset();
	initCanvas = true;
	drawThread = new Thread(this);
	drawThread.start();
    }
    
    public void stop() 
    {
	drawThread = null;
	try {
	    Thread.sleep(250);
	}
	catch(InterruptedException e) { }
    }

    // run will move and draw the ball until it lands
    public void run() 
    {
	   
	repaint();
	while (drawThread != null) 
	    {
		try {
		    Thread.sleep(frameRate);
		}
		catch(InterruptedException e) {
		    
		}

		// Circle sets both flags together when the ball reaches a bound.
		if(ball.xStop && ball.yStop)
		    {
			stop();
			break;
		    }
	 
		ball.move(deltaT);
		// now repaint
		repaint();
		//after fo gets to position, need to call detector:
		parent.detector.sensor(ball.y,frameRate);
	    }
	// if we get here, it means object has landed
	// call method in parents.
	parent.dropDone();

    }
    
    public synchronized void update(Graphics g) {
        // The off-screen image is created once and reused for every frame.
        if (offScrImg == null) {
            offScrImg = createImage(dX,dY);
        }
        Graphics offScrGrfx = offScrImg.getGraphics();
	paint(offScrGrfx);

        g.drawImage(offScrImg, 0, 0, this);

        offScrGrfx.dispose();
    }
    
   
    public synchronized void paint(Graphics g) 
    {

	// if first call to paint
	if(initCanvas)
	    {
		// set backgound of canvas
		g.setColor(Color.white);
		g.fillRect(0,0,dX,dY);

                // Draw detector borders
		parent.detector.draw(g);
		initCanvas = false;
	    }
	// draw next frame
	ball.draw(g);
    }
   
    //User setters:
    public void setnDrops(int nDrops)
    {
	this.nDrops = nDrops;
    }


    public void setGrav(double gPhysical)
    {
	this.gPhysical = gPhysical;
    }

    public void setElevation(double physicalHeight)
    {
	this.physicalHeight = physicalHeight;
    }

  
    public void setSpeedUp(double speedUp)
    {
	this.speedUp = speedUp;
    }


}
