// Stand-in for the head unit framework's package install observer (Android 15 has none).
package android.content.pm;

oneway interface IPackageInstallObserver {
    void packageInstalled(String packageName, int returnCode);
}
