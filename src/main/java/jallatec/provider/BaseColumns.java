/*
 * Declares the _id and _count column name strings for provider tables.
 */
package jallatec.provider;

public interface BaseColumns {
	public static final String _ID = "_id";
	public static final String _COUNT = "_count";
}
