package jallatec.radio;

interface IFmRadio {
    int open();
    int close();
    int mute();
    int unmute();
    int setBand(int band);
    int getBand();
    int setFreq(int freq);
    int[] getFreq();
    int getSeekFreq();
    int seek(int direction);
    int setSeekStatus(int status);
    int getSeekStatus();
    int setStepMode(int mode);
}
