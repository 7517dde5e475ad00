/*
 * After the target class's init returns, replaces its shadowed static copper material supplier
 * with a memoizing wrapper, so the material is built on the first get and reused afterwards.
 */
package lsa.fixes.mixin;

import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.github.smallinger.copperagebackport.item.armor.CopperArmorMaterial", remap = false)
public abstract class CopperArmorMaterialMixin {
  @Shadow(remap = false)
  public static Supplier<?> COPPER;

  // Wrap the supplier so the material is created once and reused afterwards.
  @Inject(method = "init", at = @At("RETURN"), remap = false, require = 1)
  private static void lsa$memoizeCopper(CallbackInfo ci) {
    // The method reference binds the supplier held at this moment, so the wrapper delegates to the
    // original supplier and not to itself; a null field throws here.
    COPPER = Suppliers.memoize(COPPER::get);
  }
}
