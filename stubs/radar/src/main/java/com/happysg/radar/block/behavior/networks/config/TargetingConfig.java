// Stand-in for Radar.
package com.happysg.radar.block.behavior.networks.config;

public enum TargetingConfig { DEFAULT }
