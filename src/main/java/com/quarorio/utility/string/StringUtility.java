/*
 * Small string helpers: trimAll hands off to StringHelper, and trimToEmpty replaces null with the
 * empty string while leaving other values untouched, spaces included. The main method reads a
 * local text file line by line into a list and prints how many lines it held. Any exception there
 * is ignored, so a missing file prints nothing.
 */
package com.quarorio.utility.string;

import com.quarorio.utility.text.StringHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * <b>Purpose:</b><br> StringUtility provides functionalities for string data
 * processing.
 */
public final class StringUtility {
	public static String trimAll(String value) {
		return StringHelper.trimAll(value);
	}

	public static String trimToEmpty(String value) {
		if (value == null) {
			return "";
		}

		return value;
	}
	
	public static void main(String[] args) {
		try {
			String file = "D:\\terracotta\\master\\testdata\\entitydb\\recognition\\test\\US\\complexTypeGen\\US_cities.txt";
			try (BufferedReader bufReader = new BufferedReader(
					new InputStreamReader(
							new FileInputStream (file)
					)
			)) {
			
			String item;
			List<String> list = new ArrayList<String>();
			while (true) {
				item = bufReader.readLine();
				if (item == null) {
					break;
				} else {
					list.add (item);
				}
			}
			System.out.println ("Number of cities: " + list.size());
			}
		} catch (Exception e) {
			
		}
		
	}
}
