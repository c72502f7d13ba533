package jallatec.media.policy;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/** @hide */
public class JallaTecAudioInfo implements Cloneable, Parcelable 
{
    private static final String TAG = "JallaTecAudioInfo";


    /**
     * Markers for values the policy has not set yet. NO_MODE is -2, while NO_REASONID and
     * NO_VOLUME are both -1.
     */
    public final static int NO_REASONID = -1;
    public final static int NO_MODE = -2;
    public final static int NO_VOLUME = -1;

    /**
     * mVolume starts at this real level 0, while mStreamVolume and mTargetVolume start at
     * NO_VOLUME (-1).
     */
    public final static int INIT_VOLUME = 0;

    // State definition for check
    public static final int STATE_IDLE = 0;

    /* Package name of client application */
    public String mPackageName;

    /* Session id of client registered to JallaTecAudioPolicy */
    public int mSessionId;

    /* Stream type */
    public int mStreamType;

    /* Callback notifier of the client */ 
    public IECarXAudioPolicyNotifier mNotifier;

    /* Actual state of application */
    public int mAppState;

    /* (desired) stat of application */
    public int mState;
    
    /* Reason why JallaTecAudioPolicy modify session's state */
    public String mReason;

    /* ID of reason why JallaTecAudioPolicy modify session's state */
    public int mReasonId;

    /* Auto resume this application */
    public boolean mAutoresume;

    /* Customized application mode */
    public int mAppMode;

    /* Audio mode */
    public int mMode;

    /* Customized application volume */
    public int mVolume;

    /* Volume of stream_type client need to set */
    public int mStreamVolume;

    /* Target volume to be set to audio system */
    public int mTargetVolume;

    /* Status flags */
    public int mFlags;

    /**
     * A new session starts idle, with no reason, no mode and autoresume off. mFlags keeps the int
     * default 0.
     */
    public JallaTecAudioInfo(int sessionId, String packageName, int stream, IECarXAudioPolicyNotifier notifier) 
    {
        mPackageName = packageName;
        mSessionId = sessionId;
        mStreamType = stream;
        mNotifier = notifier;

        mAppState = STATE_IDLE;
        mState = STATE_IDLE;
        mReason = null;
        mReasonId = NO_REASONID;

        mAutoresume = false;
        mAppMode = NO_MODE;
        mMode = NO_MODE;
        mVolume = INIT_VOLUME;
        mStreamVolume = NO_VOLUME;
        mTargetVolume = NO_VOLUME;
    }

    /**
     * This is a shallow copy, so the notifier and the strings are shared with the source. The
     * class implements Cloneable, so the null return is not expected to happen.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            Log.e(TAG, "JallaTecAudioInfo clone CloneNotSupportedException:" + e.toString());
            return null;
        }
        return o;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public int getSessionId() {
        return mSessionId;
    }
    public int getStreamType() {
        return mStreamType;
    }
    public IECarXAudioPolicyNotifier getNotifier() {
        return mNotifier;
    }
    public int getState() {
        return mState;
    }
    public String getReason() {
        return mReason;
    }
    public int getReasonId() {
        return mReasonId;
    }
    public boolean getAutoresume() {
        return mAutoresume;
    }
    public int getMode() {
        return mMode;
    }
    public int getVolume() {
        return mVolume;
    }
    public int getTargetVolume() {
        return mTargetVolume;
    }
    public int getFlags() {
        return mFlags;
    }

    // Function for Parcelable interface implement
    public JallaTecAudioInfo(Parcel in) 
    {
        // Reads must follow the exact order and types used in writeToParcel. The notifier is a
        // binder callback and is not parceled, so an instance built here always has a null
        // mNotifier. mStreamVolume is not parceled either and keeps the int default 0.
        mPackageName    = in.readString();
        mSessionId      = in.readInt();
        mStreamType     = in.readInt();
        mNotifier       = null;
        mAppState       = in.readInt();
        mState          = in.readInt();
        mReason         = in.readString();
        mReasonId       = in.readInt();
        // Autoresume is sent as an int, and only the value 1 reads back as true.
        final int autoresume = in.readInt();
        if (autoresume == 1)
            mAutoresume     = true;
        else
            mAutoresume     = false;
        mAppMode        = in.readInt();
        mMode           = in.readInt();
        mVolume         = in.readInt();
        mTargetVolume   = in.readInt();
        mFlags          = in.readInt();
    }

    /**
     * No file descriptors are written, so there are no content flags.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format that JallaTecAudioInfo(Parcel) reads back, so change
     * both together.
     */
    public void writeToParcel(Parcel out, int flags) 
    {
        out.writeString(mPackageName);
        out.writeInt(mSessionId);
        out.writeInt(mStreamType);
        out.writeInt(mAppState);
        out.writeInt(mState);
        out.writeString(mReason);
        out.writeInt(mReasonId);
        if (mAutoresume)
            out.writeInt(1);
        else
            out.writeInt(0);
        out.writeInt(mAppMode);
        out.writeInt(mMode);
        out.writeInt(mVolume);
        out.writeInt(mTargetVolume);
        out.writeInt(mFlags);
    }

    /**
     * Parcelable requires this, so that JallaTecAudioInfo lists can cross the service binder.
     */
    public static final Parcelable.Creator<JallaTecAudioInfo> CREATOR =
        new Parcelable.Creator<JallaTecAudioInfo>() {
            public JallaTecAudioInfo createFromParcel(Parcel in) {
                return new JallaTecAudioInfo(in);
            }

            public JallaTecAudioInfo[] newArray(int size) {
                return new JallaTecAudioInfo[size];
            }
    };

}
