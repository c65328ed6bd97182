package com.pelleza.core.log;

public final class R {
}
