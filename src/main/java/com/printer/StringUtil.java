package com.printer;

import java.util.regex.Pattern;

public class StringUtil {
	
	/// \brief Split text at every occurrence of separator, taken literally; empty pieces are kept
	public static String[] split(String text, String separator){
		return text.split(Pattern.quote(separator), -1);
	}
}
