package jallatec.displaysync;

import jallatec.displaysync.NaviInfo;
import jallatec.displaysync.SongInfo;

interface IDisplaySyncService {
    int syncMultimediaInfoInt(int id, int mediaType, int value);
    int syncMultimediaInfoStr(int id, int mediaType, String value);
    int syncNaviInfo(in NaviInfo naviInfo);
    int syncSongInfo(in SongInfo songInfo);
    int syncSongInfoEx(int flag, int time);
}
