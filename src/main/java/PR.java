import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * An input form: a title, one row per entry (symbol label, text field, unit label) and an "Update"
 * button. PR adds every part to itself; a subclass sets the layout and places the parts.
 */
public class PR extends Panel {

    private static final Color bgcolor = new Color(236, 236, 236);

    public Label titlelabel;
    public Label lab1[], lab2[];
    public TextField text1[];
    public Button b1;

    public PR(String title, String[] symbols, String[] units) {

        setBackground(bgcolor);

        titlelabel = new Label(title, Label.CENTER);
        titlelabel.setFont(TheFonts.bold12);
        add(titlelabel);

        lab1 = new Label[symbols.length];
        text1 = new TextField[symbols.length];
        lab2 = new Label[symbols.length];
        for (int i = 0; i < symbols.length; i++) {
            lab1[i] = new Label(symbols[i], Label.RIGHT);
            text1[i] = new TextField(8);
            lab2[i] = new Label(units[i], Label.LEFT);
            lab1[i].setFont(TheFonts.sanSerif12);
            text1[i].setFont(TheFonts.sanSerif12);
            lab2[i].setFont(TheFonts.sanSerif12);
            add(lab1[i]);
            add(text1[i]);
            add(lab2[i]);
        }

        b1 = new Button("Update");
        b1.setFont(TheFonts.sanSerif12);
        add(b1);
    }

    /**
     * The number typed in row i; text that is not a number throws NumberFormatException.
     */
    public double getValue(int i) {
        return Double.valueOf(text1[i].getText()).doubleValue();
    }

    public void setValue(double value, int i) {
        text1[i].setText("" + value);
    }

    public void setStrings(String[] symbols, String[] units) {
        for (int i = 0; i < lab1.length; i++) {
            lab1[i].setText(symbols[i]);
            lab2[i].setText(units[i]);
        }
    }

    /**
     * The raised two-pixel bevel of the other panels.
     */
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
