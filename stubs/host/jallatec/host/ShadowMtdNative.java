/*
 * Stand-in for the head unit's MTD flash behind the mtd_jni driver (a device): a Robolectric
 * shadow of MtdNative's native keeping the vendor written to the recovery boot block.
 */
package jallatec.host;

import jallatec.mtd.MtdNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(MtdNative.class)
public class ShadowMtdNative {
    private static String sRecoveryBoot;

    /** What the recovery boot block holds, or null. */
    public static synchronized String recoveryBoot() {
        return sRecoveryBoot;
    }

    @Implementation
    protected static synchronized int mtd_set_recovery_boot(String vendor) {
        if (vendor == null) {
            return -1;
        }
        sRecoveryBoot = vendor;
        return 0;
    }

    @Resetter
    public static synchronized void reset() {
        sRecoveryBoot = null;
    }
}
