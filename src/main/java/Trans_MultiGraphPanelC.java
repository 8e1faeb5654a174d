/*
 * Builds an AWT panel that plots a transient voltage, current or power waveform on a
 * TransGraphCanvas2 and animates it frame by frame. plotTransientVoltage, plotTransientCurrent or
 * plotTransientPower stores the shared Trans_State, draws the static curve, picks the axis unit
 * and records which quantity plotDynamicRun should rescan. The clock's Start, Stop and Reset
 * buttons reach mouseHandler, which sets IsTronRunning and starts the worker thread if none
 * exists. run then calls plotDynamicRun, advances the clock and the state once per frame, and
 * sleeps SleepTime ms. One slider sets SleepTime and a second, shown only in pulse mode, sets
 * RiseTime; a plot method must run before Start or Reset, since both use t_state.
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
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Acts as its own mouse, item and adjustment listener and as the Runnable of its animation thread;
 * the button handler, the plot methods and each animation frame synchronize on this panel.
 */
public class Trans_MultiGraphPanelC extends Panel implements MouseListener, ItemListener,
			AdjustmentListener, Runnable	{
  /**
   * Light gray; tinta.darker() colours the trace checkboxes and tinta2 fills the plot's backing
   * panel.
   */
  private final static Color tinta = new Color(236, 236, 236); 
  private final static Color tinta2 = new Color(236, 236, 236);
  private final static Color bgcolor = new Color(255,255,255);
  private final static Font titlefont = TheFonts.bold16;
  private final static Font watchfont = TheFonts.bold14;
  private final static Font labfont   = TheFonts.sanSerif11;
  private final static Font labfont2  = TheFonts.bold11;
  private final static Font labfont3  = TheFonts.sanSerif16;
     
  public Label  titlelabel, selectlabel, titulolabel, fast, slow, watch1, watch2, watch3,
   watch4, rise1, rise2, rise3, rise4, rise5;
  private  String titulo;                             
   
  public Choice c1;
  
  private Thread tron;
  /**
   * SleepTime is the pause between frames in ms; ScrollMax and ScrollMax2 are the maxima given to
   * slider1 and slider2, whose highest reachable values are one less because each has a visible
   * amount of 1; RampIndex is slider2's starting position.
   */
  private int  SleepTime = 100, RampIndex = 0, ScrollMax = 1000, ScrollMax2 = 4057;
  /**
   * True while frames advance; Stop and Reset clear it without ending the thread.
   */
  private boolean IsTronRunning;
  /**
   * When false, the plot methods put the canvas in pulse mode and slider2 events change RiseTime;
   * the constructor sets it true.
   */
  public boolean IsStepOn;
  /**
   * Rise time in seconds, as chosen through slider2 or setRiseTime.
   */
  public double RiseTime = 0.5;
 
  public Scrollbar slider1, slider2;
  public Trans_State t_state;
  public TransGraphCanvas tgc1;
  public TransGraphCanvas2 tgc3;
  public Panel ps3, ps4;
  StartStopClock  ssc;
  /**
   * Quantity that plotDynamicRun rescans: 1 voltage, 2 current, 3 power, 5 a random test set; any
   * other value makes a frame draw nothing while the clock still advances.
   */
  private int DynamicRunType = 1;
  private CheckboxGroup cbxgroup;
  private Checkbox cbx1, cbx2;
  public CheckboxGroup cbgroup;
  public Checkbox cb1, cb2;
  /**
   * Seconds since the start of the run, recomputed each frame from ctime and T_period.
   */
  private double elapsedTime;
 
  /**
   * Places every widget at fixed pixel bounds under a null layout and wires the listeners; t_state
   * stays null until a plot method supplies it.
   */
  public Trans_MultiGraphPanelC(String titulo) {
    this.titulo=titulo;
	setLayout(null);
	setBackground(bgcolor);
	setFont(TheFonts.sanSerif14);
	
	c1 = new Choice();
	c1.addItem(" Select a Plot");
	c1.addItem(" Transient Voltage");
	c1.addItem(" Transient Current");
	c1.addItem(" Transient Power");
	c1.setBackground(Color.white); 
    c1.setFont(TheFonts.sanSerif11);
	
    titlelabel = new Label(titulo, Label.CENTER);
	titlelabel.setFont(titlefont);
	
	titulolabel  = new Label("Transient Response", Label.LEFT);
	titulolabel.setFont(titlefont);
	
	selectlabel = new Label("Click to select a plot", Label.RIGHT);
	selectlabel.setFont(labfont);
	selectlabel.setBackground(bgcolor);
	selectlabel.setForeground(Color.blue);
	
	fast = new Label("FAST >>", Label.RIGHT);
	slow = new Label("<< SLOW", Label.LEFT);
	fast.setFont(labfont2);
	slow.setFont(labfont2);
	
	watch1 = new Label("0.00", Label.LEFT);
	watch2 = new Label("T", Label.LEFT);
	watch1.setFont(watchfont);
	watch2.setFont(watchfont);
	watch3 = new Label("0.00", Label.LEFT);
	watch4 = new Label("s", Label.LEFT);
	watch3.setFont(watchfont);
	watch4.setFont(watchfont);
	watch1.setForeground(Color.red);
	watch2.setForeground(Color.red);
	watch3.setForeground(Color.blue);
	watch4.setForeground(Color.blue);
	
	rise1 = new Label("0.5", Label.RIGHT);
	rise2 = new Label("fs", Label.LEFT);
	rise3 = new Label("Pulse Width", Label.RIGHT);
	rise4 = new Label("r", Label.CENTER);
	rise5 = new Label(" = ", Label.CENTER);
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
	
	tgc3 = new TransGraphCanvas2();
	ssc = new StartStopClock();
 
	cbxgroup = new CheckboxGroup();
	cbx1 = new Checkbox("Trace On", cbxgroup, false);
	cbx2 = new Checkbox("Trace Off", cbxgroup, true);
	cbx1.setBackground(tinta.darker());
	cbx2.setBackground(tinta.darker());
	
    cbgroup = new CheckboxGroup();
	cb1 = new Checkbox("Step", cbgroup, true);
	cb2 = new Checkbox("Pulse", cbgroup, false);
	cb1.setForeground(Color.red);
	cb2.setForeground(Color.blue);
	
	slider1 = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, ScrollMax);
	slider1.setBackground(Color.white);
	// slider1 runs opposite to the delay: value = ScrollMax - SleepTime, so the starting 100 ms
	// puts the thumb at 900, and dragging right shortens the pause.
	slider1.setValue(ScrollMax - SleepTime);
	add(slider1);
	slider1.setBounds(270, 222, 340, 15);
	
	// Reachable values are 0 to 4056; this pulse-width slider stays hidden until Pulse is chosen.
	slider2 = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, ScrollMax2);
	slider2.setBackground(Color.white);
	slider2.setValue(RampIndex);
	add(slider2);
	slider2.setBounds(273,33,337,15);
	slider2.setVisible(false);	
	
	// Black panel one pixel larger than slider1 on each side; added after the slider, it lies
	// beneath it in AWT z-order and shows as a frame.
	Panel panel= new Panel();
	panel.setBackground(Color.black);
	add(panel);
	panel.setBounds(269,221,342,17);
	
	ps3 = new Panel();
	// ps4 frames slider2 the same way and is shown and hidden together with it in
	// itemStateChanged.
	ps4 = new Panel();ps4.setBackground(Color.black);
	add(ps4);
	ps4.setBounds(272,32,339,17);
	ps3.setVisible(false);
	ps4.setVisible(false);
	panel.setVisible(true);
	
	rise1.setVisible(false);
	rise2.setVisible(false);
	rise3.setVisible(false);
	rise5.setVisible(false);
	
	add(titulolabel); add(fast); add(slow); add(watch1); add(watch2);
	add(watch3); add(watch4); add(rise1); add(rise2); add(rise3); add(c1);
	add(tgc3); add(ssc);
	add(cb1); add(cb2);
 
    slow.setBounds(265, 242, 80, 12);
    fast.setBounds(530, 242, 80, 12);
    watch1.setBounds(340, 258, 50, 18);
    watch2.setBounds(391, 258, 15, 18);
    watch3.setBounds(460, 258, 60, 18);
    watch4.setBounds(521, 258, 20, 18);
    rise1.setBounds(470, 10, 50, 20);
	rise2.setBounds(530, 10, 30, 20);
	rise3.setBounds(320, 10, 110, 20);
	rise4.setBounds(440, 15, 10, 15);
	rise5.setBounds(460,  10, 10, 15);
 
	// Nested panels, added after the labels so they lie behind them, draw the boxed readouts:
	// white panel1 (87x20) inside white panel5 (91x24) inside black panel6 (93x26) gives watch1
	// and watch2 a one-pixel black outline, and panel3, panel7 and panel8 do the same for watch3
	// and watch4.
	Panel panel1 = new Panel(); panel1.setBackground(Color.white);
	add(panel1);panel1.setBounds(329,259,87,20);
  
	Panel panel2 = new Panel(); panel2.setBackground(Color.black);
	panel2.setBounds(328,258,89,22);
  
	Panel panel3 = new Panel(); panel3.setBackground(Color.white);
	add(panel3);panel3.setBounds(449,259,103,20);
  
	Panel panel4 = new Panel(); panel4.setBackground(Color.black);
	add(panel4);
  
	Panel panel5 = new Panel(); panel5.setBackground(Color.white);
	add(panel5);panel5.setBounds(327,257,91,24);
  
	Panel panel6 = new Panel(); panel6.setBackground(Color.black);
	add(panel6);panel6.setBounds(326,256,93,26); 
 
	Panel panel7 = new Panel(); panel7.setBackground(Color.white);
	add(panel7);panel7.setBounds(447,257,107,24);
  
	Panel panel8 = new Panel(); panel8.setBackground(Color.black);
	add(panel8);panel8.setBounds(446,256,109,26);
 
    titulolabel.setBounds(5,5,185,25); 
 
	c1.setBounds(15,30, 150,25);
	selectlabel.setBounds(170,35,100,25);
   
	tgc3.setBounds(6,61,605,153);
	ssc.setBounds(6,221, 250,58);
	cbx1.setBounds(216,226,78,24);
	cbx2.setBounds(216,250,78,24);
	cb1.setBounds(190,7,70,20);
	cb2.setBounds(190,33,75,20);
 
	// Light-gray panel with the canvas's bounds, then a black panel one pixel larger on every
	// side; both are added after tgc3, so they lie behind it as its background and border.
	Panel panel9 = new Panel();
	panel9.setBackground(tinta2);
	add(panel9); panel9.setBounds(6,61,605,153);
  
	Panel panel10 = new Panel();
	panel10.setBackground(Color.black);
	add(panel10);
	panel10.setBounds(5,60,607,155);
	
	Panel panel11 = new Panel(); panel11.setBackground(Color.black);
	panel11.setBounds(5,220,252,60);
  
	Panel panel12 = new Panel(); panel12.setBackground(Color.black);
	panel12.setBounds(215,225,80,50);
 
	IsTronRunning = false;
    IsStepOn = true;
    
	// Only clicks on the three clock buttons are handled; each reaches mouseHandler through
	// mouseClicked.
	ssc.button1.addMouseListener(this);
	ssc.button2.addMouseListener(this);
	ssc.button3.addMouseListener(this);
	
	cb1.addItemListener(this);
	cb2.addItemListener(this);
	
	slider1.addAdjustmentListener(this);
	slider2.addAdjustmentListener(this);
    }


