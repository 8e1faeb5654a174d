/*
 * Builds a fixed-position AWT strip with a Details button and a horizontal slider, and turns the
 * slider position into a length scaled by lineLength. Each slider move calls
 * adjustmentValueChanged, which rewrites vlab1 in millimetres or, divided by
 * Trans_State.mil_factor, in mils. Callers set the length and unit first, then call reset() to
 * show them.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/** A panel with a label to show a value and a slider to change it,
 plus a "Details" button.
 */

      public class
TransSlidePanel
    extends
        Panel 
    implements
        AdjustmentListener
  {
    public Scrollbar slider;
    private Label vlab1,vlab2,vlab3; 
    private double  lineLength;
    private final Font labelfont= TheFonts.sanSerif12;
    private final Font labelfont2= TheFonts.sanSerif12;
    private static final Font buttonfont= TheFonts.sanSerif10;
    /**
     * tinta is the same colour as bgcolor, so the background matches the rectangle drawn in paint.
     */
    private final static Color bgcolor =new Color(236,236,236), tinta=bgcolor ;
    private boolean Is_Millimeter;
    private int SCROLLMIN=0;
    /**
     * Each handler reloads both bounds from the slider, because setValue can change the maximum.
     */
    private int SCROLLMAX=10001;
        public Button details;
               
public TransSlidePanel()
  {
    setLayout(null); setBackground(tinta);

  vlab1 = new Label("100.0",Label.LEFT);           // Value Label
        vlab1.setFont(labelfont);
  vlab2 = new Label("mm", Label.LEFT);           // unit indicator
  vlab3 = new Label("mils", Label.LEFT);           // other unit indicator
        vlab2.setFont(labelfont2); vlab3.setFont(labelfont2);
        vlab1.setBackground(Color.white); vlab2.setBackground(Color.white);

  // With a visible amount of 1, the thumb runs from 0 to SCROLLMAX-1, that is 0..10000, so the
  // span N used below is 10000.
  slider = new Scrollbar(Scrollbar.HORIZONTAL,SCROLLMIN, 1, SCROLLMIN,SCROLLMAX);
          slider.setBlockIncrement(10);
  slider.addAdjustmentListener(this);
        slider.setBackground(Color.white);
        details=new Button("Details");
        add(details);
        details.setBackground(Color.white);
	details.setBounds(30, 3, 60, 20);
        details.setFont(buttonfont);
        lineLength=100.0;
        Is_Millimeter=true;
        add(slider);
        vlab1.setBounds(10, 4, 75, 20);
        vlab2.setBounds(85, 4, 25, 20);
        slider.setBounds(125, 6, 470, 15);
	// A black panel one pixel larger on each side than the slider. It is added after the slider,
	// so the slider is drawn over it and the panel shows as a frame.
	Panel bord=new Panel(); bord.setBackground(Color.black);
        add(bord); bord.setBounds(124, 5, 472, 17);
  }
  
public void
paint(Graphics g)
  {
    g.setColor(bgcolor);
    g.fill3DRect(0, 0, getSize().width-1, getSize().height-1, true);
  }
  
      public void
  adjustmentValueChanged(AdjustmentEvent event)
  {
    SCROLLMAX=slider.getMaximum();SCROLLMIN=slider.getMinimum(); 
    // With N = max-min-1, this is negative only if the thumb passes N or lineLength is negative.
    // In that case the raw length is shown and the thumb is pinned at max-1. Otherwise the label
    // shows v*L/N: for L=100 and v=2500, 100-7500*100/10000 = 25.
    if( lineLength*(SCROLLMAX-SCROLLMIN-1-slider.getValue())/(SCROLLMAX-SCROLLMIN-1)<0.)
       {vlab1.setText(""+lineLength);slider.setValue(SCROLLMAX-1);}
    else
        if(Is_Millimeter)
         vlab1.setText(" "+MaestroA.rounder(lineLength-(SCROLLMAX-SCROLLMIN-1-slider.getValue())*lineLength/(SCROLLMAX-SCROLLMIN-1),5));
        else
         vlab1.setText(" "+MaestroA.rounder(lineLength/Trans_State.mil_factor-(SCROLLMAX-SCROLLMIN-1-slider.getValue())*(lineLength/Trans_State.mil_factor)/(SCROLLMAX-SCROLLMIN-1),5));
  }

      public double 
  getValue()
  {
    SCROLLMAX=slider.getMaximum();SCROLLMIN=slider.getMinimum(); 
    // Returns (N-v)*L/N, the part beyond the thumb rather than the label's value: for L=100 and
    // v=2500 it returns 75 while the label reads 25.
    if( (lineLength*(SCROLLMAX-SCROLLMIN-1-slider.getValue()))/ (SCROLLMAX-SCROLLMIN-1)<0.)
       {return lineLength;} else
        if(Is_Millimeter) 
           {return MaestroA.rounder(((SCROLLMAX-SCROLLMIN-1-slider.getValue())*lineLength/(SCROLLMAX-SCROLLMIN-1)),5);}
        else
           return MaestroA.rounder((((SCROLLMAX-SCROLLMIN-1-slider.getValue())*(lineLength/Trans_State.mil_factor))/(SCROLLMAX-SCROLLMIN-1)),5);
  }

      // Sets the slider maximum to s and puts the thumb at the end.
      public synchronized void 
  setValue(int s)  {    slider.setValues(s-1,1,SCROLLMIN,s); slider.setBlockIncrement(10000);}   
    
 /**
  * Only stores the length; the label changes on the next slider move or reset().
  */
 public synchronized void
 setLineLength(double ln)
   { lineLength=ln;}

 /**
  * Picks mm or mils for both the label and getValue, taking effect on the next update.
  */
 public synchronized void
 SetMillimeter(boolean t) { Is_Millimeter=t;}

public synchronized void
 reset()
  { slider.setValue(slider.getMaximum());  
    if(Is_Millimeter)
      {vlab1.setText(""+lineLength);vlab2.setText("mm"); }  //This would be mm
    else
      {vlab1.setText(""+(lineLength/Trans_State.mil_factor)); vlab2.setText("mils");} //This mils
  }
}
