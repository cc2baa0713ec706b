// Stand-in for Android's download service under Robolectric: it fetches each enqueued address to its destination file on a thread of its own, keeps the bytes so far for queries, and broadcasts DOWNLOAD_COMPLETE as the system does.
package com.lenovo.smartshoes.host;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@Implements(DownloadManager.class)
public class ShadowDownloads extends ShadowDownloadManager {

    private static final Set<Long> removed = Collections.synchronizedSet(new HashSet<Long>());

    /** Each test starts with no downloads: ids begin again, so the removed ones are forgotten. */
    @Resetter
    public static void reset() {
        removed.clear();
        ShadowDownloadManager.reset();
    }

    @Override
    @Implementation
    protected long enqueue(DownloadManager.Request request) {
        final long id = super.enqueue(request);
        final ShadowRequest shadow = Shadow.extract(request);
        shadow.setStatus(DownloadManager.STATUS_PENDING);
        Thread fetch = new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(id, shadow);
            }
        }, "download-" + id);
        fetch.setDaemon(true);
        fetch.start();
        return id;
    }

    @Override
    @Implementation
    protected int remove(long... ids) {
        for (long id : ids) {
            removed.add(id);
            // as the system does, a download that is removed loses its file too
            DownloadManager.Request request = getRequest(id);
            if (request != null) {
                Uri destination = ((ShadowRequest) Shadow.extract(request)).getDestination();
                new File(destination.getPath()).delete();
            }
        }
        return super.remove(ids);
    }

    /** The asked downloads as the system's cursor gives them: every column readable as text too. */
    @Override
    @Implementation
    protected Cursor query(DownloadManager.Query query) {
        // Only these six columns exist here. Android's own download cursor also carries others,
        // such as COLUMN_REASON, COLUMN_TITLE and COLUMN_LAST_MODIFIED_TIMESTAMP, so a lookup of
        // one of those finds no column in this cursor.
        MatrixCursor cursor = new MatrixCursor(new String[] {DownloadManager.COLUMN_ID,
                DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
                DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_URI,
                DownloadManager.COLUMN_LOCAL_URI});
        // Rows are chosen by id alone, and a status filter set on the query is ignored here.
        // Android's DownloadManager returns only the downloads whose status matches that filter.
        for (long id : ((ShadowQuery) Shadow.extract(query)).getIds()) {
            DownloadManager.Request request = getRequest(id);
            if (request != null) {
                ShadowRequest shadow = Shadow.extract(request);
                cursor.addRow(new Object[] {id, shadow.getStatus(), shadow.getBytesSoFar(),
                        shadow.getTotalSize(), shadow.getUri().toString(), shadow.getDestination().toString()});
            }
        }
        return cursor;
    }

    private static void fetch(long id, ShadowRequest request) {
        Uri destination = request.getDestination();
        File file = new File(destination.getPath());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            if (connection.getResponseCode() != 200) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            request.setTotalSize(connection.getContentLengthLong());
            request.setStatus(DownloadManager.STATUS_RUNNING);
            file.getParentFile().mkdirs();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (removed.contains(id)) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    request.setBytesSoFar(done);
                }
            }
            if (removed.contains(id)) {
                file.delete();
                return;
            }
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (Exception e) {
            file.delete();
            request.setStatus(DownloadManager.STATUS_FAILED);
        }
        final Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        complete.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        complete.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RuntimeEnvironment.getApplication().sendBroadcast(complete);
            }
        });
    }
}
