import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The animation with Start, Stop and Reset, for a step and for a pulse. */
public class AnimationTest {

    private TransientResponse app;

    @Before
    public void open() throws Exception {
        app = AppDriver.open();
        AppDriver.press(app.instructions.bupdate);
        AppDriver.choose(app.cp.c1, "  Transient Response Animation");
    }

    @After
    public void close() {
        app.dispose();
    }

    /** Runs from Start until ctime has grown by at least ticks, then stops and waits. */
    private void run(int ticks) throws Exception {
        int from = app.state.ctime;
        AppDriver.click(app.mgpc.ssc.button1);
        assertFalse(app.cp.c1.isEnabled() || app.linepanel.isEnabled());
        for (int i = 0; i < 100 && app.state.ctime < from + ticks; i++) Thread.sleep(50);
        AppDriver.click(app.mgpc.ssc.button2);
        assertTrue(app.cp.c1.isEnabled() && app.linepanel.isEnabled());
        Thread.sleep(400);
    }

    /** The samples from the generator's end to the wave front. */
    private int front() {
        int i = Trans_State.NPoints - 1;
        while (i >= 0 && app.state.y1[i] == 0.0) i--;
        while (i >= 0 && app.state.y1[i] != 0.0) i--;
        return Trans_State.NPoints - 1 - i;
    }

    @Test
    public void startStopAndResetDriveTheWaveAndTheClock() throws Exception {
        AppDriver.choose(app.mgpc.c1, " Transient Voltage");
        assertTrue(app.mgpc.ssc.isVisible() && app.mgpc.tgc3.isVisible());
        BufferedImage dial = AppDriver.image(app.mgpc.ssc.clockcanvas);

        run(100);
        int ctime = app.state.ctime, front = front();
        assertTrue(ctime >= 100 && front > 0);
        assertEquals("" + MaestroA.rounder((ctime - 10) / 360.0, 2), app.mgpc.watch1.getText());
        assertEquals("ps", app.mgpc.watch4.getText());
        assertFalse(AppDriver.same(dial, AppDriver.image(app.mgpc.ssc.clockcanvas)));
        // A step stays on at the generator's end behind its front.
        assertEquals(app.state.Vdivider, app.state.y1[Trans_State.NPoints - 1], 0);

        Thread.sleep(300);
        assertEquals(ctime, app.state.ctime);

        run(100);
        assertTrue(front() > front);

        AppDriver.click(app.mgpc.ssc.button3);
        assertEquals(0, app.state.ctime);
        assertEquals("0.00", app.mgpc.watch1.getText());
        assertTrue(app.mgpc.ssc.button1.isEnabled() && !app.mgpc.ssc.button3.isEnabled());
    }

    @Test
    public void aPulseHasATrailingEdgeOfTheChosenWidth() throws Exception {
        BufferedImage stepSymbol = AppDriver.image(app.ccan);
        AppDriver.check(app.mgpc.cb2);
        assertFalse(app.state.IsStepOn);
        assertFalse(AppDriver.same(stepSymbol, AppDriver.image(app.ccan)));

        AppDriver.slide(app.mgpc.slider2, 2040);
        assertEquals(21e-12, app.state.RiseTime, 1e-24);
        AppDriver.choose(app.mgpc.c1, " Transient Voltage");
        run(100);

        // The generator's end is back at 0, and the pulse spans 21 ps of a 0.333 ns line.
        assertEquals(0.0, app.state.y1[Trans_State.NPoints - 1], 0);
        int nonzero = 0;
        for (double v : app.state.y1) if (v != 0.0) nonzero++;
        assertEquals(21e-12 / app.state.T_period * 540, nonzero, 1.5);
    }
}
