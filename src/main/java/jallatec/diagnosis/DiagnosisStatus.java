/*
 * Carries a snapshot of diagnostic readings across Binder as 24 int fields. writeToParcel and
 * createFromParcel move the fields in one fixed order. That order differs from the declaration
 * order only for mainSpeakerState, which travels last. The two methods must keep the same order,
 * or every later field would be read into the wrong slot. toString prints the fields in
 * declaration order, one per line, after a dashed separator.
 */
package jallatec.diagnosis;

import android.os.Parcel;
import android.os.Parcelable;

public class DiagnosisStatus implements Parcelable{
    /**
     * Each state field starts at -1. createFromParcel overwrites all of them, so the defaults
     * remain only on instances filled locally.
     */
    public int turnAntennaState = -1;
    public int mainGpsAntennaState = -1;
    public int tboxGpsAntennaState = -1;
    public int canbusState = -1;
    public int tboxSpeakerState = -1;
    public int tboxMicState = -1;
    public int tbox3GAntennaState = -1;
    /**
     * Declared among the speaker fields but written and read last in the parcel.
     */
    public int mainSpeakerState = -1;
    public int mainSpeakerLFState = -1;
    public int mainSpeakerLRState = -1;
    public int mainSpeakerRFState = -1;
    public int mainSpeakerRRState = -1;
    public int linbusState = -1;
    public int mcuInternalWatchdog = -1;
    public int mainDABAntennaState = -1;
    public int mainMic1State = -1;
    public int mainMic2State = -1;
    /**
     * Both temperature fields default to 0xffff, which is 65535 as an int, not -1.
     */
    public int lcdTemperature = 0xffff;
    public int mainBoardTemperature = 0xffff;
    public int mpuUsbState = -1;
    public int mpuUsb1State = -1;
    public int mpuUsb2State = -1;
    public int mpuUsb3State = -1;
    public int mpuUsb4State = -1;

    @Override
    public int describeContents() {
        // Returns 0 since the parcel holds only ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(turnAntennaState);
        dest.writeInt(mainGpsAntennaState);
        dest.writeInt(tboxGpsAntennaState);
        dest.writeInt(canbusState);
        dest.writeInt(tboxSpeakerState);
        dest.writeInt(tboxMicState);
        dest.writeInt(tbox3GAntennaState);
        dest.writeInt(mainSpeakerLFState);
        dest.writeInt(mainSpeakerLRState);
        dest.writeInt(mainSpeakerRFState);
        dest.writeInt(mainSpeakerRRState);
        dest.writeInt(linbusState);
        dest.writeInt(mcuInternalWatchdog);
        dest.writeInt(mainDABAntennaState);
        dest.writeInt(mainMic1State);
        dest.writeInt(mainMic2State);
        dest.writeInt(lcdTemperature);
        dest.writeInt(mainBoardTemperature);
        dest.writeInt(mpuUsbState);
        dest.writeInt(mpuUsb1State);
        dest.writeInt(mpuUsb2State);
        dest.writeInt(mpuUsb3State);
        dest.writeInt(mpuUsb4State);
        // Written last, matching the final readInt in createFromParcel.
        dest.writeInt(mainSpeakerState);
    }

    /**
     * Parcelable unmarshalling looks this field up by the name CREATOR.
     */
    public static final Parcelable.Creator<DiagnosisStatus> CREATOR = new Parcelable.Creator<DiagnosisStatus>() {
        @Override
        public DiagnosisStatus[] newArray(int size) {
            // Array slots start as null.
            return new DiagnosisStatus[size];
        }

        @Override
        public DiagnosisStatus createFromParcel(Parcel source) {
            // Starts from the field defaults, then overwrites every field in write order.
            DiagnosisStatus diagnosisStatus = new DiagnosisStatus();
            diagnosisStatus.turnAntennaState = source.readInt();
            diagnosisStatus.mainGpsAntennaState = source.readInt();
            diagnosisStatus.tboxGpsAntennaState = source.readInt();
            diagnosisStatus.canbusState = source.readInt();
            diagnosisStatus.tboxSpeakerState = source.readInt();
            diagnosisStatus.tboxMicState = source.readInt();
            diagnosisStatus.tbox3GAntennaState = source.readInt();
            diagnosisStatus.mainSpeakerLFState = source.readInt();
            diagnosisStatus.mainSpeakerLRState = source.readInt();
            diagnosisStatus.mainSpeakerRFState = source.readInt();
            diagnosisStatus.mainSpeakerRRState = source.readInt();
            diagnosisStatus.linbusState = source.readInt();
            diagnosisStatus.mcuInternalWatchdog = source.readInt();
            diagnosisStatus.mainDABAntennaState = source.readInt();
            diagnosisStatus.mainMic1State = source.readInt();
            diagnosisStatus.mainMic2State = source.readInt();
            diagnosisStatus.lcdTemperature = source.readInt();
            diagnosisStatus.mainBoardTemperature = source.readInt();
            diagnosisStatus.mpuUsbState = source.readInt();
            diagnosisStatus.mpuUsb1State = source.readInt();
            diagnosisStatus.mpuUsb2State = source.readInt();
            diagnosisStatus.mpuUsb3State = source.readInt();
            diagnosisStatus.mpuUsb4State = source.readInt();
            // Read last, mirroring writeToParcel.
            diagnosisStatus.mainSpeakerState = source.readInt();
            return diagnosisStatus;
        }
    };

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("----------------------------------------------\n");
        sb.append("turnAntennaState: " + turnAntennaState + "\n");
        sb.append("mainGpsAntennaState: " + mainGpsAntennaState + "\n");
        sb.append("tboxGpsAntennaState: " + tboxGpsAntennaState + "\n");
        sb.append("canbusState: " + canbusState + "\n");
        sb.append("tboxSpeakerState: " + tboxSpeakerState + "\n");
        sb.append("tboxMicState: " + tboxMicState + "\n");
        sb.append("tbox3GAntennaState: " + tbox3GAntennaState + "\n");
        sb.append("mainSpeakerState: " + mainSpeakerState + "\n");
        sb.append("mainSpeakerLFState: " + mainSpeakerLFState + "\n");
        sb.append("mainSpeakerLRState: " + mainSpeakerLRState + "\n");
        sb.append("mainSpeakerRFState: " + mainSpeakerRFState + "\n");
        sb.append("mainSpeakerRRState: " + mainSpeakerRRState + "\n");
        sb.append("linbusState: " + linbusState + "\n");
        sb.append("mcuInternalWatchdog: " + mcuInternalWatchdog + "\n");
        sb.append("mainDABAntennaState: " + mainDABAntennaState + "\n");
        sb.append("mainMic1State: " + mainMic1State + "\n");
        sb.append("mainMic2State: " + mainMic2State + "\n");
        sb.append("lcdTemperature: " + lcdTemperature + "\n");
        sb.append("mainBoardTemperature: " + mainBoardTemperature + "\n");
        sb.append("mpuUsbState: " + mpuUsbState + "\n");
        sb.append("mpuUsb1State: " + mpuUsb1State + "\n");
        sb.append("mpuUsb2State: " + mpuUsb2State + "\n");
        sb.append("mpuUsb3State: " + mpuUsb3State + "\n");
        sb.append("mpuUsb4State: " + mpuUsb4State + "\n");
        return sb.toString();
    }
}
