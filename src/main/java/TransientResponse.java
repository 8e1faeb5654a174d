/*
 * Builds a fixed-layout AWT window for a transmission-line transient simulation and routes every
 * user action on its panels back into one shared Trans_State. The constructor creates the panels
 * and places them by absolute bounds offset from startX and startY. It stacks black and cyan
 * backing panels underneath and registers this frame as the listener for the sliders, buttons,
 * choices, checkboxes and animation buttons. Most handlers follow the same order: clamp the
 * entered value, write it into state, call state.ignition(), pass the state's VScale, IScale and
 * PScale to the graph canvases, then repaint and reset whichever of the two overlapping graph
 * panels is showing. state.IsTransient1 picks which graph panel returns after an input change, and
 * the Start, Stop and Reset buttons lock or unlock the input panels around the animation.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * The frame is its own listener for every event source, so each handler dispatches on the identity
 * of getSource(). A new control must be registered in the constructor and also matched in the
 * handler for its event type, or its events fall through every branch and do nothing.
 */
public class TransientResponse extends Frame implements AdjustmentListener,ActionListener,ItemListener, MouseListener, WindowListener{
    /**
     * Covers the same area as the slider and graph panels; closepanel.binstr and
     * instructions.bupdate toggle it together with instrOutline.
     */
    Instructions instructions;
    Panel instrOutline;
    TitlePanel titlepanel;
    CircuitCanvas ccan;
    ChoicePanel cp;
    TransSlidePanel slidepanel;
    Trans_OutputPanel outputpanel;
    ClosePanel closepanel;
    /**
     * The single model passed to CircuitCanvas, Instructions, LinePanel, TransLoadPanel,
     * Trans_OutputPanel and ClosePanel. Handlers write the inputs into it and read back NTime,
     * dtime, the V/I/P scales and their flags, so every panel works from the same values.
     */
    Trans_State state;
    LinePanel linepanel;
    /**
     * Shares its bounds with linepanel, and only one of the two is made visible at a time.
     * generatorpanel appears together with loadpanel, directly below it.
     */
    TransLoadPanel loadpanel;
    PR2 generatorpanel;
    /**
     * mgpa ("Transient 2", canvases tgc1 and tgc2, plot selector Flag) and mgpc ("Transient 1",
     * canvas tgc3, animation controls ssc) have identical bounds. The handlers always hide one
     * when they show the other.
     */
    Trans_MultiGraphPanelA mgpa;
    Trans_MultiGraphPanelC mgpc;

    private static final Color tinta = new Color(245, 245, 245);

    Font ttfFont;
    Font phiFont;
    Font italicFont;

    /**
     * As a compile-time true constant it makes the font block in the constructor always run. The
     * title panel's deriveFont call and the MaestroG font copies both read the fields that block
     * fills.
     */
    private static final boolean useOldFonts = true;   // use old fonts

