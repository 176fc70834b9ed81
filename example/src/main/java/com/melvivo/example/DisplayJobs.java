package com.melvivo.example;

final class DisplayJobs {
    private DisplayJobs() {}

    static void run() throws Exception {
    }
}
