/*
 * Reads a whole bundle into a byte array. It first opens the path as an app asset through the
 * application from Utils, and if that throws, opens it as a plain file path. It returns null when
 * neither source opens or when reading fails.
 */
package app.beauty.faceunity;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import app.image.utils.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 先从 assets 读取 bundle，失败时再按文件路径读取。
 */
public final class BundleFileReader {

    public static byte[] readBundleBytes(Context context, String path) {
        InputStream inputStream = null;
        // Holds the most recent failure: an asset-open failure is kept, and a later file-open
        // failure replaces it.
        IOException exception = null;
        try {
            inputStream = Utils.getApp().getAssets().open(path);
        } catch (IOException assetException) {
            exception = assetException;
            try {
                inputStream = new FileInputStream(path);
            } catch (IOException fileException) {
                exception = fileException;
            }
        }

        if (exception != null) {
            Logger.getLogger("IOUtils").e(exception);
        }

        if (inputStream != null) {
            try {
                byte[] bytes = new byte[inputStream.available()];
                int size = inputStream.read(bytes);
                Logger.getLogger("IOUtils").d("readFile. path: %s , length: %d Byte", path, size);
                inputStream.close();
                return bytes;
            } catch (IOException readException) {
                Logger.getLogger("IOUtils").e("readFile: e3", readException);
            }
        }

        return null;
    }
}
