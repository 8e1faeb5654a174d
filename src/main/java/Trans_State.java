/*
 * Models a transmission line with no loss terms: a step or pulse source with internal resistance
 * Rg drives it, and it ends in a resistive load. The model fills plot buffers. ignition derives
 * the shared quantities from the user fields: transit time T_period, tick DeltaT, reflection
 * coefficients GammaLoad and GammaInput, launched values Vdivider and Idivider, and final values
 * Vinfinity, Iinfinity and Pinfinity. The ScanTime and ScanTransient methods read these, so
 * ignition must run after any input changes. ScanTime methods draw bounce-diagram waveforms over
 * time at the load (y1) and at point ilocation (y2). ScanTransient methods draw a snapshot along
 * the line at tick ctime and carry running wave sums between calls. Those sums fold once per round
 * trip.
 */
import java.awt.Font;
import java.util.Calendar;
import java.util.GregorianCalendar;

// ******************************************************************
// 
//  Trans_State.java.
//
//  Computes the starting points for various propagation profiles.
//
// ******************************************************************

public class Trans_State {
  
  /**
   * 541 samples give 540 equal cells along the line or along the time axis. The 540 divisor in
   * xmesh and the NPoints-1 in ilocation both depend on this count.
   */
  public static final int NPoints=541;
  public static final double mil_factor = 0.0254; 
 
  /**
   * lineLength is multiplied by 0.001 before being divided by a velocity in metres per second, so
   * it is held in millimetres. xpos is the observation point's distance from the load, in the same
   * unit. xpos equal to lineLength gives ilocation 0, the generator end.
   */
  public double xpos, lineLength, xmesh, frequency, epsilon_r, mu_r, lineZ0, Vg, Rg, 
    VScale, IScale, PScale, VScaleFlag, IScaleFlag, PScaleFlag, Capacitance, 
         Resistance, Conductance, xratio, T_c, RiseTime, FiftyPerCentDelay, Delay;
  public double Delay2, Pw[], ReflectionGenerator, TransmissionGenerator, T_period, 
      velocity_phase, Vtplus, Itplus, DeltaT;
  public Stub[] stub;
  public CircuitCanvas ccan;
  /**
   * is_Load_Ztype picks whether Resistance or Conductance is the load input that ignition starts
   * from. IsStepOn picks a step source or a pulse of width RiseTime.
   */
  public boolean is_Load_Ztype, SwitchIsOpen, IsStepOn, Is_Millimeter, IsTransient1;
  Complex Voltage[], Current[], Impedance[], Admittance[];
  /**
   * Reflection coefficients at the load and at the generator, and the first launched voltage and
   * current. The rest is the transient scans' running state: *old is the level already present
   * behind the travelling wave, *new is the amplitude of the wave now travelling. The 2 variants
   * track the negated delayed step that forms a pulse.
   */
  double GammaLoad, GammaInput, Vdivider, Idivider, Vold, Iold, Pold, Vnew, Inew, Vold2, Vnew2, Iold2, Inew2;
  public Complex ZL, YL, maximum1, maximum2;
  Complex timeFactor;
  public double Vinfinity, Iinfinity, Pinfinity;
  /**
   * x holds the horizontal axis, and y1 and y2 hold the two plotted curves; each Scan method
   * overwrites all three. y2V and y2I keep copies of the observation-point voltage and current.
   * These copies survive when ScanTimePower reuses y1 and y2.
   */
  double x[], y1[], y2[], y2V[], y2I[], yclean[];
  public double Time_Voltage[], Time_Current[], Time_Power[];
  /**
   * ilocation is the sample index of the observation point, counted from the generator (0) to the
   * load (NPoints-1). NTime is the number of ticks in one one-way transit and NTime2 the number in
   * a round trip. dtime is the number of ticks each increment call advances.
   */
  public int ilocation, NTime, NTime2, dtime;
  private static final Complex one = new Complex(1.0,0.0);
  private static final double epsilon0 = 8.8541878176e-12;
  private static final double mu0 = 1.25663706144e-06;
  private static final double light_velocity = 3.0e8;
  public boolean LicenseExpired;
  public boolean OptionOne, OptionTwo, OptionThree, OptionFour;
  public int this_month,today_week,this_year,this_hour,this_minute,today_month,today_year,this_zone,saving_time;
  /**
   * A GregorianCalendar built with no arguments holds the moment of construction. The date fields
   * below are read from it once, in the constructor.
   */
  GregorianCalendar Greg = new GregorianCalendar();       

  public Font ttfFont, sanSerifFont, serifFont, symbolFont, italicFont;

  
  // ******************************
  //
  //  Constructor 
  //
  // ******************************

  public Trans_State() {
    
    frequency = 1.0e+00; 
    epsilon_r = 1.0;
    mu_r = 1.0;
    lineLength = 100.0;
    // The line is split into 540 cells, one fewer than NPoints, and the 0.001 turns millimetres
    // into metres. With the default 100 mm: 0.1 m / 540 ≈ 1.85e-4 m per cell.
    xmesh = lineLength*.001/540.0;
    xpos = lineLength;
    lineZ0 = 50.0;
    // YL and ZL start as reciprocals of each other (100 ohm), matching Resistance below. ignition
    // later rebuilds both from whichever load field is the input.
    YL = new Complex(1.0/100,0.0);
    ZL = new Complex(100.0,0.0);
    Capacitance = 1e-12;
    Resistance = 100.0;
    Conductance = 1/Resistance;
    Vg = 1.0;
    Rg = 200.0;
    is_Load_Ztype = true;
    SwitchIsOpen = true;
    IsStepOn = true;
    RiseTime = 0.5e-15;
    Is_Millimeter = true;
    IsTransient1 = true;
    VScaleFlag = 1;
    IScaleFlag = 1;
    PScaleFlag = 1;
    // These scales are provisional; ignition replaces VScale, IScale and PScale with the final
    // steady-state values.
    VScale = Vg;
    IScale = Vg/lineZ0;
    PScale = Vg*Vg/lineZ0;
    // T_c is the time constant of Capacitance with lineZ0: 1e-12 F × 50 ohm = 5e-11 s.
    T_c = Capacitance*lineZ0;
    Voltage = new Complex[NPoints];
    Current = new Complex[NPoints];
    Impedance = new Complex[NPoints];
    Admittance = new Complex[NPoints];
    // Defaults: GammaLoad = (100-50)/(100+50) = 1/3 and GammaInput = (200-50)/(200+50) = 0.6.
    // Vdivider = 1×50/250 = 0.2 V, the share of Vg across the line's impedance at launch. Idivider
    // = 1/250 = 0.004 A.
    GammaLoad = (Resistance-lineZ0)/(Resistance+lineZ0);
    GammaInput = (Rg-lineZ0)/(Rg+lineZ0);
    Vdivider = Vg*lineZ0/(Rg+lineZ0);
    Idivider = Vg/(Rg+lineZ0);
    //initialize to zero
    x = new double[NPoints];
    y1 = new double[NPoints];
    y2 = new double[NPoints];
    y2V = new double[NPoints];
    y2I = new double[NPoints];
    yclean = new double[NPoints];
    Time_Voltage = new double[NPoints];
    Time_Current = new double[NPoints];
    Time_Power = new double[NPoints];
    // Starts the observation point at the load end; ignition recomputes it from xpos.
    ilocation = NPoints-1;
    NTime = 360;
    NTime2 = 2*NTime;
    OptionOne = true;
    OptionTwo = false;
    OptionThree = false;
    OptionFour = false;
 
    // Defaults: velocity 3e8/√1 = 3e8 m/s, so T_period = 0.1 m / 3e8 ≈ 3.33e-10 s, the one-way
    // transit time.
    velocity_phase = light_velocity/Math.sqrt(epsilon_r);
    T_period = lineLength*.001/velocity_phase;
    // ln(0.5) is negative, so this adds about 0.693·T_c to the transit time: 3.33e-10 + 3.47e-11 ≈
    // 3.68e-10 s. Delay expresses that as a fraction of three transits, about 0.368.
    FiftyPerCentDelay = T_period - T_c*Math.log(.5);
    Delay = FiftyPerCentDelay/(3.0*T_period);
    // xratio is the travel time across one cell: 1.85e-4/3e8 ≈ 6.17e-13 s. 540 cells of xratio add
    // up to exactly T_period.
    xratio = xmesh/velocity_phase;
    ctime = 0;
    reset = 0;
    // 360 ticks per one-way transit give DeltaT ≈ 9.26e-13 s. A round trip of 2·T_period is 720
    // ticks, the value the reset counter wraps at.
    DeltaT = T_period/NTime;
    dtime = 10;
    // With ctime zero, both angles are zero, so timeFactor is 1 + 0i.
    timeFactor = new Complex(Math.cos(2.0*Math.PI*ctime/NTime),Math.sin(2.0*Math.PI*ctime/NTime));

    for (int i=0; i < NPoints; i++) {
      yclean[i] = 0.0;
    }

    // The first wave leaving the generator, before any reflection has come back.
    Vnew = Vdivider;
    Inew = Idivider;

    Vold = 0.0;
    Iold = 0.0;
    Pold = 0.0;

    Vold2 = 0.0;
    Vnew2 = 0.0;
    Iold2 = 0.0;
    Inew2 = 0.0;

    // Steady-state values once all reflections have died out: the plain divider of Rg and the
    // load. Defaults are 1·100/300 ≈ 0.333 V, 1/300 A and ≈ 1.11e-3 W.
    Vinfinity = Vg*Resistance/(Rg+Resistance);
    Iinfinity = Vg/(Rg+Resistance);
    Pinfinity =  Vinfinity * Iinfinity;

 
    // Calendar.MONTH counts from zero. ZONE_OFFSET and DST_OFFSET are in milliseconds.
    this_month = Greg.get(Calendar.MONTH);
    today_week = Greg.get(Calendar.DAY_OF_WEEK);
    this_year = Greg.get(Calendar.YEAR);
    this_hour = Greg.get(Calendar.HOUR_OF_DAY);
    this_minute = Greg.get(Calendar.MINUTE);
    today_month = Greg.get(Calendar.DAY_OF_MONTH);
    today_year = Greg.get(Calendar.DAY_OF_YEAR);
    this_zone = Greg.get(Calendar.ZONE_OFFSET);
    saving_time = Greg.get(Calendar.DST_OFFSET);
    // Runs last so it sees every field set above. It recomputes most derived values and also syncs
    // ZL, YL and ilocation, which the code above does not set from xpos.
    ignition();

  }

