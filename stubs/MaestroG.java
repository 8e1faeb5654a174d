/*
 * Stand-in for the drawing helpers of the maker's helper library, which no registry serves. It
 * holds only what this program calls: the shared fonts, text with a lowered or raised part, small
 * arrow heads, and placing a component in a GridBagLayout.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;

public class MaestroG {

    public static Font serifFont = new Font("Serif", Font.PLAIN, 12);
    public static Font sanSerifFont = new Font("SanSerif", Font.PLAIN, 12);
    public static Font italicFont = new Font("Serif", Font.ITALIC, 12);
    public static boolean useBiggerFont;

    /**
     * Draws main with its baseline at (x, y), second in a smaller font shifted by dy, then rest
     * back on the baseline, in g's current colour; g keeps its font.
     */
    private static void script(String main, Font mainFont, String second, int dy, String rest,
                               Font restFont, Graphics g, int size, int x, int y) {
        Font old = g.getFont();
        x = draw(main, mainFont.deriveFont((float) size), g, x, y);
        x = draw(second, sanSerifFont.deriveFont(size * 0.75f), g, x, y + dy);
        draw(rest, restFont.deriveFont((float) size), g, x, y);
        g.setFont(old);
    }

    private static int draw(String s, Font font, Graphics g, int x, int y) {
        g.setFont(font);
        g.drawString(s, x, y);
        return x + g.getFontMetrics().stringWidth(s);
    }

    public static void subscripter(String main, String sub, String rest, Graphics g, int size,
                                   int x, int y) {
        script(main, sanSerifFont, sub, size / 3, rest, sanSerifFont, g, size, x, y);
    }

    /** As subscripter, with main in serif italic. */
    public static void subscripterSerIT(String main, String sub, String rest, Graphics g,
                                        int size, int x, int y) {
        script(main, italicFont, sub, size / 3, rest, sanSerifFont, g, size, x, y);
    }

    /** Main in serif italic, then rest in the plain serif font. */
    public static void subscripterSerIT2(String main, String sub, String rest, Graphics g,
                                         int size, int x, int y) {
        script(main, italicFont, sub, size / 3, rest, serifFont, g, size, x, y);
    }

    public static void superscripter(String main, String sup, String rest, Graphics g, int size,
                                     int x, int y) {
        script(main, sanSerifFont, sup, -size / 2, rest, sanSerifFont, g, size, x, y);
    }

    /**
     * A small filled arrow head whose base is centred on (x, y): 5 points up, 6 down, 7 right and
     * 8 left.
     */
    public static void drawArrow(int x, int y, int direction, Graphics g) {
        int dx = direction == 7 ? 1 : direction == 8 ? -1 : 0;
        int dy = direction == 6 ? 1 : direction == 5 ? -1 : 0;
        int[] xs = {x - 3 * dy, x + 3 * dy, x + 6 * dx};
        int[] ys = {y - 3 * dx, y + 3 * dx, y + 6 * dy};
        g.fillPolygon(xs, ys, 3);
    }

    /** Adds the component to a container laid out by a GridBagLayout, stretched across its cell. */
    public static void addComponent(Container container, Component component, int gridx,
                                    int gridy, int gridwidth, int gridheight, double weight,
                                    int anchor) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = gridx;
        c.gridy = gridy;
        c.gridwidth = gridwidth;
        c.gridheight = gridheight;
        c.weightx = weight;
        c.weighty = weight;
        c.anchor = anchor;
        c.fill = GridBagConstraints.HORIZONTAL;
        container.add(component, c);
    }
}
