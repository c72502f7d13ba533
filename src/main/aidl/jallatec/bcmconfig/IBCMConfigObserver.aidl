package jallatec.bcmconfig;

interface IBCMConfigObserver {
    void onMirrorAutoFoldOptionsChanged(int mirrorAutoFoldOption);
    void onPassiveSinglePointEntryOptionChanged(int passiveSinglePointEntryOption);
}
