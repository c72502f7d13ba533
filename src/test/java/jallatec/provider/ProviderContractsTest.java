/*
 * Pins the content URIs and MIME types built by the book, news and walkie-talkie provider
 * contracts, and shows how a file path picks the volume segment. Paths under /system/media map to
 * the internal volume and paths under the external storage directory map to the external one. The
 * walkie-talkie tables carry no volume segment at all.
 */
package jallatec.provider;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProviderContractsTest {

	@Test
	public void contentUrisPickTheirVolumeAndTable() {
		// Read from the environment rather than written out, so the external-volume cases follow
		// whatever directory the runner reports.
		String external = Environment.getExternalStorageDirectory().getPath();
		assertEquals("content://book/external/books", BookStore.Book.Books.EXTERNAL_CONTENT_URI.toString());
		assertEquals("content://book/internal/bclass", BookStore.Book.BookClass.getContentUriForPath("/system/media/a.mp3").toString());
		assertEquals("content://book/external/chapter", BookStore.Book.Chapter.getContentUriForPath(external + "/books/1.mp3").toString());
		// The scanner URI uses the volume name none instead of internal or external.
		assertEquals("content://book/none/media_scanner", BookStore.getMediaScannerUri().toString());
		assertEquals("content://new/external/news", NewStore.New.News.getContentUriForPath(external + "/news/1.txt").toString());
		assertEquals("content://new/internal/newclass", NewStore.New.NewClass.INTERNAL_CONTENT_URI.toString());
		assertEquals("content://walkietalkie/wtgrp", WalkieTalkieStore.WTGRP.getContentUri().toString());
		assertEquals("content://walkietalkie/topicgrp", WalkieTalkieStore.TOPICGRPINFO.getContentUri().toString());
		assertEquals("content://walkietalkie/regions", WalkieTalkieStore.REGIONS.getContentUri().toString());
		// This table's id column is g_id, not the usual _id.
		assertEquals("g_id", WalkieTalkieStore.WTGRP._ID);
	}

	@Test
	public void typesNameTheirTables() {
		// Directory types end in the plural table name, while entry types use the item form with
		// the table name.
		assertEquals("vnd.android.cursor.dir/books", BookStore.Book.Books.CONTENT_TYPE);
		assertEquals("vnd.android.cursor.item/bclass", BookStore.Book.BookClass.ENTRY_CONTENT_TYPE);
		assertEquals("vnd.android.cursor.dir/news", NewStore.New.News.CONTENT_TYPE);
		assertEquals("vnd.android.cursor.item/newclass", NewStore.New.NewClass.ENTRY_CONTENT_TYPE);
		// The local BaseColumns._ID must equal the framework constant.
		assertEquals(android.provider.BaseColumns._ID, BaseColumns._ID);
	}
}
