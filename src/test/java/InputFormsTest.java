/*
 * Fills in the line, load and generator forms and checks both the values stored in Trans_State and
 * the text written back into the fields. Typed values take effect only when the form's Update
 * button is pressed. A value out of range is replaced, and the replacement shows in the field. In
 * mils, the field and the slider read mils while the state keeps millimetres.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The line, its length unit, the load and the generator, with their clamps. */
public class InputFormsTest {

    private TransientResponse app;
    private PR3 line;

    @Before
    public void open() throws Exception {
        app = AppDriver.open();
        AppDriver.press(app.instructions.bupdate);
        line = app.linepanel.lowpanel;
    }

    @After
    public void close() {
        app.dispose();
    }

    private void setLine(String z0, String epsilon, String length) throws Exception {
        AppDriver.type(line.text1[0], z0);
        AppDriver.type(line.text1[1], epsilon);
        AppDriver.type(line.text1[2], length);
        AppDriver.press(line.b1);
    }

    @Test
    public void setLineReachesTheStateAndTheViews() throws Exception {
        assertTrue(app.linepanel.isShowing() && line.isShowing());
        AppDriver.press(app.slidepanel.details);
        // Painted once and thrown away so that the kept image comes from a settled canvas.
        AppDriver.image(app.ccan);
        BufferedImage circuit = AppDriver.image(app.ccan);
        BufferedImage data = AppDriver.image(app.outputpanel.canvas1);

        setLine("75", "4", "250");

        assertEquals(75.0, app.state.lineZ0, 0);
        assertEquals(4.0, app.state.epsilon_r, 0);
        assertEquals(250.0, app.state.lineLength, 0);
        // The load stays at its default of 100 ohm: Gamma_L = (100 - 75) / (100 + 75) = 25/175.
        assertEquals(25.0 / 175.0, app.state.GammaLoad, 1e-12);
        // epsilon_r = 4 gives v = 3e8 / 2 = 1.5e8 m/s, so 0.25 m takes about 1.67 ns.
        assertEquals(0.25 / 1.5e8, app.state.T_period, 1e-20);
        assertFalse(AppDriver.same(circuit, AppDriver.image(app.ccan)));
        assertFalse(AppDriver.same(data, AppDriver.image(app.outputpanel.canvas1)));
    }

    @Test
    public void lineValuesOutOfRangeAreClampedAndWrittenBack() throws Exception {
        // Bad entries are replaced: Z0 by 50, epsilon_r by 1 and the length by 1.
        setLine("-10", "0.5", "-3");
        assertEquals(50.0, app.state.lineZ0, 0);
        assertEquals(1.0, app.state.epsilon_r, 0);
        assertEquals(1.0, app.state.lineLength, 0);
        assertEquals("50.0", line.text1[0].getText());
        assertEquals("1.0", line.text1[1].getText());
        assertEquals("1.0", line.text1[2].getText());

        setLine("50", "1", "6000");
        assertEquals(5000.0, app.state.lineLength, 0);
        assertEquals("5000.0", line.text1[2].getText());

        AppDriver.check(app.linepanel.c4);
        setLine("50", "1", "-1");
        // In mils the lower limit is 1 mil, which is stored as 0.0254 mm.
        assertEquals(0.0254, app.state.lineLength, 1e-12);
        assertEquals("1.0", line.text1[2].getText());

        setLine("50", "1", "200000");
        assertEquals(5000.0, app.state.lineLength, 0);
        // The 5000 mm limit also holds in mils: 5000 / 0.0254 = 196850.39... mils, written back at
        // full double precision.
        assertEquals("196850.39370078742", line.text1[2].getText());
    }

    @Test
    public void milsRelabelTheLengthAndAreStoredAsMillimetres() throws Exception {
        AppDriver.check(app.linepanel.c4);
        assertEquals("  [ mils ] ", line.lab2[2].getText());
        assertFalse(app.state.Is_Millimeter);

        setLine("50", "1", "1000");
        // 1000 mils at 0.0254 mm per mil is 25.4 mm.
        assertEquals(25.4, app.state.lineLength, 1e-9);
        // The slider reads mils: half-way is 500 mils, 12.7 mm from the load.
        AppDriver.slide(app.slidepanel.slider, app.slidepanel.slider.getMaximum() / 2);
        assertEquals(12.7, app.state.xpos, 1e-3);
        assertTrue("the probe readout is drawn in mils", readoutHasGreen());

        AppDriver.check(app.linepanel.c3);
        assertEquals("  [ mm ] ", line.lab2[2].getText());
        assertTrue(app.state.Is_Millimeter);
    }

