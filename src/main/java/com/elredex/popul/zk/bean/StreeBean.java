/*
 * Public-field Serializable survey record. StreeListAdapter reads surveyName, createDate, endTime
 * and status, and no field is checked or given a default.
 */
package com.elredex.popul.zk.bean;

import java.io.Serializable;

public class StreeBean implements Serializable {
    public Integer id;
    public String surveyName;
    public String surveyDescription;
    public String subject;
    public String questionClass;
    public Integer total;
    public String createDate;
    public String endTime;
    public String status;
    public Integer put;
    public String qrCode;
}
