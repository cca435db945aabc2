/*
 * Defines the specification language's types as a sealed tree and wires up its serialization.
 * CVLType, PureCVLType and VMInternal each use a companion that is a CachedSerializer, and
 * BlockchainStateMap uses a nested one. So CVLType.serializer() and the narrower serializer()
 * calls all hand their work to a serializer that a closure builds once. Data classes carry their
 * parts as fields, and data objects stand for types that have no parts.
 */
package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Hands each call on to the serializer that [closure] builds, built once on first use. Encoding through
 * the encoder lets a format see that serializer itself, so a sealed one writes its class discriminator
 * wherever the type stands, alone or nested.
 */
open class CachedSerializer<T : Any>(closure: () -> KSerializer<Any>) : KSerializer<T> {
    /**
     * The closure yields a KSerializer<Any>, and the cast to T is erased at runtime, so a
     * mismatched closure only fails later when a value is encoded or decoded. PUBLICATION mode
     * lets racing threads each run the closure, but every thread then sees the first value stored.
     */
    @Suppress("UNCHECKED_CAST")
    private val cached by lazy(LazyThreadSafetyMode.PUBLICATION) { closure() as KSerializer<T> }
    /**
     * Reading the descriptor forces the closure to run, just as the first encode or decode does.
     */
    override val descriptor: SerialDescriptor get() = cached.descriptor
    override fun serialize(encoder: Encoder, value: T) = encoder.encodeSerializableValue(cached, value)
    override fun deserialize(decoder: Decoder): T = decoder.decodeSerializableValue(cached)
}

/** The types of the specification language. */
@Serializable(with = CVLType.Companion::class)
sealed class CVLType {
    companion object : CachedSerializer<CVLType>(CVLTypeCompanionCachedSerializerDelegateClosure)

    /** A type of the VM, by its own name, such as "uint256". */
    @Serializable
    data class VM(val name: String) : CVLType()

    /**
     * A field typed PureCVLType, such as Ghost.Mapping.key, is encoded through this narrower
     * serializer, which refuses a VM type on decoding.
     */
    @Serializable(with = PureCVLType.Companion::class)
    sealed class PureCVLType : CVLType() {
        companion object : CachedSerializer<PureCVLType>(CVLTypePureCVLTypeCompanionCachedSerializerDelegateClosure)

        @Serializable(with = VMInternal.Companion::class)
        sealed class VMInternal : PureCVLType() {
            companion object : CachedSerializer<VMInternal>(CVLTypePureCVLTypeVMInternalCompanionCachedSerializerDelegateClosure)

            data object RawArgs : VMInternal()

            @Serializable
            data class StorageReference(val name: String) : VMInternal()

            /**
             * Kotlin forbids a companion inside an object, so this data object names a nested
             * Serializer object instead.
             */
            @Serializable(with = BlockchainStateMap.Serializer::class)
            data object BlockchainStateMap : VMInternal() {
                object Serializer : CachedSerializer<BlockchainStateMap>(CVLTypePureCVLTypeVMInternalBlockchainStateMapCachedSerializerDelegateClosure)
            }

            data object BlockchainState : VMInternal()
        }

        sealed class Ghost : PureCVLType() {
            @Serializable
            data class Function(val inParams: List<PureCVLType>, val outType: PureCVLType) : Ghost()

            @Serializable
            data class Mapping(val key: PureCVLType, val value: PureCVLType) : Ghost()
        }

        @Serializable
        data class Sort(val name: String) : PureCVLType()

        sealed class Primitive : PureCVLType() {
            data object Mathint : Primitive()
            data object AccountIdentifier : Primitive()

            @Serializable
            data class CodeContract(val name: String) : Primitive()

            /** A literal number, by its decimal digits, since it may exceed [Long]. */
            @Serializable
            data class NumberLiteral(val n: String) : Primitive()

            @Serializable
            data class UIntK(val k: Int) : Primitive()

            @Serializable
            data class IntK(val k: Int) : Primitive()

            @Serializable
            data class BytesK(val k: Int) : Primitive()

            data object Bool : Primitive()
            data object HashBlob : Primitive()
        }

        sealed class DynamicArray : PureCVLType() {
            data object StringType : DynamicArray()
            data object PackedBytes : DynamicArray()

            @Serializable
            data class WordAligned(val elementType: PureCVLType) : DynamicArray()
        }

        @Serializable
        data class StaticArray(val elementType: PureCVLType, val length: Int) : PureCVLType()

        @Serializable
        data class ArrayLiteral(val elementTypes: List<PureCVLType>) : PureCVLType()

        /**
         * Two structs are equal whatever the order of their fields, because Map equality ignores
         * order.
         */
        @Serializable
        data class Struct(val name: String, val fields: Map<String, PureCVLType>) : PureCVLType()

        /**
         * Element order counts toward equality here, since elements is a List.
         */
        @Serializable
        data class Enum(val name: String, val elements: List<String>) : PureCVLType()

        @Serializable
        data class UserDefinedValueType(val name: String, val base: PureCVLType) : PureCVLType()

        data object Bottom : PureCVLType()
        data object Void : PureCVLType()
    }
}
