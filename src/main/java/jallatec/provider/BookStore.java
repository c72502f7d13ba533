package jallatec.provider;

import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

public final class BookStore  {
	public static final String AUTHORITY = "book";
	/**
	 * A compile-time constant, so the nested classes can use it in their static initializers
	 * without depending on the order in which classes are loaded.
	 */
	private static final String CONTENT_AUTHORITY_SLASH = "content://" + AUTHORITY + "/";
	private final static String TAG = "BookStore";
	public final static String MEDIA_SCANNER_VOLUME = "volume";
	public static Uri getMediaScannerUri() {
		return Uri.parse(CONTENT_AUTHORITY_SLASH + "none" + "/media_scanner");
	}
	
	///Placed in the Book namespace
	public static final class Book{
		
		public interface BookColumns{
            public static final String BOOK_ID = "book_id";//开放id
            public static final String BOOK = "book";//书名
            public static final String BOOK_PINYIN = "book_pinyin";//书名拼音
            public static final String BOOK_KEY = "book_key";
            public static final String LENGTH = "length";//章节数
            public static final String AUTHOR = "author";//作者
            public static final String AUTHOR_PINYIN = "author_pinyin";//作者拼音
            public static final String READER = "reader";//演播
            public static final String READER_PINYIN = "reader_pinyin";//演播拼音
            public static final String CLASS_ID = "class_id";//类别ID
            public static final String BOOK_ART = "book_art";//图片
            public static final String PLAY_OF_TIMES = "play_of_times";
            public static final String LAST_OF_TIME = "last_of_time";
            public static final String READTIMES = "readtimes";
            public static final String PERCENT = "percent";         
		}
		
		/**
		 * Extends android.provider.BaseColumns, so Chapter also gets _ID and _COUNT; CHAPTER_DATA
		 * and DISPLAY_NAME reuse the MediaStore column names.
		 */
		public interface ChapterColumns extends android.provider.BaseColumns{
			public static final String CHAPTER_DATA = MediaStore.MediaColumns.DATA;
			public static final String DISPLAY_NAME = MediaStore.MediaColumns.DISPLAY_NAME;
            public static final String CHAPTER_LRC = "chapter_lrc";
            public static final String TITLE = "title";
            public static final String TITLE_KEY = "title_key";
            public static final String DURATION = "duration";
            public static final String PLAY_TIMES = "play_times";
            public static final String LAST_TIME = "last_time";
            public static final String READTIME = "readtime";
            public static final String ISREADEND = "isreadend";
            /**
             * Same column name as BookColumns.BOOK_ID, so chapter rows and book rows share this
             * column.
             */
            public static final String BOOK_ID = "book_id";

		}
		
		public interface BookClassColumns extends android.provider.BaseColumns{
            /**
             * Same name as BookColumns.CLASS_ID.
             */
            public static final String CLASS_ID = "class_id";//开发id
            public static final String BCLASSNAME = "bclassname";//类名
            public static final String BCLASS_KEY = "bclass_key";//类名key
            public static final String PLAY_OF_TIMES = "play_of_times";//类名play_times
            public static final String LAST_OF_TIME = "last_of_time";//最近一次播放
            public static final String BCLASS_PINYIN = "bclass_pinyin";//类名拼音
		}
		
        public static final class BookClass implements BookClassColumns{
            public static Uri getContentUri(String volumeName) {
                return Uri.parse(CONTENT_AUTHORITY_SLASH + volumeName + "/bclass");
            }
            public static final Uri INTERNAL_CONTENT_URI = getContentUri("internal");
            public static final Uri EXTERNAL_CONTENT_URI = getContentUri("external");
            
            /**
             * Get the content:// style URI for the bclass table,
             * external if the path is on external storage, internal otherwise.
             *
             * @param path the file path to check
             * @return the URI to the bclass table for that path
             */
            public static Uri getContentUriForPath(String path) {
                // A plain prefix test: if the external directory were /sdcard, then /sdcard/a.mp3
                // and also /sdcard2/a.mp3 would give the external URI, and /data/a.mp3 the
                // internal one. A null path throws NullPointerException.
                return (path.startsWith(Environment.getExternalStorageDirectory().getPath())
                        ? EXTERNAL_CONTENT_URI : INTERNAL_CONTENT_URI);
            }	
            
            /**
             * The dir type names a set of rows and the item type a single row, as Android content
             * types do.
             */
            public static final String CONTENT_TYPE = "vnd.android.cursor.dir/bclass";
            public static final String ENTRY_CONTENT_TYPE = "vnd.android.cursor.item/bclass";

        }
		
		/**
		 * BookColumns does not extend the platform BaseColumns, so Books gets _ID by implementing
		 * it here.
		 */
		public static final class Books implements android.provider.BaseColumns, BookColumns{
			public static Uri getContentUri(String volumeName) {
				return Uri.parse(CONTENT_AUTHORITY_SLASH + volumeName + "/books");
			}
			public static final Uri INTERNAL_CONTENT_URI = getContentUri("internal");
			public static final Uri EXTERNAL_CONTENT_URI = getContentUri("external");
			
			public static final String CONTENT_TYPE = "vnd.android.cursor.dir/books";
			public static final String ENTRY_CONTENT_TYPE = "vnd.android.cursor.item/books";
		}
		//chapter
		public static final class Chapter implements ChapterColumns{
			public static Uri getContentUri(String volumeName) {
				return Uri.parse(CONTENT_AUTHORITY_SLASH + volumeName + "/chapter");
			}
			public static final Uri INTERNAL_CONTENT_URI = getContentUri("internal");
			public static final Uri EXTERNAL_CONTENT_URI = getContentUri("external");

            /**
             * Get the content:// style URI for the chapter table,
             * external if the path is on external storage, internal otherwise.
             *
             * @param path the file path to check
             * @return the URI to the chapter table for that path
             */
            public static Uri getContentUriForPath(String path) {
                // Same prefix test as BookClass.getContentUriForPath, against the chapter URIs.
                return (path.startsWith(Environment.getExternalStorageDirectory().getPath())
                        ? EXTERNAL_CONTENT_URI : INTERNAL_CONTENT_URI);
            }
			
			public static final String CONTENT_TYPE = "vnd.android.cursor.dir/chapter";

		}

	}

}
