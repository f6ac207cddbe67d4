/*
 * Holds the sender, recipient, contact, content type, body and received message of an incoming
 * instant message.
 */
package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's OnInstantMessageParam (the native SIP stack, not served): the argument of Account.onInstantMessage.
 */
public class OnInstantMessageParam {
  private String fromUri = "";
  private String toUri = "";
  private String contactUri = "";
  private String contentType = "";
  private String msgBody = "";
  private SipRxData rdata = new SipRxData();

  public void setFromUri(String value) {
    fromUri = value;
  }

  public String getFromUri() {
    return fromUri;
  }

  public void setToUri(String value) {
    toUri = value;
  }

  public String getToUri() {
    return toUri;
  }

  public void setContactUri(String value) {
    contactUri = value;
  }

  public String getContactUri() {
    return contactUri;
  }

  public void setContentType(String value) {
    contentType = value;
  }

  public String getContentType() {
    return contentType;
  }

  public void setMsgBody(String value) {
    msgBody = value;
  }

  public String getMsgBody() {
    return msgBody;
  }

  public void setRdata(SipRxData value) {
    rdata = value;
  }

  public SipRxData getRdata() {
    return rdata;
  }
}
