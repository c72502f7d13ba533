/*
 * Carries a song's play mode, file format, total time and current time over Binder as a
 * Parcelable. The PLAY_TYPE_ and FILE_TYPE_ constants are the values used for mPlayType and
 * mFileType, and zero means invalid for both. writeToParcel and CREATOR.createFromParcel handle
 * the four ints in one fixed order, because Parcel reads are positional.
 */
package jallatec.displaysync;

import android.os.Parcel;
import android.os.Parcelable;

public final class SongInfo  implements Parcelable {
	//~ Fields
	public static final int ID_PLAY_TYPE = 0;
	public static final int ID_FILE_TYPE = 1;
	public static final int ID_TOTAL_TIME = 2;
	public static final int ID_CURRENT_TIME = 3;
	
	// id_play_type
	public static final int PLAY_TYPE_NONE = 0; // invalid
	public static final int PLAY_TYPE_NORMAL = 1; // normal
	public static final int PLAY_TYPE_ALL_REPEAT = 2; // all repeat
	public static final int PLAY_TYPE_SINGLE_CYCLE = 3; // single cycle
	public static final int PLAY_TYPE_SHUFFLE = 4; // shuffle
	
	// id_file_type
	public static final int FILE_TYPE_NONE = 0; // invalid
	public static final int FILE_TYPE_MP3 = 1; // file type:MP3
	public static final int FILE_TYPE_WMA = 2; // file type:WMA
	public static final int FILE_TYPE_FLAC = 3; // file type:FLAC
	public static final int FILE_TYPE_AAC = 4; // file type:AAC
	
    /**
     * With the no-arg constructor, both fields start at their NONE value, 0. createFromParcel
     * starts from this state and then overwrites every field.
     */
    public int mPlayType = PLAY_TYPE_NONE; 	//歌曲播放模式
    public int mFileType = FILE_TYPE_NONE;  //歌曲文件格式
    public int mTotalTime;  	//歌曲总时长
	public int mCurrentTime;	//歌曲当前播放时间
	
	public SongInfo() {
	}
	
	/**
	 * Stores values as given, with no range check against the constants above.
	 */
	public SongInfo(int playType, int fileType, int totalTime, int currentTime) {
        mPlayType = playType;
        mFileType = fileType;
        mTotalTime = totalTime;
        mCurrentTime = currentTime;
    }
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mPlayType);
		dest.writeInt(mFileType);
		dest.writeInt(mTotalTime);
		dest.writeInt(mCurrentTime);
	}
	
	public static final Parcelable.Creator<SongInfo> CREATOR = new Parcelable.Creator<SongInfo>() 
	{  
		public SongInfo[] newArray(int size) {  
			return new SongInfo[size];  
		}
        
        // Reads in write order: play type, file type, total time, current time. Writing 1, 2, 180,
        // 30 yields mPlayType 1 and mFileType 2 back.
        public SongInfo createFromParcel(Parcel in) { 
        	SongInfo songInfo = new SongInfo();
        	songInfo.mPlayType = in.readInt();
        	songInfo.mFileType = in.readInt();
        	songInfo.mTotalTime = in.readInt();
        	songInfo.mCurrentTime = in.readInt();
            return songInfo;  
        }  
	};
	
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Song Info :===============\n");
		buf.append("mPlayType: " + mPlayType + "\n");
		buf.append("mFileType:" + mFileType + "\n");
		buf.append("mTotalTime: " + mTotalTime + "\n");
		buf.append("mCurrentTime:" + mCurrentTime + "\n");
		return buf.toString();
	}
}
