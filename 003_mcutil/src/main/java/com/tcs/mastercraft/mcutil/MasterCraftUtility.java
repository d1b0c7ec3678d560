/*
 * Static helpers for generated application code. They cover string, number and date conversions,
 * string operations that return a new StringBuilder, date formatting and validation, file reading
 * and writing, SMTP mail, JMS sending, reflective password decryption and a stateful tokenizer.
 * readFile, writeFile and sendMail all join ServerContext.getDataDir() with a caller-supplied
 * name. Each passes that name through resolveInDataDir, which rejects any path whose canonical
 * form leaves the data directory. The two strTok overloads keep their position in static counters
 * shared by all callers, so a token sequence must start with a call where i is 1. User-defined
 * properties are stored in and read back from a client context held by ServerContext.
 */
package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.ErrorType;
import com.tcs.mastercraft.mctype.MasterCraftClientContext;
import com.tcs.mastercraft.mctype.MasterCraftDate;
import com.tcs.mastercraft.mctype.MasterCraftDateTime;
import com.tcs.mastercraft.mctype.MasterCraftMessage;
import com.tcs.mastercraft.mctype.MasterCraftTime;
import com.tcs.mastercraft.mctype.MasterCraftVector;
import com.tcs.mastercraft.mctype.MasterCraftWrapper;
import com.tcs.mastercraft.mctype.ServerContext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * All members are static except setScale and setRound, which need an instance even though they
 * only forward to the server context object.
 */
public class MasterCraftUtility {
	/**
	 * Passed as the class id when writeFile logs through ServerContext.customInfo; its value is 0.
	 */
	private static long CLASS_IDENTIFIER = 0L;

	/**
	 * Long.valueOf parses the text and the result is unboxed, so non-numeric or out-of-range text
	 * such as "12a" throws NumberFormatException.
	 */
	public static long stringToLong(StringBuilder inp) {
		return Long.valueOf(inp.toString());
	}

	public static long stringToLong(String inp) {
		return Long.valueOf(inp);
	}

	public static double stringToDouble(StringBuilder str) {
		return Double.valueOf(str.toString());
	}

	public static double stringToDouble(String inp) {
		return Double.valueOf(inp);
	}

	public static int stringToInteger(StringBuilder inp) {
		return Integer.valueOf(inp.toString());
	}

	public static int stringToInteger(String inp) {
		return Integer.valueOf(inp);
	}

	public static MasterCraftDate stringToDate(StringBuilder inp) {
		return new MasterCraftDate(inp.toString());
	}

	public static MasterCraftDate stringToDate(String inp) {
		return new MasterCraftDate(inp);
	}

	public static MasterCraftDateTime stringToDateTime(String s) {
		return new MasterCraftDateTime(s);
	}

	public static MasterCraftDateTime stringToDateTime(StringBuilder inp) {
		return new MasterCraftDateTime(inp.toString());
	}

	public static StringBuilder doubleToString(double inp) {
		return new StringBuilder(String.valueOf(inp));
	}

	/**
	 * The "%f" format always gives six decimals, and Locale.ENGLISH keeps '.' as the separator
	 * whatever the default locale is. For example, 2.5 becomes "2.500000", while doubleToString
	 * gives "2.5".
	 */
	public static StringBuilder doubleToStringLocale(double inp) {
		return new StringBuilder(String.format(Locale.ENGLISH, "%f", inp));
	}

	public static StringBuilder integerToString(int inp) {
		return new StringBuilder(String.valueOf(inp));
	}

	public static StringBuilder longToString(long lo) {
		return new StringBuilder(String.valueOf(lo));
	}

	public static StringBuilder characterToString(char inp) {
		return new StringBuilder(String.valueOf(inp));
	}

	public static StringBuilder dateToString(MasterCraftDate inp) {
		return new StringBuilder(inp.toString());
	}

	public static StringBuilder dateTimeToString(MasterCraftDateTime inp) {
		return new StringBuilder(inp.toString());
	}

	public static StringBuilder timeToString(MasterCraftTime inp) {
		return new StringBuilder(inp.toString());
	}

	/**
	 * Reads the whole file and appends '\n' after every line, so the result always ends with a
	 * newline even if the file did not. readLine strips "\r\n" as well as "\n", so line endings
	 * come out uniform, and an empty file gives an empty builder. Every IOException, including a
	 * name rejected by resolveInDataDir, is logged and rethrown wrapped in MasterCraftException.
	 */
	public static StringBuilder readFile(StringBuilder filename) {
		StringBuilder out = new StringBuilder();

		String filenameWithFullPath = ServerContext.getDataDir();
		BufferedReader inBuffer = null;
		try {
			// The file name is appended to the directory directly, so without a trailing separator
			// "/data" plus "a.txt" would become "/dataa.txt"; such a directory is treated as an
			// error here.
			if ((filenameWithFullPath.endsWith("/")) || (filenameWithFullPath.endsWith("\\"))) {

				String temp;

				filenameWithFullPath = resolveInDataDir(filenameWithFullPath, filename.toString());
				inBuffer = new BufferedReader(new FileReader(filenameWithFullPath));

				while ((temp = inBuffer.readLine()) != null) {
					out.append(temp);
					out.append('\n');
				}

			} else
				throw new IOException("dataDirectory value should always end with slash");
		} catch (IOException e) {
			ServerContext.customInfo(52, " IOException Encountered In 'readFile : returns Void ' of MasterCraftUtility ",
			        new Object[] { e });
			// The checked IOException is turned into MasterCraftException, so callers do not have
			// to declare it.
			throw new MasterCraftException("IOException Encountered In 'readFile : returns Void ' of MasterCraftUtility ", e);
		}

		finally {

			// Closing runs in finally so the reader is released on success and on failure; a close
			// failure is thrown from here and takes the place of any exception already in flight.
			try {
				if (inBuffer != null)
					inBuffer.close();
			}

			catch (IOException e) {
				throw new MasterCraftException(" Unable to Close BufferedReader Stream Object In 'readFile : returns Void ' of MasterCraftUtility");
			}
		}

		return out;
	}

