// Stand-in for the big-cannons mod: the entity a mounted cannon rides in, turned by yaw and pitch about the centre of its start block.
package rbasamoyai.createbigcannons.cannon_control.contraption;

import org.joml.Quaterniond;
import org.joml.Vector3d;

import com.simibubi.create.content.contraptions.*;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class PitchOrientedContraptionEntity extends Entity {
    private static final EntityType<PitchOrientedContraptionEntity> TYPE = EntityType.Builder.of(PitchOrientedContraptionEntity::new, MobCategory.MISC).build("cannon");
    private AbstractMountedCannonContraption contraption;
    private Object controller;
    private float yaw, pitch;

    public PitchOrientedContraptionEntity(EntityType<PitchOrientedContraptionEntity> type, Level level) { super(type, level); }

    public static PitchOrientedContraptionEntity create(Level level, AbstractMountedCannonContraption contraption, Object controller) {
        PitchOrientedContraptionEntity entity = TYPE.create(level);
        entity.contraption = contraption;
        entity.controller = controller;
        entity.yaw = contraption.initialOrientation().toYRot();
        entity.setPos(Vec3.atLowerCornerOf(contraption.anchor));
        level.addFreshEntity(entity);
        return entity;
    }

    public Contraption getContraption() { return contraption; }
    public Object getController() { return controller; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    public void setYaw(float yaw) { this.yaw = yaw; }
    public void setPitch(float pitch) { this.pitch = pitch; }
    public Vec3 toGlobalVector(Vec3 local, float partialTicks) {
        Direction d = contraption.initialOrientation();
        Vector3d v = new Quaterniond().rotateY(Math.toRadians(d.toYRot() - yaw)).rotateAxis(Math.toRadians(pitch), -d.getStepZ(), 0, d.getStepX())
                .transform(new Vector3d(local.x - 0.5, local.y - 0.5, local.z - 0.5));
        return position().add(v.x + 0.5, v.y + 0.5, v.z + 0.5);
    }
    @Override public void tick() { contraption.tick(level(), this); }
    public void disassemble() {
        discard();
        contraption.addBlocksToWorld(level());
    }
}
