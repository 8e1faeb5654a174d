import java.awt.Button;
import java.awt.Color;
import java.awt.Panel;

/**
 * The animation controls under the graph, 250 by 58: Start, Stop and Reset, and the clock dial.
 * The clicks are handled by the panels that register on the buttons; the animation thread turns
 * the dial.
 */
public class StartStopClock extends Panel {

    private static final Color bgcolor = new Color(236, 236, 236);

    public Button button1, button2, button3;
    public ClockCanvas clockcanvas;
    public boolean IsStart, IsStop, IsReset;

    public StartStopClock() {

        setLayout(null);
        setBackground(bgcolor);

        button1 = new Button("Start");
        button2 = new Button("Stop");
        button3 = new Button("Reset");
        clockcanvas = new ClockCanvas();

        button1.setFont(TheFonts.sanSerif12);
        button2.setFont(TheFonts.sanSerif12);
        button3.setFont(TheFonts.sanSerif12);
        button2.setEnabled(false);
        button3.setEnabled(false);

        add(button1);
        add(button2);
        add(button3);
        add(clockcanvas);

        button1.setBounds(8, 17, 55, 24);
        button2.setBounds(68, 17, 55, 24);
        button3.setBounds(128, 17, 55, 24);
        clockcanvas.setBounds(192, 2, 54, 54);
    }
}
