/*
 * Holds a vehicle's feature configuration as eleven int fields and carries it across Android
 * process boundaries as a Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in the same order into a freshly built instance. The
 * constants name the values each field is expected to hold. toString renders every field for
 * logging.
 */
package jallatec.vehicleconfig;

import android.os.Parcel;
import android.os.Parcelable;

public final class VehicleFunctionConfig implements Parcelable {
	/**
	 * Each group of constants names the values for one field. Nothing here checks ranges, so any
	 * int, including one outside its group, is stored and parcelled unchanged.
	 */
	public static final int FRS_FUNCTION_NONE = 0;
	public static final int FRS_FUNCTION_HAVE = 1;
	
	public static final int FCS_FUNCTION_NONE = 0;
	public static final int FCS_FUNCTION_HAVE = 1;
	
	public static final int CAMERA_TYPE_360_NONE = 0;
	public static final int CAMERA_TYPE_360_HAVE = 1;

	public static final int CAMERA_TYPE_REAR_NONE = 0;
	public static final int CAMERA_TYPE_REAR_HAVE = 1;
	
	public static final int AIRCONDITIONER_SINGLE_AREA = 0;
	public static final int AIRCONDITIONER_DUAL_AREAS = 1;
	
	public static final int PDC_TYPE_NONE = 0;
	public static final int PDC_TYPE_ONLY_REAR = 1;
	public static final int PDC_TYPE_FRONT_REAR = 2;
	
	/**
	 * Unlike the NONE/HAVE pairs, 0 here means the TBOX is assembled and 1 means it is not.
	 */
	public static final int TBOX_ASSEMBLY = 0;
	public static final int TBOX_NO_ASSEMBLY = 1;
	
	public static final int TRANSMISSION_TYPE_AT = 0;
	public static final int TRANSMISSION_TYPE_MT = 1;
	public static final int TRANSMISSION_TYPE_AMT = 2;
	
	public static final int AUDIO_OUTPUT_2_FRONT_CHANNELS = 0;
	public static final int AUDIO_OUTPUT_2_FRONT_REAR_CHANNELS = 1;
	
	public static final int SWC_RIGHT_KEYS_NONE = 0;
	public static final int SWC_RIGHT_KEYS_HAVE = 1;
	
	public static final int SWC_LEFT_KEYS_NONE = 0;
	public static final int SWC_LEFT_KEYS_HAVE = 1;
	
	/**
	 * These defaults only matter for an instance made with the no-argument constructor and never
	 * parcelled, because createFromParcel overwrites all eleven fields.
	 */
	public int mFRSFunction = FRS_FUNCTION_HAVE;
	public int mFCSFunction = FCS_FUNCTION_HAVE;
	public int m360Camera = CAMERA_TYPE_360_HAVE;
	public int mRearCamera = CAMERA_TYPE_REAR_NONE;
	public int mAirConditionerArea = AIRCONDITIONER_DUAL_AREAS;
	public int mPDCType = PDC_TYPE_FRONT_REAR;
	public int mTBOXAssembly = TBOX_ASSEMBLY;
	public int mTransmissionType = TRANSMISSION_TYPE_MT;
	public int mAudioChannel = AUDIO_OUTPUT_2_FRONT_REAR_CHANNELS;
	public int mSWCRightKeys = SWC_RIGHT_KEYS_HAVE;
	public int mSWCLeftKeys = SWC_LEFT_KEYS_NONE;
	
	
	@Override
	public int describeContents() {
		// Returns 0 because only ints are written, so no file descriptors travel in the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mFRSFunction);
		dest.writeInt(mFCSFunction);
		dest.writeInt(m360Camera);
		dest.writeInt(mRearCamera);
		dest.writeInt(mAirConditionerArea);
		dest.writeInt(mPDCType);
		dest.writeInt(mTBOXAssembly);
		dest.writeInt(mTransmissionType);
		dest.writeInt(mAudioChannel);
		dest.writeInt(mSWCRightKeys);
		dest.writeInt(mSWCLeftKeys);
	}
	
	public static final Parcelable.Creator<VehicleFunctionConfig> CREATOR = new Parcelable.Creator<VehicleFunctionConfig>() {

		@Override
		public VehicleFunctionConfig[] newArray(int size) {
			return new VehicleFunctionConfig[size];
		}

		@Override
		public VehicleFunctionConfig createFromParcel(Parcel source) {
			// Builds a default instance first, then replaces every field with the next int from
			// the source in the same order used by writeToParcel.
			VehicleFunctionConfig vehiFunctionConfig = new VehicleFunctionConfig();
			vehiFunctionConfig.mFRSFunction = source.readInt();
			vehiFunctionConfig.mFCSFunction = source.readInt();
			vehiFunctionConfig.m360Camera = source.readInt();
			vehiFunctionConfig.mRearCamera = source.readInt();
			vehiFunctionConfig.mAirConditionerArea = source.readInt();
			vehiFunctionConfig.mPDCType = source.readInt();
			vehiFunctionConfig.mTBOXAssembly = source.readInt();
			vehiFunctionConfig.mTransmissionType = source.readInt();
			vehiFunctionConfig.mAudioChannel = source.readInt();
			vehiFunctionConfig.mSWCRightKeys = source.readInt();
			vehiFunctionConfig.mSWCLeftKeys = source.readInt();
			return vehiFunctionConfig;
		}
	};
	
	@Override
	public String toString() {
		// Produces a header line followed by one "name: value" line per field, each ending in a
		// newline.
		StringBuffer sb = new StringBuffer();
		
		sb.append("VehicleFunctionConfig configurations :===============\n");
		
		sb.append("mFRSFunction: " + mFRSFunction + "\n");
		sb.append("mFCSFunction: " + mFCSFunction + "\n");
		sb.append("m360Camera: " + m360Camera + "\n");
		sb.append("mRearCamera: " + mRearCamera + "\n");
		sb.append("mAirConditionerArea: " + mAirConditionerArea + "\n");
		sb.append("mPDCType: " + mPDCType + "\n");
		sb.append("mTBOXAssembly: " + mTBOXAssembly + "\n");
		sb.append("mTransmissionType: " + mTransmissionType + "\n");
		sb.append("mAudioChannel: " + mAudioChannel + "\n");
		sb.append("mSWCRightKeys: " + mSWCRightKeys + "\n");
		sb.append("mSWCLeftKeys: " + mSWCLeftKeys + "\n");
		
		return sb.toString();
	}
}
