package jallatec.download;

import jallatec.download.IDownloadListener;

interface IDownloadManager {
    void registerlistener(IDownloadListener listener, String filename);
    void unregisterlistener(String filename);
    IDownloadListener getListener(String filename);
    int getDownloadState(String uri);
    boolean cancelDownload(String uri);
}
