/*
 * Plots one sampled curve as a polyline inside fixed pixel margins, with axes, scaled end labels,
 * a red zero line and a vertical reference line. plot copies the samples and calls ignition, which
 * fixes the ranges and maps each sample into the pixel arrays xx and yy. Painting only reads those
 * arrays, so new pixel positions appear only after the next plot. Static mode redraws everything
 * through an offscreen image, while dynamic mode lets update draw on screen and keep the last
 * trace in xx_old and yy_old.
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

public class TransGraphCanvas extends Canvas implements ComponentListener{

    /**
     * Besides clearing, drawPoints erases the previous trace by drawing it again in this colour.
     */
    private static final Color bgcolor = new Color(206, 206, 206);

    // Parameters of the boundaries
    private int LeftMargin 		= 138;			// pixels
    private int RightMargin 	= 35;
    private int TopMargin 		= 20;
    private int BottomMargin 	= 20;

	private double tempmax;
	private double tempVss;
	private double tempIss;
	private double tempPss;

	private double ymax;
	private double ymin;
	private double xmax;
	private double xmin;
	private double Delay;
	private double Delay2;
    private double tDelay;
	/**
	 * When set, ignition keeps the value given by the matching setter instead of taking it from
	 * the data; reset clears all four.
	 */
	private boolean IsYRangeMaxSet;
	private boolean IsYRangeMinSet;
	private boolean IsXRangeMaxSet;
	private boolean IsXRangeMinSet;


	private int   WIDTH;		// Pane drawing area width in pixels
	private int   HEIGHT;		// Pane drawing area height in pixels
	/**
	 * Added to the left edge in every coordinate calculation; nothing in this class changes it
	 * from 0.
	 */
	private int   newshift=0;	// when scaling, shift the graphic right by this much pixels


    // New strings asked to be printed on the graph
    private String X1, X2, X3, X4, Y1, Y2, Y3, Y4,YMAX,YSS,YVss,YIss,YPss, TITLE;

    // Offscreen image to draw into
    private Image im;
    private Graphics buf;

    // Actual vertical position of the X axis
    private int VPos=0;

    /**
     * Read from TheFonts once, when this class is initialised, so a later setOldFonts or
     * setNewFonts call does not change these, and a field still null at that moment stays null
     * here.
     */
    private static final Font TitleFont = TheFonts.serif12;
    private static final Font LabelFont = TheFonts.serif11;
    private static final Font LabelFont3 = TheFonts.serif12;
    private static final Font LabelFont2 = TheFonts.sanSerif11;


	private double x[];
	private double y[];
	private double tempmax2;

	private double xpos=0;										// vertical line position, i.e. position of the ref
	private double xposref=0;									// true cursor position
	private double VScale, IScale, PScale, Vss, Iss, Pss, ValueMax;
	private int xx[];											// graphic coordinates for the main trace
	private int yy[];
	private int xx_old[];										// graphic coordinates for the previous trace
	private int yy_old[];
	private int N=541;	// default number of samples
	/**
	 * In labelDetect, 1, 2 and 3 select the Vss, Iss and Pss prefix for Y1; any other value leaves
	 * Y1 unchanged.
	 */
	private int Flag;
	private boolean IsTraceOn;
	private boolean IsCleanUpOn;
	/**
	 * False repaints the whole graph through the offscreen image; true lets update draw only the
	 * trace, the zero line and the reference line on screen.
	 */
	private boolean IsDynamic;
	private boolean IsStepOn;
	private boolean IsPulse;						// pulses for waveform editor






    // Constructor, sets default boundaries
    public TransGraphCanvas() {
        newshift=0;
        xpos=0;
        xposref=0;
        setBackground(bgcolor);
        // Default ranges before any data: x from 0 to 1 and y from -2 to 2. The first plot
        // replaces every range whose flag is not set.
        xmax = 1;
        xmin = 0;
        ymax = 2;
        ymin = -2;

        X1  = "0";
        X2  = "12T";
        X3  = "8T";
        X4  = "4T";
        Y1  = "Vss";
        Y2  = "  ";
        TITLE  = "  ";
		IsYRangeMaxSet 	= false;
		IsYRangeMinSet 	= false;
		IsXRangeMaxSet 	= false;
		IsXRangeMinSet 	= false;
		IsTraceOn 		= false;
		IsCleanUpOn		= false;
		IsDynamic		= false;
		IsStepOn        = true;	// the default choice...
		IsPulse			= false;


		// Graphics variables initialization
		VScale=1;
		IScale=1;
		PScale=1;
		Vss=0.5;
		Iss=0.5;
		Pss=0.5;
		ValueMax=1;
		tempmax2=0;


		// default variables initialization
		try {
		    x    = new double[N];
		    y    = new double[N];
		    xx   = new int[N];
		    yy   = new int[N];
		    xx_old   = new int[N];
		    yy_old   = new int[N];

		}

		catch(Exception e) {
		    e.printStackTrace();
		}

		// Default data is a flat zero curve over indices 0 to N-1; xx and yy stay zero until the
		// first plot maps them.
		for(int i=0;i<x.length;i++) {
			x[i]=i;	//initialisation
			y[i]=0;	// initialisation of the wave
		}


		addComponentListener(this);

    }



    public void paint(Graphics g)        {
	// The offscreen image is made at the first paint, and made again when the canvas size changes.
	if(im==null || im.getWidth(null)!=getSize().width || im.getHeight(null)!=getSize().height) {
	    im = createImage(getSize().width,getSize().height);
	    buf = im.getGraphics();
	    drawGraph(buf);
	}
	else drawGraph(buf);
	g.drawImage(im,0,0,null);
    }


    /**
     * Erases the visible canvas at once when a Graphics is available (getGraphics returns null
     * while the canvas is not displayable), then schedules a repaint from the current data.
     */
    public void clear(){

    	Graphics g;
    	g = getGraphics();
    	if(g!=null) {
    	g.clearRect(0,0,getSize().width , getSize().height);
    	g.dispose();
    	}
    	repaint();

    }

    /**
     * Order matters: drawAxis sets VPos, WIDTH and HEIGHT for drawLabels. The second drawAxis
     * restores the axis stub left of the plot area, which drawLabels clears. The curve then lies
     * on top of the axes, and the reference line is drawn last.
     */
    public void drawGraph(Graphics g) {
	if(IsDynamic==false) g.clearRect(0,0,getSize().width-1,getSize().height-1);
	drawAxis(g);
	labelDetect();
	drawLabels(g);
    drawAxis(g);
    drawZeroLine(g);
    drawPoints(g,1);

	drawRef(g);
    }

    // sets the boundaries of the graph and the positions of the signal.

    private void ignition()        {

    	// N follows the new sample count, so the index N-1-i below addresses the arrays that plot
    	// just resized.
    	N = x.length;

    	// Set the boundaries
	if(IsYRangeMaxSet==false) ymax = MaestroA.getMax(y);
	if(IsYRangeMinSet==false) ymin = MaestroA.getMin(y);
	if(IsXRangeMaxSet==false) xmax=x[x.length-1];
	if(IsXRangeMinSet==false) xmin=x[0];

	// Correct the boundaries in case the curve exeeds it...
	MaestroA.confiner(x,xmax,xmin);
	MaestroA.confiner(y,ymax,ymin);


	// Gives a flat signal a nonzero vertical span.
	if(ymax==ymin) ymax = ymin + 0.001;


	// Pixel arrays are filled in reverse, with sample i written at index N-1-i; with N=541, sample
	// 0 lands at index 540.
	for(int i=0;i<xx.length;i++){

		xx[N-1-i]=(int)MaestroA.mapper(x[i],LeftMargin+1+newshift,getSize().width-RightMargin,xmax,xmin);
		yy[N-1-i]=(int)MaestroA.mapper(y[i],TopMargin+1,getSize().height-BottomMargin-1,ymax,ymin);
	}

	// Treatment of the 'step option'

	if (IsStepOn) for (int i=0; i<xx.length-1; i++){
		if (yy[i]!= yy[i+1]) {
			xx[i+1]=xx[i];
		}
	}

    }



    // Draw the series

    private void drawPoints(Graphics g, int GraphicsFlag) {

	// Flag 1 draws the current trace, flag 2 erases the previous one, and any other value draws
	// nothing. Antialiasing is switched off because drawLabels turns it on for the same Graphics,
	// and the bgcolor erase only covers pixels drawn without blending.
	Graphics2D g2d = (Graphics2D)g;
	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);



	    switch(GraphicsFlag){

    	case 1:                                             							// New graphics

    		// Trace mode draws the current trace in green, then the previous one in black over it
    		// where they overlap.
    		if(IsTraceOn){															// In trace mode

    			g.setColor(Color.green);											// draw the current graphics first in green
    			g.drawPolyline(xx,yy,xx.length);

    	    	g.setColor(Color.black);											// draw the previous graphics then in black
    	    	g.drawPolyline(xx_old,yy_old,xx_old.length);




    		}


    		else {																	// In 'pure' mode

    			g.setColor(Color.black);											// draw the current graphics in black
    			g.drawPolyline(xx,yy,xx.length);
    		}


    		break;


    	case 2:																		// Old graphics




    		g.setColor(bgcolor);
    		g.drawPolyline(xx_old,yy_old,xx_old.length);

    		break;


    	}

    }


    // Draw the axis of the graph

    private void drawAxis(Graphics g)        {
	// For a 600 by 300 canvas this gives VPos=280, WIDTH=600-138-35=427 and HEIGHT=260.
	VPos = getSize().height-BottomMargin;
	WIDTH= (getSize().width-LeftMargin+newshift)-RightMargin;
    HEIGHT = VPos-TopMargin;
    g.setColor(Color.black);
    g.drawLine(LeftMargin+newshift-5,VPos,getSize().width-RightMargin+5,VPos);
    g.drawLine(LeftMargin+newshift,TopMargin,LeftMargin+newshift,VPos+4);
    g.drawLine(getSize().width-RightMargin,TopMargin,getSize().width-RightMargin,VPos+4);
    }

    // Draw the reference line

    public void drawRef(Graphics g){

    	// In dynamic mode the line stays at the last static position; setXpos takes effect only
    	// once dynamic mode is off.
    	if(IsDynamic==false) xposref=xpos;

    	// The line is drawn only when it lies within xmin..xmax; it is black at exactly 0 and
    	// white elsewhere.
    	if(xposref<=xmax && xposref>= xmin){

    		int x = (int)MaestroA.mapper(xposref,LeftMargin+1+newshift,getSize().width-RightMargin,xmax,xmin);

    		int y1 = TopMargin;
    		int x2 = x;
    		int y2 = getSize().height-BottomMargin;

    	if(xposref==0) g.setColor(Color.black);
    	else           g.setColor(Color.white);
    	g.drawLine(x,  y1,  x2, y2    );
    	}


    }


	/**
	 * Picks a power of one thousand that brings ymax into 1..1000 and keeps zero as is; for
	 * example, ymax=0.0025 gives tempmax=2.5.
	 */
	private void labelDetect()        {

		// Detect the order of magnitude and change y axis accordingly

		tempmax=0;
		tempVss=0;
		tempIss=0;
		tempPss=0;

		if (ymax>=1&&ymax<1000 || ymax==0) tempmax=ymax;															//	units
		else if (ymax<1e6&&ymax>=1000)     tempmax=ymax*0.001 ;									//	k
		else if (ymax>=1e6)				   tempmax=ymax*1e-6 ;


		else if (ymax<1&&ymax>=1e-3) 	   tempmax=ymax*1000;
		else if (ymax<1e-3&&ymax>=1e-6) 	tempmax=ymax*1e6  ;
		else if (ymax<1e-6&&ymax>=1e-9) 	tempmax=ymax*1e9  ;
		else if (ymax<1e-9&&ymax>=1e-12) 	tempmax=ymax*1e12 ;
		else if (ymax<1e-12&&ymax>=1e-15) 	tempmax=ymax*1e15 ;
		else if (ymax<1e-15)			 	tempmax=ymax*1e18 ;
		

		// Detect the order of magnitude of ValueMax and scale the steady-state values accordingly

		if (ValueMax>=1&&ValueMax<1000 || ValueMax==0){																//	units
			// Vss, Iss and Pss use the factor chosen for ValueMax, not for their own size:
			// ValueMax=2500 with Vss=1200 gives tempmax2=2.5 and tempVss=1.2.
			tempmax2=ValueMax;
			tempVss=Vss;
			tempIss=Iss;
			tempPss=Pss;
		}
		
		else if (ValueMax<1e6&&ValueMax>=1000){
			tempmax2=ValueMax*0.001 ;																// 	k
			tempVss=Vss*0.001;
			tempIss=Iss*0.001;
			tempPss=Pss*0.001;
		}
		
		else if (ValueMax>=1e6){
			tempmax2=ValueMax*1e-6 ;
			tempVss=Vss*1e-6;
			tempIss=Iss*1e-6;
			tempPss=Pss*1e-6;
		}

		else if (ValueMax<1&&ValueMax>=1e-3){
			tempmax2=ValueMax*1000;
			tempVss=Vss*1000;
			tempIss=Iss*1000;
			tempPss=Pss*1000;
		}

		else if (ValueMax<1e-3&&ValueMax>=1e-6) {
			tempmax2=ValueMax*1e6;
			tempVss=Vss*1e6;
			tempIss=Iss*1e6;
			tempPss=Pss*1e6;
		}
		
		else if (ValueMax<1e-6&&ValueMax>=1e-9) {
			tempmax2=ValueMax*1e9;
			tempVss=Vss*1e9;
			tempIss=Iss*1e9;
			tempPss=Pss*1e9;
		}
		
		else if (ValueMax<1e-9&&ValueMax>=1e-12) {
			tempmax2=ValueMax*1e12;
			tempVss=Vss*1e12;
			tempIss=Iss*1e12;
			tempPss=Pss*1e12;
		}
		
		else if (ValueMax<1e-12&&ValueMax>=1e-15) {
			tempmax2=ValueMax*1e15;
			tempVss=Vss*1e15;
			tempIss=Iss*1e15;
			tempPss=Pss*1e15;
		}
		
		else if (ValueMax<1e-15) {
			tempmax2=ValueMax*1e18;
			tempVss=Vss*1e18;
			tempIss=Iss*1e18;
			tempPss=Pss*1e18;
		}

		// The top label shows the scaled ValueMax, not ymax.
		YMAX=String.valueOf(MaestroA.rounder(tempmax2,3))+" ";
		YVss=String.valueOf(MaestroA.rounder(tempVss,3))+" ";
		YIss=String.valueOf(MaestroA.rounder(tempIss,3))+" ";
		YPss=String.valueOf(MaestroA.rounder(tempPss,3))+" ";

		// The bottom label shows a zero minimum as is; otherwise it shows the negated scaled ymax.
		if(ymin==0)Y2=String.valueOf(MaestroA.rounder(ymin,3))+" ";
		else Y2=String.valueOf(MaestroA.rounder(-tempmax,3))+" ";

		Y3="_";
		Y4="|";


		if (Flag==1) Y1="Vss = ";
		else if (Flag==2) Y1=" Iss = ";
		else if (Flag==3) Y1="Pss = ";

    }

    private void drawLabels(Graphics g)        {

	Graphics2D g2d = (Graphics2D)g;
	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

	// Graph labels
	g.setFont(LabelFont);
	// Clears the left margin column and the top strip first, so old labels vanish before new text
	// is drawn.
	g.clearRect(0,0,LeftMargin-1+newshift,getSize().height-1);
	g.clearRect(0,0,getSize().width-1,TopMargin-1);

	// Horizontal labels of the axis
	FontMetrics fm = g.getFontMetrics();
	g.drawString(X1,LeftMargin-1+newshift,VPos+fm.getHeight()+2);
	g.drawString(X2,getSize().width-RightMargin-fm.stringWidth(X2)/2+1,VPos+fm.getHeight()+2);

	g.drawString(YMAX,LeftMargin+newshift-fm.stringWidth(YMAX)-10,TopMargin+4);
	g.drawString(Y2,LeftMargin+newshift-fm.stringWidth(Y2)-10,VPos);

		// Vertical graduations
		g.drawLine(getSize().width-RightMargin,TopMargin,getSize().width-RightMargin+5,TopMargin);
		g.drawLine(LeftMargin+newshift-5,TopMargin,LeftMargin+newshift,TopMargin);
		g.drawLine(getSize().width-RightMargin,TopMargin+(VPos-TopMargin)/2,getSize().width-RightMargin+5,TopMargin+(VPos-TopMargin)/2);
		g.drawLine(LeftMargin+newshift-5,TopMargin+(VPos-TopMargin)/2,LeftMargin+newshift,TopMargin+(VPos-TopMargin)/2);

		// The x ticks split the span from the right point (the right edge shifted by half of Y4's
		// width) to the left axis into thirds, using integer division. With the right point at 565
		// and the axis at 138, the span is 427, so ticks sit at 423 and 281, and X3 and X4 are
		// centred under them.
		g.drawLine(getSize().width-RightMargin-fm.stringWidth(Y4)/2+1-((getSize().width-RightMargin-fm.stringWidth(Y4)/2+1)-(LeftMargin+newshift))/3,VPos-3,
				   getSize().width-RightMargin-fm.stringWidth(Y4)/2+1-((getSize().width-RightMargin-fm.stringWidth(Y4)/2+1)-(LeftMargin+newshift))/3,VPos+3);

		g.drawLine(getSize().width-RightMargin-fm.stringWidth(Y4)/2+1-2*(((getSize().width-RightMargin-fm.stringWidth(Y4)/2+1)-(LeftMargin+newshift))/3),VPos-3,
				   getSize().width-RightMargin-fm.stringWidth(Y4)/2+1-2*(((getSize().width-RightMargin-fm.stringWidth(Y4)/2+1)-(LeftMargin+newshift))/3),VPos+3);


	g.drawString(X3,getSize().width-RightMargin-fm.stringWidth(X3)/2+1-((getSize().width-RightMargin-fm.stringWidth(Y4)/2+1)-(LeftMargin+newshift))/3,VPos+fm.getHeight()+2);
	g.drawString(X4,getSize().width-RightMargin-fm.stringWidth(X4)/2+1-2*(((getSize().width-RightMargin-fm.stringWidth(Y4)/2+1)-(LeftMargin+newshift))/3),VPos+fm.getHeight()+2);



	g.setColor(Color.blue);
	g.setColor(Color.black);

	// Title
	    g.setFont(TitleFont);
	    // The title baseline lies 2 pixels above the plot area, inside the strip cleared above.
	    g.drawString(TITLE,LeftMargin+2+newshift,TopMargin-2);



    }



    private void drawZeroLine(Graphics g)       {



    	// The zero line uses the range TopMargin..VPos, which differs from the range the trace is
    	// mapped into.
    	int y = (int)MaestroA.mapper(0,TopMargin,VPos,ymax,ymin);
    	g.setColor(Color.red);


    		int a=getSize().width-RightMargin-1-LeftMargin+1+newshift;
    	    g.drawLine(LeftMargin+1+newshift,y,getSize().width-RightMargin-1,y);

    	// Clamp the delay to at most 1

    	if(Delay>1) tDelay=1;
    	else        tDelay=Delay;

    }


    // Set boundary values

    public synchronized void reset()        {
	IsYRangeMaxSet = false;
	IsYRangeMinSet = false;
	IsXRangeMaxSet = false;
	IsXRangeMinSet = false;
	IsTraceOn = false;
	IsCleanUpOn = false;
    }



    /**
     * update clears the plot interior on its next call and then lowers the flag.
     */
    public synchronized void cleanUp()        {
    		IsCleanUpOn = true;
    }

    public synchronized void setFlag(int Flag)        {
	    this.Flag = Flag;
    }


    public synchronized void setYRangeMax(double ymax)        {
    	this.ymax = ymax;
    	IsYRangeMaxSet = true;
    }


    public synchronized void setYRangeMin(double ymin)        {
    	this.ymin = ymin;
    	IsYRangeMinSet = true;
    }

    public synchronized void setXRangeMax(double xmax)        {
    	this.xmax = xmax;
    	IsXRangeMaxSet = true;
    }


    public synchronized void setXRangeMin(double xmin)        {
    	this.xmin = xmin;
    	IsXRangeMinSet = true;
    }

    public synchronized void setFiftyDelay(double Delay, double Delay2) {
    	this.Delay = Delay;
    	this.Delay2 = Delay2;
    }



    /**
     * Changing the mode also replaces the stored previous trace through clean_memory, so the next
     * update works from that placeholder rather than the last drawn curve.
     */
    public synchronized void setTrace(boolean IsTraceOn)        {

    	this.IsTraceOn = IsTraceOn;
    	clean_memory();

    }

    public synchronized void setStep(boolean IsStepOn)        {

     	this.IsStepOn = IsStepOn;
        clean_memory();

     }


    public synchronized void setDynamics(boolean IsDynamic)        {
    	this.IsDynamic = IsDynamic;
    }

