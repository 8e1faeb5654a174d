import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A caller of the shunt stub editors, which TransientResponse never shows: three 50 ohm stubs at
 * 25, 50 and 75 mm on the default 100 mm line, edited in a Trans_MultiStubPanel.
 * After the package step: java -cp target/classes examples/StubEditors.java
 */
public class StubEditors {

    public static void main(String[] args) {
        TheFonts.setOldFonts();
        Trans_State state = new Trans_State();
        state.stub = new Stub[] {new Stub(50.0, 25.0), new Stub(50.0, 50.0), new Stub(50.0, 75.0)};
        Frame frame = new Frame("Shunt Stubs");
        frame.add(new Trans_MultiStubPanel("Shunt Stubs", state));
        frame.setSize(420, 520);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.setVisible(true);
    }
}
