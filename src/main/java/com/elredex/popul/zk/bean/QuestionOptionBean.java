/*
 * Mutable record of one answer option, with three int ids, a title, and string fields for
 * selection, an extra-input flag and the extra text. The getters for these last three never return
 * null: a null or empty stored value reads back as a default.
 */
package com.elredex.popul.zk.bean;

import com.blankj.utilcode.util.StringUtils;

public class QuestionOptionBean {

    private int vaid;
    private int vbid;
    private int vcid;
    private String vctitle;
    private String selected;
    private String hasExtra;
    private String extraStr;//如果有其他

    public QuestionOptionBean() {
    }

    public QuestionOptionBean(int vaid, int vbid, int vcid, String vctitle) {
        this.vaid = vaid;
        this.vbid = vbid;
        this.vcid = vcid;
        this.vctitle = vctitle;
    }

    public int getVaid() {
        return vaid;
    }

    public void setVaid(int vaid) {
        this.vaid = vaid;
    }

    public int getVbid() {
        return vbid;
    }

    public void setVbid(int vbid) {
        this.vbid = vbid;
    }

    public int getVcid() {
        return vcid;
    }

    public void setVcid(int vcid) {
        this.vcid = vcid;
    }

    public String getVctitle() {
        return vctitle;
    }

    public void setVctitle(String vctitle) {
        this.vctitle = vctitle;
    }

    /**
     * A null or empty value reads as "0". For example, an instance from either constructor returns
     * "0" until setSelected("1") is called.
     */
    public String getSelected() {
        return StringUtils.isEmpty(selected) ? "0" : selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    /**
     * Uses the same default as getSelected: a null or empty hasExtra reads as "0".
     */
    public String getHasExtra() {
        return StringUtils.isEmpty(hasExtra) ? "0" : hasExtra;
    }

    public void setHasExtra(String hasExtra) {
        this.hasExtra = hasExtra;
    }

    /**
     * Returns "" instead of null, so callers can append or compare the text without a null check.
     */
    public String getExtraStr() {
        return StringUtils.isEmpty(extraStr) ? "" : extraStr;
    }

    public void setExtraStr(String extraStr) {
        this.extraStr = extraStr;
    }
}