	/**
	 * writeMode 1 appends to the file and writeMode 0 creates or truncates it. Unlike readFile, a
	 * data directory without a trailing slash is only logged, and the name is still joined and
	 * checked. IOException from path resolution or from opening the file reaches the caller
	 * unwrapped.
	 */
	public static void writeFile(StringBuilder iFileName, int writeMode, StringBuilder data) throws IOException {
		final long METHOD_IDENTIFIER = 0L;

		PrintWriter fout;
		String filenameWithFullPath = ServerContext.getDataDir();

		if ((filenameWithFullPath.endsWith("/")) || (filenameWithFullPath.endsWith("\\"))) {
			// do nothing

		} else {
			// Only logs; execution goes on and resolveInDataDir still judges the joined path.
			ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, 52, new StringBuilder("Error encountered as the datDirectory value does not ends with slash"));
		}

		filenameWithFullPath = resolveInDataDir(filenameWithFullPath, iFileName.toString());
			if (writeMode == 1) {
				fout = new PrintWriter(new BufferedWriter(new FileWriter(filenameWithFullPath, true)));
			} else if (writeMode == 0) {
				fout = new PrintWriter(new BufferedWriter(new FileWriter(filenameWithFullPath)));
			} else {
				// Any other mode, such as 2, returns without writing and without reporting
				// anything.
				return;
			}
			fout.write(data.toString());
			// Closing the PrintWriter flushes the BufferedWriter beneath it; without this step the
			// data could remain in the buffer and never reach the file.
			fout.close();

	}

	/**
	 * Returns dataDir + fileName unchanged, but only after checking that its canonical form lies
	 * under a canonical base directory. For example, with "/srv/data/" and "../etc/x" the target
	 * resolves to "/srv/etc/x", which is outside "/srv/data", so IOException is thrown.
	 * getCanonicalFile resolves ".." and symbolic links, so such names cannot leave the base
	 * either.
	 */
	private static String resolveInDataDir(String dataDir, String fileName) throws IOException {
		String fullPath = dataDir + fileName;
		// An empty directory string means the current directory, so relative names are checked
		// against ".".
		File base = new File(dataDir.isEmpty() ? "." : dataDir).getCanonicalFile();
		// Without a trailing separator the plain concatenation names a sibling of dataDir, for
		// example "/data" plus "x" gives "/datax", so the parent directory becomes the base
		// instead.
		if (!dataDir.isEmpty() && !dataDir.endsWith("/") && !dataDir.endsWith("\\")) {
			File parent = base.getParentFile();
			if (parent != null)
				base = parent;
		}
		File target = new File(fullPath).getCanonicalFile();
		// Path.startsWith compares whole name elements, so "/srv/data2/x" does not count as inside
		// "/srv/data".
		if (!target.toPath().startsWith(base.toPath())) {
			throw new IOException("File name resolves outside the data directory: " + fileName);
		}
		return fullPath;
	}

	/**
	 * Maps MasterCraftDate.equals and lessThan onto 0, -1 or 1; anything neither equal nor less
	 * counts as greater.
	 */
	public static int compareDates(MasterCraftDate inp1, MasterCraftDate inp2) {

		int out;

		if (inp1.equals(inp2))
			out = 0;

		else if (inp1.lessThan(inp2))
			out = -1;

		else
			out = 1;

		return out;
	}

	/**
	 * Each strcat overload builds a new builder from both parts and never changes its inputs.
	 */
	public static StringBuilder strcat(StringBuilder inp0, StringBuilder inp1) {

		StringBuilder out0 = new StringBuilder();

		out0.append(inp0);
		out0.append(inp1);

		return out0;
	}

	public static StringBuilder strcat(String inp0, String inp1) {

		StringBuilder out0 = new StringBuilder();

		out0.append(inp0);
		out0.append(inp1);

		return out0;
	}

	public static StringBuilder strcat(StringBuilder inp0, String inp1) {

		StringBuilder out0 = new StringBuilder();

		out0.append(inp0);
		out0.append(inp1);

		return out0;
	}

	public static StringBuilder strcat(String inp0, StringBuilder inp1) {

		StringBuilder out0 = new StringBuilder();

		out0.append(inp0);
		out0.append(inp1);

		return out0;
	}

	/**
	 * The int is rendered in decimal before it is appended, so ("id", 42) gives "id42".
	 */
	public static StringBuilder strcat(StringBuilder inp0, int inp1) {

		String inp2 = Integer.toString(inp1);

		StringBuilder out0 = new StringBuilder();

		out0.append(inp0);
		out0.append(inp2);

		return out0;
	}

	public static StringBuilder strcat(String inp0, int inp1) {

		String inp2 = Integer.toString(inp1);

		StringBuilder out0 = new StringBuilder();

		out0.append(inp0);
		out0.append(inp2);

		return out0;
	}

	/**
	 * Follows String.substring: the end index is exclusive, so ("abcdef", 1, 3) gives "bc", and
	 * indexes outside 0..length throw StringIndexOutOfBoundsException.
	 */
	public static StringBuilder subString(StringBuilder inp0, int inp1) {
		return new StringBuilder(inp0.substring(inp1));
	}

	public static StringBuilder subString(String inp0, int inp1) {
		return new StringBuilder(inp0.substring(inp1));
	}

	public static StringBuilder subString(StringBuilder inp0, int inp1, int inp2) {
		return new StringBuilder(inp0.substring(inp1, inp2));
	}

	public static StringBuilder subString(String inp0, int inp1, int inp2) {
		return new StringBuilder(inp0.substring(inp1, inp2));
	}

	/**
	 * Returns -1 when the second text does not occur, and 0 when it is empty.
	 */
	public static int indexOf(StringBuilder inp0, StringBuilder inp1) {
		return inp0.toString().indexOf(inp1.toString());
	}

	public static int indexOf(String inp0, StringBuilder inp1) {
		return inp0.indexOf(inp1.toString());
	}

	public static int indexOf(String inp0, String inp1) {
		return inp0.indexOf(inp1);
	}

	public static int stringLength(StringBuilder str) {
		return str.length();
	}

	public static int stringLength(String str) {
		return str.length();
	}

	/**
	 * toUpperCase and toLowerCase without an argument use the JVM default locale, so the result
	 * can differ between locales for some letters.
	 */
	public static StringBuilder toUpper(StringBuilder inp) {
		return new StringBuilder(inp.toString().toUpperCase());
	}

	public static StringBuilder toUpper(String inp) {
		return new StringBuilder(inp.toUpperCase());
	}

	public static StringBuilder toLower(StringBuilder inp) {
		return new StringBuilder(inp.toString().toLowerCase());
	}

	/**
	 * Changes the caller's builder in place instead of returning a new one. capacity() is never
	 * less than length(), and StringBuilder.replace clamps the end to the length, so the whole
	 * content is replaced.
	 */
	public static void toLowerCase(StringBuilder inp) {
		inp.replace(0, inp.capacity(), inp.toString().toLowerCase());
	}

	public static StringBuilder toLower(String inp) {
		return new StringBuilder(inp.toLowerCase());
	}

	/**
	 * Builds day/month/year with no zero padding; Calendar.MONTH counts from 0, so a stored 2
	 * prints as 3, and day five prints as "5", not "05".
	 */
	public static StringBuilder dateToFormattedString(MasterCraftDate inp) {
		StringBuilder out = new StringBuilder();
		out.append(inp.get(GregorianCalendar.DAY_OF_MONTH));
		out.append("/");
		out.append(inp.get(GregorianCalendar.MONTH) + 1);
		out.append("/");
		out.append(inp.get(GregorianCalendar.YEAR));
		return out;
	}

	public static StringBuilder timeToFormattedString(MasterCraftTime inp) {
		// Uses 24-hour time with unpadded fields, so 9 h 5 min 7 s prints as "9:5:7".
		String out = inp.get(GregorianCalendar.HOUR_OF_DAY) + ":" + inp.get(GregorianCalendar.MINUTE) + ":" + inp.get(GregorianCalendar.SECOND);
		return new StringBuilder(out);
	}

	public static StringBuilder dateTimeToFormattedString(MasterCraftDateTime inp) {
		// Joins the two unpadded layouts above with one space, adding 1 to the 0-based month as in
		// dateToFormattedString.
		String out = inp.get(GregorianCalendar.DAY_OF_MONTH) + "/" + (inp.get(GregorianCalendar.MONTH) + 1) + "/" + inp.get(GregorianCalendar.YEAR) + " " + inp.get(GregorianCalendar.HOUR_OF_DAY) + ":" + inp.get(GregorianCalendar.MINUTE) + ":" + inp.get(GregorianCalendar.SECOND);
		return new StringBuilder(out);
	}

	/**
	 * Takes the same fixed positions, 0-2, 3-5 and 6-10, and builds the same yyyymmdd. The input
	 * must be at least 10 characters long, or substring throws.
	 */
	public static MasterCraftDate rbeDateToDate(StringBuilder str) {
		StringBuilder s = new StringBuilder(str.substring(6, 10));
		s.append(str.substring(3, 5)).append(str.substring(0, 2));
		return new MasterCraftDate(s.toString());
	}

	/**
	 * Takes day from characters 0-1, month from 3-4 and year from 6-9, and hands MasterCraftDate a
	 * yyyymmdd string. The characters at 2 and 5 are skipped without being checked, so any
	 * separator is accepted.
	 */
	public static MasterCraftDate rbeDateToDate(String str) {
		String dd = str.substring(0, 2);
		String mm = str.substring(3, 5);
		String yy = str.substring(6, 10);
		String dt = yy + mm + dd;
		MasterCraftDate out = new MasterCraftDate(dt);
		return out;
	}

	/**
	 * Stores the pair in the client context that ServerContext.getClientContext() returns;
	 * getProperty reads from the same place.
	 */
	public static void setProperty(String key, String value) {
		ServerContext.getClientContext().setUserDefinedProperties(key, value);
	}

	public static void setProperty(StringBuilder key, StringBuilder value) {
		String inpString = key.toString();
		String inpString1 = value.toString();
		ServerContext.getClientContext().setUserDefinedProperties(inpString, inpString1);
	}

	public static StringBuilder getProperty(String key) {
		// Unlike getUserDefinedProp, the looked-up value is used without a null check.
		return new StringBuilder(ServerContext.getClientContext().getUserDefinedProperties(key).toString());
	}

	public static StringBuilder getProperty(StringBuilder key) {
		String inpString = key.toString();
		return new StringBuilder(ServerContext.getClientContext().getUserDefinedProperties(inpString).toString());
	}

	/**
	 * Same as the String overload.
	 */
	public static boolean isValidDate(StringBuilder str) {
		return isValidDate(str.toString());
	}

	/**
	 * Expects yyyymmdd in the first eight characters. A non-lenient calendar rejects out-of-range
	 * fields only when getTime computes them, so month 02 with day 30 is caught, logged and gives
	 * false. Parsing happens before the try, so a non-digit or short string throws
	 * NumberFormatException or StringIndexOutOfBoundsException instead of returning false.
	 */
	public static boolean isValidDate(String str) {
		GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(str.substring(0, 4)), Integer.parseInt(str.substring(4, 6)) - 1, Integer.parseInt(str.substring(6, 8)));
		// With leniency on, day 30 of February would roll over into March and be accepted as
		// valid.
		gc.setLenient(false);
		try {
			gc.getTime();
		} catch (Exception e) {
			ServerContext.customInfo(52, e, new Object[] { "Exception found in isValidDate." });
			return false;
		}

		return true;
	}

	/**
	 * The same check for yyyyMMddHHmmss: exactly 14 leading digits, with hour, minute and second
	 * validated as well.
	 */
	public static boolean isValidDateTime(String str) {
		GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(str.substring(0, 4)), Integer.parseInt(str.substring(4, 6)) - 1, Integer.parseInt(str.substring(6, 8)), Integer.parseInt(str.substring(8, 10)), Integer.parseInt(str.substring(10, 12)), Integer.parseInt(str.substring(12, 14)));
		gc.setLenient(false);
		try {
			gc.getTime();
		} catch (Exception e) {
			ServerContext.customInfo(52, e, new Object[] { "Exception found in isValidDateTime." });
			return false;
		}

		return true;

	}

	/**
	 * This method returns currentDate.
	 * 
	 * @return a StringBuilder containing the systemDate.
	 */
	public static StringBuilder getSystemDate() {
		MasterCraftDate sdt = new MasterCraftDate();
		StringBuilder date = new StringBuilder(sdt.toString());
		return date;
	}

	/**
	 * This method returns the current system time.
	 * 
	 * @return a StringBuilder containing the current System Time
	 */
	public static StringBuilder getSystemTime() {
		MasterCraftTime mct = new MasterCraftTime();
		String time = mct.toString();
		return new StringBuilder(time);
	}

	/**
	 * This method returns currentDate and currentTime.
	 * 
	 * @return a StringBuilder containing the current system date and system time.
	 */
	public static StringBuilder getSystemDateTime() {
		MasterCraftDateTime mcdt = new MasterCraftDateTime();
		String Datetime = mcdt.toString();
		return new StringBuilder(Datetime);
	}

	/**
	 * This method formats the given date-time with the given pattern.
	 * 
	 * @return a StringBuilder containing the formatted date-time.
	 */

	public static StringBuilder formatDateTime(MasterCraftDateTime dateTime, StringBuilder format) {

		// A new SimpleDateFormat is built on each call, so no formatter is shared between threads.
		// An invalid pattern throws IllegalArgumentException, and replace on the empty builder
		// works like append.
		SimpleDateFormat sdf = new SimpleDateFormat(format.toString());
		StringBuilder out = new StringBuilder();
		out.replace(0, out.length(), sdf.format(dateTime.getDateTime()));

		return out;

	}

	/**
	 * This method formats the given date with the given pattern.
	 * 
	 * @return the formatted date.
	 */

	public static StringBuilder formatDate(MasterCraftDate date, StringBuilder format) {

		SimpleDateFormat formattertype = new SimpleDateFormat(format.toString());

		StringBuilder out = new StringBuilder();

		out.replace(0, out.length(), formattertype.format(date.getDate()));

		return out;

	}

	public static StringBuilder formatDate(MasterCraftDate date, String format) {

		SimpleDateFormat formattertype = new SimpleDateFormat(format);

		StringBuilder out = new StringBuilder();

		out.replace(0, out.length(), formattertype.format(date.getDate()));

		return out;

	}

	/**
	 * Formats whatever date.getTime() returns, so time-of-day letters in the pattern show the time
	 * that value carries. Unlike the other formatters, it returns a String.
	 */
	public static String formatTime(MasterCraftDate date, String format) {

		SimpleDateFormat sdf = new SimpleDateFormat(format);

		return sdf.format(date.getTime());

	}

	/**
	 * Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
	 */
	public static long round(double inp) {
		return Math.round(inp);
	}

	public static double random() {
		return Math.random();
	}

	/**
	 * Math.abs(Integer.MIN_VALUE) stays negative because its positive value does not fit in an
	 * int.
	 */
	public static int absInt(int inp) {
		return Math.abs(inp);
	}

	public static long absLong(long inp) {
		return Math.abs(inp);
	}

	public static double absDouble(double inp) {
		return Math.abs(inp);
	}

	public static double max(double inp1, double inp2) {
		return Math.max(inp1, inp2);

	}

	public static double min(double inp1, double inp2) {
		return Math.min(inp1, inp2);
	}

	/**
	 * Rejects inputs that Math.pow would answer with infinity or NaN, and also rejects 0 raised to
	 * 0. For example, (0, 0) and (0, -1) fail the first check, and (-8, 1/3.0) fails the second.
	 * (0, 0.5) also throws, because a base of 0 counts as a base at or below 0 and 0.5 is not
	 * whole.
	 */
	public static double mcPow(double a, double b) {

		if ((a == 0.0) && (b <= 0.0))
			throw new ArithmeticException("Illegal input in pow(): If (a == 0.0), then b must be greater than 0.0");

		// A whole number equals its own ceiling, so 2.0 counts as whole and 2.5 does not.
		boolean isInteger = (b == Math.ceil(b));

		if ((a <= 0.0) && (!isInteger))
			throw new ArithmeticException("Illegal input in pow(): if (a <= 0.0) then b must be a whole number.");

		return Math.pow(a, b);
	}
	
