/*
 * Sends a GET for url on one shared OkHttp client and, once the response arrives off the caller's
 * thread, writes the whole body to fileName inside dir, creating the folder if needed. The
 * listener, when given, hears false on a network failure or a non-success or bodiless response,
 * and true once the bytes are written.
 */
package app.reward.dialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a file into a folder in the background; the listener, if any, hears whether it was
 * saved.
 */
public final class Downloader {
    public static final Downloader INSTANCE = new Downloader();

    private final OkHttpClient client = new OkHttpClient();

    private Downloader() {
    }

    public final void download(String url, String dir, String fileName, Function1<? super Boolean, Unit> listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.invoke(false);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean saved = false;
                // Any non-2xx status skips the write, so saved stays false and the listener gets
                // false.
                if (response.isSuccessful() && response.body() != null) {
                    File folder = new File(dir);
                    folder.mkdirs();
                    try (OutputStream out = new FileOutputStream(new File(folder, fileName))) {
                        // bytes() loads the whole body into memory first, so the file's full size
                        // must fit in the heap.
                        out.write(response.body().bytes());
                        saved = true;
                    }
                }
                response.close();
                if (listener != null) {
                    listener.invoke(saved);
                }
            }
        });
    }

    /**
     * Default-argument form: mask bit 8 defaults the listener to null.
     */
    public static void download$default(Downloader downloader, String url, String dir, String fileName, Function1<? super Boolean, Unit> listener, int mask, Object marker) {
        // Bit 8 flags the fourth argument as omitted; for example, mask 8 passes null whatever
        // listener holds.
        downloader.download(url, dir, fileName, (mask & 8) != 0 ? null : listener);
    }
}
