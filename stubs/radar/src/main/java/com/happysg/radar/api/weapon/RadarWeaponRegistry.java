// Stand-in for Radar.
package com.happysg.radar.api.weapon;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.server.level.*;

public interface RadarWeaponRegistry {
    List<RadarWeaponProvider> PROVIDERS = new ArrayList<>();

    static void register(RadarWeaponProvider provider) { PROVIDERS.add(provider); }
    static RadarWeaponAdapter find(ServerLevel level, BlockPos pos) {
        return PROVIDERS.stream().map(provider -> provider.find(level, pos)).filter(Objects::nonNull).findFirst().orElse(null);
    }
}
