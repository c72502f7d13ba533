/*
 * Checks that asking for a video thumbnail on a USB disk index tries a vendor thumbnail call, and
 * that disk index 0 does not. It does this by looking for that call's name in what the helper
 * prints to standard error.
 */
package jallatec.mediastore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreHelperTest {

	private static String thumbnailErrors(int diskIndex) {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Standard error is swapped for an in-memory stream and restored in the finally block, so
		// later output goes to the real stream even if the assertion fails.
		System.setErr(new PrintStream(out, true));
		try {
			assertNull(MediaStoreHelper.Video.getThumbnail_udisk(resolver, 1, 0, MediaStore.Video.Thumbnails.MINI_KIND, null, diskIndex));
		} finally {
			System.setErr(err);
		}
		return out.toString();
	}

	@Test
	public void usbDisksAskTheHeadUnitsThumbnailCallAndOtherDisksNothing() {
		// the vendor call exists only in the head unit's framework: here it is looked up and missing
		assertTrue(thumbnailErrors(MediaStoreHelper.DISK_INDEX_USB).contains("getThumbnail_udisk"));
		assertTrue(thumbnailErrors(MediaStoreHelper.DISK_INDEX_USB2).contains("getThumbnail_udisk"));
		assertFalse(thumbnailErrors(0).contains("getThumbnail_udisk"));
	}
}
