/*
 * Draws a data curve onto an AWT canvas. plot() copies two arrays, and ignition() takes ranges
 * from the data unless a setter fixed them, then turns each point into pixel coordinates and can
 * force level changes into vertical steps. A normal repaint runs drawGraph on an offscreen image
 * in a fixed order: axes, label scaling, red zero line, curve, labels, reference lines, then the
 * axes again on top. labelDetect scales ValueMax and the Vss, Iss and Pss values by a power of a
 * thousand, and Flag picks which one is marked as a blue level. In dynamic mode update() draws
 * straight to the screen, erasing the stored previous curve before storing the new one.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Double-buffered plot of one curve, in step shape while the step option is on, with margins,
 * scaled labels, a zero line and a reference line.
 */
public class TransGraphCanvas2 extends Canvas implements ComponentListener {
    /**
     * Background gray. drawPoints(g,2) also uses it to erase the old curve, so it must match the
     * canvas background set in the constructor.
     */
    private static final Color bgcolor = new Color(206, 206, 206);

    /**
     * Data values. plot() replaces both arrays, and ignition treats x as ordered, since x[0] and
     * the last x give the default X range.
     */
    private double[] x,y;   
    /**
     * xpos is the reference position from setXpos; xposref is the one drawRef actually draws.
     * ValueMax, Vss, Iss and Pss drive the label scaling in labelDetect.
     */
    private double xmax, xmin, ymax, ymin,xpos, xposref,VScale, IScale, PScale, ValueMax, Vss, Iss, Pss, VScaleFlag, IScaleFlag, PScaleFlag;
    /**
     * A flag set true by its range setter stops ignition from overwriting that bound from the
     * data; reset() clears all four.
     */
    private boolean IsYRangeMaxSet, IsYRangeMinSet, IsXRangeMaxSet, IsXRangeMinSet;
    /**
     * Pixel coordinates of the curve, stored in reverse data order; xx_old and yy_old hold the
     * previous frame for erasing and trace drawing.
     */
    private int[] xx, yy, xx_old, yy_old;
    /**
     * N is the point count, 501 until the first plot(). Flag picks the level shown: 1 Vss, 2 Iss,
     * 3 Pss; its default of 0 keeps Y1 as "Vss" and draws no level marker.
     */
    private int N=501, Flag;
    private boolean IsTraceOn, IsCleanUpOn, IsDynamic, IsStepOn, IsPulse;  
    private String X1, X2, Y1, Y2, Y3, Y4, TITLE;
    
    private static final Font TitleFont = TheFonts.serif12;
    
    private static final Font LabelFont = TheFonts.serif12;
    private static final Font LabelFont2 = TheFonts.sanSerif11;
    /**
     * WIDTH, HEIGHT and VPos are recomputed by every drawAxis call and read by drawLabels,
     * drawZeroLine and the clip in update, so drawAxis must run before those.
     */
    private int WIDTH, HEIGHT, VPos = 0;
    private int LeftMargin = 138, RightMargin = 35,
                TopMargin = 20, BottomMargin = 20;
    
    /**
     * Extra shift of the plot's left edge, added to LeftMargin throughout; it stays 0 in this
     * class.
     */
    private int newshift = 0; 
    /**
     * Offscreen image and its graphics, made lazily in paint and reused while the canvas size
     * stays the same.
     */
    private Image im;
    private Graphics buf;
    /**
     * Label texts built by labelDetect from the scaled values, each ending in a space that keeps
     * right-aligned text off the axis.
     */
    private String YMAX, YVss, YIss, YPss;
    private double tempmax,tempmax2,tempVss,tempIss,tempPss;
    
