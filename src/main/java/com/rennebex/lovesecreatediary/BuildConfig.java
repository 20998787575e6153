package com.rennebex.lovesecreatediary;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
