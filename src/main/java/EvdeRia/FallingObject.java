package EvdeRia;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * FallingObject (object), Physics Class Applet 
 * This applets generates falling objects and measures
 * the time it takes for them to traverse a part of their path.
 * This tests the free fall gravitational acceleration constant (g),
 *   Timing parameters are controlled by experimenter
 *   number of falling objects too 
 *   it measures just a small segment of average fall
 *
 * <p> Description: FallingObject.java </p>
 * <p> Description: The object always starts falling from the same
 * position. The times the object is observed through the interval
 * [y1,y2] are measured by the detector.
 */
public class FallingObject extends Applet 
    implements ActionListener
{
    // applet components
    BoxShoot shoot;
    Button startBt;
    TextField nDropsText;
    TextField gText;
    TextField speedUpText;
    TextField elevationText;
   
    // defaults:
    int nDropsDefault = 1;
    double gDefault = 980; // cm s-2
    double speedUpDefault = 1.0;

    // put elevation to 200 cm: should not be less than 
    // ysensor distances (to sensor's zero position).
    double elevationDefault = 200;

    // parameter values:
    int nDrops;
    int dropCount;  // drops remaining in the current run
    double g;   // paramers on interface
    double speedUp;
    double elevation;

    /* Detector with sensors */ 
    public G_Detector detector; 
 
    //sensor's parameters:
    int ySensorTop; 
    int ySensorBot;
 

    public void init() {


      // the falling object is always dropped from the same place,
      // so no initial parameters are needed other than
      // number of drops, speed, etc.
      setBackground(Color.blue);
      // Layout:
      setLayout(new BorderLayout());

      // init default values:
      nDrops = nDropsDefault;
   
      g = gDefault;     
      speedUp = speedUpDefault;
      elevation = elevationDefault;
     
  
      // add shoot to my interface:
      shoot = new BoxShoot(nDrops,speedUp,g,elevation,this);
   
      add("West",shoot);

      
      // Now place controls on south.
      // note: startBt associated with this.
      // conrols Panel
      Panel panelControls = new Panel(new BorderLayout() );
      
      
      

      // to define controls: Panel with start button:
      panelControls.setBackground(Color.white);
      
      startBt = new Button("Start");
      startBt.addActionListener(this); // places this in ActionListener
  
      // and add button to west of this panel:
      Panel startPanel = new Panel();
      startPanel.add(startBt);
	
      panelControls.add("West",startPanel);
   
      // add other parameter elements
      Panel valPanel = new Panel();
      // The grid has four label/field rows, so the add order below sets the on-screen order.
      valPanel.setLayout(new GridLayout(4,2));

    
      // now define label's nDrops, and TextFiled
      Panel psubNDrops = new Panel(new FlowLayout(FlowLayout.RIGHT));
      psubNDrops.add(new Label("N-drops:"));
      valPanel.add(psubNDrops);
      
      nDropsText = new TextField(String.valueOf(nDrops),4);
      nDropsText.addActionListener( this );
      Panel tNDrops = new Panel(new FlowLayout(FlowLayout.LEFT));
      tNDrops.add(nDropsText);
  
      valPanel.add(tNDrops);

      // now define label's g  TextFiled

      Panel pSubG = new Panel(new FlowLayout(FlowLayout.RIGHT));
      pSubG.add(new Label("g(cm/s**2)="));
      valPanel.add(pSubG);


      gText = new TextField(String.valueOf(g),4);
      gText.addActionListener( this );
      Panel tG = new Panel(new FlowLayout(FlowLayout.LEFT));
      tG.add(gText);
      valPanel.add(tG);



       // now define label's  Speed up: TextFiled

      Panel pSubSpeed = new Panel(new FlowLayout(FlowLayout.RIGHT));
      // This field edits speedUp, not the frame interval.
      pSubSpeed.add(new Label("FrameRate:"));
      valPanel.add(pSubSpeed);

       speedUpText = new TextField(String.valueOf(speedUp),4);
       speedUpText.addActionListener( this );
       Panel tSpeed = new Panel(new FlowLayout(FlowLayout.LEFT));
       tSpeed.add(speedUpText);
       valPanel.add(tSpeed);



       // now define label's  Height  TextFiled

      Panel pSubHeight = new Panel(new FlowLayout(FlowLayout.RIGHT));
      pSubHeight.add(new Label("Height(cm):"));
      valPanel.add(pSubHeight);

      elevationText = new TextField(String.valueOf(elevation),4);
      elevationText.addActionListener( this );
      Panel tHeight = new Panel(new FlowLayout(FlowLayout.LEFT));
      tHeight.add(elevationText);
      valPanel.add(tHeight);
	




     

   
      panelControls.add("East",valPanel);
      

      add("South",panelControls);
 


     
      // Add detector with sensors to the applet
      ySensorTop = (int) (shoot.dY * 0.4);
      ySensorBot = (int) (shoot.dY * 0.9);

      detector = new G_Detector(ySensorTop,ySensorBot,shoot.dX); 
      add("East",detector);
      detector.init();	

    }
   
    /**
     * BoxShoot's thread calls this when a drop ends. It closes the detector event and starts the
     * next drop while drops remain. An nDrops of 0 or less still gives the single drop launched by
     * Start.
     */
    public void dropDone()
    {
      detector.eventDone();
      dropCount--;
      if(dropCount > 0)
	{
	  detector.eventStart();
	  shoot.start();
	}
    }

    /**
     * DataServer calls this to get the point count it sends each client.
     */
    public int getNumData()
    {
      return(detector.getNumData());
    }

   
    public void actionPerformed(ActionEvent evt) 
    {
   
    // Get evenet that was triggered, if from buttons or textfields
    Object src = evt.getSource();
    if (src == startBt) {
        // All fields are reread here, so typed values apply on Start even if Enter was never
        // pressed.
        checkTextFields();
        // The drop counter is reset from nDrops on each Start, ending any count left from an
        // earlier run.
        dropCount = nDrops;
	    detector.eventStart();
	    shoot.start();
   
    } 

//the TextField "N-drops" was modified  
    else if (src == nDropsText) {
        String value = nDropsText.getText();
        try {
	  // Non-numeric or empty text throws NumberFormatException, which restores the default in both
	  // the value and the field.
	  nDrops = Integer.valueOf(value).intValue();
	} 
	catch (NumberFormatException e) {
	  /*If the users enters an invalid value, reset 
         * the text field to the default. */
	nDrops = nDropsDefault;
	nDropsText.setText(String.valueOf(nDropsDefault));
	}
	// This only stores the value; the run length is taken from nDrops when Start is pressed.
	shoot.setnDrops(nDrops);
       
      } 

    //the TextField "g=" was modified
      else if (src == gText) {
      String value = gText.getText();
        try {
        g = Double.valueOf(value).doubleValue();

       } catch (NumberFormatException e) {
        /* If the user enters an invalid number, reset 
         * the text field to the default. */
        g = gDefault;
        gText.setText(String.valueOf(gDefault));
       }
       // BoxShoot applies the new g at its next start, when init recomputes the pixel gravity.
       shoot.setGrav(g);
     }
    //the TextField "FrameRate" was modified
     else if (src == speedUpText) {
      String value = speedUpText.getText();
        try {
        speedUp= Double.valueOf(value).doubleValue();

       }  
       catch (NumberFormatException e) {
        /* If the user enters an invalid number, reset 
         * the text field to the default. */
         speedUp= speedUpDefault;
        speedUpText.setText(String.valueOf(speedUpDefault));
       }
       shoot.setSpeedUp(speedUp);
     
     }
      
    //the TextField "Height" was modified
    else if (src == elevationText) {
      String value = elevationText.getText();
        try {
        elevation= Double.valueOf(value).doubleValue();

       }catch (NumberFormatException e) {
        /* If the user enters an invalid number, reset 
         * the text field to the default. */
        elevation= elevationDefault;
        elevationText.setText(String.valueOf(elevationDefault));
        }
     
	shoot.setElevation(elevation);
      }

           
    
    }

  
  /**
   * This applies the same parse-or-default rule as the Enter handlers to all four fields, then
   * passes each value to shoot.
   */
  void checkTextFields(){
   String value = nDropsText.getText();
      try {
        nDrops = Integer.valueOf(value).intValue();
      } catch (NumberFormatException e) {
        /*If the users enters an invalid value, reset 
         * the text field to the default. */
         nDrops= nDropsDefault;
        nDropsText.setText(String.valueOf(nDropsDefault));
      }

     shoot.setnDrops(nDrops);


     //the TextField "g="
    
      String gValue = gText.getText();
      try {
        g = Double.valueOf(gValue).doubleValue();
       } catch (NumberFormatException e) {
        /* If the user enters an invalid number, reset 
         * the text field to the default. */

        g = gDefault;
        gText.setText(String.valueOf(gDefault));
       }
     shoot.setGrav(g);
    
    
    //the TextField "Speed Up"
    
      String speedUpValue = speedUpText.getText();
      try {
        speedUp = Double.valueOf(speedUpValue).doubleValue();
       } catch (NumberFormatException e) {
        /* If the user enters an invalid number, reset 
         * the text field to the default speedUp */

        speedUp = speedUpDefault;
        speedUpText.setText(String.valueOf(speedUpDefault));
       }
       shoot.setSpeedUp(speedUp);



    //the TextField "Height"
    
      String elevationVal = elevationText.getText();
      try {
        elevation = Double.valueOf(elevationVal).doubleValue();
       } catch (NumberFormatException e) {
        /* If the user enters an invalid number, reset 
         * the text field to the default elevation */

        elevation = elevationDefault;
        elevationText.setText(String.valueOf(elevationDefault));
       }
       shoot.setElevation(elevation);


  }

  public Insets getInsets() {
   // This leaves a 2-pixel margin on every side of the applet.
   return new Insets(2, 2, 2, 2);
    }
    
}
