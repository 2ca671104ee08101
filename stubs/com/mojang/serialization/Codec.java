// Stand-in for DataFixerUpper's Codec: only the boolean codec that attachments name for saving.
package com.mojang.serialization;

public interface Codec<A> {
    /**
     * BOOL here cannot encode or decode, unlike DataFixerUpper's Codec.BOOL.
     */
    Codec<Boolean> BOOL = new Codec<>() { };
}
