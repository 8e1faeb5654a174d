/*
 * Draws a circular progress dial whose white sector grows clockwise from twelve o'clock in fixed
 * degree steps, drawing through an off-screen image. increment and decrement move the angle and
 * wrap it inside the start-to-finish range, setting a flag that makes the next drawClock repaint
 * the background. paint recomputes the geometry from the current size and copies the buffer to the
 * screen. A background thread launched by start wakes every SleepTime milliseconds and advances
 * the dial only while isTronRunning is true.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

/***********  ClockCanvas.java  ****************/
public class ClockCanvas extends Canvas implements Runnable {

    private static final Color bgcolor = new Color(200, 200, 180);
    private static final Color maroon = new Color(185, 50, 50);

    private int CL_START;    // starting angle
    private int CL_FINISH;   // finish angle
    private int CL_DELTA;    // angle increment
    private int CL_ROTOR;    // rotor angle

    private int current_angle;
    private int clock_width, clock_height, clock_centerx, clock_centery;
    private Image im;
    private Graphics buf;
    private boolean CLEAR_FLAG;
    private Thread tron;
    private boolean isTronRunning;
    private int SleepTime;

    public ClockCanvas() {

        setBackground(bgcolor);

        CL_START = 0;        // starting clock angle (degrees)
        CL_FINISH = 360;     // finishing clock angle (degrees)
        CL_DELTA = 10;       // angular step (degrees)
        current_angle = 0;   // initial angle
        CL_ROTOR = 90;       // rotor angle (degrees)
        CLEAR_FLAG = false;
        SleepTime = 200;
        isTronRunning = false;  // true if tron is running
    }

    public void paint(Graphics g) {

        clock_centerx = getSize().width / 2;
        clock_centery = getSize().height / 2;

        // Diameter is 80% of the width; for a 201-pixel-wide canvas centerx is 100, so the dial is
        // 200*80/100 = 160 pixels across.
        clock_width = 2 * clock_centerx * 80 / 100;   // factor=80%
        clock_height = clock_width;

        // The buffer is made at the first paint and made again whenever the size has changed, with
        // the background redrawn.
        if (im == null || im.getWidth(null) != getSize().width
                || im.getHeight(null) != getSize().height) {
            im = createImage(getSize().width, getSize().height);
            buf = im.getGraphics();
            CLEAR_FLAG = true;
            drawClock(buf);
        }

        drawClock(buf);
        g.drawImage(im, 0, 0, null);
    }

    private void drawClock(Graphics g) {

        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // Set after a forward wrap, any step back or a reset, so the background and frame are
        // repainted only in those cases.
        if (CLEAR_FLAG) {
            g.setColor(Color.lightGray);
            g.fillRect(0, 0, getSize().width - 1, getSize().height - 1);
            g.setColor(Color.black);
            g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);

            g.setColor(Color.cyan);
            g.fillOval(clock_centerx - clock_width / 2,
                    clock_centery - clock_height / 2, clock_width, clock_height);

            CLEAR_FLAG = false;
        }

        g.setColor(Color.gray);
        g.fillOval(clock_centerx - clock_width / 2 - 1,
                clock_centery - clock_height / 2 - 1, clock_width + 2, clock_height + 2);

        g.setColor(Color.cyan);
        g.fillOval(clock_centerx - clock_width / 2,
                clock_centery - clock_height / 2, clock_width, clock_height);
        g.setColor(Color.white);
        // AWT angles run counter-clockwise from three o'clock, so the start CL_START + CL_ROTOR =
        // 90 is twelve o'clock and the negative extent sweeps clockwise by current_angle degrees.
        g.fillArc(clock_centerx - clock_width / 2,
                clock_centery - clock_height / 2, clock_width, clock_height,
                CL_START + CL_ROTOR, -current_angle);

        g.setColor(Color.black);

        g.setColor(Color.gray);

        g.drawLine(clock_centerx - clock_width / 2, clock_centery,
                clock_centerx + clock_width / 2, clock_centery);

        g.drawLine(clock_centerx, clock_centery - clock_height / 2,
                clock_centerx, clock_centery + clock_height / 2);
    }

    public void increment() {

        current_angle += CL_DELTA;
        // With the defaults, 360 + 10 = 370 exceeds 360 and wraps to 370 - 360 = 10; exactly 360
        // does not wrap and draws a full white disc.
        if (current_angle > CL_FINISH) {
            current_angle -= (CL_FINISH - CL_START);
            CLEAR_FLAG = true;
        }
        repaint();
    }

    public void decrement() {

        current_angle -= CL_DELTA;
        // From 0, a step gives 0 - 10 = -10, which wraps to 350.
        if (current_angle < CL_START) {
            current_angle += (CL_FINISH - CL_START);
        }
        CLEAR_FLAG = true;
        repaint();
    }

    public synchronized void setStatus(int start, int finish, int delta) {

        CL_START = start;
        CL_FINISH = finish;
        CL_DELTA = delta;
    }

    public synchronized void reset() {

        current_angle = 0;
        CLEAR_FLAG = true;
        repaint();

    }

    public void start() {
        if (tron == null) {
            tron = new Thread(this);
            tron.start();
            isTronRunning = true;
        }
    }

    /**
     * An interruption is printed and ends the loop.
     */
    public void run() {
        while (true) {
            try {
                Thread.sleep(SleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            if (isTronRunning) {
                increment();
                repaint();
            }
        }
    }

    public synchronized void setSleepTime(int time) {
        SleepTime = time;
    }

    /**
     * Skips the default clearing of the on-screen area before paint, since the buffered image
     * covers it completely.
     */
    public void update(Graphics g) {
        paint(g);
    }
}