    // constructor: initializing the canvas and defining the variables
    public TransGraphCanvas2() {
	    // The reference position starts at x = 0, so drawRef's white and black lines coincide
	    // until setXpos moves it.
	    xposref = xpos = 0;

         // the background color of the canvas
	    this.setBackground(bgcolor);
	
	    // the initialization of the ranges (about X & Y axes)
	    xmax = 1.;
	    xmin = 0.;
	    ymax = 2.;
	    ymin = -2.;
	
	    // the label of the axes
	    X1 = "l";
	    X2 = "0";
	    Y1 = "Vss";
	    Y2 = "  ";
	    TITLE = "  ";
	
	
	    // ranges are computed from the data until set explicitly
	    IsYRangeMaxSet = false;
	    IsYRangeMinSet = false;
	    IsXRangeMaxSet = false;
	    IsXRangeMinSet = false;
	
	    // scale flags
	    VScaleFlag = 1;
	    IScaleFlag = 1;
	    PScaleFlag = 1;
	    
	    // type of plot
	    IsTraceOn = false;
	    IsCleanUpOn = false;
	    IsDynamic = false;
	    IsStepOn = true;
	    IsPulse = false;
	    
	    // values
	    Vss = 0;
	    Iss = 0;
	    Pss = 0;
	    ValueMax = 1;
 
	    try {
		      x = new double[N];
		      y = new double[N];
		    
		      xx = new int[N];	
		      yy = new int[N];
		    
		      xx_old = new int[N]; 
		      yy_old = new int[N];
	    } catch (Exception e) {e.printStackTrace();}

	    // Default data of 501 points, x from 0 to 500 and y all zero; the pixel arrays stay all
	    // zero until plot() runs ignition.
	    for (int i=0; i<x.length;i++) {
		       x[i]=(double)i;
		       y[i]=0;
	    }
	
	    // Registers for size events, but the handlers are empty; paint detects a resize itself by
	    // comparing the image size with the canvas size.
	    addComponentListener(this);
    }

     // ************* paint() ***************
    // override the paint method
    
    public void paint(Graphics g) {
	    // The offscreen image is made at the first paint, and made again when the size changes;
	    // other paints reuse it and its graphics.
	    if (im==null || im.getWidth(null)!=getSize().width || im.getHeight(null)!=getSize().height) {
		      // A new image starts blank, so drawGraph must redraw everything into it before it is
		      // copied to the screen.
		      im = createImage(this.getSize().width, this.getSize().height);
		      buf = im.getGraphics();
		      drawGraph(buf);
	    } else
		      drawGraph(buf);
	
	    g.drawImage(im, 0, 0, null);
    }
  
    public void clear() {
	     // getGraphics returns null while the canvas is not displayable, hence the check; the
	     // repaint afterwards redraws from the offscreen image.
	     Graphics g = getGraphics();
	     if (g != null) {
	         g.clearRect(0, 0, this.getSize().width, this.getSize().height);
	         g.dispose();
	     }
	     this.repaint();
    }
    
    // drawGraph()
    // the main method which draw the axes, the data, etc.
    public void drawGraph(Graphics g) {
        
	    // In dynamic mode the buffer is not cleared, so earlier drawings stay and new ones are
	    // added on top.
	    if (!IsDynamic)  // reset all the canvas before each plot command
		       g.clearRect(0,0,this.getSize().width-1,this.getSize().height-1);

 	  // axes
	    drawAxis(g);
	
 	  // evaluate if Y coordinates require scaling
	    labelDetect();
	
	    // The zero line is drawn before the curve, so the curve covers it where they cross.
	    drawZeroLine(g);
 	  // the main method to draw the data
	    drawPoints(g,1);

  	  // the labels of the axes
	    drawLabels(g);
  
	    // The final drawAxis restores axis pixels that the curve or the label clearRect calls
	    // overwrote.
	    drawRef(g);
 
 	   // redraw the axes on top of the data
	    drawAxis(g);
    }
  
