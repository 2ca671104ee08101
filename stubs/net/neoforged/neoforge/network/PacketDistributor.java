// Stand-in for NeoForge's PacketDistributor: a payload crosses to the integrated server as bytes and is
// handled there for the local player; with no connection it fails.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.Registration<?> registration = PayloadRegistrar.TO_SERVER.get(payload.type().id());
        if (Minecraft.getInstance().getConnection() == null) {
            throw new IllegalStateException("Not connected to a server");
        }
        if (registration == null) { throw new IllegalStateException("Unknown payload " + payload.type().id()); }
        deliver(registration, payload);
    }
    @SuppressWarnings("unchecked")
    private static <T> void deliver(PayloadRegistrar.Registration<T> registration, CustomPacketPayload payload) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buf, (T) payload);
        // The handler runs at once on the calling thread here; NeoForge handles it later, on the
        // server thread.
        registration.handler().handle(registration.codec().decode(buf), () -> Minecraft.getInstance().player);
    }
}
