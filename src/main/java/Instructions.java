/*
 * Renders a fixed instructions page (a title, two columns of input and output notes, and a framed
 * credits block) into an off-screen image that paint copies to the screen, with a CLOSE button
 * placed near the bottom right. drawCanvas does all the text drawing with fonts derived from the
 * shared state's ttfFont. drawCopyRight adds the credits block at a position fixed relative to the
 * panel's height.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.TextField;

// ======== Instructions Panel
public class Instructions extends Panel {

    private static final Color bgcolor = new Color(255, 255, 245);
    public TextField epsilon;
    private Paint paint;
    private Image im;
    private Graphics buf;
    public Button bupdate;
    Trans_State state;

    public Instructions(Trans_State state) {

        this.state = state;

        setLayout(null);
        setBackground(bgcolor);

        bupdate = new Button("CLOSE");
        bupdate.setBackground(new Color(240, 240, 255));
        add(bupdate);
        // The CLOSE button sits at fixed coordinates, so the panel must be at least 520 by 442
        // pixels for it to show in full; the two panels added after it form a gray-and-black rim.
        int x = 450, y = 415, width = 70, height = 27;
        bupdate.setBounds(x, y, width, height);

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
        // The image is sized on the first paint only, and every paint redraws the whole page into
        // it before copying.
        if (im == null) {
            im = createImage(getSize().width, getSize().height);
            buf = im.getGraphics();
            drawCanvas(buf);
        } else {
            drawCanvas(buf);
        }
        g.drawImage(im, 0, 0, null);
    }

    @Override
    public void update(Graphics g) {
        paint(g);
    }

    public void clear() {
        getGraphics().clearRect(0, 0, getSize().width, getSize().height);
        repaint();
    }

    public void drawCanvas(Graphics g) {

        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        g.clearRect(0, 0, getSize().width - 1, getSize().height - 1);

        // The global flag is forced off while the page is drawn and restored at the end, so any
        // drawing here that reads it sees false.
        boolean useBFont = MaestroG.useBiggerFont;
        MaestroG.useBiggerFont = false;

        g.setColor(Color.black);
        g.setFont(state.ttfFont.deriveFont(Font.BOLD, 16.0f));

        // Rows step by dy below yc, so the pulse-width note lands at 110 + 3*20 = 170, directly
        // under the waveform line at 150.
        int xl = 25, xr = 325, yt = 70, yc = 110, dy = 20;
        g.drawString("Instructions", 20, 25);

        g.setColor(Color.red);
        g.setFont(state.ttfFont.deriveFont(Font.BOLD, 15.0f));
        g.drawString("Input", xl, yt);
        g.drawString("Displayed Information", xr, yt);
        g.setColor(Color.black);
        g.setFont(state.ttfFont.deriveFont(14.0f));

        g.drawString("\u2022 Line and Load Parameters", xl, yc);
        g.drawString("\u2022 Generator Waveform: step or pulse", xl, yc + 2 * dy);
        g.drawString("   If pulse, select pulse width.", xl, yc + 3 * dy);

        g.drawString("\u2022 Animated transient response ", xr, yc);
        g.drawString("   along the line", xr, yc + dy);

        g.drawString("\u2022 Transient response vs time", xr, yc + 3 * dy);

        g.drawString("\u2022 Voltage, current, and power", xr, yc + 5 * dy);

        drawCopyRight(g);

        MaestroG.useBiggerFont = useBFont;

    }

    public void drawCopyRight(Graphics g) {

        FontMetrics fm;
        int dy = 20;
        // The block starts 70 pixels above the bottom edge, and its three text rows sit at
        // ybot+20, ybot+40 and ybot+60.
        int ybot = getSize().height - 70;
        int xleft = 0;

        g.setColor(Color.black);
        g.setColor(Color.black);
        g.setFont(state.ttfFont.deriveFont(14.0f));
        fm = g.getFontMetrics();
        g.drawString("Applet Design: Jane Doe", xleft + 15, ybot + dy);
        MaestroG.superscripter("Interactive Java", "TM",
                " platform:  www.demo-site.example", g, 14, xleft + 15, ybot + 2 * dy);

        // The width of the superscripted line, measured in the 14-point font, plus 10 pixels fixes
        // the frame's right edge; the vertical edge drops 4*dy = 80 pixels from ybot.
        int length = fm.stringWidth("Interactive JavaTM platform:  www.demo-site.example");
        length += 10;

        g.setFont(state.ttfFont.deriveFont(14.0f));
        g.drawString("All Rights Reserved", xleft + 15, ybot + 3 * dy);

        g.drawLine(xleft, ybot, xleft + length + 25, ybot);
        g.drawLine(xleft + length + 25, ybot, xleft + length + 25, ybot + 4 * dy);
    }

}
