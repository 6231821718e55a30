/*
 * Upload parameters: files sent as parts under fieldName, plus extra form fields.
 */
package app.http;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadRequest extends RequestParams {

    // <String, String> formFields
    public Map<String, String> formFields = new HashMap<String, String>();

    // 字段名
    public String fieldName;

    public List<File> files;

    /**
     * 添加字段
     *
     * @param name 字段，名称不能为空
     * @param value 字段，值不能为空
     */
    public void addFormField(String name, String value) {
        //判断传入的字段名和字段值不能为空
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            // A null or empty name or value is dropped silently, and a repeated name replaces the
            // earlier value.
            formFields.put(name, value);
        }
    }

}