public void mouseClicked(MouseEvent event)   {  mouseHandler(event);	}
public void mouseEntered(MouseEvent event)   {}
public void mouseExited(MouseEvent event)    {}
public void mousePressed(MouseEvent event)   {}
public void mouseReleased(MouseEvent event)  {	}
/**
 * Dispatches Start, Stop and Reset by event source. Start locks the step/pulse choice and the
 * pulse slider, enables Stop, marks the run as running, creates the worker thread if none exists,
 * then closes the switch and re-ignites the state; frames begin on the thread's next pass.
 */
public synchronized void mouseHandler(MouseEvent event) {
  	if(event.getSource() == ssc.button1) {
  			cb1.setEnabled(false);cb2.setEnabled(false);
  			slider2.setEnabled(false);
	        ssc.button2.setEnabled(true);
   			IsTronRunning = true;
   			if (tron == null) start();
   			// The plot methods set SwitchIsOpen true before their own ignition; Start sets it
   			// false before this one.
   			t_state.SwitchIsOpen = false;
			t_state.ignition();
  	}
  	
		// Stop only pauses; the thread keeps polling, so a later Start needs no new thread.
		if(event.getSource() == ssc.button2) { IsTronRunning = false; 
			tgc3.repaint(); cb1.setEnabled(false);cb2.setEnabled(false);
			slider2.setEnabled(false);}        //Stop button detector
		// Reset zeroes the clock (status 0 with the state's NTime and dtime) and ctime,
		// re-ignites, redraws x against yclean, blanks both watches, re-enables the step/pulse
		// choice and hides the pulse slider.
		if(event.getSource() == ssc.button3) { IsTronRunning = false;
		ssc.clockcanvas.setStatus(0, t_state.NTime, t_state.dtime);
		ssc.clockcanvas.reset();
		t_state.ctime = 0;
			t_state.ignition();
			tgc3.plot(t_state.x, t_state.yclean);
			tgc3.repaint(); watch1.setText("0.00"); watch3.setText("0.00");cb1.setEnabled(true);cb2.setEnabled(true);
			slider2.setVisible(false);slider2.setEnabled(false);ssc.button2.setEnabled(false);}        //Reset button detector
        }