/**
 * AWT calls update for each repaint request, and this override never clears g as a whole. Static
 * mode paints fully and still draws the steps below on top. WIDTH and HEIGHT come from the last
 * drawAxis, so a full paint must have run before the clip and clear cover the plot area.
 */
public void update(Graphics g) {
	if(IsDynamic==false) paint(g);
	if(IsDynamic==true) if(IsTraceOn==true) g.clipRect(LeftMargin+1+newshift,TopMargin+1,WIDTH-1,HEIGHT-1);	// Define clipping window for motion clean up if trace mode
	if(IsCleanUpOn==true) {
		g.clearRect(LeftMargin+1+newshift,TopMargin+1,WIDTH-1,HEIGHT-1);
		IsCleanUpOn=false;
	}
	// Outside trace mode the previous curve is erased first. push then saves the current curve for
	// the next erase, so each dynamic update moves the line without a full redraw.
	if(IsTraceOn==false)drawPoints(g,2);								// if not trace mode

	drawPoints(g,1);
	drawZeroLine(g);
	drawRef(g);
	push();

}

//--------   Plotting fcts   -------

public void plot(double xx[], double yy[])        {

	// Here xx and yy are sample values that shadow the pixel fields. Fresh arrays hold the copies;
	// xx_old and yy_old are resized later by push or clean_memory.
	N=xx.length;															// Change the sample number to the current one

	this.x = new double[N];
	this.y = new double[N];
	this.xx = new int[N];
	this.yy = new int[N];


	for(int n = 0; n < N; n++) {
	    this.x[n] = xx[n];
	    this.y[n] = yy[n];
	}


	ignition();
	repaint();
}

