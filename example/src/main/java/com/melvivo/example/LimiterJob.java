package com.melvivo.example;

final class LimiterJob {
    private LimiterJob() {}

    static void run() throws Exception {
    }
}
