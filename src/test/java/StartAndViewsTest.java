import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The window, the instructions, the circuit, the probe and the plots. */
public class StartAndViewsTest {

    private TransientResponse app;

    @Before
    public void open() throws Exception {
        app = AppDriver.open();
    }

    @After
    public void close() {
        app.dispose();
    }

    @Test
    public void instructionsShowAtStartCloseAndComeBack() throws Exception {
        assertEquals(980, app.getWidth());
        assertTrue(app.instructions.isShowing());
        BufferedImage title = AppDriver.image(app.titlepanel);
        int black = 0;
        for (int x = 0; x < title.getWidth(); x++)
            for (int y = 0; y < title.getHeight(); y++)
                if ((title.getRGB(x, y) & 0xffffff) == 0) black++;
        assertTrue(black > 100);

        AppDriver.press(app.instructions.bupdate);
        assertFalse(app.instructions.isVisible());
        assertFalse(app.instrOutline.isVisible());
        assertTrue(app.slidepanel.isShowing() && app.ccan.isShowing() && app.mgpc.isShowing());

        AppDriver.press(app.closepanel.binstr);
        assertTrue(app.instructions.isVisible() && app.instrOutline.isVisible());
    }

    @Test
    public void detailsTogglesTheCircuitLabels() throws Exception {
        AppDriver.press(app.instructions.bupdate);
        AppDriver.image(app.ccan);  // the canvas draws its first image with other settings
        BufferedImage plain = AppDriver.image(app.ccan);

        AppDriver.press(app.slidepanel.details);
        assertTrue(app.ccan.IsFocusOn);
        assertFalse(AppDriver.same(plain, AppDriver.image(app.ccan)));

        AppDriver.press(app.slidepanel.details);
        assertFalse(app.ccan.IsFocusOn);
        assertTrue(AppDriver.same(plain, AppDriver.image(app.ccan)));
    }

    @Test
    public void probeSliderMovesTheMarkerAndRebuildsTheTimePlot() throws Exception {
        AppDriver.press(app.instructions.bupdate);
        AppDriver.choose(app.cp.c1, "  Transient Plots");
        AppDriver.choose(app.mgpa.c1, " Voltage V(t)");
        int atStart = markerColumn();
        assertEquals(0.2, app.state.y2[Trans_State.NPoints - 1], 1e-12);

        AppDriver.slide(app.slidepanel.slider, 5000);

        assertEquals(50.0, app.state.xpos, 1e-9);
        // z = 50 mm is half-way along the drawn line, from x[2] = 145 to x[3] = width - 48.
        assertEquals(atStart + (app.ccan.getWidth() - 48 - 145) / 2, markerColumn(), 2);
        // The first wave reaches z = 50 mm only after T/2, so V(t = 0) there is 0.
        assertEquals(0.0, app.state.y2[Trans_State.NPoints - 1], 1e-12);
    }

    /** The mean column of the green probe marker under the line. */
    private int markerColumn() throws Exception {
        BufferedImage im = AppDriver.image(app.ccan);
        int sum = 0, n = 0;
        for (int x = 0; x < im.getWidth(); x++) {
            if ((im.getRGB(x, 115) & 0xffffff) == 0x00ff00) {
                sum += x;
                n++;
            }
        }
        assertTrue(n > 0);
        return sum / n;
    }

    @Test
    public void voltagePlotStartsAtTheFirstWaveAndClimbs() throws Exception {
        AppDriver.press(app.instructions.bupdate);
        AppDriver.choose(app.cp.c1, "  Transient Plots");
        assertTrue(app.mgpa.isVisible() && !app.mgpc.isVisible());
        AppDriver.choose(app.mgpa.c1, " Voltage V(t)");

        assertTrue(app.mgpa.tgc2.isVisible());
        assertEquals(1, app.mgpa.Flag);
        // Rows 21 to 202 span -2/3 V to 2/3 V; columns 139 to 570 span 0 to 12T.
        BufferedImage im = AppDriver.image(app.mgpa.tgc2);
        assertEquals(row(0.2), traceRow(im, 150), 1);            // before 2T: Vg Z0/(Rg+Z0)
        // At z = 0 the load's echo (Gamma_L = 1/3) and its return from the generator (Gamma_g =
        // 0.6) arrive together at 2T.
        assertEquals(row(0.2 + 0.2 / 3 + 0.2 / 3 * 0.6), traceRow(im, 230), 1);
    }

    private static int row(double volts) {
        return (int) (21 + (2.0 / 3 - volts) / (4.0 / 3) * 181);
    }

    private static int traceRow(BufferedImage im, int column) {
        for (int y = 21; y <= 202; y++) {
            if ((im.getRGB(column, y) & 0xffffff) == 0) return y;
        }
        return -1;
    }

    @Test
    public void closingTheWindowEndsTheProgram() throws Exception {
        Process p = new ProcessBuilder(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), Closer.class.getName())
                .inheritIO().start();
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue());
    }

    /** Starts the program and closes its window, as the close box does. */
    public static class Closer {
        public static void main(String[] args) throws Exception {
            TransientResponse.main(args);
            Thread.sleep(1000);
            EventQueue.invokeAndWait(() -> {
                for (Frame f : Frame.getFrames()) {
                    f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
                }
            });
            Thread.sleep(20000);
            System.exit(3);
        }
    }
}
