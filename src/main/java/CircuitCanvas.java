/*
 * Draws a transmission-line circuit diagram: a generator with a series resistor and switch, a line
 * between two terminal pairs, a zigzag load, a position marker with its distance readout, and a
 * small source-waveform sketch. paint renders everything into an off-screen image and then copies
 * that image to the screen in one step. drawCircuit first sets the five x and five y anchor
 * coordinates from the current panel size, and every helper reads them, so the helpers are only
 * valid once drawCircuit has run. The values it shows come from the shared Trans_State, and the
 * panel's own flags IsFocusOn and IsStepOn choose whether the parameter labels appear and whether
 * a step or a pulse is sketched.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * The panel registers itself as its own mouse listener in the constructor, but all five handlers
 * below are empty, so clicks have no effect.
 */
public class CircuitCanvas extends Panel implements MouseListener 
{
    /**
     * Five anchor columns and five anchor rows, rewritten from the panel size at the start of each
     * drawCircuit call; index 0 is the left and bottom edge and index 4 is the right and top edge.
     */
    private int x[], y[];
    /**
     * Shared model supplying the switch position, marker position, line length, unit choice, line
     * and load values that are drawn.
     */
    private Trans_State state;
    /**
     * The off-screen image and its graphics are kept between paints and replaced only when the
     * panel size changes.
     */
    private Image im;
    private Graphics buf;
    private static final Color bgcolor = Color.gray;
    private static final Color ccolor1 = new Color(50,204,153);
    private static final double epsilon0 = 8.8541878176e-12;                             // Permittivity
    private static final double mu0 =     1.25663706144e-6;                              // Permeability
    private static final double light_velocity = 3e+8;                                   // [ m/s ]
    /**
     * When true, drawCircuit adds the parameter labels drawn by drawStrings.
     */
    public boolean IsFocusOn;
    public boolean SwitchIsOpen;
    public boolean IsStepOn;

	/** CircuitCanvas constructor */
    public CircuitCanvas(Trans_State bs) 
    {
		// Starts with the switch flag open, the step waveform selected and the labels hidden.
		state = bs;
		setBackground(bgcolor);
		x = new int[5];
		y = new int[5];
		addMouseListener(this);
		IsFocusOn=false;
		SwitchIsOpen=true;
		IsStepOn=true;
    }
    
    /**
     * Calling paint directly skips AWT's default background clear before painting, which would
     * otherwise flash; drawCircuit clears the buffer itself.
     */
    public void update(Graphics g)
	{
       paint(g);
	}

	public void paint (Graphics g)
	{
        // The off-screen image is created on the first paint at the panel's size at that moment,
        // and again whenever that size has changed.
        if (im == null || im.getWidth(null) != getSize().width
                || im.getHeight(null) != getSize().height)
        {
			im = createImage(getSize().width, getSize().height);
			buf = im.getGraphics();
			drawCircuit(buf);
		} else 
		{
			drawCircuit(buf);
		}
		// Copying the finished buffer in one call means the screen never shows a half-drawn frame.
		g.drawImage(im, 0, 0, null);
	}