    // redimension of the vectors
    // set the max and min values of X and Y axe
    private void ignition() {
	
        	// N follows the data length last given to plot().
        	N = x.length;
	
         // check for the max and min values of X and Y axes
        	if (!IsYRangeMaxSet) ymax = MaestroA.getMax(y);
        	// Any bound not set explicitly comes from the data: y through MaestroA.getMax and
        	// getMin, x from the first and last x values.
        	if (!IsYRangeMinSet) ymin = MaestroA.getMin(y);
        	if (!IsXRangeMaxSet) xmax = x[x.length-1];
        	if (!IsXRangeMinSet) xmin = x[0];
       
        	// Both arrays go through MaestroA.confiner with the active bounds before any pixel is
        	// computed.
        	MaestroA.confiner(x,xmax, xmin);
        	MaestroA.confiner(y,ymax, ymin);
	
        	// If both ends are equal there is no span to map onto, so the top is nudged up by 0.001.
        	if (ymax==ymin) ymax = ymin + 0.001;
	
         // Point i goes to slot N-1-i, so the pixel arrays run from the last data point to the
         // first. x maps onto LeftMargin+1+newshift to width-RightMargin, y onto TopMargin+1 to
         // height-BottomMargin-1.
         for (int i=0; i<xx.length;i++) {
             //Mapping the values into the canvas (gain the pixels)
            		xx[N-1-i] = (int) MaestroA.mapper(x[i], LeftMargin+1+newshift, getSize().width-RightMargin, xmax, xmin);
            		yy[N-1-i] = (int) MaestroA.mapper(y[i], TopMargin+1, getSize().height-BottomMargin-1,ymax, ymin);
	         }
	
         // turn level changes into vertical steps
         if (IsStepOn) for (int i=0; i<xx.length-1; i++) {
             // Example: pixels (10,50), (20,50), (30,80). At i=1 the y values differ, so xx[2]
             // becomes 20 and the segment from (20,50) to (20,80) is vertical. The loop walks
             // forward and writes into i+1, so a run of changing levels carries the same x along.
             if (yy[i]!=yy[i+1]) xx[i+1] = xx[i];
         }
  }
    
    // drawPoints()
    // draw the data
     private void drawPoints(Graphics g, int tick) {
	
        	// 1: draw (with or without trace), 2: erase the old curve
    		switch (tick) {
        	   // Case 1 draws the current curve; with trace on it is green and the stored previous
        	   // frame is redrawn in black.
        	   case 1:  
         		    if (IsTraceOn) {
        		        g.setColor(Color.green);
        		        g.drawPolyline(xx, yy, xx.length);
			       g.setColor(Color.black);
        		        g.drawPolyline(xx_old, yy_old, xx_old.length);
		        } else {
		            g.setColor(Color.black);
    		         // Without trace, segments are drawn one by one up to N-1, which relies on N
    		         // matching xx.length.
    		         for (int i=0; i<N-1; i++) g.drawLine(xx[i], yy[i], xx[i+1],yy[i+1]);
       		     }
    	   	   break;
    	    case 2: 
    		        // Case 2 redraws the stored previous curve in the background color, which also
    		        // wipes whatever lay under it, such as the zero line; update therefore redraws
    		        // the zero line, reference and axes afterwards.
    		        g.setColor(bgcolor);
    		        g.drawPolyline(xx_old, yy_old, xx_old.length);
    		    break;
    		}
    }
 
     // ********* drawAxis() ****************
    // draw the axis of the canvas
    private void drawAxis(Graphics g) {
	
	    // Example: on a 600 by 300 canvas VPos is 280, WIDTH is 427 and HEIGHT is 260.
	    VPos = this.getSize().height - BottomMargin;
	    WIDTH = this.getSize().width - LeftMargin + newshift - RightMargin;
	    HEIGHT = VPos - TopMargin;
	
	    // axis code
	    g.setColor(Color.black);

	    // bottom bar
	    g.drawLine(LeftMargin + newshift - 5, VPos,
	               this.getSize().width -RightMargin + 5, VPos);
        
	    // left and right bars
	    g.drawLine(LeftMargin + newshift, TopMargin,
	               LeftMargin+newshift, VPos + 5);
        
	    g.drawLine(this.getSize().width - RightMargin, TopMargin,
	               this.getSize().width - RightMargin, VPos + 5);
        
	    // center bars
	    g.drawLine(LeftMargin+newshift - 5, TopMargin +(VPos-TopMargin)/2,
	               LeftMargin+newshift, TopMargin+(VPos-TopMargin)/2);
        
	    // Short outward ticks on both bars mark the vertical middle of the plot: 20 + 260/2 = 150
	    // in the 300-high example.
	    g.drawLine(this.getSize().width - RightMargin, TopMargin +(VPos-TopMargin)/2,
	               this.getSize().width - RightMargin+5, TopMargin+(VPos-TopMargin)/2);
      
    }
    
