// Stand-in for DLManager's task listener (cn.aigestudio.downloader.interfaces).
package cn.aigestudio.downloader.interfaces;

public abstract class DLTaskListener {
    /** onFinish: the download is saved at path. */
    public void a(String path) {}
}
