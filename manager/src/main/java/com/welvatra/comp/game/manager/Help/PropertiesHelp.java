/*
 * Reads values from a Properties object and decodes strings as UTF-8. A missing string gives "",
 * and a missing or unparseable number gives 0.
 */
package com.welvatra.comp.game.manager.Help;

import com.welvatra.comp.game.manager.Config;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class PropertiesHelp {

	public static String getString(Properties prop, String name) {
		String s;
		try {
			s = prop.getProperty(name);
			if (s != null) {
				// Properties.load reads bytes as ISO-8859-1, so re-encoding them and decoding with
				// Config.Charset recovers multi-byte text.
				s = new String(s.getBytes("ISO8859-1"), Config.Charset);
			}
		} catch (UnsupportedEncodingException e) {
			s = prop.getProperty("name");
			e.printStackTrace();
		}
		if (s == null)
			s = "";
		return s;
	}

	public static int getInt(Properties prop, String name) {
		int i = 0;
		try {
			String s = getString(prop, name);
			i = Integer.parseInt(s);
		} catch (Exception e) {
		}
		return i;
	}
}
