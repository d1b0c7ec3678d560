package com.tcs.mastercraft.mcutil.logging;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Data masking of log text. The switch and the mask prefixes are static and so hold for all
 * logging in the JVM; ThreadSpecificContext.init pushes a client's settings here, and each new
 * MasterCraftClientContext takes its copy of them from here.
 */
public class ReadLogMaskPrefix {

	/**
	 * Masking is off until a client's settings are pushed here.
	 */
	private static boolean dataMaskingEnable = false;
	/**
	 * Each entry is a literal prefix, for example "password=". The list object is shared with the
	 * client contexts that read it.
	 */
	private static ArrayList<String> instanceOfDataMasking = new ArrayList<String>();

	public static boolean isDataMaskingEnable() {
		return dataMaskingEnable;
	}

	public static void setDataMaskingEnable(boolean iDataMaskingEnable) {
		dataMaskingEnable = iDataMaskingEnable;
	}

	public static ArrayList<String> getInstanceOfDataMasking() {
		return instanceOfDataMasking;
	}

	public static void setInstanceOfDataMasking(ArrayList<String> iInstanceOfDataMasking) {
		// This replaces the list object. Client contexts that already hold the old list keep it.
		instanceOfDataMasking = iInstanceOfDataMasking;
	}

	/**
	 * Returns the log text with the value after each occurrence of a mask prefix, up to the next
	 * white space, replaced by one '*' per character; the prefix itself stays readable. With the
	 * prefix "password=", "user=u1 password=secret" becomes "user=u1 password=******".
	 */
	public static String parsingOfLofInfo(String iLogInfo) {
		// Matches run on the original text while the copy is masked. The length does not change,
		// so indexes agree, and masks already written do not affect later prefixes.
		StringBuilder maskedInfo = new StringBuilder(iLogInfo);
		for (String prefix : instanceOfDataMasking) {
			// Pattern.quote makes characters such as "." match literally. \S+ needs at least one
			// character, so a prefix followed by white space or the end masks nothing.
			Matcher matcher = Pattern.compile(Pattern.quote(prefix) + "\\S+").matcher(iLogInfo);
			while (matcher.find()) {
				for (int i = matcher.start() + prefix.length(); i < matcher.end(); i++) {
					maskedInfo.setCharAt(i, '*');
				}
			}
		}
		return maskedInfo.toString();
	}
}
