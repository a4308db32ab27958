/*
 * Draws a NumericSet as red bars with black outlines on a white canvas. paint clears the
 * background on every repaint and draws bars only when the set has values. Heights are scaled so
 * the largest value fills the area inside the margin.
 */
package ThirdParty.BarChart;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class BarChart extends Canvas
{
	NumericSet _set;
	Rectangle _rect;
	int _margin = 5;

	public BarChart(NumericSet nset, int rectWidth, int rectHeight)
	{
		numericSet(nset);
		setBounds(0,0,rectWidth,rectHeight);
	}
	public void numericSet(NumericSet nset)
	{
		_set = nset;
		repaint();
	}

	public void paint(Graphics bufferGraphics)
	{
		_rect = getBounds();
		paintBackground(bufferGraphics, Color.white);
		if (_set.length() > 0)
			paintBars(bufferGraphics);
	}

	public void paintBars(Graphics g)
	{
		final int barGap = 2;
		Color originalColor = g.getColor();
		int maxWidth = _rect.width - _margin*2 - (_set.length()-1)*barGap;
		int maxHeight = _rect.height - _margin*2;
		// On a 175-pixel-wide canvas with 10 values, 175 - 10 - 18 = 147 gives 14 per bar, each
		// drawn 12 wide, with the next bar 16 pixels further right.
		int barWidth = maxWidth / _set.length();
		float yScale   = maxHeight / (float) _set.max();
		Point pos = new Point(_margin,_margin);
		for (int i=0; i<_set.length(); i++)
		{
			int barHeight = (int) (_set.value(i) * yScale);
			// Y grows downward, so a bar's top is the bottom edge minus its height.
			pos.y	  = _margin+maxHeight - barHeight;
			g.setColor(Color.black);
			g.drawRect(pos.x,pos.y,barWidth-barGap, barHeight);
			g.setColor(Color.red);
			g.fillRect(pos.x+1,pos.y+1,barWidth-barGap-1,barHeight-1);
			pos.x  += barWidth + barGap;
			pos.y	= _margin;
		}
		g.setColor(originalColor);
	}
	public void paintBackground(Graphics bufferGraphics, Color background)
	{
		Color originalColor = bufferGraphics.getColor();
		bufferGraphics.setColor(background);
		bufferGraphics.fillRect(0,0,_rect.width,_rect.height);
		bufferGraphics.setColor(originalColor);
	}
}
