// Stand-in for Sinytra Connector's Fabric networking bridge.
package org.sinytra.fabric.networking_api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload.TypeAndCodec;
import net.minecraft.resources.ResourceLocation;

public class NeoNetworkRegistrar {
  public static final Object DUMMY_CODEC = new Object();
  private static final Map<String, Map<ResourceLocation, TypeAndCodec<?, ?>>> PAYLOADS = new HashMap<>();

  public static Map<ResourceLocation, TypeAndCodec<?, ?>> getPayloadRegistry(ConnectionProtocol protocol, PacketFlow flow) {
    return PAYLOADS.computeIfAbsent(protocol + " " + flow, key -> new HashMap<>());
  }
}