  // ******************************
  //
  //  ignition -- initialize the model
  //
  // ******************************

  
  public synchronized void ignition() {

    double tolerance = 1.0e-4;
          
    // Recomputes every derived quantity from the user fields. Callers that change lineLength,
    // epsilon_r, Rg, Vg, lineZ0, the load or xpos must call this before scanning.
    xmesh = lineLength*.001/540.0;
    velocity_phase = light_velocity/Math.sqrt(epsilon_r);
    T_period = lineLength*.001/velocity_phase;
    T_c = Capacitance*lineZ0;
    xratio = xmesh/velocity_phase;
    DeltaT = T_period/NTime;

    GammaInput = (Rg-lineZ0)/(Rg+lineZ0);
    Vdivider = Vg*lineZ0/(Rg+lineZ0);
    Idivider = Vg/(Rg+lineZ0);

    // Both branches give the same GammaLoad for R = 1/G, because (1 - Z0·G)/(1 + Z0·G) = (R -
    // Z0)/(R + Z0). Resistance 0 gives GammaLoad -1 and Vinfinity 0.
    if (is_Load_Ztype) {
      GammaLoad = (Resistance-lineZ0)/(Resistance+lineZ0);
      Vinfinity = Vg*Resistance/(Rg+Resistance);
      Iinfinity = Vg/(Rg+Resistance);
      Pinfinity = Vinfinity * Iinfinity;
          
    } else {
      // Conductance 0 (open load) gives GammaLoad 1, Iinfinity 0 and Vinfinity = Vg.
      GammaLoad = (1.0-lineZ0*Conductance)/(1.0+lineZ0*Conductance);
      Vinfinity = Vg/(1.0+Rg*Conductance);
      Iinfinity = Vg*Conductance/(1.0+Rg*Conductance);
      Pinfinity = Vinfinity * Iinfinity;
    }

    // Both branches set the same scale. Only the flag differs, marking whether the launched value
    // exceeds twice the final one. Defaults: 0.2 is not above 2×0.333, so the flag is 1.
    if (Vdivider > 2.0*Vinfinity)  {
      VScale = Vinfinity; VScaleFlag = 2; }
    else {
      VScale = Vinfinity; VScaleFlag = 1; }
    if (Idivider > 2.0*Iinfinity)  {
      IScale = Iinfinity; IScaleFlag = 2; }
    else {
      IScale = Iinfinity; IScaleFlag = 1; }
    // Vdivider²/lineZ0 is the launched power. Defaults: 8e-4 W against 2×1.11e-3 W, so the flag is
    // 1.
    if (Vdivider*Vdivider/lineZ0 > 2.0*Pinfinity)  {
      PScale = Pinfinity; PScaleFlag = 2; }
    else {
      PScale = Vinfinity*Iinfinity; PScaleFlag = 1; }


    // Runs after GammaLoad is computed from the input field. It then rewrites the other field as
    // its reciprocal, so Resistance, Conductance, ZL and YL agree. Dividing by a zero double
    // yields infinity rather than throwing.
    if (is_Load_Ztype) {
      ZL = new Complex(Resistance,0.0);
      Conductance = 1.0/Resistance;
      YL = new Complex(Conductance,0.0);
    } else {
      YL = new Complex(Conductance,0.0);
      Resistance = 1.0/Conductance;
      ZL = new Complex(Resistance,0.0);
    }
    // Truncates toward zero. With lineLength 100: xpos 100 gives index 0 (generator), xpos 0 gives
    // 540 (load), and xpos 25 gives (75/100)·540 = 405.
    ilocation=(int)(((lineLength - xpos)/(lineLength))*(NPoints-1));

  }


  // ---------------- Variables for time domain simulation

  public int ctime;
  /**
   * ctime counts ticks since reset(). reset counts ticks within the current round trip, which
   * increment keeps at or below 720.
   */
  public int reset;

  //increment --- increments the real time variable

  public synchronized void increment()
  {
    // With dtime 10 the counter runs 10, 20, …, 720, and the next step to 730 wraps to 10. So
    // reset equals 720 once per round trip, the tick on which the transient scans fold their sums.
    // A dtime that does not divide 720 never lands on 720.
    ctime += dtime;
    reset += dtime;
    if (reset > 720)
      reset -= 720;
  }
  
  //reset --- resets the real time variable

  public synchronized void reset() {
    // The wave sums need no clearing here. While ctime is below NTime2, the transient scans reload
    // the first-trip values.
    ctime = 0;
    reset = 0;
  }
  
  //setRiseTime
  
  public synchronized void setRiseTime(double RiseTime) {
    // In pulse mode the pulse is built as the step minus a copy delayed by RiseTime, so RiseTime
    // is the pulse width.
    this.RiseTime = RiseTime;
  }
  
  //ScanTimeVoltage
  
