package jallatec.voiceservice.scene;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Radio scene result from the voice service, the radio sibling of QMusicResult.
 */
public class QRadioResult implements Parcelable {

    public static final int OPERATION_SEARCH = 0;
    public static final int OPERATION_PLAY = 1;
    public static final int OPERATION_CLOSE = 2;

    public static final int BAND_UNKNOWN = -1;
    public static final int BAND_FM = 0;
    public static final int BAND_AM = 1;

    public int operation = OPERATION_PLAY;

    public String rawText = "";

    public int band = BAND_UNKNOWN;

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