    /** Green text in the circuit's readout row, left of the probe marker at the line's middle. */
    private boolean readoutHasGreen() throws Exception {
        BufferedImage circuit = AppDriver.image(app.ccan);
        // The line runs from x = 145 to width - 48; the search stops 10 pixels short of its middle
        // so that the green marker itself is not counted.
        int marker = (145 + circuit.getWidth() - 48) / 2;
        for (int x = 0; x < marker - 10; x++)
            for (int y = 0; y < 18; y++) {
                int rgb = circuit.getRGB(x, y);
                // Counts as green when red and blue are below 80 and green is above 150.
                if ((rgb >> 16 & 255) < 80 && (rgb >> 8 & 255) > 150 && (rgb & 255) < 80) return true;
            }
        return false;
    }

    @Test
    public void loadIsSetAsResistanceOrConductance() throws Exception {
        AppDriver.choose(app.cp.c1, "  Set Load/Generator");
        assertTrue(app.loadpanel.isShowing() && app.generatorpanel.isShowing());
        assertFalse(app.linepanel.isVisible());

        AppDriver.type(app.loadpanel.text1[0], "50");
        AppDriver.press(app.loadpanel.b1);
        assertEquals(0.0, app.state.GammaLoad, 0);

        AppDriver.check(app.loadpanel.c2);
        assertEquals("  [ S ]", app.loadpanel.lab2[0].getText());
        // Switching to conductance converts the shown value: 1 / 50 ohm = 0.02 S.
        assertEquals("0.02", app.loadpanel.text1[0].getText());
        AppDriver.type(app.loadpanel.text1[0], "0.01");
        AppDriver.press(app.loadpanel.b1);
        assertFalse(app.state.is_Load_Ztype);
        // 0.01 S is stored as 100 ohm, so Gamma_L = (100 - 50) / (100 + 50) = 1/3.
        assertEquals(100.0, app.state.Resistance, 1e-12);
        assertEquals(1.0 / 3.0, app.state.GammaLoad, 1e-12);
    }

    @Test
    public void negativeLoadsBecomeZero() throws Exception {
        AppDriver.choose(app.cp.c1, "  Set Load/Generator");
        AppDriver.type(app.loadpanel.text1[0], "-5");
        AppDriver.press(app.loadpanel.b1);
        assertEquals(0.0, app.state.Resistance, 0);
        assertEquals("0.0", app.loadpanel.text1[0].getText());
        // Zero resistance is a short, so Gamma_L = -1.
        assertEquals(-1.0, app.state.GammaLoad, 0);

        AppDriver.check(app.loadpanel.c2);
        AppDriver.type(app.loadpanel.text1[0], "-0.1");
        AppDriver.press(app.loadpanel.b1);
        assertEquals(0.0, app.state.Conductance, 0);
        assertEquals("0.0", app.loadpanel.text1[0].getText());
        // Zero conductance is an open, so Gamma_L = 1.
        assertEquals(1.0, app.state.GammaLoad, 0);
    }

    @Test
    public void generatorTakesVgAndANonNegativeRg() throws Exception {
        AppDriver.choose(app.cp.c1, "  Set Load/Generator");
        AppDriver.type(app.generatorpanel.text1[0], "2");
        AppDriver.type(app.generatorpanel.text1[1], "-5");
        AppDriver.press(app.generatorpanel.b1);

        assertEquals(2.0, app.state.Vg, 0);
        // A negative Rg is replaced by 50; with Rg = Z0 = 50, Gamma_g = 0 and Vdivider = 2 * 50 /
        // 100 = 1 V.
        assertEquals(50.0, app.state.Rg, 0);
        assertEquals("50.0", app.generatorpanel.text1[1].getText());
        assertEquals(0.0, app.state.GammaInput, 0);
        assertEquals(1.0, app.state.Vdivider, 1e-12);
    }
}
