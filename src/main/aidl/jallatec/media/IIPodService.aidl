package jallatec.media;

interface IIPodService {
    int play();
    int pause();
    int stop();
    int prev();
    int next();
    int currentTrackInfo();
    int setShuffle(int s);
    int getShuffle();
    int setRepeat(int r);
    int getRepeat();
    int setCategory(int c);
    int setHierarchy(int m);
    int getCategory();
    int selectDB(int i);
    int getRecords(int offset, int count);
    int getRecordCount();
    String getRecord(int offset);
    int getVideoCategories(int category, in int[] selected, boolean onlyCategory);
    int getAudioCategories(int category, in int[] selected, boolean onlyCategory);
    int startFFW();
    int startRew();
    int stopFFWREW();
    int setPosition(int pos);
    boolean isOnGettingArtwork();
    int getPlayState();
    boolean isIPodConnected();
    boolean isAudioMode();
    void enterVideoOutMode();
    void exitVideoOutMode();
    int getVideoOutOptions(int o);
    void setVideoOutOptions(int o);
    void setIpodStateChange(int o);
    void vo_action(int key);
    void setCategories(int category);
}
