/*
 * Fetches video thumbnails from removable-disk volumes by invoking a platform MediaStore method
 * through reflection. The public overload maps a disk index to a volume name. The private overload
 * makes the reflective call and turns any failure into a null bitmap.
 */
package jallatec.mediastore;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.lang.reflect.Method;

public class MediaStoreHelper {
    public static final int DISK_INDEX_USB = 1;
    public static final int DISK_INDEX_USB2 = 2;

    public static final String UDISK_VOLUME = "udisk";
    public static final String INTERNAL_VOLUME = "internal";
    public static final String EXTERNAL_VOLUME = "external";
    public static final String EXTERNAL_VOLUME_SD = "external_sd";
    public static final String PRIVATE_VOLUME = "private";
    public static final String UDISK1_VOLUME = "udisk1";
    public static final String UDISK2_VOLUME = "udisk2";
    public static final String INTERNAL_VOLUME_SD = "internal_sd";

    public static final class Video {
        public static Bitmap getThumbnail_udisk(ContentResolver cr, long origId, long groupId,
                int kind, BitmapFactory.Options options, int diskIndex) {
             // Index 1 selects the "udisk" volume and index 2 selects "udisk1"; any other index
             // returns null without a lookup.
             switch(diskIndex) {
                case DISK_INDEX_USB:
                    return getThumbnail_udisk(cr, origId, groupId, kind, options, UDISK_VOLUME);
                case DISK_INDEX_USB2:
                    return getThumbnail_udisk(cr, origId, groupId, kind, options, UDISK1_VOLUME);
                default:
                    return null;
            }
        }

        // getThumbnail_udisk is a member of the head unit's framework only, so it is looked up reflectively
        private static Bitmap getThumbnail_udisk(ContentResolver cr, long origId, long groupId,
                int kind, BitmapFactory.Options options, String volumeName) {
            try {
                Method m = MediaStore.Video.Thumbnails.class.getMethod("getThumbnail_udisk", ContentResolver.class,
                        long.class, long.class, int.class, BitmapFactory.Options.class, String.class);
                // A null receiver is passed, so the call targets a static method; the returned
                // object is cast to Bitmap.
                return (Bitmap) m.invoke(null, cr, origId, groupId, kind, options, volumeName);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
