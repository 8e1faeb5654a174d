/*
 * Builds an AWT control panel that edits one stub on a transmission line and shows its equivalent
 * capacitance or inductance and its admittance. The constructor creates labels, two checkbox
 * groups, a text field, two sliders and an Update button, places them with MaestroG.addComponent
 * and registers the panel as listener on the controls. Slider s1 moves the stub's position along
 * state.lineLength and slider s2 sets its length between 0 and 0.25 wavelength. The Update button
 * works the other way: it turns a typed capacitance or inductance into a length and moves s2 to
 * match. The Capacitance/Inductance choice calls stub.Open() or stub.Short() before each
 * computation, and all changes go through the Stub and Trans_State objects given to the
 * constructor, which the panel reads and writes but does not create.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The panel is its own listener for slider, button and checkbox events, and each handler tells the
 * controls apart by comparing the event source with the component fields.
 */
public class StubPanel extends Panel implements AdjustmentListener, ActionListener, ItemListener
{

	private String titulo = "Unknown Title";
	private Label titlelabel;		// stub name label
	private Label lab1;				// (First column)  "Status"
	private Label lab2;				// (First column)  "Type"
	private Label lab3;				// "Stub Zo = "
	private Label lab4;				// "Position"
	private Label lab5;				// "Capacitance" or "Inductance"
	private Label lab6;				// "Admittance"
	private Label lab7;				// "(normalized)"
	private Label spacelabel;		// blank space
    private Label vlab4;			// (Second column)  position value
    private Label vlab5;			// Capacitance/Inductance value
    private Label vlab6;			// Admittance and its type
    private Label vlab7;			// Admittance (normalized)
    public CheckboxGroup cgrid1;	// Enable/Disable checkgroup
    public CheckboxGroup cgrid2;	// Capacitance/Inductance checkgroup
    public Checkbox c1;				// "Enabled"
    public Checkbox c2;				// "Disabled"
    public Checkbox c3;				// "Capacitance"
    public Checkbox c4;				// "Inductance"
    private TextField text1;		// Capacitance text field
    public Scrollbar s1;			// Position scrollbar
    public Scrollbar s2;			// Length scrollbar
    private double frequency;		// frequency value
    /**
     * All length conversions use SCROLLMAX*multiplier - SCROLLMIN - 1 as full scale, and s2's
     * maximum is SCROLLMAX*multiplier. Changing this value therefore rescales the slider and the
     * conversions together. The constructor sets it to 1 before s2 is built.
     */
    private int multiplier;			// length scrollbar range multiplier
    private static final Color bgcolor = new Color(216,216,191);
    private static final Font labfont = TheFonts.sanSerif12; // label font
    private static final Font titlefont = TheFonts.bold16;  	// title label's font
    private static final int SCROLLMIN = 0;                // scroll bar minimum
    /**
     * With a visible amount of 1, the sliders can reach at most SCROLLMAX - 1, so their values run
     * from 0 to 10000. That is why the conversions divide by SCROLLMAX - SCROLLMIN - 1.
     */
    private static final int SCROLLMAX = 10001;               // scroll bar maximum
    /**
     * Held by reference. The handlers write position and length into stub and read state.frequency
     * and state.lineLength at each event, so the newest values in state are used in every
     * computation.
     */
    private Stub stub;
    private Trans_State state;
    public Button b1;				// "Update" button


    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

