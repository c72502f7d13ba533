/*
 * Holds column names and content URIs for a provider under the authority walkietalkie, with four
 * tables at the paths wtgrp, personitem, topicgrp and regions. Unlike the book and new stores,
 * these URIs have no volume segment, and each getContentUri parses a fresh Uri on every call.
 */
package jallatec.provider;

import android.net.Uri;

public final class WalkieTalkieStore {
    public static final String AUTHORITY = "walkietalkie";

    public interface WTGRPColumns extends android.provider.BaseColumns {
		/**
		 * Hides the inherited _ID, so WTGRP._ID and WTGRPColumns._ID resolve to g_id, while
		 * android.provider.BaseColumns._ID stays _id.
		 */
		public static final String _ID = "g_id";
		public static final String GNAME = "gname";
		public static final String SUBJECT = "subject";
		public static final String CREATETIME = "createtime";
		public static final String MEMBERNUM = "membernum";
		public static final String GROUPID = "groupid";
		public static final String ONLINENUM = "onlinenum";
		public static final String ULEVEL = "ulevel";
		public static final String APPLYNUM = "applynum";
		public static final String PUBGRPFLAG = "pubgrpflag";
	}
    
	public interface PERSONITEMColumns extends android.provider.BaseColumns {
		public static final String NAME = "name";
		public static final String NICKNAME = "nickname";
		public static final String LEVEL = "level";
		public static final String PHOTO = "photo";
		/**
		 * The same gid column name appears in TOPICGRPINFOColumns and REGIONSColumns, while
		 * WTGRPColumns uses g_id and groupid instead.
		 */
		public static final String GID = "gid";
		public static final String UID = "uid";
	}

	public interface TOPICGRPINFOColumns extends android.provider.BaseColumns {
		public static final String GID = "gid";
		public static final String GNAME = "gname";
		public static final String CREATEUID = "createuid";
		public static final String STATUS = "status";
		public static final String OPENSUBJECT = "opensubject";
		public static final String CLOSESUBJECT = "closesubject";
		public static final String WIDGETPICURL = "widgetpicurl";

	}
	public interface REGIONSColumns extends android.provider.BaseColumns {
		public static final String GID = "gid";
		public static final String REGION = "region";
		/**
		 * Same onlinenum name as WTGRPColumns.ONLINENUM.
		 */
		public static final String ONLINENUM = "onlinenum";

	}
	
	public static final class WTGRP implements WTGRPColumns {
		public static Uri getContentUri() {
			return Uri.parse("content://" + AUTHORITY + "/wtgrp");
		}
	}
	
    public static final class PERSONITEM implements PERSONITEMColumns {
		public static Uri getContentUri() {
			return Uri.parse("content://" + AUTHORITY + "/personitem");
		}
	}
	public static final class TOPICGRPINFO implements TOPICGRPINFOColumns {
		public static Uri getContentUri() {
			return Uri.parse("content://" + AUTHORITY + "/topicgrp");
		}
	}

	public static final class REGIONS implements REGIONSColumns {
		public static Uri getContentUri() {
			return Uri.parse("content://" + AUTHORITY + "/regions");
		}
	}
}
