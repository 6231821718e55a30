/*
 * Labels the kind of request: plain POST or GET, file download, or file upload.
 */
package app.http;

public enum HttpMethod {

    Post,

    Get,

    /** 文件下载 */
    FileDownload,

    /** 文件上传 */
    FileUpload;

}
