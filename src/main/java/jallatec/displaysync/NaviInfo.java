/*
 * Carries four navigation integers between processes over Binder: total exits, current exit
 * position, vehicle direction and navigation status. writeToParcel and CREATOR.createFromParcel
 * handle the same four fields in the same order, because Parcel reads are positional. toString
 * only formats the fields for logging.
 */
package jallatec.displaysync;

import android.os.Parcel;
import android.os.Parcelable;

public final class NaviInfo implements Parcelable{
	//~ Fields
    public static final int	NAVI_EXIT		=	0x0;
	public static final int	NAVI_RUNING		=	0x1;
    public int mTotalExit;  	//总出口数
    public int mExitPos;  		//当前所在出口位置
    public int mGPSDir;			//车辆方向  orientation
	public int mNaviStatus;		//是否退出导航模式
	
	public NaviInfo() {
	}
	
	public NaviInfo(int totalExit, int exitPos, int gpsDir, int status) {
        mTotalExit = totalExit;
        mExitPos = exitPos;
        mGPSDir = gpsDir;
        mNaviStatus = status;
    }
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mTotalExit);
		dest.writeInt(mExitPos);
		dest.writeInt(mGPSDir);
		dest.writeInt(mNaviStatus);
	}
	
	public static final Parcelable.Creator<NaviInfo> CREATOR = new Parcelable.Creator<NaviInfo>() 
	{  
		public NaviInfo[] newArray(int size) {  
			return new NaviInfo[size];  
		}
        
        // Reads the fields back exactly in write order: total exits, exit position, direction,
        // status. Reordering either side would silently swap values.
        public NaviInfo createFromParcel(Parcel in) { 
        	NaviInfo naviInfo = new NaviInfo();
        	naviInfo.mTotalExit = in.readInt();
        	naviInfo.mExitPos = in.readInt();
        	naviInfo.mGPSDir = in.readInt();
        	naviInfo.mNaviStatus = in.readInt();
            return naviInfo;  
        }  
	};
	
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Navi Information :===============\n");
		buf.append("mTotalExit: " + mTotalExit + "\n");
		buf.append("mExitPos: " + mExitPos + "\n");
		buf.append("mGPSDir:" + mGPSDir + "\n");
		buf.append("mNaviStatus:" + mNaviStatus + "\n");
		return buf.toString();
	}
	
}
