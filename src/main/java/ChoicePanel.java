/*
 * Builds a null-layout panel holding a right-aligned label and a drop-down list, filled from a
 * string array whose first entry is the label text and whose remaining entries become the list
 * items; paint draws a raised two-pixel bevel around the panel.
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;

public class ChoicePanel extends Panel {

    private Label lab1, lab2;
    public Choice c1, c2;
    private static final Color bgcolor = new Color(236, 236, 236);
    private static final Color tinta = new Color(236, 236, 236);

    /**
     * Element 0 of each array is the caption and elements 1 onward are the choices, so each array
     * needs at least one element; a one-element array yields an empty Choice.
     */
    public ChoicePanel(String[] labels1, String[] labels2) {

        setLayout(null);
        setBackground(bgcolor);

        Font titlefont = TheFonts.bold12;

        lab1 = new Label(labels1[0], Label.RIGHT);
        lab1.setFont(titlefont);
        add(lab1);
        lab1.setBounds(2, 10, 65, 20);
        c1 = new Choice();
        for (int i = 1; i < labels1.length; i++) {
            c1.addItem(labels1[i]);
        }
        add(c1);
        c1.setFont(TheFonts.sanSerif11);
        c1.setBackground(Color.white);
        c1.setForeground(Color.black);
        c1.setBounds(68, 9, 230, 20);

        lab2 = new Label(labels2[0], Label.RIGHT);
        lab2.setFont(titlefont);
        c2 = new Choice();
        for (int i = 1; i < labels2.length; i++) {
            c2.addItem(labels2[i]);
        }
        c2.setFont(TheFonts.sanSerif11);
        c2.setBackground(Color.white);
        c2.setForeground(Color.black);
    }

    public void paint(Graphics g) {

        g.clearRect(0, 0, getSize().width, getSize().height);
        g.setColor(bgcolor.darker());
        g.fillRect(0, getSize().height - 2, getSize().width, 2);
        g.fillRect(getSize().width - 2, 0, 2, getSize().height);
        g.setColor(bgcolor.brighter());
        g.fillRect(0, 0, 2, getSize().height - 1);
        g.fillRect(0, 0, getSize().width - 2, 2);
    }

}
