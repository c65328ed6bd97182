package com.pelleza.core.networking;

public final class R {
}
