/*
 * Stand-in for the complex-number class of the maker's helper library, which no registry serves.
 * It holds only what this program calls: construction from real and imaginary parts, the two
 * parts, and multiplication by a real number.
 */
public class Complex {

    private final double re, im;

    public Complex(double re, double im) {
        this.re = re;
        this.im = im;
    }

    public static double Real(Complex c) {
        return c.re;
    }

    public static double Imaginary(Complex c) {
        return c.im;
    }

    public static Complex Multiply(Complex c, double d) {
        return new Complex(c.re * d, c.im * d);
    }
}
