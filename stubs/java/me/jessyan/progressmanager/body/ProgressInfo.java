// Stand-in for ProgressManager (me.jessyan, not served by any registry here): only the members this app calls.
package me.jessyan.progressmanager.body;

/**
 * How much of one request body has been sent.
 */
public class ProgressInfo {

    private final long contentLength;
    private long currentBytes;

    public ProgressInfo(long contentLength) {
        this.contentLength = contentLength;
    }

    public void addBytes(long bytes) {
        currentBytes += bytes;
    }

    public int getPercent() {
        return contentLength <= 0 ? 0 : (int) (currentBytes * 100 / contentLength);
    }
}
