package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's SendInstantMessageParam (the native SIP stack, not served): the text and options of an outgoing SIP MESSAGE.
 */
public class SendInstantMessageParam {
  private String contentType = "text/plain";
  private String content = "";
  private SipTxOption txOption = new SipTxOption();

  public void setContentType(String value) {
    contentType = value;
  }

  public String getContentType() {
    return contentType;
  }

  public void setContent(String value) {
    content = value;
  }

  public String getContent() {
    return content;
  }

  public void setTxOption(SipTxOption value) {
    txOption = value;
  }

  public SipTxOption getTxOption() {
    return txOption;
  }
}
