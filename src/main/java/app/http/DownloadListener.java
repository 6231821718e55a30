package app.http;

import java.io.IOException;
import java.io.OutputStream;

/**
 * percent arrives as whole numbers, because the caller truncates to int before calling onProgress.
 */
public interface DownloadListener {

    /**
     * 下载进度回调(回调可能会在异步线程执行)
     *
     * @param percent 进度百分比
     */
    void onProgress(float percent);

    /** 下载完成 */
    void onComplete();

    /**
     * 下载失败回调(回调可能会在异步线程执行)
     *
     * @param message 异常信息
     * @param response 对应原始服务端的响应
     */
    void onError(String message, HttpResponse response);

    /** 需要创建文件 */
    OutputStream openOutputStream() throws IOException;

}