/**
 * Trace checkboxes toggle the canvas trace; Step hides the pulse slider and its frame, Pulse shows
 * and enables them.
 */
public void itemStateChanged(ItemEvent event)	{
    if (event.getSource() == cbx1) tgc3.setTrace(true);
    else if(event.getSource() == cbx2) tgc3.setTrace(false);
    if (event.getSource() == cb1) {ps4.setVisible(false); slider2.setVisible(false);slider2.setEnabled(false);}
    else if(event.getSource() == cb2){System.out.println("HERE");  ps4.setVisible(true);slider2.setVisible(true);slider2.setEnabled(true);}
        }


/**
 * Forces Trace Off, opens the switch, re-ignites and resets the state and zeroes the clock before
 * scanning; DynamicRunType 1 makes later frames rescan voltage.
 */
public synchronized void plotTransientVoltage(Trans_State t_state) {
	this.t_state = t_state;
	cbx2.setState(true);
	this.t_state.SwitchIsOpen = true;
	this.t_state.ignition();
	this.t_state.reset();
	ssc.clockcanvas.setStatus(0, t_state.NTime, t_state.dtime);
	ssc.clockcanvas.reset();
	DynamicRunType = 1;
	tgc3.reset();
	tgc3.setDynamics(false);
	this.t_state.ScanTransientVoltage();
	double max = t_state.getYRangeMax(1);
	// Unit prefix comes from the range maximum: max 2500 fails the first test, falls in [1000,
	// 1e6) and gives kV; max 0.004 gives mV; a zero max keeps plain V.
	if ((max >= 1.0 && max < 1000.0)|| max == 0) tgc3.setTitle("   V(z,t)  [ V ] ");
	else if (max < 1.0e6 && max >= 1000.0) tgc3.setTitle("   V(z,t)  [ k V ] ");
	else if (max >= 1.0e6) tgc3.setTitle("   V(z,t)  [ M V ] ");
	else if (max < 1.0 && max >= 1.0e-3) tgc3.setTitle("   V(z,t)  [ m V ] ");
	else if (max < 1.0e-3 && max >= 1.0e-6) tgc3.setTitle("   V(z,t)  [ \u00B5 V ] ");
	else if (max < 1.0e-6 && max >= 1.0e-9) tgc3.setTitle("   V(z,t)  [ n V ] ");
	else if (max < 1.0e-9 && max >= 1.0e-12) tgc3.setTitle("   V(z,t)  [ p V ] ");
	else if (max < 1.0e-12 && max >= 1.0e-15) tgc3.setTitle("   V(z,t)  [ f V ] ");
	else if (max < 1.0e-15) tgc3.setTitle("   V(z,t)  [ a V ] ");
	// The y axis is symmetric about zero, from -max to +max.
	tgc3.setYRangeMax(this.t_state.getYRangeMax(1));	
	tgc3.setValueMax(t_state.getYRangeMax(1));
	tgc3.setYRangeMin(-t_state.getYRangeMax(1));
    // Pulse drawing mode follows IsStepOn.
    if (!IsStepOn) tgc3.setPulse(true);
    else tgc3.setPulse(false);
    tgc3.plot(t_state.x,  t_state.y1);
    tgc3.cleanUp();	
    tgc3.repaint();
}

