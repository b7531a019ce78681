/*
 * Asks the system media scanner to index one file: scanFile creates the connection on first use,
 * records the path and connects. Once connected, the client scans that path, and it disconnects
 * when the scan completes.
 */
package app.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner {
    private MediaScannerConnection scanner;
    private MediaScannerConnection.MediaScannerConnectionClient client;
    private Context context;
    private String filePath;

    private MediaScanner(Context context) {
        this.context = context;
    }

    public static MediaScanner create(Context context) {
        return new MediaScanner(context);
    }

    public void scanFile(String path) {
        if (scanner == null) {
            client = new MediaScannerConnection.MediaScannerConnectionClient() {
                public void onMediaScannerConnected() {
                    scanner.scanFile(filePath, null);
                }

                public void onScanCompleted(String path, Uri uri) {
                    scanner.disconnect();
                }
            };
            scanner = new MediaScannerConnection(context, client);
        }
        // Set before connect because onMediaScannerConnected reads filePath when the connection is
        // ready.
        filePath = path;
        scanner.connect();
    }
}