/**
 * Each setAt overload forwards to multirow.add(index, value). The StringBuilder, date and time
 * overloads store a new object built from the value's text, so later changes to the caller's
 * object do not reach the stored element.
 */
public static void setAt(MasterCraftVector multirow, int index, int value) {
		
		multirow.add(index, value);
	}
public static void setAt(MasterCraftVector multirow, int index, long value) {
		
		multirow.add(index, value);
	}
public static void setAt(MasterCraftVector multirow, int index, StringBuilder value) {
		
		multirow.add(index, new StringBuilder(value.toString()));
	}
public static void setAt(MasterCraftVector multirow, int index, char value) {
	
	multirow.add(index, value);
}

public static void setAt(MasterCraftVector multirow, int index, MasterCraftDate value) {
	
	multirow.add(index, new MasterCraftDate(value.toString()));
}
public static void setAt(MasterCraftVector multirow, int index, MasterCraftTime value) {
	
	multirow.add(index, new MasterCraftTime(value.toString()));
}
public static void setAt(MasterCraftVector multirow, int index, double value) {
	
	multirow.add(index, new Double(value));
}
/**
 * The count comes from MasterCraftVector.nElem(), not from a size() call.
 */
public static int getCountOf(MasterCraftVector multirow) {
	
	return multirow.nElem();
}
	
	/**
	 * Sender and To are required, and CC, BCC and attachments are optional. Each of these lists is
	 * semicolon-separated and split by createAddressVec. Attachment names are relative to the data
	 * directory and go through resolveInDataDir. The body text is added as the final MIME part.
	 * The method then connects to HostIP:HostPort with the given credentials, sends to every
	 * recipient and closes the transport.
	 */
	public static void sendMail(StringBuilder SenderEmail , StringBuilder ReceiverEmail , StringBuilder CcEmail , StringBuilder BccEmail , StringBuilder Subject , StringBuilder BodyText , StringBuilder AttachmentName , int HostPort , StringBuilder HostIP, StringBuilder UserId ,  StringBuilder UserPwd) throws AddressException , MessagingException  , IOException  {
		
		String receiver = ReceiverEmail.toString();
		String cc = CcEmail.toString();
		String bcc = BccEmail.toString();
		String attchmt = AttachmentName.toString();
		String sep = ";";
		
		Properties props = new Properties();
 		props.put("mail.host", HostIP.toString());
 		props.put("mail.transport.protcol", "smtp");
 		props.put("mail.smtp.host",HostIP.toString());
 		// Session.getDefaultInstance returns one session per JVM, built from the properties of the
 		// first call; the host is also passed to connect explicitly further down.
 		Session session = Session.getDefaultInstance(props, null);  
 		MimeMessage message = new MimeMessage(session);
 		
 		// Checked before any recipients are added, so a missing sender fails at once with
 		// AddressException.
 		if ( SenderEmail.length() == 0 ) {
throw new AddressException("Sender(From) not specified");
 		}
 		message.setFrom(new InternetAddress(SenderEmail.toString()));
 		if ( receiver.length() == 0 ) {
throw new AddressException("Reciever(To) not specified");
 		}
 		Vector receivers = createAddressVec( receiver , sep );
 		
 		// new InternetAddress parses each entry strictly, so one malformed address throws
 		// AddressException and the mail is not sent.
 		InternetAddress[] addressReceiver = new InternetAddress[receivers.size()];
 		int n = receivers.size();
 		for (int j = 0; j < n; j++) {
 			addressReceiver[j] = new InternetAddress(receivers.elementAt(j).toString());
 		}
 		message.setRecipients(Message.RecipientType.TO, addressReceiver);

 		if ( cc.length() > 0 ) {
 			
 			Vector ccs = createAddressVec( cc , sep );
 			InternetAddress[] addressCc = new InternetAddress[ccs.size()];
 	 		int n1 = ccs.size();
 	 		
 	 		for (int j = 0; j < n1; j++) {
 	 			addressCc[j] = new InternetAddress(ccs.elementAt(j).toString());
 	 		}
 	 		
 	 		message.setRecipients(Message.RecipientType.CC,addressCc);
 	 		
 	 	}
 	 	
 	 	if ( bcc.length() > 0 ) {
 			
 			Vector bccs = createAddressVec( bcc , sep );
 			InternetAddress[] addressBcc = new InternetAddress[bccs.size()];
 	 		int n1 = bccs.size();
 	 		
 	 		for (int j = 0; j < n1; j++) {
 	 			addressBcc[j] = new InternetAddress(bccs.elementAt(j).toString());
 	 		}
 	 		
 	 		message.setRecipients(Message.RecipientType.BCC,addressBcc);
 	 		
 	 	}
 	 	
 	 	// The multipart is built even when there are no attachments; it then holds only the text
 	 	// part.
 	 	MimeMultipart multipart = new MimeMultipart();

 	 	if ( attchmt.length() > 0 ) {
 			
 			Vector attchmts = createAddressVec( attchmt , sep );

 			if ( attchmts.size() > 0 ) {

 				int n1 = attchmts.size();

 				for (int j = 0; j < n1; j++) {
 					
 					BodyPart messageAttachmentPart = new MimeBodyPart();
 					String fileName = attchmts.elementAt(j).toString();
 					String fullPath = ServerContext.getDataDir();
 					// The empty branch means this is only a check: the attachment directory must
 					// end with a separator, or IOException is thrown.
 					if((fullPath.endsWith("/")) || (fullPath.endsWith("\\"))){
 						 
 					} 
 					else
 						throw new IOException("dataDirectory value should always end with slash");
 					String fileNameWithFullPath = resolveInDataDir(fullPath, fileName);
 					// The attachment's file name is set to the full resolved path string, not just
 					// the bare name.
 					messageAttachmentPart.setFileName(fileNameWithFullPath);
 					DataSource source = new FileDataSource(fileNameWithFullPath);
 					messageAttachmentPart.setDataHandler(new DataHandler(source));
 					multipart.addBodyPart(messageAttachmentPart);

 				}

 			}
 			
 	 	}

 	 	message.setSubject(Subject.toString());

 	 	BodyPart messageBodyPart = new MimeBodyPart();
 	 	messageBodyPart.setText(BodyText.toString());
 	 	// The text part is added after all attachments, so it is always the last part.
 	 	multipart.addBodyPart(messageBodyPart);

 	 	message.setContent(multipart);

 	 	// Updates the message headers from its current content before sending.
 	 	message.saveChanges();

 	 	Transport transport;
 		
 		try {
 			// A missing SMTP provider is reported with a new MessagingException that does not keep
 			// the original as its cause.
 			transport = session.getTransport("smtp");
 		} catch (MessagingException e) {
 			throw new MessagingException("No SMTP mail provider found");
 		}
 		
 		transport.connect(HostIP.toString(), HostPort, UserId.toString( ) , UserPwd.toString( ));
 		
 		// getAllRecipients returns the TO, CC and BCC addresses together, so each list set above
 		// receives the mail.
 		transport.sendMessage(message, message.getAllRecipients());

 	 	transport.close();
		
	}

	/**
	 * Splits on sep and skips empty fields. "a;;b;" traces as: "a" is added, the empty field at
	 * the second ';' is skipped, "b" is added, and the loop stops at the end, giving [a, b].
	 * Spaces are kept, so "a; b" yields " b". An empty string gives an empty Vector. Each step
	 * moves one character past the match, so sep is assumed to be a single character.
	 */
	private static Vector createAddressVec( String s , String sep ) {
		
		int start = 0;
		int end = 0;
		int len = s.length();
		
		Vector addressVec = new Vector();
		
		while (start < len) {
			end = s.indexOf(sep, start);
			if ( end == -1 ) {
				addressVec.add(s.substring(start, len));
				break;
			} else {
				if ( start == end ) {
					start = end + 1;
					continue;
				} else {
					addressVec.add(s.substring(start, end));
				}
				start = end + 1;
			}
		}
		
		return addressVec;
	}

	/**
	 * diffDates MasterCraft function implementation
	 */
	public static ErrorType diffDates(MasterCraftDate inp1, MasterCraftDate inp2, MasterCraftWrapper out) {
		// Milliseconds divided by 86,400,000 (1000*60*60*24, which fits in an int) with integer
		// division, truncating toward zero. 36 hours gives 1, and minus 36 hours gives -1. The
		// result is positive when inp1 is later.
		long diffInDates = inp1.getTime().getTime() - inp2.getTime().getTime();

		long days = diffInDates / (1000 * 60 * 60 * 24);
		out.setValue(days);
		return new ErrorType();
	}
	 public static long diffDates(MasterCraftDate inp1, MasterCraftDate inp2) {
			long diffInDates = inp1.getTime().getTime() - inp2.getTime().getTime();

			long days = diffInDates / (1000 * 60 * 60 * 24);
			return days;
	 }
	 /**
	  * Puts the same 0, -1 or 1 into out and always returns a fresh ErrorType; no error case is
	  * reported through it.
	  */
	 public static ErrorType compareDateTimes(MasterCraftDateTime inp1, MasterCraftDateTime inp2, MasterCraftWrapper out) {


			if (inp1.equals(inp2))
				out.setValue(0);

			else if (inp1.lessThan(inp2))
				out.setValue(-1);

			else
				out.setValue(1);

			return new ErrorType();

	 }
	 public static int compareDateTimes(MasterCraftDateTime inp1,
				MasterCraftDateTime inp2) {
			if (inp1.equals(inp2))
				return 0;
			else if (inp1.lessThan(inp2))
				return -1;
			else
				return 1;
		}
	 /**
	  * Casting truncates toward zero, so -2.7 becomes -2; values beyond the int range clamp to its
	  * bounds, and NaN becomes 0.
	  */
	 public static int doubleToInt(double douValue){
			return ((int)douValue);
		}
		
		/**
		 * A narrowing cast keeps only the low 32 bits, so 4294967297L becomes 1.
		 */
		public static int longToInt(long longValue){
			return ((int)longValue);
		}
		/**
		 * intValue drops the fraction and, like a narrowing cast, keeps only the low bits of a
		 * large value.
		 */
		public static int bigDecimalToInt(BigDecimal bigDecimalValue)
		{
			return (bigDecimalValue.intValue());
		}
		public static long bigDecimalToLong(BigDecimal bigDecimalValue)
		{
			return (bigDecimalValue.longValue());
		}
		public static double bigDecimalToDouble(BigDecimal bigDecimalValue)
		{
			return (bigDecimalValue.doubleValue());
		}
		public static long doubleToLong(double douValue){
			return ((long)douValue);
		}
		/**
		 * Splits the source string around matches of the given regular expression.
		 */
		public static StringBuilder[] split(StringBuilder inp, StringBuilder regex) {
			// regex is a regular expression and trailing empty strings are dropped: "a,b,," split
			// on "," gives [a, b], and "a.b" split on "." matches every character and gives an
			// empty array.
			String [] s= inp.toString().split(regex.toString());
			StringBuilder [] out= new StringBuilder[s.length];
			for (int i = 0; i < s.length; i++) {
				out[i]= new StringBuilder(s[i]);
			}
			return out;
		}
		/**
		 * Splits the source string around matches of the given regular expression,
		 * applying the given limit as in String.split.
		 */
		public static StringBuilder[] split(StringBuilder inp, StringBuilder regex, int limit) {
			// A positive limit caps the number of pieces, so "a,b,c" with limit 2 gives ["a",
			// "b,c"]; a negative limit keeps trailing empty strings.
			String [] s= inp.toString().split(regex.toString(),limit);
			StringBuilder [] out= new StringBuilder[s.length];
			for (int i = 0; i < s.length; i++) {
				out[i]= new StringBuilder(s[i]);
			}
			return out;
		}
		
		
		/**
		 * String.trim removes characters up to and including ' ' from both ends.
		 */
		public static StringBuilder trim(StringBuilder inpStringB){
			String inpString = inpStringB.toString();
			inpString = inpString.trim();
			return new StringBuilder(inpString);
		}
		
		/**
		 * The result comes from the replaceAll line in each branch: 'r' strips trailing \s
		 * characters, so ("  ab  ", 'r') gives "  ab", and 'l' strips leading ones. Any other flag
		 * returns a fixed message instead of throwing, so callers must compare the result against
		 * that text.
		 */
		public static StringBuilder trim(String s, char char_lr) {

			if (char_lr == 'r') {
				int i = 0;
				for (i = s.length() - 1; (i >= 0) && Character.isWhitespace(s.charAt(i)); i--) {
				}
				s.substring(0, i + 1);
				s = s.replaceAll("\\s+$", "");
				return new StringBuilder(s);
			} else if (char_lr == 'l') {
				int i = 0;
				for (i = 0; (i < s.length()) && Character.isWhitespace(s.charAt(i)); i++) {
				}
				s.substring(i);
				s = s.replaceAll("^\\s+", "");
				return new StringBuilder(s);

			} else
				return new StringBuilder("Char arg not r or l ..call failed");

		}

		public static StringBuilder trim(StringBuilder s, char char_lr) {

			if (char_lr == 'r') {
				int i = 0;
				for (i = s.length() - 1; (i >= 0) && Character.isWhitespace(s.charAt(i)); i--) {
				}
				// The loop leaves i at the last non-whitespace index, or -1 when everything is
				// whitespace, so substring(0, i + 1) keeps the text up to that character; the
				// regex then removes any trailing \s left over.
				String s1 = s.substring(0, i + 1).toString();
				s1 = s1.replaceAll("\\s+$", "");
				return new StringBuilder(s1);
			} else if (char_lr == 'l') {
				int i = 0;
				for (i = 0; (i < s.length()) && Character.isWhitespace(s.charAt(i)); i++) {
				}
				// The loop leaves i at the first non-whitespace index, so substring(i) drops the
				// leading whitespace; for an all-whitespace input i equals the length and the
				// result is empty.
				String s1 = s.substring(i).toString();
				s1 = s1.replaceAll("^\\s+", "");
				return new StringBuilder(s1);

			} else
				return new StringBuilder("Char arg not r or l ..call failed");

		}
		
	    /**
	     * Changes a setting on the object that ServerContext.getServerContextObject() returns, not
	     * on this utility instance.
	     */
	    @SuppressWarnings("static-access")
		public void setScale( int i ){
	        ServerContext.getServerContextObject().setScale( i );
	    }
	    
	    @SuppressWarnings("static-access")
		public void setRound( int i ){
	        ServerContext.getServerContextObject().setRound( i );
	    }
	    
	    
	    /**
	     * Wraps a String in a new StringBuilder; the builder's later changes do not touch s.
	     */
	    public static StringBuilder stringToStringBuilder (String s) {
	    	
	    	return new StringBuilder(s);
	    	
	    }
	    
	    /**
	     * To Compare two given StringBuilders ignoring case
	     *
	     * @param inp1 StringBuilder object
	     * @param inp2 StringBuilder object
	     * @return boolean true/false.
	     */
	    public static boolean equalsIgnCase(StringBuilder inp1, StringBuilder inp2){
	        // A null on either side gives false, even when both are null.
	        if(inp1 == null)
	            return false;

	        if(inp2 == null)
	            return false;

	        return inp1.toString().equalsIgnoreCase(inp2.toString());
	    }
	    
	    /**
	     * A null key or value is ignored without error; otherwise both are stored as Strings in
	     * the given client context.
	     */
	    public static void setUserDefinedProp(StringBuilder key, StringBuilder value,MasterCraftClientContext clientContext){
	        if(key != null && value != null){
	            clientContext.setUserDefinedProperties(key.toString(),value.toString());
	        }
	    }

	    /**
	     * Returns null for a null key or an absent value; otherwise returns a new builder holding
	     * the value's toString text.
	     */
	    public static StringBuilder getUserDefinedProp(StringBuilder key,MasterCraftClientContext clientContext){
	        if(key == null)
	            return null;

	        Object propertyValue = clientContext.getUserDefinedProperties(key.toString());
	        
	        if(propertyValue != null){
	            return new StringBuilder(propertyValue.toString());
	        }
	        return null;
	        
	    }

		/**
		 * Loads className, creates it through its no-argument constructor and calls its public
		 * decryptPassword(String, String). The password is passed first and the user name second,
		 * the reverse of this method's parameter order. Each reflective failure is wrapped in
		 * MasterCraftException naming the class.
		 */
		public static String getDecryptedPassword(String className,
				String userName, String encPassword)
				throws MasterCraftException {

			String decryptedPassword = null;

			Object javaObject = null;

			Class<?> javaClass = null;

			try {

				javaClass = Class.forName(className);

			} catch (ClassNotFoundException e1) {

				throw new MasterCraftException(
						"Unable to Locate the class ::" + className, e1);
			}

			try {

				javaObject = javaClass.newInstance();

				Class<?>[] paramTypes = new Class[] { String.class, String.class };

				Object[] args = new Object[] { encPassword, userName };

				Method method = javaClass.getMethod("decryptPassword",
						paramTypes);

				// The result is cast to String, so decryptPassword must return a String; invoke
				// also requires that the class and the method are public.
				decryptedPassword = (String) method.invoke(javaObject, args);

				return decryptedPassword;

			} catch (InstantiationException e) {

				throw new MasterCraftException(
						"Unable to Instantiate the class ::" + className, e);

			} catch (IllegalAccessException e) {

				throw new MasterCraftException(
						"Problem while accessing the method the class ::"
								+ className, e);

			} catch (SecurityException e) {

				throw new MasterCraftException(
						"Security Exception while accessing the method the class ::"
								+ className, e);

			} catch (NoSuchMethodException e) {

				throw new MasterCraftException(
						"No Such method while accessing the method decrypt the class ::"
								+ className, e);

			} catch (IllegalArgumentException e) {

				throw new MasterCraftException(
						"The arguement passed to the method 'decrypt'is not proper for the class ::"
								+ className, e);

			} catch (InvocationTargetException e) {

				throw new MasterCraftException(
						"Problem while invoking the method decrypt from the class ::"
								+ className, e);

			}

		}
		/**
		 * A null stream is rejected. Otherwise the stream is always closed after loading, and a
		 * close failure thrown from finally takes the place of any load exception.
		 */
		public static Properties loadProperties(final InputStream iPropertyFile) {
			final Properties oProperties = new Properties();

			if (iPropertyFile != null) {
				try {
					oProperties.load(iPropertyFile);
				} catch (final IOException iIOException) {
					throw new MasterCraftException(iIOException);
				}
				finally {
					try {
						iPropertyFile.close();
					} catch (final IOException iIOException) {
						throw new MasterCraftException("Exception while closing the Stream " + iPropertyFile, iIOException);
					}
				}
			} else {
				
				throw new MasterCraftException("Properties file stream is null");
				
			}
			return oProperties;
		}
		/**
		 * Opens a connection from ServerContext's factory, starts it and creates a non-transacted
		 * AUTO_ACKNOWLEDGE session. It then looks up the destination by name and attaches the
		 * current client context to the message. The message is sent as an ObjectMessage tagged
		 * with the string property "MessageName". JMS failures and all other exceptions are
		 * wrapped in MasterCraftException with different texts.
		 */
		public static void sendToDestination(MasterCraftMessage masterCraftMessageObj , String queueorTopicName , String messageName){
	    	
	    	
	        Connection mdbConnectionObj = null;
	        javax.jms.Session SessionObj = null;
	        MessageProducer messageProducerObj = null;
	        // Used only to label the log lines below.
	        StringBuilder senderCompName = new StringBuilder(masterCraftMessageObj.getSenderCompName());
	        senderCompName.append("_AsyncCall.java");
	        try{

	            
	            Context ctxobj = null;
	            ctxobj = new InitialContext();

	            
	            Destination destinationObj = null;
	            mdbConnectionObj = ServerContext.getDestinationConnectionFactory(ctxobj).createConnection();
	        
	            ServerContext.customInfo(51,"Starting session in MasterCraftUtility for "+ senderCompName);
	            
	            mdbConnectionObj.start();
	            
	            ServerContext.customInfo(51,"Creating Session in  MasterCraftUtility for" + senderCompName);
	            SessionObj = mdbConnectionObj.createSession(false,javax.jms.Session.AUTO_ACKNOWLEDGE);

	            
	            
	            ServerContext.customInfo(51," Set to Look up for Destination in MasterCraftUtility for" + senderCompName);
	            		
	            destinationObj = ServerContext.getDestination(ctxobj,queueorTopicName);	
	            
	            ServerContext.customInfo(51,"Creating Message Producer in MasterCraftUtility for " + senderCompName);
	            messageProducerObj = SessionObj.createProducer(destinationObj);
	            
	            // This changes the caller's message object itself before it is serialized, not a
	            // copy.
	            masterCraftMessageObj.addToObjectArray(ServerContext.getServerContextObject().getMasterCraftClientContext());
	            ObjectMessage objectMessageObj = SessionObj.createObjectMessage(masterCraftMessageObj);
	            objectMessageObj.setStringProperty("MessageName",messageName);
	            messageProducerObj.send(objectMessageObj);

	        }
	        catch( JMSException JMSExc ){
	            throw new MasterCraftException(" Error encountered while creating Connection in function ' sendToDestination( MasterCraftMessage masterCraftMessageObj , String queueorTopicName , String messageName ) : returns void ' of class MasterCraftUtility ",JMSExc);
	        }
	        catch ( Exception queueLookupExp ) {
	            throw new MasterCraftException(" Error encountered while looking for Destination " + queueorTopicName + " in function ' sendToDestination( MasterCraftMessage masterCraftMessageObj , String queueorTopicName , String messageName ) : returns void ' of class MasterCraftUtility ",queueLookupExp);
	        }
	        finally{

	            // The producer, session and connection are closed in that order, the reverse of
	            // how they were created.
	            if ( messageProducerObj != null ) {

	                try{

	                    messageProducerObj.close();

	                } catch ( JMSException e ) {

	                    throw new MasterCraftException(" Error encountered while closing JMS MessageProducer ",e);

	                }
	            }

	            if ( SessionObj != null ) {

	                try{

	                    SessionObj.close();

	                } catch ( JMSException e ) {

	                    throw new MasterCraftException(" Error encountered while closing JMS Session ",e);

	                }
	            }

	            if ( mdbConnectionObj != null ) {

	                try{

	                    mdbConnectionObj.close();
	                    }

	                catch ( JMSException e ) {

	                    throw new MasterCraftException(" Error encountered while closing JMS-Connection ",e);

	                }
	            }
	        }

	    }
		/**
		 * The ArrayList copy constructor copies the element references; the elements themselves
		 * are shared.
		 */
		public static ArrayList masterCraftVectorToArrayList( MasterCraftVector inpVector ) {
			return new ArrayList(inpVector);

		}
		public static MasterCraftVector arrayListToMasterCraftVector( ArrayList inpList ){
			return new MasterCraftVector(inpList);
		}
		/**
		 * Static cursor used by the String overload of strTok, shared by every caller and thread;
		 * it holds the 1-based number of the next token.
		 */
		private static int tokencount = 0;

		// Returns one token per call; i == 1 restarts from the first token.
		public static String strTok( String str , int i , String delim ) {

			// Each delimiter character that is a regex metacharacter is escaped, and all
			// characters are joined in order. The whole delim string is therefore one literal
			// sequence: ",;" splits only on ",;" together, not on either character alone.
			StringBuilder delimeter = new StringBuilder();

			int n = delim.length();
			int m1 = delimeter.length();

			for ( int j = 0; j < n; j++ ) {
				String m = Character.toString(delim.charAt(j));

				if( m.equals("%") || m.equals("+") || m.equals(".")
						|| m.equals("^")
						|| m.equals("$")
						|| m.equals("*")
						|| m.equals("(")
						|| m.equals(")")
						|| m.equals("|")|| m.equals("?")
						|| m.equals("[") || m.equals("]") || m.equals("{") || m.equals("}") || m.equals("\\")){
					m1 = m1+2;
					delimeter.append("\\" + m);
				}
				else{
				   m1++;
				   delimeter.append(m);
			    }
			}

			// String.split keeps a leading empty token and drops trailing ones, so ",a," gives
			// ["", "a"].
			String[] tokens = str.split(delimeter.toString());
			int length= tokens.length;
			
			// Only the value 1 has a meaning; any other i means "next". For "a,b" with ",": i=1
			// returns "a", the next call returns "b", and the third resets the cursor to 1 and
			// returns "Index is out of bound". If no call with i=1 came first, the cursor is 0, so
			// tokens[-1] is accessed and throws.
			if( i == 1 ) {
				tokencount = i;

				tokencount++;
				return tokens[0];
			} else {
				if( tokencount - 1 < length ) {
					String str1 = tokens[tokencount - 1];
					tokencount++;
					
					return str1;
				}

				else {

				 tokencount= 1;
				return "Index is out of bound";
				}
			}
		}
		
        /**
         * A separate cursor for the StringBuilder overload, so the two overloads never share a
         * position.
         */
        private static int tokencount1=0;

		/**
		 * Follows the same escaping, splitting and cursor steps as the String overload, but keeps
		 * its position in tokencount1 and returns new builders.
		 */
		public static StringBuilder strTok( StringBuilder str , int i , String delim ){

			StringBuilder delimeter = new StringBuilder();

			int n = delim.length();
			int m1 = delimeter.length();
			
			for (int j = 0; j < n; j++) {
				String m = Character.toString(delim.charAt(j));

				if( m.equals("%") || m.equals("+") || m.equals(".")
						|| m.equals("^")
						|| m.equals("$")
						|| m.equals("*")
						|| m.equals("(")
						|| m.equals(")")
						|| m.equals("|")|| m.equals("?")
						|| m.equals("[") || m.equals("]") || m.equals("{") || m.equals("}") || m.equals("\\")){
					m1 = m1+2;
					delimeter.append("\\" + m);
				}
				else{
				   m1++;
				   delimeter.append(m);
		    	}
			}
			
			String str1=str.toString();
			
			String[] tokens = str1.split(delimeter.toString());
			int length= tokens.length;
			
			if(i==1){
				tokencount1 = i;
				tokencount1++;
				return new StringBuilder(tokens[0]);
			}
			else{
				if( tokencount1 - 1 <length ) {
					str1 = tokens[tokencount1 - 1];
					tokencount1++;
					
					return new StringBuilder(str1);
				}

				else {
				 tokencount1=1;
				
				return new StringBuilder("Index is out of bound");
				}

			}

			
		}
		
		/**
		 * Prints the object's text (toString, or null) on a line of the standard output; used
		 * for debug printing.
		 */
		public static void printObject(Object obj) {
			System.out.println(obj);
		}
	}
