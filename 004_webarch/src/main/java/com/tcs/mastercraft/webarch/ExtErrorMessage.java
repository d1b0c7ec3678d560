package com.tcs.mastercraft.webarch;

import com.tcs.mastercraft.mctype.errlib.Message;
import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.UtsErrorMessage;
import com.tcs.mastercraft.webarch.localdb.DBAccess;
import com.tcs.mastercraft.webarch.localdb.DBAccessFactory;

import java.io.Serializable;
import java.sql.ResultSet;
import java.util.Locale;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Resolves the description of error messages from the message itself, a file or a database table,
 * and fills its "%s" placeholders from the message arguments.
 */
public class ExtErrorMessage implements Serializable {
	private static final long serialVersionUID = -3359552394191960819L;

	private static final Log log = LogFactory.getLog(ExtErrorMessage.class);

    /**
     * Returns the description for the single ERROR Message
     * @param msg ERROR Message Object
     * @return Vector<ERROR Message> containing single ERROR Message object
     */
	public static Vector<Message> showMsg(Message msg) {
		// The result may be empty, because the vector overload leaves out a message whose
		// description is blank.
		Vector<Message> tmpVec = new Vector<Message>();
		tmpVec.addElement(msg);
		return showMsg(tmpVec);
	}

	/**
	 * Returns the description for the single ERROR Message with Locale information
	 * @param msg ERROR Message Object
	 * @param l Locale Information
	 * @return Vector<ERROR Message> containing single ERROR Message object
	 */
	public static Vector<Message> showMsg(Message msg, Locale l) {
		Vector<Message> tmpVec = new Vector<Message>();
		tmpVec.addElement(msg);
		return showMsg(tmpVec, l);
	}

	/**
	 * Returns the Description for ERROR Messages in the Vector
	 * @param vec Vector of ERROR Messages
	 * @return Vector containing Error Description for Error Codes
	 */
	public static Vector<Message> showMsg(Vector<Message> vec) {
		Vector<Message> retVect = new Vector<Message>();
		String ret = "";
		String RetString = "";
		int vectorSize = vec.size();
		for (int index = 0; index < vectorSize; index++) {
			Message msg = vec.elementAt(index);
			// The source is chosen per message. MC_FILEREAD equal to "yes" in any case keeps the
			// short description the message already holds. Otherwise READFROM_FILE names a file to
			// read from. Otherwise the database is queried.
			String mcFileRead = System.getProperty("MC_FILEREAD");
			if (mcFileRead != null
					&& mcFileRead.compareToIgnoreCase("YES") == 0) {
				String mcLongDesc = System.getProperty("MC_LONGDESC");
				if (mcLongDesc != null
						&& mcLongDesc.compareToIgnoreCase("NO") == 0) {
					// MC_LONGDESC of "no" in any case clears the long description, and only on the
					// MC_FILEREAD path.
					msg.setLongDesc(null);
				}
				ret = msg.getShortDesc();
			} else {
				if (System.getProperty("READFROM_FILE") != null) {
					ret = UtsErrorMessage.getErrMsg(msg.getCode(), (System
							.getProperty("READFROM_FILE")));
				} else {
					// Each message gets its own DBAccess, and readDescription opens and closes a
					// connection on every call.
					DBAccess dbacc = DBAccessFactory.create();
					try {
						ret = readDescription(dbacc, msg.getCode());
					} catch (Exception e) {
						MasterCraftException mcException = new MasterCraftException(
								"Exception encoundered in getting Error Message description from DB",
								e);
						throw mcException;
					}
				}
			}
			// Quotes are escaped before the arguments are substituted, so quotes inside the
			// arguments are left as they are.
			ret = correctString(ret);
			// A message whose description is null or blank is left out, so the result can be
			// shorter than the input.
			if (ret != null && !ret.trim().equals("")) {
				RetString = replaceFormatChar(ret, msg);
				log.debug("The Return message string Buffer constructed is "
						+ RetString);
				msg.setShortDesc(RetString);
				retVect.addElement(msg);
			}
		}
		return retVect;
	}