    public void drawRef(Graphics g) {
	
	    int x1ref, x2ref, y1label, y2label;
	
	    // Outside dynamic mode the drawn position follows xpos; while dynamic, xposref keeps the
	    // value from the last static paint, so the reference line does not move during animation.
	    if (!IsDynamic)
	       xposref = xpos;

	    // Both lines depend on xposref lying in [xmin, xmax]; the black line at x = 0 is drawn
	    // inside the same check.
	    if (xposref<=xmax && xposref>=xmin) {
		       // Mapped from LeftMargin+newshift, the axis bar itself, rather than the curve's
		       // span, which starts one pixel further right.
		       x1ref = (int) MaestroA.mapper(xposref, (double)LeftMargin+newshift, this.getSize().width-RightMargin, xmax, xmin);
		       x2ref = (int) MaestroA.mapper(0, (double)LeftMargin+newshift, this.getSize().width-RightMargin, xmax, xmin);

		       y1label = TopMargin;
		       y2label = this.getSize().height-BottomMargin;
		
		       g.setColor(Color.white);
		       g.drawLine(x1ref, y1label, x1ref, y2label);

		       g.setColor(Color.black);
		       g.drawLine(x2ref, y1label, x2ref, y2label);
		   }
	}
    
    private void labelDetect() {
	
	    // The scaled values are reset before a scale is chosen on each call.
	    tempmax = 0;
	    tempVss = 0;
        	tempIss = 0;
        	tempPss = 0;

     // **************************** Y axis coordinate points correction ***************
     
     if ((ymax>=1 && ymax<1e3 ) || ymax==0) tempmax = ymax;
     else if (ymax<1e6 && ymax>=1e3) tempmax = ymax *1e-3;
     else if (ymax>=1e6) tempmax = ymax *1e-6;
     else if (ymax<1 && ymax>=1e-3) tempmax = ymax *1e3;
     else if (ymax<1e-3 && ymax>=1e-6) tempmax = ymax *1e6;
     else if (ymax<1e-6 && ymax>=1e-9) tempmax = ymax *1e9;
     else if (ymax<1e-9 && ymax>=1e-12) tempmax = ymax *1e12;
     else if (ymax<1e-12 && ymax>=1e-15) tempmax = ymax *1e15;
     else if (ymax<1e-15) tempmax = ymax *1e18;
     
     // ValueMax picks one factor of a thousand for the top label and all three level values
     // together, so they share one scale. Example: ValueMax 2500 and Vss 1200 give tempmax2 2.5
     // and tempVss 1.2.
     if ((ValueMax>=1 && ValueMax<1e3 ) || ValueMax==0) {
         tempmax2 = ValueMax;
         tempVss = Vss;
         tempIss = Iss;
         tempPss = Pss;
     }
     else if (ValueMax<1e6 && ValueMax>=1e3) {
         tempmax2 = ValueMax *1e-3;
         tempVss = Vss * 1e-3;
         tempIss = Iss * 1e-3;
         tempPss = Pss * 1e-3;
     }
     else if (ValueMax>=1e6) {
         tempmax2 = ValueMax *1e-6;
         tempVss = Vss * 1e-6;
         tempIss = Iss * 1e-6;
         tempPss = Pss * 1e-6;
     }
     else if (ValueMax<1 && ValueMax>=1e-3) {
         tempmax2 = ValueMax *1e3;
         tempVss = Vss * 1e3;
         tempIss = Iss * 1e3;
         tempPss = Pss * 1e3;
     }
     else if (ValueMax<1e-3 && ValueMax>=1e-6) {
         tempmax2 = ValueMax *1e6;
         tempVss = Vss * 1e6;
         tempIss = Iss * 1e6;
         tempPss = Pss * 1e6;
     }
     else if (ValueMax<1e-6 && ValueMax>=1e-9) {
         tempmax2 = ValueMax *1e9;
         tempVss = Vss * 1e9;
         tempIss = Iss * 1e9;
         tempPss = Pss * 1e9;
     }
     else if (ValueMax<1e-9 && ValueMax>=1e-12) {
         tempmax2 = ValueMax *1e12;
         tempVss = Vss * 1e12;
         tempIss = Iss * 1e12;
         tempPss = Pss * 1e12;
     }
     else if (ValueMax<1e-12 && ValueMax>=1e-15) {
         tempmax2 = ValueMax *1e15;
         tempVss = Vss * 1e15;
         tempIss = Iss * 1e15;
         tempPss = Pss * 1e15;
     }
     else if (ValueMax<1e-15) {
         tempmax2 = ValueMax *1e18;
         tempVss = Vss * 1e18;
         tempIss = Iss * 1e18;
         tempPss = Pss * 1e18;
     }
     
    
     // Values are rounded to three places through MaestroA.rounder before becoming label text.
     YMAX = String.valueOf(MaestroA.rounder(tempmax2,3))+" ";
     YVss = String.valueOf(MaestroA.rounder(tempVss,3))+" ";
     YIss = String.valueOf(MaestroA.rounder(tempIss,3))+" ";
     YPss = String.valueOf(MaestroA.rounder(tempPss,3))+" ";
	
     // The bottom label is 0 when ymin is exactly 0; otherwise it is the negative of the scaled
     // ValueMax, for example built from -2.5 when ValueMax is 2500.
     if (ymin == 0) Y2 = String.valueOf(MaestroA.rounder(ymin,3))+" ";
     else Y2 = String.valueOf(MaestroA.rounder(-tempmax2,3))+" ";
      
     // Y3's width later sets the horizontal offset of the level text.
     Y3 =  "_"; 
     Y4 =  "|"; 
     
    // Y1 changes only for Flag 1 to 3; any other value keeps the previous prefix.
    if (Flag == 1) Y1 = "Vss = ";
    else if  (Flag == 2) Y1 = " Iss = ";
    else if (Flag == 3) Y1 = "Pss = ";
 }
    
