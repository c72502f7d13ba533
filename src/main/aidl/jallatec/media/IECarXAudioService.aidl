package jallatec.media;

interface IECarXAudioService {
    void setEQGain(int index, int gain);
    int getEQGain(int index);
    int getEQNum();
    void setDefaultEQ(int eq);
    void restoreEQ();
    void setEQMode(int preset);
    int getEQMode();
    int getFadeNum();
    int getFade();
    int getBalanceNum();
    int getBalance();
    void setVolumeBalance(int fade, int balance);
    void setDefaultVolumeBalance();
    void restoreVolumeBalance();
    void enableLoudness(boolean enable);
    void setIncVspeedVolumeParam(in int[] speedLevels, in int[] coefs);
    void setDecVspeedVolumeParam(in int[] speedLevels, in int[] coefs);
    void setOutputVolume(int index);
    int getOutputVolume();
    int getOutputMaxVolume();
    void saveOutputVolume(int direction);
    boolean isMuteAll();
    void muteAll();
    void setMute(boolean mute);
    void setChimeVolume(int vol);
}
