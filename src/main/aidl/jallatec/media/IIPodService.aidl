package jallatec.media;

interface IIPodService {
    int play();
    int pause();
    int stop();
    int prev();
    int next();
    int currentTrackInfo();
    int setShuffle(int shuffleState);
    int getShuffle();
    int setRepeat(int repeatState);
    int getRepeat();
    int setCategory(int category);
    int setHierarchy(int mode);
    int getCategory();
    int selectDB(int index);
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
    int getVideoOutOptions(int options);
    void setVideoOutOptions(int options);
    void setIpodStateChange(int options);
    void vo_action(int key);
    void setCategories(int category);
}