/**
 * Reallocates the previous-trace arrays only when the sample count changed, then copies the
 * current pixels into them.
 */
private void push(){

	if (xx.length!=xx_old.length){
		  xx_old=new int[xx.length];
		  yy_old=new int[xx.length];

	}

	for (int i=0;i<xx.length;i++){
		  xx_old[i]=xx[i];
		  yy_old[i]=yy[i];

	  }

}



/**
 * Keeps the current x pixels but sets every y pixel of the previous trace to 0.
 */
private void clean_memory(){
	if (xx.length!=xx_old.length){
		  xx_old=new int[xx.length];
		  yy_old=new int[xx.length];

	}

	for (int i=0;i<xx.length;i ++){
		  xx_old[i]=xx[i];
		  yy_old[i]=0;
	  }




}


public synchronized void setTitle(String title)        {

	TITLE = title;
}




/**
 * Read by drawRef only while dynamic mode is off.
 */
public void setXpos(double xpos){


	this.xpos = xpos;							// Reference line position comes from the parent
}


public void setPulse(boolean IsPulse){											// Add pulses or not (for waveform editor), comes from the parent

	this.IsPulse = IsPulse;
}


/**
 * Only Vss, Iss and Pss are read in this class, by labelDetect.
 */
public void setScale(double VScale, double IScale, double PScale, double Vss, double Iss, double Pss) {	// Set scale information, comes from the parent

	this.VScale = VScale;
	this.IScale = IScale;
	this.PScale = PScale;

	this.Vss = Vss;
	this.Iss = Iss;
	this.Pss = Pss;
}


public void setValueMax(double ValueMax){

	this.ValueMax  = ValueMax;
}



@Override
public void componentHidden(ComponentEvent e) {
		
}



@Override
public void componentMoved(ComponentEvent e) {
	
}



@Override
public void componentResized(ComponentEvent e) {

}



@Override
public void componentShown(ComponentEvent e) {
	
}










}
