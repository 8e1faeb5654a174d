/*
 * Builds a fixed-layout AWT panel that holds a plot selector, a Step/Pulse choice, a hidden
 * rise-time slider with its readout labels, and two TransGraphCanvas plots fed from a Trans_State.
 * The checkbox handler sets IsStepOn. The three plot methods pass that flag to both canvases as
 * the pulse setting, and the slider handler ignores moves unless the flag is false. Slider moves
 * turn the position into RiseTime in seconds, split into decade bands, and write the number and
 * its unit into two labels. Each plot method scans the state for one quantity, titles both
 * canvases with an SI prefix chosen from the range maximum, then plots y1 on the load canvas and
 * y2 on the cursor canvas.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class Trans_MultiGraphPanelA
	extends Panel implements
		ItemListener,
		AdjustmentListener

{
	
	
/**
 * Plain white, used for the panel itself and behind the select label.
 */
private static final Color bgcolor = new Color(255, 255,255);
private static final Color tinta2 = new Color(236, 236, 236);
private static final Color tinta = new Color(236, 236, 236);



private static final Font titlefont  = TheFonts.bold16;
private static final Font labfont    = TheFonts.sanSerif11;
private static final Font labfont2    = TheFonts.bold11;
private static final Font labfont3    = TheFonts.sanSerif16;
  

  public Label titlelabel; // the label in the title bar
  public Label selectlabel;
  public Label rise3;
  public Label rise4;
  public Label rise5;
  public Label rise1;
  public Label rise2;
  private String titulo;   // the title in the title bar
   
  public Choice c1;	
  /**
   * True while Step is chosen. It is set at the end of the constructor and by the checkbox
   * handler, and it is read by every plot method and by the slider handler.
   */
  public boolean IsStepOn;
  /**
   * Used only as the slider's starting position.
   */
  private int RampIndex = 0;
  /**
   * Maximum handed to the slider; with a visible amount of 1, AWT lets the value run from 0 to one
   * less than this.
   */
  private int ScrollMax2 = 4057;
  /**
   * Seconds once the slider handler has set it, for example 0.5e-15 at position 0; setRiseTime can
   * also overwrite it directly.
   */
  public double RiseTime = 0.5;
  public Scrollbar slider2;
  public CheckboxGroup cbgroup;
  public Checkbox cb1;
  public Checkbox cb2;
  public int Flag = 1;
  public Panel ps3;
  public Panel ps4;
  
  /**
   * tgc1 always receives the y1 series with "Load Location" titles, and tgc2 the y2 series with
   * "Cursor Location" titles.
   */
  TransGraphCanvas tgc1; // the canvas allocated to the graph
  TransGraphCanvas tgc2; // the canvas allocated to the graph

 	
  /**
   * Uses a null layout, so every child is placed only by its absolute setBounds call; a part added
   * without bounds keeps a zero size.
   */
  public Trans_MultiGraphPanelA(String title) {
    setFont(TheFonts.sanSerif14);
    titulo = title;
    setLayout(null);
    setBackground(bgcolor);
    c1 = new Choice();
  	c1.addItem(" Select a Plot");
    c1.addItem(" Voltage V(t)");
	c1.addItem(" Current I(t)");
    c1.addItem(" Power P(t)");
    c1.setBackground(Color.white);
	c1.setForeground(Color.black);
	c1.setFont(TheFonts.serif12);
	titlelabel = new Label("Transient Plots", Label.LEFT);
	titlelabel.setFont(titlefont);
	selectlabel = new Label("Click to select a plot", Label.RIGHT);
	selectlabel.setFont(labfont);
	selectlabel.setBackground(bgcolor);
	selectlabel.setForeground(Color.blue);
	// These labels form the pulse-width readout: rise1 holds the number and rise2 the unit, and
	// the slider handler rewrites both.
	rise1 = new Label("0.5", Label.RIGHT);
	rise2 = new Label("fs", Label.LEFT);
	rise3 = new Label("Pulse Width", Label.RIGHT);
	rise4 = new Label("r",  Label.CENTER);
	rise5 = new Label(" = ",  Label.CENTER);
	
	rise1.setFont(labfont3);
	rise2.setFont(labfont3);
	rise3.setFont(labfont3);
	rise4.setFont(labfont2);
	rise4.setFont(labfont3);
	
	rise1.setForeground(Color.blue); 
	rise2.setForeground(Color.blue);
	rise3.setForeground(Color.blue);
	rise4.setForeground(Color.blue);
	rise5.setForeground(Color.blue);
	
	
	tgc1 = new TransGraphCanvas();
    tgc2 = new TransGraphCanvas();
    cbgroup = new CheckboxGroup();
	cb1 =  new Checkbox("Step", cbgroup, true);
	cb2 =  new Checkbox("Pulse", cbgroup, false);
	cb1.setForeground(Color.red);
		cb2.setForeground(Color.blue);
		
	// Arguments are orientation, initial value 0, visible amount 1, minimum 0 and maximum
	// ScrollMax2.
	slider2 = new Scrollbar(Scrollbar.HORIZONTAL,
				0, 1, 0, ScrollMax2);
	slider2.setBackground(Color.white);
	slider2.setValue( RampIndex );
	add(slider2);
	slider2.setBounds(265, 33, 345, 15);
	
	// The slider starts hidden along with its frames and readout, because Step is the initial
	// choice.
	slider2.setVisible(false);
	ps3 = new Panel();
	ps3.setBackground(Color.cyan);
	ps3.setBounds(264, 32, 347, 22);
	
	// ps4 is one pixel larger on every side than the slider. It is added after the slider, so AWT
	// stacks it underneath, where it shows as a thin black frame.
	ps4 = new Panel();
	ps4.setBackground(Color.black);
	add(ps4);
	ps4.setBounds(264, 32, 347, 17);

	ps3.setVisible(false);
	ps4.setVisible(false);
	rise1.setVisible(false);
	rise2.setVisible(false);
	rise3.setVisible(false);
	rise5.setVisible(false);
	
	
	
    // AWT stacks earlier-added children above later ones, so ps1 and ps2, added after these, lie
    // beneath tgc2 rather than covering it.
    add(titlelabel);
	add(rise1);
	add(rise2);
	add(rise3);
    add(c1);  
    add(tgc1);
    add(tgc2);
    add(cb1);
	add(cb2);
	
   titlelabel.setBounds(15, 5, 150, 25);
   c1.setBounds(15, 30, 150, 25);
   tgc2.setBounds(6, 61, 605, 223);
   rise1.setBounds(470, 10, 50, 20);
   rise2.setBounds(530, 10, 30, 20);
   rise3.setBounds(320, 10, 110, 20);
   rise4.setBounds(440, 15, 10, 15 );
   rise5.setBounds(460, 10, 10, 15 );
   cb1.setBounds(180, 7, 70, 20);
   cb2.setBounds(180, 33, 75, 20);
    // ps1 has exactly tgc2's bounds as a grey backdrop, and ps2 is one pixel larger on each side
    // to give a black border.
    Panel ps1 = new Panel();
	ps1.setBackground(tinta2);
	add(ps1);
	ps1.setBounds(6, 61, 605, 223);
	Panel ps2 = new Panel();
	ps2.setBackground(Color.black);
	add(ps2);
	ps2.setBounds(5, 60, 607, 225);   
	
	cb1.addItemListener(this);
	cb2.addItemListener(this);
	slider2.addAdjustmentListener(this);
	
	// Matches cb1 being created in the checked state.
	IsStepOn = true;
	
} 
/**
 * Only events from cb1 or cb2 act. Step hides the slider frame; Pulse shows the frame and enables
 * the slider. The slider's own visibility is not changed here.
 */
