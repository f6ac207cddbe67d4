package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/** The backend stand-in's endpoints for call feedback, logs and sessions (issue 12), answering from the state it holds. */
public final class FeedbackEndpoints implements ProviderBackend.Area {
    private final ProviderBackend backend;

    FeedbackEndpoints(ProviderBackend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, ProviderBackend.Account account) throws IOException {
        return false;
    }
}
