package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/** The backend stand-in's endpoints for messages and the SMS add-on (issue 9), answering from the state it holds. */
public final class MessagesEndpoints implements ProviderBackend.Area {
    private final ProviderBackend backend;

    MessagesEndpoints(ProviderBackend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, ProviderBackend.Account account) throws IOException {
        return false;
    }
}
