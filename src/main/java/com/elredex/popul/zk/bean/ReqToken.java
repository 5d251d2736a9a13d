/*
 * Carries a channel system number and access key that are fixed at construction. The class has no
 * getters or setters.
 */
package com.elredex.popul.zk.bean;

public class ReqToken {

    private String channelSystemNum;
    private String accessKey;

    public ReqToken(String channelSystemNum, String accessKey) {
        this.channelSystemNum = channelSystemNum;
        this.accessKey = accessKey;
    }
}
