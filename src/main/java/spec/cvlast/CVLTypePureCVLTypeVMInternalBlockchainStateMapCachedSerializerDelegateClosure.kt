/*
 * Returns, on each call, a plain ObjectSerializer for the BlockchainStateMap singleton, with no
 * subtype tag, so it encodes an empty structure and decodes back to that same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/** Lazily builds the serializer for the [CVLType.PureCVLType.VMInternal.BlockchainStateMap] singleton. */
internal object CVLTypePureCVLTypeVMInternalBlockchainStateMapCachedSerializerDelegateClosure : Function0<KSerializer<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // The serial name matches the string used for this object inside the sealed serializers.
        return ObjectSerializer<CVLType.PureCVLType.VMInternal.BlockchainStateMap>("spec.cvlast.CVLType.PureCVLType.VMInternal.BlockchainStateMap",
                                                                                  CVLType.PureCVLType.VMInternal.BlockchainStateMap) as KSerializer<Any>
    }

}
