package com.welbelix.cookies;

public final class R {
    private R() {	
    }
}
