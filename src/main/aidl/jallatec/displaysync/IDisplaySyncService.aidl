package jallatec.displaysync;

import jallatec.displaysync.NaviInfo;
import jallatec.displaysync.SongInfo;

interface IDisplaySyncService {
    int syncMultimediaInfoInt(int id, int mediaType, int value);
    int syncMultimediaInfoStr(int id, int mediaType, String value);
    int syncNaviInfo(in NaviInfo n);
    int syncSongInfo(in SongInfo s);
    int syncSongInfoEx(int flag, int time);
}
