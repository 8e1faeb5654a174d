/*
 * Paints two fixed strings, left and right, inside the bevel; the font and the strings are set at
 * construction and never change.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.RenderingHints;

/**
 * The title bar at the top left: two strings side by side in the given font, inside the raised
 * two-pixel bevel of the other panels.
 */
public class TitlePanel extends Panel {

    private static final Color bgcolor = new Color(236, 236, 236);

    private Font font;
    private String line1, line2;

    public TitlePanel(Font font, String line1, String line2) {
        this.font = font;
        this.line1 = line1;
        this.line2 = line2;
        setBackground(bgcolor);
    }

    public void paint(Graphics g) {
        // The background fill is followed by dark strips on the bottom and right and light strips
        // on the top and left, which give the raised look.
        g.clearRect(0, 0, getSize().width, getSize().height);
        g.setColor(bgcolor.darker());
        g.fillRect(0, getSize().height - 2, getSize().width, 2);
        g.fillRect(getSize().width - 2, 0, 2, getSize().height);
        g.setColor(bgcolor.brighter());
        g.fillRect(0, 0, 2, getSize().height - 1);
        g.fillRect(0, 0, getSize().width - 2, 2);

        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g.setFont(font);
        g.setColor(Color.black);
        // Centres the baseline: with height 40 and ascent 14, y = (40 + 14) / 2 - 2 = 25.
        int y = (getSize().height + g.getFontMetrics().getAscent()) / 2 - 2;
        g.drawString(line1, 12, y);
        // line2 is right-aligned 12 pixels from the edge, measured in the font set above, so
        // setFont has to come first.
        g.drawString(line2, getSize().width - 12 - g.getFontMetrics().stringWidth(line2), y);
    }
}
