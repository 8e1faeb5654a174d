/*
 * Tests the shunt stub editors of a multi-stub panel built over a state holding three stubs. Setup
 * builds the panel and frame through AppDriver.onEdt, then calls AppDriver.settle, and teardown
 * disposes the frame. The single test picks the second stub, drives its sliders, checkboxes, text
 * field and button, and reads results from stub[1] and from the editor's component texts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The shunt stub editors, shown by a caller. */
public class StubEditorTest {

    private Frame frame;
    private Trans_State state;
    private Trans_MultiStubPanel panel;

    @Before
    public void open() throws Exception {
        TheFonts.setOldFonts();
        state = new Trans_State();
        state.stub = new Stub[] {new Stub(50.0, 25.0), new Stub(50.0, 50.0), new Stub(50.0, 75.0)};
        AppDriver.onEdt(() -> {
            panel = new Trans_MultiStubPanel("Shunt Stubs", state);
            frame = new Frame();
            frame.add(panel);
            frame.setSize(420, 520);
            frame.setVisible(true);
        });
        AppDriver.settle();
    }

    @After
    public void close() {
        frame.dispose();
    }

    /** The text of the editor's labels and field, in the order they were added. */
    private String texts(StubPanel editor) {
        StringBuilder b = new StringBuilder();
        for (Component c : editor.getComponents()) {
            // Each label or field text ends in '|', so a check such as contains("| j 0.02|")
            // matches one whole component text and not part of a longer one.
            if (c instanceof Label) b.append(((Label) c).getText()).append('|');
            if (c instanceof TextField) b.append(((TextField) c).getText()).append('|');
        }
        return b.toString();
    }

    private TextField field(StubPanel editor) {
        for (Component c : editor.getComponents()) if (c instanceof TextField) return (TextField) c;
        // Fails the test rather than returning null when the editor holds no text field.
        throw new AssertionError("no field");
    }

    @Test
    public void slidersCheckboxesAndUpdateSetTheStub() throws Exception {
        assertTrue(panel.stp1.isVisible() && !panel.stp2.isVisible() && !panel.stp3.isVisible());
        AppDriver.choose(panel.c1, "Shunt 2");
        StubPanel editor = panel.stp2;
        assertTrue(editor.isVisible() && !panel.stp1.isVisible() && !panel.stp3.isVisible());
        assertTrue(editor.getWidth() > 0 && editor.getHeight() > 0);

        AppDriver.slide(editor.s1, 2500);
        assertEquals(75.0, state.stub[1].getPosition(), 1e-9);

        // An eighth of a wavelength: Y = j/Zchar, and C = Im(Y)/(2 pi f) at f = 1 Hz.
        AppDriver.slide(editor.s2, 5000);
        assertEquals(0.125, state.stub[1].getLength(), 0);
        String open = texts(editor);
        // Worked value: 0.02 / (2 pi) * 1e3 is about 3.18310, shown in mF.
        assertTrue(open, open.contains(MaestroA.rounder(0.02 / (2 * Math.PI) * 1e3, 5) + " [ mF ]"));
        assertTrue(open, open.contains("| j 0.02|") && open.contains("| j 1.0|"));

        AppDriver.check(editor.c4);
        String shorted = texts(editor);
        // Worked value: 50 / (2 pi) is about 7.95775, shown in H.
        assertTrue(shorted, shorted.contains(MaestroA.rounder(50 / (2 * Math.PI), 5) + " [ H ]"));
        assertTrue(shorted, shorted.contains("|- j 0.02|") && shorted.contains("|- j 1.0|"));

        AppDriver.check(editor.c3);
        AppDriver.type(field(editor), "0.001");
        AppDriver.press(editor.b1);
        // Worked value: atan(50 * 0.001 * 2 pi) = atan(0.31416), about 0.3044, and dividing by 2
        // pi gives about 0.0484.
        double expected = Math.atan(50 * 0.001 * 2 * Math.PI) / (2 * Math.PI);
        assertEquals(expected, state.stub[1].getLength(), 0.25 / 10000);

        AppDriver.type(field(editor), "-1");
        AppDriver.press(editor.b1);
        // A negative entry resets the field text to "0.0" and sets the length to 0.
        assertEquals("0.0", field(editor).getText());
        assertEquals(0.0, state.stub[1].getLength(), 0);
        // The first editor shows no mF text after these edits to the second stub.
        assertFalse(texts(panel.stp1).contains("[ mF ]"));
    }
}
