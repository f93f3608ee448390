package com.renvivan.valnolio.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Marker class for ValnoLio internal events fired on the Forge event bus. */
public class FLEvents {

    /** Fired when a ValnoLio command is executed. Cancel to prevent execution. */
    @Cancelable
    public static class FLCommandEvent extends Event {
        public final EntityPlayer player;
        public final String commandName;
        public final String[] args;

        public FLCommandEvent(EntityPlayer player, String commandName, String[] args) {
            this.player = player;
            this.commandName = commandName;
            this.args = args;
        }
    }

    /** Fired when a config value changes. */
    public static class FLConfigChangedEvent extends Event {
        public final String configKey;
        public final Object oldValue;
        public final Object newValue;

        public FLConfigChangedEvent(String configKey, Object oldValue, Object newValue) {
            this.configKey = configKey;
            this.oldValue = oldValue;
            this.newValue = newValue;
        }
    }
}
