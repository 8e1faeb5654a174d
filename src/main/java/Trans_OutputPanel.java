/*
 * A gray panel titled "Data" that holds a SpaceDependentCanvas built from the shared Trans_State,
 * plus a three-entry Choice whose item events switch that canvas on or off. The constructor
 * registers this panel as the Choice's listener, and paint draws a bevelled border.
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class Trans_OutputPanel extends Panel implements ItemListener {
	private static final Color bgcolor = new Color(230, 230, 230);
	private static final Font labfont = TheFonts.sanSerif12;
	private static final Font titlefont = TheFonts.bold16;
	private static final Font normalfont = TheFonts.sanSerif12;
	private static final Font symbolfont = TheFonts.serif12;
	private static final Font subfont = TheFonts.sanSerif10;
	Label titlelabel;
	public Choice c1;
	public SpaceDependentCanvas canvas1;
	Trans_State state;

	public Trans_OutputPanel(Trans_State st) {
		super();
		state = st;
		titlelabel = new Label("Data", Label.LEFT);
		// With a null layout, each child needs the explicit setBounds calls below or it has zero
		// size.
		setLayout(null);
		add(titlelabel);
		titlelabel.setFont(titlefont);
		setBackground(bgcolor);

		c1 = new Choice();
		c1.addItem("     Transmission Line Data 1");
		c1.addItem("     Transmission Line Data 2");
		c1.addItem("     Shunt Reactances Data");
		c1.setBackground(bgcolor.brighter());

		canvas1 = new SpaceDependentCanvas(state);

		add(titlelabel);
		add(canvas1);

		titlelabel.setBounds(10, 2, 45, 25);
		c1.setBounds(80, 2, 220, 25);
		canvas1.setBounds(6, 6, 298, 280);

		c1.addItemListener(this);
	}

	// Only the first data view is drawn on the canvas; the others hide it.
	public void itemStateChanged(ItemEvent e) {
		ItemSelectable is = e.getItemSelectable();

		if (e.getSource() == c1) {
			// The selected object is compared against the exact strings added in the constructor,
			// leading spaces included.
			if (is.getSelectedObjects()[0] == "     Transmission Line Data 1") {
				canvas1.setVisible(true);
			} else if (is.getSelectedObjects()[0] == "     Transmission Line Data 2") {
				canvas1.setVisible(false);
			} else if (is.getSelectedObjects()[0] == "     Shunt Reactances Data") {
				canvas1.setVisible(false);
			}
		}
	}

	public void paint(Graphics g) {
		// Darker strips on the bottom and right and brighter ones on the top and left give a
		// raised 2-pixel bevel; on a 310x290 panel the bottom strip covers y 288 to 289.
		g.clearRect(0, 0, getSize().width, getSize().height);
		g.setColor(bgcolor.darker());
		g.fillRect(0, getSize().height - 2, getSize().width, 2);
		g.fillRect(getSize().width - 2, 0, 2, getSize().height);
		g.setColor(bgcolor.brighter());
		g.fillRect(0, 0, 2, getSize().height - 1);
		g.fillRect(0, 0, getSize().width - 2, 2);
	}

}
