package com.altalia.union.public_store;

import com.altalia.union.entity.UserInfo;

/**
 * 全局常量与全局数据
 */
public class ConstDefine {
    /**
     * 接口地址，以"/"结尾。The system property "union.http" overrides it, so tests can point it
     * at the stub server.
     */
    public static String HttpAdress = System.getProperty("union.http", "https://api.union-app.example:5443/");
    /**
     * H5页面根地址，不以"/"结尾
     */
    public static String HttpAdressH5 = HttpAdress + "h5";
    /**
     * 当前登录用户，未登录时为null
     */
    public static UserInfo userInfo;
    /**
     * 定位得到的城市和区县
     */
    public static String city;
    public static String district;
}
