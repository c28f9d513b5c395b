/*
 * A headquarters notice: title, content and creation time, with the time kept as a String and not
 * a Date.
 */
package com.sollaro.kt56yunchang.model.bean;

/**
 * 总部公告
 */
public class MailBean {
    private String title;
    private String content;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
