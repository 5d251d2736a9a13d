/*
 * Public-field Serializable record of one list entry. ProviceListAdapter reads vname, vkssj, vjssj
 * and state, and the Object-typed fields hold whatever was assigned, unconverted.
 */
package com.elredex.popul.zk.bean;

import java.io.Serializable;

public class ProvoiceBean implements Serializable {
    public String vid;
    public String vname;
    public String vkssj;
    public String vjssj;
    public String areaId;
    public Object fjId;
    public Object fjName;
    public Object guid;
    public String tzfw;
    public String tzfwqx;
    public String vzzdw;
    public Integer state;
    public Integer isend;
    public Integer isDqdq;
    public Integer type;
    public Integer isMy;

}