  public void ScanTimeVoltage()
  {
    // v1 and v2 live outside the loops, so a sample matching no band keeps the previous value.
    // U_pos tops out at 12·T_period, which is inside the last band.
    double v1 = 0.0, v2 = 0.0;
    // Calculate Voltage Distribution

    if (IsStepOn) {
    for (int i=0; i < NPoints ; i++) {
      x[i] = i*DeltaT;
    }
    double z1 = 0.0;
    // z2..z12 are the successive reflected waves. Each is the previous one times the coefficient
    // of the end it just struck, alternating load and generator. Defaults: z2 = 0.2/3 ≈ 0.0667, z3
    // = 0.04, z4 ≈ 0.0133.
    double z2 = Vdivider * GammaLoad;
    double z3 = z2 * GammaInput;
    double z4 = z3 * GammaLoad;
    double z5 = z4 * GammaInput;
    double z6 = z5 * GammaLoad;
    double z7 = z6 * GammaInput;
    double z8 = z7 * GammaLoad;
    double z9 = z8 * GammaInput;
    double z10 = z9 * GammaLoad;
    double z11 = z10 * GammaInput;
    double z12 = z11 * GammaLoad;
    // z13..z24 are running totals: z13 is the launched step, z14 adds the first load reflection,
    // and so on. Defaults: 0.2, 0.267, 0.307, 0.32, …, approaching Vinfinity ≈ 0.333.
    double z13 = Vdivider + z1;
    double z14 = z13 + z2;
    double z15 = z14 + z3;
    double z16 = z15 + z4;
    double z17 = z16 + z5;
    double z18 = z17 + z6;
    double z19 = z18 + z7;
    double z20 = z19 + z8;
    double z21 = z20 + z9;
    double z22 = z21 + z10;
    double z23 = z22 + z11;
    double z24 = z23 + z12;
    
    for (int i= 0; i < NPoints; i++) {

      int ilast = NPoints-1;
      int ilocation1 = ilocation;
      // Samples are 8 ticks apart, so sample 540 is at 4320 ticks = 12·T_period. The window covers
      // six round trips.
      double U_pos = ((double )i)*8.0*DeltaT;
      double t1= T_period;
      double t3= 3.0*T_period;
      double t5= 5.0*T_period;
      double t7= 7.0*T_period;
      double t9= 9.0*T_period;
      double t11= 11.0*T_period;
      double t13= 13.0*T_period;
     
      // At the load, each wave returning from the generator arrives together with its own load
      // reflection. The load voltage therefore changes only at odd multiples of T_period, two
      // waves at a time: z14 from T to 3T, z16 to 5T, and so on.
      if (U_pos <= t1)
      v1 = 0.0;
      else if (U_pos > t1 && U_pos <= t3)
      v1 = z14;
      else if (U_pos > t3 && U_pos <= t5)
      v1 = z16;
      else if (U_pos > t5 && U_pos <= t7)
      v1 = z18;
      else if (U_pos > t7 && U_pos <= t9)
      v1 = z20;
      else if (U_pos > t9 && U_pos <= t11)
      v1 = z22;
      else if (U_pos > t11 && U_pos <= t13)
      v1 = z24;

      // Filled from the end backwards, so time increases toward index 0.
      y1[NPoints-i-1] = v1;

      // An observation point at the load end sees exactly the load waveform.
      if (ilast == ilocation1 ) 
        y2[NPoints-i-1]= y1[NPoints-i-1];
      else {
        // u0 is when the incident step reaches the point, and u2 the further time to the load.
        // Later arrivals alternate gaps of 2·u2 (load and back) and 2·u0 (generator and back). At
        // the midpoint, ilocation 270 gives u0 = u2 = T/2 and arrivals at 0.5T, 1.5T, 2.5T, 3.5T.
        double u0= ((double )ilocation1)*xratio;
        double u2= t1 -u0;
        double u4= u0+2.0*u2;
        double u6= u4+2.0*u0;
        double u8= u6+2.0*u2;
        double u10= u8+2.0*u0;
        double u12= u10+2.0*u2;
        double u14= u12+2.0*u0;
        double u16= u14+2.0*u2;
        double u18= u16+2.0*u0;
        double u20= u18+2.0*u2;
        double u22= u20+2.0*u0;
        double u24= u22+2.0*u2;

        // Away from the load, each arrival adds one more wave, so the point steps through every
        // partial sum z13..z24 in turn.
        if (U_pos <u0) {
          v1 = 0.0; }
        else if (U_pos >=u0 && U_pos <u4) {
          v1 = z13; }
        else if (U_pos >=u4 && U_pos <u6) {
          v1 = z14; }
        else if (U_pos >=u6 && U_pos <u8) {
          v1 = z15; }
        else if (U_pos >=u8 && U_pos <u10) {
          v1 = z16; }
        else if (U_pos >=u10 && U_pos <u12) {
          v1 = z17; }
        else if (U_pos >=u12 && U_pos <u14) {
          v1 = z18; }
        else if (U_pos >=u14 && U_pos <u16) {
          v1 = z19; }
        else if (U_pos >=u16 && U_pos <u18) {
          v1 = z20; }
        else if (U_pos >=u18 && U_pos <u20) {
          v1 = z21; }
        else if (U_pos >=u20 && U_pos <u22) {
          v1 = z22; }
        else if (U_pos >=u22 && U_pos <u24) {
          v1 = z23; }
        else if (U_pos >=u24) {
          v1 = z24; }

        y2[NPoints-i-1]= v1;
        // Kept so ScanTimePower can leave the observation-point voltage available after it
        // overwrites y2.
        y2V[NPoints-i-1]= v1;
      }
    }
    }

    else { //pulse: step minus a step delayed by RiseTime
    
      for (int i=0; i < NPoints ; i++) {
        x[i] = i*DeltaT;
	  }

      double z1 = 0.0;
      double z2 = Vdivider * GammaLoad;
      double z3 = z2 * GammaInput;
      double z4 = z3 * GammaLoad;
      double z5 = z4 * GammaInput;
      double z6 = z5 * GammaLoad;
      double z7 = z6 * GammaInput;
      double z8 = z7 * GammaLoad;
      double z9 = z8 * GammaInput;
      double z10 = z9 * GammaLoad;
      double z11 = z10 * GammaInput;
      double z12 = z11 * GammaLoad;

      double z13 = Vdivider + z1;
      double z14 = z13 + z2;
      double z15 = z14 + z3;
      double z16 = z15 + z4;
      double z17 = z16 + z5;
      double z18 = z17 + z6;
      double z19 = z18 + z7;
      double z20 = z19 + z8;
      double z21 = z20 + z9;
      double z22 = z21 + z10;
      double z23 = z22 + z11;
      double z24 = z23 + z12;

    
      for (int i= 0; i < NPoints; i++) {
        int ilast = NPoints-1;
        int ilocation1 = ilocation;
        double U_pos = ((double )i)*8.0*DeltaT;
        double t1= T_period;
        double t3= 3.0*T_period;
        double t5= 5.0*T_period;
        double t7= 7.0*T_period;
        double t9= 9.0*T_period;
        double t11= 11.0*T_period;
        double t13= 13.0*T_period;
        // The load switching times shifted by RiseTime, for the negated delayed step.
        double r1= T_period+RiseTime;
        double r3= 3.0*T_period+RiseTime;
        double r5= 5.0*T_period+RiseTime;
        double r7= 7.0*T_period+RiseTime;
        double r9= 9.0*T_period+RiseTime;
        double r11= 11.0*T_period+RiseTime;
        double r13= 13.0*T_period+RiseTime;
   

        // NOTE: Here we have to keep track separately of both the step input (v1) and its
        // delayed opposite (v2) in forming the overall reflected wave sequence.

        if (U_pos <= t1) {
          v1 = 0.0; }
        else if (U_pos > t1 && U_pos <= t3) {
          v1 = z14; }
        else if (U_pos > t3 && U_pos <= t5) {
          v1 = z16; }
        else if (U_pos > t5 && U_pos <= t7) {
          v1 = z18; }
        else if (U_pos > t7 && U_pos <= t9) {
          v1 = z20; }
        else if (U_pos > t9 && U_pos <= t11){
          v1 = z22; }
        else if (U_pos > t11 && U_pos <= t13) {
          v1 = z24; }

        if (U_pos <= r1) {
        v2 = 0.0; }
        else if (U_pos > r1 && U_pos <= r3) {
          v2 = -z14; }
        else if (U_pos > r3 && U_pos <= r5) {
          v2 = -z16; }
        else if (U_pos > r5 && U_pos <= r7) {
          v2 = -z18; }
        else if (U_pos > r7 && U_pos <= r9) {
          v2 = -z20; }
        else if (U_pos > r9 && U_pos <= r11) {
          v2 = -z22; }
        else if (U_pos > r11 && U_pos <= r13) {
          v2 = -z24; }

        // Between t1 and r1 the sum is z14, and between r1 and t3 it is zero. Between t3 and r3 it
        // is z16 - z14, the two waves arriving at 3T. Defaults: pulses of 0.267 V, then 0.053 V.
        y1[NPoints-i-1] = v1 + v2;

        if (ilast == ilocation1) { 
          y2[NPoints-i-1]= y1[NPoints-i-1]; }
        else {
          // Same arrival schedule as the step case, with l2 holding the first load round trip
          // 2·u2.
          double u0=  ((double )ilocation1)*xratio;
          double u2= T_period - u0;
          double l2= 2.0*u2;
          double u4= u0+l2;
          double u6= u4+2.0*u0;
          double u8= u6+2.0*u2;
          double u10= u8+2.0*u0;
          double u12= u10+2.0*u2;
          double u14= u12+2.0*u0;
          double u16= u14+2.0*u2;
          double u18= u16+2.0*u0;
          double u20= u18+2.0*u2;
          double u22= u20+2.0*u0;
          double u24= u22+2.0*u2;
          // switching times of the delayed opposite step
          double u26= 2.0*u2+RiseTime;
          // u28 through u48 equal u4 through u24 in turn, each plus RiseTime.
          double u28= u0+l2+RiseTime;
          double u30= u4+2.0*u0+RiseTime;
          double u32= u6+2.0*u2+RiseTime;
          double u34= u8+2.0*u0+RiseTime;
          double u36= u10+2.0*u2+RiseTime;
          double u38= u12+2.0*u0+RiseTime;
          double u40= u14+2.0*u2+RiseTime;
          double u42= u16+2.0*u0+RiseTime;
          double u44= u18+2.0*u2+RiseTime;
          double u46= u20+2.0*u0+RiseTime;
          double u48= u22+2.0*u2+RiseTime;

          if (U_pos <u0)
          v1 = 0.0;
          else if (U_pos >=u0 && U_pos <u4)
          v1 = z13;
          else if (U_pos >=u4 && U_pos <u6)
          v1 = z14;
          else if (U_pos >=u6 && U_pos <u8)
          v1 = z15;
          else if (U_pos >=u8 && U_pos <u10)
          v1 = z16;
          else if (U_pos >=u10 && U_pos <u12)
          v1 = z17;
          else if (U_pos >=u12 && U_pos <u14)
          v1 = z18;
          else if (U_pos >=u14 && U_pos <u16)
          v1 = z19;
          else if (U_pos >=u16 && U_pos <u18)
          v1 = z20;
          else if (U_pos >=u18 && U_pos <u20)
          v1 = z21;
          else if (U_pos >=u20 && U_pos <u22)
          v1 = z22;
          else if (U_pos >=u22 && U_pos <u24)
          v1 = z23;
          else if (U_pos >=u24)
          v1 = z24;
        
          // The delayed copy reaches the point RiseTime after the step, and it carries the negated
          // partial sums of the same schedule.
          if (U_pos <u0+RiseTime)
          v2 = 0.0;
          else if (U_pos >=u0+RiseTime && U_pos <u28)
          v2 = -z13;
          else if (U_pos >=u28 && U_pos <u30)
          v2 = -z14;
          else if (U_pos >=u30 && U_pos <u32)
          v2 = -z15;
          else if (U_pos >=u32 && U_pos <u34)
          v2 = -z16;
          else if (U_pos >=u34 && U_pos <u36)
          v2 = -z17;
          else if (U_pos >=u36 && U_pos <u38)
          v2 = -z18;
          else if (U_pos >=u38 && U_pos <u40)
          v2 = -z19;
          else if (U_pos >=u40 && U_pos <u42)
          v2 = -z20;
          else if (U_pos >=u42 && U_pos <u44)
          v2 = -z21;
          else if (U_pos >=u44 && U_pos <u46)
          v2 = -z22;
          else if (U_pos >=u46 && U_pos <u48)
          v2 = -z23;
          else if (U_pos >=u24)
          v2 = -z24;
        
          // Outside each RiseTime window the step and its delayed negative cancel, so only the
          // pulse edges remain.
          y2[NPoints-i-1]= v1+v2;
          y2V[NPoints-i-1]= v1+v2;
        }
      }
    }
  }  //close ScanTimeVoltage()