public void itemStateChanged(ItemEvent i){
   if(i.getSource()==cb1){
		IsStepOn = true;
		ps4.setVisible( false );
        }
     
     else if(i.getSource()==cb2){
		IsStepOn = false;
		ps4.setVisible( true );
        slider2.setEnabled( true );
        }
       
    }  
	
  
  /**
   * Voltage uses range index 1. The state is scanned first, so the range and the x, y1 and y2
   * arrays are read only after that scan.
   */
  public synchronized void plotTimeVoltage(Trans_State state){
    state.ScanTimeVoltage();
	double m = state.getYRangeMax(1);
    // Each band covers one factor of 1000 and picks the prefix. For example, m = 0.0025 gives "m
    // V" and m = 4500 gives "k V"; a maximum of exactly 0 is shown in plain volts.
    if( (m >= 1 && m < 1e3) || m == 0 )
    	tgc1.setTitle( "   V(t)  [ V ]         Load Location" );
    else if( m < 1e6 && m >= 1e3 )
    	tgc1.setTitle( "   V(t)  [ k V ]         Load Location" );
	else if( m >= 1e6   )
    	tgc1.setTitle( "   V(t)  [ M V ]         Load Location" );
    else if( m < 1 && m >= 1e-3 )
    	tgc1.setTitle( "   V(t)  [ m V ]         Load Location" );
    else if( m < 1e-3  && m >= 1e-6)
    	tgc1.setTitle( "   V(t)  [ \u00B5 V ]         Load Location" );
    else if( m < 1e-6  && m >= 1e-9)
    	tgc1.setTitle( "   V(t)  [ n V ]         Load Location" );
    else if( m < 1e-9  && m >= 1e-12)
    	tgc1.setTitle( "   V(t)  [ p V ]         Load Location" );
    else if( m < 1e-12  && m >= 1e-15)
    	tgc1.setTitle( "   V(t)  [ f V ]         Load Location" );
    else if( m < 1e-15 )
    tgc1.setTitle( "   V(t)  [ a V ]         Load Location" );
        
    // Each canvas is reset before it is configured. The y range runs from minus to plus the
    // maximum, so a signed waveform is centred on zero.
    tgc1.reset();
    tgc1.setDynamics( false );
    tgc1.setYRangeMax( state.getYRangeMax( 1 ));
    tgc1.setValueMax( state.getYRangeMax( 1 ));
    tgc1.setYRangeMin( -state.getYRangeMax( 1 ));
	// The pulse flag is simply the opposite of IsStepOn.
	if( IsStepOn == false )
	tgc1.setPulse( true );
	else
	tgc1.setPulse( false );
    tgc1.plot(state.x, state.y1);
	// The same maximum is read again for the second canvas, so both plots share one scale and one
	// prefix.
	double v = state.getYRangeMax(1);
    if( (v >= 1 && v < 1e3) || v == 0 )
    	tgc2.setTitle( "   V(t)  [ V ]         Cursor Location" );
    else if( v < 1e6 && v >= 1e3 )
    	tgc2.setTitle( "   V(t)  [ k V ]         Cursor Location" );
	else if( v >= 1e6)
    	tgc2.setTitle( "   V(t)  [ M V ]         Cursor Location" );
    else if( v < 1 && v >= 1e-3 )
    	tgc2.setTitle( "   V(t)  [ m V ]         Cursor Location" );
    else if( v < 1e-3 && v >= 1e-6)
    	tgc2.setTitle( "   V(t)  [ \u00B5 V ]         Cursor Location" );
    else if( v < 1e-6 && v >= 1e-9)
    	tgc2.setTitle( "   V(t)  [ n V ]         Cursor Location" );
    else if( v < 1e-9 && v >= 1e-12)
    	tgc2.setTitle( "   V(t)  [ p V ]         Cursor Location" );
    else if( v < 1e-12 && v >= 1e-15)
    	tgc2.setTitle( "   V(t)  [ f V ]         Cursor Location" );
    else if( v < 1e-15)
    tgc2.setTitle( "   V(t)  [ a V ]         Cursor Location" );
	tgc2.reset();
    tgc2.setDynamics( false );
    tgc2.setYRangeMax( state.getYRangeMax( 1 ));
    tgc2.setValueMax( state.getYRangeMax( 1 ));
    tgc2.setYRangeMin( -state.getYRangeMax( 1 ));
	
      if( IsStepOn == false )
    tgc2.setPulse( true );
    else
   	tgc2.setPulse( false );
	tgc2.plot(state.x, state.y2);
	
  }
  /**
   * Same sequence as the voltage plot, using range index 2 and amperes.
   */
  public synchronized void plotTimeCurrent(Trans_State state){
    state.ScanTimeCurrent();
    double m = state.getYRangeMax(2);
    if( (m >= 1 && m < 1e3) || m == 0 )
    	tgc1.setTitle( "   I(t)  [ A ]         Load Location" );
    else if( m < 1e6 && m >= 1e3 )
    	tgc1.setTitle( "   I(t)  [ k A ]         Load Location" );
	else if( m >= 1e6  )
    	tgc1.setTitle( "   I(t)  [ M A ]         Load Location" );
    else if( m < 1 && m >= 1e-3 )
    	tgc1.setTitle( "   I(t)  [ m A ]         Load Location" );
    else if( m < 1e-3  && m >= 1e-6)
    	tgc1.setTitle( "   I(t)  [ \u00B5 A ]         Load Location" );
    else if( m < 1e-6  && m >= 1e-9)
    	tgc1.setTitle( "   I(t)  [ n A ]         Load Location" );
    else if( m < 1e-9  && m >= 1e-12)
    	tgc1.setTitle( "   I(t)  [ p A ]         Load Location" );
    else if( m < 1e-12  && m >= 1e-15)
    	tgc1.setTitle( "   I(t)  [ f A ]         Load Location" );
    else if( m < 1e-15 )
    tgc1.setTitle( "   I(t)  [ a A ]         Load Location" );  
		
    tgc1.reset();
    tgc1.setDynamics( false );
    tgc1.setYRangeMax( state.getYRangeMax( 2 ));
    tgc1.setValueMax( state.getYRangeMax( 2 ));
    tgc1.setYRangeMin( -state.getYRangeMax( 2 ));
    if( IsStepOn == false )
    tgc1.setPulse( true );
    else
   	tgc1.setPulse( false );
    tgc1.plot(state.x, state.y1);
	double b = state.getYRangeMax(2);
    if( (b >= 1 && b < 1e3) || b == 0 )
    	tgc2.setTitle( "   I(t)  [ A ]         Cursor Location" );
    else if( b < 1e6 && b >= 1e3 )
    	tgc2.setTitle( "   I(t)  [ k A ]         Cursor Location" );
	else if( b >= 1e6)
    	tgc2.setTitle( "   I(t)  [ M A ]         Cursor Location" );
    else if( b < 1 && b >= 1e-3 )
    	tgc2.setTitle( "   I(t)  [ m A ]         Cursor Location" );
    else if( b < 1e-3 && b >= 1e-6)
    	tgc2.setTitle( "   I(t)  [ \u00B5 A ]         Cursor Location" );
    else if( b < 1e-6 && b >= 1e-9)
    	tgc2.setTitle( "   I(t)  [ n A ]         Cursor Location" );
    else if( b < 1e-9 && b >= 1e-12)
    	tgc2.setTitle( "   I(t)  [ p A ]         Cursor Location" );
    else if( b < 1e-12 && b >= 1e-15)
    	tgc2.setTitle( "   I(t)  [ f A ]         Cursor Location" );
    else if( b < 1e-15)
    tgc2.setTitle( "   I(t)  [ a A ]         Cursor Location" );
	tgc2.reset();
    tgc2.setDynamics( false );
    tgc2.setYRangeMax( state.getYRangeMax( 2 ));
    tgc2.setValueMax( state.getYRangeMax( 2 ));
    tgc2.setYRangeMin( -state.getYRangeMax( 2 ));
	
     if( IsStepOn == false )
    tgc2.setPulse( true );
    else
   	tgc2.setPulse( false );
	tgc2.plot(state.x, state.y2);
  }
  
  /**
   * Same sequence as the voltage plot, using range index 3 and watts.
   */
  public synchronized void plotTimePower(Trans_State state){
    state.ScanTimePower();
     double m = state.getYRangeMax(3);
    if( (m >= 1 && m < 1e3) || m == 0 )
    	tgc1.setTitle( "   P(t)  [ W ]         Load Location" );
    else if( m < 1e6 && m >= 1e3 )
    	tgc1.setTitle( "   P(t)  [ k W ]         Load Location" );
	else if( m >= 1e6  )
    	tgc1.setTitle( "   P(t)  [ M W ]         Load Location" );
    else if( m < 1 && m >= 1e-3 )
    	tgc1.setTitle( "   P(t)  [ m W ]         Load Location" );
    else if( m < 1e-3  && m >= 1e-6)
    	tgc1.setTitle( "   P(t)  [ \u00B5 W ]         Load Location" );
    else if( m < 1e-6  && m >= 1e-9)
    	tgc1.setTitle( "   P(t)  [ n W ]         Load Location" );
    else if( m < 1e-9  && m >= 1e-12)
    	tgc1.setTitle( "   P(t)  [ p W ]         Load Location" );
    else if( m < 1e-12  && m >= 1e-15)
    	tgc1.setTitle( "   P(t)  [ f W ]         Load Location" );
    else if( m < 1e-15 )
    tgc1.setTitle( "   P(t)  [ a W ] " );   
		
    tgc1.reset();
    tgc1.setDynamics( false );
    tgc1.setYRangeMax( state.getYRangeMax( 3 ));
    tgc1.setValueMax( state.getYRangeMax( 3 ));
    tgc1.setYRangeMin( -state.getYRangeMax( 3 ));
     if( IsStepOn == false )
    tgc1.setPulse( true );
    else
   	tgc1.setPulse( false );
    tgc1.plot(state.x, state.y1);
	
	double n = state.getYRangeMax(3);
    if( (n >= 1 && n < 1e3) || n == 0 )
    	tgc2.setTitle( "   P(t)  [ W ]         Cursor Location" );
    else if( n < 1e6 && n >= 1e3 )
    	tgc2.setTitle( "   P(t)  [ k W ]         Cursor Location" );
	else if( n >= 1e6)
    	tgc2.setTitle( "   P(t)  [ M W ]         Cursor Location" );
    else if( n < 1 && n >= 1e-3 )
    	tgc2.setTitle( "   P(t)  [ m W ]         Cursor Location" );
    else if( n < 1e-3 && n >= 1e-6)
    	tgc2.setTitle( "   P(t)  [ \u00B5 W ]         Cursor Location" );
    else if( n < 1e-6 && n >= 1e-9)
    	tgc2.setTitle( "   P(t)  [ n W ]         Cursor Location" );
    else if( n < 1e-9 && n >= 1e-12)
    	tgc2.setTitle( "   P(t)  [ p W ]         Cursor Location" );
    else if( n < 1e-12 && n >= 1e-15)
    	tgc2.setTitle( "   P(t)  [ f W ]         Cursor Location" );
    else if( n < 1e-15)
    tgc2.setTitle( "   P(t)  [ a W ]         Cursor Location" );
	tgc2.reset();
    tgc2.setDynamics( false );
    tgc2.setYRangeMax( state.getYRangeMax( 3 ));
    tgc2.setValueMax( state.getYRangeMax( 3 ));
    tgc2.setYRangeMin( -state.getYRangeMax( 3 ));
	if( IsStepOn == false )
	{
    tgc2.setPulse( true );
	}
    else
   	tgc2.setPulse( false );
	tgc2.plot(state.x, state.y2);
  }
  
   /**
    * Acts only on slider events in Pulse mode. Each band holds 1998 positions, and each step adds
    * half of the band's unit. Position 1000 gives (1000/2.0)×1e-15 = 500 fs, and position 2500
    * gives ((2500-2000)/2.0+1.0)×1e-12 = 251 ps. At the exact band edges the value is a round 1.0
    * of the next unit. Positions above 9992 leave RiseTime and the labels unchanged.
    */
   public void adjustmentValueChanged(AdjustmentEvent e){
	
	if( e.getSource()==slider2 && IsStepOn == false ){
		if( slider2.getValue() == 0) {
			RiseTime = 0.5e-15;
			rise1.setText( "0.5" );
			rise2.setText( "fs" );
			}
		// Position 1 gives 0.5 fs and position 1999 gives 999.5 fs.
		if( slider2.getValue() < 2000 && slider2.getValue() > 0) {
			RiseTime = (slider2.getValue()/2.0)* 1e-15;
			// The value is scaled back into femtoseconds before MaestroA.rounder is called with 2.
			rise1.setText( "" + MaestroA.rounder(RiseTime*1e15, 2));
			rise2.setText( "fs" );
			}
		if( slider2.getValue() == 2000) {
			RiseTime = 1e-12;
			rise1.setText( "1.0" );
			rise2.setText( "ps" );
		}
		if( slider2.getValue() > 2000 && slider2.getValue() < 3998) {
			// Position 2001 gives 1.5 ps and position 3997 gives 999.5 ps.
			RiseTime = ((slider2.getValue()-2000)/2.0+1.0)* 1e-12;
			rise1.setText( "" + MaestroA.rounder(RiseTime*1e12, 2));
			rise2.setText( "ps" );
			}
		if( slider2.getValue() == 3998) {
			RiseTime = 1e-9;
			rise1.setText( "1.0" );
			rise2.setText( "ns" );
		}
		if( slider2.getValue() > 3998 && slider2.getValue() < 5996) {
			// Nanosecond band, offset by 3998; for example, position 4000 gives 2.0 ns.
			RiseTime = ((slider2.getValue()-3998)/2.0+1.0)* 1e-9;
			rise1.setText( "" + MaestroA.rounder(RiseTime*1e09, 2));
			rise2.setText( "ns" );
			}
		if( slider2.getValue() == 5996) {
			RiseTime = 1e-6;
			rise1.setText( "1.0" );
			rise2.setText( "\u00B5s" );
		}
		if( slider2.getValue() > 5996 && slider2.getValue() < 7994) {
			RiseTime = ((slider2.getValue()-5996)/2.0+1.0)* 1e-6;
			rise1.setText( "" +MaestroA.rounder(RiseTime*1e06, 2));
			rise2.setText( "\u00B5s" );
			}
		if( slider2.getValue() == 7994) {
			RiseTime = 1e-3;
			rise1.setText( "1.0" );
			rise2.setText( "ms" );
		}
		if( slider2.getValue() > 7994 && slider2.getValue() < 9992) {
			RiseTime = ((slider2.getValue()-7994)/2.0+1.0)* 1e-3;
			rise1.setText( "" +MaestroA.rounder(RiseTime*1e03, 2));
			rise2.setText( "ms" );
			}
		if( slider2.getValue() == 9992) {
			RiseTime = 1.0;
			rise1.setText( "1.0" );
			rise2.setText( "s" );
		}
		
     }
	}
	/**
	 * Stores the value as given. It moves neither the slider nor the labels, and it shares the
	 * panel's monitor with the plot methods.
	 */
	public synchronized void setRiseTime( double r )
	{
      RiseTime = r;
	  
	}

   
}
