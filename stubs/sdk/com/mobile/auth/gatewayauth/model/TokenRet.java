// Stands in for Aliyun's one-click carrier login SDK (sign-in service), which no registry serves.
// A plain stand-in: it reports that one-click login is not available here; this is the plain
// token result bean that the app binds with fastjson.
package com.mobile.auth.gatewayauth.model;

public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public TokenRet() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
