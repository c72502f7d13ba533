// Stand-in for the head unit framework's mount service interface (Android 15 has none): the
// members the SDK calls (jallatec.os.Environment, MiniRecNative).
package android.os.storage;

interface IMountService {
    String getVolumeState(String mountPoint);
    int minirecoveryinstall(String path);
    int minirecoverysync();
}
