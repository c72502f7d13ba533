/*
 * Carries a TTS speaker role, made of an int id and a name, as a Parcelable. writeToParcel writes
 * the id and then the name, and CREATOR reads them back in that order through the two-argument
 * constructor.
 */
package jallatec.voiceservice.role;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A TTS speaker role offered by the voice service; id is one of VoiceSvrManager's TTS_ROLE_* ids.
 */
public class SpeakerRole implements Parcelable {

    public int id;

    /**
     * Empty rather than null when built by the no-argument constructor; the two-argument
     * constructor stores whatever name it gets, null included.
     */
    public String name = "";

    public SpeakerRole() {
    }

    public SpeakerRole(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<SpeakerRole> CREATOR = new Creator<SpeakerRole>() {

        @Override
        public SpeakerRole[] newArray(int size) {
            return new SpeakerRole[size];
        }

        @Override
        public SpeakerRole createFromParcel(Parcel source) {
            return new SpeakerRole(source.readInt(), source.readString());
        }
    };

    @Override
    public String toString() {
        return "SpeakerRole id: " + id + " name: " + name;
    }

}
