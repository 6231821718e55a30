/*
 * Models a certification reply as a numeric code, a message and a nested CertifyData payload
 * holding request parameters and target URIs. Both levels are plain public-field holders whose
 * accessors read or write fields with no validation, so nothing here checks the code, the
 * signature or that data is present.
 */
package app.model.certify;

public class CertifyResponse {
    /**
     * An int, so it reads 0 rather than null when never set, unlike CertifyResult.statusCode,
     * which is text.
     */
    public int code;
    public String msg;
    /**
     * Null until set; a caller chaining getData().getUri() must check it first, or a missing
     * payload throws NullPointerException.
     */
    public CertifyData data;

    public int getCode() {
        return code;
    }

    public CertifyData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(CertifyData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static, so it can be built and filled on its own without a CertifyResponse instance.
     */
    public static class CertifyData {
        public String app_id;
        public String biz_content;
        public String certify_id;
        public String charset;
        public String format;
        public String method;
        /**
         * Typed Object, the only non-String field in CertifyData, so it accepts any value and
         * callers must check its type before casting.
         */
        public Object notify_url;
        /**
         * Stored and returned as given; this class neither computes nor verifies the signature
         * against the other fields.
         */
        public String sign;
        public String sign_type;
        public String timestamp;
        public String uri;
        public String uri_for_app;
        public String version;

        public String getApp_id() {
            return app_id;
        }

        public String getBiz_content() {
            return biz_content;
        }

        public String getCertify_id() {
            return certify_id;
        }

        public String getCharset() {
            return charset;
        }

        public String getFormat() {
            return format;
        }

        public String getMethod() {
            return method;
        }

        public Object getNotify_url() {
            return notify_url;
        }

        public String getSign() {
            return sign;
        }

        public String getSign_type() {
            return sign_type;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getUri() {
            return uri;
        }

        public String getUri_for_app() {
            return uri_for_app;
        }

        public String getVersion() {
            return version;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setBiz_content(String biz_content) {
            this.biz_content = biz_content;
        }

        public void setCertify_id(String certify_id) {
            this.certify_id = certify_id;
        }

        public void setCharset(String charset) {
            this.charset = charset;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setNotify_url(Object notify_url) {
            this.notify_url = notify_url;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setUri_for_app(String uri_for_app) {
            this.uri_for_app = uri_for_app;
        }

        public void setVersion(String version) {
            this.version = version;
        }


    }
}
