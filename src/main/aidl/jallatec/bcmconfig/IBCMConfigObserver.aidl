package jallatec.bcmconfig;

interface IBCMConfigObserver {
    void onMirrorAutoFoldOptionsChanged(int o);
    void onPassiveSinglePointEntryOptionChanged(int o);
}
