// Stand-in for the game's class.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.phys.Vec3;

public class Entity {
    /**
     * Fixed here; the game's eye height varies with pose.
     */
    private static final double EYE_HEIGHT = 1.62D;

    private final UUID uuid = UUID.randomUUID();
    private Vec3 position = new Vec3(0.0D, 0.0D, 0.0D);
    private float yRot;
    private float xRot;

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 getEyePosition() {
        return position.add(new Vec3(0.0D, EYE_HEIGHT, 0.0D));
    }

    /**
     * Yaw 0 looks south (+z) and turns towards west; pitch is positive looking down.
     */
    public Vec3 getViewVector(float partialTicks) {
        // partialTicks is ignored; the game blends rotations by it.
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void lookAt(Vec3 target) {
        Vec3 offset = target.add(getEyePosition().scale(-1.0D));
        yRot = (float) Math.toDegrees(Math.atan2(-offset.x(), offset.z()));
        xRot = (float) Math.toDegrees(-Math.atan2(offset.y(), Math.hypot(offset.x(), offset.z())));
    }

    public UUID getUUID() {
        return uuid;
    }
}
