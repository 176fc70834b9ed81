package com.melvivo.content.compact_cannon_mount.input;

import rbasamoyai.createbigcannons.cannon_control.contraption.AbstractMountedCannonContraption;
import rbasamoyai.createbigcannons.cannon_control.contraption.PitchOrientedContraptionEntity;

/** A mounted cannon that ammunition is fed into: its entity and its contraption. */
public record MountedWeaponInputContext(PitchOrientedContraptionEntity entity, AbstractMountedCannonContraption cannon) {
}
