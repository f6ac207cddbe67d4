package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/** The backend stand-in's endpoints for sign-up, numbers and subscriptions (issue 13), answering from the state it holds. */
public final class SignUpEndpoints implements ProviderBackend.Area {
    private final ProviderBackend backend;

    SignUpEndpoints(ProviderBackend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, ProviderBackend.Account account) throws IOException {
        return false;
    }
}
