/*
 * Fills in codecs that the NeoForge network registry cannot resolve itself: after getCodec
 * returns, a placeholder result is replaced by the codec that the Fabric networking bridge
 * registered for the same protocol, flow and id.
 */
package lsa.fixes.mixin;

import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.sinytra.fabric.networking_api.NeoNetworkRegistrar;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Priority 900 is below Mixin's default of 1000, so this mixin is applied before default-priority
 * mixins on the same class.
 */
@Mixin(targets = "net.neoforged.neoforge.network.registration.NetworkRegistry", remap = false, priority = 900)
public abstract class NetworkCodecMixin {
  // When only the placeholder codec is known, look up the payload codec registered through the Fabric networking bridge.
  @Inject(method = "getCodec", at = @At("RETURN"), cancellable = true, remap = false, require = 1)
  private static void lsa$resolveFabricCodec(ResourceLocation id, ConnectionProtocol protocol, PacketFlow flow,
                                            CallbackInfoReturnable<Object> cir) {
    // Any real codec from the registry is returned unchanged.
    if (cir.getReturnValue() != NeoNetworkRegistrar.DUMMY_CODEC) return;
    CustomPacketPayload.TypeAndCodec<?, ?> typeAndCodec =
        NeoNetworkRegistrar.getPayloadRegistry(protocol, flow).get(id);
    // If the bridge has no entry for this id, the placeholder stays as the result.
    if (typeAndCodec != null) cir.setReturnValue(typeAndCodec.codec());
  }
}
