/*
 * Holds one parsed music command (the operation, the song, artist and album, the raw text, the
 * storage source and the category) and carries it between Android processes as a Parcelable. Its
 * fields are public and mutable. A new instance defaults to play, with empty strings and unknown
 * source and category. writeToParcel and CREATOR are a matched pair, and they must read and write
 * the same fields in the same order.
 */
package jallatec.voiceservice.scene;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：语义云音乐输出对象
 */
public class QMusicResult implements Parcelable {

    // 操作类别
    /** 搜索 */
    public static final int OPERATION_SEARCH = 0;
    /** 播放 */
    public static final int OPERATION_PLAY = 1;
    /** 关闭音乐 */
    public static final int OPERATION_CLOSE = 2;

    // 查询类型
    public static final int QUERY_TYPE_UNKNOWN = -1;
    /** 名字 */
    public static final int QUERY_TYPE_NAME = 0;
    /** 歌手 */
    public static final int QUERY_TYPE_SINGER = 1;

    // 声音存储源
    /** 未知源 */
    public static final int SOURCE_TYPE_UNKNOWN = -1;
    /** U盘 **/
    public static final int SOURCE_TYPE_UDISK = 0;
    /** IPOD **/
    public static final int SOURCE_TYPE_IPOD = 1;
    /** SD卡 **/
    public static final int SOURCE_TYPE_SD = 2;
    /** CD源 **/
    public static final int SOURCE_TYPE_CD = 3;
    /** 本地下载 **/
    @Deprecated
    public static final int SOURCE_TYPE_LOCATION = 4;
    /**
     * Shares the value 4 with the deprecated SOURCE_TYPE_LOCATION, so a value written under either
     * name compares equal to both.
     */
    public static final int SOURCE_TYPE_LOCAL = 4;
    /** 网络 **/
    public static final int SOURCE_TYPE_INTERNET = 5;
    /** 蓝牙 **/
    public static final int SOURCE_TYPE_BLUETOOTH = 6;
    /** 私有源 **/
    public static final int SOURCE_TYPE_PRIVATE = 7;

    // 音乐类型.
    /** 未知类型 */
    public static final int CATEGRORY_TYPE_UNKNOWN = -1;
    /** 歌词 **/
    public static final int CATEGRORY_TYPE_LYRIC = 0;
    /** 古典 **/
    public static final int CATEGRORY_TYPE_CLASSICAL = 1;
    /** 流行 **/
    public static final int CATEGRORY_TYPE_POPULAR = 2;
    /** 蓝调 **/
    public static final int CATEGRORY_TYPE_BLUES = 3;
    /** 乡村 **/
    public static final int CATEGRORY_TYPE_COUNTRY = 4;
    /** 校园 **/
    public static final int CATEGRORY_TYPE_CAMPUS = 5;
    /** 嘻哈 **/
    public static final int CATEGRORY_TYPE_HIP_POP = 6;
    /** ROCK **/
    public static final int CATEGRORY_TYPE_ROCK = 7;
    /** 轻音乐 **/
    public static final int CATEGRORY_TYPE_LIGHT_MUSIC = 8;
    /** 古典 **/
    public static final int CATEGRORY_TYPE_CLASSIC = 9;
    /** 爵士 **/
    public static final int CATEGRORY_TYPE_JAZZ = 10;

    /** 操作类别 */
    public int operation = OPERATION_PLAY;

    /**
     * Strings start empty, but one a caller sets to null goes through writeString as null and
     * comes back null from the parcel.
     */
    public String rawText = "";

    public String song = "";
    /** 存储源 ,默认-1 */
    public int sourceType = SOURCE_TYPE_UNKNOWN;
    /** 歌手 */
    public String artist = "";
    /** 专辑名称 */
    public String album = "";
    /** 音乐类型.*/
    public int category = CATEGRORY_TYPE_UNKNOWN;

    @Override
    public int describeContents() {
        // 0 says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order is operation, song, rawText, sourceType, artist, album, category. song
        // goes before rawText here, which is not their declaration order. createFromParcel must
        // follow this exact sequence.
        dest.writeInt(operation);
        dest.writeString(song);
        dest.writeString(rawText);
        dest.writeInt(sourceType);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeInt(category);
    }

    public static final Parcelable.Creator<QMusicResult> CREATOR = new Creator<QMusicResult>() {

        @Override
        public QMusicResult[] newArray(int size) {
            return new QMusicResult[size];
        }

        @Override
        public QMusicResult createFromParcel(Parcel source) {
            // Starts from a default instance and overwrites every field in write order. Reading
            // out of order would shift values into the wrong fields, for example song text landing
            // in rawText.
            QMusicResult entity = new QMusicResult();
            entity.operation = source.readInt();
            entity.song = source.readString();
            entity.rawText = source.readString();
            entity.sourceType = source.readInt();
            entity.artist = source.readString();
            entity.album = source.readString();
            entity.category = source.readInt();
            return entity;
        }
    };

    @Override
    public String toString() {
        // Gives a multi-line dump for logging. Its field order differs from the parcel order,
        // which matters only to someone reading the output.
        StringBuffer sb = new StringBuffer();
        sb.append("========= QMusicResult ===== \n");
        sb.append("operation: " + operation + "\n");
        sb.append("rawText: " + rawText + "\n");
        sb.append("song: " + song + "\n");
        sb.append("artist: " + artist + "\n");
        sb.append("album: " + album + "\n");
        sb.append("category: " + category + "\n");
        sb.append("sourceType: " + sourceType + "\n");
        return sb.toString();
    }

}