    private void drawLabels(Graphics g) {

	// antialiasing code
          Graphics2D g2 = (Graphics2D) g;
          // The hint is set on the shared buffer graphics, so it stays in effect for later drawing
          // through the same buffer.
          g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

          // text centering code
          FontMetrics fm = g.getFontMetrics();
          int offset;
	
          // Clears the left margin strip and the top strip, removing curve parts and old labels
          // there before new text is drawn.
          g.clearRect(0,0,LeftMargin-1+newshift,this.getSize().height-1);
          g.clearRect(0,0,this.getSize().width-1,TopMargin-1);

          g.setFont(TheFonts.italic16);
          FontMetrics fmi = g.getFontMetrics();
          offset = fmi.stringWidth(X1);
          String tstr = X1;
	
          // X1 is drawn in italic through MaestroG.subscripterSerIT, centred on its width near the
          // right end of the bottom axis.
          MaestroG.subscripterSerIT(""+tstr, "", "", g, 16, this.getSize().width-RightMargin-offset/2+3,VPos + 17);

          g.setFont(LabelFont);
	
          // start loading fm parameters
          fm = g.getFontMetrics();
          String bstr = "";
	
          // change position according to string size requirements
          offset = fm.stringWidth(X2);
          bstr = X2;
          // X2 is centred under the left axis bar.
          g.drawString(bstr, LeftMargin+newshift - offset/2 + 1,VPos + 17);

           //top
           offset = fm.stringWidth(YMAX);
           bstr = YMAX;
           // YMAX is right-aligned 10 pixels left of the axis at the top; Y2 below uses VPos as
           // its baseline.
           g.drawString(bstr, LeftMargin + newshift-offset-10, TopMargin+4);
	
           // bottom
           offset = fm.stringWidth(Y2);
           bstr = Y2;
           g.drawString(bstr, LeftMargin + newshift-offset-10, VPos);
            
          g.setFont(LabelFont2);
          bstr = Y3;
          // Ticks at TopMargin on both bars mark where the YMAX value sits.
          g.drawLine(this.getSize().width-RightMargin, TopMargin ,this.getSize().width-RightMargin +5, TopMargin);
          g.drawLine(LeftMargin + newshift - 5,TopMargin,LeftMargin + newshift, TopMargin);
          
          g.setColor(Color.blue);
          int levelY;
          if (Flag ==1){   
            if (IsPulse == false){
              // The level is mapped over the same pixel span as the curve in ignition, so the blue
              // ticks line up with the curve; the mapping uses the unscaled Vss, while the text
              // shows the scaled tempVss.
              levelY = (int) MaestroA.mapper(Vss, TopMargin+1, this.getSize().height-BottomMargin-1, ymax,ymin);
              g.drawLine(LeftMargin, levelY,LeftMargin-5, levelY);
              g.drawLine(this.getSize().width-RightMargin, levelY, this.getSize().width-RightMargin+5, levelY);
              g.setFont(LabelFont);
              bstr = Y1 + String.valueOf(MaestroA.rounder(tempVss,4));
              // The text sits 100 pixels plus Y3's width left of the axis, with its baseline one
              // pixel above the level.
              g.drawString(bstr, LeftMargin + newshift - fm.stringWidth(Y3)-100,levelY-1);
              g.setFont(LabelFont2);
            }
            else{
              // In pulse mode no value is written; each tick runs from the plot's vertical middle
              // at the bar to height/2, 5 pixels outside, which is 150 to 150 on a 300-high
              // canvas.
              g.drawLine(LeftMargin, TopMargin + (VPos-TopMargin)/2,LeftMargin-5, this.getSize().height/2);
              g.drawLine(this.getSize().width-RightMargin, TopMargin + (VPos-TopMargin)/2,this.getSize().width-RightMargin+5, this.getSize().height/2);
            }
          }
          else if (Flag ==2){   
            if (IsPulse == false){
              // Same as Flag 1, using Iss and its scaled value.
              levelY = (int) MaestroA.mapper(Iss, TopMargin+1, this.getSize().height-BottomMargin-1, ymax,ymin);
              g.drawLine(LeftMargin, levelY,LeftMargin-5, levelY);
              g.drawLine(this.getSize().width-RightMargin, levelY, this.getSize().width-RightMargin+5, levelY);
              g.setFont(LabelFont);
              bstr =Y1 + String.valueOf(MaestroA.rounder(tempIss,4));
              g.drawString(bstr, LeftMargin  + newshift - fm.stringWidth(Y3)-100,levelY-1);
              g.setFont(LabelFont2);
            }
            else{
              g.drawLine(LeftMargin, TopMargin + (VPos-TopMargin)/2,LeftMargin-5, this.getSize().height/2);
              g.drawLine(this.getSize().width-RightMargin, TopMargin + (VPos-TopMargin)/2,this.getSize().width-RightMargin+5, this.getSize().height/2);
            }
          }
          else if (Flag ==3 ){
            if (IsPulse == false){
              // Same as Flag 1, using Pss and its scaled value.
              levelY = (int) MaestroA.mapper(Pss, TopMargin+1, this.getSize().height-BottomMargin-1, ymax,ymin);
              g.drawLine(LeftMargin, levelY,LeftMargin-5, levelY);
              g.drawLine(this.getSize().width-RightMargin, levelY, this.getSize().width-RightMargin+5, levelY);
              g.setFont(LabelFont);
              bstr =Y1 + String.valueOf(MaestroA.rounder(tempPss,4));
              g.drawString(bstr, LeftMargin  + newshift - fm.stringWidth(Y3)-100,levelY-1);
              g.setFont(LabelFont2);
            }
            else{
              g.drawLine(LeftMargin, TopMargin + (VPos-TopMargin)/2,LeftMargin-5, this.getSize().height/2);
              g.drawLine(this.getSize().width-RightMargin, TopMargin + (VPos-TopMargin)/2,this.getSize().width-RightMargin+5, this.getSize().height/2);
            }
          }   
	
          g.setColor(Color.black);
	
          bstr = Y4;
          //top
          g.setFont(TitleFont);
          bstr = TITLE;
          // The title sits just above the plot area, in the top strip cleared earlier.
          g.drawString(bstr, LeftMargin + 2+newshift, TopMargin-2);
   }
 