/**
 * Same preparation as plotTransientVoltage, with DynamicRunType 2 and range index 2, but the state
 * is reset before ignition rather than after, and the clock is zeroed before the switch is opened.
 */
public synchronized void plotTransientCurrent(Trans_State t_state) {
    this.t_state = t_state;
    cbx2.setState(true);
    this.t_state.reset();
	ssc.clockcanvas.setStatus(0, this.t_state.NTime, this.t_state.dtime);
	ssc.clockcanvas.reset();
	DynamicRunType = 2;
	this.t_state.SwitchIsOpen = true;
    this.t_state.ignition();
    tgc3.reset();
    tgc3.setDynamics(false);
    this.t_state.ScanTransientCurrent();
    double max = t_state.getYRangeMax(2);
	// Same ladder with amperes: max 3.0e-7 falls in [1e-9, 1e-6) and gives nA.
	if ((max >= 1.0 && max < 1000.0)|| max == 0) tgc3.setTitle("   I(z,t)  [ A ] ");
	else if (max < 1.0e6 && max >= 1000.0) tgc3.setTitle("   I(z,t)  [ k A ] ");
	else if (max >= 1.0e6) tgc3.setTitle("   I(z,t)  [ M A ] ");
	else if (max < 1.0 && max >= 1.0e-3) tgc3.setTitle("   I(z,t)  [ m A ] ");
	else if (max < 1.0e-3 && max >= 1.0e-6) tgc3.setTitle("   I(z,t)  [ \u00B5 A ] ");
	else if (max < 1.0e-6 && max >= 1.0e-9) tgc3.setTitle("   I(z,t)  [ n A ] ");
	else if (max < 1.0e-9 && max >= 1.0e-12) tgc3.setTitle("   I(z,t)  [ p A ] ");
	else if (max < 1.0e-12 && max >= 1.0e-15) tgc3.setTitle("   I(z,t)  [ f A ] ");
	else if (max < 1.0e-15) tgc3.setTitle("   I(z,t)  [ a A ] ");
	tgc3.setYRangeMax(this.t_state.getYRangeMax(2));
	tgc3.setValueMax(t_state.getYRangeMax(2));
	tgc3.setYRangeMin(-t_state.getYRangeMax(2));
	   if (!IsStepOn) tgc3.setPulse(true);
    else tgc3.setPulse(false);
    tgc3.plot(this.t_state.x, this.t_state.y1);
    tgc3.cleanUp();
}

  /**
   * Power counterpart, with DynamicRunType 3 and range index 3, in the same step order as
   * plotTransientVoltage.
   */
  public synchronized void plotTransientPower(Trans_State t_state) {
    this.t_state = t_state;
    cbx2.setState(true);
    this.t_state.SwitchIsOpen = true;
    this.t_state.ignition();
    this.t_state.reset();
	ssc.clockcanvas.setStatus(0, this.t_state.NTime, this.t_state.dtime);
	ssc.clockcanvas.reset();
   	  DynamicRunType = 3;
    tgc3.reset();
    tgc3.setDynamics(false);
    this.t_state.ScanTransientPower();
    double max = t_state.getYRangeMax(3);
	// Watts ladder: max 5.0e6 is at least 1e6 and gives MW.
	if ((max >= 1.0 && max < 1000.0)|| max == 0) tgc3.setTitle("   P(z,t)  [ W ] ");
	else if (max < 1.0e6 && max >= 1000.0) tgc3.setTitle("   P(z,t)  [ k W ] ");
	else if (max >= 1.0e6) tgc3.setTitle("   P(z,t)  [ M W ] ");
	else if (max < 1.0 && max >= 1.0e-3) tgc3.setTitle("   P(z,t)  [ m W ] ");
	else if (max < 1.0e-3 && max >= 1.0e-6) tgc3.setTitle("   P(z,t)  [ \u00B5 W ] ");
	else if (max < 1.0e-6 && max >= 1.0e-9) tgc3.setTitle("   P(z,t)  [ n W ] ");
	else if (max < 1.0e-9 && max >= 1.0e-12) tgc3.setTitle("   P(z,t)  [ p W ] ");
	else if (max < 1.0e-12 && max >= 1.0e-15) tgc3.setTitle("   P(z,t)  [ f W ] ");
	else if (max < 1.0e-15) tgc3.setTitle("   P(z,t)  [ a W ] ");
	tgc3.setYRangeMax(this.t_state.getYRangeMax(3));
	tgc3.setValueMax(this.t_state.getYRangeMax(3));
	tgc3.setYRangeMin(-this.t_state.getYRangeMax(3));
	   	if (!IsStepOn) tgc3.setPulse(true);
    else tgc3.setPulse(false);
    tgc3.plot(this.t_state.x, this.t_state.y1);
    tgc3.cleanUp();
}