  //ScanTimeCurrent

  public void ScanTimeCurrent()
  {
    double v1 = 0.0, v2 = 0.0; 
    // Calculate Current Distribution

    if (IsStepOn) {
      for (int i=0; i < NPoints ; i++) {
        x[i] = i*DeltaT;
      }
      double z1 = 0.0;
      // A reflected current wave is minus the voltage coefficient times the incident current. The
      // sign therefore flips at every bounce. Defaults: z2 ≈ -0.00133, z3 = 0.0008, z4 ≈
      // -0.000267.
      double z2 = -Vdivider/lineZ0 * GammaLoad;
      double z3 = -z2 * GammaInput;
      double z4 = -z3 * GammaLoad;
      double z5 = -z4 * GammaInput;
      double z6 = -z5 * GammaLoad;
      double z7 = -z6 * GammaInput;
      double z8 = -z7 * GammaLoad;
      double z9 = -z8 * GammaInput;
      double z10 = -z9 * GammaLoad;
      double z11 = -z10 * GammaInput;
      double z12 = -z11 * GammaLoad;
    
      // Vdivider/lineZ0 equals Idivider. The totals 0.004, 0.00267, 0.00347, 0.0032 A approach
      // Iinfinity ≈ 0.00333 A.
      double z13 = Vdivider/lineZ0 + z1;
      double z14 = z13 + z2;
      double z15 = z14 + z3;
      double z16 = z15 + z4;
      double z17 = z16 + z5;
      double z18 = z17 + z6;
      double z19 = z18 + z7;
      double z20 = z19 + z8;
      double z21 = z20 + z9;
      double z22 = z21 + z10;
      double z23 = z22 + z11;
      double z24 = z23 + z12;

      for (int i= 0; i < NPoints; i++) {
        int ilast = NPoints-1;
        int ilocation1 = ilocation;
        double U_pos = ((double )i)*8.0*DeltaT;
        double t1= T_period;
        double t3= 3.0*T_period;
        double t5= 5.0*T_period;
        double t7= 7.0*T_period;
        double t9= 9.0*T_period;
        double t11= 11.0*T_period;
        double t13= 13.0*T_period;
        if (U_pos <= t1)
        v1 = 0.0;
        else if (U_pos > t1 && U_pos <= t3)
        v1 = z14;
        else if (U_pos > t3 && U_pos <= t5)
        v1 = z16;
        else if (U_pos > t5 && U_pos <= t7)
        v1 = z18;
        else if (U_pos > t7 && U_pos <= t9)
        v1 = z20;
        else if (U_pos > t9 && U_pos <= t11)
        v1 = z22;
        else if (U_pos > t11 && U_pos <= t13)
        v1 = z24;

      
        // Load current uses the same odd-T_period schedule as the load voltage, and is stored
        // backwards in time as well.
        y1[NPoints-i-1] = v1;

        if (ilast == ilocation1) 
          y2[NPoints-i-1]= y1[NPoints-i-1];
        else {
          double u0= ((double )ilocation1)*xratio;
          double u2= t1 -u0;
          double u4= u0+2.0*u2;
          double u6= u4+2.0*u0;
          double u8= u6+2.0*u2;
          double u10= u8+2.0*u0;
          double u12= u10+2.0*u2;
          double u14= u12+2.0*u0;
          double u16= u14+2.0*u2;
          double u18= u16+2.0*u0;
          double u20= u18+2.0*u2;
          double u22= u20+2.0*u0;
          double u24= u22+2.0*u2;

          if (U_pos <u0)
          v1 = 0.0;
          else if (U_pos >=u0 && U_pos <u4)
          v1 = z13;
          else if (U_pos >=u4 && U_pos <u6)
          v1 = z14;
          else if (U_pos >=u6 && U_pos <u8)
          v1 = z15;
          else if (U_pos >=u8 && U_pos <u10)
          v1 = z16;
          else if (U_pos >=u10 && U_pos <u12)
          v1 = z17;
          else if (U_pos >=u12 && U_pos <u14)
          v1 = z18;
          else if (U_pos >=u14 && U_pos <u16)
          v1 = z19;
          else if (U_pos >=u16 && U_pos <u18)
          v1 = z20;
          else if (U_pos >=u18 && U_pos <u20)
          v1 = z21;
          else if (U_pos >=u20 && U_pos <u22)
          v1 = z22;
          else if (U_pos >=u22 && U_pos <u24)
          v1 = z23;
          else if (U_pos >=u24)
          v1 = z24;

        
          y2[NPoints-i-1]= v1;
          // Kept so ScanTimePower can leave the observation-point current available after it
          // overwrites y2.
          y2I[NPoints-i-1]= v1;
        }
      }
    }
    else {
      
      for (int i=0; i < NPoints ; i++) {
        x[i] = i*DeltaT;
      }
      double z1 = 0.0;
      double z2 = -Vdivider/lineZ0 * GammaLoad;
      double z3 = -z2 * GammaInput;
      double z4 = -z3 * GammaLoad;
      double z5 = -z4 * GammaInput;
      double z6 = -z5 * GammaLoad;
      double z7 = -z6 * GammaInput;
      double z8 = -z7 * GammaLoad;
      double z9 = -z8 * GammaInput;
      double z10 = -z9 * GammaLoad;
      double z11 = -z10 * GammaInput;
      double z12 = -z11 * GammaLoad;
    
      double z13 = Vdivider/lineZ0 + z1;
      double z14 = z13 + z2;
      double z15 = z14 + z3;
      double z16 = z15 + z4;
      double z17 = z16 + z5;
      double z18 = z17 + z6;
      double z19 = z18 + z7;
      double z20 = z19 + z8;
      double z21 = z20 + z9;
      double z22 = z21 + z10;
      double z23 = z22 + z11;
      double z24 = z23 + z12;

    
      for (int i= 0; i < NPoints; i++) {
        int ilast = NPoints-1;
        int ilocation1 = ilocation;
        double U_pos = ((double )i)*8.0*DeltaT;
        double t1= T_period;
        double t3= 3.0*T_period;
        double t5= 5.0*T_period;
        double t7= 7.0*T_period;
        double t9= 9.0*T_period;
        double t11= 11.0*T_period;
        double t13= 13.0*T_period;
        // The same delayed-step times as in ScanTimeVoltage, now applied to the current partial
        // sums.
        double r1= T_period+RiseTime;
        double r3= 3.0*T_period+RiseTime;
        double r5= 5.0*T_period+RiseTime;
        double r7= 7.0*T_period+RiseTime;
        double r9= 9.0*T_period+RiseTime;
        double r11= 11.0*T_period+RiseTime;
        double r13= 13.0*T_period+RiseTime;

        // NOTE: Here we have to keep track separately of both the step input (v1) and its
        // delayed opposite (v2) in forming the overall reflected wave sequence.
        if (U_pos <= t1)
        v1 = 0.0;
        else if (U_pos > t1 && U_pos <= t3)
        v1 = z14;
        else if (U_pos > t3 && U_pos <= t5)
        v1 = z16;
        else if (U_pos > t5 && U_pos <= t7)
        v1 = z18;
        else if (U_pos > t7 && U_pos <= t9)
        v1 = z20;
        else if (U_pos > t9 && U_pos <= t11)
        v1 = z22;
        else if (U_pos > t11 && U_pos <= t13)
        v1 = z24;

        if (U_pos <= r1)
        v2 = 0.0;
        else if (U_pos > r1 && U_pos <= r3)
        v2 = -z14;
        else if (U_pos > r3 && U_pos <= r5)
        v2 = -z16;
        else if (U_pos > r5 && U_pos <= r7)
        v2 = -z18;
        else if (U_pos > r7 && U_pos <= r9)
        v2 = -z20;
        else if (U_pos > r9 && U_pos <= r11)
        v2 = -z22;
        else if (U_pos > r11 && U_pos <= r13)
        v2 = -z24;

        // The current pulse is the current step plus its negated copy delayed by RiseTime.
        y1[NPoints-i-1] = v1 + v2;
          
        if (ilast == ilocation1) 
          y2[NPoints-i-1]= y1[NPoints-i-1];
        else {
          double u0=  ((double )ilocation1)*xratio;
          double u2= T_period - u0;
          double l2= 2.0*u2;
          double u4= u0+l2;
          double u6= u4+2.0*u0;
          double u8= u6+2.0*u2;
          double u10= u8+2.0*u0;
          double u12= u10+2.0*u2;
          double u14= u12+2.0*u0;
          double u16= u14+2.0*u2;
          double u18= u16+2.0*u0;
          double u20= u18+2.0*u2;
          double u22= u20+2.0*u0;
          double u24= u22+2.0*u2;
          // switching times of the delayed opposite step
          double u26= 2.0*u2+RiseTime;
          double u28= u0+l2+RiseTime;
          double u30= u4+2.0*u0+RiseTime;
          double u32= u6+2.0*u2+RiseTime;
          double u34= u8+2.0*u0+RiseTime;
          double u36= u10+2.0*u2+RiseTime;
          double u38= u12+2.0*u0+RiseTime;
          double u40= u14+2.0*u2+RiseTime;
          double u42= u16+2.0*u0+RiseTime;
          double u44= u18+2.0*u2+RiseTime;
          double u46= u20+2.0*u0+RiseTime;
          double u48= u22+2.0*u2+RiseTime;

          if (U_pos < u0)
          v1 = 0.0;
          else if (U_pos >= u0 && U_pos < u4)
          v1 = z13;
          else if (U_pos >= u4 && U_pos < u6)
          v1 = z14;
          else if (U_pos >= u6 && U_pos < u8)
          v1 = z15;
          else if (U_pos >= u8 && U_pos < u10)
          v1 = z16;
          else if (U_pos >= u10 && U_pos < u12)
          v1 = z17;
          else if (U_pos >= u12 && U_pos < u14)
          v1 = z18;
          else if (U_pos >= u14 && U_pos < u16)
          v1 = z19;
          else if (U_pos >= u16 && U_pos < u18)
          v1 = z20;
          else if (U_pos >= u18 && U_pos < u20)
          v1 = z21;
          else if (U_pos >= u20 && U_pos < u22)
          v1 = z22;
          else if (U_pos >= u22 && U_pos < u24)
          v1 = z23;
          else if (U_pos >= u24)
          v1 = z24;

          if (U_pos < u0+RiseTime)
          v2 = 0.0;
          else if (U_pos >= u0+RiseTime && U_pos < u28)
          v2 = -z13;
          else if (U_pos >= u28 && U_pos < u30)
          v2 = -z14;
          else if (U_pos >= u30 && U_pos < u32)
          v2 = -z15;
          else if (U_pos >= u32 && U_pos < u34)
          v2 = -z16;
          else if (U_pos >= u34 && U_pos < u36)
          v2 = -z17;
          else if (U_pos >= u36 && U_pos < u38)
          v2 = -z18;
          else if (U_pos >= u38 && U_pos < u40)
          v2 = -z19;
          else if (U_pos >= u40 && U_pos < u42)
          v2 = -z20;
          else if (U_pos >= u42 && U_pos < u44)
          v2 = -z21;
          else if (U_pos >= u44 && U_pos < u46)
          v2 = -z22;
          else if (U_pos >= u46 && U_pos < u48)
          v2 = -z23;
          else if (U_pos >= u24)
          v2 = -z24;

          y2[NPoints-i-1]= v1+v2;
          // Outside each RiseTime window the current step and its delayed negative cancel.
          y2I[NPoints-i-1]= v1+v2;
        }
      }
    } 
  }
  
