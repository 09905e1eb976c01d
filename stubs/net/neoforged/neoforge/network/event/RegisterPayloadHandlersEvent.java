// Stand-in for NeoForge's class.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    /**
     * The version would be negotiated with the other side; both sides here are this same game.
     */
    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar();
    }
}