    // function for creating the line of 0V
    private void drawZeroLine(Graphics g) {
          int yPOS;

          // Zero is mapped over TopMargin to VPos, a span one pixel wider at each end than the one
          // used for the curve in ignition.
          yPOS = (int) MaestroA.mapper(0, TopMargin, VPos, ymax, ymin);
          g.setColor(Color.red);
          g.drawLine(LeftMargin+1+newshift,yPOS,this.getSize().width -RightMargin-1,yPOS);
    }
    
    // function for reset all the parameters of the axes
    public synchronized void reset() {
	    // With the range flags cleared, the next plot() derives every bound from its data again;
	    // trace and any pending cleanup are switched off too.
	    IsYRangeMaxSet = false;
    	    IsYRangeMinSet = false;
    	    IsXRangeMaxSet = false;
    	    IsXRangeMinSet = false;
    	    IsTraceOn = false;
            IsCleanUpOn = false;
    }
    
    public synchronized void cleanUp() {
    	    // Read by the next dynamic update, which clears the plot interior once and resets the
    	    // flag.
    	    IsCleanUpOn = true;
    }
    
    public synchronized void setFlag(int a) {
    	    Flag = a;
    }

    public synchronized void setYRangeMax(double max){
        // The bound takes effect when ignition next runs, that is, at the next plot().
        this.ymax = max;
    	    IsYRangeMaxSet = true;
    }