  //ScanTimePower
     
  public void ScanTimePower()
  {
    double w1 = 0.0, w2 = 0.0, v1 = 0.0, v2 = 0.0;
    // Calculate Power Distribution

    if (IsStepOn) {
      // Runs the voltage and current scans first to refresh y2V and y2I. The y1, y2 and x they
      // leave are overwritten below.
      ScanTimeVoltage();
      ScanTimeCurrent();
      for (int i=0; i < NPoints ; i++) {
        x[i] = i*DeltaT;
      }
      double z1 = 0.0;
      double z2 = Vdivider * GammaLoad;
      double z3 = z2 * GammaInput;
      double z4 = z3 * GammaLoad;
      double z5 = z4 * GammaInput;
      double z6 = z5 * GammaLoad;
      double z7 = z6 * GammaInput;
      double z8 = z7 * GammaLoad;
      double z9 = z8 * GammaInput;
      double z10 = z9 * GammaLoad;
      double z11 = z10 * GammaInput;
      double z12 = z11 * GammaLoad;
    
      double I1 = 0.0;
      // I2..I12 are the current reflections, built exactly like the current scan's wave sequence
      // but starting from Idivider.
      double I2 = -Idivider * GammaLoad;
      double I3 = -I2 * GammaInput;
      double I4 = -I3 * GammaLoad;
      double I5 = -I4 * GammaInput;
      double I6 = -I5 * GammaLoad;
      double I7 = -I6 * GammaInput;
      double I8 = -I7 * GammaLoad;
      double I9 = -I8 * GammaInput;
      double I10 = -I9 * GammaLoad;
      double I11 = -I10 * GammaInput;
      double I12 = -I11 * GammaLoad;
    
      double z13 = Vdivider + z1;
      double z14 = z13 + z2;
      double z15 = z14 + z3;
      double z16 = z15 + z4;
      double z17 = z16 + z5;
      double z18 = z17 + z6;
      double z19 = z18 + z7;
      double z20 = z19 + z8;
      double z21 = z20 + z9;
      double z22 = z21 + z10;
      double z23 = z22 + z11;
      double z24 = z23 + z12;

      double I13 = Idivider + I1;
      double I14 = I13 + I2;
      double I15 = I14 + I3;
      double I16 = I15 + I4;
      double I17 = I16 + I5;
      double I18 = I17 + I6;
      double I19 = I18 + I7;
      double I20 = I19 + I8;
      double I21 = I20 + I9;
      double I22 = I21 + I10;
      double I23 = I22 + I11;
      double I24 = I23 + I12;

      for (int i= 0; i < NPoints; i++) {
        int ilast = NPoints-1;
        int ilocation1 = ilocation;
        double U_pos = ((double )i)*8.0*DeltaT;
        double t1= T_period;
        double t3= 3.0*T_period;
        double t5= 5.0*T_period;
        double t7= 7.0*T_period;
        double t9= 9.0*T_period;
        double t11= 11.0*T_period;
        double t13= 13.0*T_period;

        // Voltage and current bands are chosen together, so each sample multiplies matching
        // partial sums. Before t1, v1 is zero, so the product is zero whatever w1 holds.
        if (U_pos <= t1) {
          v1 = 0.0;
        } else if (U_pos > t1 && U_pos <= t3) {
          v1 = z14;
          w1 = I14;
        } else if (U_pos > t3 && U_pos <= t5) {
          v1 = z16;
          w1 = I16;
        } else if (U_pos > t5 && U_pos <= t7) {
          v1 = z18;
          w1 = I18;
        } else if (U_pos > t7 && U_pos <= t9) {
          v1 = z20;
          w1 = I20;
        } else if (U_pos > t9 && U_pos <= t11) {
          v1 = z22;
          w1 = I22;
        } else if (U_pos > t11 && U_pos <= t13) {
          v1 = z24;
          w1 = I24;
        }
      
        // Default load power between T and 3T: 0.267 V × 0.00267 A ≈ 7.1e-4 W.
        y1[NPoints-i-1] = v1*w1;

        if (ilast == ilocation1) 
          y2[NPoints-i-1]= y1[NPoints-i-1];
        else {
          double u0= ((double )ilocation1)*xratio;
          double u2= t1 -u0;
          double u4= u0+2.0*u2;
          double u6= u4+2.0*u0;
          double u8= u6+2.0*u2;
          double u10= u8+2.0*u0;
          double u12= u10+2.0*u2;
          double u14= u12+2.0*u0;
          double u16= u14+2.0*u2;
          double u18= u16+2.0*u0;
          double u20= u18+2.0*u2;
          double u22= u20+2.0*u0;
          double u24= u22+2.0*u2;

          if (U_pos < u0) {
            v1 = 0.0;
          } else if (U_pos >= u0 && U_pos < u4) {
          // The first band at the point carries only the launched wave: 0.2 V × 0.004 A = 8e-4 W
          // by default.
          v1 = z13;
          w1 = I13;
          } else if (U_pos >= u4 && U_pos < u6) {
          v1 = z14;
          w1 = I14;
          } else if (U_pos >= u6 && U_pos < u8) {
          v1 = z15;
          w1 = I15;
          } else if (U_pos >= u8 && U_pos < u10) {
          v1 = z16;
          w1 = I16;
          } else if (U_pos >= u10 && U_pos < u12) {
          v1 = z17;
          w1 = I17;
          } else if (U_pos >= u12 && U_pos < u14) {
          v1 = z18;
          w1 = I18;
          } else if (U_pos >= u14 && U_pos < u16) {
          v1 = z19;
          w1 = I19;
          } else if (U_pos >= u16 && U_pos < u18) {
          v1 = z20;
          w1 = I20;
          } else if (U_pos >= u18 && U_pos < u20) {
          v1 = z21;
          w1 = I21;
          } else if (U_pos >= u20 && U_pos < u22) {
          v1 = z22;
          w1 = I22;
          } else if (U_pos >= u22 && U_pos < u24) {
          v1 = z23;
          w1 = I23;
          } else if (U_pos >= u24) {
          v1 = z24;
          w1 = I24;
          }
        
          // Power at the point is the product of its cumulative voltage and current after the same
          // number of arrivals.
          y2[NPoints-i-1]= v1*w1;
        }
      }
    } else {
      
      ScanTimeVoltage();
      ScanTimeCurrent();
      for (int i=0; i < NPoints ; i++) {
        x[i] = i*DeltaT;
      }
      double z1 = 0.0;
      double z2 = Vdivider * GammaLoad;
      double z3 = z2 * GammaInput;
      double z4 = z3 * GammaLoad;
      double z5 = z4 * GammaInput;
      double z6 = z5 * GammaLoad;
      double z7 = z6 * GammaInput;
      double z8 = z7 * GammaLoad;
      double z9 = z8 * GammaInput;
      double z10 = z9 * GammaLoad;
      double z11 = z10 * GammaInput;
      double z12 = z11 * GammaLoad;

      double I1 = 0.0;
      double I2 = -Idivider * GammaLoad;
      double I3 = -I2 * GammaInput;
      double I4 = -I3 * GammaLoad;
      double I5 = -I4 * GammaInput;
      double I6 = -I5 * GammaLoad;
      double I7 = -I6 * GammaInput;
      double I8 = -I7 * GammaLoad;
      double I9 = -I8 * GammaInput;
      double I10 = -I9 * GammaLoad;
      double I11 = -I10 * GammaInput;
      double I12 = -I11 * GammaLoad;
 
      double z13 = Vdivider + z1;
      double z14 = z13 + z2;
      double z15 = z14 + z3;
      double z16 = z15 + z4;
      double z17 = z16 + z5;
      double z18 = z17 + z6;
      double z19 = z18 + z7;
      double z20 = z19 + z8;
      double z21 = z20 + z9;
      double z22 = z21 + z10;
      double z23 = z22 + z11;
      double z24 = z23 + z12;

      double I13 = Idivider + I1;
      double I14 = I13 + I2;
      double I15 = I14 + I3;
      double I16 = I15 + I4;
      double I17 = I16 + I5;
      double I18 = I17 + I6;
      double I19 = I18 + I7;
      double I20 = I19 + I8;
      double I21 = I20 + I9;
      double I22 = I21 + I10;
      double I23 = I22 + I11;
      double I24 = I23 + I12;

      for (int i= 0; i < NPoints; i++) {
        int ilast = NPoints-1;
        int ilocation1 = ilocation;
        double U_pos = ((double )i)*8.0*DeltaT;
        double t1= T_period;
        double t3= 3.0*T_period;
        double t5= 5.0*T_period;
        double t7= 7.0*T_period;
        double t9= 9.0*T_period;
        double t11= 11.0*T_period;
        double t13= 13.0*T_period;
        double r1= T_period+RiseTime;
        double r3= 3.0*T_period+RiseTime;
        double r5= 5.0*T_period+RiseTime;
        double r7= 7.0*T_period+RiseTime;
        double r9= 9.0*T_period+RiseTime;
        double r11= 11.0*T_period+RiseTime;
        double r13= 13.0*T_period+RiseTime;

        // NOTE: Here we have to keep track separately of both the step input (v1, w1) and its
        // delayed opposite (v2, w2) in forming the overall reflected wave sequence.
        if (U_pos <= t1) {
          v1 = 0.0;
        } else if (U_pos > t1 && U_pos <= t3) {
          v1 = z14;
          w1 = I14;
        } else if (U_pos > t3 && U_pos <= t5) {
          v1 = z16;
          w1 = I16;
        } else if (U_pos > t5 && U_pos <= t7) {
          v1 = z18;
          w1 = I18;
        } else if (U_pos > t7 && U_pos <= t9) {
          v1 = z20;
          w1 = I20;
        } else if (U_pos > t9 && U_pos <= t11) {
          v1 = z22;
          w1 = I22;
        } else if (U_pos > t11 && U_pos <= t13) {
          v1 = z24;
          w1 = I24;
        }

        // The delayed negative copy switches both voltage and current at the shifted times.
        if (U_pos <= r1) {
          v2 = 0.0;
          w2 = 0.0;
        } else if (U_pos > r1 && U_pos <= r3) {
          v2 = -z14;
          w2 = -I14;
        } else if (U_pos > r3 && U_pos <= r5) {
          v2 = -z16;
          w2 = -I16;
        } else if (U_pos > r5 && U_pos <= r7) {
          v2 = -z18;
          w2 = -I18;
        } else if (U_pos > r7 && U_pos <= r9) {
          v2 = -z20;
          w2 = -I20;
        } else if (U_pos > r9 && U_pos <= r11) {
          v2 = -z22;
          w2 = -I22;
        } else if (U_pos > r11 && U_pos <= r13) {
          v2 = -z24;
          w2 = -I24;
        }

        // The power is the product of the summed pulse voltage and the summed pulse current, not a
        // difference of two step powers.
        y1[NPoints-i-1] = (v1 + v2)*(w1+w2);
          
        if (ilast == ilocation1) 
          y2[NPoints-i-1]= y1[NPoints-i-1];
        else {
          double u0=  ((double )ilocation1)*xratio;
          double u2= T_period - u0;
          double l2= 2.0*u2;
          double u4= u0+l2;
          double u6= u4+2.0*u0;
          double u8= u6+2.0*u2;
          double u10= u8+2.0*u0;
          double u12= u10+2.0*u2;
          double u14= u12+2.0*u0;
          double u16= u14+2.0*u2;
          double u18= u16+2.0*u0;
          double u20= u18+2.0*u2;
          double u22= u20+2.0*u0;
          double u24= u22+2.0*u2;
          // switching times of the delayed opposite step
          double u26= 2.0*u2+RiseTime;
          double u28= u0+l2+RiseTime;
          double u30= u4+2.0*u0+RiseTime;
          double u32= u6+2.0*u2+RiseTime;
          double u34= u8+2.0*u0+RiseTime;
          double u36= u10+2.0*u2+RiseTime;
          double u38= u12+2.0*u0+RiseTime;
          double u40= u14+2.0*u2+RiseTime;
          double u42= u16+2.0*u0+RiseTime;
          double u44= u18+2.0*u2+RiseTime;
          double u46= u20+2.0*u0+RiseTime;
          double u48= u22+2.0*u2+RiseTime;

          // Here v1 and w1 are both reset before the first arrival, so the product starts at zero.
          if (U_pos < u0) {
            v1 = 0.0;
            w1 = 0.0;
          } else if (U_pos >= u0 && U_pos < u4) {
            v1 = z13;
            w1 = I13;
          } else if (U_pos >= u4 && U_pos < u6) {
            v1 = z14;
            w1 = I14;
          } else if (U_pos >= u6 && U_pos < u8) {
            v1 = z15;
            w1 = I15;
          } else if (U_pos >= u8 && U_pos < u10) {
            v1 = z16;
            w1 = I16;
          } else if (U_pos >= u10 && U_pos < u12) {
            v1 = z17;
            w1 = I17;
          } else if (U_pos >= u12 && U_pos < u14) {
            v1 = z18;
            w1 = I18;
          } else if (U_pos >= u14 && U_pos < u16) {
            v1 = z19;
            w1 = I19;
          } else if (U_pos >= u16 && U_pos < u18) {
            v1 = z20;
            w1 = I20;
          } else if (U_pos >= u18 && U_pos < u20) {
            v1 = z21;
            w1 = I21;
          } else if (U_pos >= u20 && U_pos < u22) {
            v1 = z22;
            w1 = I22;
          } else if (U_pos >= u22 && U_pos < u24) {
            v1 = z23;
            w1 = I23;
          } else if (U_pos >= u24) {
            v1 = z24;
            w1 = I24;
          }

          // The delayed copy's voltage and current both start at u0 plus RiseTime.
          if (U_pos < u0+RiseTime) {
            v2 = 0.0;
            w2 = 0.0;
          } else if (U_pos >= u0+RiseTime && U_pos < u28) {
            v2 = -z13;
            w2 = -I13;
          } else if (U_pos >= u28 && U_pos < u30) {
            v2 = -z14;
            w2 = -I14;
          } else if (U_pos >= u30 && U_pos < u32) {
            v2 = -z15;
            w2 = -I15;
          } else if (U_pos >= u32 && U_pos < u34) {
            v2 = -z16;
            w2 = -I16;
          } else if (U_pos >= u34 && U_pos < u36) {
            v2 = -z17;
            w2 = -I17;
          } else if (U_pos >= u36 && U_pos < u38) {
            v2 = -z18;
            w2 = -I18;
          } else if (U_pos >= u38 && U_pos < u40) {
            v2 = -z19;
            w2 = -I19;
          } else if (U_pos >= u40 && U_pos < u42) {
            v2 = -z20;
            w2 = -I20;
          } else if (U_pos >= u42 && U_pos < u44) {
            v2 = -z21;
            w2 = -I21;
          } else if (U_pos >= u44 && U_pos < u46) {
            v2 = -z22;
            w2 = -I22;
          } else if (U_pos >= u46 && U_pos < u48) {
            v2 = -z23;
            w2 = -I23;
          } else if (U_pos >= u24) {
            v2 = -z24;
            w2 = -I24;
          }

          // Within a pulse window, voltage and current are each the difference of step and delayed
          // step, multiplied afterwards.
          y2[NPoints-i-1]= (v1+v2)*(w1+w2);
        }
      }
    }
  }
  
