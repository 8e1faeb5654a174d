/*
 * Keeps one program-wide set of fonts in static fields, named by family or style and a nominal
 * size, for drawing code to read directly. Every field stays null until setOldFonts or setNewFonts
 * runs. Each of these two methods overwrites all the fields, so whichever runs last decides the
 * fonts. A reader that copies a field into its own constant keeps the font that was there at copy
 * time.
 */
import java.awt.Font;

public class TheFonts {
	
	public static Font serif10;
	public static Font serif11;
	public static Font serif12;
	public static Font serif13;
	public static Font serif14;
	public static Font serif15;
	
	public static Font sanSerif9;
	public static Font sanSerif10;
	public static Font sanSerif11;
	public static Font sanSerif12;
	public static Font sanSerif13;
	public static Font sanSerif14;
	public static Font sanSerif15;
	public static Font sanSerif16;
	public static Font sanSerif18;
	
	public static Font bold10;
	public static Font bold11;
	public static Font bold12;
	public static Font bold14;
	public static Font bold16;
	
	public static Font italic11;
	public static Font italic12;
	public static Font italic13;
	public static Font italic16;

	public static Font symbol12;
	public static Font symbol13;
	public static Font symbol14;
	public static Font symbol15;
	
	
	/**
	 * Builds each font from a logical family name and uses the number in the field name as the
	 * point size. For example, bold12 is "Sanserif", bold, 12 pt; the italic fields use "Serif"
	 * and the symbol fields "Symbol".
	 */
	public static void setOldFonts() {
		serif10=new Font("Serif",Font.PLAIN,10);
		serif11=new Font("Serif",Font.PLAIN,11);
		serif12=new Font("Serif",Font.PLAIN,12);
		serif13=new Font("Serif",Font.PLAIN,13);
		serif14=new Font("Serif",Font.PLAIN,14);
		serif15=new Font("Serif",Font.PLAIN,15);

		sanSerif9 =new Font("Sanserif",Font.PLAIN,9);
		sanSerif10=new Font("Sanserif",Font.PLAIN,10);
		sanSerif11=new Font("Sanserif",Font.PLAIN,11);
		sanSerif12=new Font("Sanserif",Font.PLAIN,12);
		sanSerif13=new Font("Sanserif",Font.PLAIN,13);
		sanSerif14=new Font("Sanserif",Font.PLAIN,14);
		sanSerif15=new Font("Sanserif",Font.PLAIN,15);
		sanSerif16=new Font("Sanserif",Font.PLAIN,16);
		sanSerif18=new Font("Sanserif",Font.PLAIN,18);
		
		bold10=new Font("Sanserif",Font.BOLD,10);
		bold11=new Font("Sanserif",Font.BOLD,11);
		bold12=new Font("Sanserif",Font.BOLD,12);
		bold14=new Font("Sanserif",Font.BOLD,14);
		bold16=new Font("Sanserif",Font.BOLD,16);

		italic11=new Font("Serif",Font.ITALIC,11);
		italic12=new Font("Serif",Font.ITALIC,12);
		italic13=new Font("Serif",Font.ITALIC,13);
		italic16=new Font("Serif",Font.ITALIC,16);
		
		symbol12=new Font("Symbol",Font.PLAIN,12);
		symbol13=new Font("Symbol",Font.PLAIN,13);
		symbol14=new Font("Symbol",Font.PLAIN,14);
		symbol15=new Font("Symbol",Font.PLAIN,15);
	}


	/**
	 * Derives every field from the given fonts, so basefont and italicfont must be non-null, or
	 * the first deriveFont call throws a NullPointerException. Sizes sit above the name, mostly by
	 * two points: serif10 becomes 12 pt and sanSerif18 becomes 20 pt.
	 */
	public static void setNewFonts(Font basefont,Font basefont2,Font italicfont) {
		serif10=basefont.deriveFont(12f);
		serif11=basefont.deriveFont(13f);
		serif12=basefont.deriveFont(14f);
		serif13=basefont.deriveFont(15f);
		serif14=basefont.deriveFont(16f);
		serif15=basefont.deriveFont(17f);

		sanSerif9 =basefont.deriveFont(11f);
		sanSerif10=basefont.deriveFont(12f);
		sanSerif11=basefont.deriveFont(13f);
		sanSerif12=basefont.deriveFont(14f);
		sanSerif13=basefont.deriveFont(15f);
		sanSerif14=basefont.deriveFont(16f);
		sanSerif15=basefont.deriveFont(17f);
		sanSerif16=basefont.deriveFont(18f);
		sanSerif18=basefont.deriveFont(20f);

		// Bold fields keep basefont's family and force BOLD; bold10 is only one point above its
		// name, at 11 pt.
		bold10=basefont.deriveFont(Font.BOLD,11f);
		bold11=basefont.deriveFont(Font.BOLD,13f);
		bold12=basefont.deriveFont(Font.BOLD,14f);
		bold14=basefont.deriveFont(Font.BOLD,16f);
		bold16=basefont.deriveFont(Font.BOLD,18f);

		// The size-only deriveFont keeps italicfont's own style for these fields.
		italic11=italicfont.deriveFont(13f);
		italic12=italicfont.deriveFont(14f);
		italic13=italicfont.deriveFont(15f);
		italic16=italicfont.deriveFont(18f);

		// Symbol fields also come from basefont, so they get the same face and size as the
		// sanserif field with the same number.
		symbol12=basefont.deriveFont(14f);
		symbol13=basefont.deriveFont(15f);
		symbol14=basefont.deriveFont(16f);
		symbol15=basefont.deriveFont(17f);
	}


	
	
}
