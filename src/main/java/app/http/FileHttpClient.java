package app.http;

import android.text.TextUtils;

import e.m.b.d_2;
import f.a0;
import f.d0;
import f.e0;
import f.f0;
import f.g0;
import f.z;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FileHttpClient extends HttpClient {

    /**
     * Streams a GET response into the listener's stream in 1 KB chunks. Any exception, including
     * one from openOutputStream, reports onError with the URL and no response. Exceptions thrown
     * by onError are swallowed.
     */
    public void download(UploadRequest params, DownloadListener listener) {
        try {
            // 设置请求的参数
            d0.a_2 builder = createRequestBuilder(params);
            builder.e(params.buildUrl());
            builder.c("GET", (f0)null);
            // 构建RequestCall对象
            d0 request = builder.a();

            f.f_2 call = client.a(request);
            g0 response = ((f.l0.f.e_2)call).c();
            InputStream in = response.g.y().v();
            OutputStream out = listener.openOutputStream();
            byte[] buf = new byte[1024];
            // Progress is total divided by this length times 100, truncated to int. For example,
            // 1536 of 4096 bytes reports 37.
            long contentLength = response.g.x();

            //下载监听
            int len;
            long total = 0;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                total += len;
                //计算已下载的百分比
                listener.onProgress((int)(total * 1.0f / contentLength * 100.0f));
            }

            // Flush comes before close so all bytes reach the target before onComplete.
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

    public HttpResponse upload(UploadRequest params) {
        d0 request;
        z mediaType = z.b(params.mediaType);

        // A random UUID serves as the multipart boundary.
        String boundary = UUID.randomUUID().toString();
        d_2.b(boundary, "UUID.randomUUID().toString()");
        g.h boundaryBytes = g.h.e_4.b(boundary);
        z defaultType = a0.g;
        ArrayList parts = new ArrayList();
        z formType = a0.h;
        if (formType == null) {
            d_2.g("type");
            throw null;
        }
        // The body type must have "multipart" as its primary type, or the request is rejected
        // here.
        if (!d_2.a(formType.b, "multipart")) {
            throw new IllegalArgumentException("multipart != " + formType);
        }

        // 添加文件部分
        List<File> files = params.files;
        long sum = 0;
        // files must be non-null. sum totals the file sizes in bytes. For example, files of 100
        // and 250 bytes give "350".
        for (int i = 0, max = files.size(); i < max; i++) {
            File file = files.get(i);
            sum += file.length();
            e0 body = new e0(file, mediaType);
            String fieldName = TextUtils.isEmpty(params.fieldName)
                ? "file"
                : params.fieldName;
            String filename = file.getName();
            if (fieldName != null) {
                parts.add(a0.b.a(fieldName, filename, body));
            } else {
                d_2.g("name");
                throw null;
            }

        }

        // 添加表单部分
        for (String fieldName : params.formFields.keySet()) {
            String value = params.formFields.get(fieldName);
            if (fieldName == null) {
                d_2.g("name");
                throw null;
            } else if (value == null) {
                d_2.g("value");
                throw null;
            }
            // Part order is files first, then form fields, then fileSize.
            parts.add(a0.b.a(fieldName, null, f0.a_5.a(value, null)));
        }

        String fileSize = String.valueOf(sum);
        if (fileSize == null) {
            d_2.g("value");
            throw null;
        }
        // fileSize is always appended, as "0" when there are no files, so parts is never empty
        // below.
        parts.add(a0.b.a("fileSize", null, f0.a_5.a(fileSize, null)));

        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        a0 multipartBody = new a0(boundaryBytes, formType, f.l0.c_2.B(parts));

        // 设置请求的参数
        d0.a_2 requestBuilder = createRequestBuilder(params);
        requestBuilder.e(params.buildUrl());
        requestBuilder.c("POST", multipartBody);
        // 构建RequestCall对象
        request = requestBuilder.a();
        // 构建Call对象
        f.f_2 call = client.a(request);
        // 同步调用
        g0 response = ((f.l0.f.e_2)call).c();
        // On a non-success status, the response body is discarded.
        if (response.x()) {
            return parseResponse(response);
        } else {
            return failureResponse(response.c);
        }
    }

}
