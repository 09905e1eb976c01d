// Stand-in for the game's class; chat lines go to standard output.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Player extends Entity {
    public void sendSystemMessage(Component message) {
        System.out.println(message);
    }

    public double blockInteractionRange() {
        return 4.5D;
    }

    /**
     * Whether the block's cube lies within reach of the eyes, widened by distance.
     */
    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        Vec3 eye = getEyePosition();
        double x = gap(eye.x(), pos.x());
        double y = gap(eye.y(), pos.y());
        double z = gap(eye.z(), pos.z());
        double reach = blockInteractionRange() + distance;
        return x * x + y * y + z * z < reach * reach;
    }

    // No luck effects exist in this stand-in, so luck is its base value.
    public float getLuck() {
        return 0.0F;
    }

    private static double gap(double eye, int blockMin) {
        return eye - Math.max(blockMin, Math.min(blockMin + 1, eye));
    }
}
