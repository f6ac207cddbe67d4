package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/** The backend stand-in's endpoints for call settings, features and 911 (issue 11), answering from the state it holds. */
public final class SettingsEndpoints implements ProviderBackend.Area {
    private final ProviderBackend backend;

    SettingsEndpoints(ProviderBackend backend) {
        this.backend = backend;
    }

    @Override
    public boolean handle(HttpExchange ex, String method, String path, ProviderBackend.Account account) throws IOException {
        return false;
    }
}
