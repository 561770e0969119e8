/*
 * Converts names between Java camel case and upper-case underscore form.
 */
package tw.com.branenor.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.text.WordUtils;

public class CaseHandler {
	
	/**
	 * Prefixes each capital with an underscore, then upper-cases the result: userName gives
	 * USER_NAME.
	 */
	public String java2db(String src) {
		Matcher m = Pattern.compile("[A-Z]").matcher(src);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement("_" + m.group(0)));
		}
		m.appendTail(sb);
		return sb.toString().toUpperCase();
	}
	
	/**
	 * Reverses the conversion: USER_NAME gives userName, and an empty input throws on substring.
	 */
	public String db2java(String src) {
		String upperCamel = WordUtils.capitalizeFully(src.toLowerCase(), new char[]{'_'}).replaceAll("_", "");
		return upperCamel.substring(0, 1).toLowerCase() + upperCamel.substring(1);
	}
}
