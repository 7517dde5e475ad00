/*
 * Calls each static Mixin handler through reflection with a hand-built callback info, then checks
 * the field or return value it leaves.
 */
package lsa.fixes.mixin;

import static lsa.fixes.mixin.CopperArmorMaterialMixin.COPPER;
import static org.junit.Assert.assertSame;

import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload.TypeAndCodec;
import net.minecraft.resources.ResourceLocation;

import org.junit.Test;
import org.sinytra.fabric.networking_api.NeoNetworkRegistrar;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Each handler, its mixin's one method, is called as Mixin calls it.
public class MixinsTest {
  /**
   * One shared key, since the stub ResourceLocation has no equals and matches map entries only by
   * identity.
   */
  private static final ResourceLocation ID = new ResourceLocation();

  @Test
  public void copperMaterialIsMadeOnce() throws Exception {
    // Makes a new object per call, so the assertion passes only if the handler leaves a supplier
    // that returns one instance.
    COPPER = Object::new;
    // getDeclaredMethods has no set order, so index 0 relies on the mixin declaring one method.
    var memoize = CopperArmorMaterialMixin.class.getDeclaredMethods()[0];
    memoize.setAccessible(true);
    memoize.invoke(null, new CallbackInfo("init", false));
    assertSame(COPPER.get(), COPPER.get());
  }

  @Test
  public void placeholderBecomesPayloadCodec() throws Exception {
    Object codec = new Object(), dummy = NeoNetworkRegistrar.DUMMY_CODEC;
    NeoNetworkRegistrar.getPayloadRegistry(ConnectionProtocol.PLAY, PacketFlow.SERVERBOUND).put(ID, new TypeAndCodec<>(codec));
    assertSame(codec, getCodec(PacketFlow.SERVERBOUND, dummy));
    // No CLIENTBOUND entry exists, so the placeholder stays; a null result is not replaced either.
    assertSame(dummy, getCodec(PacketFlow.CLIENTBOUND, dummy));
    assertSame(null, getCodec(PacketFlow.SERVERBOUND, null));
  }

  private static Object getCodec(PacketFlow flow, Object returned) throws Exception {
    var cir = new CallbackInfoReturnable<>("getCodec", true, returned);
    var resolve = NetworkCodecMixin.class.getDeclaredMethods()[0];
    resolve.setAccessible(true);
    resolve.invoke(null, ID, ConnectionProtocol.PLAY, flow, cir);
    return cir.getReturnValue();
  }
}
