package com.ralretra.mjreactiveplaybilling;

public final class R {

    private R() {
        // nop
    }
}