   /** NOTE: x[0], y[0] is at LOWER LEFT
    * x[4], y[4] is at TOP RIGHT */
	public void drawCircuit(Graphics g) 
	{
		// For a 600 px wide panel: x0=20, x4=580, x2=145, x3=552 and x1=(20+145)/2=82.
		x[0]=20;x[4]=getSize().width-20;x[2]=x[0]+125;x[3]=x[4]-28;
		x[1]=(x[0]+x[2])/2;
		
		// For a 300 px tall panel: y4=25, y0=265, y2=145, y3=(25+145)/2=85 and y1=(265+145)/2=205.
		y[4]=25; y[0]=getSize().height-35; y[2]=(y[4]+y[0])/2; y[3]=(y[4]+y[2])/2; y[1] = (y[0]+y[2])/2;
		// The whole buffer is wiped on every call because the marker and labels move between
		// frames.
		g.clearRect(0, 0, getSize().width - 1, getSize().height - 1);
		g.setColor(Color.black);
		g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
		drawAxis(g);
		drawAxis(g);
		drawRef(g);
		drawRef(g);
		// The top wire is split into two pieces leaving a gap from x2-45 to x2-20, and the switch
		// blade is drawn across that gap.
		drawWire(x[0],y[4],x[2]-45,y[4],1,g);
		drawWire(x[2]-20,y[4],x[4],y[4],1,g);
		drawWire(x[0],y[0],x[4]+1,y[0],1,g);
		// Vertical wires use code 2, which puts the black shadow one pixel to the right instead of
		// one pixel below.
		drawWire(x[0],y[4]+1,x[0],y[0]-1,2,g);
		drawWire(x[4],y[4]+1,x[4],y[4]+25,2,g);
		// At x4 a stub runs down from the top and another runs up from the bottom, then a zigzag
		// of antialiased segments alternating 5 px either side climbs from y0-25 to y0-54.
		drawWire(x[4],y[0],x[4],y[0]-25,2,g);
		//STRIPES:
		drawWire(x[4],y[0]-25,x[4]+5,y[0]-27,5,g);
		drawWire(x[4]-5,y[0]-32 ,x[4]+5,y[0]-27 ,5,g);
		drawWire(x[4]-5,y[0]-32 ,x[4]+5,y[0]-37 ,5,g);
		drawWire(x[4]-5,y[0]-42 ,x[4]+5,y[0]-37 ,5,g);
		drawWire(x[4]-5,y[0]-42 ,x[4]+5,y[0]-47 ,5,g);
		drawWire(x[4]-5,y[0]-52 ,x[4]+5,y[0]-47 ,5,g);
		drawWire(x[4]-5,y[0]-52 ,x[4],y[0]-54 ,5,g);
		// The switch shape is chosen from the shared state's flag on each redraw.
		if(state.SwitchIsOpen)
		{			
			g.setColor(Color.white); 
			g.drawLine(x[2]-38, y[4]-14, x[2]-33, y[4]-19);
			g.drawLine(x[2]-37, y[4]-14, x[2]-33, y[4]-18);
			g.drawLine(x[2]-36, y[4]-14, x[2]-33, y[4]-17);
			g.drawLine(x[2]-35, y[4]-14, x[2]-33, y[4]-16);
			g.drawLine(x[2]-34, y[4]-14, x[2]-33, y[4]-15);		
			g.drawLine(x[2]-33, y[4]-14, x[2]-33, y[4]-14);
			g.setColor(Color.black);	
			//Black lines on top:
			g.drawLine(x[2]-33, y[4]-19, x[2]-33, y[4]-19);
			g.drawLine(x[2]-33, y[4]-18, x[2]-33, y[4]-18);
			g.drawLine(x[2]-33, y[4]-17, x[2]-33, y[4]-17);
			g.drawLine(x[2]-33, y[4]-16, x[2]-33, y[4]-16);
			g.drawLine(x[2]-33, y[4]-15, x[2]-33, y[4]-15);		
			g.drawLine(x[2]-33, y[4]-14, x[2]-33, y[4]-14);
			// Two parallel lines give the open blade a 2 px thickness, rising 16 px from the left
			// contact.
			drawWire(x[2]-45,y[4],x[2]-29,y[4]-16,1,g);
			drawWire(x[2]-44,y[4],x[2]-28,y[4]-16,1,g);
			// A terminal dot is drawn at each end of the switch gap.
			drawConnect(x[2]-18, y[4], g);
			drawConnect(x[2]-45, y[4], g);
		}else //SwitchIsOpen == false
    {
				g.setColor(Color.white);//Switch
			g.drawLine(x[2]-21, y[4]-5,x[2]-29, y[4]-5);
			g.drawLine(x[2]-22, y[4]-4,x[2]-28, y[4]-4); 
			g.drawLine(x[2]-23, y[4]-3,x[2]-27, y[4]-3); 
			g.drawLine(x[2]-24, y[4]-2,x[2]-26, y[4]-2); 
			g.drawLine(x[2]-25, y[4]-1,x[2]-25, y[4]-1); 
				g.setColor(Color.black);
			g.drawLine(x[2]-21, y[4]-5,x[2]-21, y[4]-5); // BLACK
			g.drawLine(x[2]-22, y[4]-4,x[2]-22, y[4]-4); 
			g.drawLine(x[2]-23, y[4]-3,x[2]-23, y[4]-3); 
			g.drawLine(x[2]-24, y[4]-2,x[2]-24, y[4]-2); 
			g.drawLine(x[2]-25, y[4]-1,x[2]-25, y[4]-1); 
			// The closed blade lies flat along the wire and bridges the gap.
			drawWire(x[2]-45,y[4],x[2]-20,y[4],1,g);
			drawConnect(x[2]-18, y[4], g);
			drawConnect(x[2]-45, y[4], g);
				
	}
    // Antialiasing is switched on again here because drawConnect turns it off when it returns.
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);  				
    	g.setColor(Color.white);
		MaestroG.subscripter("R","L","",g,11,x[4]-23,y[2]);
		MaestroG.subscripter("R","L","",g,11,x[4]-23,y[2]);
		// The source resistor is centred at x1-25 on the top wire; with x0=20 and x2=145 its width
		// is 125-70=55, so it spans 57-27=30 to 57+27=84.
		draw3DRect(x[1]-25, y[4], x[2]-x[0]-70, 18, ccolor1, g);
		g.setColor(Color.white);
		MaestroG.subscripter("R","g","",g,11,x[1]-30,y[4]+2);
		MaestroG.subscripter("R","g","",g,11,x[1]-30,y[4]+2);
		