/**
 * Creates and starts the worker thread only when none is recorded; a call while one exists does
 * nothing.
 */
public void start()	{
  	if (tron == null) {
  		tron = new Thread(this);
    	tron.start();
    }
}

/**
 * Clearing tron makes run's loop test fail, so the thread ends after its current sleep; it is not
 * interrupted.
 */
public void stop()  {
  	if (tron != null) tron = null;
}

/**
 * The loop ends once stop has cleared tron. Pausing only clears IsTronRunning, and the thread keeps
 * waking every SleepTime ms. Each frame holds this panel's lock, so Stop and Reset fall between
 * frames.
 */
public void run()  {
	while(tron == Thread.currentThread()) {
		synchronized(this) {
		if(IsTronRunning) {
			plotDynamicRun();	
			ssc.clockcanvas.increment();
			t_state.increment();
		}
		}
		// The sleep sits outside the synchronized block, so the button handler and plot methods
		// can take the lock while the thread waits; SleepTime is reread on each pass, so a slider
		// change applies from the next frame. An interrupt is printed and the loop goes on.
		try { Thread.sleep(SleepTime); } 
		catch(InterruptedException e) {e.printStackTrace();}
		}
	}

/**
 * Draws one frame for the quantity in DynamicRunType: it rescans, plots x against y1 in dynamic
 * mode, then updates both watches. watch1 shows ctime/360 to 2 places, the count of elapsed
 * periods; watch3 and watch4 show that count times T_period with a unit chosen by magnitude.
 */
