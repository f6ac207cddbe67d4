package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's Buddy (the native SIP stack, not served): a remote party of an account,
 * used here to send SIP MESSAGEs; the stand-in runs no presence, so a buddy's subscription state
 * stays NULL and onBuddyState is never called.
 */
public class Buddy {
  private Account account;
  private BuddyConfig config;
  private volatile boolean valid;

  public Buddy() {
  }

  public void create(Account acc, BuddyConfig cfg) throws Exception {
    if (acc == null || !acc.isValid()) {
      throw new Exception("Buddy.create: invalid account (PJ_EINVAL)");
    }
    if (Endpoint.uriHost(cfg.getUri()) == null) {
      throw new Exception("Buddy.create: invalid URI " + cfg.getUri() + " (PJSIP_EINVALIDURI)");
    }
    account = acc;
    config = cfg;
    valid = true;
  }

  public BuddyInfo getInfo() throws Exception {
    requireValid("getInfo");
    BuddyInfo info = new BuddyInfo();
    info.setUri(config.getUri());
    return info;
  }

  /** Sends a MESSAGE; its delivery report comes to the account's onInstantMessageStatus. */
  public void sendInstantMessage(SendInstantMessageParam prm) throws Exception {
    requireValid("sendInstantMessage");
    account.endpoint().sendInstantMessage(account, config.getUri(), prm);
  }

  public synchronized void delete() {
    valid = false;
  }

  public void onBuddyState() {
  }

  private void requireValid(String what) throws Exception {
    if (!valid) {
      throw new Exception("Buddy." + what + ": buddy not created or deleted (PJ_EINVAL)");
    }
  }
}
