/*
 * Covers DownloadManager's listener map, plus its reads and cancellations against Android's
 * Downloads provider. Rows are inserted straight into the provider through the download helper.
 * getDownloadState and cancelDownload are then checked against those rows by URI.
 */
package jallatec.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.Downloads;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

	/**
	 * Inserts one download row with the given URI, status and file path, titled map.
	 */
	private static void download(ContentResolver resolver, String uri, int status, String path) {
		ContentValues values = new ContentValues();
		values.put(Downloads.Impl.COLUMN_URI, uri);
		values.put(Downloads.Impl.COLUMN_TITLE, "map");
		values.put(Downloads.Impl.COLUMN_STATUS, status);
		values.put(Downloads.Impl._DATA, path);
		resolver.insert(Downloads.Impl.CONTENT_URI, values);
	}

	@Test
	public void downloadServiceKeepsListenersAndReadsTheDownloadsProvider() throws Exception {
		// the manager caches the service of the first boot it saw: look it up on this head unit
		ReflectionHelpers.setStaticField(DownloadManager.class, "mDownloadService", null);
		DownloadManager manager = DownloadManager.getInstance();
		IDownloadListener listener = new IDownloadListener.Stub() {
			public void onDownloadStateChanged(String url, String title, int status, long contentLength) {
			}
		};
		// Listeners are kept by key: after unregistering, the same key returns null.
		manager.registerlistener(listener, "map.zip");
		assertSame(listener, manager.getListener("map.zip"));
		manager.unregisterlistener("map.zip");
		assertNull(manager.getListener("map.zip"));

		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// A real temporary file serves as the running download's data, so the cancellation below
		// can be seen deleting it.
		File partial = File.createTempFile("map", ".part");
		download(resolver, "http://maps/a.zip", Downloads.Impl.STATUS_RUNNING, partial.getPath());
		download(resolver, "http://maps/b.zip", Downloads.Impl.STATUS_SUCCESS, "");
		assertEquals(Downloads.Impl.STATUS_RUNNING, manager.getDownloadState("http://maps/a.zip"));
		assertEquals(Downloads.Impl.STATUS_SUCCESS, manager.getDownloadState("http://maps/b.zip"));
		// A URI with no row reports -1.
		assertEquals(-1, manager.getDownloadState("http://maps/c.zip"));

		// Cancelling the running download returns true, deletes its file and removes its row,
		// which is why its state then reads -1.
		assertTrue(manager.cancelDownload("http://maps/a.zip"));
		assertFalse(partial.exists());
		assertEquals(-1, manager.getDownloadState("http://maps/a.zip"));
		// a finished download is not cancelled
		assertFalse(manager.cancelDownload("http://maps/b.zip"));
		assertEquals(Downloads.Impl.STATUS_SUCCESS, manager.getDownloadState("http://maps/b.zip"));
	}
}
