package com.melvivo.example;

final class RadarJobs {
    private RadarJobs() {}

    static void run() throws Exception {
    }
}
