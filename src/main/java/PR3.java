import java.awt.Color;
import java.awt.Graphics;

/**
 * The line form, 290 by 200 inside LinePanel: rows Z_0 [ ohm ], epsilon_r and l [ mm ] and the
 * Update button, all in the top 160 pixels; LinePanel puts its unit row below them.
 */
public class PR3 extends PR {

    public PR3(String title, String[] symbols, String[] units) {

        super(title, symbols, units);
        setLayout(null);

        titlelabel.setBounds(70, 8, 150, 25);
        for (int i = 0; i < 3; i++) {
            text1[i].setBounds(90, 40 + 35 * i, 80, 25);
            lab2[i].setBounds(170, 40 + 35 * i, 60, 25);
        }
        b1.setBounds(230, 75, 55, 25);
    }

    public void paint(Graphics g) {
        super.paint(g);
        g.setColor(Color.black);
        MaestroG.subscripter("Z", "0", " =", g, 12, 50, 57);
        MaestroG.subscripter("\u03b5", "r", " =", g, 12, 50, 92);
        MaestroG.subscripterSerIT("l", "", " =", g, 12, 53, 127);
    }
}
