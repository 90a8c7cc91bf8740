/*
 * One filter choice: display text plus a selected flag that starts false and changes only through
 * setFlag.
 */
package com.jalrotro.cash.bean;

/**
 * 筛选项：文字与是否选中
 */
public class RadioVo {

    private String content;
    private boolean flag;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