    /**
     * The window is sized 980 by 579, that is 960+20 by 538+41, before it is shown. The
     * constructor has already switched the frame to absolute positioning.
     */
    public static void main(String[] args) {
      TransientResponse me = new TransientResponse();
      me.setSize(960+20,538+41);
      me.setVisible(true);
      me.setLayout(null);
    }
    /**
     * Builds, places, stacks and wires every panel. Bounds are absolute pixels, so resizing any
     * panel means checking the ones that overlap or border it.
     */
    public TransientResponse() {

      this.setLayout(null);

      // Every setBounds below adds these offsets; for example, the title panel's (10, 10) lands at
      // (20, 44) in the frame.
      int startX = 10;
      int startY = 34;

        // initialize circuit parameters
      state = new Trans_State();

      // Fills every font slot on state with a plain 12-point face. The later code derives the bold
      // 15-point title font from state.ttfFont, so this has to happen before the title panel is
      // built.
      if( useOldFonts) {
        state.ttfFont = new Font("SanSerif", Font.PLAIN, 12 );
        state.sanSerifFont = new Font("SanSerif", Font.PLAIN, 12 );
        state.serifFont = new Font("Serif", Font.PLAIN, 12 );
        state.symbolFont = new Font("Symbol", Font.PLAIN, 12 );
        state.italicFont = new Font("Serif", Font.ITALIC, 12 );
      }

      // Runs after the font block so MaestroG's static font fields take the fonts just stored in
      // state rather than whatever those fields held before.
      MaestroG.serifFont = state.serifFont;
      MaestroG.sanSerifFont = state.sanSerifFont;
      MaestroG.italicFont = state.italicFont;

      MaestroG.useBiggerFont = false;
      TheFonts.setOldFonts();

    	  // create a title panel
      titlepanel = new TitlePanel(
          state.ttfFont.deriveFont(Font.BOLD,15.0f),
          "Module 2.10","Transient Response");
        // set bounds of the title panel
      titlepanel.setBounds(10+startX,10+startY,310,40);

        // create a circuit canvas
      ccan = new CircuitCanvas(state);

        // set bounds of the circuit canvas
      ccan.setBounds(10+startX, 90+startY,625,140);

      // The first entry of each list is a header, not an action. itemStateChanged matches the
      // other entries by their exact text, including the leading spaces, so a renamed label needs
      // the matching comparison changed too.
      String[] Labels1 = { "Options:", 
      "  Set Line", "  Set Load/Generator", "  Transient Response Animation",
      "  Transient Plots"};
      String[] Labels2 = {"Review:",
      " Transient 1", " Transient 2"};
      // Sits to the right of the title at the top of the left column, over the black_cp backing
      // panel added later.
      cp = new ChoicePanel(Labels1,Labels2);
      cp.setBounds(326+startX,11+startY,308,38);

        // create the instruction panel
      instructions = new Instructions(state);

        // set bounds of the instruction panel
      instructions.setBounds(11+startX,56+startY,623,468);

        // make it visible
      instructions.setVisible(true);

        // black panel behind the instruction panel serves as its outline
      instrOutline = new Panel();
      // The outline is one pixel larger than instructions on every side: (20, 89) with size 625 by
      // 470, against (21, 90) with size 623 by 468. That leaves a one-pixel black border, and
      // instructions, added earlier, paints above it.
      instrOutline.setBackground(Color.black);
      instrOutline.setBounds(10+startX,55+startY,625,470);
      instrOutline.setVisible(true);

      // Occupies the top 28 pixels of the instructions area, so it is hidden while instructions
      // show and uncovered when they are dismissed.
      slidepanel = new TransSlidePanel();
      slidepanel.setBounds(11+startX,56+startY,623,28);

        // set length of the transmission line
      slidepanel.setLineLength(state.lineLength);

      // Starts visible, because the constructor opens in the "Set Line" layout; its lowpanel.b1
      // button applies Z0, epsilon_r and length in actionPerformed.
      linepanel = new LinePanel(state);

        // set bounds of the top panel
      linepanel.setBounds(641+startX,11+startY,308,218);

      // One unnamed field with an ohm unit. Its value is read as a resistance or a conductance
      // depending on loadpanel.c1, and it starts at 100.
      String[] symbols ={""};
      String[] units = {"  [ \u03A9 ]" };
      loadpanel = new TransLoadPanel("Set Load",symbols,units,state);
      loadpanel.setValue(100.0,0);
      loadpanel.setBounds(641+startX,11+startY,308,100);

      // Field 0 is the source voltage (default 1 V) and field 1 the source resistance (default 200
      // ohms); actionPerformed reads them back by these indices.
      String[] symbols_g = {"",""};
      String[] units_g = {"  [ V ]","  [ \u03A9 ]"};
      generatorpanel = new PR2("Set Generator",symbols_g,units_g);
      generatorpanel.setValue(1.0,0);
      generatorpanel.setValue(200.0,1);
      generatorpanel.setBounds(641+startX,109+startY,308,120);

      // Placed on exactly the same rectangle as mgpc below, so visibility alone decides which of
      // the two graph panels is seen.
      mgpa = new Trans_MultiGraphPanelA("Transient 2");
      mgpa.setBounds(11+startX,236+startY,623,288);

      mgpc = new Trans_MultiGraphPanelC("Transient 1");
      mgpc.setBounds(11+startX,236+startY,623,288);

      // Opens in the same layout that the "Set Line" option and the Transient 1 review produce:
      // line panel shown, animation panel showing with no plot selected, Start/Stop/Reset hidden
      // and the clock reset.
      loadpanel.setVisible(false);
      linepanel.setVisible(true);
      generatorpanel.setVisible(false);
      mgpc.setVisible(true);
      mgpa.setVisible(false);
      mgpc.c1.setEnabled(true);
      mgpc.c1.select(" Select a Plot");
      mgpa.setVisible(false);
      mgpc.setVisible(true);
      mgpc.ssc.setVisible(false);
      mgpc.ssc.setEnabled(false);
      mgpc.cb1.setEnabled(true);
      mgpc.cb2.setEnabled(true);
      mgpc.slider2.setEnabled(true);
      mgpc.tgc3.setVisible(false);
      mgpc.watch1.setText("0.0");
      mgpc.watch3.setText("0.0");
      mgpc.watch4.setText("s");
      // Starts the clock canvas at 0 with the state's NTime and dtime, then resets it, so the
      // stopwatch fields above and the clock both begin at zero.
      mgpc.ssc.clockcanvas.setStatus(0,state.NTime,state.dtime);
      mgpc.ssc.clockcanvas.reset();
      // tgc3 takes the voltage, current and power scales twice, followed by their three flags; the
      // same nine-argument call recurs after every input change.
      mgpc.tgc3.setScale(state.VScale,state.IScale,state.PScale,
                         state.VScale,state.IScale,state.PScale,
                         state.VScaleFlag,state.IScaleFlag,state.PScaleFlag);

        // output panel
      outputpanel = new Trans_OutputPanel(state);
      // Fills the lower right block under the line, load and generator panels, behind the
      // black_lower backing panel added later.
      outputpanel.setBounds(641+startX,236+startY,308,288);

      // Overlaps the top of the output panel area (y 274 against the output panel's 270). Because
      // it is added first, it paints above the output panel.
      closepanel = new ClosePanel(state);
      closepanel.setBounds(810+startX,240+startY,112,24);

        // add some panels to make cyan thin line or black background
      Panel cyanpanel_1 = new Panel();
      // A 3-pixel cyan strip inside the left column. It is added after the content panels, so it
      // shows only where no panel covers it.
      cyanpanel_1.setBackground(Color.cyan);
      cyanpanel_1.setBounds(11+startX,377+startY,308,3);

      // Same rectangle as the graph area grown by one pixel, giving the graph panels the same
      // one-pixel black border instrOutline gives the instructions.
      Panel black_instr = new Panel();
      black_instr.setBackground(Color.black);
      black_instr.setBounds(10+startX,235+startY,625,290);

      Panel black_upper = new Panel();
      black_upper.setBackground(Color.black);
      black_upper.setBounds(640+startX,10+startY,310,220);

      Panel black_lower = new Panel();
      black_lower.setBackground(Color.black);
      black_lower.setBounds(640+startX,235+startY,310,290);

      Panel black_closebar = new Panel();
      black_closebar.setBackground(Color.black);
      black_closebar.setBounds(10+startX,55+startY,625,30);

      Panel black_cp = new Panel();
      black_cp.setBackground(Color.black);
      black_cp.setBounds(325+startX,10+startY,310,40);

      // The cyan panel is inset 3 pixels on each side of the 960 by 535 black panel below it,
      // giving the window a black-and-cyan double frame.
      Panel cyanpanel_really_outside = new Panel();
      cyanpanel_really_outside.setBackground(Color.cyan);
      cyanpanel_really_outside.setBounds(3+startX,3+startY,954,529);

      Panel blackpanel_very_outside = new Panel();
      blackpanel_very_outside.setBackground(Color.black);
      blackpanel_very_outside.setBounds(0+startX,0+startY,960,535);

        // add components to the frame
      add(closepanel);
      add(instructions);
      add(instrOutline);
      add(titlepanel);
      add(ccan);
      add(cp);
      add(slidepanel);
      add(linepanel);
      add(loadpanel);
      add(generatorpanel);
      add(mgpa);
      add(mgpc);
      add(outputpanel);
      add(cyanpanel_1);
      add(black_instr);
      add(black_upper);
      add(black_lower);
      add(black_closebar);
      add(black_cp);
      add(cyanpanel_really_outside);
      add(blackpanel_very_outside);

      // paint draws the expiry notice only when this flag is true, and the shown code never sets
      // it to true.
      state.LicenseExpired = false;

        // add listeners
      this.addWindowListener(this);

      // bupdate hides the instruction layer and binstr shows it again; both arrive in
      // actionPerformed.
      instructions.bupdate.addActionListener(this);
      closepanel.binstr.addActionListener(this);

      // The position slider moves the probe point state.xpos, and the details button toggles the
      // circuit canvas focus view.
      slidepanel.slider.addAdjustmentListener(this);
      slidepanel.details.addActionListener(this);

      // Both rise-time sliders go to adjustmentValueChanged, which copies each one's value and
      // labels to the other so the two graph panels stay in step.
      mgpa.slider2.addAdjustmentListener(this);
      mgpc.slider2.addAdjustmentListener(this);
      // The apply buttons of the line, load and generator panels are the only points where typed
      // values enter state.
      linepanel.lowpanel.b1.addActionListener(this);

      loadpanel.b1.addActionListener(this);
      generatorpanel.b1.addActionListener(this);

      // The two option choosers, both plot choosers and both step/pulse checkbox pairs all go to
      // itemStateChanged.
      cp.c1.addItemListener(this);
      cp.c2.addItemListener(this);
      mgpa.c1.addItemListener(this);
      mgpc.c1.addItemListener(this);
      // Start, Stop and Reset use mouse listeners, not action listeners, so they are handled
      // through mouseClicked and mouseHandler.
      mgpc.ssc.button1.addMouseListener(this);
      mgpc.ssc.button2.addMouseListener(this);
      mgpc.ssc.button3.addMouseListener(this);

      // cb1 selects step excitation and cb2 pulse excitation; the handlers set the states of all
      // four boxes together.
      mgpc.cb1.addItemListener(this);
      mgpc.cb2.addItemListener(this);
      mgpa.cb1.addItemListener(this);
      mgpa.cb2.addItemListener(this);

    }

    /**
     * Paints only the expiry notice when state.LicenseExpired is set, in red and then black
     * 18-point bold text. All other content comes from the child panels painting themselves.
     */
    public void paint(Graphics g) {

      Font myfont= new Font("SanSerif", Font.BOLD, 18);
      Font medfont = new Font("SanSerif", Font.BOLD, 16);

      Graphics2D g2 = (Graphics2D)g;

      if(state.LicenseExpired == true)
        {
	 g.setFont(myfont);
	 g.setColor(Color.red);
	 g.drawString("The software license has expired.",50,200);
	 g.setColor(Color.black);
	 g.drawString("Obtain updated files from www.courseware-vendor.example",50,230);
        }

      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
         RenderingHints.VALUE_ANTIALIAS_ON);

