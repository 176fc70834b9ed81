// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

public class ServerLevelData {
    private long gameTime;

    public long getGameTime() { return gameTime; }
    public void setGameTime(long time) { gameTime = time; }
}
