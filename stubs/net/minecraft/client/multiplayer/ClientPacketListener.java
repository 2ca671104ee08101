// Stand-in for Minecraft's client connection: keeps what it sends to the server.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

public class ClientPacketListener {
    public final List<Object> sent = new ArrayList<>();
    /**
     * Only records the packet.
     */
    public void send(Object packet) { sent.add(packet); }
}
