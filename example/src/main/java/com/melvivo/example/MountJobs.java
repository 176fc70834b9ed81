package com.melvivo.example;

final class MountJobs {
    private MountJobs() {}

    static void run() throws Exception {
    }
}