      g.setColor(Color.red.darker());
      g.setFont(medfont);

    }

    public void start() {

    }

    public void stop(){

    }
    /**
     * dispose releases the window, and System.exit(0) then ends the JVM, so closing the window
     * ends the whole program.
     */
    public void windowClosing(WindowEvent e){

      dispose();
      System.exit(0);
    }

    public void windowOpened(WindowEvent e){}
    public void windowIconified(WindowEvent e) {}
    public void windowClosed(WindowEvent e){}
    public void windowDeiconified(WindowEvent e) {}
    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}

    /**
     * Handles the probe-position slider and the two mirrored rise-time sliders. Each branch pushes
     * the new value into state, calls ignition, and repaints the canvases that depend on it.
     */
    public void adjustmentValueChanged ( AdjustmentEvent evt ) {

      if (evt.getSource() == slidepanel.slider) {

        // In millimeter mode the slider value is used directly. Otherwise it is scaled by 0.0254:
        // a slider value of 250 gives xpos 250 in millimeter mode and 6.35 in the other mode.
        if(linepanel.Is_Millimeter == true)
        {
          state.xpos = slidepanel.getValue();
        }
        else
        {
          state.xpos = slidepanel.getValue()*Trans_State.mil_factor;
        }

        // Recomputes the state and repaints the circuit and output canvases before the graph
        // canvases receive the new xpos.
        send_shock_wave();

        // All three graph canvases take the same probe position. tgc3 has its dynamics flag turned
        // off so it draws at the new position.
        mgpa.tgc1.setXpos(state.xpos);
        mgpa.tgc2.setXpos(state.xpos);
        mgpc.tgc3.setXpos(state.xpos);
        mgpc.tgc3.setDynamics(false);

        // Flag is 1 for voltage, 2 for current and 3 for power, as set by the mgpa.c1 handler. Any
        // other value, as before a plot has ever been chosen, skips regeneration and only
        // repaints.
        if(mgpa.Flag == 1)
          mgpa.plotTimeVoltage(state);
        else if(mgpa.Flag == 2)
          mgpa.plotTimeCurrent(state);
        else if(mgpa.Flag == 3)
          mgpa.plotTimePower(state);

        mgpa.tgc1.repaint();
        mgpa.tgc2.repaint();

        mgpc.tgc3.repaint();
      }
      else if (evt.getSource() == mgpc.slider2) {

      	  // put its value to the other slider(mgpa.slider2)
        mgpa.slider2.setValue(mgpc.slider2.getValue());
	      // The rise-time labels are copied as text, so both panels display whatever mgpc computed
	      // for the slider that moved.
	      mgpa.rise1.setText(mgpc.rise1.getText());
	      mgpa.rise2.setText(mgpc.rise2.getText());
	      mgpa.repaint();
        // state takes its rise time from mgpc, the panel whose slider moved, and ignition then
        // recomputes. This branch only repaints mgpa; its plots are rebuilt when mgpa's own slider
        // moves.
        state.setRiseTime(mgpc.RiseTime);
        state.ignition();
        mgpc.tgc3.repaint();
        outputpanel.canvas1.repaint();
      }
      else if (evt.getSource() == mgpa.slider2) {
        // Mirror of the branch above in the other direction: mgpa's value and labels go to mgpc,
        // and state takes mgpa.RiseTime.
        mgpc.slider2.setValue(mgpa.slider2.getValue());
        mgpc.rise1.setText(mgpa.rise1.getText());
        mgpc.rise2.setText(mgpa.rise2.getText());
        state.setRiseTime(mgpa.RiseTime);
        state.ignition();
        mgpc.repaint();
        // Because mgpa's own slider moved, its currently selected time plot is rebuilt from the
        // updated state before tgc1 and tgc2 repaint.
        if(mgpa.Flag == 1)
          mgpa.plotTimeVoltage(state);
        else if(mgpa.Flag == 2)
          mgpa.plotTimeCurrent(state);
        else if(mgpa.Flag == 3)
          mgpa.plotTimePower(state);

        mgpa.tgc1.repaint();
        mgpa.tgc2.repaint();
        outputpanel.canvas1.repaint();
      }
    }

    /**
     * The instruction toggles are tested with separate ifs. The line, load, details and generator
     * buttons form one else-if chain, so each event runs at most one of them.
     */
    public void actionPerformed(ActionEvent e) {

      // Showing the instructions brings back their black outline as well; the update button below
      // hides both together.
      if (e.getSource() == closepanel.binstr) {
        instructions.setVisible(true);
        instrOutline.setVisible(true);
      }

      if (e.getSource() == instructions.bupdate) {
        instructions.setVisible(false);
        instrOutline.setVisible(false);
      }

      // Applies the line panel: each field is clamped, and a rejected value is written back into
      // its field so the field matches what state received.
      if (e.getSource() == linepanel.lowpanel.b1) {

        // A negative Z0 becomes 50 and an epsilon_r below 1 becomes 1. For example, typing -10 and
        // 0.5 stores 50 and 1 and shows those numbers in the fields.
        if(linepanel.lowpanel.getValue(0) < 0.0) {
          state.lineZ0 = 50.0;
          linepanel.lowpanel.setValue(50.0,0);
        }
        else state.lineZ0 = linepanel.lowpanel.getValue(0);
        if(linepanel.lowpanel.getValue(1) < 1.0) {
          state.epsilon_r = 1.0;
          linepanel.lowpanel.setValue(1.0,1);
        }
        else state.epsilon_r = linepanel.lowpanel.getValue(1);
        // In millimeter mode the length is stored as typed, between the clamps. A negative length
        // becomes 1 and anything above 5000 becomes 5000; values from 0 up to 5000 pass unchanged.
        if(linepanel.Is_Millimeter == true) {
          if(linepanel.lowpanel.getValue(2) < 0.0) {
            state.lineLength = 1.0;
            linepanel.lowpanel.setValue(1.0,2);
          }
          else if( linepanel.lowpanel.getValue(2) > 5000.0 ) {
            state.lineLength = 5000.0;
            linepanel.lowpanel.setValue(5000.0,2);
          }
          else state.lineLength = linepanel.lowpanel.getValue(2);
          slidepanel.SetMillimeter(true);
        }
        else {
          // In the other mode the typed value is multiplied by 0.0254 before storing. A negative
          // entry becomes 1 in the field and 0.0254 in state.
          if(linepanel.lowpanel.getValue(2) < 0.0) {
            state.lineLength = 1.0*Trans_State.mil_factor;
            linepanel.lowpanel.setValue(1.0,2);
          }
          else if(linepanel.lowpanel.getValue(2) > 5000.0/Trans_State.mil_factor) {
            state.lineLength = 5000.0;
            linepanel.lowpanel.setValue(5000.0/Trans_State.mil_factor,2);
          }
          else state.lineLength = linepanel.lowpanel.getValue(2)*Trans_State.mil_factor;
          slidepanel.SetMillimeter(false);
        }

        // After a new line is applied, the probe is placed at the far end of the line.
        state.xpos = state.lineLength;
        // Stays 10000 when no branch below matches. After the clamps that happens for a length
        // from 0 up to just under 1 in either mode's units.
        int maxValue = 10000;

        // Chooses a slider resolution from the length. The factor steps 10000, 5000, 1000, 500… as
        // the length grows, which keeps the maximum between about 10001 and 50001. Examples: 2
        // gives 20001, 7 gives 35001, 30 gives 30001, 75 gives 37501, 300 gives 30001, and 5000
        // gives 25001.
        if(linepanel.Is_Millimeter == true) {
          if(state.lineLength >= 1.0 && state.lineLength < 5.0) {
            maxValue = (int)(10000.0*state.lineLength)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state.lineLength >= 5.0 && state.lineLength < 10.0) {
            maxValue = (int)(5000.0*state.lineLength)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state.lineLength >= 10.0 && state.lineLength < 50.0) {
            maxValue = (int)(1000.0*state.lineLength)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state.lineLength >= 50.0 && state.lineLength < 100.0) {
            maxValue = (int)(500.0*state.lineLength)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state.lineLength >= 100.0 && state.lineLength < 500.0) {
            maxValue = (int)(100.0*state.lineLength)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state.lineLength >= 500.0 && state.lineLength < 1000.0) {
            maxValue = (int)(50.0*state.lineLength)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state.lineLength >= 1000.0 && state.lineLength < 5000.0) {
            maxValue = (int)(10.0*state.lineLength)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state.lineLength >= 5000.0 && state.lineLength < 10000.0) {
            maxValue = (int)(5.0*state.lineLength)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state.lineLength >= 10000.0 && state.lineLength < 50000.0) {
            maxValue = (int)(1.0*state.lineLength)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state.lineLength >= 50000.0 && state.lineLength < 100000.0) {
            maxValue = (int)(0.5*state.lineLength)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state.lineLength >= 100000.0 && state.lineLength < 500000.0) {
            maxValue = (int)(0.1*state.lineLength)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state.lineLength >= 500000.0 && state.lineLength < 1000000.0) {
            maxValue = (int)(0.05*state.lineLength)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state.lineLength >= 1000000.0 && state.lineLength < 5000000.0) {
            maxValue = (int)(0.01*state.lineLength)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state.lineLength >= 5000000.0 && state.lineLength <= 10000000.0) {
            maxValue = (int)(0.005*state.lineLength)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
        }
        else {
          // The same ladder is applied to the length converted back to the unit typed. The clamp
          // allows up to about 196850 here, so it reaches the 100000–500000 rung; for example,
          // roughly 150000 gives a maximum of about 15001.
          double state_lineLength_in_mils = state.lineLength/Trans_State.mil_factor;
          if(state_lineLength_in_mils >= 1.0 && state_lineLength_in_mils < 5.0) {
            maxValue = (int)(10000.0*state_lineLength_in_mils)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state_lineLength_in_mils >= 5.0 && state_lineLength_in_mils < 10.0) {
            maxValue = (int)(5000.0*state_lineLength_in_mils)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state_lineLength_in_mils >= 10.0 && state_lineLength_in_mils < 50.0) {
            maxValue = (int)(1000.0*state_lineLength_in_mils)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state_lineLength_in_mils >= 50.0 && state_lineLength_in_mils < 100.0) {
            maxValue = (int)(500.0*state_lineLength_in_mils)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state_lineLength_in_mils >= 100.0 && state_lineLength_in_mils < 500.0) {
            maxValue = (int)(100.0*state_lineLength_in_mils)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state_lineLength_in_mils >= 500.0 && state_lineLength_in_mils < 1000.0) {
            maxValue = (int)(50.0*state_lineLength_in_mils)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state_lineLength_in_mils >= 1000.0 && state_lineLength_in_mils < 5000.0) {
            maxValue = (int)(10.0*state_lineLength_in_mils)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state_lineLength_in_mils >= 5000.0 && state_lineLength_in_mils < 10000.0) {
            maxValue = (int)(5.0*state_lineLength_in_mils)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state_lineLength_in_mils >= 10000.0 && state_lineLength_in_mils < 50000.0) {
            maxValue = (int)(1.0*state_lineLength_in_mils)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state_lineLength_in_mils >= 50000.0 && state_lineLength_in_mils < 100000.0) {
            maxValue = (int)(0.5*state_lineLength_in_mils)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state_lineLength_in_mils >= 100000.0 && state_lineLength_in_mils < 500000.0) {
            maxValue = (int)(0.1*state_lineLength_in_mils)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state_lineLength_in_mils >= 500000.0 && state_lineLength_in_mils < 1000000.0) {
            maxValue = (int)(0.05*state_lineLength_in_mils)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state_lineLength_in_mils >= 1000000.0 && state_lineLength_in_mils < 5000000.0) {
            maxValue = (int)(0.01*state_lineLength_in_mils)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
          else if(state_lineLength_in_mils >= 5000000.0 && state_lineLength_in_mils <= 10000000.0) {
            maxValue = (int)(0.005*state_lineLength_in_mils)+1;
            slidepanel.slider.setBlockIncrement(10);
          }
        }

        // Recomputes with the new Z0, epsilon_r and length before the slide panel and the graphs
        // read anything back from state.
        state.ignition();
        slidepanel.setLineLength(state.lineLength);

        // setValues takes the value, visible amount, minimum and maximum, so the knob first goes
        // to maxValue-1 within 0..maxValue. reset and setValue(0) then return it to the start.
        slidepanel.slider.setMaximum(maxValue);
	      slidepanel.slider.setValues(maxValue-1,1,0,(maxValue));
        slidepanel.reset();
        slidepanel.slider.setValue(0);

        ccan.repaint();
        outputpanel.canvas1.repaint();
        state.ignition();

        // The graphs receive xpos, which was set to the full line length above, and then the
        // scales computed by the latest ignition.
        mgpa.tgc1.setXpos(state.xpos);
        mgpa.tgc2.setXpos(state.xpos);
        mgpc.tgc3.setXpos(state.xpos);
        mgpc.tgc3.setDynamics(false);
        // tgc3 takes the nine-argument form, with the scale flags; tgc1 and tgc2 take only the six
        // scale values.
        mgpc.tgc3.setScale(state.VScale,state.IScale,state.PScale,
                           state.VScale,state.IScale,state.PScale,
                           state.VScaleFlag,state.IScaleFlag,state.PScaleFlag);
        mgpa.tgc1.setScale(state.VScale,state.IScale,state.PScale,
                           state.VScale,state.IScale,state.PScale);
        mgpa.tgc2.setScale(state.VScale,state.IScale,state.PScale,
                           state.VScale,state.IScale,state.PScale);

        mgpa.tgc1.repaint();
        mgpa.tgc2.repaint();
        mgpc.tgc3.repaint();

        // Returns the graph area to the Transient 1 panel with no plot selected, animation
        // controls hidden and the clock at zero, so no stale plot survives the new line values.
        if( state.IsTransient1) {
            // show the Transient 1 animation
          mgpc.c1.setEnabled(true);
          mgpc.c1.select(" Select a Plot");
          mgpa.setVisible(false);
          mgpc.setVisible(true);
          mgpc.ssc.setVisible(false);
          mgpc.ssc.setEnabled(false);
          mgpc.cb1.setEnabled(true);
          mgpc.cb2.setEnabled(true);
          mgpc.slider2.setEnabled(true);
          mgpc.tgc3.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpc.tgc3.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale,
            state.VScaleFlag, state.IScaleFlag, state.PScaleFlag);
        }
        else {
            // show the Transient 2 plot
          mgpa.setVisible(true);
          mgpa.tgc1.setVisible(false);
          mgpa.tgc2.setVisible(false);
          mgpc.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpa.tgc1.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale);
          mgpa.tgc2.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale);
        }
      }
      else if (e.getSource() == loadpanel.b1) {

        // The checkbox decides how the single field is read: checked stores it as Resistance with
        // Z type, unchecked stores it as Conductance with Y type. The value not chosen keeps its
        // previous contents.
        if(loadpanel.c1.getState() == true) {
                                // Z type on
          if(loadpanel.getValue(0) < 0.0) {
            // Negative entries become 0 and are written back. Zero itself is accepted as typed.
            state.Resistance = 0.0;
            loadpanel.setValue(0.0,0);
          }
          else state.Resistance = loadpanel.getValue(0);
          state.is_Load_Ztype = true;
        }
        else {
                                // Y type on
          if(loadpanel.getValue(0) < 0.0) {
            state.Conductance = 0.0;
            loadpanel.setValue(0.0,0);
          }
          else state.Conductance = loadpanel.getValue(0);
          state.is_Load_Ztype = false;
        }

        // Recomputes the state from the new load before the canvases take the refreshed scales and
        // repaint.
        state.ignition();
        mgpc.tgc3.setScale(state.VScale,state.IScale,state.PScale,
                           state.VScale,state.IScale,state.PScale,
                           state.VScaleFlag,state.IScaleFlag,state.PScaleFlag);
        mgpa.tgc1.setScale(state.VScale,state.IScale,state.PScale,
                           state.VScale,state.IScale,state.PScale);
        mgpa.tgc2.setScale(state.VScale,state.IScale,state.PScale,
                           state.VScale,state.IScale,state.PScale);
        ccan.repaint();
        outputpanel.canvas1.repaint();

        // As after a line change, the graph area goes back to a state with no plot selected for
        // whichever transient view is active.
        if( state.IsTransient1) {
            // show the Transient 1 animation
          mgpc.c1.setEnabled(true);
          mgpc.c1.select(" Select a Plot");
          mgpa.setVisible(false);
          mgpc.setVisible(true);
          mgpc.ssc.setVisible(false);
          mgpc.ssc.setEnabled(false);
          mgpc.cb1.setEnabled(true);
          mgpc.cb2.setEnabled(true);
          mgpc.slider2.setEnabled(true);
          mgpc.tgc3.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpc.tgc3.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale,
            state.VScaleFlag, state.IScaleFlag, state.PScaleFlag);
        }
        else {
            // show the Transient 2 plot
          mgpa.setVisible(true);
          mgpa.tgc1.setVisible(false);
          mgpa.tgc2.setVisible(false);
          mgpc.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpa.tgc1.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale);
          mgpa.tgc2.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale);
        }
      }
      else if(e.getSource() == slidepanel.details) {
        // Each press flips the circuit canvas's focus flag and repaints, so presses alternate
        // between the two views.
        if(ccan.IsFocusOn == true) {
          ccan.IsFocusOn = false;
          ccan.repaint();
        }
        else {
          ccan.IsFocusOn = true;
          ccan.repaint();
        }
      }
      else if (e.getSource() == generatorpanel.b1) {

        // The voltage is taken unclamped, so zero or negative values reach state. A negative
        // resistance becomes 50 and is written back; zero is kept.
        state.Vg = generatorpanel.getValue(0);
        if(generatorpanel.getValue(1) < 0.0) {
          state.Rg = 50.0;
          generatorpanel.setValue(50.0,1);
        }
        else {
          state.Rg = generatorpanel.getValue(1);
        }

        // send_shock_wave runs ignition and repaints before the new scales are read, so the graphs
        // take scales computed from the new generator values.
        send_shock_wave();
        mgpc.tgc3.setScale(state.VScale,state.IScale,state.PScale,
                           state.VScale,state.IScale,state.PScale,
                           state.VScaleFlag,state.IScaleFlag,state.PScaleFlag);
        mgpa.tgc1.setScale(state.VScale,state.IScale,state.PScale,
                           state.VScale,state.IScale,state.PScale);
        mgpa.tgc2.setScale(state.VScale,state.IScale,state.PScale,
                           state.VScale,state.IScale,state.PScale);

        // The generator change also clears any running plot in the active transient view.
        if( state.IsTransient1) {
            // show the Transient 1 animation
          mgpc.c1.setEnabled(true);
          mgpc.c1.select(" Select a Plot");
          mgpa.setVisible(false);
          mgpc.setVisible(true);
          mgpc.ssc.setVisible(false);
          mgpc.ssc.setEnabled(false);
          mgpc.cb1.setEnabled(true);
          mgpc.cb2.setEnabled(true);
          mgpc.slider2.setEnabled(true);
          mgpc.tgc3.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0 ,state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpc.tgc3.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale,
            state.VScaleFlag, state.IScaleFlag, state.PScaleFlag);
        }
        else {
            // show the Transient 2 plot
          mgpa.setVisible(true);
          mgpa.tgc1.setVisible(false);
          mgpa.tgc2.setVisible(false);
          mgpc.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpa.tgc1.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale);
          mgpa.tgc2.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale);
        }
      }
    }

    /**
     * Reacts to the two option choosers, the two plot choosers and the step/pulse checkbox pairs.
     * The selected entry's text decides the branch, so it must match the label strings exactly.
     */
    public void itemStateChanged (ItemEvent evt) {

      // For a chooser, getSelectedObjects()[0] is the chosen entry. The comparisons below test it
      // against the label literals from the constructor.
      ItemSelectable selector = evt.getItemSelectable();

      if (evt.getSource() == cp.c1) {

        if(selector.getSelectedObjects()[0] == "  Instructions") {
          instructions.setVisible(true);
          instrOutline.setVisible(true);
        }
        // Load/generator mode shows the load and generator panels in place of the line panel.
        // OptionTwo becomes the only true Option flag, and the clock is reset.
        if(selector.getSelectedObjects()[0] == "  Set Load/Generator") {
          state.OptionOne = false;
          state.OptionTwo = true;
          state.OptionThree = false;
          state.OptionFour = false;
          instructions.setVisible(false);
          instrOutline.setVisible(false);
          loadpanel.setVisible(true);
          linepanel.setVisible(false);
          generatorpanel.setVisible(true);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
        }
        else if(selector.getSelectedObjects()[0] == "  Set Line") {
          // Line mode is the reverse swap: the line panel returns and the load and generator
          // panels hide. OptionOne becomes the only true Option flag.
          state.OptionOne = true;
          state.OptionTwo = false;
          state.OptionThree = false;
          state.OptionFour = false;
          instructions.setVisible(false);
          instrOutline.setVisible(false);
          loadpanel.setVisible(false);
          linepanel.setVisible(true);
          generatorpanel.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
        }

        // Switches to the Transient 2 time plots with no plot selected. IsTransient1 is cleared so
        // later input changes return to this panel.
        if(selector.getSelectedObjects()[0] == "  Transient Plots") {

          mgpa.c1.select(" Select a Plot");

          state.OptionOne = false;
          state.OptionTwo = false;
          state.OptionThree = false;
          state.OptionFour = true;
          instructions.setVisible(false);
          instrOutline.setVisible(false);

          state.IsTransient1 = false;
          mgpa.setVisible(true);
          mgpa.tgc1.setVisible(false);
          mgpa.tgc2.setVisible(false);
          mgpc.setVisible(false);

          // Rise-time controls appear only in pulse mode. In step mode the slider and its labels
          // are hidden and the slider disabled on both panels, so neither panel can change the
          // rise time.
          if(state.IsStepOn == true) {
            mgpc.slider2.setEnabled(false);
            mgpc.slider2.setVisible(false);
            mgpc.ps4.setVisible(false);
            mgpc.rise1.setVisible(false);
            mgpc.rise2.setVisible(false);
            mgpc.rise3.setVisible(false);
            mgpa.slider2.setEnabled(false);
            mgpa.slider2.setVisible(false);
            mgpa.ps4.setVisible(false);
            mgpa.rise1.setVisible(false);
            mgpa.rise2.setVisible(false);
            mgpa.rise3.setVisible(false);
          }
          else {
            mgpc.slider2.setEnabled(true);
            mgpc.slider2.setVisible(true);
            mgpc.ps4.setVisible(true);
            mgpc.rise1.setVisible(true);
            mgpc.rise2.setVisible(true);
            mgpc.rise3.setVisible(true);
            mgpa.slider2.setEnabled(true);
            mgpa.slider2.setVisible(true);
            mgpa.ps4.setVisible(true);
            mgpa.rise1.setVisible(true);
            mgpa.rise2.setVisible(true);
            mgpa.rise3.setVisible(true);
          }

          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpa.tgc1.setScale(state.VScale,state.IScale,state.PScale,
                             state.VScale,state.IScale,state.PScale);
          mgpa.tgc2.setScale(state.VScale,state.IScale,state.PScale,
                             state.VScale,state.IScale,state.PScale);
        }

        // Switches to the Transient 1 animation. IsTransient1 is set so later input changes return
        // here, and Start/Stop/Reset stay hidden until a plot is chosen in mgpc.c1.
        if(selector.getSelectedObjects()[0] ==
            "  Transient Response Animation") {
          state.OptionOne = false;
          state.OptionTwo = false;
          state.OptionThree = true;
          state.OptionFour = false;
          instructions.setVisible(false);
          instrOutline.setVisible(false);
          state.IsTransient1 = true;
          mgpc.c1.setEnabled(true);
          mgpc.c1.select(" Select a Plot");
          mgpa.setVisible(false);
          mgpc.setVisible(true);
          mgpc.ssc.setVisible(false);
          mgpc.ssc.setEnabled(false);
          mgpc.cb1.setEnabled(true);
          mgpc.cb2.setEnabled(true);

          if(state.IsStepOn == true) {
            mgpc.slider2.setEnabled(false);
            mgpc.slider2.setVisible(false);
            mgpc.ps4.setVisible(false);
            mgpc.rise1.setVisible(false);
            mgpc.rise2.setVisible(false);
            mgpc.rise3.setVisible(false);

            mgpa.slider2.setEnabled(false);
            mgpa.slider2.setVisible(false);
            mgpa.ps4.setVisible(false);
            mgpa.rise1.setVisible(false);
            mgpa.rise2.setVisible(false);
            mgpa.rise3.setVisible(false);
          }
          else {
            mgpc.slider2.setEnabled(true);
            mgpc.slider2.setVisible(true);
            mgpc.ps4.setVisible(true);
            mgpc.rise1.setVisible(true);
            mgpc.rise2.setVisible(true);
            mgpc.rise3.setVisible(true);

            mgpa.slider2.setEnabled(true);
            mgpa.slider2.setVisible(true);
            mgpa.ps4.setVisible(true);
            mgpa.rise1.setVisible(true);
            mgpa.rise2.setVisible(true);
            mgpa.rise3.setVisible(true);
          }

          // The animation canvas stays hidden and the clock is reset until the user picks a
          // transient plot.
          mgpc.tgc3.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpc.tgc3.setScale(state.VScale,state.IScale,state.PScale,
                             state.VScale,state.IScale,state.PScale,
                             state.VScaleFlag,state.IScaleFlag,state.PScaleFlag);
        }
      }
      else if (evt.getSource() == cp.c2) {

        // Review path to Transient 2: same panel swap as "  Transient Plots", but the Option flags
        // and rise-control visibility are left as they were.
        if(selector.getSelectedObjects()[0] == " Transient 2") {

          mgpa.c1.select(" Select a Plot");

          state.IsTransient1 = false;
          mgpa.setVisible(true);
          mgpa.tgc1.setVisible(false);
          mgpa.tgc2.setVisible(false);

          mgpc.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();

          mgpa.tgc1.setScale(state.VScale,state.IScale,state.PScale,
                             state.VScale,state.IScale,state.PScale);
          mgpa.tgc2.setScale(state.VScale,state.IScale,state.PScale,
                             state.VScale,state.IScale,state.PScale);
        }

        if(selector.getSelectedObjects()[0] == "Plots (time-s.s.)") {
          loadpanel.setVisible(false);
          linepanel.setVisible(false);
          generatorpanel.setVisible(false);
          mgpa.setVisible(false);
          mgpc.setVisible(false);
        }

        // Review path to Transient 1: the same reset as the options entry, without touching the
        // Option flags or the rise controls.
        if(selector.getSelectedObjects()[0] == " Transient 1") {
          state.IsTransient1 = true;
          mgpc.c1.setEnabled(true);
          mgpc.c1.select(" Select a Plot");
          mgpa.setVisible(false);
          mgpc.setVisible(true);
          mgpc.ssc.setVisible(false);
          mgpc.ssc.setEnabled(false);
          mgpc.cb1.setEnabled(true);
          mgpc.cb2.setEnabled(true);
          mgpc.slider2.setEnabled(true);
          mgpc.tgc3.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpc.tgc3.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale,
            state.VScaleFlag, state.IScaleFlag, state.PScaleFlag);
        }
        if(selector.getSelectedObjects()[0] == " Data") {

        }
      }
      else if (evt.getSource() == mgpa.c1) {

        // Picking a time plot rebuilds it with the current rise time, shows both canvases, and
        // records the choice in Flag so slider moves and resets can rebuild the same plot. It also
        // marks the switch closed in state.
        if(selector.getSelectedObjects()[0] == " Current I(t)") {
          mgpa.setRiseTime(state.RiseTime);
          mgpa.plotTimeCurrent(state);
          mgpa.tgc1.setVisible(true);
          mgpa.tgc2.setVisible(true);
          mgpa.Flag = 2;
          mgpa.tgc1.setFlag(2);
          mgpa.tgc2.setFlag(2);
          state.SwitchIsOpen = false;
          state.ignition();
          ccan.repaint();
        }
        else if(selector.getSelectedObjects()[0] == " Power P(t)") {
          mgpa.setRiseTime(state.RiseTime);
          mgpa.plotTimePower(state);
          mgpa.tgc1.setVisible(true);
          mgpa.tgc2.setVisible(true);
          mgpa.Flag = 3;
          mgpa.tgc1.setFlag(3);
          mgpa.tgc2.setFlag(3);
          state.SwitchIsOpen = false;
          state.ignition();
          ccan.repaint();
        }
        else if(selector.getSelectedObjects()[0] == " Voltage V(t)") {
          mgpa.setRiseTime(state.RiseTime);
          mgpa.plotTimeVoltage(state);
          mgpa.tgc1.setVisible(true);
          mgpa.tgc2.setVisible(true);
          mgpa.Flag = 1;
          mgpa.tgc1.setFlag(1);
          mgpa.tgc2.setFlag(1);
          state.SwitchIsOpen = false;
          state.ignition();
          ccan.repaint();
          // Only the voltage choice passes state.Delay and state.Delay2 to tgc1.
          mgpa.tgc1.setFiftyDelay(state.Delay, state.Delay2);
        }
        else if(selector.getSelectedObjects()[0] == " Select a Plot") {
          // Choosing the placeholder hides both canvases and restores the scales; Flag keeps its
          // last value.
          mgpa.c1.select(" Select a Plot");
          mgpa.setVisible(true);
          mgpa.tgc1.setVisible(false);
          mgpa.tgc2.setVisible(false);
          mgpc.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpa.tgc1.setScale(state.VScale,state.IScale,state.PScale,
                             state.VScale,state.IScale,state.PScale);
          mgpa.tgc2.setScale(state.VScale,state.IScale,state.PScale,
                             state.VScale,state.IScale,state.PScale);
        }

      }
      else if (evt.getSource() == mgpc.c1) {
        // Runs before the branch for every selection: the canvas is shown, the switch is marked
        // open, and the circuit is recomputed and redrawn. For " Select a Plot" the branch below
        // hides the canvas again, but SwitchIsOpen stays true.
        mgpc.tgc3.setVisible(true);
        state.SwitchIsOpen = true;
        state.ignition();
        ccan.repaint();
        // Shows Start/Stop/Reset, builds the voltage animation with the current rise time, and
        // zeroes the clock. Stop stays disabled until Start is pressed. tgc3 flag 1 marks voltage,
        // matching mgpa's numbering.
        if(selector.getSelectedObjects()[0] == " Transient Voltage") {
          mgpc.ssc.setVisible(true);
          mgpc.setRiseTime(state.RiseTime);
          mgpc.ssc.setEnabled(true);
          mgpc.plotTransientVoltage(state);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpc.ssc.button2.setEnabled(false);
          mgpc.tgc3.setFlag(1);
        }
        else if(selector.getSelectedObjects()[0] == " Transient Current") {
          mgpc.ssc.setVisible(true);
          mgpc.setRiseTime(state.RiseTime);
          mgpc.ssc.setEnabled(true);
          mgpc.plotTransientCurrent(state);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpc.ssc.button2.setEnabled(false);
          mgpc.tgc3.setFlag(2);
        }
        else if(selector.getSelectedObjects()[0] == " Transient Power") {
          mgpc.ssc.setVisible(true);
          mgpc.setRiseTime(state.RiseTime);
          mgpc.ssc.setEnabled(true);
          mgpc.plotTransientPower(state);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpc.ssc.button2.setEnabled(false);
          mgpc.tgc3.setFlag(3);
        }
        else if(selector.getSelectedObjects()[0] == " Select a Plot") {
          mgpc.c1.setEnabled(true);
          mgpc.c1.select(" Select a Plot");
          mgpa.setVisible(false);
          mgpc.setVisible(true);
          mgpc.ssc.setVisible(false);
          mgpc.ssc.setEnabled(false);
          mgpc.cb1.setEnabled(true);
          mgpc.cb2.setEnabled(true);
          mgpc.slider2.setEnabled(true);
          mgpc.tgc3.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpc.tgc3.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale,
            state.VScaleFlag, state.IScaleFlag, state.PScaleFlag);
        }
      }
      else if (evt.getSource() == mgpc.cb1) {

        // Step mode is set in state, the circuit canvas, both graph panels and all three canvases.
        // Both panels' checkboxes are set so cb1 is checked and cb2 cleared on each, and the pairs
        // never disagree.
        state.IsStepOn = true;
        state.ignition();
        ccan.setStep(true);
        mgpc.IsStepOn = true;
        mgpa.IsStepOn = true;
        mgpa.cb1.setState(true);
        mgpc.cb1.setState(true);
        mgpa.cb2.setState(false);
        mgpc.cb2.setState(false);
        mgpc.tgc3.setPulse(false);
        mgpc.tgc3.setStep(true);
        mgpa.tgc1.setStep(true);
        mgpa.tgc2.setStep(true);
        mgpc.tgc3.setScale(state.VScale,state.IScale,state.PScale,
                           state.VScale,state.IScale,state.PScale,
                           state.VScaleFlag,state.IScaleFlag,state.PScaleFlag);

        // Step mode has no rise time, so the rise slider and its labels are hidden on both panels.
        mgpc.slider2.setVisible(false);
        mgpa.slider2.setVisible(false);
        mgpc.ps4.setVisible(false);
        mgpc.rise1.setVisible(false);
        mgpc.rise2.setVisible(false);
        mgpa.rise1.setVisible(false);
        mgpa.rise2.setVisible(false);
        mgpc.rise3.setVisible(false);
        mgpc.rise5.setVisible(false);
        mgpa.rise3.setVisible(false);
        mgpa.rise5.setVisible(false);

        ccan.repaint();
        mgpc.repaint();
        mgpa.repaint();
        mgpc.tgc3.repaint();
        mgpa.tgc1.repaint();
        mgpa.tgc2.repaint();

        // After the mode change the active transient view goes back to a state with no plot
        // selected. This re-enables mgpc.slider2, but it stays hidden from the lines above.
        if( state.IsTransient1) {
            // show the Transient 1 animation
          mgpc.c1.setEnabled(true);
          mgpc.c1.select(" Select a Plot");
          mgpa.setVisible(false);
          mgpc.setVisible(true);
          mgpc.ssc.setVisible(false);
          mgpc.ssc.setEnabled(false);
          mgpc.cb1.setEnabled(true);
          mgpc.cb2.setEnabled(true);
          mgpc.slider2.setEnabled(true);
          mgpc.tgc3.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpc.tgc3.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale,
            state.VScaleFlag, state.IScaleFlag, state.PScaleFlag);
        }
        else {
            // show the Transient 2 plot
          mgpa.setVisible(true);
          mgpa.tgc1.setVisible(false);
          mgpa.tgc2.setVisible(false);
          mgpc.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpa.tgc1.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale);
          mgpa.tgc2.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale);
        }

        // The output canvas repaints last, after ignition, to reflect the step result.
        outputpanel.canvas1.repaint();

      }
      else if (evt.getSource() == mgpc.cb2) {

        // Pulse mode shows the rise slider and its labels on both panels and asks for keyboard
        // focus on the mgpc slider.
        mgpc.slider2.setVisible(true);
        mgpc.slider2.requestFocusInWindow();
        mgpc.slider2.requestFocus();

        System.out.println(" ... in TransientResponse");

        mgpa.slider2.setVisible(true);
        mgpc.rise1.setVisible(true);
        mgpc.rise2.setVisible(true);
        mgpa.rise1.setVisible(true);
        mgpa.rise2.setVisible(true);
        mgpc.rise3.setVisible(true);
        mgpc.rise5.setVisible(true);
        mgpa.rise3.setVisible(true);
        mgpa.rise5.setVisible(true);

        // Order matters here: the flags go false before ignition so the recomputation sees pulse
        // mode. The checkbox pairs are then set to cb2 checked and cb1 cleared on both panels.
        ccan.setStep(false);

        state.IsStepOn = false;

        state.ignition();
        mgpc.tgc3.setPulse(true);
        mgpc.IsStepOn = false;
        mgpa.IsStepOn = false;

        mgpa.cb1.setState(false);
        mgpc.cb1.setState(false);

        mgpa.cb2.setState(true);
        mgpc.cb2.setState(true);

        mgpc.tgc3.setStep(false);
        mgpa.tgc1.setStep(false);
        mgpa.tgc2.setStep(false);
        mgpc.tgc3.setScale(state.VScale,state.IScale,state.PScale,
                           state.VScale,state.IScale,state.PScale,
                           state.VScaleFlag,state.IScaleFlag,state.PScaleFlag);
        // ignition runs a second time after tgc3 takes the new scales, before everything repaints.
        state.ignition();
        ccan.repaint();
        mgpa.repaint();
        mgpc.repaint();
        mgpc.tgc3.repaint();
        mgpa.tgc1.repaint();
        mgpa.tgc2.repaint();

        // As in step mode, the active view is reset with no plot selected.
        if( state.IsTransient1) {
            // show the Transient 1 animation
          mgpc.c1.setEnabled(true);
          mgpc.c1.select(" Select a Plot");
          mgpa.setVisible(false);
          mgpc.setVisible(true);
          mgpc.ssc.setVisible(false);
          mgpc.ssc.setEnabled(false);
          mgpc.cb1.setEnabled(true);
          mgpc.cb2.setEnabled(true);
          mgpc.slider2.setEnabled(true);
          mgpc.tgc3.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpc.tgc3.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale,
            state.VScaleFlag, state.IScaleFlag, state.PScaleFlag);
        }
        else {
            // show the Transient 2 plot
          mgpa.setVisible(true);
          mgpa.tgc1.setVisible(false);
          mgpa.tgc2.setVisible(false);
          mgpc.setVisible(false);
          mgpc.watch1.setText("0.0");
          mgpc.watch3.setText("0.0");
          mgpc.watch4.setText("s");
          mgpc.ssc.clockcanvas.setStatus(0, state.NTime, state.dtime);
          mgpc.ssc.clockcanvas.reset();
          mgpa.tgc1.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale);
          mgpa.tgc2.setScale(state.VScale, state.IScale, state.PScale,
            state.VScale, state.IScale, state.PScale);
        }

        outputpanel.canvas1.repaint();
      }
      else if (evt.getSource() == mgpa.cb1) {

        // Same step switch as mgpc.cb1, but the current view is kept: mgpa's selected plot is
        // rebuilt from Flag instead of the graph area being reset.
        state.IsStepOn = true;
        state.ignition();
        ccan.setStep(true);
        mgpc.IsStepOn = true;
        mgpa.IsStepOn = true;
        mgpa.cb1.setState(true);
        mgpc.cb1.setState(true);
        mgpa.cb2.setState(false);
        mgpc.cb2.setState(false);
        mgpc.tgc3.setStep(true);
        mgpa.tgc1.setStep(true);
        mgpa.tgc2.setStep(true);
        mgpc.slider2.setVisible(false);
        mgpa.slider2.setVisible(false);

        mgpc.tgc3.setPulse(false);
        mgpc.ps3.setVisible(false);
        mgpc.ps4.setVisible(false);
        mgpc.rise1.setVisible(false);
        mgpc.rise2.setVisible(false);
        mgpa.rise1.setVisible(false);
        mgpa.rise2.setVisible(false);
        mgpc.rise3.setVisible(false);
        mgpc.rise5.setVisible(false);
        mgpa.rise3.setVisible(false);
        mgpa.rise5.setVisible(false);

        // The delays go to tgc1 before the plot is rebuilt, so the redrawn voltage plot uses the
        // step-mode values.
        mgpa.tgc1.setFiftyDelay(state.Delay, state.Delay2);
        if(mgpa.Flag == 1)
          mgpa.plotTimeVoltage(state);
        else if(mgpa.Flag == 2)
          mgpa.plotTimeCurrent(state);
        else if(mgpa.Flag == 3)
          mgpa.plotTimePower(state);

        ccan.repaint();
        mgpc.repaint();
        mgpa.repaint();
        mgpc.tgc3.repaint();
        mgpa.tgc1.repaint();
        mgpa.tgc2.repaint();
        outputpanel.canvas1.repaint();
      }
      else if (evt.getSource() == mgpa.cb2) {

        // Same pulse switch as mgpc.cb2, but the current view is kept and mgpa's plot is rebuilt
        // from Flag.
        mgpc.slider2.setVisible(true);
        mgpa.slider2.setVisible(true);

        mgpc.rise1.setVisible(true);
        mgpc.rise2.setVisible(true);
        mgpa.rise1.setVisible(true);
        mgpa.rise2.setVisible(true);
        mgpc.rise3.setVisible(true);
        mgpc.rise5.setVisible(true);
        mgpa.rise3.setVisible(true);
        mgpa.rise5.setVisible(true);

        ccan.setStep(false);
        state.IsStepOn = false;

        state.ignition();
        mgpc.IsStepOn = false;
        mgpa.IsStepOn = false;
        mgpc.tgc3.setPulse(true);

        mgpa.cb1.setState(false);
        mgpc.cb1.setState(false);

        mgpa.cb2.setState(true);
        mgpc.cb2.setState(true);

        mgpc.tgc3.setStep(false);
        mgpa.tgc1.setStep(false);
        mgpa.tgc2.setStep(false);
        mgpa.tgc1.setFiftyDelay(state.Delay, state.Delay2);
        // The rise time is set before the plot is rebuilt so the pulse shape uses the state's
        // current rise time.
        mgpa.setRiseTime(state.RiseTime);

        if(mgpa.Flag == 1)
          mgpa.plotTimeVoltage(state);
        else if(mgpa.Flag == 2) {
          mgpa.plotTimeCurrent(state);
        }
        else if(mgpa.Flag == 3)
          mgpa.plotTimePower(state);

        ccan.repaint();
        mgpa.repaint();
        mgpc.repaint();
        mgpc.tgc3.repaint();
        mgpa.tgc1.repaint();
        mgpa.tgc2.repaint();
        outputpanel.canvas1.repaint();
      }
    }

    /**
     * Any click on one of the three animation buttons goes to mouseHandler; press, release, enter
     * and exit are ignored.
     */
    public void mouseClicked(MouseEvent e) {
        mouseHandler(e);
    }

    public void mouseEntered(MouseEvent e){}
    public void mouseExited(MouseEvent e)  {}
    public void mousePressed(MouseEvent e)  {}
    public void mouseReleased(MouseEvent e)  {}

    /**
     * Runs the Start/Stop/Reset button logic, synchronized on the frame. After Start only Stop is
     * enabled; after Stop, Start and Reset are enabled; after Reset only Start is enabled. Exactly
     * one of IsStart, IsStop and IsReset is true after any click.
     */
    public synchronized void mouseHandler(MouseEvent e) {

      // Start closes the switch and recomputes. It disables both option choosers and the line,
      // load and generator panels so no input can change state while the animation runs.
      if (e.getSource() == mgpc.ssc.button1) {
          // START button
        state.SwitchIsOpen = false;
        state.ignition();
        ccan.repaint();
        // Disabling cp.c1 and cp.c2 also blocks switching away from the animation panel until Stop
        // or Reset.
        cp.c1.setEnabled(false);
        cp.c2.setEnabled(false);

        mgpc.ssc.IsStart = true;
        mgpc.ssc.IsStop = false;
        mgpc.ssc.IsReset = false;
        mgpc.ssc.button1.setEnabled(false);
        mgpc.ssc.button2.setEnabled(true);
        mgpc.ssc.button3.setEnabled(false);
        linepanel.setEnabled(false);
        loadpanel.setEnabled(false);
        generatorpanel.setEnabled(false);
        mgpc.ssc.repaint();
      }
      // Stop unlocks the choosers and input panels again and enables Start and Reset, leaving the
      // animation where it stopped.
      if (e.getSource() == mgpc.ssc.button2) {
            // STOP button
        mgpc.c1.setEnabled(true);
        state.SwitchIsOpen = false;
        state.ignition();
        ccan.repaint();
        cp.c1.setEnabled(true);
        cp.c2.setEnabled(true);

        mgpc.ssc.IsStart = false;
        mgpc.ssc.IsStop = true;
        mgpc.ssc.IsReset = false;
        mgpc.ssc.button1.setEnabled(true);
        mgpc.ssc.button2.setEnabled(false);
        mgpc.ssc.button3.setEnabled(true);
        linepanel.setEnabled(true);
        loadpanel.setEnabled(true);
        generatorpanel.setEnabled(true);
        mgpc.ssc.repaint();
      }
      // Reset marks the switch open and calls state.reset() before ignition. The animation canvas
      // then returns to the current xpos and the mgpa time plot is rebuilt from Flag.
      if (e.getSource() == mgpc.ssc.button3) {
            // RESET button
        mgpc.c1.setEnabled(true);
        state.SwitchIsOpen = true;
        state.reset();

        state.ignition();
        ccan.repaint();
        cp.c1.setEnabled(true);
        cp.c2.setEnabled(true);
        mgpc.tgc3.setXpos(state.xpos);
        mgpc.tgc3.setDynamics(false);

        if(mgpa.Flag == 1)
          mgpa.plotTimeVoltage(state);
        else if(mgpa.Flag == 2)
          mgpa.plotTimeCurrent(state);
        else if(mgpa.Flag == 3)
          mgpa.plotTimePower(state);

        mgpa.tgc1.repaint();
        mgpa.tgc2.repaint();
        mgpc.tgc3.repaint();

        // After a reset only Start is usable; Stop and Reset stay disabled until the animation
        // runs again.
        mgpc.ssc.button1.setEnabled(true);
        mgpc.ssc.button2.setEnabled(false);
        mgpc.ssc.button3.setEnabled(false);
        linepanel.setEnabled(true);
        loadpanel.setEnabled(true);
        generatorpanel.setEnabled(true);

        mgpc.ssc.IsStart = false;
        mgpc.ssc.IsStop = false;
        mgpc.ssc.IsReset = true;
        mgpc.ssc.repaint();
      }
    }

    /**
     * Shared step for slider and generator changes: recomputes the state, then repaints the
     * circuit and output canvases. The graph canvases are left for the caller to update and
     * repaint.
     */
    private void send_shock_wave() {

        state.ignition();
        ccan.repaint();
        outputpanel.canvas1.repaint();
    }
  }
