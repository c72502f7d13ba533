package jallatec.app;

import android.util.Log;

/**
 * Bit-field helpers for raw byte arrays; each field must lie within a single byte.
 */
public class Utils {
    private static final String tag = Utils.class.getSimpleName();
    /**
     * function : setValue
     * para :
     *  rawData : the rawdata, bytes 8 to 15 hold the mask data
     *  startBit        : e.g. 0
     *  length          : e.g.  7
     *  setValue        : e.g.  0x05
     * return :
     *              if setValue success, return the updated byte value
     *              if setValue failed, return -1
     */
    public static int setValue(int[] rawData, int startBit, int length, int setValue)
    {
        if(length > 8)
        {
            Log.w(tag, "ERR! only support length <= 8");
            return -1;
        }

        int[] masks = {1, 3, 7, 15, 31, 63, 127, 255};

        // High bits beyond length are dropped, e.g. length 3 turns 0x0D into 0x05.
        setValue = setValue & masks[length - 1];

        int index = startBit / 8;
        // Only bytes 0 to 7 hold data; the mask byte sits at index + 8, so rawData needs 16
        // entries.
        if(index > 7)
        {
            Log.w(tag, "out of bound !!!!");
            return -1;
        }

        // A field may not cross a byte: startBit 6 with length 3 ends at bit 8 and fails.
        int endIndex = (startBit + length - 1) / 8;
        if(endIndex != index)
        {
            Log.w(tag, "ERR! only support all bits are in one byte !!!!!");
            return -1;
        }

        int offset = startBit % 8;
        int value = rawData[index] & 0xff;
        // Clear, then set: byte 0xFF, startBit 2, length 3, value 2 gives 0xE3, then 0xEB.
        value &= ~(masks[length - 1] << offset);
        value |= setValue << offset;

        rawData[index] = value;
        // Records the written bits in the mask byte; bits marked earlier stay set.
        int maskValue = rawData[index + 8];
        maskValue |= masks[length - 1] << offset;
        rawData[index + 8] = maskValue;

        return rawData[index];
    }

    /**
     * function : getValue
     * para :
     *        rawData : the rawdata
     *        startBit        : e.g. 0
     *        length          : e.g.  7
     * return :
     *              if getValue success, return the value of the selected bits
     *              if getValue failed, return -1
     */
    public static int getValue(int[] rawData, int startBit, int length)
    {
        int[] masks = {1, 3, 7, 15, 31, 63, 127, 255};

        int index = startBit / 8;
        int endIndex = (startBit + length - 1) / 8;
        if(endIndex != index)
        {
            Log.w(tag, "ERR! only support all bits are in one byte !!!!!");
            return -1;
        }

        int offset = startBit % 8;
        int value = rawData[index] & 0xff;
        // Reading 0xEB with startBit 2 and length 3 gives 2.
        return (( value >> offset)&masks[length - 1]);
    }
}
