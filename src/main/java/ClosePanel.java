/*
 * Holds a single Instructions button at the panel's top-left corner, framed by two slightly larger
 * panels added behind it, and paints a raised bevel around the whole panel.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;

public class ClosePanel extends Panel {

    private static final Color bgcolor = new Color(230, 230, 230);

    private static final Font labfont = TheFonts.sanSerif12;
    private static final Font titlefont = TheFonts.bold16;
    private static final Font normalfont = TheFonts.sanSerif12;
    private static final Font symbolfont = TheFonts.serif12;
    private static final Font subfont = TheFonts.sanSerif10;

    public Button binstr;
    Trans_State state;

    // Constructor ----------------------------
    public ClosePanel(Trans_State state) {

        this.state = state;

        setLayout(null);
        binstr = new Button("Instructions");
        binstr.setBackground(new Color(240, 240, 255));
        add(binstr);

        int x = 1, y = 1, width = 110, height = 22;
        binstr.setBounds(x, y, width, height);
        binstr.setBackground(Color.white);
        binstr.setFont(labfont);

        // Components added later sit lower in AWT's stacking order, so this panel, one pixel
        // larger on each side, shows only as a light-gray rim around the button, and the black one
        // below forms a second rim outside it.
        Panel pb1 = new Panel();      // border
        pb1.setBackground(Color.lightGray);
        add(pb1);
        pb1.setBounds(x - 1, y - 1, width + 2, height + 2);

        Panel pb2 = new Panel();      // border
        pb2.setBackground(Color.black);
        add(pb2);
        pb2.setBounds(x - 2, y - 2, width + 4, height + 4);

    }

    public void paint(Graphics g) {

        // Darker two-pixel strips on the bottom and right edges and brighter ones on the top and
        // left give the panel a raised look.
        g.clearRect(0, 0, getSize().width, getSize().height);
        g.setColor(bgcolor.darker());
        g.fillRect(0, getSize().height - 2, getSize().width, 2);
        g.fillRect(getSize().width - 2, 0, 2, getSize().height);
        g.setColor(bgcolor.brighter());
        g.fillRect(0, 0, 2, getSize().height - 1);
        g.fillRect(0, 0, getSize().width - 2, 2);
    }

}
