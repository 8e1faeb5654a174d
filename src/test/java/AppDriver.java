/*
 * Starts the program through its main and finds the frame it opened. It then sends events straight
 * to the components on the event dispatch thread. Each call waits until the event is handled, so a
 * test can read the state right after it. The input helpers first check that the component is
 * showing and enabled.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

/**
 * Opens the program as its main does and drives the real components with the events a user's
 * input makes, on the event thread, failing where a user could not reach the component.
 */
class AppDriver {

    static TransientResponse open() throws Exception {
        TransientResponse.main(new String[0]);
        TransientResponse app = null;
        // Keeps the last displayable TransientResponse, which skips frames disposed by earlier
        // tests; app stays null if there is none.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof TransientResponse && f.isDisplayable()) app = (TransientResponse) f;
        }
        settle();
        return app;
    }

    static void onEdt(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    static void settle() throws Exception {
        // The pause lets startup work run; the empty invokeAndWait returns only after every event
        // queued before it has been handled.
        Thread.sleep(300);
        onEdt(() -> { });
    }

    private static void reach(Component c) {
        if (!c.isShowing() || !c.isEnabled()) throw new AssertionError(c + " is out of reach");
    }

    static void press(Button b) throws Exception {
        reach(b);
        // dispatchEvent hands the event straight to the listeners, with the button label as its
        // command.
        onEdt(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
    }

    static void click(Component c) throws Exception {
        reach(c);
        onEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 5, 5, 1, false)));
    }

    static void choose(Choice c, String item) throws Exception {
        reach(c);
        onEdt(() -> {
            // A programmatic select fires no ItemEvent, so the event is sent by hand after the
            // visible choice is set.
            c.select(item);
            c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
        });
    }

    static void check(Checkbox box) throws Exception {
        reach(box);
        onEdt(() -> {
            box.setState(true);
            box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(),
                    ItemEvent.SELECTED));
        });
    }

    static void slide(Scrollbar s, int value) throws Exception {
        reach(s);
        onEdt(() -> {
            s.setValue(value);
            s.dispatchEvent(new AdjustmentEvent(s, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                    AdjustmentEvent.TRACK, value));
        });
    }

    static void type(TextField field, String text) throws Exception {
        reach(field);
        // Only the text is set and no event is sent; the value takes effect when the form's Update
        // button is pressed.
        onEdt(() -> field.setText(text));
    }

    /** What the component paints, as an image. */
    static BufferedImage image(Component c) throws Exception {
        BufferedImage b = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        // paint is called into a fresh image, so the result is what paint draws, whatever is on
        // screen.
        onEdt(() -> c.paint(b.getGraphics()));
        return b;
    }

    /**
     * Reads its size from a alone, so b must be at least as large.
     */
    static boolean same(BufferedImage a, BufferedImage b) {
        for (int x = 0; x < a.getWidth(); x++)
            for (int y = 0; y < a.getHeight(); y++)
                if (a.getRGB(x, y) != b.getRGB(x, y)) return false;
        return true;
    }
}
