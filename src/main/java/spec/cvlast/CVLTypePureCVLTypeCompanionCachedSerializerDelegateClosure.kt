/*
 * Supplies, on each call to invoke, a SealedClassSerializer rooted at CVLType.PureCVLType. It is
 * built from the same class and serializer pairs as the CVLType closure, minus VM, and in the same
 * order. A caller that knows it holds a PureCVLType can use it to write and read that value with a
 * subtype tag. The file-level suppression is needed for the same reason as in the sibling
 * closures: the singleton entries are built with the library-internal ObjectSerializer
 * constructor. No state is kept between calls, so each invocation produces an independent
 * serializer and descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/** Lazily builds the polymorphic serializer covering every concrete subtype of [CVLType.PureCVLType]. */
internal object CVLTypePureCVLTypeCompanionCachedSerializerDelegateClosure : Function0<KSerializer<Any>> {
    /**
     * invoke is typed to return KSerializer<Any> to satisfy Function0, so the serializer built for
     * PureCVLType is cast with an unchecked cast, and this annotation suppresses that warning.
     * Nothing checks values at compile time. A value that is not one of the 26 registered classes,
     * including a CVLType.VM, finds no serializer when encoded and makes serialization fail.
     * Callers must therefore route only PureCVLType values through the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // This builds 26 classes paired by position with 26 serializers, so each class and its
        // serializer must stay at the same index when entries change. Compared with the CVLType
        // list, only VM is missing, so input tagged with VM's serial name cannot be decoded here.
        // For the eleven singletons, the ObjectSerializer serial names are the same strings used
        // elsewhere. Encoding Primitive.Mathint here gives
        // {"type":"spec.cvlast.CVLType.PureCVLType.Primitive.Mathint"} under default Json, and the
        // CVLType serializer also accepts that text. The trailing emptyArray() gives the
        // descriptor no class annotations.
        return SealedClassSerializer<CVLType.PureCVLType>("spec.cvlast.CVLType.PureCVLType", CVLType.PureCVLType::class, arrayOf(CVLType.PureCVLType.VMInternal.RawArgs::class,
                                                                                                                                 CVLType.PureCVLType.VMInternal.StorageReference::class,
                                                                                                                                 CVLType.PureCVLType.VMInternal.BlockchainStateMap::class,
                                                                                                                                 CVLType.PureCVLType.VMInternal.BlockchainState::class,
                                                                                                                                 CVLType.PureCVLType.Ghost.Function::class,
                                                                                                                                 CVLType.PureCVLType.Ghost.Mapping::class,
                                                                                                                                 CVLType.PureCVLType.Sort::class,
                                                                                                                                 CVLType.PureCVLType.Primitive.Mathint::class,
                                                                                                                                 CVLType.PureCVLType.Primitive.AccountIdentifier::class,
                                                                                                                                 CVLType.PureCVLType.Primitive.CodeContract::class,
                                                                                                                                 CVLType.PureCVLType.Primitive.NumberLiteral::class,
                                                                                                                                 CVLType.PureCVLType.Primitive.UIntK::class,
                                                                                                                                 CVLType.PureCVLType.Primitive.IntK::class,
                                                                                                                                 CVLType.PureCVLType.Primitive.BytesK::class,
                                                                                                                                 CVLType.PureCVLType.Primitive.Bool::class,
                                                                                                                                 CVLType.PureCVLType.Primitive.HashBlob::class,
                                                                                                                                 CVLType.PureCVLType.DynamicArray.StringType::class,
                                                                                                                                 CVLType.PureCVLType.DynamicArray.PackedBytes::class,
                                                                                                                                 CVLType.PureCVLType.DynamicArray.WordAligned::class,
                                                                                                                                 CVLType.PureCVLType.StaticArray::class,
                                                                                                                                 CVLType.PureCVLType.ArrayLiteral::class,
                                                                                                                                 CVLType.PureCVLType.Struct::class,
                                                                                                                                 CVLType.PureCVLType.Enum::class,
                                                                                                                                 CVLType.PureCVLType.UserDefinedValueType::class,
                                                                                                                                 CVLType.PureCVLType.Bottom::class,
                                                                                                                                 CVLType.PureCVLType.Void::class), arrayOf(ObjectSerializer<CVLType.PureCVLType.VMInternal.RawArgs>("spec.cvlast.CVLType.PureCVLType.VMInternal.RawArgs",
                                                                                                                                                                                                                                    CVLType.PureCVLType.VMInternal.RawArgs),
                                                                                                                                                                           CVLType.PureCVLType.VMInternal.StorageReference.serializer(),
                                                                                                                                                                           ObjectSerializer<CVLType.PureCVLType.VMInternal.BlockchainStateMap>("spec.cvlast.CVLType.PureCVLType.VMInternal.BlockchainStateMap",
                                                                                                                                                                                                                                               CVLType.PureCVLType.VMInternal.BlockchainStateMap),
                                                                                                                                                                           ObjectSerializer<CVLType.PureCVLType.VMInternal.BlockchainState>("spec.cvlast.CVLType.PureCVLType.VMInternal.BlockchainState",
                                                                                                                                                                                                                                            CVLType.PureCVLType.VMInternal.BlockchainState),
                                                                                                                                                                           CVLType.PureCVLType.Ghost.Function.serializer(),
                                                                                                                                                                           CVLType.PureCVLType.Ghost.Mapping.serializer(),
                                                                                                                                                                           CVLType.PureCVLType.Sort.serializer(),
                                                                                                                                                                           ObjectSerializer<CVLType.PureCVLType.Primitive.Mathint>("spec.cvlast.CVLType.PureCVLType.Primitive.Mathint",
                                                                                                                                                                                                                                   CVLType.PureCVLType.Primitive.Mathint),
                                                                                                                                                                           ObjectSerializer<CVLType.PureCVLType.Primitive.AccountIdentifier>("spec.cvlast.CVLType.PureCVLType.Primitive.AccountIdentifier",
                                                                                                                                                                                                                                             CVLType.PureCVLType.Primitive.AccountIdentifier),
                                                                                                                                                                           CVLType.PureCVLType.Primitive.CodeContract.serializer(),
                                                                                                                                                                           CVLType.PureCVLType.Primitive.NumberLiteral.serializer(),
                                                                                                                                                                           CVLType.PureCVLType.Primitive.UIntK.serializer(),
                                                                                                                                                                           CVLType.PureCVLType.Primitive.IntK.serializer(),
                                                                                                                                                                           CVLType.PureCVLType.Primitive.BytesK.serializer(),
                                                                                                                                                                           ObjectSerializer<CVLType.PureCVLType.Primitive.Bool>("spec.cvlast.CVLType.PureCVLType.Primitive.Bool",
                                                                                                                                                                                                                                CVLType.PureCVLType.Primitive.Bool),
                                                                                                                                                                           ObjectSerializer<CVLType.PureCVLType.Primitive.HashBlob>("spec.cvlast.CVLType.PureCVLType.Primitive.HashBlob",
                                                                                                                                                                                                                                    CVLType.PureCVLType.Primitive.HashBlob),
                                                                                                                                                                           ObjectSerializer<CVLType.PureCVLType.DynamicArray.StringType>("spec.cvlast.CVLType.PureCVLType.DynamicArray.StringType",
                                                                                                                                                                                                                                         CVLType.PureCVLType.DynamicArray.StringType),
                                                                                                                                                                           ObjectSerializer<CVLType.PureCVLType.DynamicArray.PackedBytes>("spec.cvlast.CVLType.PureCVLType.DynamicArray.PackedBytes",
                                                                                                                                                                                                                                          CVLType.PureCVLType.DynamicArray.PackedBytes),
                                                                                                                                                                           CVLType.PureCVLType.DynamicArray.WordAligned.serializer(),
                                                                                                                                                                           CVLType.PureCVLType.StaticArray.serializer(),
                                                                                                                                                                           CVLType.PureCVLType.ArrayLiteral.serializer(),
                                                                                                                                                                           CVLType.PureCVLType.Struct.serializer(),
                                                                                                                                                                           CVLType.PureCVLType.Enum.serializer(),
                                                                                                                                                                           CVLType.PureCVLType.UserDefinedValueType.serializer(),
                                                                                                                                                                           ObjectSerializer<CVLType.PureCVLType.Bottom>("spec.cvlast.CVLType.PureCVLType.Bottom",
                                                                                                                                                                                                                        CVLType.PureCVLType.Bottom),
                                                                                                                                                                           ObjectSerializer<CVLType.PureCVLType.Void>("spec.cvlast.CVLType.PureCVLType.Void",
                                                                                                                                                                                                                      CVLType.PureCVLType.Void)), emptyArray()) as KSerializer<Any>
    }

}
