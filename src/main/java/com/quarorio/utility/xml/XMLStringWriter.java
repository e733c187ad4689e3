package com.quarorio.utility.xml;

import java.io.StringWriter;
import java.text.NumberFormat;

/**
 * StringWriter extension for writing typed values into a string.
*
 */
public final class XMLStringWriter extends StringWriter  {
	private final static String newLine = System.getProperty("line.separator");
	/**
	 * Uses the default locale, so numbers are grouped, e.g. 1234567 becomes "1,234,567" in an
	 * English locale. This one instance is shared by every writer.
	 */
	private static final NumberFormat nf = NumberFormat.getInstance();
	
	public XMLStringWriter() {
		super();
	}
	
	public XMLStringWriter(int i) {
		super(i);
	}
	
	public void write(boolean b) {
		super.write(String.valueOf(b));
	}
	/**
	 * Overrides StringWriter.write(int), which writes a character, so write(65) produces "65", not
	 * "A".
	 */
	public void write(int i) {
		super.write(nf.format(i));
	}
	public void write(long l) {
		super.write(nf.format(l));
	}
	public void write(float f) {
		super.write(nf.format(f));
	}
	public void write(double d) {
		super.write(nf.format(d));
	}

	public void writeln(String s) {
		super.write(s + newLine);
	}

	

}