	/**
	 * Returns the Description for ERROR Messages in the Vector with Locale Information
	 * @param vec Vector of ERROR Messages
	 * @param loc Locale Information
	 * @return Vector containing Error Description for Error Codes
	 */
	public static Vector<Message> showMsg(Vector<Message> vec, Locale loc) {
		String ret = "";
		String RetString = "";
		Vector<Message> retVect = new Vector<Message>();
		for (int index = 0; index < vec.size(); index++) {
			Message msg = vec.elementAt(index);
			// Reset per message, so a blank description gives an empty short description rather
			// than the previous message's text.
			RetString = "";
			String mcFileRead = System.getProperty("MC_FILEREAD");
			if (mcFileRead != null
					&& mcFileRead.toUpperCase().compareTo("YES") == 0) {
				String mcLongDesc = System.getProperty("MC_LONGDESC");
				if (mcLongDesc != null
						&& mcLongDesc.toUpperCase().compareTo("NO") == 0) {
					msg.setLongDesc(null);
				}
				ret = msg.getShortDesc();
			} else {
				if (System.getProperty("READFROM_FILE") != null) {
					ret = UtsErrorMessage.getErrMsg(msg.getCode(), (System
							.getProperty("READFROM_FILE")));
				} else {
					DBAccess dbacc = DBAccessFactory.create();
					// loc is dereferenced only on this database path.
					log.debug(" The Locale Information are : " + loc.getLanguage() + " : " + loc.getCountry()
							+ " : " + loc.getVariant());
					try {
						ret = readDescription(dbacc, msg.getCode(), loc
								.getLanguage(), loc.getCountry(), loc
								.getVariant());
					} catch (Exception e) {
						MasterCraftException mcException = new MasterCraftException(
								"Exception encoundered in getting Error Message description from DB",
								e);
						throw mcException;
					}
				}
			}
			ret = correctString(ret);
			if (ret != null && !ret.trim().equals("")) {
				RetString = replaceFormatChar(ret, msg);
			}

			// Unlike the overload without a Locale, every message is kept, with an empty short
			// description when none was found.
			msg.setShortDesc(RetString);
			retVect.addElement(msg);
		}
		return retVect;
	}

	/**
	 * Returns a String, replacing all the format characters existing in the input.<br>
	 * @param withFormatChar String with format Characters
	 * @param msg ERROR Message Object
	 * @return corrected String.
	 */
	private static String replaceFormatChar(String withFormatChar, Message msg) {
		// Each "%s" is replaced in order with arg1 to arg5, and a null or blank argument becomes
		// "<not available>". From the sixth "%s" on, data is no longer assigned, so arg5's value
		// is reused. For example, "File %s not in %s" with arg1 "a.txt" and arg2 null gives "File
		// a.txt not in <not available>". A '%' not followed by 's' is copied unchanged.
		StringBuilder retString = new StringBuilder(0);
		int length = withFormatChar.length();
		String data = "";
		int indexOfFormatChar = 0;
		int countOfReplaces = 1;

		int lastReplace = 0;
		try {
			while (indexOfFormatChar < length) {
				if ((withFormatChar.charAt(indexOfFormatChar) == '%')
						&& (indexOfFormatChar + 1 < length)
						&& (withFormatChar.charAt(indexOfFormatChar + 1) == 's')) {
					indexOfFormatChar = indexOfFormatChar + 2;

					if (countOfReplaces == 1) {
						data = msg.arg1;
					}
					if (countOfReplaces == 2) {
						data = msg.arg2;
					}
					if (countOfReplaces == 3) {
						data = msg.arg3;
					}
					if (countOfReplaces == 4) {
						data = msg.arg4;
					}
					if (countOfReplaces == 5) {
						data = msg.arg5;
					}
					if (data != null && !data.trim().equals("")) {
						retString
								.append(
										withFormatChar.substring(lastReplace,
												indexOfFormatChar - 2)).append(
										data);
					} else {
						retString
								.append(
										withFormatChar.substring(lastReplace,
												indexOfFormatChar - 2))
								.append("<not available>");
					}
					// lastReplace marks the start of the text not yet copied. The tail after the
					// last placeholder is appended after the loop.
					lastReplace = indexOfFormatChar;
					countOfReplaces++;
				} else {
					indexOfFormatChar++;
				}
			}
			retString.append(withFormatChar.substring(lastReplace, length));
		} catch (Exception e) {
			MasterCraftException mcException = new MasterCraftException(
					" Error encountered in function 'replaceFormatChar(String withFormatChar, MESSAGE  msg):returns String'"
							+ " of class EXT_ERRMSG ", e);
			throw mcException;
		}
		return retString.toString();
	}

