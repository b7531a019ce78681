/*
 * Helpers for wallpaper images: downloadBitmap fetches and decodes an image over HTTP, saveBitmap
 * writes a bitmap as a PNG under the shared Pictures folder and has MediaScanner index it, and
 * showToast reports results on the UI thread. Saving first checks the storage write permission;
 * when it is denied, only the permission request is made and nothing is written, so the caller
 * must save again after it is granted.
 */
package app.media;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elnovo.irene_wallpaper.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {


    // 배경화면 저장 (권한이 없으면 권한 요청)
    public static void saveBitmap(Activity activity, Bitmap bitmap) {

        // Request code 0 identifies this request in the activity's permission result callback.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            saveBitmapPopupToast(activity, bitmap);
        }
    }


    /**
     * 이미지를 PNG 파일로 저장하고 결과를 토스트로 알림
     *
     * @param activity
     * @param bitmap
     */
    private static void saveBitmapPopupToast(Activity activity, Bitmap bitmap) {
        // Files go to a fixed folder under external storage, created along with any missing
        // parents on the first save.
        String baseFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/irene_wallpaper";
        File baseFile = new File(baseFileName);
        if (!baseFile.exists()) {
            baseFile.mkdirs();
        }
        // The current time in milliseconds names the file, so successive saves get distinct names
        // unless two fall in the same millisecond.
        String fileName = baseFileName + "/" + System.currentTimeMillis() + ".png";
        File file = new File(fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // Scanning the new file makes it visible to gallery apps; the success toast follows.
            MediaScanner.create(activity).scanFile(fileName);
            showToast(activity, activity.getString(R.string.save_wise));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast(activity, activity.getString(R.string.fail_save));
        } catch (IOException e) {
            // Other write errors are only printed, and no toast is shown.
            e.printStackTrace();
        }
    }


    /**
     * 이미지를 서버로부터 다운받아 비트맵으로 리턴 (실패하면 null)
     *
     * @param url
     * @return
     */
    static public Bitmap downloadBitmap(String url) {
        // Stays null when the URL is malformed, the connection or read fails, or the data can't be
        // decoded as an image.
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL imageUrl = new URL(url);
            conn = (HttpURLConnection) imageUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();

            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {

        } finally {
            if (conn != null) {
                // The connection is released whether decoding succeeded or not.
                conn.disconnect();
            }
        }

        return bitmap;
    }


    /**
     * 쓰레드에서 toast 띄우기
     *
     * @param activity
     * @param msg
     */
    static public void showToast(Activity activity, final String msg) {
        // runOnUiThread lets this be called from a worker thread, such as after a download.
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_LONG).show());
    }
}
