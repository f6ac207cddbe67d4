package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's Account (the native SIP stack, not served): an account registers at its
 * registrar through the stand-in {@link Endpoint}, which answers through onRegState; calls and
 * messages for it come through onIncomingCall and onInstantMessage, delivery reports of its
 * messages through onInstantMessageStatus.
 *
 * <p>Test hooks (not in the real library): {@link #simulateIncomingCall},
 * {@link #simulateIncomingMessage} and {@link #simulateRemoteHangup} play the far end towards the
 * registered accounts; {@code Endpoint.instance().libHandleEvents(ms)} waits for the callbacks.
 */
public class Account {
  private Endpoint endpoint;
  private AccountConfig config = new AccountConfig();
  private volatile boolean valid;
  /** Registered at the stand-in server; guarded by the endpoint's lock. */
  boolean registered;

  public Account() {
  }

  public void create(AccountConfig cfg) throws Exception {
    Endpoint ep = Endpoint.instance();
    ep.requireCreated("Account.create");
    if (valid) {
      throw new Exception("Account.create: account already created (PJ_EEXISTS)");
    }
    if (Endpoint.uriHost(cfg.getIdUri()) == null) {
      throw new Exception("Account.create: invalid URI " + cfg.getIdUri() + " (PJSIP_EINVALIDURI)");
    }
    endpoint = ep;
    config = cfg;
    ep.addAccount(this);
    valid = true;
    ep.register(this, cfg, true);
  }

  /** Takes the new settings and registers again. */
  public void modify(AccountConfig cfg) throws Exception {
    requireValid("modify");
    if (Endpoint.uriHost(cfg.getIdUri()) == null) {
      throw new Exception("Account.modify: invalid URI " + cfg.getIdUri() + " (PJSIP_EINVALIDURI)");
    }
    config = cfg;
    endpoint.register(this, cfg, true);
  }

  public boolean isValid() {
    return valid;
  }

  /** Member of the app's own pjsua2 build: removes the account from the library, with no callback. */
  public void deleteAccount() {
    Endpoint ep = endpoint;
    if (valid && ep != null) {
      ep.removeAccount(this);
    }
    invalidate();
  }

  public synchronized void delete() {
    deleteAccount();
  }

  public void onIncomingCall(OnIncomingCallParam prm) {
  }

  public void onRegState(OnRegStateParam prm) {
  }

  public void onInstantMessage(OnInstantMessageParam prm) {
  }

  public void onInstantMessageStatus(OnInstantMessageStatusParam prm) {
  }

  public void onMwiInfo(OnMwiInfoParam prm) {
  }

  /** Callback of the app's own pjsua2 build (a NOTIFY for the account); the stand-in sends none. */
  public void onNotify(OnNotifyParam prm) {
  }

  /**
   * Test hook: an INVITE from {@code from} (the From header value, e.g.
   * {@code "\"Alice\" <sip:+15551234567@sip.test>"}) with the extra header lines given (e.g.
   * {@code "X-Shaken: A"}) reaches every registered account through onIncomingCall. The app binds
   * it with {@code new Call(account, callId)} and answers or hangs it up.
   *
   * @return the call id, or -1 when no account is registered
   */
  public static int simulateIncomingCall(String from, String... headerLines) {
    Endpoint ep = Endpoint.current();
    return ep == null ? -1 : ep.simulateIncomingCall(from, headerLines);
  }

  /**
   * Test hook: a MESSAGE with a text/plain body from {@code from} (and the extra header lines
   * given, e.g. {@code "X-Msg-Info: type=sms;id=1;time=1700000000"}) reaches every registered
   * account through onInstantMessage.
   *
   * @return the number of accounts it went to
   */
  public static int simulateIncomingMessage(String from, String body, String... headerLines) {
    Endpoint ep = Endpoint.current();
    return ep == null ? 0 : ep.simulateIncomingMessage(from, body, headerLines);
  }

  /**
   * Test hook: the far end of call callId ends it: BYE when answered, CANCEL (487) for an
   * incoming call still ringing, 603 Decline for an outgoing call not yet answered.
   *
   * @return false when no such call is going on
   */
  public static boolean simulateRemoteHangup(int callId) {
    Endpoint ep = Endpoint.current();
    return ep != null && ep.simulateRemoteHangup(callId);
  }

  Endpoint endpoint() throws Exception {
    requireValid("use");
    return endpoint;
  }

  String idUri() {
    return config.getIdUri();
  }

  void invalidate() {
    valid = false;
    Endpoint ep = endpoint;
    if (ep != null) {
      synchronized (ep.lock) {
        registered = false;
      }
    }
  }

  private void requireValid(String what) throws Exception {
    if (!valid) {
      throw new Exception("Account." + what + ": account not created or deleted (PJ_EINVAL)");
    }
  }
}
