package jallatec.provider;

import android.net.Uri;
import android.os.Environment;

public class NewStore{
	private final static String TAG = "NewStore";
	public final static String AUTHORITY = "new";
    private static final String CONTENT_AUTHORITY_SLASH = "content://" + AUTHORITY + "/";

    ///Placed in the New namespace
	public static final class New{
		public interface NewClassColumns{
			public static final String CLASSNAME = "classname";//类别名字(原始数据中的)
			/**
			 * Differs from NewColumns.CLASS_ID, which is class_id.
			 */
			public static final String C_ID = "c_id";//类型ID
		}

		/**
		 * Extends the platform BaseColumns, so News has _ID and _COUNT, while NewClassColumns has
		 * neither.
		 */
		public interface NewColumns extends android.provider.BaseColumns{
			public static final String TITLE = "title";//标题
			public static final String DESCRIPTION = "description";//数据内容，利用此字段生成LRC
			public static final String DATE = "date";//时间
			public static final String CLASS_ID = "class_id";//类别ID
			public static final String IS_READ = "is_read";//是否已经读过了
		}
		
		public static final class News implements NewColumns{
			public static Uri getContentUri(String volumeName) {
				return Uri.parse(CONTENT_AUTHORITY_SLASH + volumeName + "/news");
			}
			public static final Uri INTERNAL_CONTENT_URI = getContentUri("internal");
			public static final Uri EXTERNAL_CONTENT_URI = getContentUri("external");
			public static Uri getContentUriForPath(String path) {
                return (path.startsWith(Environment.getExternalStorageDirectory().getPath())
                        ? EXTERNAL_CONTENT_URI : INTERNAL_CONTENT_URI);
            }
            
			public static final String CONTENT_TYPE = "vnd.android.cursor.dir/news";
		}
		
		//NewClass
		public static final class NewClass implements NewClassColumns{
			public static Uri getContentUri(String volumeName) {
				return Uri.parse(CONTENT_AUTHORITY_SLASH + volumeName + "/newclass");
			}
			public static final Uri INTERNAL_CONTENT_URI = getContentUri("internal");
			public static final Uri EXTERNAL_CONTENT_URI = getContentUri("external");

			public static final String CONTENT_TYPE = "vnd.android.cursor.dir/newclasss";
			public static final String ENTRY_CONTENT_TYPE = "vnd.android.cursor.item/newclass";

		}
		
	}

}
