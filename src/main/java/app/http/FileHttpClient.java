/*
 * Performs file transfers over the OkHttp client inherited from HttpClient, blocking the calling
 * thread. download sends a GET and copies the body into a stream obtained from the listener,
 * reporting progress and the outcome through it. upload builds a multipart POST from the request's
 * files and form fields and converts the reply with parseResponse or failureResponse. Both start
 * from createRequestBuilder so the request's headers apply, then take the URL from buildUrl.
 */
package app.http;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FileHttpClient extends HttpClient {

    /**
     * Streams a GET response into the listener's stream in 1 KB chunks. An error status or any
     * exception, including one from openOutputStream, reports onError with the URL and no response. Exceptions thrown
     * by onError are swallowed.
     */
    public void download(UploadRequest params, DownloadListener listener) {
        try {
            // 设置请求的参数
            Request.Builder builder = createRequestBuilder(params);
            builder.url(params.buildUrl());
            builder.method("GET", null);
            // 构建RequestCall对象
            Request request = builder.build();

            Call call = client.newCall(request);
            Response response = call.execute();
            // An error status is a failed download, not a file: it goes to onError below.
            if (!response.isSuccessful()) {
                response.close();
                throw new java.io.IOException("HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            // The listener's stream is requested only after a successful status, so an error reply
            // never causes openOutputStream to be called.
            OutputStream out = listener.openOutputStream();
            byte[] buf = new byte[1024];
            long contentLength = response.body().contentLength();

            //下载监听
            int len;
            long total = 0;
            // Each chunk adds its length to total and reports total as a whole percent of
            // contentLength: after 1024 of 4096 bytes, 1024 * 1.0f / 4096 * 100 = 25.0, cast to
            // int 25 and widened back to float.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                total += len;
                //计算已下载的百分比
                listener.onProgress((int)(total * 1.0f / contentLength * 100.0f));
            }

            // Flushing before close pushes any buffered bytes into the listener's stream before
            // onComplete is called.
            out.flush();
            in.close();
            out.close();
            //完成下载
            listener.onComplete();
        } catch (Exception ex) {
            try {
                listener.onError(params.buildUrl(), null);
            } catch (Exception ignored) {
            }
        }
    }

    public HttpResponse upload(UploadRequest params) throws java.io.IOException {
        Request request;
        MediaType mediaType = MediaType.parse(params.mediaType);

        // A random UUID string is the boundary, so it is unlikely to occur inside any part's
        // content.
        String boundary = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(boundary, "UUID.randomUUID().toString()");
        okio.ByteString boundaryBytes = okio.ByteString.encodeUtf8(boundary);
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        MediaType formType = MultipartBody.FORM;
        if (formType == null) {
            Intrinsics.checkNotNullParameter(formType, "type");
            throw null;
        }
        if (!Intrinsics.areEqual(formType.type(), "multipart")) {
            throw new IllegalArgumentException("multipart != " + formType);
        }

        // 添加文件部分
        List<File> files = params.files;
        long sum = 0;
        // files must be set, since its size is read directly. sum adds File.length of each file,
        // which is 0 for a file that does not exist; two files of 100 and 250 bytes give 350.
        for (int i = 0, max = files.size(); i < max; i++) {
            File file = files.get(i);
            sum += file.length();
            RequestBody body = RequestBody.create(file, mediaType);
            // A null or empty fieldName falls back to "file", so the null branch below is never
            // taken.
            String fieldName = TextUtils.isEmpty(params.fieldName)
                ? "file"
                : params.fieldName;
            String filename = file.getName();
            if (fieldName != null) {
                parts.add(MultipartBody.Part.createFormData(fieldName, filename, body));
            } else {
                Intrinsics.checkNotNullParameter(fieldName, "name");
                throw null;
            }

        }

        // 添加表单部分
        for (String fieldName : params.formFields.keySet()) {
            // Form fields go after the files in HashMap order; addFormField keeps out null and
            // empty values, but entries put straight into formFields are checked here, and a null
            // key or value throws.
            String value = params.formFields.get(fieldName);
            if (fieldName == null) {
                Intrinsics.checkNotNullParameter(fieldName, "name");
                throw null;
            } else if (value == null) {
                Intrinsics.checkNotNullParameter(value, "value");
                throw null;
            }
            parts.add(MultipartBody.Part.createFormData(fieldName, null, RequestBody.create(value, null)));
        }

        String fileSize = String.valueOf(sum);
        if (fileSize == null) {
            Intrinsics.checkNotNullParameter(fileSize, "value");
            throw null;
        }
        // fileSize is the decimal byte total, "350" in the example above; it is added even when
        // there are no files, so parts always holds at least one entry at the check below.
        parts.add(MultipartBody.Part.createFormData("fileSize", null, RequestBody.create(fileSize, null)));

        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(boundaryBytes.utf8()).setType(formType);
        for (MultipartBody.Part part : parts) multipartBuilder.addPart(part);
        MultipartBody multipartBody = multipartBuilder.build();

        // 设置请求的参数
        Request.Builder requestBuilder = createRequestBuilder(params);
        requestBuilder.url(params.buildUrl());
        requestBuilder.method("POST", multipartBody);
        // 构建RequestCall对象
        request = requestBuilder.build();
        // 构建Call对象
        Call call = client.newCall(request);
        // 同步调用
        Response response = call.execute();
        // Transport failures surface as IOException from execute; a non-2xx status returns only
        // the status message, without reading the body.
        if (response.isSuccessful()) {
            return parseResponse(response);
        } else {
            return failureResponse(response.message());
        }
    }

}