  //ScanRandom 

  public void ScanRandom()
  {
    for (int i=0; i < NPoints ; i++) {
      // x spans positions from 0 to lineLength; y1 and y2 are uniform in [-100, 100).
      x[i]=  i*lineLength/(NPoints-1);
      y1[i]= -100.0+200.0*Math.random();
      y2[i]= -100.0+200.0*Math.random();
    }
  }

  //ScanTransientVoltage ---- with rise time delay
  
  public void ScanTransientVoltage() {
    double U_pos, U_time;

    // The delayed-copy path runs only for a pulse with a nonzero RiseTime. A step, or a pulse with
    // RiseTime 0, takes the single-wave path.
    if (!IsStepOn && RiseTime != 0.0) {
      for (int i=0; i < NPoints ; i++) {
        // x is the distance from the load. Index 540 is the generator end, where the travelling
        // wave appears first.
        x[i] = i*lineLength/(NPoints-1);
      }
      U_time = ctime*DeltaT;
      double U_time_delay = U_time  - RiseTime;
      int im = (int )(U_time/T_period);
      // im1 counts completed round trips, and U_pos is the time into the current one, in [0,
      // 2·T_period). For example, ctime 900 gives im1 = 1 and U_pos = 180 ticks = 0.5·T_period.
      int im1 = (int )(U_time/(2.0*T_period));
      // On the round-trip tick, U_pos is set to 0, the same tick on which the sums below fold. The
      // new travelling wave thus starts at the generator.
      if (reset == 720) {
        U_pos =  0.0;
      } else {
        U_pos= U_time - ((double )im1)*2.0*T_period;
      }
      // U_pos2 lies one round trip earlier and is negative. The load reflection reaches cell j
      // when U_pos2 + j·xratio ≥ 0, that is, at 2T - j·xratio.
      double U_pos2= U_pos-2.0*T_period;
        
      double V0 = Vold;
      double V1 = Vnew;
      // During the first round trip nothing has come back to the generator: the settled level is 0
      // and the travelling wave is Vdivider.
      if (ctime < NTime2) {
        Vold = 0.0;
        Vnew = Vdivider;
      } else if (reset == NTime2) {
        // At each boundary, the travelling wave and its load reflection fill the whole line and
        // join Vold. The next wave is the old one reflected at the load, then at the generator.
        // Default after trip one: Vold = 0.2 + 0.0667 = 0.267, Vnew = 0.2·(1/3)·0.6 = 0.04.
        Vold = V0 + V1 + V1*GammaLoad;
        Vnew = V1*GammaLoad*GammaInput;
      }
    
      int im3 = (int )(U_time_delay/T_period);
      int im4 = (int )(U_time_delay/(2.0*T_period));
      // Before RiseTime has elapsed, U_time_delay is negative and the int cast truncates toward
      // zero, so im4 is 0. U_pos_delay stays negative, and the delayed terms below read zero.
      double U_pos_delay= U_time_delay - ((double )im4)*2.0*T_period;
      double U_pos2_delay= U_pos_delay-2.0*T_period;
      double V2 = Vold2;
      double V3 = Vnew2;
    
      // During its first trip the delayed copy carries -Vdivider.
      if (U_time_delay < 2.0*T_period) {
        Vold2 = 0.0;
        Vnew2 = -Vdivider;
      } else if ((int )(U_pos_delay/DeltaT) < dtime) {
        Vold2 = V2 + V3 + V3*GammaLoad;
        Vnew2 = V3*GammaLoad*GammaInput;
      }
      
      for (int i=0; i < NPoints; i++) {
        int j = NPoints-i-1;  // index counted from the opposite end of the array
        
        // xp1 turns non-negative once the travelling wave has covered j cells from the generator.
        // That cell then shows the new wave on top of Vold.
        double xp1 = U_pos - j*xratio;
        double xp2 = U_pos2 + j*xratio;
        double xp3 = U_pos_delay - j*xratio;
        double xp4 = U_pos2_delay + j*xratio;
        double Vpos, Vpos2, Vpos2_delay, Vpos_delay;
        if (xp1 < 0.0)
          Vpos = Vold;
        else
          Vpos = Vold + Vnew;
        if (xp2 < 0.0)
          Vpos2 = 0.0;
        else
          Vpos2 = Vnew*GammaLoad;
          
        if (xp3 < 0.0)
          Vpos_delay = Vold2;
        else
          Vpos_delay = Vold2 + Vnew2;
        if (xp4 < 0.0)
          Vpos2_delay = 0.0;
        else
          Vpos2_delay = Vnew2*GammaLoad;              

        // Cell i sums the travelling wave, its load reflection and the same two terms for the
        // negated delayed copy.
        y1[i] = Vpos + Vpos2 + Vpos_delay + Vpos2_delay;
        y2[i] = 0.0;

        // At ctime 0 the line is drawn empty, even though the state above has already been set to
        // first-trip values.
        if (ctime==0) {
          y1[i] = 0.0;
        }
      }
    } else { 

      for (int i=0; i < NPoints ; i++) {
        x[i] = i*lineLength/(NPoints-1);
      }
      U_time = ctime*DeltaT;
      int im = (int )(U_time/T_period);
      int im1 = (int )(U_time/(2.0*T_period));
      if (reset == 720) {
        U_pos =  0.0;
      } else {
        U_pos= U_time - ((double )im1)*2.0*T_period;
      }
      double U_pos2= U_pos-2.0*T_period;
        
      double V0 = Vold;
      double V1 = Vnew;
      // The same first-trip and folding rule as the pulse path, with 720 equal to NTime2.
      if (ctime < NTime2) {
        Vold = 0.0;
        Vnew = Vdivider;
      } else if (reset == 720) {
        Vold = V0 + V1 + V1*GammaLoad;
        Vnew = V1*GammaLoad*GammaInput;
      }
    
      for (int i=0; i < NPoints; i++) {
        int j = NPoints-i-1;  // index counted from the opposite end of the array
        
        double xp1 = U_pos - j*xratio;
        double xp2 = U_pos2 + j*xratio;

        double Vpos, Vpos2;
        if (xp1 < 0.0)
          Vpos = Vold;
        else
          Vpos = Vold + Vnew;
        if (xp2 < 0.0)
          Vpos2 = 0.0;
        else
          Vpos2 = Vnew*GammaLoad;          

        // Only the travelling wave and its load reflection exist for a step.
        y1[i] = Vpos + Vpos2;
        y2[i] = 0.0;
        
        if (ctime==0) {
          y1[i] = 0.0;
        }
      }
    } // step input or zero rise time
   
  }
 