public synchronized void plotDynamicRun() {
  	switch(DynamicRunType) {
  	case 1:
    		t_state.ScanTransientVoltage();
    		tgc3.plot(t_state.x, t_state.y1);
    		tgc3.setDynamics(true); 
           watch1.setText(""+MaestroA.rounder(t_state.ctime/360.0,2));
           elapsedTime = (t_state.ctime/360.0)*t_state.T_period;
           // Example: ctime 720 and T_period 2.0e-9 give watch1 2.0 and elapsedTime 4.0e-9, which
           // falls in [1e-9, 1e-6) and shows 4.0 ns. A zero time falls to the last branch and
           // shows femtoseconds; seconds and femtoseconds round to 4 places, the rest to 2.
           if(elapsedTime>=1.0) {watch3.setText(""+MaestroA.rounder(elapsedTime,4));watch4.setText("s");}
           else if(elapsedTime<1.0 && elapsedTime>=1.0E-3) {watch3.setText(""+MaestroA.rounder(elapsedTime*1.0E3,2));watch4.setText("ms");}
           else if(elapsedTime<1.0E-3 && elapsedTime>=1.0E-6) {watch3.setText(""+MaestroA.rounder(elapsedTime*1.0E6,2));watch4.setText("\u00B5s");}
           else if(elapsedTime<1.0E-6 && elapsedTime>=1.0E-9) {watch3.setText(""+MaestroA.rounder(elapsedTime*1.0E9,2));watch4.setText("ns");}
           else if(elapsedTime<1.0E-9 && elapsedTime>=1.0E-12) {watch3.setText(""+MaestroA.rounder(elapsedTime*1.0E12,2));watch4.setText("ps");}
           else if(elapsedTime<1.0E-12) {watch3.setText(""+MaestroA.rounder(elapsedTime*1.0E15,4));watch4.setText("fs");}
    	break;
  	case 2:
    		t_state.ScanTransientCurrent();
    		tgc3.plot(t_state.x, t_state.y1);
    		tgc3.setDynamics(true); 
    		watch1.setText(""+MaestroA.rounder(t_state.ctime/360.0,2));
    		elapsedTime = (t_state.ctime/360.0)*t_state.T_period;
           if(elapsedTime>=1.0) {watch3.setText(""+MaestroA.rounder(elapsedTime,4));watch4.setText("s");}
           else if(elapsedTime<1.0 && elapsedTime>=1.0E-3) {watch3.setText(""+MaestroA.rounder(elapsedTime*1.0E3,2));watch4.setText("ms");}
           else if(elapsedTime<1.0E-3 && elapsedTime>=1.0E-6) {watch3.setText(""+MaestroA.rounder(elapsedTime*1.0E6,2));watch4.setText("\u00B5s");}
           else if(elapsedTime<1.0E-6 && elapsedTime>=1.0E-9) {watch3.setText(""+MaestroA.rounder(elapsedTime*1.0E9,2));watch4.setText("ns");}
           else if(elapsedTime<1.0E-9 && elapsedTime>=1.0E-12) {watch3.setText(""+MaestroA.rounder(elapsedTime*1.0E12,2));watch4.setText("ps");}
           else if(elapsedTime<1.0E-12) {watch3.setText(""+MaestroA.rounder(elapsedTime*1.0E15,4));watch4.setText("fs");}
    	break;
  	case 3:
    		t_state.ScanTransientPower();
    		tgc3.plot(t_state.x, t_state.y1);
    		tgc3.setDynamics(true); 
           watch1.setText(""+MaestroA.rounder(t_state.ctime/360.0,2));
           elapsedTime = (t_state.ctime/360.0)*t_state.T_period;
           if(elapsedTime>=1.0) {watch3.setText(""+MaestroA.rounder(elapsedTime,4));watch4.setText("s");}
           else if(elapsedTime<1.0 && elapsedTime>=1.0E-3) {watch3.setText(""+MaestroA.rounder(elapsedTime*1.0E3,2));watch4.setText("ms");}
           else if(elapsedTime<1.0E-3 && elapsedTime>=1.0E-6) {watch3.setText(""+MaestroA.rounder(elapsedTime*1.0E6,2));watch4.setText("\u00B5s");}
           else if(elapsedTime<1.0E-6 && elapsedTime>=1.0E-9) {watch3.setText(""+MaestroA.rounder(elapsedTime*1.0E9,2));watch4.setText("ns");}
           else if(elapsedTime<1.0E-9 && elapsedTime>=1.0E-12) {watch3.setText(""+MaestroA.rounder(elapsedTime*1.0E12,2));watch4.setText("ps");}
           else if(elapsedTime<1.0E-12) {watch3.setText(""+MaestroA.rounder(elapsedTime*1.0E15,4));watch4.setText("fs");}
    	break;
  	// Test case: resets the canvas on every frame, then plots a random scan under the title Test.
  	case 5:
    		t_state.ScanRandom();
    		tgc3.setTitle("Test");
    		tgc3.reset();
    		tgc3.setDynamics(true);
    		tgc3.plot(t_state.x, t_state.y1);
    	break;
    }
}

  /**
   * Sets the frame pause directly; slider1 is not moved, so its next adjustment recomputes
   * SleepTime from the thumb and overrides this value.
   */
  public synchronized void setSleepTime(int i)	{
    SleepTime = i;
  }

  /**
   * slider1 maps value v to a pause of ScrollMax - v ms: 0 gives 1000 ms and 999 gives 1 ms.
   * slider2 is read only in pulse mode.
   */
  public void adjustmentValueChanged(AdjustmentEvent event) {
    if(event.getSource() == slider1)
      SleepTime = ScrollMax - slider1.getValue();
    if(event.getSource() == slider2 && !IsStepOn) {
    	// slider2 is a stepped scale: positions 0 to 1999 give v/2 fs (0 and 1 both give 0.5 fs),
    	// and each later unit spans 1998 positions, starting at exactly 1 of that unit and rising
    	// half a unit per step. Examples: 1000 gives 500 fs; 2000 gives 1 ps; 2500 gives 500/2 + 1
    	// = 251 ps; 4056 gives 58/2 + 1 = 30 ns. rise1 shows the value in the segment's unit to 2
    	// places.
    	if(slider2.getValue() == 0) {RiseTime = 0.5e-15;rise1.setText("0.5");rise2.setText("fs");} 
    	if(slider2.getValue() < 2000 && slider2.getValue() > 0) {RiseTime = (slider2.getValue()/2.0)*1e-15;rise1.setText(""+MaestroA.rounder(RiseTime*1e15,2));rise2.setText("fs");}
    	if(slider2.getValue() == 2000) {RiseTime = 1.0e-12;rise1.setText("1.0");rise2.setText("ps");}
    	if(slider2.getValue() > 2000 && slider2.getValue() < 3998) {RiseTime = ((slider2.getValue() - 2000)/2.0 + 1.0)*1e-12;rise1.setText(""+MaestroA.rounder(RiseTime*1e12,2));rise2.setText("ps");}
    	if(slider2.getValue() == 3998) {RiseTime = 1.0e-9;rise1.setText("1.0");rise2.setText("ns");}
    	if(slider2.getValue() > 3998 && slider2.getValue() < 5996) {RiseTime = ((slider2.getValue() - 3998)/2.0 + 1.0)*1e-9;rise1.setText(""+MaestroA.rounder(RiseTime*1e9,2));rise2.setText("ns");}
    	if(slider2.getValue() == 5996) {RiseTime = 1.0e-6;rise1.setText("1.0");rise2.setText("\u00B5s");}
    	if(slider2.getValue() > 5996 && slider2.getValue() < 7994) {RiseTime = ((slider2.getValue() - 5996)/2.0 + 1.0)*1e-6;rise1.setText(""+MaestroA.rounder(RiseTime*1e6,2));rise2.setText("\u00B5s");}
    	if(slider2.getValue() == 7994) {RiseTime = 1.0e-3;rise1.setText("1.0");rise2.setText("ms");}
    	if(slider2.getValue() > 7994 && slider2.getValue() < 9992) {RiseTime = ((slider2.getValue() - 7994)/2.0 + 1.0)*1e-3;rise1.setText(""+MaestroA.rounder(RiseTime*1e3,2));rise2.setText("ms");}
    	if(slider2.getValue() == 9992) {RiseTime = 1.0;rise1.setText("1.0");rise2.setText("s");}
    }
    }           
  
  /**
   * Sets RiseTime without moving slider2 or touching the rise1 and rise2 labels.
   */
  public synchronized void setRiseTime(double value) {RiseTime = value;}

   
   
}/* END Trans_MultiGraphPanelC Class */
