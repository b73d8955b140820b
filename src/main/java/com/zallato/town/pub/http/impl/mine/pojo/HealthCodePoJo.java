/*
 * Holds one person's health-code result as three strings filled through setters, with the colour
 * value meant to be matched against the three colour constants.
 */
package com.zallato.town.pub.http.impl.mine.pojo;

public class HealthCodePoJo {

    /**
     * 绿色
     */
    public static final String CODE_GREEN = "1";

    /**
     * 黄色
     */
    public static final String CODE_YELLOW = "2";

    /**
     * 红色
     */
    public static final String CODE_RED = "3";

    /**
     * 健康码颜色
     */
    private String codeColour;

    /**
     * 身份证号
     */
    private String idCardNo;

    /**
     * 姓名
     */
    private String name;

    /**
     * Returns the raw string as stored, so compare it with CODE_GREEN, CODE_YELLOW or CODE_RED
     * using equals rather than ==.
     */
    public String getCodeColour() {
        return codeColour;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getName() {
        return name;
    }

    public void setCodeColour(String codeColour) {
        this.codeColour = codeColour;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setName(String name) {
        this.name = name;
    }
}
