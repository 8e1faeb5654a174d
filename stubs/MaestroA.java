/*
 * Stand-in for the numeric helpers of the maker's helper library, which no registry serves. It
 * holds only what this program calls: rounding for display, the linear value-to-pixel mapping of
 * the graphs, and clamping and extremes of sample arrays.
 */
public class MaestroA {

    /**
     * Rounds to the given number of decimal places; 0.530516 at 5 places gives 0.53052.
     */
    public static double rounder(double value, int places) {
        double factor = Math.pow(10.0, places);
        return Math.floor(value * factor + 0.5) / factor;
    }

    /**
     * Maps value linearly so that max lands on pixelForMax and min on pixelForMin.
     */
    public static double mapper(double value, double pixelForMax, double pixelForMin,
                                double max, double min) {
        return pixelForMax + (max - value) * (pixelForMin - pixelForMax) / (max - min);
    }

    /**
     * Clamps every entry of the array into [min, max], in place.
     */
    public static void confiner(double[] values, double max, double min) {
        for (int i = 0; i < values.length; i++) {
            values[i] = Math.max(min, Math.min(max, values[i]));
        }
    }

    public static double getMax(double[] values) {
        double max = values[0];
        for (double v : values) max = Math.max(max, v);
        return max;
    }

    public static double getMin(double[] values) {
        double min = values[0];
        for (double v : values) min = Math.min(min, v);
        return min;
    }
}
