/*
 * Checks that the Data canvas is drawn from the state: its pixels change when the load or waveform
 * changes, and they come back exactly when the load is restored.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The Data panel follows the state. */
public class DataPanelTest {

    private TransientResponse app;

    @Before
    public void open() throws Exception {
        app = AppDriver.open();
        // Closes the instructions and opens the load/generator view so that the load form can be
        // reached.
        AppDriver.press(app.instructions.bupdate);
        AppDriver.choose(app.cp.c1, "  Set Load/Generator");
    }

    @After
    public void close() {
        app.dispose();
    }

    private void setLoad(String ohms) throws Exception {
        AppDriver.type(app.loadpanel.text1[0], ohms);
        AppDriver.press(app.loadpanel.b1);
    }

    @Test
    public void dataIsRedrawnFromTheStateAfterEachChange() throws Exception {
        SpaceDependentCanvas data = app.outputpanel.canvas1;
        assertTrue(data.isShowing());
        // Taken at the default load; since setting 100 ohm later must give this image back, the
        // default has to be 100 ohm.
        BufferedImage defaults = AppDriver.image(data);

        setLoad("50");
        assertEquals(0.0, app.state.GammaLoad, 0);
        BufferedImage matched = AppDriver.image(data);
        assertFalse(AppDriver.same(defaults, matched));

        // Drawn from the state alone: the old load gives the old picture back.
        setLoad("100");
        assertTrue(AppDriver.same(defaults, AppDriver.image(data)));

        // Switching to a pulse changes the waveform row, so the picture differs even at the
        // default load.
        AppDriver.check(app.mgpc.cb2);
        assertFalse(AppDriver.same(defaults, AppDriver.image(data)));
    }
}
