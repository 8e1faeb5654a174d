/*
 * Lets the user edit a line's characteristic impedance, relative permittivity and length in a PR3
 * form, and pick millimetres or mils for the length. Picking a unit sets Is_Millimeter here and in
 * the shared Trans_State and relabels the length row at once. The typed values reach the state
 * only when the form's b1 button fires actionPerformed.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class LinePanel extends Panel implements ActionListener, ItemListener {

    protected static final Color labcolor = Color.red;
    protected static final Font labfont = TheFonts.sanSerif12;
    protected static final Font titlefont = TheFonts.bold12;

    private static final Label titlelabel = new Label("Choose length units", Label.CENTER);
    private static final Label lengthlabel = new Label("(press Update to activate choice)", Label.CENTER);

    public boolean Is_Millimeter;
    private static final Color bgcolor = new Color(236, 236, 236);
    private static final Color tinta = new Color(236, 236, 236);

    Checkbox c1, c2, c3, c4;
    CheckboxGroup cgrp, cgrp2;
    PR3 lowpanel;
    Trans_State state;
    TransSlidePanel slidepanel;

    String symbols[] = {"", "", ""};
    /**
     * Unit labels for rows 0 to 2 of the form; index 2 is rewritten whenever the length unit
     * changes.
     */
    String units[] = {"  [ \u03a9 ]", "", "  [ mm ]"};

    CircuitCanvas ccan;

    public LinePanel(Trans_State state) {

        setBackground(bgcolor);

        this.state = state;
        setLayout(null);

        titlelabel.setBounds(10, 165, 145, 20);
        titlelabel.setFont(titlefont);
        lengthlabel.setBounds(20, 185, 280, 20);
        lengthlabel.setFont(labfont);

        cgrp2 = new CheckboxGroup();
        c3 = new Checkbox("[ mm ]", cgrp2, true);
        c4 = new Checkbox("[ mils ]", cgrp2, false);
        Is_Millimeter = true;

        c3.setFont(labfont);
        c4.setFont(labfont);
        c3.setBackground(bgcolor);
        c4.setBackground(bgcolor);
        c3.setBounds(175, 165, 60, 20);
        c4.setBounds(240, 165, 60, 20);

        add(titlelabel);
        add(lengthlabel);
        add(c3);
        add(c4);

        lowpanel = new PR3("Set Line Parameters", symbols, units);
        add(lowpanel);
        lowpanel.setBounds(10, 10, 290, 200);

        // Row indices 0, 1 and 2 map to lineZ0, epsilon_r and lineLength here and in
        // actionPerformed, so the two orders must stay in step.
        lowpanel.setValue(state.lineZ0, 0);
        lowpanel.setValue(state.epsilon_r, 1);
        lowpanel.setValue(state.lineLength, 2);

        c3.addItemListener(this);
        c4.addItemListener(this);
        lowpanel.b1.addActionListener(this);

    }

    public void paint(Graphics g) {

        // The same raised two-pixel bevel as the other panels: darker on the bottom and right,
        // brighter on the top and left.
        g.clearRect(0, 0, getSize().width, getSize().height);
        g.setColor(bgcolor.darker());
        g.fillRect(0, getSize().height - 2, getSize().width, 2);
        g.fillRect(getSize().width - 2, 0, 2, getSize().height);
        g.setColor(bgcolor.brighter());
        g.fillRect(0, 0, 2, getSize().height - 1);
        g.fillRect(0, 0, getSize().width - 2, 2);
    }

    public void itemStateChanged(ItemEvent event) {

        if (event.getSource() == c3) {
            Is_Millimeter = true;
            state.Is_Millimeter = true;
            // Only the label and the flag change; the number in the length row and in
            // state.lineLength is not converted.
            units[2] = "  [ mm ] ";
            lowpanel.setStrings(symbols, units);
            lowpanel.repaint();
        } else if (event.getSource() == c4) {
            Is_Millimeter = false;
            state.Is_Millimeter = false;
            units[2] = "  [ mils ] ";
            lowpanel.setStrings(symbols, units);
            lowpanel.repaint();
        }
    }

    public void actionPerformed(ActionEvent e) {

        // All three rows are copied together, so a row the user left untouched still overwrites
        // the state with the value it shows.
        if (e.getSource() == lowpanel.b1) {   // after update

            state.lineZ0 = lowpanel.getValue(0);
            state.epsilon_r = lowpanel.getValue(1);
            state.lineLength = lowpanel.getValue(2);
        }
    }

}
