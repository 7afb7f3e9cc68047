/*
 * Request parameters whose HttpRequest annotation routes them to server key a at a fixed path,
 * built by XydJsonParamsBuilder. That builder adds two common parameters and marks the request as
 * JSON. The age, name, userName and paramList fields are held through plain getters and setters.
 */
package com.bravalio.raincredit.net.xutils.request;

import com.bravalio.raincredit.net.xutils.XydNetConfig;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

/**
 * The host is the key "a", not a URL. XydJsonParamsBuilder.buildUri resolves it through
 * XydNetConfig.getHost and joins it to this path with a slash.
 */
@HttpRequest(host = XydNetConfig.SERVER_A, builder = XydJsonParamsBuilder.class, path = "user_json/user1!json.action")
public class XydJsonParams extends RequestParams {
    int age;
    String name;

    public List<String> paramList;

    public int getAge() {
        return age;
    }

    public String getName() {
        return name;
    }

    public List<String> getParamList() {
        return paramList;
    }

    public String getUserName() {
        return userName;
    }

    String userName;

    public void setAge(int age) {
        this.age = age;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParamList(List<String> paramList) {
        this.paramList = paramList;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
