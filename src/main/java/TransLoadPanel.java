import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// The load panel

public class TransLoadPanel extends PR implements ItemListener {
    	// the checkbox group to choose between resistance and conductance
	protected CheckboxGroup cgrp;
	public Checkbox c1, c2;
	
	// the color of the panel
	private static final Color bgcolor = new Color(236,236,236);
	private static final Color tinta = new Color(236,236,236);
	
	// true when the load is given as a resistance, false for a conductance
	public boolean IsResistance;

	// ref to the state
	private Trans_State state;
	
	/**
	 * The layout is null, so every component needs the absolute bounds set below.
	 */
	public TransLoadPanel(String title,String[] symbols,String[] units, Trans_State state) {
	
	super(title, symbols, units);	
	this.setLayout(null);
	
	this.state = state;
	
	IsResistance = true;
	
	// creation of the checkbox
	cgrp = new CheckboxGroup();
	// Resistance starts selected, matching IsResistance = true.
	c1 = new Checkbox("Resistance", cgrp, true);
	c2 = new Checkbox("Conductance", cgrp, false);
	
	// adding to the panel
	this.add(c1); 
	this.add(c2);
	
	// component positioning
	titlelabel.setBounds(100,15,100,25);
	text1[0].setBounds(100,40,80,25);
	lab2[0].setBounds(180,40,40,25);
	c1.setBounds(55,70,100,25);
	c1.setBackground(bgcolor);
	c2.setBounds(170,70,120,25);
	c2.setBackground(bgcolor);
	b1.setBounds(225,39,60,25);
	
	c1.addItemListener(this);
	c2.addItemListener(this);	
    }
    
    // draws the border and the load symbol
    public void paint(Graphics g) {
	
	Graphics2D g2d = (Graphics2D) g;
	
	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	g.clearRect(0,0,getSize().width, getSize().height);
	
	// border
	g.setColor(bgcolor.darker());
	// The two-pixel border is darker on the right and brighter on the left and top.
	g.fillRect(getSize().width-2,0,2,getSize().height);
	g.setColor(bgcolor.brighter());
	g.fillRect(0,0,2,getSize().height);
	g.fillRect(0,0,getSize().width-2,2);
	
	g.setColor(Color.black);
	
	// The symbol drawn follows the current IsResistance choice.
	if (IsResistance){
	    MaestroG.subscripter("R", "L", " =", g, 12, 60,55);
	    
	}
	
	else {
	     MaestroG.subscripter("G", "L", " =", g, 12, 60,55);
    	}
    }

    // switches the unit and value shown between resistance and conductance
    public void itemStateChanged(ItemEvent evt) {
	
	// Switching reloads the text field from the stored value of the chosen quantity in state; the
	// value typed so far is not written back here.
	if((evt.getSource() == c1)) {
	    lab1[0].setText("");
	    lab2[0].setText("  [ \u03A9 ]");
	    text1[0].setText(""+state.Resistance);
	    IsResistance = true;
	    repaint();
        }
    	
        else if((evt.getSource() == c2)) {
	    lab1[0].setText("");
	    lab2[0].setText("  [ S ]");
	    text1[0].setText(""+state.Conductance);
	    IsResistance = false;
	    repaint();
	}
	
    }


}
