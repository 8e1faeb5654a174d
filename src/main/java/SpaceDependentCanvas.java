/*
 * Lists readouts that are computed elsewhere and kept in Trans_State. The canvas holds no values
 * of its own, so each paint shows the state as it stands. paint renders into one off-screen image
 * and then copies it to the screen. update skips the default background clear, which keeps
 * repaints from flickering.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

/**
 * The "Data" view: at every paint it lists, from the shared state, the probe position, the
 * waveform, the line's velocity and delay, both reflection coefficients, the first waves and the
 * final values, drawing through an off-screen image.
 */
public class SpaceDependentCanvas extends Canvas {

    private static final Color bgcolor = new Color(230, 230, 230);

    private Trans_State state;
    /**
     * Created once, at the size the canvas has when it first paints.
     */
    private Image im;
    private Graphics buf;

    public SpaceDependentCanvas(Trans_State state) {
        this.state = state;
        setBackground(bgcolor);
    }

    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        // createImage returns null while the canvas is not displayable, so the image can only be
        // made once the canvas is on screen.
        if (im == null) {
            im = createImage(getSize().width, getSize().height);
            buf = im.getGraphics();
        }
        drawData(buf);
        g.drawImage(im, 0, 0, null);
    }

    // The top 24 pixels lie under the "Data" label and the Instructions button.
    private void drawData(Graphics g) {
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // buf is reused from one paint to the next, so without this fill the old text would show
        // under the new.
        g.setColor(bgcolor);
        g.fillRect(0, 0, getSize().width, getSize().height);
        g.setColor(Color.black);

        // Rows start at y = 45 and step 21 pixels, so the eleventh row, P infinity, sits at 45 +
        // 10 * 21 = 255.
        int x = 15, y = 45, dy = 21;
        MaestroG.subscripterSerIT("z", "", " = "
                + MaestroA.rounder(state.lineLength - state.xpos, 4) + " mm", g, 12, x, y);
        // RiseTime is held in seconds and shown in picoseconds, so 21e-12 reads 21 ps; a step
        // shows no width.
        MaestroG.subscripter(state.IsStepOn ? "Step" : "Pulse, width = "
                + MaestroA.rounder(state.RiseTime * 1e12, 4) + " ps", "", "", g, 12, x, y + dy);
        MaestroG.subscripter("v", "p", " = " + MaestroA.rounder(state.velocity_phase, 0)
                + " m/s", g, 12, x, y + 2 * dy);
        MaestroG.subscripter("T", "", " = " + MaestroA.rounder(state.T_period * 1e9, 4)
                + " ns", g, 12, x, y + 3 * dy);
        MaestroG.subscripter("\u0393", "L", " = " + MaestroA.rounder(state.GammaLoad, 4),
                g, 12, x, y + 4 * dy);
        MaestroG.subscripter("\u0393", "g", " = " + MaestroA.rounder(state.GammaInput, 4),
                g, 12, x, y + 5 * dy);
        MaestroG.subscripter("V", "1+", " = " + MaestroA.rounder(state.Vdivider, 4) + " V",
                g, 12, x, y + 6 * dy);
        // Currents and power are multiplied by 1e3 to print in mA and mW, just as T_period above
        // is multiplied by 1e9 to print in ns.
        MaestroG.subscripter("I", "1+", " = " + MaestroA.rounder(state.Idivider * 1e3, 4)
                + " mA", g, 12, x, y + 7 * dy);
        MaestroG.subscripter("V", "\u221e", " = " + MaestroA.rounder(state.Vinfinity, 4)
                + " V", g, 12, x, y + 8 * dy);
        MaestroG.subscripter("I", "\u221e", " = " + MaestroA.rounder(state.Iinfinity * 1e3, 4)
                + " mA", g, 12, x, y + 9 * dy);
        MaestroG.subscripter("P", "\u221e", " = " + MaestroA.rounder(state.Pinfinity * 1e3, 4)
                + " mW", g, 12, x, y + 10 * dy);
    }
}
