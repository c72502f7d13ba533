/*
 * Carries a radio voice result as a Parcelable: an operation code, the raw text, a band and a
 * frequency. writeToParcel writes them as int, string, int, string, and CREATOR reads them into a
 * default instance in that same order, so the four calls on each side must stay aligned.
 */
package jallatec.voiceservice.scene;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Radio scene result from the voice service, the radio sibling of QMusicResult.
 */
public class QRadioResult implements Parcelable {

    /** One of QMusicResult's OPERATION_* values. */
    public int operation = QMusicResult.OPERATION_PLAY;

    /**
     * Defaults to empty, so a result left at its defaults writes empty strings rather than null.
     */
    public String rawText = "";

    /** -1 until known. */
    public int band = -1;

    public String frequency = "";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(operation);
        dest.writeString(rawText);
        dest.writeInt(band);
        dest.writeString(frequency);
    }

    public static final Parcelable.Creator<QRadioResult> CREATOR = new Creator<QRadioResult>() {

        @Override
        public QRadioResult[] newArray(int size) {
            return new QRadioResult[size];
        }

        @Override
        public QRadioResult createFromParcel(Parcel source) {
            // Starts from the field defaults, then overwrites all four fields.
            QRadioResult entity = new QRadioResult();
            entity.operation = source.readInt();
            entity.rawText = source.readString();
            entity.band = source.readInt();
            entity.frequency = source.readString();
            return entity;
        }
    };

    @Override
    public String toString() {
        return "QRadioResult operation: " + operation + " rawText: " + rawText + " band: " + band
                + " frequency: " + frequency;
    }

}
