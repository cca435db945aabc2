/*
 * Checks that CVLType values survive a JSON round trip through each cached serializer: the whole
 * hierarchy, PureCVLType, VMInternal and the BlockchainStateMap one. A shared roundTrip helper
 * encodes and then decodes, requiring an equal result and, for data objects, the very same
 * instance. Other tests pin the exact nested JSON with its "type" discriminator. They also require
 * decoding to refuse unknown names and types that fall outside the requested serializer.
 */
package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import spec.cvlast.CVLType.PureCVLType
import spec.cvlast.CVLType.PureCVLType.DynamicArray
import spec.cvlast.CVLType.PureCVLType.Ghost
import spec.cvlast.CVLType.PureCVLType.Primitive
import spec.cvlast.CVLType.PureCVLType.VMInternal
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertSame

class CVLTypeSerializationTest {
    private val uint256 = Primitive.UIntK(256)
    /**
     * Its value is itself a word-aligned array of Bool, so encoding this checks discriminators at
     * two levels of nesting.
     */
    private val mapping = Ghost.Mapping(uint256, DynamicArray.WordAligned(Primitive.Bool))
    private val vmInternals = listOf(VMInternal.RawArgs, VMInternal.StorageReference("slot"),
                                     VMInternal.BlockchainStateMap, VMInternal.BlockchainState)
    /**
     * Holds all eleven data objects of the hierarchy, which roundTrip must get back as the same
     * instance.
     */
    private val singletons = setOf<CVLType>(VMInternal.RawArgs, VMInternal.BlockchainStateMap, VMInternal.BlockchainState,
                                   Primitive.Mathint, Primitive.AccountIdentifier, Primitive.Bool, Primitive.HashBlob,
                                   DynamicArray.StringType, DynamicArray.PackedBytes, PureCVLType.Bottom, PureCVLType.Void)

    private fun <T : CVLType> roundTrip(serializer: KSerializer<T>, value: T) {
        val decoded = Json.decodeFromString(serializer, Json.encodeToString(serializer, value))
        assertEquals(value, decoded)
        // Equality alone would pass for a second instance of a data object, since equals compares
        // by type; assertSame catches a decoder that builds a copy.
        if (value in singletons) assertSame(value, decoded)
    }

    @Test
    fun everyLeafRoundTripsThroughCVLType() {
        val leaves = singletons + listOf(
            VMInternal.StorageReference("slot"), CVLType.VM("uint256"),
            Ghost.Function(listOf(uint256, Primitive.Mathint), Primitive.Bool), mapping,
            PureCVLType.Sort("S"), Primitive.CodeContract("C"),
            Primitive.NumberLiteral("115792089237316195423570985008687907853269984665640564039457584007913129639936"),
            uint256, Primitive.IntK(8), Primitive.BytesK(32), DynamicArray.WordAligned(DynamicArray.StringType),
            PureCVLType.StaticArray(Primitive.HashBlob, 3), PureCVLType.ArrayLiteral(listOf(uint256, Primitive.IntK(16))),
            PureCVLType.Struct("S", mapOf("a" to uint256, "b" to PureCVLType.Enum("E", listOf("X")))),
            PureCVLType.Enum("E", listOf("X", "Y")), PureCVLType.UserDefinedValueType("U", uint256))
        // The hierarchy has 27 concrete classes, 11 data objects plus 16 data classes, so a new
        // leaf makes this fail until it is added above.
        assertEquals(27, leaves.map { it::class }.toSet().size)
        leaves.forEach { roundTrip(CVLType.serializer(), it) }
    }

    @Test
    fun nestedPureTypeNamesEachPartByItsSerialName() {
        val text = Json.encodeToString(PureCVLType.serializer(), mapping)
        // Every part, down to the Bool object that carries only its "type" key, is tagged with its
        // fully qualified class name.
        assertEquals("""{"type":"spec.cvlast.CVLType.PureCVLType.Ghost.Mapping",""" +
                     """"key":{"type":"spec.cvlast.CVLType.PureCVLType.Primitive.UIntK","k":256},""" +
                     """"value":{"type":"spec.cvlast.CVLType.PureCVLType.DynamicArray.WordAligned",""" +
                     """"elementType":{"type":"spec.cvlast.CVLType.PureCVLType.Primitive.Bool"}}}""", text)
        assertEquals(mapping, Json.decodeFromString(PureCVLType.serializer(), text))
    }

    @Test
    fun vmInternalLeavesRoundTrip() = vmInternals.forEach { roundTrip(VMInternal.serializer(), it) }

    @Test
    fun blockchainStateMapDecodesToTheSingleton() = roundTrip(VMInternal.BlockchainStateMap.serializer(), VMInternal.BlockchainStateMap)

    @Test
    fun typesOutsideTheHierarchyAreRefused() {
        // The name belongs to no class in the hierarchy, so the sealed serializer has nothing to
        // decode it into.
        assertFailsWith<SerializationException> {
            Json.decodeFromString(CVLType.serializer(), """{"type":"spec.cvlast.CVLType.Nope"}""")
        }
        // A VM encoded through the top-level serializer carries a name outside PureCVLType, so the
        // narrower serializer must reject it.
        assertFailsWith<SerializationException> {
            Json.decodeFromString(PureCVLType.serializer(), Json.encodeToString(CVLType.serializer(), CVLType.VM("uint8")))
        }
    }
}
