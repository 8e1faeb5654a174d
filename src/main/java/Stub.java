/**
 * One shunt stub on the line: where it sits (in the units of Trans_State.lineLength), its length
 * in wavelengths, its characteristic impedance, whether it ends open or shorted, and whether it is
 * switched in.
 */
public class Stub {

    private double Zchar;
    private double position;
    private double length;
    private boolean IsOpen;
    private boolean IsEnabled;

    public Stub(double Zchar, double position) {
        this.Zchar = Zchar;
        this.position = position;
        IsOpen = true;
    }

    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public void Open() {
        IsOpen = true;
    }

    public void Short() {
        IsOpen = false;
    }

    public void isEnable(boolean on) {
        IsEnabled = on;
    }

    public double getZchar() {
        return Zchar;
    }

    /**
     * The stub's input admittance as if it were switched in: j tan(2 pi l)/Zchar when open,
     * -j cot(2 pi l)/Zchar when shorted.
     */
    public Complex getYAsIfOn() {
        double t = Math.tan(2.0 * Math.PI * length);
        return new Complex(0.0, IsOpen ? t / Zchar : -1.0 / (t * Zchar));
    }
}
