package com.quarorio.utility.xml;

import java.io.StringWriter;

/**
 * StringWriter extension for writing typed values into a string.
*
 */
public final class XMLStringWriter extends StringWriter  {
	private final static String newLine = System.getProperty("line.separator");
	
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
		super.write(String.valueOf(i));
	}
	/**
	 * StringWriter.append(char) would go through write(int) and write the code, not the character.
	 */
	public StringWriter append(char c) {
		super.write(c);
		return this;
	}
	public void write(long l) {
		super.write(String.valueOf(l));
	}
	public void write(float f) {
		super.write(String.valueOf(f));
	}
	public void write(double d) {
		super.write(String.valueOf(d));
	}

	public void writeln(String s) {
		super.write(s + newLine);
	}

	

}
