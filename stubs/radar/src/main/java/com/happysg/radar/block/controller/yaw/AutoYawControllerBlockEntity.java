// Stand-in for Radar.
package com.happysg.radar.block.controller.yaw;

public class AutoYawControllerBlockEntity {}