  // ScanTransientCurrent
   
  public void ScanTransientCurrent() {
    double U_pos, U_time;

    if (!IsStepOn && RiseTime != 0.0) {
      for (int i=0; i < NPoints ; i++) {
        x[i] = i*lineLength/(NPoints-1);
      }
      U_time = ctime*DeltaT;
      double U_time_delay = U_time  - RiseTime;
      int im = (int )(U_time/T_period);
      int im1 = (int )(U_time/(2.0*T_period));
      if (reset == 720) {
        U_pos =  0.0;
      } else {
        U_pos= U_time - ((double )im1)*2.0*T_period;
      }
      double U_pos2= U_pos-2.0*T_period;
        
      double I0 = Iold;
      double I1 = Inew;
      if (ctime < NTime2) {
        Iold = 0.0;
        Inew = Idivider;
      } else if (reset == NTime2) {
        // Current reflected at the load has the opposite sign, so the fold subtracts I1·GammaLoad.
        // Defaults: Iold = 0.004 - 0.00133 = 0.00267, Inew = 0.004·(1/3)·0.6 = 0.0008.
        Iold = I0 + I1 - I1*GammaLoad;
        Inew = I1*GammaLoad*GammaInput;
      }
    
      int im3 = (int )(U_time_delay/T_period);
      int im4 = (int )(U_time_delay/(2.0*T_period));
      double U_pos_delay= U_time_delay - ((double )im4)*2.0*T_period;
      double U_pos2_delay= U_pos_delay-2.0*T_period;
      double I2 = Iold2;
      double I3 = Inew2;
    
      if (U_time_delay < 2.0*T_period) {
        Iold2 = 0.0;
        // During its first trip the delayed current copy carries -Idivider.
        Inew2 = -Idivider;
      } else if ((int )(U_pos_delay/DeltaT) < dtime) {
        Iold2 = I2 + I3 - I3*GammaLoad;
        Inew2 = I3*GammaLoad*GammaInput;
      }
      
      for (int i=0; i < NPoints; i++) {
        int j = NPoints-i-1;  // index counted from the opposite end of the array
        
        double xp1 = U_pos - j*xratio;
        double xp2 = U_pos2 + j*xratio;
        double xp3 = U_pos_delay - j*xratio;
        double xp4 = U_pos2_delay + j*xratio;
        double Ipos, Ipos2, Ipos2_delay, Ipos_delay;
        if (xp1 < 0.0)
          Ipos = Iold;
        else
          Ipos = Iold + Inew;
        if (xp2 < 0.0)
          Ipos2 = 0.0;
        else
          Ipos2 = -Inew*GammaLoad;
          
        if (xp3 < 0.0)
          Ipos_delay = Iold2;
        else
          Ipos_delay = Iold2 + Inew2;
        if (xp4 < 0.0)
          Ipos2_delay = 0.0;
        else
          Ipos2_delay = -Inew2*GammaLoad;              

        // Cell i sums the travelling current, its reflection and the delayed copy's two terms.
        y1[i] = Ipos + Ipos2 + Ipos_delay + Ipos2_delay;
        y2[i] = 0.0;

        if (ctime==0) {
          y1[i] = 0.0;
        }
      }
    } else { 

      for (int i=0; i < NPoints ; i++) {
        x[i] = i*lineLength/(NPoints-1);
      }
      U_time = ctime*DeltaT;
      int im = (int )(U_time/T_period);
      int im1 = (int )(U_time/(2.0*T_period));
      if (reset == 720) {
        U_pos =  0.0;
      } else {
        U_pos= U_time - ((double )im1)*2.0*T_period;
      }
      double U_pos2= U_pos-2.0*T_period;
        
      double I0 = Iold;
      double I1 = Inew;
      if (ctime < NTime2) {
        Iold = 0.0;
        Inew = Idivider;
      } else if (reset == NTime2) {
        // The current fold for a step uses the same reset tick as the voltage fold.
        Iold = I0 + I1 - I1*GammaLoad;
        Inew = I1*GammaLoad*GammaInput;
      }
    
      for (int i=0; i < NPoints; i++) {
        int j = NPoints-i-1;  // index counted from the opposite end of the array
        
        double xp1 = U_pos - j*xratio;
        double xp2 = U_pos2 + j*xratio;

        double Ipos, Ipos2;
        if (xp1 < 0.0)
          Ipos = Iold;
        else
          Ipos = Iold + Inew;
        if (xp2 < 0.0)
          Ipos2 = 0.0;
        else
          Ipos2 = -Inew*GammaLoad;          

        // Only the travelling current and its load reflection exist for a step.
        y1[i] = Ipos + Ipos2;
        y2[i] = 0.0;
        
        if (ctime==0) {
          y1[i] = 0.0;
        }
      }
    } // step input or zero rise time
   
  }

