package com.google.firebase.vertexai.type

import com.google.firebase.vertexai.common.util.FirstOrdinalSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** Represents the probability that some harm is associated with specified [Content]. */
public class HarmProbability private constructor(public val ordinal: Int) {
  /**
   * These public ordinals (0 to 4) differ from Internal's ordinals. For example, LOW is 2 here but
   * 3 in Internal, because of UNSPECIFIED.
   */
  public companion object {
    /** Unknown. */
    @JvmField public val UNKNOWN: HarmProbability = HarmProbability(0)

    /** Negligible probability of harm. */
    @JvmField public val NEGLIGIBLE: HarmProbability = HarmProbability(1)

    /** Low probability of harm. */
    @JvmField public val LOW: HarmProbability = HarmProbability(2)

    /** Medium probability of harm. */
    @JvmField public val MEDIUM: HarmProbability = HarmProbability(3)

    /** High probability of harm. */
    @JvmField public val HIGH: HarmProbability = HarmProbability(4)
  }

  @Serializable(with = Internal.Serializer::class)
  internal enum class Internal {
    UNKNOWN,
    UNSPECIFIED,
    NEGLIGIBLE,
    LOW,
    MEDIUM,
    HIGH;

    /**
     * The when is exhaustive, so a new Internal constant will not compile until it is mapped here.
     */
    internal fun toPublic() =
      when (this) {
        UNKNOWN -> HarmProbability.UNKNOWN
        // UNSPECIFIED has no public counterpart, so it reads as UNKNOWN and callers cannot tell
        // them apart.
        UNSPECIFIED -> HarmProbability.UNKNOWN
        NEGLIGIBLE -> HarmProbability.NEGLIGIBLE
        LOW -> HarmProbability.LOW
        MEDIUM -> HarmProbability.MEDIUM
        HIGH -> HarmProbability.HIGH
      }

    internal object Serializer : KSerializer<Internal> by FirstOrdinalSerializer(Internal::class)
  }
}
