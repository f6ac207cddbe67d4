package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/** The backend stand-in's endpoints for voicemail and its audio (issue 10), answering from the state it holds. */
public final class VoicemailEndpoints implements ProviderBackend.Area {
    private final ProviderBackend backend;

    VoicemailEndpoints(ProviderBackend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, ProviderBackend.Account account) throws IOException {
        return false;
    }
}