  // ScanTransientPower
     
  public void ScanTransientPower() {
    double U_pos, U_time;

    if (!IsStepOn && RiseTime != 0.0) {
      for (int i=0; i < NPoints ; i++) {
        x[i] = i*lineLength/(NPoints-1);
      }
      U_time = ctime*DeltaT;
      double U_time_delay = U_time  - RiseTime;
      int im = (int )(U_time/T_period);
      int im1 = (int )(U_time/(2.0*T_period));
      if (reset == 720) {
        U_pos =  0.0;
      } else {
        U_pos= U_time - ((double )im1)*2.0*T_period;
      }
      double U_pos2= U_pos-2.0*T_period;
        
      // This method advances the same Vold, Vnew, Iold, Inew and delayed fields as the voltage and
      // current transient scans. Running two of them on one round-trip tick folds those sums
      // twice.
      double V0 = Vold;
      double V1 = Vnew;
      if (ctime < NTime2) {
        Vold = 0.0;
        Vnew = Vdivider;
      } else if (reset == NTime2) {
        Vold = V0 + V1 + V1*GammaLoad;
        Vnew = V1*GammaLoad*GammaInput;
      }
    
      double I0 = Iold;
      double I1 = Inew;
      // The current state uses its own tests. The first trip is U_time below 2·T_period, and
      // folding happens when U_pos is under one tick, which includes the tick where reset reaches
      // 720 and U_pos is set to 0.
      if (U_time < 2.0*T_period) {
        Iold = 0.0;
        Inew = Idivider;
      } else if (U_pos < DeltaT) {
        Iold = I0 + I1 - I1*GammaLoad;
        Inew = I1*GammaLoad*GammaInput;
      }

      int im3 = (int )(U_time_delay/T_period);
      int im4 = (int )(U_time_delay/(2.0*T_period));
      double U_pos_delay= U_time_delay - ((double )im4)*2.0*T_period;
      double U_pos2_delay= U_pos_delay-2.0*T_period;
      double V2 = Vold2;
      double V3 = Vnew2;
    
      if (U_time_delay < 2.0*T_period) {
        Vold2 = 0.0;
        Vnew2 = -Vdivider;
      } else if ((int )(U_pos_delay/DeltaT) < dtime) {
        Vold2 = V2 + V3 + V3*GammaLoad;
        Vnew2 = V3*GammaLoad*GammaInput;
      }
      
      double I2 = Iold2;
      double I3 = Inew2;
    
      // The delayed current copy folds on the same window test as the delayed voltage copy above.
      if (U_time_delay < 2.0*T_period) {
        Iold2 = 0.0;
        Inew2 = -Idivider;
      } else if ((int )(U_pos_delay/DeltaT) < dtime) {
        Iold2 = I2 + I3 - I3*GammaLoad;
        Inew2 = I3*GammaLoad*GammaInput;
      }

      for (int i=0; i < NPoints; i++) {
        int j = NPoints-i-1;  // index counted from the opposite end of the array
        
        double xp1 = U_pos - j*xratio;
        double xp2 = U_pos2 + j*xratio;
        double xp3 = U_pos_delay - j*xratio;
        double xp4 = U_pos2_delay + j*xratio;
        double Vpos, Vpos2, Vpos2_delay, Vpos_delay;
        double Ipos, Ipos2, Ipos2_delay, Ipos_delay;
        // Voltage and current at a cell switch together, because the same wavefront carries both.
        if (xp1 < 0.0) {
          Vpos = Vold;
          Ipos = Iold;
        } else {
          Vpos = Vold + Vnew;
          Ipos = Iold + Inew;
        }
        if (xp2 < 0.0) {
          Vpos2 = 0.0;
          Ipos2 = 0.0;
        } else {
          Vpos2 = Vnew*GammaLoad;
          Ipos2 = -Inew*GammaLoad;
        }   
        if (xp3 < 0.0) {
          Vpos_delay = Vold2;
          Ipos_delay = Iold2;
        } else {
          Vpos_delay = Vold2 + Vnew2;
          Ipos_delay = Iold2 + Inew2;
        }
        if (xp4 < 0.0) {
          Vpos2_delay = 0.0;
          Ipos2_delay = 0.0;
        } else {
          Vpos2_delay = Vnew2*GammaLoad;              
          Ipos2_delay = -Inew2*GammaLoad;              
        }     
              
        // Power at each cell is the total voltage times the total current, each summed over the
        // four wave terms.
        y1[i] = (Vpos + Vpos2 + Vpos_delay + Vpos2_delay)*(Ipos + Ipos2 + Ipos_delay + Ipos2_delay);
        y2[i] = 0.0;

        if (ctime==0) {
          y1[i] = 0.0;
        }
      }
    } else {   // step input or zero rise time

      for (int i=0; i < NPoints ; i++) {
        x[i] = i*lineLength/(NPoints-1);
      }
      U_time = ctime*DeltaT;
      int im = (int )(U_time/T_period);
      int im1 = (int )(U_time/(2.0*T_period));
      if (reset == 720) {
        U_pos =  0.0;
      } else {
        U_pos= U_time - ((double )im1)*2.0*T_period;
      }
      double U_pos2= U_pos-2.0*T_period;
        
      double V0 = Vold;
      double V1 = Vnew;
      // The step path folds voltage and current on the same reset tick.
      if (ctime < NTime2) {
        Vold = 0.0;
        Vnew = Vdivider;
      } else if (reset == NTime2) {
        Vold = V0 + V1 + V1*GammaLoad;
        Vnew = V1*GammaLoad*GammaInput;
      }
    
      double I0 = Iold;
      double I1 = Inew;
      if (ctime < NTime2) {
        Iold = 0.0;
        Inew = Idivider;
      } else if (reset == NTime2) {
        Iold = I0 + I1 - I1*GammaLoad;
        Inew = I1*GammaLoad*GammaInput;
      }
    
      for (int i=0; i < NPoints; i++) {
        int j = NPoints-i-1;  // index counted from the opposite end of the array
        
        double xp1 = U_pos - j*xratio;
        double xp2 = U_pos2 + j*xratio;

        double Vpos, Vpos2;
        double Ipos, Ipos2;
        if (xp1 < 0.0) {
          Vpos = Vold;
          Ipos = Iold;
        } else {
          Vpos = Vold + Vnew;
          Ipos = Iold + Inew;
        }
        if (xp2 < 0.0) {
          Vpos2 = 0.0;
          Ipos2 = 0.0;
        } else {
          Vpos2 = Vnew*GammaLoad;
          Ipos2 = -Inew*GammaLoad;          
        }
          
        // The product of the two-term voltage and current; the line is drawn empty at ctime 0.
        y1[i] = (Vpos + Vpos2)*(Ipos + Ipos2);
        y2[i] = 0.0;
        
        if (ctime==0) {
          y1[i] = 0.0;
        }
      }
    }
   
  }

  /**
   * Returns an upper y-axis limit for choice 1 (voltage), 2 (current) or 3 (power), and 0.0 for
   * any other choice. It calls ignition first, so the limit matches the current inputs.
   */
  public double getYRangeMax(int choice)
  {
    double test=0.0;
    ignition();

         switch (choice) {
          
         case 1:
                    // If the launched step exceeds twice the final value, the step is the peak. A
                    // zero final value (shorted load) uses twice the step, and otherwise twice the
                    // final value is used. Defaults: 0.2 against 0.667, so the result is 0.667.
                    if (Vdivider > 2.0*Vinfinity && Vinfinity > 0.0)
                      test = Vdivider;
                    else if (Vinfinity == 0.0)
                      test = 2.0*Vdivider;
                    else
                      test = 2.0*Vinfinity;
                    break;
                      
         // Iinfinity is zero for an open load (Conductance 0), so twice the launched current is
         // used then.
         case 2:    if (Idivider > 2.0*Iinfinity && Iinfinity > 0.0)
                      test = Idivider;
                    else if (Iinfinity == 0.0)
                      test  = 2.0*Idivider;
                    else
                      test = 2.0*Iinfinity;
                    break;

          case 3:  
                    // Defaults: 8e-4 is not above 2.22e-3, so the result is 2.22e-3. Both fallback
                    // forms equal 2·Vdivider·Idivider, because Vdivider = Idivider·lineZ0.
                    if (Vdivider*Idivider > 2.0*Pinfinity && Pinfinity > 0.0)
                      test = 2.0*Vdivider*Idivider;
                    else if (Vinfinity == 0.0)
                      test  = 2.0*Idivider*Idivider*lineZ0;
                    else if (Iinfinity == 0.0)
                      test  = 2.0*Vdivider*Vdivider/lineZ0;
                    else
                      test = 2.0*Pinfinity;
                    break;
           }
         return(test);
  
    }
}
