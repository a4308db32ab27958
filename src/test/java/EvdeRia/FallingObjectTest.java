/*
 * Builds a FallingObject through init and checks three things: Start drops the requested balls
 * into the detector's counts, a remade histogram replaces the old chart in its panel, and
 * unparseable fields revert.
 */
package EvdeRia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import org.junit.Test;

public class FallingObjectTest
{
    @Test
    public void startDropsNDropsBallsAndTheDetectorCountsEach() throws Exception
    {
	FallingObject fo = new FallingObject();
	fo.init();
	fo.detector.TimeResolution = 0; // no jitter: each drop takes 590 - 380 ms between sensors
	fo.nDropsText.setText("3");
	fo.actionPerformed(new ActionEvent(fo.startBt, ActionEvent.ACTION_PERFORMED, "Start"));
	// Waits up to ten seconds for three counts, then half a second more so any extra count would
	// show.
	for(int i=0; i < 100 && fo.detector.getData()[1] < 3; i++)
	    Thread.sleep(100);
	Thread.sleep(500);
	// 210 ms falls in the second bin of 180-340 ms
	assertArrayEquals(new float[] {0, 3, 0, 0, 0, 0, 0, 0, 0, 0}, fo.detector.getData(), 0);
    }

    @Test
    public void remadeHistogramIsTheChartShown()
    {
	FallingObject fo = new FallingObject();
	fo.init();
	Component old = fo.detector.hist.chart._barChart;
	Container panel = old.getParent();
	// The old bar chart must leave its panel and the new one take its place.
	fo.detector.makeHist(4, 180, 340, 175, 200);
	assertNull(old.getParent());
	assertSame(panel, fo.detector.hist.chart._barChart.getParent());
    }

    @Test
    public void badFieldValueIsPutBackToItsDefault()
    {
	FallingObject fo = new FallingObject();
	fo.init();
	fo.gText.setText("abc");
	fo.actionPerformed(new ActionEvent(fo.gText, ActionEvent.ACTION_PERFORMED, "abc"));
	assertEquals("980.0", fo.gText.getText());
	assertEquals(980, fo.shoot.gPhysical, 0);

	// Start rereads every field
	fo.nDropsText.setText("");
	fo.elevationText.setText("2m");
	fo.checkTextFields();
	assertEquals("1", fo.nDropsText.getText());
	assertEquals(200, fo.shoot.physicalHeight, 0);
    }
}
