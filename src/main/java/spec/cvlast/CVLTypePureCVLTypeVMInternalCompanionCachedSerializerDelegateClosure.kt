/*
 * Returns, on each call, a SealedClassSerializer for the VMInternal level, which covers only four
 * subtypes. Three of them are singletons handled by ObjectSerializer, and StorageReference uses
 * its own serializer(). The file-level suppression again grants access to the internal
 * ObjectSerializer constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/** Lazily builds the polymorphic serializer covering every concrete subtype of [CVLType.PureCVLType.VMInternal]. */
internal object CVLTypePureCVLTypeVMInternalCompanionCachedSerializerDelegateClosure : Function0<KSerializer<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // The four classes and four serializers pair by position. The same pairs, with the same
        // serial names, also appear in the PureCVLType and CVLType serializers, so a change to a
        // VMInternal subtype needs matching edits in all three. Any other PureCVLType, such as
        // Primitive.Bool, has no entry here and is rejected by this serializer.
        return SealedClassSerializer<CVLType.PureCVLType.VMInternal>("spec.cvlast.CVLType.PureCVLType.VMInternal",
                                                                     CVLType.PureCVLType.VMInternal::class,
                                                                     arrayOf(CVLType.PureCVLType.VMInternal.RawArgs::class,
                                                                             CVLType.PureCVLType.VMInternal.StorageReference::class,
                                                                             CVLType.PureCVLType.VMInternal.BlockchainStateMap::class,
                                                                             CVLType.PureCVLType.VMInternal.BlockchainState::class), arrayOf(
                ObjectSerializer<CVLType.PureCVLType.VMInternal.RawArgs>("spec.cvlast.CVLType.PureCVLType.VMInternal.RawArgs",
                                                                         CVLType.PureCVLType.VMInternal.RawArgs),
                CVLType.PureCVLType.VMInternal.StorageReference.serializer(),
                ObjectSerializer<CVLType.PureCVLType.VMInternal.BlockchainStateMap>("spec.cvlast.CVLType.PureCVLType.VMInternal.BlockchainStateMap",
                                                                                    CVLType.PureCVLType.VMInternal.BlockchainStateMap),
                ObjectSerializer<CVLType.PureCVLType.VMInternal.BlockchainState>("spec.cvlast.CVLType.PureCVLType.VMInternal.BlockchainState",
                                                                                 CVLType.PureCVLType.VMInternal.BlockchainState)), emptyArray()) as KSerializer<Any>
    }

}
