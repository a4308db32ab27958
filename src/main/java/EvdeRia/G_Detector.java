/*
 * Simulates a timing detector for a falling ball. Each step, the ball's y position goes through
 * sensor(), which adds up elapsed time and notes when the ball first reaches the top sensor line
 * and then the bottom one. The bottom crossing starts a thread that adds Gaussian timing noise to
 * the interval and bins it in a histogram shown in this panel. eventStart() must run before each
 * drop to clear the flags and the clock.
 */
package EvdeRia;

import DataMonitor.Histogram;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.util.Random;

public class G_Detector extends Panel implements Runnable {
	Thread analyzeThread;
	Histogram hist;
	float[] data;
	public int numberBins = 10;

	int ySensorTop;
	int ySensorBot;
	int shootWidth;
	int yGap;
	boolean passedTop;
	boolean passedBot;
	int tClock;
	int topTime;
	int botTime;
	double TimeResolution = 10.0; // mean error in time recordings (msec)
	int lowerLimit = 180;
	int upperLimit = 340;
	int panelWidth = 175;
	int panelHeight = 200;

	Label histLabel;
	Random ran = new Random();

	public G_Detector(int yST, int yBT, int sW) {
		setBackground(Color.cyan);
		Container container = new Panel();
		container.setLayout(new BorderLayout());
		container.add("North", new Label("Drop Delta-T times"));
		histLabel = new Label("Bin Range(ms)", Label.CENTER);
		// makeHist writes to histLabel, so the label must be created before this call.
		makeHist();
		container.add("Center", hist.chart._barChart);
		container.add("South", histLabel);
		add(container);

		ySensorTop = yST;
		ySensorBot = yBT;
		shootWidth = sW;
		yGap = ySensorTop - yST;
	}

	// make the histrogram
	public void makeHist() {
		// The chart is 50 pixels shorter than panelHeight, so with the defaults it is 175 by 150.
		hist = new Histogram(numberBins, lowerLimit, upperLimit, panelWidth, panelHeight - 50);
		// The label shows one bin's width: (340 - 180) / 10 gives "Bin Range:16ms".
		int barWidth = (upperLimit - lowerLimit) / numberBins;
		histLabel.setText(new StringBuffer("Bin Range:").append(barWidth).append("ms").toString());
	}

	// make the histrogram
	public void makeHist(int bins, int min, int max, int w, int h) {
		numberBins = bins;
		lowerLimit = min;
		upperLimit = max;
		panelWidth = w;
		panelHeight = h;
		// Replaces the histogram, so counts collected so far are dropped; the new chart takes the
		// old one's place in the panel.
		Container container = hist.chart._barChart.getParent();
		container.remove(hist.chart._barChart);
		hist = new Histogram(numberBins, lowerLimit, upperLimit, panelWidth, panelHeight - 50);
		container.add("Center", hist.chart._barChart);
		validate();
		// Integer division truncates, so 160 ms over 7 bins shows 22ms, and 0 bins throws
		// ArithmeticException.
		int barWidth = (upperLimit - lowerLimit) / numberBins;
		histLabel.setText(new StringBuffer("Bin Range:").append(barWidth).append("ms").toString());
	}

	public int getNumData() {
		return numberBins;
	}

	public void init() {
		passedTop = false;
		passedBot = false;
		// Unlike eventStart, this also clears the counts from earlier drops.
		hist.reset();
		repaint();
	}

	public void start() {
		// Start analysis thread
		analyzeThread = new Thread(this);
		analyzeThread.start();
	}

	public void stop() {
		analyzeThread = null;
	}

	public void eventStart() {
		passedTop = false;
		passedBot = false;
		tClock = 0;
	}

	public void eventDone() {
		repaint();
	}

// get values from shooter and record data
	public void sensor(double ballY, int deltaTime) {
		// tClock sums the time steps since eventStart. Y grows downward, so >= means the ball has
		// reached or passed the line.
		tClock += deltaTime;
		if (!passedTop) {
			if (ballY >= ySensorTop) {
				passedTop = true;
				topTime = tClock;
			}
		} else if (!passedBot){
			if (ballY >= ySensorBot) {
				passedBot = true;
				botTime = tClock;
				// Each bottom crossing launches a new thread for one analysis.
				start();
			}
		}
	}

	public void analyze() {
		// The noise is a Gaussian scaled by TimeResolution and truncated toward zero. With topTime
		// 120, botTime 380 and a draw of 0.73, the recorded value is 260 + 7 = 267.
		int time = (int) (TimeResolution * ran.nextGaussian());
		recordData(botTime - topTime + time);
		// Clearing analyzeThread ends the loop in run after this single pass.
		stop();
	}

	public void run() {
		analyzeThread.setPriority(Thread.NORM_PRIORITY - 1);

		// Just to be nice, lower this thread's priority
		// so it can't interfere with other processing going on.

		while (analyzeThread != null) {
			analyze();
		}
	}

	public void paint(Graphics g) {
		hist.graphIt();
	}

	public void draw(Graphics g) {
		Color c = g.getColor();
		g.setColor(Color.green);
		g.drawLine(0, ySensorTop, shootWidth, ySensorTop);
		g.drawLine(0, ySensorBot, shootWidth, ySensorBot);
		g.setColor(c);
	}

	public void recordData(double a) {
		hist.setData(a);
	}

	public float[] getData() {
		float[] x = new float[numberBins];
		for (int i = 0; i < numberBins; i++)
			x[i] = hist.bins[i];
		return x;
	}
}
