/*
 * Abstract base for moving drawable objects: it holds a center, a box around it, the area size,
 * and a random speed split into x and y parts; subclasses supply move and draw.
 */
package EvdeRia;

import java.awt.Color;
import java.awt.Graphics;

abstract class objectToDraw {

	int centerX, centerY;

	// drawing origin, size of the picture and size of the area
	int drawX, drawY, dx, dy, areaX, areaY;

	Color color;

	double Vtot = 0.2;
	double Vx, Vy, toggleSign = 1.0;

	objectToDraw(int x, int y, int px, int py, int ax, int ay) {
		centerX = x;
		centerY = y;
		dx = px;
		dy = py;
		drawX = centerX - dx / 2;
		drawY = centerY - dy / 2;
		areaX = ax;
		areaY = ay;
		color = Color.red;
		Vtot = Vtot * Math.random() + 0.1;
		Vx = Vtot * Math.random() + 0.01;
		if (Vx >= Vtot)
			Vx = Vtot - 0.2;
		if (Vx <= 0.05) {
			Vx = 0.1;
		}
		// Vy gives the velocity a length of Vtot; for example, Vtot 0.25 and Vx 0.15 give Vy 0.2.
		Vy = Math.sqrt(Vtot * Vtot - Vx * Vx);
	}

	public abstract void move(double time);

	public abstract void draw(Graphics g);
}
