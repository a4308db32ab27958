package EvdeRia;

import java.awt.Color;
import java.awt.Graphics;

public class Circle extends objectToDraw {

    int lastX,lastY;
    int currentX,currentY;
    int drawXInit;
    int drawYInit;

    int radius;
    double g; //gravitational acceleration
    double time, x, y, VxInit, VyInit ; // initial state of throw
    double xRightBound, yBottomBound;
    double FrictionLoss; // loss fraction at hitting bottom
    boolean xStop, yStop; // stops in x and y

    Circle(int startX, int startY, int radius,int width,int height, double g)
    {

	// The bounding box is a square of side 2*radius.
	super(startX,startY,2*radius,2*radius,width,height);
	this.radius = radius;
	// start horizontally centered in the area
	drawXInit = drawX = (areaX/2) - radius;
	drawYInit = drawY;
	FrictionLoss = 0.05; //Loss of 5% on bounce
    
	time = 0.0; 
	this.g = g; 
	VxInit = this.Vx; VyInit = this.Vy;
    
	xRightBound = areaX;
	yBottomBound = areaY;
    }
    
    public void reset() 
    {
    	drawX = drawXInit;
	drawY = drawYInit;
	

	lastX = drawX; lastY = drawY;
	currentX = drawX; currentY = drawY;

	// x starts from the same centered formula as drawXInit.
	x = (areaX/2) - radius; y = drawY;
	Vx = VxInit; Vy = VyInit;
	yStop=false; xStop = false;
    }
    
    public synchronized void move(double deltaT) 
    {
	
	x = x + deltaT * Vx;
	// Displacement over one step is v*dt + g*dt²/2. With Vy 0, g 1176 and dt 0.01, the first step
	// moves y by 0.0588 px.
	y = y +  deltaT * Vy + 0.5 * g * deltaT * deltaT;

        // Velocity is updated after position, so each step uses the velocity from the start of the
        // step.
        Vy = Vy + g * deltaT;

	// stop when either bound is reached (no bounce)
	if ((y >= yBottomBound) || (x >= xRightBound) )
	 
	    { 
		yStop = true; 
		xStop = true;
	    }

	// round to pixel accuracy.
	drawY = (int) Math.round(y);
	drawX = (int) Math.round(x);
     

    }


    void clipToAffectedArea(Graphics g, int oldX, int oldY, int newX, int newY, int objWidth, int objHeight) {
        int paintX = Math.min(oldX, newX);
        int paintY = Math.min(oldY, newY);
        // The clip is the union of the old and new boxes. For example, old (63,24) and new (63,30)
        // with size 24 give the clip (63,24,24,30).
        g.clipRect(paintX, paintY, Math.max(oldX, newX) + objWidth - paintX, Math.max(oldY, newY) + objHeight - paintY);
    }

   

    public synchronized void draw(Graphics g) 
    {
	lastX = currentX;
        lastY = currentY;
        currentX = drawX;
        currentY = drawY;

        // clip to the area affected by the moving circle
        clipToAffectedArea(g, lastX, lastY, currentX, currentY, this.dx, this.dy);

        // erase the background
        g.setColor(Color.white);
        // The clip limits this fill to the union, so only the previous ball image is erased.
        g.fillRect(0, 0, areaX, areaY);

	// draw circle at its current location
	g.setColor(color);
	g.fillOval(drawX , drawY , dx  ,  dy);

	// update history
	lastX = drawX;
	lastY = drawY;
	

    }

}