    public synchronized void setYRangeMin(double min){
    	    this.ymin = min;
    	    IsYRangeMinSet = true;
    }

    public synchronized void setXRangeMax(double max) {
    	    this.xmax = max;
    	    IsXRangeMaxSet = true;
    }

    public synchronized void setXRangeMin(double min) {
    	    this.xmin = min;
    	    IsXRangeMinSet = true;
    }

    public synchronized void setTrace(boolean trc) {
    	    IsTraceOn = trc;
     	    // Resyncs the stored previous frame, so the next erase or trace does not use
     	    // coordinates drawn under the other setting.
     	    clean_memory();
     }

     public synchronized void setStep(boolean step) {
     	    IsStepOn = step;
    	    clean_memory();
    }

    public synchronized void setDynamics(boolean on) {
    	    // Dynamic mode changes both drawGraph (no clearing) and update (incremental drawing).
    	    IsDynamic = on;
    }

    
    
    public void update(Graphics g) {
	
	     // super.update clears the canvas and calls paint, which goes through the offscreen image.
	     if (!IsDynamic) { // repaint everything when not animating
        		    super.update(g);
        		    return;
	     }
	
	     if (IsDynamic && IsTraceOn) {
    		     // With trace on, drawing is clipped to the plot interior using WIDTH and HEIGHT
    		     // from the last drawAxis.
    		     g.clipRect(LeftMargin+1+newshift, TopMargin+1, WIDTH-1, HEIGHT-1);
	     } 
	 
	     if (IsCleanUpOn) {
    		     g.clearRect(LeftMargin+1+newshift, TopMargin+1, WIDTH-1, HEIGHT-1);
       		     IsCleanUpOn = false;
	     }
	     
	     // Without trace the previous frame is erased first; with trace it stays and is redrawn in
	     // black by drawPoints.
	     if (!IsTraceOn)
    		     drawPoints(g,2);
    	 
	     drawPoints(g,1);
    	 drawZeroLine(g);

	     drawRef(g);
	     drawAxis(g);
	     
	     // The current pixels become the previous frame; without this, the next erase would redraw
	     // stale coordinates.
	     push();
     }
    
