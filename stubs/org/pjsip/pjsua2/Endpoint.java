/*
 * Imitates pjsua2's Endpoint inside the process: one daemon worker thread runs every callback in
 * the order posted, and the pending and handled counters let libHandleEvents wait for them.
 * Registration, calls and messages get answers chosen from local state and fixed delays, where
 * pjsua gets them from real servers.
 */
package org.pjsip.pjsua2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Stand-in for pjsua2's Endpoint (the native SIP stack, not served). It plays the device and the
 * SIP server in this process and sends nothing on the network (it asks no name server):
 * <ul>
 * <li>registration answers 200 when the registrar URI names a well-formed host, 502 when the host
 * is missing or malformed, 408 when the library has no started transport, 401 when the account has
 * no credentials; an empty registrar means no registration, as in pjsua;</li>
 * <li>an outgoing call goes CALLING, then EARLY (180) and CONFIRMED (200) as the far end rings and
 * answers, or DISCONNECTED (408) when the account is not registered;</li>
 * <li>a MESSAGE gets 200 when the account is registered, 408 otherwise.</li>
 * </ul>
 * Callbacks come in order on one worker thread, as pjsua's do. Incoming calls and messages come
 * from tests through {@link Account#simulateIncomingCall}, {@link Account#simulateIncomingMessage}
 * and {@link Account#simulateRemoteHangup}; {@link #libHandleEvents} waits for pending events.
 */
public class Endpoint {
  static final long REG_DELAY_MS = 20;
  static final long REMOTE_RING_MS = 100;
  static final long REMOTE_ANSWER_MS = 400;
  static final long ACK_DELAY_MS = 20;

  private static final String[] CODECS = {
    "opus/48000/2", "PCMU/8000/1", "PCMA/8000/1", "G722/16000/1", "G729/8000/1", "GSM/8000/1",
    "iLBC/8000/1", "speex/8000/1"
  };
  private static final Pattern HOST = Pattern.compile(
      "([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*\\.?"
          + "|\\[[0-9A-Fa-f:.]+\\]");

  private static volatile Endpoint instance;

  final Object lock = new Object();
  private EpConfig config = new EpConfig();
  private boolean created;
  private boolean started;
  private int transportCount;
  private int transportPort = 5060;
  private ScheduledExecutorService worker;
  private final AtomicInteger pending = new AtomicInteger();
  private final AtomicInteger handled = new AtomicInteger();
  private final AudDevManager audDevManager = new AudDevManager();
  private final Map<String, Short> codecs = new LinkedHashMap<>();
  private final List<Account> accounts = new ArrayList<>();
  private final Map<Integer, SimCall> calls = new HashMap<>();

  public Endpoint() {
    // A fixed list, all at priority 128, whatever the build; pjsua lists the codecs compiled into
    // the library.
    for (String codec : CODECS) {
      codecs.put(codec, (short) 128);
    }
    // A second Endpoint silently replaces the first here, where pjsua2 raises an error when one
    // already exists.
    instance = this;
  }

  public static Endpoint instance() throws Exception {
    Endpoint ep = instance;
    if (ep == null) {
      throw new Exception("Endpoint not created (PJ_EINVALIDOP)");
    }
    return ep;
  }

  static Endpoint current() {
    return instance;
  }

  public void libCreate() throws Exception {
    synchronized (lock) {
      if (created) {
        throw new Exception("libCreate: library already created (PJ_EEXISTS)");
      }
      created = true;
      worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "pjsua-worker");
        t.setDaemon(true);
        return t;
      });
    }
  }

  public void libInit(EpConfig prm) throws Exception {
    requireCreated("libInit");
    synchronized (lock) {
      config = prm;
    }
    log(4, "pjsua initialized, user agent \"" + prm.getUaConfig().getUserAgent() + "\"");
  }

  public int transportCreate(pjsip_transport_type_e type, TransportConfig cfg) throws Exception {
    requireCreated("transportCreate");
    synchronized (lock) {
      if (cfg.getPort() > 0) {
        // No socket is opened, and port 0 keeps the previous port or 5060, whereas pjsua binds a
        // real socket and lets port 0 take any free port.
        transportPort = cfg.getPort();
      }
      log(4, type.name() + " transport created on 127.0.0.1:" + transportPort);
      return transportCount++;
    }
  }

  public void libStart() throws Exception {
    requireCreated("libStart");
    synchronized (lock) {
      started = true;
    }
    log(4, "pjsua started");
  }

  public void libDestroy() throws Exception {
    ScheduledExecutorService w;
    synchronized (lock) {
      for (SimCall s : calls.values()) {
        s.state = pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
        s.endMs = System.currentTimeMillis();
      }
      calls.clear();
      for (Account acc : new ArrayList<>(accounts)) {
        acc.invalidate();
      }
      accounts.clear();
      created = false;
      started = false;
      w = worker;
      worker = null;
    }
    if (w != null) {
      w.shutdownNow();
    }
    pending.set(0);
  }

  /** Sets the priority of every codec whose id starts with codecId (case-insensitive). */
  public void codecSetPriority(String codecId, short priority) throws Exception {
    synchronized (lock) {
      boolean found = false;
      for (String codec : codecs.keySet()) {
        if (codec.toLowerCase(Locale.US).startsWith(codecId.toLowerCase(Locale.US))) {
          codecs.put(codec, priority);
          found = true;
        }
      }
      if (!found) {
        throw new Exception("codecSetPriority: codec " + codecId + " not found (PJ_ENOTFOUND)");
      }
    }
  }

  public AudDevManager audDevManager() {
    return audDevManager;
  }

  public void hangupAllCalls() {
    List<SimCall> live;
    synchronized (lock) {
      live = new ArrayList<>(calls.values());
    }
    for (SimCall s : live) {
      try {
        hangup(s, new CallOpParam());
      } catch (Exception e) {
        log(3, "hangupAllCalls: call " + s.id + ": " + e.getMessage());
      }
    }
  }

  /**
   * Waits up to msecTimeout for the pending events (callbacks, and the far end's answers that
   * are due) to be delivered; returns how many were delivered meanwhile.
   */
  public int libHandleEvents(long msecTimeout) {
    // Nothing runs on the caller's thread: this only waits for the worker's queue to drain,
    // whereas pjsua polls and dispatches events itself. A delayed task already scheduled counts as
    // pending, so an outgoing call's answer due at 500 ms can hold this loop until the timeout.
    long end = System.currentTimeMillis() + msecTimeout;
    int before = handled.get();
    while (pending.get() > 0 && System.currentTimeMillis() < end) {
      try {
        Thread.sleep(2);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        break;
      }
    }
    return handled.get() - before;
  }

  // ---- worker ----

  void post(Runnable task) {
    postDelayed(task, 0);
  }

  void postDelayed(Runnable task, long delayMs) {
    ScheduledExecutorService w;
    synchronized (lock) {
      w = worker;
    }
    if (w == null) {
      return;
    }
    pending.incrementAndGet();
    try {
      w.schedule(() -> {
        try {
          task.run();
        } catch (Throwable t) {
          log(1, "callback threw " + t);
          t.printStackTrace();
        } finally {
          handled.incrementAndGet();
          pending.decrementAndGet();
        }
      }, delayMs, TimeUnit.MILLISECONDS);
    } catch (RejectedExecutionException e) {
      pending.decrementAndGet();
    }
  }

  void requireCreated(String what) throws Exception {
    synchronized (lock) {
      if (!created) {
        throw new Exception(what + ": library not created (PJ_EINVALIDOP)");
      }
    }
  }

  /**
   * Only the CR and newline decoration bits are honoured and every message starts with "pjsua ";
   * pjsua also adds the time, thread and sender when those bits are set.
   */
  void log(int level, String msg) {
    LogConfig lc;
    synchronized (lock) {
      lc = config.getLogConfig();
    }
    LogWriter writer = lc.getWriter();
    if (writer == null || level > lc.getLevel()) {
      return;
    }
    LogEntry entry = new LogEntry();
    entry.setLevel(level);
    long decor = lc.getDecor();
    String suffix = ((decor & pj_log_decoration.PJ_LOG_HAS_CR.swigValue()) != 0 ? "\r" : "")
        + ((decor & pj_log_decoration.PJ_LOG_HAS_NEWLINE.swigValue()) != 0 ? "\n" : "");
    entry.setMsg("pjsua " + msg + suffix);
    writer.write(entry);
  }

  // ---- accounts and registration ----

  void addAccount(Account acc) {
    synchronized (lock) {
      accounts.add(acc);
    }
  }

  void removeAccount(Account acc) {
    synchronized (lock) {
      accounts.remove(acc);
    }
  }

  List<Account> registeredAccounts() {
    List<Account> out = new ArrayList<>();
    synchronized (lock) {
      for (Account acc : accounts) {
        if (acc.registered) {
          out.add(acc);
        }
      }
    }
    return out;
  }

  String contactOf(Account acc) {
    String user = userOf(acc.idUri());
    return "<sip:" + (user.isEmpty() ? "" : user + "@") + "127.0.0.1:" + transportPort + ">";
  }

  /** Sends a REGISTER (renew) or an un-REGISTER and answers it through onRegState. */
  void register(Account acc, AccountConfig cfg, boolean renew) {
    String registrar = cfg.getRegConfig().getRegistrarUri();
    if (registrar == null || registrar.isEmpty()) {
      return;
    }
    final int code;
    final int expiration;
    // The code is chosen here, not taken from a registrar's reply as in pjsua. For example, a
    // started transport, registrar sip:pbx.local and a username with a password give 200, with an
    // expiration equal to timeoutSec.
    synchronized (lock) {
      String host = uriHost(registrar);
      if (!renew) {
        code = 200;
      } else if (!started || transportCount == 0) {
        code = 408;
      } else if (host == null || !HOST.matcher(host).matches()) {
        code = 502;
      } else if (!hasCredentials(cfg)) {
        code = 401;
      } else {
        code = 200;
      }
      expiration = renew && code == 200 ? (int) cfg.getRegConfig().getTimeoutSec() : 0;
    }
    String callId = java.util.UUID.randomUUID().toString();
    postDelayed(() -> {
      synchronized (lock) {
        if (!acc.isValid()) {
          return;
        }
        acc.registered = code == 200 && expiration > 0;
      }
      OnRegStateParam prm = new OnRegStateParam();
      prm.setCode(pjsip_status_code.swigToEnum(code));
      prm.setReason(reason(code));
      prm.setExpiration(expiration);
      if (code == 200 || code == 401) {
        prm.getRdata().setInfo("Response msg " + code + "/REGISTER/cseq=1 (rdata)");
        prm.getRdata().setWholeMsg(response(code, "REGISTER", callId,
            code == 200 ? "Contact: " + contactOf(acc) + ";expires=" + expiration
                : "WWW-Authenticate: Digest realm=\"" + uriHost(registrar) + "\", nonce=\"" + callId + "\""));
      }
      log(4, "registration of " + acc.idUri() + " at " + registrar + ": " + code + " " + reason(code));
      acc.onRegState(prm);
    }, REG_DELAY_MS);
  }

  private static boolean hasCredentials(AccountConfig cfg) {
    AuthCredInfoVector creds = cfg.getSipConfig().getAuthCreds();
    for (int i = 0; i < creds.size(); i++) {
      AuthCredInfo c = creds.get(i);
      if (!isEmpty(c.getUsername()) && !isEmpty(c.getData())) {
        return true;
      }
    }
    return false;
  }

  // ---- calls ----

  void makeCall(Call call, Account acc, String dstUri) throws Exception {
    requireCreated("makeCall");
    if (uriHost(dstUri) == null) {
      throw new Exception("makeCall: invalid URI " + dstUri + " (PJSIP_EINVALIDURI)");
    }
    SimCall sim;
    synchronized (lock) {
      sim = new SimCall(this, freeCallId(), acc, pjsip_role_e.PJSIP_ROLE_UAC, dstUri);
      sim.state = pjsip_inv_state.PJSIP_INV_STATE_CALLING;
      sim.call = call;
      calls.put(sim.id, sim);
      call.attach(sim);
    }
    post(() -> fire(sim, null, 0));
    postDelayed(() -> {
      if (stateIs(sim, pjsip_inv_state.PJSIP_INV_STATE_CALLING)) {
        boolean reachable;
        synchronized (lock) {
          reachable = acc.registered;
        }
        // Whether the far end is reached depends on the account's registration, giving 408
        // otherwise; pjsua places a call whether or not the account is registered. The timing
        // (ring at 100 ms, answer at 500 ms) is fixed rather than up to the callee.
        if (reachable) {
          transition(sim, pjsip_inv_state.PJSIP_INV_STATE_EARLY, 180, null);
        } else {
          transition(sim, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, 408, null);
        }
      }
    }, REMOTE_RING_MS);
    postDelayed(() -> {
      if (stateIs(sim, pjsip_inv_state.PJSIP_INV_STATE_EARLY)) {
        transition(sim, pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, 200, null);
      }
    }, REMOTE_RING_MS + REMOTE_ANSWER_MS);
  }

  int simulateIncomingCall(String from, String[] headerLines) {
    int last = -1;
    for (Account acc : registeredAccounts()) {
      SimCall sim;
      synchronized (lock) {
        try {
          sim = new SimCall(this, freeCallId(), acc, pjsip_role_e.PJSIP_ROLE_UAS, from);
        } catch (Exception e) {
          log(2, "incoming call refused: " + e.getMessage());
          continue;
        }
        sim.state = pjsip_inv_state.PJSIP_INV_STATE_INCOMING;
        calls.put(sim.id, sim);
      }
      String invite = request("INVITE", acc.idUri(), from, acc.idUri(), sim.callIdString,
          headerLines, "application/sdp", "v=0\r\nm=audio 4000 RTP/AVP 0 8\r\n");
      post(() -> {
        OnIncomingCallParam prm = new OnIncomingCallParam();
        prm.setCallId(sim.id);
        prm.getRdata().setInfo("Request msg INVITE/cseq=1 (rdata)");
        prm.getRdata().setWholeMsg(invite);
        log(4, "incoming call " + sim.id + " from " + from);
        acc.onIncomingCall(prm);
      });
      last = sim.id;
    }
    return last;
  }

  boolean simulateRemoteHangup(int callId) {
    SimCall sim;
    synchronized (lock) {
      sim = calls.get(callId);
    }
    if (sim == null) {
      return false;
    }
    post(() -> {
      boolean established;
      synchronized (lock) {
        established = sim.established();
      }
      if (established) {
        transition(sim, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, 0, "BYE");
      } else if (sim.role == pjsip_role_e.PJSIP_ROLE_UAS) {
        transition(sim, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, 487, "CANCEL");
      } else {
        transition(sim, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, 603, null);
      }
    });
    return true;
  }

  SimCall bindCall(int callId, Call call) {
    synchronized (lock) {
      SimCall sim = calls.get(callId);
      if (sim != null) {
        sim.call = call;
      }
      return sim;
    }
  }

  /** A deleted Call object gets no more callbacks; a call still going is hung up silently. */
  void unbindCall(SimCall sim, Call call) {
    // The call ends with nothing sent and no callback, whereas pjsua2 hangs up a still-active call
    // through the SIP stack when its Call object is deleted.
    synchronized (lock) {
      if (sim.call == call) {
        sim.call = null;
      }
      if (sim.call == null && sim.state != pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
        endLocked(sim);
      }
    }
  }

  void answer(SimCall sim, CallOpParam prm) throws Exception {
    synchronized (lock) {
      if (sim.role != pjsip_role_e.PJSIP_ROLE_UAS
          || (sim.state != pjsip_inv_state.PJSIP_INV_STATE_INCOMING
              && sim.state != pjsip_inv_state.PJSIP_INV_STATE_EARLY)) {
        throw new Exception("answer: call " + sim.id + " is " + sim.state + " (PJSIP_ESESSIONSTATE)");
      }
    }
    int code = prm.getStatusCode().swigValue() == 0 ? 200 : prm.getStatusCode().swigValue();
    post(() -> {
      if (!stateIs(sim, pjsip_inv_state.PJSIP_INV_STATE_INCOMING)
          && !stateIs(sim, pjsip_inv_state.PJSIP_INV_STATE_EARLY)) {
        return;
      }
      if (code < 180) {
        return;
      } else if (code < 200) {
        transition(sim, pjsip_inv_state.PJSIP_INV_STATE_EARLY, code, null);
      } else if (code < 300) {
        transition(sim, pjsip_inv_state.PJSIP_INV_STATE_CONNECTING, code, null);
        postDelayed(() -> {
          if (stateIs(sim, pjsip_inv_state.PJSIP_INV_STATE_CONNECTING)) {
            transition(sim, pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, 0, null);
          }
        }, ACK_DELAY_MS);
      } else {
        transition(sim, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, code, null);
      }
    });
  }

  void hangup(SimCall sim, CallOpParam prm) throws Exception {
    final boolean established;
    synchronized (lock) {
      if (sim.state == pjsip_inv_state.PJSIP_INV_STATE_NULL
          || sim.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
        throw new Exception("hangup: call " + sim.id + " already ended (PJSIP_ESESSIONTERMINATED)");
      }
      established = sim.established();
    }
    int given = prm.getStatusCode().swigValue();
    post(() -> {
      if (established) {
        transition(sim, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, 0, "BYE");
      } else if (sim.role == pjsip_role_e.PJSIP_ROLE_UAS) {
        transition(sim, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, given >= 300 ? given : 603, null);
      } else {
        transition(sim, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, 487, "CANCEL");
      }
    });
  }

  /** A re-INVITE: holds, unholds (PJSUA_CALL_UNHOLD) or keeps the media state. */
  void reinvite(SimCall sim, pjsua_call_media_status status) throws Exception {
    synchronized (lock) {
      if (sim.state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
        throw new Exception("re-INVITE: call " + sim.id + " is " + sim.state + " (PJ_EINVALIDOP)");
      }
    }
    post(() -> {
      Call call;
      synchronized (lock) {
        if (sim.state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
          return;
        }
        if (status != null) {
          sim.mediaStatus = status;
        }
        call = sim.call;
      }
      log(4, "call " + sim.id + " media " + sim.mediaStatus);
      if (call != null) {
        call.onCallTsxState(tsxParam("INVITE", 200));
        call.onCallMediaState(new OnCallMediaStateParam());
      }
    });
  }

  void dialDtmf(SimCall sim, String digits) throws Exception {
    synchronized (lock) {
      if (sim.state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED || !sim.hasStream()) {
        throw new Exception("dialDtmf: call " + sim.id + " has no audio stream (PJ_EINVALIDOP)");
      }
    }
    if (digits == null || !digits.matches("[0-9*#A-Da-d]+")) {
      throw new Exception("dialDtmf: invalid digits " + digits + " (PJ_EINVAL)");
    }
    // The digits are only checked and logged, not sent, where pjsua transmits them on the audio
    // stream.
    log(4, "call " + sim.id + " sent DTMF " + digits);
  }

  AudioMedia media(SimCall sim, long medIdx) {
    synchronized (lock) {
      return medIdx == 0 && sim.hasStream() ? sim.media : null;
    }
  }

  StreamInfo streamInfo(SimCall sim, long medIdx) throws Exception {
    synchronized (lock) {
      requireStream(sim, medIdx);
      // Reports the enabled codec with the highest priority, the earliest in list order on a tie
      // (opus when all keep 128). pjsua reports the codec negotiated through SDP.
      String best = null;
      for (Map.Entry<String, Short> e : codecs.entrySet()) {
        if (e.getValue() > 0 && (best == null || e.getValue() > codecs.get(best))) {
          best = e.getKey();
        }
      }
      if (best == null) {
        throw new Exception("no codec enabled (PJMEDIA_CODEC_EUNSUP)");
      }
      String[] parts = best.split("/");
      StreamInfo si = new StreamInfo();
      si.setCodecName(parts[0]);
      si.setCodecClockRate(Long.parseLong(parts[1]));
      return si;
    }
  }

  /** RTP counts of a 20 ms packet stream for the time the call has been confirmed; no loss. */
  StreamStat streamStat(SimCall sim, long medIdx) throws Exception {
    synchronized (lock) {
      requireStream(sim, medIdx);
      // Made-up counts, not measured RTP as in pjsua: 3 s of confirmed talk gives 150 packets each
      // way.
      long talk = sim.talkMs();
      StreamStat ss = new StreamStat();
      for (RtcpStreamStat dir : new RtcpStreamStat[] {ss.getRtcp().getRxStat(), ss.getRtcp().getTxStat()}) {
        dir.setPkt(talk / 20);
        dir.setUpdate(SimCall.timeVal(talk));
      }
      return ss;
    }
  }

  private static void requireStream(SimCall sim, long medIdx) throws Exception {
    if (medIdx != 0 || !sim.hasStream()) {
      throw new Exception("call " + sim.id + " has no media stream " + medIdx + " (PJ_ENOTFOUND)");
    }
  }

  private boolean stateIs(SimCall sim, pjsip_inv_state state) {
    synchronized (lock) {
      return sim.state == state;
    }
  }

  private int freeCallId() throws Exception {
    // Ids 0 to 31, lowest free first; UaConfig's maxCalls, which in pjsua caps concurrent calls
    // and defaults to 4, is ignored.
    for (int id = 0; id < 32; id++) {
      if (!calls.containsKey(id)) {
        return id;
      }
    }
    throw new Exception("too many calls (PJ_ETOOMANY)");
  }

  private void endLocked(SimCall sim) {
    sim.state = pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
    sim.endMs = System.currentTimeMillis();
    calls.remove(sim.id);
    try {
      audDevManager.getCaptureDevMedia().disconnect(sim.media);
      sim.media.disconnect(audDevManager.getPlaybackDevMedia());
    } catch (Exception ignored) {
      // the device ports always exist
    }
  }

  /**
   * Moves the call to state (code 0 keeps the last status) and tells its Call object: the
   * transaction (tsxMethod, when not the INVITE itself), the media once it starts, then the state.
   */
  private void transition(SimCall sim, pjsip_inv_state state, int code, String tsxMethod) {
    Call call;
    boolean mediaStarted = false;
    synchronized (lock) {
      if (sim.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
        return;
      }
      if (code > 0) {
        sim.lastStatus = pjsip_status_code.swigToEnum(code);
      }
      if ((state == pjsip_inv_state.PJSIP_INV_STATE_CONNECTING
          || state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED)
          && sim.mediaStatus == pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE) {
        sim.mediaStatus = pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE;
        mediaStarted = true;
      }
      if (state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
        sim.connectMs = System.currentTimeMillis();
      }
      if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
        endLocked(sim);
      } else {
        sim.state = state;
      }
      call = sim.call;
    }
    log(4, "call " + sim.id + " " + state + " (" + sim.lastStatus.swigValue() + " " + reason(sim.lastStatus.swigValue()) + ")");
    if (call != null) {
      if (tsxMethod != null) {
        call.onCallTsxState(tsxParam(tsxMethod, 200));
      }
      if (mediaStarted) {
        call.onCallMediaState(new OnCallMediaStateParam());
      }
      fire(sim, tsxMethod, code);
    }
  }

  private void fire(SimCall sim, String method, int code) {
    Call call;
    synchronized (lock) {
      call = sim.call;
    }
    if (call != null) {
      OnCallStateParam prm = new OnCallStateParam();
      prm.setE(tsxParam(method == null ? "INVITE" : method, code).getE());
      call.onCallState(prm);
    }
  }

  private static OnCallTsxStateParam tsxParam(String method, int code) {
    OnCallTsxStateParam prm = new OnCallTsxStateParam();
    SipTransaction tsx = prm.getE().getBody().getTsxState().getTsx();
    tsx.setMethod(method);
    tsx.setStatusCode(code);
    tsx.setStatusText(code > 0 ? reason(code) : "");
    return prm;
  }

  // ---- messages ----

  void sendInstantMessage(Account acc, String toUri, SendInstantMessageParam prm) {
    String callId = java.util.UUID.randomUUID().toString();
    postDelayed(() -> {
      boolean registered;
      synchronized (lock) {
        registered = acc.registered;
      }
      // The result depends only on registration; pjsua sends the MESSAGE either way and reports
      // the real response.
      int code = registered ? 200 : 408;
      OnInstantMessageStatusParam st = new OnInstantMessageStatusParam();
      st.setToUri(toUri);
      st.setMsgBody(prm.getContent());
      st.setCode(pjsip_status_code.swigToEnum(code));
      st.setReason(reason(code));
      if (registered) {
        st.getRdata().setInfo("Response msg 200/MESSAGE/cseq=1 (rdata)");
        st.getRdata().setWholeMsg(response(200, "MESSAGE", callId));
      }
      log(4, "MESSAGE to " + toUri + ": " + code + " " + reason(code));
      acc.onInstantMessageStatus(st);
    }, REG_DELAY_MS);
  }

  int simulateIncomingMessage(String from, String body, String[] headerLines) {
    List<Account> targets = registeredAccounts();
    for (Account acc : targets) {
      String msg = request("MESSAGE", acc.idUri(), from, acc.idUri(),
          java.util.UUID.randomUUID().toString(), headerLines, "text/plain", body);
      post(() -> {
        OnInstantMessageParam prm = new OnInstantMessageParam();
        prm.setFromUri(from);
        prm.setToUri(acc.idUri());
        prm.setContactUri("<" + bareUri(from) + ">");
        prm.setContentType("text/plain");
        prm.setMsgBody(body);
        prm.getRdata().setInfo("Request msg MESSAGE/cseq=1 (rdata)");
        prm.getRdata().setWholeMsg(msg);
        acc.onInstantMessage(prm);
      });
    }
    return targets.size();
  }

  // ---- SIP text ----

  static String reason(int code) {
    if (code == 200) {
      return "OK";
    }
    try {
      String name = pjsip_status_code.swigToEnum(code).name().substring("PJSIP_SC_".length());
      StringBuilder b = new StringBuilder();
      for (String word : name.split("_")) {
        b.append(b.length() > 0 ? " " : "").append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.US));
      }
      return b.toString();
    } catch (IllegalArgumentException e) {
      return "Status " + code;
    }
  }

  private static String response(int code, String method, String callId, String... headers) {
    StringBuilder b = new StringBuilder("SIP/2.0 ").append(code).append(' ').append(reason(code)).append("\r\n");
    b.append("Call-ID: ").append(callId).append("\r\n");
    b.append("CSeq: 1 ").append(method).append("\r\n");
    for (String h : headers) {
      b.append(h).append("\r\n");
    }
    return b.append("Content-Length: 0\r\n\r\n").toString();
  }

  private static String request(String method, String target, String from, String to, String callId,
      String[] headers, String contentType, String body) {
    StringBuilder b = new StringBuilder(method).append(' ').append(bareUri(target)).append(" SIP/2.0\r\n");
    b.append("From: ").append(from).append(";tag=").append(Integer.toHexString(callId.hashCode())).append("\r\n");
    b.append("To: ").append(to).append("\r\n");
    b.append("Call-ID: ").append(callId).append("\r\n");
    b.append("CSeq: 1 ").append(method).append("\r\n");
    if (headers != null) {
      for (String h : headers) {
        b.append(h).append("\r\n");
      }
    }
    b.append("Content-Type: ").append(contentType).append("\r\n");
    b.append("Content-Length: ").append(body.length()).append("\r\n\r\n");
    return b.append(body).toString();
  }

  /** The URI inside angle brackets, or the text itself: "\"A\" <sip:1@h>" gives "sip:1@h". */
  static String bareUri(String uri) {
    if (uri == null) {
      return "";
    }
    int lt = uri.indexOf('<');
    int gt = uri.indexOf('>', lt + 1);
    return (lt >= 0 && gt > lt ? uri.substring(lt + 1, gt) : uri).trim();
  }

  /** The host part of a sip:/sips: URI as written, or null when it has none. */
  static String uriHost(String uri) {
    String s = bareUri(uri);
    String lower = s.toLowerCase(Locale.US);
    if (lower.startsWith("sip:")) {
      s = s.substring(4);
    } else if (lower.startsWith("sips:")) {
      s = s.substring(5);
    } else {
      return null;
    }
    s = s.substring(s.indexOf('@') + 1);
    String host;
    if (s.startsWith("[")) {
      int end = s.indexOf(']');
      host = end > 0 ? s.substring(0, end + 1) : s;
    } else {
      host = s.split("[:;?]", 2)[0];
    }
    return host.isEmpty() || !host.matches("[A-Za-z0-9._~+\\-\\[\\]:]+") ? null : host;
  }

  static String userOf(String uri) {
    String s = bareUri(uri);
    int colon = s.indexOf(':');
    int at = s.indexOf('@');
    return colon >= 0 && at > colon ? s.substring(colon + 1, at) : "";
  }

  private static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