		// The generator is a 12 px radius disc centred on the left wire at mid height.
		drawCircle(x[0], y[2], 12, ccolor1, g); //Generator
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);        
			g.setColor(Color.white);
			MaestroG.subscripter("V","g","",g,11,x[0]-6,y[2]+1);
			MaestroG.subscripter("V","g","",g,11,x[0]-6,y[2]+1);

		// Dots at x2 and x3 on both the top and the bottom wire mark the two ends of the line.
		drawConnect(x[2], y[4], g);
		drawConnect(x[2], y[0], g);
		drawConnect(x[3], y[4], g);
		drawConnect(x[3], y[0], g);
		if (IsFocusOn) 
		{
			drawStrings(g);
			drawStrings(g);
		}
		g.setFont(TheFonts.sanSerif12);
		// Both branches draw the same small time axis with arrows and labels; only the waveform
		// differs.
		if (IsStepOn ) 
		{
			g.setColor(Color.black);
			g.drawLine(x[0]+50, y[0]-20, x[0]+100, y[0]-20);
			g.drawLine(x[0]+50, y[0]-17, x[0]+50, y[0]-55);
			MaestroG.drawArrow(x[0]+50, y[0] - 55, 5, g);
			MaestroG.drawArrow(x[0]+100, y[0] - 20, 7, g);
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);  				
				g.setColor(Color.white);			
				g.drawString("t",x[0]+107,y[0]-6);
				g.drawString("0",x[0]+47,y[0]-6);	
				MaestroG.subscripter("V","gmax","",g,12,x[0]+70,y[0] - 57);

				g.drawString("t",x[0]+107,y[0]-6);
				g.drawString("0",x[0]+47,y[0]-6);	
				MaestroG.subscripter("V","gmax","",g,12,x[0]+70,y[0] - 57);
						// step waveform
						g.drawLine(x[0]+30, y[0]-20, x[0]+50, y[0]-20);
						g.drawLine(x[0]+50, y[0]-20, x[0]+50, y[0]-50);
						g.drawLine(x[0]+50, y[0]-50, x[0]+90, y[0]-50);
		}else
		{
			// The pulse sketch also carries a τ label under the axis.
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);  				
			g.setColor(Color.yellow);
			MaestroG.subscripterSerIT("\u03c4","","",g,18,x[0]+77,y[0] - 6);
			MaestroG.subscripterSerIT("\u03c4","","",g,18,x[0]+77,y[0] - 6);
			g.setFont(TheFonts.sanSerif12);
			g.setColor(Color.black);
			g.drawLine(x[0]+50, y[0]-20, x[0]+100, y[0]-20);
			g.drawLine(x[0]+50, y[0]-17, x[0]+50, y[0]-55);
			MaestroG.drawArrow(x[0]+50, y[0] - 55, 5, g);
			MaestroG.drawArrow(x[0]+100, y[0] - 20, 7, g);
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);  				
				g.setColor(Color.white);
				g.drawString("t",x[0]+107,y[0]-6);
				g.drawString("0",x[0]+47,y[0]-6);	
				MaestroG.subscripter("V","gmax","",g,12,x[0]+70,y[0] - 57);
	 
				g.drawString("t",x[0]+107,y[0]-6);
				g.drawString("0",x[0]+47,y[0]-6);	
				MaestroG.subscripter("V","gmax","",g,12,x[0]+70,y[0] - 57);
	
				// pulse waveform
				g.drawLine(x[0]+30, y[0]-20, x[0]+50, y[0]-20);
				// The pulse is high from x0+50 to x0+80, a 30 px width, and then returns to the
				// baseline.
				g.drawLine(x[0]+50, y[0]-20, x[0]+50, y[0]-50);
				g.drawLine(x[0]+50, y[0]-50, x[0]+80, y[0]-50);
				g.drawLine(x[0]+80, y[0]-50, x[0]+80, y[0]-20);
				g.drawLine(x[0]+80, y[0]-20, x[0]+100, y[0]-20);
			} 
	}

	/**
	 * Draws yellow lines through all five anchor rows and all five anchor columns, each spanning
	 * the full anchor range.
	 */
	private void drawGrid(int x[], int y[], Graphics g) 
	{
		g.setColor(Color.yellow);
		for (int i = 0; i < 5; i++) 
		{
			g.drawLine(x[0], y[i], x[4], y[i]);
			g.drawLine(x[i], y[0], x[i], y[4]);
		}
	}

	/** cx, cy are centre coordinates */
    private void draw3DRect(
				int cx, int cy, int wth, int ht, Color col, Graphics g)
	{
		// The fill is centred on (cx, cy); the white top and left edges and the black bottom and
		// right edges give a raised look, and with an odd width such as 55 integer division puts
		// the edges at cx-27 and cx+27.
		g.setColor(col);
		g.fillRect(cx - wth / 2, cy - ht / 2, wth, ht);
		g.setColor(Color.white);
		g.drawLine(cx - wth / 2, cy - ht / 2, cx + wth / 2, cy - ht / 2);
		g.drawLine(cx - wth / 2, cy - ht / 2, cx - wth / 2, cy + ht / 2);
		g.setColor(Color.black);
		g.drawLine(cx - wth / 2, cy + ht / 2, cx + wth / 2, cy + ht / 2);
		g.drawLine(cx + wth / 2, cy - ht / 2, cx + wth / 2, cy + ht / 2);
	}

    /**
     * Fills a rectangle centred on (cx, cy) with no edge lines.
     */
    private void drawRect(int cx, int cy, int wth, int ht, Color col, Graphics g)
	{
		g.setColor(col);
		g.fillRect(cx - wth / 2, cy - ht / 2, wth, ht);
	}

    /**
     * Draws a filled disc with a white outline, followed by a shadow arc.
     */
    private void drawCircle(int cx, int cy, int rad, Color col, Graphics g) {
		g.setColor(col);
		g.fillOval(cx - rad, cy - rad, 2 * rad, 2 * rad);
		g.setColor(Color.white);
		g.drawOval(cx - rad, cy - rad, 2 * rad, 2 * rad);
		g.setColor(Color.black);
		// The arc sits one pixel outside the outline and runs clockwise from 30° through 120°,
		// which shades the lower-right side.
		g.drawArc(cx - rad - 1, cy - rad - 1, 2 * rad + 2, 2 * rad + 2, 30, -120);
	}
	/**
	 * Draws a terminal as a 7 px black disc under a 5 px white disc, which leaves a thin black
	 * ring; the offsets are 7/2=3 and 5/2=2 by integer division.
	 */
	private void drawConnect(int cx, int cy,   Graphics g) 
	{
		int  length=7, thickness=5;
		Graphics2D g2 = (Graphics2D) g;
g2.setStroke(new BasicStroke(1.0f));		
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setPaint(Color.black);
                g.fillOval(cx - length/2, cy - length/2, length, length);
		g2.setPaint(Color.white);
		g.fillOval(cx - thickness/2, cy - thickness/2, thickness, thickness);
g2.setStroke(new BasicStroke(1.0f)); //reset to default
// Antialiasing is left off on return, so any caller that needs smooth text must enable it again.
g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF); 
	}


    private void drawWire(int x1, int y1, int x2, int y2, int color, Graphics g) {
		if (color==1) { //WHITE
		g.setColor(Color.white);
        g.drawLine(x1, y1, x2, y2);
        g.setColor(Color.black);
        g.drawLine(x1, y1+1, x2, y2+1);} //Bottom
        else
        if (color==2) { //WHITE 
		g.setColor(Color.white);
        g.drawLine(x1, y1, x2, y2);
        g.setColor(Color.black);
        g.drawLine(x1+1, y1, x2+1, y2);} //Right
        else
        if (color==3) { //BLACK 
		g.setColor(Color.black);
        g.drawLine(x1, y1, x2, y2);
        g.drawLine(x1, y1+1, x2, y2+1);}
        else
        if (color==5) { //WHITE, antialiased
	    // Antialiasing is enabled only for this segment and is turned off again afterwards.
	    Graphics2D g2 = (Graphics2D) g;
	    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);  				
		g.setColor(Color.white);
        g.drawLine(x1, y1, x2, y2);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF); 
		}
	}

    /**
     * Draws the green position marker on both wires, a dimension line from x2 to the marker, and a
     * text readout of the distance in millimetre-based units or in mils.
     */
    public void drawRef(Graphics g) {
		// lineLength and xpos are in millimetres, so dividing by 1e3 gives metres; for
		// lineLength=100 and xpos=40, meter=0.06 and inch=0.06/0.0254≈2.362.
		double meter = (state.lineLength-state.xpos) / 1e3;
		double inch = (state.lineLength-state.xpos) / 1e3 / 2.54e-2;
		double milli = (state.lineLength-state.xpos);
		int textY=15;
		int yshift=50;
		g.setFont(TheFonts.sanSerif12);
		FontMetrics fm = g.getFontMetrics();
		// The marker sits at x3 when xpos is 0 and moves to x2 when xpos equals lineLength; with
		// x2=145, x3=552 and xpos at half the length it lands at 552-0.5*407≈348.
		int xpos1 = (int) (x[3]-state.xpos/state.lineLength*(x[3]-x[2]));
		int ypos1 = y[4]-5;
		int xpos2 = xpos1;	
		int ypos2 =y[0]+5;
		// The marker graphics are drawn only when xpos lies within 0..lineLength; the readout
		// below is drawn in any case.
		if ((state.xpos <= state.lineLength) && (state.xpos >= 0.0))
		{		
			// The gray tick is skipped when the marker is within 5 px of x2, and the arrowhead
			// below is skipped within 10 px, so the shapes do not overlap the start tick.
			if (xpos1-x[2] > 5){
				g.setColor(Color.lightGray);
					g.drawLine(xpos1, ypos1+9,xpos2,ypos1+19);	
				}
			g.setColor(Color.green);
				g.drawLine(xpos1, ypos1-10,xpos2,ypos1);	
				g.drawLine(xpos1, ypos2+10,xpos2,ypos2);	
				MaestroG.drawArrow(xpos1,ypos1-7,6,g);	
				MaestroG.drawArrow(xpos1,ypos2+7,5,g);	
				g.drawLine(x[2],y[4]+9,xpos1,y[4]+9);	
				g.drawLine(x[2],y[4]+11,x[2],y[4]+7);	
					if (xpos1-x[2] > 10){
						MaestroG.drawArrow(xpos1-9,y[4]+9,7,g);	
					}		
				MaestroG.subscripter("0","","",g,10,x[2]-3,y[4]+22);
			}
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);  
			// When xpos is past half the length the marker is near x2, so the text goes 35 px to
			// its right; otherwise it goes 120 px to the left.
			if (state.Is_Millimeter) 
			{
							// text goes right of the marker in the far half, left of it otherwise
							int xText;
							if (state.xpos > state.lineLength/2.0) 
							{	
								xText = xpos1+35;
							}
							else
							{
								xText = xpos1-120;
							}
							MaestroG.subscripterSerIT("","","z",g,14,xText-15,textY);
								// The branch is chosen by the size of meter: for meter=0.06 the
								// 1e-3..1 case matches and milli=60 is shown in mm. If xpos
								// exceeds lineLength, meter is negative, no case matches, and only
								// the z label is drawn.
								if (meter == 0.0) 
								{
									g.drawString("= 0.0",xText,textY);
									g.drawString(" [ mm ]",xText+10+fm.stringWidth("= 0.0"),textY);
								} 
								else if (meter < 1.0e-9 && meter > 0.0) 								
								{
									g.drawString("= " + MaestroA.rounder(milli * 1e6,8), xText, textY);
									g.drawString(" [ nm ]",xText+10+fm.stringWidth("= "+MaestroA.rounder(milli * 1e6,8)),textY);
								}  
								else if (meter < 1.0e-6 && meter >= 1.0e-9) 								
								{
									g.drawString("= " + MaestroA.rounder(milli * 1e6,5), xText, textY);
									g.drawString(" [ nm ]",xText+10+fm.stringWidth("= "+MaestroA.rounder(milli * 1e6,5)),textY);
								} 
								else if (meter < 1.0e-3 && meter >= 1.0e-6) 								
								{
									g.drawString("= " + MaestroA.rounder(milli * 1.0e3,5), xText, textY);
									g.drawString(" [ \u00b5m ]",xText+10+fm.stringWidth("= "+MaestroA.rounder(milli * 1.0e3,5)),textY);
								} 
								else if (meter < 1.0e0 && meter >= 1.0e-3) 								
								{
									g.drawString("= " + MaestroA.rounder(milli,4), xText, textY);
									g.drawString(" [ mm ]",xText+10+fm.stringWidth("= "+MaestroA.rounder(milli,4)),textY);
								} 
								else if ((meter < 1.0e3 && meter >= 1.0e0)||(meter==0)) 								
								{
									g.drawString("= " + MaestroA.rounder((milli / 1.0e3),6), xText, textY);
									g.drawString(" [ m ]",xText+10+fm.stringWidth("= "+MaestroA.rounder(milli/1.0e3,6)),textY);
								} 
								else if (meter >= 1.0e3 && meter < 1.0e6) 								
								{
									g.drawString("= " + MaestroA.rounder(milli / 1.0e6,4), xText, textY);
									g.drawString(" [ km ]",xText+10+fm.stringWidth("= "+MaestroA.rounder(milli/1.0e6,4)),textY);
								} 
								else if (meter >= 1.0e6 && meter < 1.0e9) 								
								{
									g.drawString("= " + MaestroA.rounder(milli / 1.0e9,4), xText, textY);
									g.drawString(" [ Mm ]",xText+10+fm.stringWidth("= "+MaestroA.rounder(milli/1.0e9,4)),textY);
								} 
								else if (meter >= 1.0e9) 								
								{
									g.drawString("= " + MaestroA.rounder(milli / 1.0e12,4), xText, textY);
									g.drawString(" [ Gm ]",xText+10+fm.stringWidth("= "+MaestroA.rounder(milli/1.0e12,4)),textY);
								} 
			}
			else
			{	int LengthOfString=65;
							int xText;
							if (state.xpos > state.lineLength/2.0) 
							{
								xText = xpos1+35;
							}
							else
							{
								// The mils readout is placed 140 px to the left instead of 120.
								xText = xpos1-140;
							}
							MaestroG.subscripterSerIT("","","z",g,14,xText-15,textY);
							// Millimetres are converted to mils through inches; 60 mm gives
							// 60/25.4*1000≈2362.2 mils, rounded by rounder to 4.
							String mils = "= " + MaestroA.rounder(inch * 1.0e3,4);
							g.drawString(mils, xText, textY);
							g.drawString(" [ mils ]",xText+10+fm.stringWidth(mils),textY);
			} //end if(state.Is_Millimeter)
	  }

	/**
	 * Draws a horizontal axis 15 px below the bottom wire from x0+90 to an arrow at x4, with ticks
	 * labelled 0 at x2 and l at x3, and z at the axis end.
	 */
	private void drawAxis(Graphics g){
		int shift=15;
		g.setColor (Color.black);
		g.drawLine(x[4], y[0]+shift, x[0]+90, y[0]+shift);	
		g.drawLine(x[2], y[0]+shift-4,x[2], y[0]+shift+4);	
		g.drawLine(x[3], y[0]+shift-4,x[3], y[0]+shift+4);	
		MaestroG.drawArrow(x[4],y[0]+shift,7,g);	
		g.setFont(TheFonts.sanSerif12);
		FontMetrics fm = g.getFontMetrics();
	    Graphics2D g2 = (Graphics2D) g;
	    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);  				
		g.setColor(Color.white);
		g.drawString("0",x[2]-3,y[0]+shift+fm.getHeight());	
		MaestroG.subscripterSerIT("l","","",g,16,x[3]+2,y[0]+shift+fm.getHeight()+2);
		g.setFont(TheFonts.sanSerif12);
		g.drawString("z",x[4],y[0]+shift+fm.getHeight());	
		g.setColor(Color.black); //black lines over white axis
		// An extra unlabelled tick is drawn halfway between x2 and x3.
		g.drawLine((x[3]+x[2])/2,y[0]+shift-4,(x[3]+x[2])/2,y[0]+shift+4);			
	}
	/**
	 * Draws the line impedance and permittivity, the generator amplitude and resistance, the line
	 * length, the load, and the two reflection-factor labels, all positioned from the anchors.
	 */
	private void drawStrings(Graphics g) {
		g.setColor(Color.white);
		g.setFont(TheFonts.sanSerif12);
		FontMetrics fm = g.getFontMetrics();
	    Graphics2D g2 = (Graphics2D) g;
	    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);  				
		MaestroG.subscripter("Z","0"," = "+(state.lineZ0)+"",g,12,x[2]+131,y[1]-10);
		g.setFont(TheFonts.serif12);
		// The Ω is placed after the measured width of the plain "Z0 = value" text, offset 4 px
		// further right than the label itself.
		g.drawString("\u03a9",x[2]+135+fm.stringWidth("Z0 = "+(state.lineZ0)),y[1]-10);
		g.setFont(TheFonts.sanSerif12);
		MaestroG.subscripter("  ","r"," = "+(state.epsilon_r)+"",g,12,x[2]+131,y[1]+10);
		g.setFont(TheFonts.serif14);
		g.drawString("\u03b5",x[2]+131,y[1]+10);
		g.setFont(TheFonts.sanSerif12);
		MaestroG.subscripter("V","gmax"," = "+MaestroA.rounder(state.Vg,4)+" V",g,12,x[0],y[0]+15);
		MaestroG.subscripter("","",""+MaestroA.rounder(state.Rg,4)+"",g,12,x[0]+4+6,13);
		g.setFont(TheFonts.serif12);
		g.drawString("\u03a9",x[0]+10+5+fm.stringWidth(""+MaestroA.rounder(state.Rg,4)),13);
		String str = new String("l = "
				+ MaestroA.rounder(state.lineLength,6));	
		MaestroG.subscripterSerIT2("l = ","","" + MaestroA.rounder(state.lineLength,6) + " mm",g,16,x[2]+133,getSize().height-5);	
		g.setFont(TheFonts.sanSerif12);
		if (        //nicer writing of load
        ((Complex.Real(state.ZL) == 0.0)
				&& (Complex.Imaginary(state.ZL) == 0.0)))//zero
		{
			// A zero ZL is written as 0 Ω with a short-circuit note.
			MaestroG.subscripter("R","L","  = 0",g,12,x[2]+300,y[1] + 10);	
			g.setFont(TheFonts.serif12);
			g.drawString("    \u03a9",x[2]+340,y[1] + 10);
			g.setFont(TheFonts.sanSerif10);
			g.drawString("( Short Circuit )",x[2]+300,y[1] + 33);
		} else 
		if ( (Complex.Real(state.YL) == 0.0)
					&& (Complex.Imaginary(state.YL) == 0.0))//inf
		{
			// If ZL is not zero but YL is zero in both parts, the load is written as infinite with
			// an open-circuit note; otherwise the Resistance value is shown.
			MaestroG.subscripter("R","L","  = ",g,12,x[2]+300,y[1] + 10);	
			g.setFont(TheFonts.serif12);
			g.drawString("\u221e   \u03a9",x[2]+340,y[1] + 10);
			g.setFont(TheFonts.sanSerif10);
			g.drawString("( Open Circuit )",x[2]+300,y[1] + 33);
		} else{
			MaestroG.subscripter("R","L","  = " + (state.Resistance)+ "",g,12,x[2]+300,y[1] + 10);	
			g.setFont(TheFonts.serif12);
			g.drawString("\u03a9",x[2]+340+fm.stringWidth(""+(state.Resistance)), y[1]+10);	
		}
		g.setColor(Color.white);
		// Each subscript label starts with spaces so that the Γ drawn afterwards in a serif font
		// fills that space.
		MaestroG.subscripter("  ","L"," = "+MaestroA.rounder(state.GammaLoad,4)+"",g,12,x[2]+341,y[4]+30);
		MaestroG.subscripter("  ","g"," = "+MaestroA.rounder(state.GammaInput,4)+"",g,12,x[2]+21,y[4]+30);
		g.setFont(TheFonts.serif12);
		g.drawString("\u0393",x[2]+341,y[4]+30);
		g.drawString("\u0393",x[2]+21,y[4]+30);
		g.setFont(TheFonts.sanSerif12);
		// draws arrows above load and input reflection factor:
		g.drawLine(x[2]+341,y[4]+39,x[2]+401,y[4]+39);	
		// The lines under the Γ labels are 60 px long and get an arrowhead at one end each.
		g.drawLine(x[2]+21,y[4]+39,x[2]+81,y[4]+39);	
		MaestroG.drawArrow(x[2]+341,y[4]+39,8,g);	
		MaestroG.drawArrow(x[2]+81,y[4]+39,7,g);	
	}

    /**
     * Stores the flag under the panel's lock without requesting a repaint.
     */
    public synchronized void SetSwitch(boolean IsSwit) 
	{
		SwitchIsOpen=IsSwit;
	}
    /**
     * Selects the step sketch when true and the pulse sketch when false; the change appears on the
     * next paint because no repaint is requested here.
     */
    public synchronized void setStep(boolean Is) 
	{
		IsStepOn=Is;
	}
    public void mouseEntered(MouseEvent e) {}

     public void mouseExited(MouseEvent e) {}

     public void mouseClicked(MouseEvent e) {}

     public void mouseReleased(MouseEvent e) {}

     public void mousePressed(MouseEvent e) {}

}
