/*
 * Describes one warning, identified by a main category, a sub category and an id, together with a
 * normal/warn status. It is parcelled as four ints in a fixed order. Equality and hashing use only
 * the three identifying keys, so items that differ only in status are treated as the same entry in
 * collections.
 */
package jallatec.vehicleconfig;

import android.os.Parcel;
import android.os.Parcelable;

/***************SignalType***************
	Status type
--Normal	  0
--Warn	  1
 ***********************************/
public final class WarnItem implements Parcelable {
	public static final int STATUS_NORMAL = 0;
	public static final int STATUS_WARN = 1;
	
	public static final int CATEGORY_TMPS = 1;
	/**
	 * Integer.MIN_VALUE marks a key as unset when the no-argument constructor is used.
	 */
	public int mMainCategory = Integer.MIN_VALUE;
	public int mSubCategory = Integer.MIN_VALUE;
	public int mId = Integer.MIN_VALUE;
	public int mStatus = STATUS_WARN;

	public WarnItem() {
	}

	/**
	 * Sets only the three keys. mStatus keeps its STATUS_WARN default.
	 */
	public WarnItem(int category, int subCategory, int id) {
		mMainCategory = category;
		mSubCategory = subCategory;
		mId = id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mMainCategory);
		dest.writeInt(mSubCategory);
		dest.writeInt(mId);
		dest.writeInt(mStatus);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (!(obj instanceof WarnItem)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		WarnItem item = (WarnItem) obj;

		// mStatus is deliberately left out of the comparison, so (1, 2, 3, NORMAL) equals (1, 2,
		// 3, WARN).
		if ((mId == item.mId) && (mMainCategory == item.mMainCategory)
				&& (mSubCategory == item.mSubCategory)) {
			return true;
		}

		return false;
	}

	/** Built from the same three keys as equals, so equal items hash alike. */
	@Override
	public int hashCode() {
		return java.util.Objects.hash(mMainCategory, mSubCategory, mId);
	}

	public static final Parcelable.Creator<WarnItem> CREATOR = new Parcelable.Creator<WarnItem>() {
		@Override
		public WarnItem[] newArray(int size) {
			return new WarnItem[size];
		}

		@Override
		public WarnItem createFromParcel(Parcel source) {
			// Reads the fields in the same order writeToParcel wrote them: main category, sub
			// category, id, status.
			WarnItem item = new WarnItem();
			item.mMainCategory = source.readInt();
			item.mSubCategory = source.readInt();
			item.mId = source.readInt();
			item.mStatus = source.readInt();
			return item;
		}
	};
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("Warning Information :===============\n");
		
		sb.append("mMainCategory: " + mMainCategory + "\n");
		sb.append("mSubCategory: " + mSubCategory + "\n");
		sb.append("mId:" + mId + "\n");
		sb.append("mStatus:" + mStatus + "\n");
		
		return sb.toString();
	}
}
