/*
 * Callback interface that receives download progress as an int.
 */
package com.lenovo.smartshoes.utils;

public interface DownloadListener {

    void onDownload(int progress);
}
