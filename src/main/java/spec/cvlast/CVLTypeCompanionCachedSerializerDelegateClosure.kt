/*
 * Supplies, on each call to invoke, a kotlinx.serialization SealedClassSerializer for the whole
 * CVLType hierarchy. It pairs every concrete subtype class with the serializer that encodes it, so
 * a value held as the base type is written with a tag naming its subtype and is read back into
 * that subtype. The file-level suppression lets the code construct ObjectSerializer, which the
 * library keeps internal; that serializer handles each singleton subtype. The closures for
 * PureCVLType and VMInternal build the same kind of serializer over subsets of these pairs, and
 * they use identical serial-name strings for the singletons. A singleton therefore gets the same
 * tag whichever of these polymorphic serializers writes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/** Lazily builds the polymorphic serializer covering every concrete subtype of [CVLType]. */
internal object CVLTypeCompanionCachedSerializerDelegateClosure : Function0<KSerializer<Any>> {
    /**
     * The return type is KSerializer<Any> because this object implements Function0 of that type,
     * while the serializer it builds is typed to CVLType. The final cast is therefore unchecked,
     * and this annotation only silences the compiler warning. Each call constructs a new
     * serializer and descriptor, and nothing in this object keeps the result. Because the type is
     * Any, the compiler cannot stop a caller from passing a non-CVLType value. That value's class
     * is not among the registered subclasses, so serializing it fails at runtime instead of at
     * compile time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // The first array lists 27 concrete classes and the second lists their serializers,
        // matched strictly by position, so adding, removing or reordering a subtype needs the same
        // edit in both. Intermediate sealed levels such as Primitive or DynamicArray are absent
        // because dispatch uses the runtime class of the value. Eleven singletons use
        // ObjectSerializer with their dotted name as serial name. Encoding Primitive.Bool with
        // default Json gives {"type":"spec.cvlast.CVLType.PureCVLType.Primitive.Bool"}, and
        // decoding that returns the Bool object itself. A tag absent from these names fails to
        // decode, and emptyArray() attaches no class annotations.
        return SealedClassSerializer<CVLType>("spec.cvlast.CVLType", CVLType::class, arrayOf(CVLType.VM::class,
                                                                                             CVLType.PureCVLType.VMInternal.RawArgs::class,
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
                                                                                             CVLType.PureCVLType.Void::class), arrayOf(CVLType.VM.serializer(),
                                                                                                                                       ObjectSerializer<CVLType.PureCVLType.VMInternal.RawArgs>("spec.cvlast.CVLType.PureCVLType.VMInternal.RawArgs",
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
