/*
 * Places PR's parts by hand for a two-row generator form and paints the symbols itself, because
 * the symbol labels in lab1 get no bounds.
 */
import java.awt.Color;
import java.awt.Graphics;

/**
 * The generator form, 308 by 120: rows V_g [ V ] and R_g [ ohm ] and the Update button.
 */
public class PR2 extends PR {

    public PR2(String title, String[] symbols, String[] units) {

        super(title, symbols, units);
        // With a null layout a part shows only at the bounds set here, and lab1's labels have
        // none.
        setLayout(null);

        titlelabel.setBounds(80, 8, 150, 25);
        text1[0].setBounds(100, 40, 80, 25);
        lab2[0].setBounds(180, 40, 40, 25);
        text1[1].setBounds(100, 75, 80, 25);
        lab2[1].setBounds(180, 75, 40, 25);
        b1.setBounds(225, 57, 60, 25);
    }

    public void paint(Graphics g) {
        super.paint(g);
        g.setColor(Color.black);
        MaestroG.subscripter("V", "g", " =", g, 12, 60, 57);
        MaestroG.subscripter("R", "g", " =", g, 12, 60, 92);
    }
}
