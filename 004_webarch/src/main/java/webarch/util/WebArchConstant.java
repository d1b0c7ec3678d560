package webarch.util;

/**
 * Type designators of the date and time value types (read by name from MasterCraftDate,
 * MasterCraftDateTime and MasterCraftTime in their getId methods).
 */
public class WebArchConstant {

	/**
	 * The three values must stay distinct, since they tell the three types apart.
	 */
	public static final int DateID = 1;

	public static final int DateTimeID = 2;

	public static final int TimeID = 3;
}