	/**
	 * Returns a String, as a result of the query executed on the error table. This function gives the error description corresponding to 'Code'
	 * which was passed as input.<br>
	 * @param dbacc DBAccess object
	 * @param code errorcode
	 * @return Error Description as String.
	 */
	private static String readDescription(DBAccess dbacc, int code)
			throws Exception {
		// Column and table come from ERR_DESC and ERR_TBL, and the login from LocalDBUser and
		// LocalDBPassword. code is an int, so it goes into the condition unquoted.
		String[] colName = { System.getProperty("ERR_DESC") };
		String tableName = System.getProperty("ERR_TBL");
		log.info(" The Coulmn Name = " + colName[0] + ": tableName = "
				+ tableName + ": Code = " + code);
		String condition = "code = " + code;
		log.info(" The DBUser is :"
				+ System.getProperty("LocalDBUser"));
		String[] usr_pass = { System.getProperty("LocalDBUser"),
				System.getProperty("LocalDBPassword") };
		dbacc.openConnection(usr_pass);
		try {
			ResultSet rset = dbacc.executeQuery(colName, tableName, condition);
			String result = null;
			// Every matching row is read and the descriptions are joined with a single space. No
			// matching row returns null.
			while (rset.next()) {
				for (int i = 0; i < colName.length; i++) {
					if (result == null) {
						result = dbacc.getResult(rset, colName[i]).toString();
					} else {
						result = result + " "
								+ dbacc.getResult(rset, colName[i]).toString();
					}
				}
			}
			return (result);
		} finally {
			// The connection is closed even when the query or a read throws.
			dbacc.closeConnection();
		}
	}

	/**
	 * This method is to get the result for error msgs
	 * @param dbacc
	 * @param code
	 * @param language
	 * @param country
	 * @param variant
	 * @return String
	 * @throws Exception
	 */
	private static String readDescription(DBAccess dbacc, int code,
			String language, String country, String variant) throws Exception {
		// These are escaped before going into the quoted literals below, so an apostrophe becomes
		// two.
		language = escapeQuotes(language);
		country = escapeQuotes(country);
		variant = escapeQuotes(variant);
		String condition = null;
		String[] colName = { System.getProperty("ERR_DESC") };
		String tableName = System.getProperty("ERR_TBL");
		log.info("The Column Name is : " + colName[0] + " : TableName is : "
				+ tableName + " : Code is : " + code);
		log.info(" The DBUser is : "
				+ System.getProperty("LocalDBUser"));
		String[] usr_pass = { System.getProperty("LocalDBUser"),
				System.getProperty("LocalDBPassword") };
		dbacc.openConnection(usr_pass);
		try {
			// Language, country and variant are tried first, then language and country, then
			// language alone. Only the first row of the first query that matches is used, and null
			// is returned if none matches.
			condition = "code = " + code + " and language='" + language
					+ "' and country='" + country + "' and variant='" + variant
					+ "'";
			log.info(" The condition is :" + condition);
			ResultSet rset = dbacc.executeQuery(colName, tableName, condition);
			String result = null;
			if (rset.next()) {
				for (int i = 0; i < colName.length; i++) {
					if (result == null) {
						result = dbacc.getResult(rset, colName[i]).toString();
					} else {
						result = result + " "
								+ dbacc.getResult(rset, colName[i]).toString();
					}
				}
			} else {
				condition = "code = " + code + " and language='" + language
						+ "' and country='" + country + "'";
				ResultSet countryRset = dbacc.executeQuery(colName, tableName, condition);
				if (countryRset.next()) {
					for (int i = 0; i < colName.length; i++) {
						if (result == null) {
							result = dbacc.getResult(countryRset, colName[i]).toString();
						} else {
							result = result
									+ " "
									+ dbacc.getResult(countryRset, colName[i]).toString();
						}
					}
				} else {
					condition = "code = " + code + " and language='" + language
							+ "'";
					ResultSet languageRset = dbacc.executeQuery(colName, tableName,
							condition);
					if (languageRset.next()) {

						for (int i = 0; i < colName.length; i++) {
							if (result == null) {
								result = dbacc.getResult(languageRset, colName[i])
										.toString();
							} else {
								result = result
										+ " "
										+ dbacc.getResult(languageRset, colName[i])
												.toString();
							}
						}
					}

				}
			}
			return (result);
		} finally {
			dbacc.closeConnection();
		}
	}

	/**
	 * Doubles single quotes so the value can be used inside a quoted SQL literal.
	 */
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns the string, after escaping single quotes.
	 * @param instr Input String
	 * @return corrected String.
	 */
	public static String correctString(String instr) {
		// Every single quote gets a backslash, so "it's" becomes "it\'s". null is returned as
		// null.
		if (instr == null) {
			return null;
		}
		StringBuilder formatted = new StringBuilder(0);
		int i = instr.indexOf('\'');
		while (i != -1) {
			formatted.append(instr.substring(0, i) + "\\'");
			if (i + 1 < instr.length())
				instr = instr.substring(i + 1, instr.length());
			else
				instr = "";
			i = instr.indexOf('\'');
		}
		formatted.append(instr);
		return (formatted.toString());
	}
}
