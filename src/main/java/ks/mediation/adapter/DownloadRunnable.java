/*
 * Runs one of two jobs chosen by kind, casting owner, payload and extra to different types in each
 * branch. Kind 0 passes slot values to a splash loader, then reports this class's name with the
 * application context. Any other kind recreates the target directory, streams the URL into
 * downloading.zip inside it, and notifies the callback once the copy ends. Any failure there is
 * logged and clears the callback target's downloading flag.
 */
package ks.mediation.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

import callback.DownloadCallback;
import download.DownloadInfo;
import download.DownloadTarget;
import log.Logger;
import app.pay.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadRunnable implements Runnable {

  /**
   * Selects the branch in run; the three other fields must hold the types that branch casts to, or
   * run throws ClassCastException.
   */
  public final int kind;
  public final Object owner;
  public final Object payload;
  public final Object extra;

  public DownloadRunnable(int kind, Object owner, Object payload, Object extra) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
    this.extra = extra;
  }

  @Override public final void run() {
    // kind 0 loads a splash ad; any other kind downloads the archive
    switch (kind) {
      case 0: {
        MediationAdSlotValueSet params = (MediationAdSlotValueSet) payload;
        ((AdSplashLoader) owner).load(params);
        String tag = DownloadRunnable.class.getName();
        Context appContext = ((Context) extra).getApplicationContext();
        ContextUtils.report(appContext, tag);
        return;
      }
      default: {
        DownloadTarget downloadTarget = (DownloadTarget) owner;
        String path = downloadTarget.dirPath;
        File dir = new File(path);
        // Deleting and then recreating the directory means each download starts in an empty
        // folder.
        if (dir.exists()) {
          FileUtils.delete(path);
        }
        dir.mkdir();

        DownloadInfo info = (DownloadInfo) payload;
        String url = info.url;
        String zipPath = downloadTarget.dirPath + "/downloading.zip";
        DownloadCallback callback = (DownloadCallback) extra;
        HttpURLConnection connection = null;
        try {
          connection = (HttpURLConnection) new URL(url).openConnection();
          connection.connect();
          // Any status other than 200 becomes an IOException, so the catch below handles it like a
          // network failure.
          if (connection.getResponseCode() != 200) {
            throw new IOException("Server returned HTTP "
                + connection.getResponseCode());
          }
          connection.getContentLength();
          File zipFile = new File(zipPath);
          if (zipFile.exists()) {
            new File(zipPath).delete();
          }
          try (InputStream in = connection.getInputStream();
               FileOutputStream out = new FileOutputStream(zipFile)) {
            byte[] data = new byte[4096];
            int count;
            while ((count = in.read(data)) != -1) {
              out.write(data, 0, count);
            }
            // Runs only after the whole stream is copied, and before both streams are closed.
            callback.onDownloaded();
          }
        } catch (Throwable t) {
          {
            // Because Throwable is caught, any error, even one thrown by the callback, resets
            // downloading to false instead of propagating.
            Logger.logError(t);
            ((DownloadTarget) callback.target).downloading = false;
          }
        } finally {
          if (connection != null) {
            connection.disconnect();
          }
        }
      }
    }
  }
}