    // plot a bunch of data 
     public void plot(double[] a, double[] b) {
    	     // b must be at least as long as a, or the copy loop throws. xx_old is not reallocated
    	     // here; push and clean_memory resize it when the lengths differ.
    	     N = a.length;
    	
    	     x = new double[N];
    	     y = new double[N];
    	
    	     xx = new int[N];
    	     yy = new int[N];
    	
    	     for (int i=0; i<N; i++) {
        		    x[i] = a[i];
        		    y[i] = b[i];
    	     }
    	
    	     // ignition computes the pixels before repaint schedules the drawing.
    	     ignition();

    	     this.repaint();
    }
    
     private void push() { // store the current plotted data
	
	     // Resizes the stored frame when the length changed, for example after plotting 1001
	     // points.
	     if (xx.length!=xx_old.length) {
    		     xx_old = new int[xx.length]; 
       		     yy_old = new int[xx.length];
	     }
	
	    for (int i=0; i<xx.length;i++) {
    		     xx_old[i] = xx[i];
    		     yy_old[i] = yy[i];
	     }
     }
    
     /**
      * Works like push but zeroes yy_old, so the next erase in update draws the old x positions
      * along pixel row 0, above the plot area.
      */
     private void clean_memory() {
	
	     if (xx.length!=xx_old.length) {
    		     xx_old = new int[xx.length]; 
    		     yy_old = new int[xx.length];
	     }
	
	     for (int i=0; i<xx.length;i++) {
    		    xx_old[i] = xx[i];
    		    yy_old[i] = 0;
	     }	
    }
    
    public synchronized void setTitle(String t) {
    	     TITLE = t;
    }
       
    public void componentHidden(ComponentEvent e) {}
    public void componentMoved(ComponentEvent e) {}
    public void componentResized(ComponentEvent e) {
}
    public void componentShown(ComponentEvent e) {}
       
    /**
     * Used by drawRef at the next paint while dynamic mode is off.
     */
    public void setXpos(double s) {
    	     xpos = s;
    }
    
    /**
     * Pulse mode replaces the level marker and its value text with fixed mid-height ticks.
     */
    public void setPulse(boolean s) {
    	     IsPulse = s;
    }
    
    /**
     * Vss, Iss and Pss feed the level markers and their labels; ValueMax, set separately, picks
     * their scale.
     */
    public void setScale(double vScale, double iScale, double pScale,
    				double vss, double iss, double pss, double vScaleFlag,
    				double iScaleFlag, double pScaleFlag) {
	
    	     VScale = vScale;
    	     IScale = iScale;
    	     PScale = pScale;
    	     VScaleFlag = vScaleFlag;
    	     IScaleFlag = iScaleFlag;
	     PScaleFlag = pScaleFlag;
    	     Vss = vss;
    	     Iss = iss;
    	     Pss = pss;
    }
    
    /**
     * Example: ValueMax 0.004 falls in the 1e-3 to 1 band, so labels are multiplied by 1e3 and the
     * top label is built from 4.
     */
    public void setValueMax(double s) {
    	    ValueMax = s;
    }
}