	/**
	 * stub and state must not be null, because the constructor reads stub.getPosition() and
	 * state.lineLength right away to fill vlab4 and place s1.
	 */
	public StubPanel(String titulo, Stub stub, Trans_State state)
	{
	    this.stub = stub;
	    this.state = state;

		setBackground(bgcolor);
		this.titulo = titulo;
		setLayout(gb);

		// Title Label
		titlelabel = new Label(titulo,Label.CENTER);
		titlelabel.setFont(titlefont);
		titlelabel.setForeground(bgcolor);

		// Stub Status
	    lab1 = new Label("Status        ",Label.LEFT);
		lab2 = new Label("Type        ",Label.LEFT);

		// Stub Zo
	 	lab3 = new Label("Stub Zo [ Ω ]  =      ",Label.RIGHT);

		// Stub Position
		lab4 = new Label("Position  = ",Label.RIGHT);
		// Starts from the stub's current position in wavelengths. adjustmentValueChanged rewrites
		// this label whenever s1 moves.
		vlab4 = new Label("   " + MaestroA.rounder(stub.getPosition(),5) + " \u03BB",Label.LEFT);

		// Stub Capacitance and Admittance
		lab5 = new Label("Capacitance  = ",Label.RIGHT);
		// These start values show a zero-length open stub, which matches s2 starting at its
		// zero-length end and Capacitance being checked by default.
		vlab5 = new Label("   0.0 [ F ]",Label.LEFT);

		lab6 = new Label("Admittance  [ S ] = ",Label.RIGHT);
		vlab6 = new Label("   0.0   ( open )",Label.LEFT);

		lab7 = new Label("   (normalized)   = ",Label.RIGHT);
		vlab7 = new Label("   0.0 ",Label.LEFT);

		// Padding
	    spacelabel = new Label("  ", Label.CENTER);

		// Setting fonts for labels
		lab1.setFont(labfont);
		lab2.setFont(labfont);
		lab3.setFont(labfont);
		lab4.setFont(labfont);
		lab5.setFont(labfont);
		lab6.setFont(labfont);
		lab7.setFont(labfont);
		vlab4.setFont(labfont);
		vlab5.setFont(labfont);
		vlab6.setFont(labfont);
		vlab7.setFont(labfont);

		lab1.setForeground(Color.blue);
		lab2.setForeground(Color.blue);
		lab3.setForeground(Color.blue);
		lab4.setForeground(Color.magenta);
		lab5.setForeground(Color.red);
		lab6.setForeground(Color.red);
		lab7.setForeground(Color.red);

		// Checkboxes to Enable/Disable stub and choose its type
		cgrid1 = new CheckboxGroup();
		cgrid2 = new CheckboxGroup();
	    c1 = new Checkbox("Enabled                      ",cgrid1,false);
	    // The stub starts as Disabled and Capacitance here. The constructor itself never calls
	    // stub.isEnable, Open or Short, so the stub keeps its existing state until a control is
	    // used.
	    c2 = new Checkbox("Disabled                     ",cgrid1,true);
		c3 = new Checkbox("Capacitance                  ",cgrid2,true);
		c4 = new Checkbox("Inductance                   ",cgrid2,false);
		c1.setBackground(bgcolor);
		c2.setBackground(bgcolor);
		c1.setForeground(Color.blue);
		c2.setForeground(Color.blue);

		c3.setBackground(bgcolor);
		c4.setBackground(bgcolor);
		c3.setForeground(Color.red);
		c4.setForeground(Color.red);

		// Text Box for stub's value
		text1 = new TextField("0.0", 8);

		frequency = 3.e9;
		multiplier = 1;

	    // Scroll bar for Position
		s1 = new Scrollbar(Scrollbar.HORIZONTAL, (int)(SCROLLMAX*(1-stub.getPosition()/state.lineLength)),1, SCROLLMIN, SCROLLMAX);
	    // Scroll bar for stub length
		s2 = new Scrollbar(Scrollbar.HORIZONTAL, (int)((SCROLLMAX*multiplier-SCROLLMIN)*1.0),1, SCROLLMIN, SCROLLMAX*multiplier);

	    // "Update" Button
	    b1 = new Button("Update");
	    b1.setBackground(bgcolor);


		// Each placement has its own try, so an exception from one call is printed and the
		// remaining components are still added.
		try { MaestroG.addComponent(this, lab4,0,4,1,1,1,GridBagConstraints.CENTER);               } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, lab5,0,7,1,1,1,GridBagConstraints.CENTER);               } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, spacelabel,0,6,1,1,1,GridBagConstraints.CENTER);         } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, lab6,0,11,1,1,1,GridBagConstraints.CENTER);              } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, lab7,0,12,1,1,1,GridBagConstraints.CENTER);              } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, c1,0,1,1,1,1,GridBagConstraints.CENTER);                 } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, c2,0,2,1,1,1,GridBagConstraints.CENTER);                 } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, c3,1,1,1,1,1,GridBagConstraints.CENTER);                 } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, c4,1,2,1,1,1,GridBagConstraints.CENTER);                 } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, s1,0,5,3,1,1,GridBagConstraints.CENTER);         } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, s2,0,8,3,1,1,GridBagConstraints.CENTER);         } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, vlab4,1,4,1,1,1,GridBagConstraints.CENTER);              } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, vlab5,1,7,1,1,1,GridBagConstraints.CENTER);              } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, text1,0,9,2,1,1,GridBagConstraints.CENTER);   } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, b1,0,10,2,1,1,GridBagConstraints.CENTER);     } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, vlab6,1,11,2,1,1,GridBagConstraints.CENTER);             } catch (Exception e) {e.printStackTrace();}
		try { MaestroG.addComponent(this, vlab7,1,12,2,1,1,GridBagConstraints.CENTER);   } catch (Exception e) {e.printStackTrace();}

	// Scroll bar colors
		s1.setBackground(Color.lightGray);
		s2.setBackground(Color.lightGray);
		s1.setForeground(Color.black);
		s2.setForeground(Color.black);

	// Adding all the various listeners (so the buttons and scrollbars will do something when they're touched)
		s1.addAdjustmentListener(this);
		s2.addAdjustmentListener(this);
		b1.addActionListener(this);
		c1.addItemListener(this);
		c2.addItemListener(this);
		c3.addItemListener(this);
		c4.addItemListener(this);
	}

	/**
	 * Draws nothing of its own; the child components paint themselves.
	 */
	public void paint (Graphics g) { }


    /**
     * s1 only updates the position and its label. s2 updates the length and then recomputes the
     * value label, text1 and both admittance labels for the checked type, calling stub.Open() or
     * stub.Short() before reading stub.getYAsIfOn().
     */
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        if (e.getSource() == s1)
        {
        	// Maps values 0..10000 to positions lineLength..0 as (10000 - value)*lineLength/10000.
        	// For example, value 2500 with lineLength 1 gives 0.75.
        	stub.setPosition((SCROLLMAX-SCROLLMIN-1-s1.getValue())*state.lineLength/(1.0*(SCROLLMAX-SCROLLMIN-1)));
        	vlab4.setText("" + MaestroA.rounder(stub.getPosition(),4) + " \u03BB");

        }


        else if (e.getSource() == s2)
        {
        	// Maps values 0..10000 to lengths 0.25..0 wavelength as (10000 - value)*0.25/10000.
        	// Value 5000 gives 0.125, value 0 gives exactly 0.25, and value 10000 gives exactly 0.
        	stub.setLength((SCROLLMAX*multiplier-SCROLLMIN-1-s2.getValue())*0.250/(SCROLLMAX*multiplier-SCROLLMIN-1));
        	if (c3.getState())
        	{
        		stub.Open();
	        	// Equivalent capacitance C = Im(Y)/(2πf) in farads, using state.frequency rather
	        	// than the frequency field.
	        	double Cap = (Complex.Imaginary(stub.getYAsIfOn()))/((2.0)*(Math.PI)*state.frequency);
	        	// Unscaled copy used only by the ≥ 1 F branch; the other branches overwrite Cap
	        	// with the scaled figure.
	        	double Cap1 = (Complex.Imaginary(stub.getYAsIfOn()))/((2.0)*(Math.PI)*state.frequency);
				// Picks the display prefix by range. Any value under 1e-9, including zero and
				// negative values, lands in the pF branch, while 4.7e-8 F takes the nF branch and
				// shows 47.
				if (Cap < (1.e-9))
				{
					Cap = Cap*Math.pow((10),12);
					vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ pF ]");
					// text1 is written in farads, not in the displayed prefix, by multiplying the
					// rounded figure back, because actionPerformed parses the field as farads.
					text1.setText("" + MaestroA.rounder(Cap,5)*(1.e-12));
				}
				else if ((Cap < (1.e-6)) && (Cap >= (1.e-9)))
				{
					Cap = Cap*Math.pow((10),9);
					vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ nF ]");
					text1.setText("" + MaestroA.rounder(Cap,5)*(1.e-9));
				}
				else if ((Cap < (1.e-3)) && (Cap >= (1.e-6)))
				{
					Cap = Cap*Math.pow((10),6);
					vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ \u00B5F ]");
					text1.setText("" + MaestroA.rounder(Cap,5)*(1.e-6));
				}
				else if ((Cap < (1.e-0)) && (Cap >= (1.e-3)))
				{
					Cap = Cap*Math.pow((10),3);
					vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ mF ]");
					text1.setText("" + MaestroA.rounder(Cap,5)*(1.e-3));
				}
				else if (Cap >= (1.e-0))
				{
					vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ F ]");
					text1.setText("" + MaestroA.rounder(Cap1,5));
				}


				double susceptance;
				// The normalized susceptance, Im(Y·Zchar). Only its sign is used to choose
				// the "- j" or " j" prefix, and the printed value is shown without a sign.
				susceptance = Complex.Imaginary(Complex.Multiply(stub.getYAsIfOn(),stub.getZchar()));
        		// Lengths are compared exactly, and the slider gives exactly 0.25 at value 0 and
        		// exactly 0 at value 10000, so these texts appear at the slider ends. At 0.25 both
        		// capacitance and admittance show ∞ (short); at 0 or 0.5 the admittance shows 0
        		// (open).
        		if (stub.getLength() == 0.25)
				{
					vlab5.setText ("   \u221E"  + "   " + "[ F ]");
					vlab6.setText ("   \u221E" + "  ( short )");
		            vlab7.setText ("   \u221E" + " ");
				}
				else if ((stub.getLength() == 0) || (stub.getLength() == 0.5))
				{
					vlab6.setText ("   0.0" + "   " + "( open )");
		            vlab7.setText ("   0.0" + " ");
			    }
				else
				{
					// The sign of the normalized susceptance picks "- j" or " j", and both labels
					// then print the magnitude.
					if (susceptance < 0.0)
					{
						vlab6.setText ("- j " + MaestroA.rounder((Complex.Imaginary(stub.getYAsIfOn())*(-1.0)),8));
			            vlab7.setText ("- j " + MaestroA.rounder(susceptance*(-1.0),12));
			        }
					else
					{
						vlab6.setText (" j " + MaestroA.rounder(Complex.Imaginary(stub.getYAsIfOn()),8));
			            vlab7.setText (" j " + MaestroA.rounder(susceptance,8));
			        }

			    }


		    }
		    else if (c4.getState())
		    {
		    	// Inductive case: the stub is shorted and L = -1/(2πf·Im(Y)), the inverse of B =
		    	// -1/(ωL). A negative susceptance therefore gives a positive inductance.
		    	stub.Short();
	        	double Ind = 1.0/((Complex.Imaginary(stub.getYAsIfOn()))*(-2.0*(Math.PI)*state.frequency));
	        	double Ind1 = 1.0/((Complex.Imaginary(stub.getYAsIfOn()))*(-2.0*(Math.PI)*state.frequency));
				// Same prefix ladder as the capacitance branch, in henries; values under 1e-9,
				// negative ones included, land in pH.
				if (Ind < (1.e-9))
				{
					Ind = Ind*Math.pow((10),12);
					vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ pH ]");
					text1.setText("" + MaestroA.rounder(Ind,5)*(1.e-12));
				}
				else if ((Ind < (1.e-6)) && (Ind >= (1.e-9)))
				{
					Ind = Ind*Math.pow((10),9);
					vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ nH ]");
					text1.setText("" + MaestroA.rounder(Ind,5)*(1.e-9));
				}
				else if ((Ind < (1.e-3)) && (Ind >= (1.e-6)))
				{
					Ind = Ind*Math.pow((10),6);
					vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ \u00B5H ]");
					text1.setText("" + MaestroA.rounder(Ind,5)*(1.e-6));
				}
				else if ((Ind < (1.e-0)) && (Ind >= (1.e-3)))
				{
					Ind = Ind*Math.pow((10),3);
					vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ mH ]");
					text1.setText("" + MaestroA.rounder(Ind,5)*(1.e-3));
				}
				else if (Ind >= (1.e-0))
				{
					vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ H ]");
					text1.setText("" + MaestroA.rounder(Ind1,5));
				}

				double susceptance;
				susceptance = Complex.Imaginary(Complex.Multiply(stub.getYAsIfOn(),stub.getZchar()));
        		// The special lengths are the reverse of the capacitive case. Length 0 or 0.5
        		// shows an infinite admittance (short), while 0.25 shows infinite inductance and
        		// zero admittance (open).
        		if ((stub.getLength() != 0) && (stub.getLength() != 0.5))
				{
					if (stub.getLength() == 0.25)
					{
						vlab5.setText ("   \u221E"  + "   " + "[ H ]");
		        		vlab6.setText ("   0.0" + "   " + "( open )");
		                vlab7.setText ("   0.0" + " ");

		   			}
		   			else
		   			{
			            if (susceptance < 0)
			            {
							vlab6.setText ("- j " + MaestroA.rounder(((-1.0)*Complex.Imaginary(stub.getYAsIfOn())),8));
				            vlab7.setText ("- j " + MaestroA.rounder((susceptance)*(-1.0),8));
				        }
				        else
				        {
							vlab6.setText (" j " + MaestroA.rounder((Complex.Imaginary(stub.getYAsIfOn())),8));
				            vlab7.setText (" j " + MaestroA.rounder(susceptance,8));
	   					}
			   		}
			    }
			    else
		   		{
							vlab6.setText ("   \u221E" + "   " + "( short )");
			                vlab7.setText ("   \u221E" + " ");
				}


			}
        }
    }


    /**
     * The Update button reads a capacitance in farads or an inductance in henries from text1,
     * shows its admittance directly, then solves for the stub length and moves s2 to it. Any other
     * source recomputes the labels from the stub's current length, as the s2 handler does.
     */
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == b1)
        {
			// Double.valueOf throws NumberFormatException on text that is not a number. The method
			// then ends before the stub or any label is touched.
			double d = Double.valueOf(text1.getText()).doubleValue();
			if (c4.getState())
			{
				stub.Short();
				double Ind;
				// Negative entries are clamped to 0 and the field is rewritten, which keeps the
				// atan argument non-negative so the length stays in [0, 0.25).
				if (d < 0.0)
				{
					d = 0.0;
                    text1.setText("0.0");
                }
				double Ind1 = d;
	        	Ind = d;

	        	// An inductor's admittance is -j/(ωL) and its normalized form is Z0/(ωL). With an
	        	// entry of 0 the divisor is 0, and the double quotient becomes infinite rather
	        	// than raising an exception.
	        	vlab6.setText (" -j " + MaestroA.rounder((1)/(Ind1*(2.0)*(Math.PI)*state.frequency),8));
	        	vlab7.setText (" -j " + MaestroA.rounder((stub.getZchar())/(Ind1*(2.0)*(Math.PI)*state.frequency),8));

                // Only the value label is rescaled here; text1 keeps what was typed, or 0.0 after
                // clamping.
                if (Ind < (1.e-9))
				{
					Ind = Ind*(Math.pow((10),12));
					vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ pH ]");
				}
				else if ((Ind < (1.e-6)) && (Ind >= (1.e-9)))
				{
					Ind = Ind*Math.pow((10),9);
					vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ nH ]");
				}
				else if ((Ind < (1.e-3)) && (Ind >= (1.e-6)))
				{
					Ind = Ind*Math.pow((10),6);
					vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ \u00B5H ]");
				}
				else if ((Ind < (1.e-0)) && (Ind >= (1.e-3)))
				{
					Ind = Ind*Math.pow((10),3);
					vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ mH ]");
				}
				else if (Ind >= (1.e-0))
				{
					vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ H ]");
				}

				// Stub length (in wavelengths) that gives the entered inductance
				double wavelengths;
				// Inverts tan(βl) = ωL/Z0 to get the length in wavelengths. atan limits the result
				// to below π/2, so the length stays below 0.25. For example, ωL = Z0 gives π/4, which is
				// a length of 0.125.
				wavelengths = Math.atan((Ind1)*(2.0)*(Math.PI)*state.frequency/(stub.getZchar()));
				wavelengths = wavelengths/(2.0*(Math.PI));
				// Converts the length to a slider value on the same reversed scale, 10000 -
				// 10000*(wavelengths/0.25), truncated to int. A length of 0.125 gives 5000, and
				// lengths just below 0.25 give values near 0.
				s2.setValue((int)((SCROLLMAX*multiplier-SCROLLMIN-1-(SCROLLMAX*multiplier-SCROLLMIN-1)*(wavelengths/0.25))));
				// The length is recomputed from the slider's integer value rather than taken from
				// wavelengths, so the stub holds the same quantized length that s2 shows. A
				// programmatic setValue raises no adjustment event, so the s2 handler does not do
				// this.
				stub.setLength((SCROLLMAX*multiplier-SCROLLMIN-1-s2.getValue())*0.250/
				              (SCROLLMAX*multiplier-SCROLLMIN-1));

			}
            else if (c3.getState())
            {
	    	    // Capacitive case mirrors the inductive one with the stub opened: the admittance
	    	    // is jωC and its normalized form is Z0·ωC.
	    	    stub.Open();
				double Cap;
				if (d < 0.0)
				{
					d = 0.0;
                    text1.setText("0.0");
                }
				double Cap1 = d;
	        	Cap = d;

	        	vlab6.setText (" j " + MaestroA.rounder((Cap1)*(2.0)*(Math.PI)*state.frequency,8));
	        	vlab7.setText (" j " + MaestroA.rounder((stub.getZchar())*((Cap1)*(2.0)*(Math.PI)*state.frequency),8));


				if (Cap < (1.e-9))
				{
					Cap = Cap*Math.pow((10),12);
					vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ pF ]");
				}
				else if ((Cap < (1.e-6)) && (Cap >= (1.e-9)))
				{
					Cap = Cap*Math.pow((10),9);
					vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ nF ]");
				}
				else if ((Cap < (1.e-3)) && (Cap >= (1.e-6)))
				{
					Cap = Cap*Math.pow((10),6);
					vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ \u00B5F ]");
				}
				else if ((Cap < (1.e-0)) && (Cap >= (1.e-3)))
				{
					Cap = Cap*Math.pow((10),3);
					vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ mF ]");
				}
				else if (Cap >= (1.e-0))
				{
					vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ F ]");
				}

				// Stub length (in wavelengths) that gives the entered capacitance
				double wavelengths;
				// Solves tan(2π·length) = Z0·ωC. When Z0·ωC = 1, atan gives π/4, so the length is
				// 0.125 and the slider value 5000.
				wavelengths = Math.atan((stub.getZchar())*(Cap1)*(2.0)*(Math.PI)*state.frequency);
				wavelengths = wavelengths/(2.0*(Math.PI));
				s2.setValue((int)((SCROLLMAX*multiplier-SCROLLMIN-1)-(SCROLLMAX*multiplier-SCROLLMIN-1)*(wavelengths/0.25)));
				stub.setLength((SCROLLMAX*multiplier-SCROLLMIN-1-s2.getValue())*0.250/
				              (SCROLLMAX*multiplier-SCROLLMIN-1));

	        }
        }
        else
        {
	        // Reached for any action source other than b1. It recomputes the value label, text1
	        // and the admittance labels from the stub's present length for the checked type.
	        if (c3.getState())
	        {
        		stub.Open();

        		if (c3.getState())
	        	{
		        	double Cap = (Complex.Imaginary(stub.getYAsIfOn()))/((2.0)*(Math.PI)*state.frequency);
		        	double Cap1 = (Complex.Imaginary(stub.getYAsIfOn()))/((2.0)*(Math.PI)*state.frequency);
					if (Cap < (1.e-9))
					{
						Cap = Cap*Math.pow((10),12);
						vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ pF ]");
						text1.setText("" + MaestroA.rounder(Cap,5)*(1.e-12));
					}
					else if ((Cap < (1.e-6)) && (Cap >= (1.e-9)))
					{
						Cap = Cap*Math.pow((10),9);
						vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ nF ]");
						text1.setText("" + MaestroA.rounder(Cap,5)*(1.e-9));
					}
					else if ((Cap < (1.e-3)) && (Cap >= (1.e-6)))
					{
						Cap = Cap*Math.pow((10),6);
						vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ \u00B5F ]");
						text1.setText("" + MaestroA.rounder(Cap,5)*(1.e-6));
					}
					else if ((Cap < (1.e-0)) && (Cap >= (1.e-3)))
					{
						Cap = Cap*Math.pow((10),3);
						vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ mF ]");
						text1.setText("" + MaestroA.rounder(Cap,5)*(1.e-3));
					}
					else if (Cap >= (1.e-0))
					{
						vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ F ]");
						text1.setText("" + MaestroA.rounder(Cap1,5));
					}

					double susceptance;
					susceptance = Complex.Imaginary(Complex.Multiply(stub.getYAsIfOn(),stub.getZchar()));
	        		if (stub.getLength() == 0.25)
					{
						vlab5.setText ("   \u221E"  + "   " + "[ F ]");
						vlab6.setText ("   \u221E" + "  ( short )");
			            vlab7.setText ("   \u221E" + " ");
					}
					else if ((stub.getLength() == 0) || (stub.getLength() == 0.5))
					{
						vlab6.setText ("   0.0" + "   " + "( open )");
			            vlab7.setText ("   0.0" + " ");
				    }
					else
					{
						if (susceptance < 0.0)
						{
							vlab6.setText ("- j " + MaestroA.rounder((Complex.Imaginary(stub.getYAsIfOn())*(-1.0)),8));
				            vlab7.setText ("- j " + MaestroA.rounder(susceptance*(-1.0),8));
				        }
						else
						{
							vlab6.setText (" j " + MaestroA.rounder(Complex.Imaginary(stub.getYAsIfOn()),8));
				            vlab7.setText (" j " + MaestroA.rounder(susceptance,8));
				        }

				    }

					// A second pass over the admittance labels with a freshly read susceptance. At
					// length 0.25 it rewrites vlab6 and vlab7 but leaves the ∞ capacitance set by
					// the first pass.
					double susceptance2;
					susceptance2 = Complex.Imaginary(Complex.Multiply(stub.getYAsIfOn(),stub.getZchar()));
	        		if (stub.getLength() == 0.25)
					{
						vlab6.setText ("   \u221E" + "   " + "( short )");
			            vlab7.setText ("   \u221E" + " ");
					}
					else if ((stub.getLength() == 0) || (stub.getLength() == 0.5))
					{
						vlab6.setText ("   0.0" + "   " + "( open )");
			            vlab7.setText ("   0.0" + " ");
				    }
					else
					{
						if (susceptance2 < 0.0)
						{
							vlab6.setText ("- j " + MaestroA.rounder((Complex.Imaginary(stub.getYAsIfOn())*(-1.0)),8));
				            vlab7.setText ("- j " + MaestroA.rounder(susceptance2*(-1.0),8));
				        }
						else
						{
							vlab6.setText (" j " + MaestroA.rounder(Complex.Imaginary(stub.getYAsIfOn()),8));
				            vlab7.setText (" j " + MaestroA.rounder(susceptance2,8));
				        }

				    }


			    }
			    else if (c4.getState())
			    {
			    	stub.Short();
		        	double Ind = 1.0/((Complex.Imaginary(stub.getYAsIfOn()))*(-2.0*(Math.PI)*state.frequency));
			        double Ind1 = 1.0/((Complex.Imaginary(stub.getYAsIfOn()))*(-2.0*(Math.PI)*state.frequency));
					if (Ind < (1.e-9))
					{
						Ind = Ind*Math.pow((10),12);
						vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ pH ]");
						text1.setText("" + MaestroA.rounder(Ind,5)*(1.e-12));
					}
					else if ((Ind < (1.e-6)) && (Ind >= (1.e-9)))
					{
						Ind = Ind*Math.pow((10),9);
						vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ nH ]");
						text1.setText("" + MaestroA.rounder(Ind,5)*(1.e-9));
					}
					else if ((Ind < (1.e-3)) && (Ind >= (1.e-6)))
					{
						Ind = Ind*Math.pow((10),6);
						vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ \u00B5H ]");
						text1.setText("" + MaestroA.rounder(Ind,5)*(1.e-6));
					}
					else if ((Ind < (1.e-0)) && (Ind >= (1.e-3)))
					{
						Ind = Ind*Math.pow((10),3);
						vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ mH ]");
						text1.setText("" + MaestroA.rounder(Ind,5)*(1.e-3));
					}
					else if (Ind >= (1.e-0))
					{
						vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ H ]");
						text1.setText("" + MaestroA.rounder(Ind1,5));
					}

					// Shorted again before the admittance pass; the special-length rules below
					// match the s2 handler's inductive branch.
					stub.Short();
					double susceptance;
					susceptance = Complex.Imaginary(Complex.Multiply(stub.getYAsIfOn(),stub.getZchar()));
	        		if ((stub.getLength() != 0) && (stub.getLength() != 0.5))
					{
						if (stub.getLength() == 0.25)
						{
							vlab5.setText ("   \u221E"  + "   " + "[ H ]");
							vlab6.setText ("   0.0" + "   " + "( open )");
					        vlab7.setText ("   0.0" + " ");
						}
				        else
						{
				            if (susceptance < 0)
				            {
								vlab6.setText ("- j " + MaestroA.rounder(((-1.0)*Complex.Imaginary(stub.getYAsIfOn())),8));
					            vlab7.setText ("- j " + MaestroA.rounder((susceptance)*(-1.0),8));
				            }
				            else
				            {
								vlab6.setText (" j " + MaestroA.rounder((Complex.Imaginary(stub.getYAsIfOn())),8));
					            vlab7.setText (" j " + MaestroA.rounder(susceptance,8));
			            	}
			            }
			         }
			    	 else
		    	     {
						vlab6.setText ("   \u221E" + "   " + "( short )");
			            vlab7.setText ("   \u221E" + " ");
					 }

					 // Second admittance pass for the inductive case, with the same special-length
					 // rules as the first.
					 double susceptance2;
			    	susceptance2 = Complex.Imaginary(Complex.Multiply(stub.getYAsIfOn(),stub.getZchar()));
					if ((stub.getLength() != 0) && (stub.getLength() != 0.5))
					{
						if (stub.getLength() == 0.25)
						{
						    vlab6.setText ("   0.0" + "   " + "( open )");
						    vlab7.setText ("   0.0" + " ");
					    }
						else
						{
							if (susceptance2 < 0)
							{
							    vlab6.setText ("- j " + MaestroA.rounder(((-1.0)*Complex.Imaginary(stub.getYAsIfOn())),8));
							    vlab7.setText ("- j " + MaestroA.rounder((susceptance2)*(-1.0),8));
						    }
							else
							{
							    vlab6.setText (" j " + MaestroA.rounder((Complex.Imaginary(stub.getYAsIfOn())),8));
							    vlab7.setText (" j " + MaestroA.rounder(susceptance2,8));
							}
						}
	     			}
				    else
					{
						vlab6.setText ("   \u221E" + "   " + "( short )");
						vlab7.setText ("   \u221E" + " ");
					}


				}
		    }
	    }
	}

	/**
	 * Changing the type relabels lab5, opens or shorts the stub and recomputes every value for the
	 * current length. Changing Enabled/Disabled only calls stub.isEnable and leaves the labels as
	 * they are.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		e.getItemSelectable();
		// Runs for events from either type box. Which box is checked, not which one fired, decides
		// the branch, since cgrid2 allows only one of c3 and c4 to be checked.
		if ((e.getSource() == c3) || (e.getSource() == c4))
  		{
  			if (c3.getState())
  			{
  				lab5.setText ("Capacitance  = ");
			    stub.Open();
	        	double Cap = (Complex.Imaginary(stub.getYAsIfOn()))/((2.0)*(Math.PI)*state.frequency);
	        	double Cap1 = (Complex.Imaginary(stub.getYAsIfOn()))/((2.0)*(Math.PI)*state.frequency);
				if (Cap < (1.e-9))
				{
					Cap = Cap*Math.pow((10),12);
					vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ pF ]");
					text1.setText("" + MaestroA.rounder(Cap,5)*(1.e-12));
				}
				else if ((Cap < (1.e-6)) && (Cap >= (1.e-9)))
				{
					Cap = Cap*Math.pow((10),9);
					vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ nF ]");
					text1.setText("" + MaestroA.rounder(Cap,5)*(1.e-9));
				}
				else if ((Cap < (1.e-3)) && (Cap >= (1.e-6)))
				{
					Cap = Cap*Math.pow((10),6);
					vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ \u00B5F ]");
					text1.setText("" + MaestroA.rounder(Cap,5)*(1.e-6));
				}
				else if ((Cap < (1.e-0)) && (Cap >= (1.e-3)))
				{
					Cap = Cap*Math.pow((10),3);
					vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ mF ]");
					text1.setText("" + MaestroA.rounder(Cap,5)*(1.e-3));
				}
				else if (Cap >= (1.e-0))
				{
					vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ F ]");
					text1.setText("" + MaestroA.rounder(Cap1,5));
				}

		    	double susceptance;
	  			susceptance = Complex.Imaginary(Complex.Multiply(stub.getYAsIfOn(),stub.getZchar()));
        		if (stub.getLength() == 0.25)
				{
					vlab5.setText ("   \u221E"  + "   " + "[ F ]");
					vlab6.setText ("   \u221E"  + "   "  + "( short )");
		            vlab7.setText ("   \u221E" + " ");
				}
				else if ((stub.getLength() == 0) || (stub.getLength() == 0.5))
				{
					vlab6.setText ("   0.0" + "   " + "( open )");
		            vlab7.setText ("   0.0" + " ");
			    }
				else
				{
					if (susceptance < 0.0)
					{
						vlab6.setText ("- j " + MaestroA.rounder((Complex.Imaginary(stub.getYAsIfOn())*(-1.0)),8));
			            vlab7.setText("- j " + MaestroA.rounder(((susceptance))*(-1.0),8));
			        }
					else
					{
						vlab6.setText (" j " + MaestroA.rounder(Complex.Imaginary(stub.getYAsIfOn()),8));
			            vlab7.setText(" j " + MaestroA.rounder(susceptance,8));
			        }

			    }


		    }
		    else if (c4.getState())
		    {
		    	stub.Short();
		    	// The label switches to inductance after the stub is shorted; the computation
		    	// below follows the s2 handler's inductive branch.
		    	lab5.setText(" Inductance  = ");
	        	double Ind = 1.0/((Complex.Imaginary(stub.getYAsIfOn()))*(-2.0*(Math.PI)*state.frequency));
	        	double Ind1 = 1.0/((Complex.Imaginary(stub.getYAsIfOn()))*(-2.0*(Math.PI)*state.frequency));
				if (Ind < (1.e-9))
				{
					Ind = Ind*Math.pow((10),12);
					vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ pH ]");
					text1.setText ("" + MaestroA.rounder(Ind,5)*(1.e-12));
				}
				else if ((Ind < (1.e-6)) && (Ind >= (1.e-9)))
				{
					Ind = Ind*Math.pow((10),9);
					vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ nH ]");
					text1.setText ("" + MaestroA.rounder(Ind,5)*(1.e-9));
				}
				else if ((Ind < (1.e-3)) && (Ind >= (1.e-6)))
				{
					Ind = Ind*Math.pow((10),6);
					vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ \u00B5H ]");
					text1.setText ("" + MaestroA.rounder(Ind,5)*(1.e-6));
				}
				else if ((Ind < (1.e-0)) && (Ind >= (1.e-3)))
				{
					Ind = Ind*Math.pow((10),3);
					vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ mH ]");
					text1.setText ("" + MaestroA.rounder(Ind,5)*(1.e-3));
				}
				else if (Ind >= (1.e-0))
				{
					vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ H ]");
					text1.setText ("" + MaestroA.rounder(Ind1,5));
				}

				double susceptance;
  				susceptance = Complex.Imaginary(Complex.Multiply(stub.getYAsIfOn(),stub.getZchar()));
        		if ((stub.getLength() != 0) && (stub.getLength() != 0.5))
				{
				 	if (stub.getLength() == 0.25)
					{
						vlab5.setText ("   \u221E"  + "   " + "[ H ]");
		        		vlab6.setText ("   0.0" + "   " + "( open )");
		                vlab7.setText ("   0.0" + " ");
		   			}
		   			else
		   			{
			            if (susceptance < 0)
			            {
							vlab6.setText ("- j " + MaestroA.rounder(((-1.0)*Complex.Imaginary(stub.getYAsIfOn())),8));
				            vlab7.setText ("- j " + MaestroA.rounder((susceptance)*(-1.0),8));
				        }
				        else
				        {
							vlab6.setText (" j " + MaestroA.rounder((Complex.Imaginary(stub.getYAsIfOn())),8));
				            vlab7.setText (" j " + MaestroA.rounder(susceptance,8));
	   					}
	   		    	}
	   		    }
			    else
			    {
						vlab6.setText ("   \u221E" + "   " + "( short )");
						vlab7.setText ("   \u221E" + " ");
				}
			}
	    }


        // c1 and c2 share cgrid1, so at most one is checked, and that one sets the stub's enabled
        // flag.
        if ((e.getSource() == c1) || (e.getSource() == c2))
        {
      		if (c1.getState())
       		{
		        stub.isEnable(true);
	        }
            else if (c2.getState())
            {
            	stub.isEnable(false);

            }
        }
    }

    /**
     * Public refresh of the value label and text1 from the stub's current length for the checked
     * type. Unlike the handlers, it leaves vlab6 and vlab7 unchanged.
     */
    public void adjust()
    {
        if (c3.getState())
        {
   	    stub.Open();
        double Cap = (Complex.Imaginary(stub.getYAsIfOn()))/((2.0)*(Math.PI)*state.frequency);
        double Cap1 = (Complex.Imaginary(stub.getYAsIfOn()))/((2.0)*(Math.PI)*state.frequency);
   			if (Cap < (1.e-9))
			{
				Cap = Cap*Math.pow((10),12);
				vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ pF ]");
				text1.setText (""+ MaestroA.rounder(Cap,5)*(1.e-12));

			}
			else if ((Cap < (1.e-6)) && (Cap >= (1.e-9)))
			{
				Cap = Cap*Math.pow((10),9);
				vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ nF ]");
				text1.setText (""+ MaestroA.rounder(Cap,5)*(1.e-9));
			}
			else if ((Cap < (1.e-3)) && (Cap >= (1.e-6)))
			{
				Cap = Cap*Math.pow((10),6);
				vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ \u00B5F ]");
				text1.setText (""+ MaestroA.rounder(Cap,5)*(1.e-6));
			}
			else if ((Cap < (1.e-0)) && (Cap >= (1.e-3)))
			{
				Cap = Cap*Math.pow((10),3);
				vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ mF ]");
				text1.setText (""+ MaestroA.rounder(Cap,5)*(1.e-3));
			}
			else if ((Cap >= (1.e-0)) && (stub.getLength() != 0.25))
			{
				vlab5.setText("" + MaestroA.rounder(Cap,5) + " [ F ]");
				text1.setText (""+ MaestroA.rounder(Cap1,5));
			}
			else if (stub.getLength() == 0.25)
			{
				vlab5.setText ("   \u221E"  + "   " + "[ F ]");
			}
   	    }
    	else if (c4.getState())
    	{
		    stub.Short();
		    // Same inductance formula as the handlers, L = -1/(2πf·Im(Y)), with Ind1 kept unscaled
		    // for the ≥ 1 H case.
		    double Ind = 1.0/((Complex.Imaginary(stub.getYAsIfOn()))*(-2.0*(Math.PI)*state.frequency));
		    double Ind1 = 1.0/((Complex.Imaginary(stub.getYAsIfOn()))*(-2.0*(Math.PI)*state.frequency));
			if (Ind < (1.e-9))
			{
				Ind = Ind*Math.pow((10),12);
				vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ pH ]");
				text1.setText (""+ MaestroA.rounder(Ind,5)*(1.e-12));
			}
			else if ((Ind < (1.e-6)) && (Ind >= (1.e-9)))
			{
				Ind = Ind*Math.pow((10),9);
				vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ nH ]");
				text1.setText (""+ MaestroA.rounder(Ind,5)*(1.e-9));
			}
			else if ((Ind < (1.e-3)) && (Ind >= (1.e-6)))
			{
				Ind = Ind*Math.pow((10),6);
				vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ \u00B5H ]");
				text1.setText (""+ MaestroA.rounder(Ind,5)*(1.e-6));
			}
			else if ((Ind < (1.e-0)) && (Ind >= (1.e-3)))
			{
				Ind = Ind*Math.pow((10),3);
				vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ mH ]");
				text1.setText (""+ MaestroA.rounder(Ind,5)*(1.e-3));
			}
			else if ((Ind >= (1.e-0)) && (stub.getLength() != 0.25))
			{
				vlab5.setText("" + MaestroA.rounder(Ind,5) + " [ H ]");
				text1.setText (""+ MaestroA.rounder(Ind1,5));
			}
            else if (stub.getLength() == 0.25)
			{
				vlab5.setText ("   \u221E"  + "   " + "[ H ]");
			}
	    }
    }
}
